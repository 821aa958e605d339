/*
 * Runs one stored job on the calling thread in three steps. First store marks the row started.
 * Then the service named by the row runs through its model's engine, with the context from
 * loadContext. Last, store records the finish and may schedule the next run. Each database step is
 * its own transaction through TransactionUtil's begin, commit or rollback, and closeConnection.
 * The waiter, when given, gets the result or the exception, and finish() then makes isValid false.
 */
package com.bralalio.resourceone.service.job;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.calendar.RecurrenceInfo;
import com.bralalio.resourceone.service.db.dao.JobSandboxDAO;
import com.bralalio.resourceone.service.db.dao.RuntimeDataDAO;
import com.bralalio.resourceone.service.db.model.JobSandboxVO;
import com.bralalio.resourceone.service.db.model.RuntimeDataVO;
import com.bralalio.resourceone.service.serialize.ObjectSerializer;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.GeneralException;
import com.bralalio.resourceone.service.util.UtilDateTime;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * A CM_JOB_SANDBOX row due to run: its service runs synchronously with the context stored in
 * CM_RUNTIME_DATA. The row gets its start time before the run and its finish time after it; a
 * recurring job then gets a row for its next run, with the same name.
 */
public class PersistedServiceJob extends AbstractJob {

    private static final String module = PersistedServiceJob.class.getName();

    protected DispatchContext dctx;
    protected JobSandboxVO jobValue;
    protected ResultWaiter waiter;

    public PersistedServiceJob(DispatchContext dctx, JobSandboxVO jobValue, ResultWaiter waiter) {
        super(jobValue.getJobName());
        this.dctx = dctx;
        this.jobValue = jobValue;
        this.waiter = waiter;
        // Milliseconds since the epoch, so for any run time after the epoch isValid stays true
        // from here until exec ends.
        this.runtime = jobValue.getRunTime().getTime();
    }

    public void exec() {
        // without a recorded start the row stays due and is tried again
        if (!store(UtilDateTime.nowTimestamp(), null)) return;
        Map result = null;
        Exception error = null;
        try {
            ModelService model = dctx.getModelService(jobValue.getServiceName());
            // A missing model counts as a failed run, so the row still gets its finish time and
            // the waiter the exception.
            if (model == null) throw new GenericServiceException("No service named " + jobValue.getServiceName());
            // Only GenericServiceException is caught; an unchecked exception leaves exec here,
            // before the finish time is stored, the waiter is told and finish() runs.
            result = ServiceDispatcher.getInstance().getGenericEngine(model.getEngineName()).runSync(dctx.getName(), model, loadContext());
        } catch (GenericServiceException e) {
            error = e;
            Debug.error(e, "Job " + jobName + " failed: " + jobValue.getServiceName(), module);
        }
        // Stored whether the run failed or not; a failure to store is only logged.
        store(null, UtilDateTime.nowTimestamp());
        if (waiter != null) {
            if (error == null) waiter.receiveResult(result);
            else waiter.receiveException(error);
        }
        finish();
    }

    /** Sets the start time, or the finish time and then the next run. */
    private boolean store(Timestamp start, Timestamp finish) {
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            JobSandboxDAO jobDAO = new JobSandboxDAO(conn);
            // Name plus run time pick the row: the rows of a recurring job share the name and
            // differ in run time.
            jobDAO.setJobName(jobName);
            jobDAO.setRunTime(jobValue.getRunTime());
            // exec passes exactly one of the two, so the start call never touches the finish time.
            if (start != null) jobDAO.setStartDateTime(start);
            else jobDAO.setFinishDateTime(finish);
            jobDAO.update(true);
            if (finish != null && jobValue.getRecurrenceInfoId() != null) {
                RecurrenceInfo info = new RecurrenceInfo(jobValue.getRecurrenceInfoId());
                info.incrementCurrentCount();
                // Counted from the finish time; a result of 0 or less creates no row, which ends
                // the recurrence.
                long next = info.next(finish.getTime());
                if (next > 0) {
                    JobSandboxDAO nextDAO = new JobSandboxDAO(conn);
                    nextDAO.setJobName(jobName);
                    nextDAO.setRunTime(new Timestamp(next));
                    nextDAO.setServiceName(jobValue.getServiceName());
                    nextDAO.setLoaderName(jobValue.getLoaderName());
                    // The next run reuses the same runtime data, so it gets the same stored
                    // context.
                    nextDAO.setRuntimeDataId(jobValue.getRuntimeDataId());
                    nextDAO.setRecurrenceInfoId(jobValue.getRecurrenceInfoId());
                    nextDAO.create();
                }
            }
            // The update and the next row commit together or, on failure, not at all.
            TransactionUtil.commit(beganTransaction);
            return true;
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Cannot update job " + jobName, module);
        } catch (GeneralException e) {
            // TransactionException extends GeneralException, so failures to begin, connect or
            // commit land here.
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Cannot update job " + jobName, module);
        } finally {
            // If this call began the transaction, commit or rollback has already ended it. If it
            // joined an outer one, this only counts the nested part as done.
            TransactionUtil.closeConnection(conn);
        }
        return false;
    }

    private Map loadContext() throws GenericServiceException {
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            RuntimeDataDAO runtimeDataDAO = new RuntimeDataDAO(conn);
            runtimeDataDAO.setRuntimeDataId(jobValue.getRuntimeDataId());
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(runtimeDataDAO);
            RuntimeDataVO runtimeData = (RuntimeDataVO) fact.findByPrimaryKey(new RuntimeDataVO());
            Map context = runtimeData != null ? (Map) ObjectSerializer.deserialize(runtimeData.getRuntimeInfo()) : null;
            TransactionUtil.commit(beganTransaction);
            // A missing row or a null deserialized value gives the service an empty map, never
            // null.
            return context != null ? context : new HashMap();
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            // exec catches this as a failed run, so the row still gets its finish time.
            throw new GenericServiceException("Cannot load the context of job " + jobName, e);
        } catch (GeneralException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new GenericServiceException("Cannot load the context of job " + jobName, e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }
}
