/*
 * Deletes every stored row for one package id and version pair, using a caller-supplied JDBC
 * connection. remove wraps the connection in a single DAOFactory and passes both the connection
 * and the factory to two helpers. removeWorkeffortData runs only when requested; it clears runtime
 * rows with raw SQL and then with WeEffortDAO. removeWorkflowData then always clears the
 * definition tables through one filtered DAO per table. Both batchDelete overloads turn
 * SQLException or DAOException into XpdlManageException and stop at the first failure. No commit
 * or rollback happens here, so the caller's connection settings decide whether a partial delete is
 * kept.
 */
package com.bralalio.starflow.admin.xpdl;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.starflow.admin.xpdl.dao.WfXpdlFileDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityActionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityParticipantDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityParticipantFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivitySubFlowDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityToolDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfApplicationDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfAssignmentNotifyToolDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfDataFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfExtensionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFormalParamDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfPackageDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfPackageExternalDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfParticipantDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfParticipantImplDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfParticipantListDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfProcessDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionRefDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTypeDeclarationDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * xpdl包数据管理类
 */
public class XpdlManager
{
  private final static String module = XpdlManager.class.getName();

  /**
   * Each of the four WE_* statements has exactly two placeholders, package id first and version
   * second, to match the binding in batchDelete(Connection, ...). This one reaches rows through
   * two nested subqueries: efforts of the package, then their notes, then the note data.
   */
  private final static String SQL_DELETE_WE_NOTE_DATA =
    "DELETE FROM WE_NOTE_DATA WHERE NOTE_ID IN " +
    "	(SELECT NOTE_ID FROM WE_NOTE WHERE WORK_EFFORT_ID IN " +
    "		(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) " +
    "	) ";

  private final static String SQL_DELETE_WE_NOTE =
    "DELETE FROM WE_NOTE WHERE WORK_EFFORT_ID IN " +
    "	(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) ";

  private final static String SQL_DELETE_WE_PARTY_ASSIGNMENT =
    "DELETE FROM WE_PARTY_ASSIGNMENT WHERE WORK_EFFORT_ID IN " +
    "	(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) ";

  private final static String SQL_DELETE_WE_TRANS_BOX =
    "DELETE FROM WE_TRANS_BOX WHERE PROCESS_WORK_EFFORT_ID IN " +
    "	(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) ";

  /**
   * 删除xpdl包相关的所有执行环境：	包， 流程，关联申请， 活动，转移， 工作效率
   * @param conn 后台管理数据库连接
   * @param packageId 包ID
   * @param packageVersion 包版本号
   * @param removeWorkEffort 是否删除执行环境
   * @throws XpdlManageException 删除异常
   */
  public static void remove(Connection conn, String packageId, String packageVersion, boolean removeWorkEffort) throws XpdlManageException
  {
    // Everything shares this one factory and connection, so all the deletes run in the
    // connection's transaction; because the factory keeps a current DAO, the calls must run one
    // after another, not concurrently.
    DAOFactory factory = new DAOFactory(conn);

    // 数据库删除
    if (removeWorkEffort)
      removeWorkeffortData(conn, factory, packageId, packageVersion);
    // Runs whatever the flag is, so definition data is deleted even when runtime data is kept.
    removeWorkflowData(conn, factory, packageId, packageVersion);
  }

  /**
   * 删除工作流资料表
   */
  private static void removeWorkflowData(Connection conn, DAOFactory factory, String packageId, String packageVersion) throws XpdlManageException
  {
    // Each block follows the same pattern: a new DAO whose package id and version act as the
    // delete filter, then batchDelete through the shared factory. The blocks run in a fixed order
    // and the first failure aborts the rest, so earlier tables may already be emptied.
    WfActivityParticipantFieldDAO activityParticipantFieldDAO = new WfActivityParticipantFieldDAO();
    activityParticipantFieldDAO.setPackageId(packageId);
    activityParticipantFieldDAO.setPackageVersion(packageVersion);
    batchDelete(factory, activityParticipantFieldDAO);

    WfFieldDAO fieldDAO = new WfFieldDAO();
    fieldDAO.setPackageId(packageId);
    fieldDAO.setPackageVersion(packageVersion);
    batchDelete(factory, fieldDAO);

    WfActivityActionDAO activityActionDAO = new WfActivityActionDAO();
    activityActionDAO.setPackageId(packageId);
    activityActionDAO.setPackageVersion(packageVersion);
    batchDelete(factory, activityActionDAO);

    WfActionDAO actionDAO = new WfActionDAO();
    actionDAO.setPackageId(packageId);
    actionDAO.setPackageVersion(packageVersion);
    batchDelete(factory, actionDAO);

    WfActivitySubFlowDAO activitySubFlowDAO = new WfActivitySubFlowDAO();
    activitySubFlowDAO.setPackageId(packageId);
    activitySubFlowDAO.setPackageVersion(packageVersion);
    batchDelete(factory, activitySubFlowDAO);

    WfActivityToolDAO activityToolDAO = new WfActivityToolDAO();
    activityToolDAO.setPackageId(packageId);
    activityToolDAO.setPackageVersion(packageVersion);
    batchDelete(factory, activityToolDAO);

    WfAssignmentNotifyToolDAO antDAO = new WfAssignmentNotifyToolDAO();
    antDAO.setPackageId(packageId);
    antDAO.setPackageVersion(packageVersion);
    batchDelete(factory, antDAO);

    WfTransitionRefDAO transitionRefDAO = new WfTransitionRefDAO();
    transitionRefDAO.setPackageId(packageId);
    transitionRefDAO.setPackageVersion(packageVersion);
    batchDelete(factory, transitionRefDAO);

    WfDataFieldDAO dataFieldDAO = new WfDataFieldDAO();
    dataFieldDAO.setPackageId(packageId);
    dataFieldDAO.setPackageVersion(packageVersion);
    batchDelete(factory, dataFieldDAO);

    WfFormalParamDAO formalParamDAO = new WfFormalParamDAO();
    formalParamDAO.setPackageId(packageId);
    formalParamDAO.setPackageVersion(packageVersion);
    batchDelete(factory, formalParamDAO);

    WfPackageExternalDAO packageExternalDAO = new WfPackageExternalDAO();
    packageExternalDAO.setPackageId(packageId);
    packageExternalDAO.setPackageVersion(packageVersion);
    batchDelete(factory, packageExternalDAO);

    WfActivityParticipantDAO activityParticipantDAO = new WfActivityParticipantDAO();
    activityParticipantDAO.setPackageId(packageId);
    activityParticipantDAO.setPackageVersion(packageVersion);
    batchDelete(factory, activityParticipantDAO);

    WfParticipantListDAO participantListDAO = new WfParticipantListDAO();
    participantListDAO.setPackageId(packageId);
    participantListDAO.setPackageVersion(packageVersion);
    batchDelete(factory, participantListDAO);

    WfParticipantImplDAO participantImplDAO = new WfParticipantImplDAO();
    participantImplDAO.setPackageId(packageId);
    participantImplDAO.setPackageVersion(packageVersion);
    batchDelete(factory, participantImplDAO);

    WfParticipantDAO participantDAO = new WfParticipantDAO();
    participantDAO.setPackageId(packageId);
    participantDAO.setPackageVersion(packageVersion);
    batchDelete(factory, participantDAO);

    WfActivityDAO activityDAO = new WfActivityDAO();
    activityDAO.setPackageId(packageId);
    activityDAO.setPackageVersion(packageVersion);
    batchDelete(factory, activityDAO);

    WfTransitionDAO transitionDAO = new WfTransitionDAO();
    transitionDAO.setPackageId(packageId);
    transitionDAO.setPackageVersion(packageVersion);
    batchDelete(factory, transitionDAO);

    WfProcessDAO processDAO = new WfProcessDAO();
    processDAO.setPackageId(packageId);
    processDAO.setPackageVersion(packageVersion);
    batchDelete(factory, processDAO);

    WfApplicationDAO applicationDAO = new WfApplicationDAO();
    applicationDAO.setPackageId(packageId);
    applicationDAO.setPackageVersion(packageVersion);
    batchDelete(factory, applicationDAO);

    // This table's DAO comes from the admin package, unlike the others, but it is filtered the
    // same way by id and version.
    WfXpdlFileDAO xpdlFileDAO = new WfXpdlFileDAO();
    xpdlFileDAO.setPackageId(packageId);
    xpdlFileDAO.setPackageVersion(packageVersion);
    batchDelete(factory, xpdlFileDAO);

    WfPackageDAO packageDAO = new WfPackageDAO();
    packageDAO.setPackageId(packageId);
    packageDAO.setPackageVersion(packageVersion);
    batchDelete(factory, packageDAO);

    WfTypeDeclarationDAO typeDeclarationDAO = new WfTypeDeclarationDAO();
    typeDeclarationDAO.setPackageId(packageId);
    typeDeclarationDAO.setPackageVersion(packageVersion);
    batchDelete(factory, typeDeclarationDAO);

    WfExtensionDAO extensionDAO = new WfExtensionDAO();
    extensionDAO.setPackageId(packageId);
    extensionDAO.setPackageVersion(packageVersion);
    batchDelete(factory, extensionDAO);
  }

  /**
   * 删除执行数据库表
   */
  private static void removeWorkeffortData(Connection conn, DAOFactory factory, String packageId, String packageVersion) throws XpdlManageException
  {
    // 先删除备注数据，它通过 WE_NOTE 定位
    batchDelete(conn, SQL_DELETE_WE_NOTE_DATA, packageId, packageVersion);
    // Must also run before WE_EFFORT rows are deleted, because its subquery finds note rows only
    // through the matching effort ids.
    batchDelete(conn, SQL_DELETE_WE_NOTE, packageId, packageVersion);
    // Assignment and transition-box rows are likewise located by subquery on WE_EFFORT, so they
    // too must be removed while the effort rows still exist.
    batchDelete(conn, SQL_DELETE_WE_PARTY_ASSIGNMENT, packageId, packageVersion);
    batchDelete(conn, SQL_DELETE_WE_TRANS_BOX, packageId, packageVersion);

    // WE_EFFORT goes last in this method; deleting it first would leave the four subqueries above
    // matching nothing and the dependent rows in place. Its filter setters carry a workflow
    // prefix, unlike the definition DAOs.
    WeEffortDAO effortDAO = new WeEffortDAO();
    effortDAO.setWorkflowPackageId(packageId);
    effortDAO.setWorkflowPackageVersion(packageVersion);
    batchDelete(factory, effortDAO);
  }

  /**
   * 删除一批数据
   * @param conn 数据库连接
   * @param deleteSql 删除SQL
   * @param packageId PackageID
   * @param packageVersion 版本号
   * @throws XpdlManageException 出错
   */
  private static void batchDelete(Connection conn, String deleteSql, String packageId, String packageVersion) throws XpdlManageException
  {
    // Starts as null so the finally block closes the statement only if prepareStatement succeeded.
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement(deleteSql);
      // For example, packageId "P1" and packageVersion "2" make the filter WORKFLOW_PACKAGE_ID =
      // 'P1' AND WORKFLOW_PACKAGE_VERSION = '2'.
      ps.setString(1, packageId);
      ps.setString(2, packageVersion);
      // The affected row count is not checked, so a package with no matching rows passes without
      // error.
      ps.execute();
    }
    catch (SQLException e)
    {
      // Covers failures in preparing, binding or executing; the caller sees only this wrapped
      // exception and the remaining deletes are skipped.
      throw new XpdlManageException("SQL error.", e);
    }
    finally
    {
      if (ps != null)
      {
        try
        {
          // A failure to close is swallowed, so it can neither hide the exception thrown above nor
          // turn a successful delete into an error.
          ps.close();
        }
        catch (SQLException ignored)
        {
        }
      }
    }
  }

  /**
   * 删除一批数据
   * @param factory DAO工厂
   * @param dao DAO
   * @throws XpdlManageException 出错
   */
  private static void batchDelete(DAOFactory factory, DAO dao) throws XpdlManageException
  {
    // Replaces the factory's current DAO; the next batchDelete acts on this DAO and its filter
    // fields.
    factory.setDAO(dao);

    try
    {
      // Deletes with the criteria carried by the DAO just set; DAO failures are wrapped below like
      // SQL errors.
      factory.batchDelete();
    }
    catch (DAOException e)
    {
      throw new XpdlManageException("DAO error.", e);
    }
  }
}
