/*
 * Builds and caches the workflow engine's runtime objects (process managers, process and activity
 * instances, resources and assignments) and reads the definition rows they need: performers,
 * participants, formal parameters, subflows, tools and applications. Each getter builds a
 * colon-joined string key from its arguments and checks a static map. On a miss it checks again
 * and fills the entry while holding the WfFactory class lock, and no entry is ever removed.
 * createWfProcess and createWfActivity instead always build a new instance and put it under its
 * runtime id. Each database read runs its DAO queries through a DAOFactory inside a
 * TransactionUtil transaction, and several retry with "_NA_" process ids as a shared fallback.
 */
package com.bralalio.starflow.engine;

import bsh.EvalError;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.ModelParam;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.BshUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.WfActivityImpl;
import com.bralalio.starflow.engine.impl.WfAssignmentImpl;
import com.bralalio.starflow.engine.impl.WfDynamicParticipantsImpl;
import com.bralalio.starflow.engine.impl.WfDynamicTransitionsImpl;
import com.bralalio.starflow.engine.impl.WfEventAuditImpl;
import com.bralalio.starflow.engine.impl.WfProcessImpl;
import com.bralalio.starflow.engine.impl.WfProcessMgrImpl;
import com.bralalio.starflow.engine.impl.WfRequesterImpl;
import com.bralalio.starflow.engine.impl.WfResourceImpl;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityParticipantDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivitySubFlowDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityToolDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfApplicationDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfAssignmentNotifyToolDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFormalParamDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfParticipantImplDAO;
import com.bralalio.starflow.engine.impl.db.model.SysOrgPersonVO;
import com.bralalio.starflow.engine.impl.db.model.SysOrgVO;
import com.bralalio.starflow.engine.impl.db.model.SysRolePersonVO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityParticipantVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityToolVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfApplicationVO;
import com.bralalio.starflow.engine.impl.db.model.WfAssignmentNotifyToolVO;
import com.bralalio.starflow.engine.impl.db.model.WfFormalParamVO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantImplVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 流程引擎工厂
 *
 *
 */
public class WfFactory {

  /**
   * 模块名称
   */
  private static final String module = WfFactory.class.getName();

  /**
   * 流程定义管理器缓存
   */
  private static Map processMgrs = new HashMap();

  /**
   * 流程实例实现缓存
   */
  private static Map processes = Collections.synchronizedMap(new HashMap());

  /**
   * 活动实例实现缓存
   */
  private static Map activities = Collections.synchronizedMap(new HashMap());

  /**
   * 资源实例分配缓存
   */
  private static Map assignments = new HashMap();

  /**
   * 资源实例缓存
   */
  private static Map resources = new HashMap();

  /**
   * 客户端应用程序缓存
   */
  private static Map clients = new HashMap();

  /**
   * 分配通知触发器定义缓存
   */
  private static Map assignmentNotifyToolVOMap = new HashMap();

  /**
   * 触发器定义缓存
   */
  private static Map activityToolVOMap = new HashMap();

  /**
   * 外部应用程序定义缓存
   */
  private static Map applicationVOMap = new HashMap();
  /**
   * 创建活动实例
   *
   * @param activityVO 活动定义
   * @param transitionVO 转移定义
   * @param parentWorkEffortId  父流程表达式Id
   * @param prevWorkEffortId 前一个活动表达式Id
   * @param appDataUuid 业务数据编号
   * @param userLoginUuid 用户编号
   * @return 活动实例实现对象
   */
  public static WfActivity createWfActivity(WfActivityVO activityVO, WfTransitionVO transitionVO, String parentWorkEffortId, String prevWorkEffortId, String appDataUuid, String userLoginUuid) throws WfException {
    // Only the definition and the parent id are required; transitionVO, prevWorkEffortId,
    // appDataUuid and userLoginUuid are passed to WfActivityImpl even when null.
    if (activityVO == null) {
      throw new WfException("Activity definition value object cannot be null");
    }

    if (parentWorkEffortId == null) {
      throw new WfException("Parent process WorkEffort key cannot be null");
    }

    // The instance is built before the lock is taken, so its construction does not hold up other
    // threads waiting on the class lock.
    WfActivity activity = new WfActivityImpl(activityVO, transitionVO, parentWorkEffortId, prevWorkEffortId, appDataUuid, userLoginUuid);

    // 添加到缓存
    String mapKey = new StringBuffer().append(":").append(activity.getRuntimeId()).toString();
    // The key is ":" plus the runtime id, e.g. runtime id W100 gives ":W100". getWfActivity builds
    // the same form from a work effort id, so the two share an entry only when those ids are
    // equal. put replaces any activity already cached under that key.
    synchronized (WfFactory.class) {
      activities.put(mapKey, activity);
    }

    return activity;
  }

  /**
   * 获取或者创建一个活动实例对象
   *
   * @param workEffortId 活动表达式Id
   * @return 活动实例实现对象
   */
  public static WfActivity getWfActivity(String workEffortId) throws WfException {
    // A null id is rejected here, since StringBuffer would otherwise turn it into the key ":null".
    if (workEffortId == null) {
      throw new WfException("The WorkEffort key cannot be null");
    }

    String mapKey = new StringBuffer().append(":").append(workEffortId).toString();

    // 添加到缓存
    if (!activities.containsKey(mapKey)) {
      // Every cache shares this one lock, the Class object of WfFactory. The
      // tool and application getters run their database query inside this lock, so while one runs,
      // any other thread that must enter a lock block on any cache waits.
      synchronized (WfFactory.class) {
        // The second containsKey inside the lock stops two threads that both missed the first
        // check from each building a WfActivityImpl for one key. The first check lets cache hits
        // skip the lock entirely.
        if (!activities.containsKey(mapKey)) { // 再次判断
          activities.put(mapKey, new WfActivityImpl(workEffortId));
        }
      }
    }

    // Read after the lock is released. On a miss this returns the instance just stored; on a hit
    // it returns the one from createWfActivity or from an earlier call.
    return (WfActivity) activities.get(mapKey);
  }

  /**
   * 创建资源实例，指定activity,resource 资源非原始资源
   *
   * @param activity 活动实例实现对象
   * @param resource 资源实例
   * @return 资源实例分配
   */
  public static WfAssignment createWfAssignment(WfActivity activity, WfResource resource) throws WfException {
    // Delegates with originalResource set to null, so the assignment is cached under the same key
    // as the three-argument form.
    return createWfAssignment(activity, resource, null);
  }

  /**
   * 创建资源实例，指定activity,resource,originalResource
   *
   * @param activity 活动实例实现对象
   * @param resource 资源实例
   * @param originalResource 原始资源
   * @return 资源实例分配
   */
  public static WfAssignment createWfAssignment(
          WfActivity activity, WfResource resource,
          WfResource originalResource) throws WfException {
    // Both arguments are required because the cache key is built from their ids.
    if (activity == null) {
      throw new WfException("WfActivity cannot be null");
    }

    if (resource == null) {
      throw new WfException("WfResource cannot be null");
    }

    // The key joins activity runtime id, resource id and resource type with colons, e.g. W100, P7
    // and Human give "W100:P7:Human". getWfAssignment builds the identical key, so both methods
    // share one entry per activity and resource.
    String mapKey = new StringBuffer().append(activity.getRuntimeId()).append(":").append(resource.getResourceId()).append(":").append(resource.getResourceType()).toString();

    // 添加到缓存
    if (!assignments.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        if (!assignments.containsKey(mapKey)) { // 再次判断
          // Built with originalResource and the flag true only when the key is not yet cached. If
          // getWfAssignment stored the entry first, that object is returned and originalResource
          // is not used.
          assignments.put(mapKey, new WfAssignmentImpl(activity, resource, originalResource, true));
        }
      }
    }

    return (WfAssignment) assignments.get(mapKey);
  }

  /**
   * 获取或者创建一个资源实例
   *
   * @param activity 活动实例实现对象
   * @param resource 资源实例
   * @return 返回资源实例
   */
  public static WfAssignment getWfAssignment(WfActivity activity, WfResource resource) throws WfException {
    if (activity == null) {
      throw new WfException("WfActivity cannot be null");
    }

    if (resource == null) {
      throw new WfException("WfResource cannot be null");
    }

    String mapKey = new StringBuffer().append(activity.getRuntimeId()).append(":").append(resource.getResourceId()).append(":").append(resource.getResourceType()).toString();

    // 添加到缓存
    if (!assignments.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        if (!assignments.containsKey(mapKey)) { // 再次判断
          // Built with the flag false and no original resource on a miss. If createWfAssignment
          // stored the entry first, its object is returned as it is.
          assignments.put(mapKey, new WfAssignmentImpl(activity, resource, false));
        }
      }
    }

    return (WfAssignment) assignments.get(mapKey);
  }

  /**
   * Resolves the cached activity for the work effort id and a cached nameless resource for party
   * and role, then the assignment for that pair. A null partyId or roleTypeId becomes "_NA_"
   * inside createWfResource.
   */
  public static WfAssignment getWfAssignment(String workEffortId, String partyId, String roleTypeId) throws WfException {
    WfActivity activity = WfFactory.getWfActivity(workEffortId);
    WfResource resource = WfFactory.createWfResource(partyId, null, roleTypeId);
    return WfFactory.getWfAssignment(activity, resource);
  }

  /**
   * 创建流程实例
   *
   * @param processVO 流程定义
   * @param mgr 流程定义管理器
   * @param parentWorkEffortId 父流程表达式Id
   * @param appDataUuid 业务数据编号
   * @param userLoginUuid 用户编号
   * @return 流程实例实现
   */
  public static WfProcess createWfProcess(WfProcessVO processVO, WfProcessMgr mgr, String parentWorkEffortId, String appDataUuid, String userLoginUuid) throws WfException {
    // Unlike createWfActivity, the parent id may be null here and is passed to WfProcessImpl as
    // given.
    if (processVO == null) {
      throw new WfException("Process definition value object cannot be null");
    }

    if (mgr == null) {
      throw new WfException("WfProcessMgr cannot be null");
    }

    WfProcess proc = new WfProcessImpl(processVO, mgr, parentWorkEffortId, appDataUuid, userLoginUuid);

    // 添加到缓存
    String mapKey = new StringBuffer().append(":").append(proc.getRuntimeId()).toString();
    // Stored under ":" plus the runtime id, the same form getWfProcess builds, and put replaces
    // any process cached there. The map is synchronized, yet the class lock is still taken, as in
    // the other caches.
    synchronized (WfFactory.class) {
      processes.put(mapKey, proc);
    }

    return proc;
  }

  /**
   * 获取或者创建一个流程实例
   *
   * @param workEffortId 流程表达式Id
   * @return 流程实例实现
   */
  public static WfProcess getWfProcess(String workEffortId) throws WfException {
    if (workEffortId == null) {
      throw new WfException("The WorkEffort key cannot be null");
    }

    String mapKey = new StringBuffer().append(":").append(workEffortId).toString();

    // 添加到缓存
    if (!processes.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        // Double check as in getWfActivity: only the first thread to miss under the lock builds
        // the WfProcessImpl from the id.
        if (!processes.containsKey(mapKey)) { // 再次判断
          processes.put(mapKey, new WfProcessImpl(workEffortId));
        }
      }
    }

    // Returns the cached process, whether createWfProcess stored it or it was just built from the
    // id.
    return (WfProcess) processes.get(mapKey);
  }

  /**
   * 创建流程定义管理器
   *
   * @param dispatcher 服务调用分发器
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @return 流程定义管理器
   */
  public static WfProcessMgr createWfProcessMgr(ServiceDispatcher dispatcher, String packageId, String packageVersion, String processId, String processVersion) throws WfException {
    // packageId and processId must be set, but either version may be null. StringBuffer then
    // appends the text "null", so package pkg and process p with no versions yield
    // ":pkg:null:p:null".
    if (packageId == null) {
      throw new WfException("Workflow package id cannot be null.");
    }

    if (processId == null) {
      throw new WfException("Workflow process id cannot be null.");
    }

    String mapKey = new StringBuffer().append(":").append(packageId).append(":").append(packageVersion).append(":").append(processId).append(":").append(processVersion).toString();

    // 添加到缓存
    if (!processMgrs.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        if (!processMgrs.containsKey(mapKey)) { // 再次判断
          // The manager built on the first call for a key keeps that call's dispatcher. Later
          // calls with the same ids get this manager back, whatever dispatcher they pass.
          processMgrs.put(mapKey, new WfProcessMgrImpl(dispatcher, packageId, packageVersion, processId, processVersion));
        }
      }
    }

    return (WfProcessMgr) processMgrs.get(mapKey);
  }

  /**
   * 创建一个流程申请者
   *
   * @return 流程申请者
   */
  public static WfRequester createWfRequester() throws WfException {
    // Not cached: each call returns a new requester.
    return new WfRequesterImpl();
  }

  /**
   * 创建一个原始的资源对象，指定resoueceId, resourceType
   *
   * @param partyId 资源标识
   * @param roleType 资源类型
   * @return 资源实例
   */
  public static WfResource createWfResource(String partyId, String partyName, String roleType) throws WfException {
    // Null ids and types become "_NA_" so they still form a usable key. A null partyName instead
    // selects the shorter key and the two-argument constructor.
    if (partyId == null) {
      partyId = "_NA_";
    }

    if (roleType == null) {
      roleType = "_NA_";
    }

    String mapKey = null;

    if (partyName == null) {
      // Party P7 with role Human and no name gives ":P7:Human"; with name Alice the key is
      // ":P7:Human:Alice". The same party with and without a name is therefore cached as two
      // separate resources.
      mapKey = new StringBuffer().append(":").append(partyId).append(":").append(roleType).toString();
    } else {
      mapKey = new StringBuffer().append(":").append(partyId).append(":").append(roleType).append(":").append(partyName).toString();
    }

    // 添加到缓存
    if (!resources.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        if (!resources.containsKey(mapKey)) { // 再次判断
          resources.put(mapKey, partyName == null ? new WfResourceImpl(partyId, roleType) :
                  new WfResourceImpl(partyId, partyName, roleType));
        }
      }
    }

    return (WfResource) resources.get(mapKey);
  }

  /**
   * 创建一个原始的资源对象，指定resoueceId, resourceType
   *
   * @param partyId 资源标识
   * @param roleType 资源类型
   * @param finalOne 是否为最终资源
   * @return 资源实例
   */
  public static WfResource createWfResource(String partyId, String partyName, String roleType, boolean finalOne) throws WfException {
    // Same "_NA_" defaults as the three-argument overload, but the key ends with the flag instead
    // of the name.
    if (partyId == null) {
      partyId = "_NA_";
    }

    if (roleType == null) {
      roleType = "_NA_";
    }

    // Party P7, role Human and flag true give ":P7:Human:true". Because the name is not in the
    // key, the name passed on the first call for that id, type and flag is the one the cached
    // resource keeps.
    String mapKey = new StringBuffer().append(":").append(partyId).append(":").append(roleType).append(":").append(finalOne).toString();

    // 添加到缓存
    if (!resources.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        if (!resources.containsKey(mapKey)) { // 再次判断
          resources.put(mapKey, partyName == null ? new WfResourceImpl(partyId, roleType, finalOne) :
                  new WfResourceImpl(partyId, partyName, roleType, finalOne));
        }
      }
    }

    return (WfResource) resources.get(mapKey);
  }

  /**
   * 创建一个原始的资源对象，利用参与者VO对象
   *
   * @param vo 参与者VO对象
   * @return 资源实例
   */
  public static WfResource createWfResource(WfParticipantImplVO vo) throws WfException {
    // Takes id, name and type from the participant row, so a row with no name maps to the nameless
    // key.
    return createWfResource(vo.getParticipantImplId(), vo.getParticipantImplName(), vo.getParticipantImplType());
  }

  /**
   * 创建一个原始的资源对象，利用角色人员关系VO对象
   *
   * @param vo 角色人员关系VO对象
   * @return 资源实例
   */
  public static WfResource createWfResource(SysRolePersonVO vo) throws WfException {
    // Persons linked to a role are always typed "Human" and keyed by person uuid and name.
    return createWfResource(vo.getPersonUuid(), vo.getPersonName(), "Human");
  }

  /**
   * 创建一个原始的资源对象，利用组态信息VO对象
   *
   * @param vo 组态信息VO对象
   * @return 资源实例
   */
  public static WfResource createWfResource(SysOrgVO vo) throws WfException {
    // Org rows are typed "OrganizationalUnit" and keyed by org uuid and cnName.
    return createWfResource(vo.getOrgUuid(), vo.getCnName(), "OrganizationalUnit");
  }

  /**
   * 创建一个原始的资源对象，利用组织人员关系VO对象
   *
   * @param vo 组织人员关系VO对象
   * @return 资源实例
   */
  public static WfResource createWfResource(SysOrgPersonVO vo) throws WfException {
    // Gives the same key as the SysRolePersonVO overload for the same person uuid and name, so
    // both overloads return one shared cached resource.
    return createWfResource(vo.getPersonUuid(), vo.getPersonName(), "Human");
  }

  /**
   * 创建流程事件审计对象
   *
   * @param object 流程表达式实例 {@link WfProcess}, 活动实例{@link WfActivity}, 或资源分配实例 {@link WfAssignment}
   * @param type 事件类型
   * @return 流程事件审计对象
   * @throws WfException 流程引擎异常
   */
  public static WfEventAudit createWfEventAudit(WfExecutionObject object, String type) throws WfException {
    // Not cached: each call builds a new audit for the given object and event type.
    return new WfEventAuditImpl(object, type);
  }

  /**
   * 创建动态资源对象
   *
   * @return 动态资源
   */
  public static WfDynamicParticipants createDynamicAssignment() {
    // A new instance on every call; nothing is cached.
    return new WfDynamicParticipantsImpl();
  }

  /**
   * 创建动态转移条件容器
   *
   * @return 动态转移条件容器
   */
  public static WfDynamicTransitions createDynamicTransition() {
    // A new instance on every call; nothing is cached.
    return new WfDynamicTransitionsImpl();
  }

  /**
   * 获取活动的执行者
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @param activityId 活动名称
   * @return 活动的执行者
   */
  public static String getActivityPerformerId(
          String packageId, String packageVersion,
          String processId, String processVersion,
          String activityId) throws WfException {

    List participantImplVOs = Collections.EMPTY_LIST;
    String performerId = null;
    Connection conn = null;
    boolean beganTransaction = false;

    try {
      // The boolean from begin is kept and passed to commit and rollback. Every database method
      // below follows this pattern and closes the connection in finally. If begin or getConnection
      // throws, conn is still null when finally runs.
      beganTransaction = TransactionUtil.begin();
      conn = TransactionUtil.getConnection();
      DAOFactory fact = new DAOFactory(conn);

      // 获取活动定义VO对象
      WfActivityDAO activityDAO = new WfActivityDAO();
      activityDAO.setPackageId(packageId);
      activityDAO.setPackageVersion(packageVersion);
      activityDAO.setProcessId(processId);
      activityDAO.setProcessVersion(processVersion);
      activityDAO.setActivityId(activityId);

      fact.setDAO(activityDAO);

      // Primary-key lookup on the five ids. If no activity row exists, performerId stays null and
      // the method commits and returns null.
      WfActivityVO activityVO = (WfActivityVO) fact.findByPrimaryKey(new WfActivityVO());

      // 活动定义VO对象不为空
      if (activityVO != null) {
        WfActivityParticipantVO activityParticipantVO = null;

        // 尝试在指定流程内部查找参与者关联
        WfActivityParticipantDAO activityParticipantDAO = new WfActivityParticipantDAO();
        activityParticipantDAO.setPackageId(packageId);
        activityParticipantDAO.setPackageVersion(packageVersion);
        activityParticipantDAO.setProcessId(processId);
        activityParticipantDAO.setProcessVersion(processVersion);
        activityParticipantDAO.setActivityId(activityId);
        // Only PERFORMER links count. When several rows match, the first element of the list
        // returned by find is taken.
        activityParticipantDAO.setParticipantOperTypeId("PERFORMER");

        fact.setDAO(activityParticipantDAO);

        List activityParticipantVOs = fact.find(new WfActivityParticipantVO());

        // Null and empty results are treated alike, leaving activityParticipantVO null so the
        // fallback query runs.
        if (activityParticipantVOs != null && !activityParticipantVOs.isEmpty()) {
          activityParticipantVO = (WfActivityParticipantVO) activityParticipantVOs.get(0);
        }

        // 尝试在所有流程中查找参与者关联
        if (activityParticipantVO == null) {
          // Second try with process id and version "_NA_". It reuses the same DAO, so the package,
          // activity and PERFORMER filters stay set.
          activityParticipantDAO.setProcessId("_NA_");
          activityParticipantDAO.setProcessVersion("_NA_");

          activityParticipantVOs = fact.find(new WfActivityParticipantVO());

          if (activityParticipantVOs != null && !activityParticipantVOs.isEmpty()) {
            activityParticipantVO = (WfActivityParticipantVO) activityParticipantVOs.get(0);
          }
        }

        // 获取执行者Id
        if (activityParticipantVO != null) {
          // Only the participant id of the link is returned; getStaticParticipants turns it into
          // resources.
          performerId = activityParticipantVO.getParticipantId();
        }
      }

      TransactionUtil.commit(beganTransaction);
    } catch (DAOException e) {
      // DAO and transaction failures are rolled back and rethrown as WfException, with the
      // original exception kept as the cause.
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

    return performerId;
  }

  /**
   * 通过活动定义获取定义资源VO对象
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @param activityId 活动名称
   * @return 资源实例实现类
   */
  public static List getStaticParticipants(
          String packageId, String packageVersion,
          String processId, String processVersion, String activityId) throws WfException {

    // The performer lookup runs and commits in its own transaction before this one opens. A null
    // performer returns the shared immutable empty list, so callers must not add to it.
    String performerId = getActivityPerformerId(packageId, packageVersion,
            processId, processVersion, activityId);

    if (performerId == null) {
      return Collections.EMPTY_LIST;
    }

    List participantImplVOs = Collections.EMPTY_LIST;
    Connection conn = null;
    boolean beganTransaction = false;

    try {
      beganTransaction = TransactionUtil.begin();
      conn = TransactionUtil.getConnection();
      DAOFactory fact = new DAOFactory(conn);

      // 在指定流程定义中查找真实参与者定义
      WfParticipantImplDAO participantImplDAO = new WfParticipantImplDAO();
      participantImplDAO.setPackageId(packageId);
      participantImplDAO.setPackageVersion(packageVersion);
      participantImplDAO.setProcessId(processId);
      participantImplDAO.setProcessVersion(processVersion);
      // Participant rows are matched on the performer id within the exact process first.
      participantImplDAO.setParticipantId(performerId);

      fact.setDAO(participantImplDAO);

      participantImplVOs = fact.find(new WfParticipantImplVO());

      // 在所有流程定义中查找真实参与者定义
      if (participantImplVOs == null || participantImplVOs.size() == 0) {
        // The fallback sets process id and version to null and queries again with the same package
        // and performer id.
        participantImplDAO.setProcessId(null);
        participantImplDAO.setProcessVersion(null);

        participantImplVOs = fact.find(new WfParticipantImplVO());
      }

      TransactionUtil.commit(beganTransaction);
    } catch (DAOException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }


    // Conversion happens after the connection is closed. Each row goes through the cached
    // createWfResource, so repeated calls return the same resource objects for the same id, type
    // and name.
    List resources = new ArrayList();
    Iterator iter = participantImplVOs.iterator();
    while (iter.hasNext()) {
      WfParticipantImplVO participantImplVO = (WfParticipantImplVO) iter.next();
      resources.add(createWfResource(participantImplVO));
    }

    return resources;
  }

  /**
   * 获取最终的配置资源
   *
   * @param activityVO 活动定义VO对象
   * @return 资源实例列表
   */
  public static List getFinalParticipants(WfActivityVO activityVO) throws WfException {
    // activityVO must not be null, because its five ids are read directly.
    List staticParticipants = getStaticParticipants(activityVO.getPackageId(), activityVO.getPackageVersion(), activityVO.getProcessId(), activityVO.getProcessVersion(), activityVO.getActivityId());

    List finalResources = new ArrayList();
    Iterator iter = staticParticipants.iterator();

    // Resources flagged final are kept as they are; others are expanded by
    // ResourceUtil.getFinalResources. All results are appended in order and no duplicate check is
    // made.
    while (iter.hasNext()) {
      WfResource resource = (WfResource) iter.next();

      if (resource.isFinalOne()) {
        finalResources.add(resource);
      } else {
        finalResources.addAll(ResourceUtil.getFinalResources(resource));
      }
    }

    return finalResources;
  }

  /**
   * 新建一个工作流服务ModlService
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @return 工作流服务ModlService
   */
  public static ModelService createWorkflowService(String packageId, String packageVersion, String processId, String processVersion) throws WfException {
    // location and invoke come from UtilMisc.getWfFormatName applied to the package and process
    // id/version pairs. The service name joins them with "_".
    String location = UtilMisc.getWfFormatName(packageId, packageVersion);
    String invoke = UtilMisc.getWfFormatName(processId, processVersion);

    // The formal parameters are those of the process itself, looked up with application id "_NA_".
    ModelService modelService = createEmptyModelService(packageId, packageVersion, processId, processVersion, "_NA_");

    modelService.setName(new StringBuffer().append(location).append("_").append(invoke).toString());
    modelService.setEngineName("workflow");
    modelService.setLocation(location);
    modelService.setInvoke(invoke);
    modelService.setExport(false);
    modelService.setValidate(false);

    // Besides the process's formal parameters, two IN params are added. They are typed by the
    // interface names of the containers that createDynamicAssignment and createDynamicTransition
    // return.
    modelService.addParam(new ModelParam("__dynamicAssignments",
            WfDynamicParticipants.class.getName(),
            "IN", false, false));
    modelService.addParam(new ModelParam("__dynamicTransitions",
            WfDynamicTransitions.class.getName(),
            "IN", false, false));

    return modelService;
  }

  /**
   * 新建一个外部应用程序ModelService
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @param applicationId 外部应用程序Id
   * @param engineName 服务引擎名
   * @param location 服务位置
   * @param namespace 服务命名空间
   * @param xref 服务名称
   * @return 外部应用程序ModelService
   */
  public static ModelService createApplicationService(
          String packageId, String packageVersion,
          String processId, String processVersion, String applicationId,
          String engineName, String location, String namespace, String xref)
          throws WfException {
    // Same formal-parameter lookup as the workflow service, but for the given application id.
    // Location and xref are used as given, and no dynamic params are added.
    ModelService modelService = createEmptyModelService(packageId, packageVersion, processId, processVersion, applicationId);

    // The name is location + "_" + xref, e.g. location svc and xref send give "svc_send".
    modelService.setName(new StringBuffer().append(location).append("_").append(xref).toString());
    modelService.setEngineName(engineName);
    modelService.setLocation(location);
    modelService.setInvoke(xref);
    modelService.setExport(false);
    modelService.setValidate(false);

    return modelService;
  }

  /**
   * 新建一个空ModelService
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @param applicationId 外部应用程序Id
   * @return ModelService
   */
  private static ModelService createEmptyModelService(String packageId, String packageVersion, String processId, String processVersion, String applicationId) throws WfException {
    ModelService modelService = new ModelService();
    List formalParams = Collections.EMPTY_LIST;
    Connection conn = null;
    boolean beganTransaction = false;

    try {
      WfFormalParamDAO formalParamDAO = new WfFormalParamDAO();
      formalParamDAO.setPackageId(packageId);
      formalParamDAO.setPackageVersion(packageVersion);
      formalParamDAO.setPackageVersion(packageVersion);
      formalParamDAO.setProcessId(processId);
      formalParamDAO.setProcessVersion(processVersion);
      formalParamDAO.setApplicationId(applicationId);

      beganTransaction = TransactionUtil.begin();
      conn = TransactionUtil.getConnection();
      DAOFactory fact = new DAOFactory(conn);
      fact.setDAO(formalParamDAO);

      formalParams = fact.find(new WfFormalParamVO());

      // If the exact process has no params for this application, the query is retried with process
      // id and version "_NA_", keeping the package and application ids.
      if (formalParams == null || formalParams.isEmpty()) {
        formalParamDAO.setProcessId("_NA_");
        formalParamDAO.setProcessVersion("_NA_");

        formalParams = fact.find(new WfFormalParamVO());
      }

      TransactionUtil.commit(beganTransaction);
    } catch (DAOException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

    // An empty list leaves the service with no params. Each row becomes a ModelParam named by its
    // formal param id, with its Java type mapped from the data type enum by
    // WfDataType.getJavaType. Its mode enum id goes in the position where "IN" is passed in
    // createWorkflowService.
    Iterator iter = formalParams.iterator();

    while (iter.hasNext()) {
      WfFormalParamVO formalParamVO = (WfFormalParamVO) iter.next();
      modelService.addParam(new ModelParam(formalParamVO.getFormalParamId(), WfDataType.getJavaType(formalParamVO.getDataTypeEnumId()), formalParamVO.getModeEnumId(), false, false));
    }

    return modelService;
  }

  /**
   * 获取子流程活动定义VO对象
   *
   * @param activityVO 活动定义VO对象
   * @return 子流程活动定义VO对象
   */
  public static WfActivitySubFlowVO getActivitySubFlowVO(WfActivityVO activityVO) throws WfException {
    // Only activities whose type enum is "WAT_SUBFLOW" have a subflow row. For a null activity or
    // any other type, no query is made and null is returned.
    if (activityVO == null || !"WAT_SUBFLOW".equals(activityVO.getActivityTypeEnumId())) {
      return null;
    }

    // 返回结果
    WfActivitySubFlowVO activitySubFlowVO = null;

    Connection conn = null;
    boolean beganTransaction = false;

    try {
      // 子流程活动定义DAO对象
      WfActivitySubFlowDAO activitySubFlowDAO = new WfActivitySubFlowDAO();

      // 设置主键
      activitySubFlowDAO.setPackageId(activityVO.getPackageId());
      activitySubFlowDAO.setPackageVersion(activityVO.getPackageVersion());
      activitySubFlowDAO.setProcessId(activityVO.getProcessId());
      activitySubFlowDAO.setProcessVersion(activityVO.getProcessVersion());
      activitySubFlowDAO.setActivityId(activityVO.getActivityId());

      // 获取事务连接
      beganTransaction = TransactionUtil.begin();
      conn = TransactionUtil.getConnection();
      DAOFactory factory = new DAOFactory(conn);

      factory.setDAO(activitySubFlowDAO);

      // Primary-key lookup on the activity's five ids, giving null if no row exists. Failures in
      // this method carry a fixed message instead of the DAO message.
      activitySubFlowVO = (WfActivitySubFlowVO) factory.findByPrimaryKey(new WfActivitySubFlowVO());

      TransactionUtil.commit(beganTransaction);
    } catch (DAOException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException("Failed to get subflow definition.", e);
    } catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException("Failed to get subflow definition.", e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

    return activitySubFlowVO;
  }

  /**
   * 获取子流程管理器实例VO对象列表
   *
   * @param parentWorkEffortId 父流程表达式
   * @return 子流程管理器实例VO对象列表
   */
  public static List getSubFlowEffortVOs(String parentWorkEffortId) throws WfException {
    // 结果集
    List effortVOs = null;

    Connection conn = null;
    boolean beganTransaction = false;

    try {
      WeEffortDAO effortDAO = new WeEffortDAO();
      // Filters work effort rows by parent id only.
      effortDAO.setWorkEffortParentId(parentWorkEffortId);

      // 获取事务连接
      beganTransaction = TransactionUtil.begin();
      conn = TransactionUtil.getConnection();
      DAOFactory fact = new DAOFactory(conn);

      fact.setDAO(effortDAO);

      effortVOs = fact.find(new WeEffortVO());

      TransactionUtil.commit(beganTransaction);
    } catch (DAOException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WfException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

    // Null and empty results both become the shared immutable empty list, so callers must not add
    // to the result.
    return effortVOs == null || effortVOs.isEmpty() ? Collections.EMPTY_LIST : effortVOs;
  }

  /**
   * 获取当前流程的子流程实例列表
   *
   * @param parentWorkEffortId 父流程表达式
   * @return 子流程实例列表
   */
  public static List getSubFlowProcesses(String parentWorkEffortId) throws WfException {
    List effortVOs = getSubFlowEffortVOs(parentWorkEffortId);

    List subFlowInstances = new ArrayList();
    Iterator iter = effortVOs.iterator();

    while (iter.hasNext()) {
      WeEffortVO effortVO = (WeEffortVO) iter.next();
      // Each child id goes through getWfProcess, so an already cached process is reused and a
      // missing one is built and cached.
      subFlowInstances.add(getWfProcess(effortVO.getWorkEffortId()));
    }

    return subFlowInstances;
  }

  /**
   * 获取触发器定义VO对象列表
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @param activityId 活动名称
   * @return 触发器定义VO对象列表
   */
  public static List getActivityToolVOs(String packageId, String packageVersion, String processId, String processVersion, String activityId) throws WfException {
    // The cache key joins the five ids with colons, e.g. ":pkg:1:proc:1:act1"; a null part appears
    // as "null".
    String mapKey = new StringBuffer().append(":").append(packageId).append(":").append(packageVersion).append(":").append(processId).append(":").append(processVersion).append(":").append(activityId).toString();

    // 添加到缓存
    if (!activityToolVOMap.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        // The second check inside the lock makes the query run once per key even when several
        // threads miss at the same time.
        if (!activityToolVOMap.containsKey(mapKey)) { // 再次判断
          List toolVOs = Collections.EMPTY_LIST;
          Connection conn = null;
          boolean beganTransaction = false;

          try {
            WfActivityToolDAO activityToolDAO = new WfActivityToolDAO();

            activityToolDAO.setPackageId(packageId);
            activityToolDAO.setPackageVersion(packageVersion);
            activityToolDAO.setProcessId(processId);
            activityToolDAO.setProcessVersion(processVersion);
            activityToolDAO.setActivityId(activityId);

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);

            fact.setDAO(activityToolDAO);

            toolVOs = fact.find(new WfActivityToolVO());

            TransactionUtil.commit(beganTransaction);
          } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
          } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
          } finally {
            TransactionUtil.closeConnection(conn);
          }

          // Whatever find returned is stored, including an empty list, and the map is never
          // cleared. Later definition changes for this key are therefore not seen. If the query
          // throws, nothing is stored and the next call queries again.
          activityToolVOMap.put(mapKey, toolVOs);
        }
      }
    }

    return (List) activityToolVOMap.get(mapKey);
  }

  /**
   * 获取分配通知触发器定义VO对象列表
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @param activityId 活动名称
   * @return 分配通知触发器定义VO对象列表
   */
  public static List getAssignmentNotifyToolVOs(String packageId, String packageVersion, String processId, String processVersion, String activityId) throws WfException {
    // Same key form as getActivityToolVOs but kept in a separate map, so the two caches never mix.
    String mapKey = new StringBuffer().append(":").append(packageId).append(":").append(packageVersion).append(":").append(processId).append(":").append(processVersion).append(":").append(activityId).toString();

    // 添加到缓存
    if (!assignmentNotifyToolVOMap.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        if (!assignmentNotifyToolVOMap.containsKey(mapKey)) { // 再次判断
          List toolVOs = Collections.EMPTY_LIST;
          Connection conn = null;
          boolean beganTransaction = false;

          try {
            WfAssignmentNotifyToolDAO antDAO = new WfAssignmentNotifyToolDAO();

            antDAO.setPackageId(packageId);
            antDAO.setPackageVersion(packageVersion);
            antDAO.setProcessId(processId);
            antDAO.setProcessVersion(processVersion);
            antDAO.setActivityId(activityId);

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);

            fact.setDAO(antDAO);

            toolVOs = fact.find(new WfAssignmentNotifyToolVO());

            // Fallback order: first the exact activity, then the same process with activity
            // "_NA_", then process and version "_NA_".
            if (toolVOs == null || toolVOs.isEmpty()) {
              antDAO.setActivityId("_NA_");
              toolVOs = fact.find(new WfAssignmentNotifyToolVO());
            }

            // The third query keeps the activity id "_NA_" from the second step. It therefore
            // matches rows shared by all processes and activities, not the exact activity under a
            // shared process.
            if (toolVOs == null || toolVOs.isEmpty()) {
              antDAO.setProcessId("_NA_");
              antDAO.setProcessVersion("_NA_");
              toolVOs = fact.find(new WfAssignmentNotifyToolVO());
            }

            TransactionUtil.commit(beganTransaction);
          } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
          } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
          } finally {
            TransactionUtil.closeConnection(conn);
          }

          // Cached as with activity tools, including an empty list when all three queries miss.
          assignmentNotifyToolVOMap.put(mapKey, toolVOs);
        }
      }
    }

    return (List) assignmentNotifyToolVOMap.get(mapKey);
  }

  /**
   * 获取外部应用程序定义VO对象
   *
   * @param packageId 包名称
   * @param packageVersion 包版本
   * @param processId 流程类型
   * @param processVersion 流程版本
   * @param applicationId 外部应用程序Id
   * @return 外部应用程序定义VO对象
   */
  public static WfApplicationVO getApplicationVO(String packageId, String packageVersion, String processId, String processVersion, String applicationId) throws WfException {
    // Key built as in the tool caches, with applicationId in the last slot.
    String mapKey = new StringBuffer().append(":").append(packageId).append(":").append(packageVersion).append(":").append(processId).append(":").append(processVersion).append(":").append(applicationId).toString();

    // 添加到缓存
    if (!applicationVOMap.containsKey(mapKey)) {
      synchronized (WfFactory.class) {
        if (!applicationVOMap.containsKey(mapKey)) { // 再次判断
          WfApplicationVO appVO = null;
          Connection conn = null;
          boolean beganTransaction = false;

          try {
            WfApplicationDAO appDAO = new WfApplicationDAO();

            appDAO.setPackageId(packageId);
            appDAO.setPackageVersion(packageVersion);
            appDAO.setProcessId(processId);
            appDAO.setProcessVersion(processVersion);

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);

            fact.setDAO(appDAO);

            // The application id is set before the query runs, so the primary-key lookup sees all
            // five ids.
            appDAO.setApplicationId(applicationId);

            appVO = (WfApplicationVO) fact.findByPrimaryKey(new WfApplicationVO());

            // The fallback keeps the package and application ids and replaces process id and
            // version with "_NA_".
            if (appVO == null) {
              appDAO.setProcessId("_NA_");
              appDAO.setProcessVersion("_NA_");
              appVO = (WfApplicationVO) fact.findByPrimaryKey(new WfApplicationVO());
            }

            TransactionUtil.commit(beganTransaction);
          } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
          } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
          } finally {
            TransactionUtil.closeConnection(conn);
          }

          // A null result is cached too. containsKey is then true, so a missing application is not
          // queried again and callers keep getting null.
          applicationVOMap.put(mapKey, appVO);
        }
      }
    }

    return (WfApplicationVO) applicationVOMap.get(mapKey);
  }

  /**
   * 获取流程引擎的真实的上下文对象
   *
   * @param context 当前作用域对象
   * @param formalParamKeys 形参名称列表
   * @param actualParamKeys 实参名称列表
   * @return 真实的上下文对象
   */
  public static Map getActualContext(Map context, List formalParamKeys, List actualParamKeys) throws WfException {
    // Returns the shared immutable empty map when either list is null or empty, even if the other
    // list has keys.
    if (actualParamKeys == null || actualParamKeys.size() == 0
            || formalParamKeys == null || formalParamKeys.size() == 0) {
      return Collections.EMPTY_MAP;
    }

    Map actualContext = new HashMap();
    Iterator iterKey = actualParamKeys.iterator();

    while (iterKey.hasNext()) {
      // Actual keys are trimmed before use; formal keys below are compared as given.
      String key = iterKey.next().toString().trim();

      // A key with the prefix "expr:" is not copied. The rest of the string is evaluated as
      // BeanShell against the full context, and the value BshUtil returns is not stored here. A
      // failed evaluation is only logged as a warning, and the loop continues.
      if (key.startsWith("expr:")) {
        try {
          BshUtil.eval(key.substring("expr:".length()), context);
        } catch (EvalError evalError) {
          Debug.warn(evalError, "Bsh evaluation failed.", module);
        }
      } else if (context.containsKey(key)) {
        // Other actual keys are copied only when the context contains them, including keys mapped
        // to null.
        actualContext.put(key, context.get(key));

      }
    }

    if (formalParamKeys != null) {
      Iterator iter = formalParamKeys.iterator();

      // Formal keys fill in what the actual keys did not supply. Example: context {a=1, b=2, c=3}
      // with actual [" a", "expr:x=1"] and formal [b, d] gives {a=1, b=2}. a comes from the actual
      // list, b from the formal list, and d is absent from the context.
      while (iter.hasNext()) {
        Object key = iter.next();

        // A value copied for an actual key is never overwritten by a formal key, since
        // actualContext is checked first.
        if (!actualContext.containsKey(key) && context.containsKey(key)) {
          actualContext.put(key, context.get(key));
        }
      }
    }

    return actualContext;
  }
}
