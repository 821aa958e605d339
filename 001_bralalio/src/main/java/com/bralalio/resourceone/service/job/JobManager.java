/*
 * Keeps a job poller for jobs that are run at once, reads due jobs from the job sandbox table and
 * writes new scheduled jobs to it. The constructor creates a JobPoller that holds this manager,
 * and runJob hands valid jobs to that poller. poll opens a transaction, selects rows whose run
 * time has passed and that have no start time, and turns each into a PersistedServiceJob bound to
 * its loader's local dispatch context. Every schedule overload ends in the eight-argument one,
 * which stores a recurrence record, a serialized context row and a job row in one transaction.
 * finalize stops the poller.
 */
package com.bralalio.resourceone.service.job;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.calendar.RecurrenceInfo;
import com.bralalio.resourceone.service.calendar.RecurrenceInfoException;
import com.bralalio.resourceone.service.db.dao.JobSandboxDAO;
import com.bralalio.resourceone.service.db.dao.RuntimeDataDAO;
import com.bralalio.resourceone.service.db.model.JobSandboxVO;
import com.bralalio.resourceone.service.serialize.ObjectSerializer;
import com.bralalio.resourceone.service.serialize.SerializeException;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobManager {

    /**
     * Logging tag passed to every Debug call in this class.
     */
    private static final String module = JobManager.class.getName();
    protected ServiceDispatcher dispatcher;
    protected JobPoller jobPoller;

    /**
     * Creates new JobManager
     */
    public JobManager(ServiceDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // The poller is given this manager and kept in a field so that finalize can stop it later.
        jobPoller = new JobPoller(this);
    }

    /**
      * Queues the given job for immediate execution if it is valid.
      *@param job The job to run
      */
    public void runJob(Job job) throws JobException {
        // A job that is not valid is dropped without an exception, so callers get no sign that it
        // was skipped.
        if (job.isValid()) {
            jobPoller.queueNow(job);
        }
    }

    public ServiceDispatcher getDispatcher() {
        return this.dispatcher;
    }

    /* Loads the persisted jobs whose run time has passed and which have not been started yet,
       and returns them as service jobs. Nothing is queued in memory here.
    */
    public synchronized Iterator poll() {
        List poll = new ArrayList();
        Collection jobs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            // The flag returned by begin is passed back to commit or rollback on every path.
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            JobSandboxDAO jobSandboxDAO = new JobSandboxDAO();
            // The comparison is strict, so a job whose run time equals the current instant is not
            // returned until a later poll.
            jobSandboxDAO.addCondition("runTime", "<", UtilDateTime.nowTimestamp());
            // Rows that already have a start time have been taken by an earlier run and are left
            // out.
            jobSandboxDAO.addCondition("startDateTime", "IS NULL", null);
            jobSandboxDAO.addOrderBy("runTime", true);
            fact.setDAO(jobSandboxDAO);
            jobs = fact.find(new JobSandboxVO());
            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error("Cannot load jobs from JOB_SANDBOX:" + e, module);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
        }
        finally {
            // Runs on success and on failure, so the connection is released before any job objects
            // are built.
            TransactionUtil.closeConnection(conn);
        }
        // jobs is null when the find failed or was never reached.
        if (jobs != null && jobs.size() > 0) {                    // cycle through the jobs and create the service objects to be run
            Iterator i = jobs.iterator();
            while (i.hasNext()) {

                // skip jobs whose loader has no local dispatch context
                JobSandboxVO vo = (JobSandboxVO) i.next();
                // The loader name stored on the row selects the dispatch context; an unknown
                // loader gives null.
                DispatchContext dctx = dispatcher.getLocalContext(vo.getLoaderName());
                if (dctx == null) {
                    Debug.warn("Job (" + vo.getJobName() + " scheduled to run at " + vo.getRunTime() + " has an invalid service loader : " + vo.getLoaderName(), module);
                    continue;
                }
                Debug.debug("Assign a new job with DispatchContext: " + dctx, module);
                // The row itself is wrapped, and the third argument is passed as null.
                Job job = new PersistedServiceJob(dctx, vo, null);

                poll.add(job);
            }
        }

        return poll.iterator();
    }

    /**
     * General Persist service Job Scheduling Utility Method.
     * Include start time, frequency, interval, and max count (for frequency)
     */
    public void schedule(String loader, String serviceName, Map context, long startTime, int frequency, int interval, int count) throws JobException {
        // Passes an end time of 0L, so only the count bounds the recurrence.
        schedule(loader, serviceName, context, startTime, frequency, interval, count, 0L);
    }

    /**
     * General Persist service Job Scheduling Utility Method.
     * Include start time, frequency, interval, and end time (for frequency)
     */
    public void schedule(String loader, String serviceName, Map context, long startTime, int frequency, int interval, long endTime) throws JobException {
        // Passes a count of -1, so only the end time bounds the recurrence.
        schedule(loader, serviceName, context, startTime, frequency, interval, -1, endTime);
    }

    /**
     * General Persist service Job Scheduling Utility Method.
     * Include start time, frequency, interval, max count and end time (for frequency)
     */
    public void schedule(String loader, String serviceName, Map context, long startTime, int frequency, int interval, int count, long endTime) throws JobException {
        String infoId = null;

        // The job name is the current time in milliseconds as text; for example, a nowMillis of
        // 1500 gives the name "1500".
        String jobName = String.valueOf(UtilDateTime.nowMillis());
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            // The recurrence record is made first because its primary key must be stored on the
            // job row.
            RecurrenceInfo info = RecurrenceInfo.makeInfo(startTime, frequency, interval, count, endTime);
            infoId = info.primaryKey();

            RuntimeDataDAO runtimeDataDAO = new RuntimeDataDAO(conn);
            JobSandboxDAO jobSandboxDAO = new JobSandboxDAO(conn);
            jobSandboxDAO.setJobName(jobName);
            jobSandboxDAO.setRunTime(new Timestamp(startTime));
            jobSandboxDAO.setServiceName(serviceName);
            jobSandboxDAO.setLoaderName(loader);
            jobSandboxDAO.setRecurrenceInfoId(infoId);

            // The context is serialized into its own row, which is created before the job row so
            // that its generated id can be set on the job at the next step.
            runtimeDataDAO.setRuntimeInfo(ObjectSerializer.serialize(context));
            runtimeDataDAO.create();

            jobSandboxDAO.setRuntimeDataId(runtimeDataDAO.getRuntimeDataId());
            jobSandboxDAO.create();
            TransactionUtil.commit(beganTransaction);
        } catch (TransactionException e) {
            // Each failure type rolls back and is rethrown as a JobException, so callers handle a
            // single exception type.
            TransactionUtil.rollback(beganTransaction);
            throw new JobException(e.getMessage(), e);
        } catch (SerializeException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new JobException("Runtime info serialization error.", e);
        } catch (RecurrenceInfoException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new JobException(e.getMessage(), e);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new JobException(e.getMessage(), e);
        }
        finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    public void finalize() {
        // Nulling the field after stop keeps a second call from stopping the poller again.
        if (jobPoller != null) {
            jobPoller.stop();
            jobPoller = null;
            Debug.info("JobManager: Stopped Scheduler Thread.", module);
        }
    }
}
