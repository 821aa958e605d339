/*
 * Exercises the service layer against one H2 file database in DB2 mode. It covers registering
 * services at run time, a java service run synchronously and through the async queue, jobs
 * scheduled once and recurring, and a job picked up by a separately started engine process. setUp
 * points the transaction factory at that database before each test and builds one static
 * dispatcher for the whole JVM. Every job check goes through assertFinished, which polls the job
 * table filtered by loader name. Because the file database outlives the run, the RUN suffix on
 * loader names keeps this run's counts apart from jobs left by earlier runs.
 */
package com.bralalio.resourceone.service;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.calendar.RecurrenceInfo;
import com.bralalio.resourceone.service.db.dao.JobSandboxDAO;
import com.bralalio.resourceone.service.db.model.JobSandboxVO;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;

import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class ServiceFrameworkTest extends TestCase {

    /**
     * Absolute, so the same path can be passed unchanged to the engine process on its command
     * line.
     */
    private static final String HOME = new File("target/resourceone-home").getAbsolutePath();
    /** A file database of its own, which the engine started by testStandaloneEngine shares. */
    private static final String DB_URL = "jdbc:h2:file:" + new File("target/service-test-db/starflow").getAbsolutePath() + ";MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE;AUTO_SERVER=TRUE";
    /** Loader names of this run only: pollers of other runs on the database leave its jobs alone. */
    private static final String RUN = "." + System.currentTimeMillis();
    /**
     * Static because JUnit 3 creates a new test instance for each test method; the first setUp
     * builds the dispatcher and every later test reuses it.
     */
    private static LocalDispatcher dispatcher;

    /**
     * The system properties must be set before TransactionFactory.init so that init reads this
     * database URL.
     */
    protected void setUp() throws Exception {
        System.setProperty("resourceOneHome", HOME);
        System.setProperty(TransactionFactory.URL_PROPERTY, DB_URL);
        TransactionFactory.init();
        // Built only when still null, so there is one dispatcher per JVM; the scheduling tests
        // count jobs by dispatcher.getName() as their loader.
        if (dispatcher == null) dispatcher = new GenericDispatcher(new DispatchContext("svc.test" + RUN, null, null, null));
    }

    /** Registering, looking up and unregistering a service at run time. */
    public void testRegistry() throws Exception {
        String name = "svcTest" + RUN;
        ServiceRegistry.register(dispatcher, name, "java", "test.Location", "invokeMe");
        assertEquals("invokeMe", ServiceRegistry.getModelService(dispatcher, name).getInvoke());
        // A separate, unrelated DispatchContext still finds the service, so a registration is
        // visible beyond the dispatcher it was made through.
        assertNotNull(new DispatchContext("svc.other", null, null, null).getModelService(name));
        // A second register under the same name must throw RegistryException; reaching fail means
        // the duplicate was accepted.
        try {
            ServiceRegistry.register(dispatcher, name, "java", "test.Location", "invokeMe");
            fail("registered twice");
        } catch (RegistryException e) {
            // names are unique
        }
        ServiceRegistry.unregister(dispatcher, name);
        // After unregister, the lookup returns null rather than throwing.
        assertNull(ServiceRegistry.getModelService(dispatcher, name));
    }

    /** A java service, run synchronously and queued to the poller's workers */
    public void testJavaService() throws Exception {
        // testScv is not registered in this test; the dispatch context must already know it.
        ModelService model = dispatcher.getDispatchContext().getModelService("testScv");
        Map result = dispatcher.getGenericEngine("java").runSync(dispatcher.getName(), model, UtilMisc.toMap("yourName", "Tester"));
        assertEquals("Mrs.", result.get("title"));
        assertEquals("Hello Class Method from null Tester", result.get("welcomeMessage1"));
        GenericResultWaiter waiter = new GenericResultWaiter("queued");
        // The waiter receives the result from a worker thread, and waitForResult blocks until it
        // arrives, so the assert shows that the queued call with an empty context actually ran.
        dispatcher.getGenericEngine("java").runAsync(dispatcher.getName(), model, new HashMap(), waiter, false);
        assertNotNull(waiter.waitForResult());
    }

    /** Scheduled jobs: one job once, one every second twice */
    public void testScheduledJobs() throws Exception {
        // One single job run as a user login, plus a SECONDLY job with interval 1 and count 2,
        // gives 1 + 2 = 3 finished jobs for this loader.
        ServiceScheduler.scheduleOnce(dispatcher, UtilMisc.toMap("yourName", "Once"), "testScv", new UserLogin("P1", "Mike"));
        ServiceScheduler.schedule(dispatcher, new HashMap(), "testScv", null, UtilDateTime.nowMillis(), RecurrenceInfo.SECONDLY, 1, 2, 0);
        assertFinished(dispatcher.getName(), 3);
    }

    /** The standalone engine: a job scheduled into the database of a separately started engine */
    public void testStandaloneEngine() throws Exception {
        // Starts StartWorkflowEngine in a new JVM with the same class path, home and database URL,
        // passing its own loader name as the argument.
        ProcessBuilder builder = new ProcessBuilder(new String[] {new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-DresourceOneHome=" + HOME, "-D" + TransactionFactory.URL_PROPERTY + "=" + DB_URL, "-cp", System.getProperty("java.class.path"),
                "com.bralalio.starflow.engine.service.StartWorkflowEngine", "engine.test" + RUN});
        // Output goes to a log file, so the child never stalls writing to an unread pipe.
        builder.redirectErrorStream(true).redirectOutput(new File("target/start-engine.log"));
        Process engine = builder.start();
        try {
            // Scheduled from this JVM under the engine's loader name, so only the child's poller
            // should run it; DAILY with interval 1 and count 1 means a single run, due now.
            dispatcher.getJobManager().schedule("engine.test" + RUN, "testScv", new HashMap(), UtilDateTime.nowMillis(), RecurrenceInfo.DAILY, 1, 1);
            assertFinished("engine.test" + RUN, 1);
        } finally {
            // In finally, so a failed assertion does not leave the engine process running against
            // the database.
            engine.destroy();
        }
    }

    /** Waits up to 30 s for count jobs of the loader to run, and checks that there are no more. */
    private static void assertFinished(String loader, int count) throws Exception {
        // Polls every 500 ms for at most 60 rounds (30 s), each round on a fresh connection, and
        // stops early once count jobs are finished.
        List jobs = null;
        int finished = 0;
        for (int i = 0; i < 60 && finished < count; i++) {
            Thread.sleep(500);
            Connection conn = TransactionUtil.getConnection();
            try {
                JobSandboxDAO jobDAO = new JobSandboxDAO();
                jobDAO.setLoaderName(loader);
                DAOFactory fact = new DAOFactory(conn);
                fact.setDAO(jobDAO);
                jobs = fact.find(new JobSandboxVO());
            } finally {
                TransactionUtil.closeConnection(conn);
            }
            // Reset each round, so the count reflects the latest read rather than adding up across
            // rounds.
            finished = 0;
            for (Iterator j = jobs.iterator(); j.hasNext();) {
                JobSandboxVO job = (JobSandboxVO) j.next();
                // A job counts only once both its start and its finish time are set.
                if (job.getStartDateTime() != null && job.getFinishDateTime() != null) finished++;
            }
        }
        assertEquals(count, finished);
        // The job count must also equal count, so an extra recurrence or a leftover job of the
        // same loader fails the test.
        assertEquals(count, jobs.size());
    }
}
