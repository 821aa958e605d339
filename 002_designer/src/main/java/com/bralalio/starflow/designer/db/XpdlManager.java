/*
 * Deletes everything stored for one workflow package, identified by package id and version. remove
 * wraps the caller's connection in a DAOFactory, optionally clears the runtime work-effort tables,
 * then clears the definition tables. Runtime tables are cleared with raw SQL whose subqueries find
 * rows through WE_EFFORT, while the definition tables and WE_EFFORT itself go through DAOs
 * filtered on the same id and version. The first SQL or DAO error is rethrown as
 * XpdlManageException and stops the remaining deletes. The class never commits or rolls back, so
 * whether deletes already done survive a failure depends on the caller's transaction settings.
 */
package com.bralalio.starflow.designer.db;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.starflow.designer.db.dao.WeEffortDAO;
import com.bralalio.starflow.designer.db.dao.WfActionDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityActionDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityParticipantDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityParticipantFieldDAO;
import com.bralalio.starflow.designer.db.dao.WfActivitySubFlowDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityToolDAO;
import com.bralalio.starflow.designer.db.dao.WfApplicationDAO;
import com.bralalio.starflow.designer.db.dao.WfAssignmentNotifyToolDAO;
import com.bralalio.starflow.designer.db.dao.WfDataFieldDAO;
import com.bralalio.starflow.designer.db.dao.WfExtensionDAO;
import com.bralalio.starflow.designer.db.dao.WfFieldDAO;
import com.bralalio.starflow.designer.db.dao.WfFormalParamDAO;
import com.bralalio.starflow.designer.db.dao.WfPackageDAO;
import com.bralalio.starflow.designer.db.dao.WfPackageExternalDAO;
import com.bralalio.starflow.designer.db.dao.WfParticipantDAO;
import com.bralalio.starflow.designer.db.dao.WfParticipantImplDAO;
import com.bralalio.starflow.designer.db.dao.WfParticipantListDAO;
import com.bralalio.starflow.designer.db.dao.WfProcessDAO;
import com.bralalio.starflow.designer.db.dao.WfTransitionDAO;
import com.bralalio.starflow.designer.db.dao.WfTransitionRefDAO;
import com.bralalio.starflow.designer.db.dao.WfTypeDeclarationDAO;
import com.bralalio.starflow.designer.db.dao.WfXpdlFileDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * XPDL处理类
 */
public class XpdlManager {
  private static final String module = XpdlManager.class.getName();

  /**
   * 批量清除工作流定义文件
   *
   * @param connection Connection
   * @param packageId String
   * @param packageVersion String
   * @param removeWorkeffort boolean
   * @throws XpdlManageException
   */
  public static void remove(Connection connection, String packageId,
                            String packageVersion, boolean removeWorkeffort) throws
      XpdlManageException {
    // The factory is given the caller's connection, the same one passed to the raw SQL deletes,
    // and is reused for every DAO-based delete in both helpers.
    DAOFactory dAOFactory = new DAOFactory(connection);

    // With removeWorkeffort false the WE_ tables are left untouched and only definition data is
    // removed. With true, runtime data is cleared before the definitions.
    if (removeWorkeffort) {
      removeWorkeffortData(connection, dAOFactory, packageId, packageVersion);
    }
    removeWorkflowData(connection, dAOFactory, packageId, packageVersion);
  }

  /**
   * Clears the definition tables one DAO at a time in the fixed order below, giving each DAO only
   * the package id and version as its filter. A failure on any table throws and skips every table
   * after it, so moving a step changes which rows an error can leave behind.
   */
  private static void removeWorkflowData(Connection connection,
                                         DAOFactory dAOFactory,
                                         String packageId, String packageVersion) throws
      XpdlManageException {
    WfActivityParticipantFieldDAO activityParticipantFieldDAO = new
        WfActivityParticipantFieldDAO();
    activityParticipantFieldDAO.setPackageId(packageId);
    activityParticipantFieldDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, activityParticipantFieldDAO);

    WfFieldDAO fieldDAO = new WfFieldDAO();
    fieldDAO.setPackageId(packageId);
    fieldDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, fieldDAO);

    WfActivityActionDAO activityActionDAO = new WfActivityActionDAO();
    activityActionDAO.setPackageId(packageId);
    activityActionDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, activityActionDAO);

    WfActionDAO actionDAO = new WfActionDAO();
    actionDAO.setPackageId(packageId);
    actionDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, actionDAO);

    WfActivitySubFlowDAO activitySubFlowDAO = new WfActivitySubFlowDAO();
    activitySubFlowDAO.setPackageId(packageId);
    activitySubFlowDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, activitySubFlowDAO);

    WfActivityToolDAO activityToolDAO = new WfActivityToolDAO();
    activityToolDAO.setPackageId(packageId);
    activityToolDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, activityToolDAO);

    WfAssignmentNotifyToolDAO assignmentNotifyToolDAO = new
        WfAssignmentNotifyToolDAO();
    assignmentNotifyToolDAO.setPackageId(packageId);
    assignmentNotifyToolDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, assignmentNotifyToolDAO);

    WfTransitionRefDAO transitionRefDAO = new WfTransitionRefDAO();
    transitionRefDAO.setPackageId(packageId);
    transitionRefDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, transitionRefDAO);

    WfDataFieldDAO dataFieldDAO = new WfDataFieldDAO();
    dataFieldDAO.setPackageId(packageId);
    dataFieldDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, dataFieldDAO);

    WfFormalParamDAO formalParamDAO = new WfFormalParamDAO();
    formalParamDAO.setPackageId(packageId);
    formalParamDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, formalParamDAO);

    WfPackageExternalDAO packageExternalDAO = new WfPackageExternalDAO();
    packageExternalDAO.setPackageId(packageId);
    packageExternalDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, packageExternalDAO);

    WfActivityParticipantDAO activityParticipantDAO = new
        WfActivityParticipantDAO();
    activityParticipantDAO.setPackageId(packageId);
    activityParticipantDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, activityParticipantDAO);

    WfParticipantListDAO participantListDAO = new WfParticipantListDAO();
    participantListDAO.setPackageId(packageId);
    participantListDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, participantListDAO);

    WfParticipantImplDAO participantImplDAO = new WfParticipantImplDAO();
    participantImplDAO.setPackageId(packageId);
    participantImplDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, participantImplDAO);

    WfParticipantDAO participantDAO = new WfParticipantDAO();
    participantDAO.setPackageId(packageId);
    participantDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, participantDAO);

    WfActivityDAO activityDAO = new WfActivityDAO();
    activityDAO.setPackageId(packageId);
    activityDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, activityDAO);

    WfTransitionDAO transitionDAO = new WfTransitionDAO();
    transitionDAO.setPackageId(packageId);
    transitionDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, transitionDAO);

    WfProcessDAO processDAO = new WfProcessDAO();
    processDAO.setPackageId(packageId);
    processDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, processDAO);

    WfApplicationDAO applicationDAO = new WfApplicationDAO();
    applicationDAO.setPackageId(packageId);
    applicationDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, applicationDAO);

    WfXpdlFileDAO xpdlFileDAO = new WfXpdlFileDAO();
    xpdlFileDAO.setPackageId(packageId);
    xpdlFileDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, xpdlFileDAO);

    WfPackageDAO packageDAO = new WfPackageDAO();
    packageDAO.setPackageId(packageId);
    packageDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, packageDAO);

    WfTypeDeclarationDAO typeDeclarationDAO = new WfTypeDeclarationDAO();
    typeDeclarationDAO.setPackageId(packageId);
    typeDeclarationDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, typeDeclarationDAO);

    WfExtensionDAO extensionDAO = new WfExtensionDAO();
    extensionDAO.setPackageId(packageId);
    extensionDAO.setPackageVersion(packageVersion);
    batchDelete(dAOFactory, extensionDAO);
  }

  /**
   * Removes runtime data for the package's work efforts. All four raw statements find their rows
   * through a subquery on WE_EFFORT, so WE_EFFORT has to be deleted last. Deleting it earlier
   * would make those subqueries match nothing and leave the dependent rows in place.
   */
  private static void removeWorkeffortData(Connection connection,
                                           DAOFactory dAOFactory,
                                           String packageId,
                                           String packageVersion) throws
      XpdlManageException {
    // 删除关联到 WE_EFFORT 表的表
    batchDelete(connection, SQL_DELETE_WE_NOTE_DATA, packageId, packageVersion);
    // Runs after WE_NOTE_DATA because that statement selects NOTE_ID values from WE_NOTE. Removing
    // the notes first would leave their data rows unmatched.
    batchDelete(connection, SQL_DELETE_WE_NOTE, packageId, packageVersion);
    batchDelete(connection, SQL_DELETE_WE_PARTY_ASSIGNMENT, packageId,
                packageVersion);
    batchDelete(connection, SQL_DELETE_WE_TRANS_BOX, packageId, packageVersion);

    //删除 WE_EFFORT 表
    WeEffortDAO weEffortDAO = new WeEffortDAO();
    // WeEffortDAO is filtered through its workflow package setters rather than setPackageId,
    // matching the WORKFLOW_PACKAGE_ID and WORKFLOW_PACKAGE_VERSION columns used in the SQL below.
    weEffortDAO.setWorkflowPackageId(packageId);
    weEffortDAO.setWorkflowPackageVersion(packageVersion);
    batchDelete(dAOFactory, weEffortDAO);
  }

  /**
   * Executes one raw delete, binding packageId to the first placeholder and packageVersion to the
   * second. For example, id P1 and version 1 give WORKFLOW_PACKAGE_ID = 'P1' AND
   * WORKFLOW_PACKAGE_VERSION = '1', so every SQL passed here must put the id condition before the
   * version condition, as all four constants do. An SQLException is wrapped with the original as
   * its cause.
   */
  private static void batchDelete(Connection connection, String sql,
                                  String packageId, String packageVersion) throws
      XpdlManageException {
    PreparedStatement ps = null;
    try {
      ps = connection.prepareStatement(sql);
      ps.setString(1, packageId);
      ps.setString(2, packageVersion);
      // The returned flag and the affected-row count are not checked, so a package with no
      // matching rows is not an error.
      ps.execute();

    }
    catch (SQLException e) {
      throw new XpdlManageException("SQL error.", e);
    }
    finally {
      // ps stays null if prepareStatement itself failed, and then there is nothing to close.
      if (ps != null) {
        try {
          ps.close();
        }
        catch (SQLException e) {
          // Closing failed; the delete result stands.
        }
      }
    }
  }

  /**
   * Runs one DAO-based delete through the shared factory. The DAO is set on the factory
   * immediately before batchDelete, so each call works with the DAO it is handed. A DAOException
   * is rewrapped as XpdlManageException and kept as its cause.
   */
  private static void batchDelete(DAOFactory dAOFactory, DAO dAO) throws
      XpdlManageException {

    dAOFactory.setDAO(dAO);
    try {
      dAOFactory.batchDelete();

    }
    catch (DAOException e) {
      throw new XpdlManageException("DAO error.", e);
    }
  }

  /**
   * Nested two levels deep: the package's WE_EFFORT rows give WORK_EFFORT_ID values, those give
   * NOTE_ID values in WE_NOTE, and the matching WE_NOTE_DATA rows are deleted. The tab characters
   * are only whitespace inside the SQL text.
   */
  private static final String SQL_DELETE_WE_NOTE_DATA =
      "DELETE FROM WE_NOTE_DATA WHERE NOTE_ID IN "
      +
      "\t(SELECT NOTE_ID FROM WE_NOTE WHERE WORK_EFFORT_ID IN "
      + "\t\t(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) "
      + "\t) "
      ;

  private static final String SQL_DELETE_WE_NOTE =
      "DELETE FROM WE_NOTE WHERE WORK_EFFORT_ID IN "
      + "\t(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) "
      ;

  private static final String SQL_DELETE_WE_PARTY_ASSIGNMENT =
      "DELETE FROM WE_PARTY_ASSIGNMENT WHERE WORK_EFFORT_ID IN "
      + "\t(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) "
      ;

  /**
   * Unlike the other statements, this one matches on PROCESS_WORK_EFFORT_ID, so it removes the
   * WE_TRANS_BOX rows tied to a work effort through that column.
   */
  private static final String SQL_DELETE_WE_TRANS_BOX =
      "DELETE FROM WE_TRANS_BOX WHERE PROCESS_WORK_EFFORT_ID IN "
      + "\t(SELECT WORK_EFFORT_ID FROM WE_EFFORT WHERE WORKFLOW_PACKAGE_ID = ? AND WORKFLOW_PACKAGE_VERSION = ?) "
      ;
}
