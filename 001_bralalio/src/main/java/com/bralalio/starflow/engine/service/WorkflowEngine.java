/*
 * Runs a service by starting a workflow process for it. runAsync derives the package and process
 * ids and versions from the service model and builds a process manager and a requester through
 * WfFactory. It then creates the process, names it when asked, records the context's user as owner
 * in the database, registers the process with the requester and queues a StartProcessJob on the
 * dispatcher's job manager. The other three entry points all delegate to runAsync, and only
 * runSync waits for an outcome.
 */
package com.bralalio.starflow.engine.service;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.resourceone.service.GenericResultWaiter;
import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.resourceone.service.engine.GenericEngine;
import com.bralalio.resourceone.service.job.Job;
import com.bralalio.resourceone.service.job.JobException;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.WfProcessMgr;
import com.bralalio.starflow.engine.WfRequester;
import com.bralalio.starflow.engine.exception.InvalidRequester;
import com.bralalio.starflow.engine.exception.NotEnabled;
import com.bralalio.starflow.engine.exception.RequesterRequired;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDataDAO;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;

import java.sql.Connection;
import java.util.Map;

/**
 * Workflow Engine for services
 */
public class WorkflowEngine implements GenericEngine{

    private static final String  module = WorkflowEngine.class.getName();

    /**
     * Supplies the job manager that runs StartProcessJob, and is passed to WfFactory when the
     * process manager is built.
     */
    protected ServiceDispatcher dispatcher;
    
    public WorkflowEngine(ServiceDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    /** @see com.bralalio.resourceone.service.engine.GenericEngine#runSync(java.lang.String, com.bralalio.resourceone.service.ModelService, java.util.Map) */
    public Map runSync(String localName, ModelService modelService, Map context) throws GenericServiceException
    {
        // runSync is runAsync plus a blocking wait. The waiter, named after the service model,
        // goes to both the requester and the job, and this call returns whatever waitForResult
        // yields, such as the empty map StartProcessJob reports after a successful start.
        GenericResultWaiter waiter = new GenericResultWaiter(modelService.toString());

        this.runAsync(localName, modelService, context, waiter, false);
        return waiter.waitForResult();
    }
    
    /** @see com.bralalio.resourceone.service.engine.GenericEngine#runSyncIgnore(java.lang.String, com.bralalio.resourceone.service.ModelService, java.util.Map) */
    public void runSyncIgnore(String localName, ModelService modelService, Map context) throws GenericServiceException
    {
        // With a null waiter the process is still created, registered and queued, but this call
        // returns once the job is queued and the job reports to no one.
        this.runAsync(localName, modelService, context, null, false);
    }
    
    /** @see com.bralalio.resourceone.service.engine.GenericEngine#runAsyncIgnore(java.lang.String, com.bralalio.resourceone.service.ModelService, java.util.Map, boolean) */
    public void runAsyncIgnore(String localName, ModelService modelService, Map context, boolean persist) throws GenericServiceException
    {
        // Same as runSyncIgnore except that persist is forwarded to runAsync.
        this.runAsync(localName, modelService, context, null, persist);
    }

    /** @see com.bralalio.resourceone.service.engine.GenericEngine#runAsync(java.lang.String, com.bralalio.resourceone.service.ModelService, java.util.Map, com.bralalio.resourceone.service.ResultWaiter, boolean) */
    public void runAsync(String localName, ModelService modelService, Map context, ResultWaiter waiter, boolean persist) throws GenericServiceException
    {
    	//获得WfPackage ID
        String packageId = UtilMisc.getWfFormatId(modelService.getLocation());
            // The model's location names the workflow package and its invoke value names the
            // process. UtilMisc splits each of them into an id and a version.
            String packageVersion = UtilMisc.getWfFormatVersion(modelService.getLocation());
            //获得WfProcess ID
            String processId = UtilMisc.getWfFormatId(modelService.getInvoke());
            String processVersion = UtilMisc.getWfFormatVersion(modelService.getInvoke());
            //生成WfProcessMgr对象,用以管理指定的WfProcess
            WfProcessMgr mgr = null;
            WfRequester requester = null;
            try
            {
                // Each WfFactory, process or job failure in this method is rethrown as a
                // GenericServiceException that keeps the original message and cause, so callers
                // only ever see the service exception type.
                mgr = WfFactory.createWfProcessMgr(this.dispatcher, packageId, packageVersion,
                                                   processId, processVersion);
            }
            catch (WfException wfe)
            {
                throw new GenericServiceException(wfe.getMessage(), wfe);
            }
            //生成创建WfPrecess对的Requester对象
            try
            {
                requester = WfFactory.createWfRequester();
            }
            catch (WfException wfe)
            {
                throw new GenericServiceException(wfe.getMessage(), wfe);
            }

            //get the userLogin for storing processOwner (header param)
            UserLogin userLogin = (UserLogin) context.get("__userLogin");
            // With no __userLogin in the context the process still starts, but it gets a null
            // owner user id and createOwnerData stores nothing.
            String appDataUuid =(String) context.get("__appDataUuid");
            
            WfProcess process = null;
            // The parent effort id and application data uuid are read straight from the context
            // and may be null.
            try {
            	//利用WfProcessMgr对象创建指定的WfProcess对象
                process = mgr.createProcess(requester,  (String) context.get("__parentEffortId"),
                		appDataUuid, (userLogin != null) ? userLogin.getUserUuid() : null);
            }
            catch (NotEnabled ne) {
                throw new GenericServiceException(ne.getMessage(), ne);
            }
            catch (InvalidRequester ir) {
                throw new GenericServiceException(ir.getMessage(), ir);
            }
            catch (RequesterRequired rr) {
                throw new GenericServiceException(rr.getMessage(), rr);
            }
            catch (WfException wfe) {
                throw new GenericServiceException(wfe.getMessage(), wfe);
            }

            //set information if ProcessInstance name is passed
            String workEffortName = (String) context.get("__workEffortName");
            // A name is set only when the context supplies __workEffortName.
            if (null != workEffortName) {
                try
                {
                    process.setName(workEffortName);
                }
                catch (WfException wfe)
                {
                    throw new GenericServiceException(wfe.getMessage(), wfe);
                }
            }
            
            try
            {
                //set the localname to use in the dispatcher
                process.setServiceLoader(localName);
            }
            catch (WfException wfe)
            {
                throw new GenericServiceException(wfe.getMessage(), wfe);
            }

            //see if we have a user login and then store it if processOwner and its owner-data values (header param)
            this.createOwnerData(packageId, packageVersion, processId, processVersion, context, userLogin, process,appDataUuid);
            try
            {
                //send the context data as updates to the process (header param)
                requester.registerProcess(process,context, waiter);
            }
            catch (WfException wfe)
            {
                throw new GenericServiceException(wfe.getMessage(), wfe);
            }

            //declare the job and queue it up to run
            Job job = null;
            
            // The key is removed rather than read, and only after registerProcess has been handed
            // the map. A missing key yields null, which makes StartProcessJob use the default
            // start.
            String startActivityId = (String) context.remove("__startActivityId");
            Debug.debug("Grab starting activityId from context:" + startActivityId, module);
            try
            {
                // Here the job is only queued; the process starts when the job manager calls exec.
                // The same waiter given to registerProcess receives the job's result or exception.
                job= new StartProcessJob(process, waiter, startActivityId);
                this.dispatcher.getJobManager().runJob(job);
                Debug.info("Created WorkflowJob and queue it to run: " + job, module);
            }
            catch (JobException je)
            {
                throw new GenericServiceException(je.getMessage(), je);
            }
    }

    /**
     * Records the user as process owner within one transaction. It always writes a party
     * assignment row, and when the context holds __OwnerNote it also writes a note data row and a
     * note row that refers to it, three inserts on one connection in all. Without a userLogin
     * nothing is written and only a warning is logged.
     */
    private void createOwnerData(String packageId, String packageVersion, String processId,
    		String processVersion, Map context, UserLogin userLogin, WfProcess process, String appDataUuid)
        throws GenericServiceException
        {
            //set some general context vars and store ownership info
            if (null != userLogin)
            {
            	//设置流程所有者(header param)和用户登陆信息
                context.put("__ProcessOwnerId", userLogin.getUserUuid());
                // Both keys get the same user uuid, so at the start the owner is also the previous
                // participant.
                context.put("__previousParticipantId", userLogin.getUserUuid());
               //用户所有者数据存储到数据源
                Connection conn = null;
                boolean beganTransaction = false;

                try
                {
                    //将流程所有者信息存入We_party_assignment
                    WePartyAssignmentDAO partyAssignmentDAO= new WePartyAssignmentDAO();
                    // 设置字段信息
                    partyAssignmentDAO.setPartyId(userLogin.getUserUuid());
                    partyAssignmentDAO.setPartyName(userLogin.getUserName());
                    partyAssignmentDAO.setRoleTypeId("Owner");
                    partyAssignmentDAO.setWorkEffortId(process.getRuntimeId());
                    partyAssignmentDAO.setFromDate(UtilDateTime.nowTimestamp());
                    // The owner assignment is written as already finished: the thru date and the
                    // last state update reuse the from date, and the state is CAL_COMPLETED.
                    partyAssignmentDAO.setThruDate(partyAssignmentDAO.getFromDate());
                    partyAssignmentDAO.setCurrentState("CAL_COMPLETED");
                    partyAssignmentDAO.setLastStateUpdate(partyAssignmentDAO.getFromDate());
                    partyAssignmentDAO.setAppDataUuid(appDataUuid);
                    partyAssignmentDAO.setWorkflowPackageId(packageId);
                    partyAssignmentDAO.setWorkflowPackageVersion(packageVersion);
                    partyAssignmentDAO.setWorkflowProcessId(processId);
                    partyAssignmentDAO.setWorkflowProcessVersion(processVersion);
                    // The transaction begins only after all fields are set. begin reports whether
                    // this call opened it, and that flag is passed to both commit and rollback.
                    beganTransaction = TransactionUtil.begin();
                    conn = TransactionUtil.getConnection();
                    //存入数据库
                    partyAssignmentDAO.setConnection(conn);
                    partyAssignmentDAO.create();
                    //如果用户输入的意见不为null，则保存于数据库中的特定表
                    String noteInfo = (String) context.get("__OwnerNote");
                    if (noteInfo != null)
                    {
                        // The note DAOs share the party assignment's connection and therefore its
                        // transaction.
                        WeNoteDAO noteDAO = new WeNoteDAO(conn);
                        noteDAO.setWorkEffortId(process.getRuntimeId());
                        noteDAO.setFieldId("__OwnerNote");
                        noteDAO.setPartyId(userLogin.getUserUuid());
                        noteDAO.setPartyName(userLogin.getUserName());
                        noteDAO.setNoteDateTime(UtilDateTime.nowTimestamp());
                        //存入数据库的noteinfo表
                        WeNoteDataDAO noteDataDAO = new WeNoteDataDAO(conn);
                        noteDataDAO.setNoteInfo(noteInfo);
                        // Note data is created first because the note row takes its note id from
                        // the note data after create.
                        noteDataDAO.create();
                        noteDAO.setNoteId(noteDataDAO.getNoteId());
                        noteDAO.create();
                    }
                    
                    TransactionUtil.commit(beganTransaction);
                }
                catch (WfException we)
                {
                    // All three failure kinds roll back with the same flag and surface with one
                    // message, with the original exception kept as the cause.
                    TransactionUtil.rollback(beganTransaction);
                    throw new GenericServiceException("Cannot set ownership of workflow", we); // WfException
                }
                catch (TransactionException e)
                {
                    TransactionUtil.rollback(beganTransaction);
                    throw new GenericServiceException("Cannot set ownership of workflow", e); // TransactionException
                }
                catch (DAOException e)
                {
                    TransactionUtil.rollback(beganTransaction);
                    throw new GenericServiceException("Cannot set ownership of workflow", e); // DAOException
                }
                finally
                {
                    // The connection is closed after either commit or rollback, on every path
                    // through the try.
                    TransactionUtil.closeConnection(conn);
                }
            }
            else
            {
                Debug.warn("NO ownership for process, because there is NO user info in context. Process :" + process, module);
            }
    
        }
}
