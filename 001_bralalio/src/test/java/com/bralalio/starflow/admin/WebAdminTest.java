/*
 * Drives the workflow administration web application over real HTTP requests and checks the
 * returned pages, downloads and images, using the workflow factory directly to create the
 * instances those pages show. setUp starts one embedded Jetty per JVM, records its base URL in a
 * static field and uploads the sample package; every test then builds URLs from that base. The
 * start and item helpers create a uniquely named process instance and poll for a party's accepted
 * work item, so tests can find their own data among instances left by earlier tests in the shared
 * in-memory database. The get, post and bytes helpers read whole responses as UTF-8 text or raw
 * bytes.
 */
package com.bralalio.starflow.admin;

import com.bralalio.starflow.admin.monitor.GraphTemplate;
import com.bralalio.starflow.admin.monitor.graph.Block;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The administration's pages and the service job pages over HTTP: the web application (target/webapp,
 * as the build copies it) in an embedded Jetty, as jetty:run starts it, on an in-memory database
 * with the sample package.
 */
public class WebAdminTest extends TestCase {

    /**
     * Query string naming the sample package; PROC extends it with the process, and tests append
     * instance and item parameters to these.
     */
    private static final String PKG = "packageId=cn.gov.tobacco.docmanage&packageVersion=1.0.1";
    private static final String PROC = PKG + "&processId=DispatchManage&processVersion=1.0";
    private static final String DRAFTER = "323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6";
    private static final String DRAFTER2 = "323e274c-f76fd6ea8c-fb7bf43fd4793156b1c53297a6a8a3b6";
    private static final String LEADER = "6";
    private static final String AUDITOR = "5";
    private static final String SAMPLE = "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml";

    /**
     * Static, because JUnit 3 creates a new test object for each test method; an instance field
     * would restart the server for every test.
     */
    private static String base;

    protected void setUp() throws Exception {
        // Only the first test's setUp starts the server and imports the package; later calls reuse
        // the running server.
        if (base != null) return;
        // The properties are set before the server starts, so the web application picks up the
        // in-memory H2 database in DB2 mode when it initialises.
        System.setProperty("starflow.jdbc.url", "jdbc:h2:mem:webadmin;MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE");
        System.setProperty("resourceOneHome", new File("target/resourceone-home").getAbsolutePath());
        System.setProperty("java.awt.headless", "true");
        // Port 0 asks the OS for a free port; the real port is read back from the connector to
        // build the base URL.
        Server server = new Server(0);
        WebAppContext webapp = new WebAppContext("target/webapp", "/starflow");
        // Besides the usual web.xml handling, this list enables the plus and annotation
        // configurations (environment entries and annotation scanning) for the web application.
        webapp.setConfigurationClasses(new String[] {"org.eclipse.jetty.webapp.WebInfConfiguration",
                "org.eclipse.jetty.webapp.WebXmlConfiguration", "org.eclipse.jetty.webapp.MetaInfConfiguration",
                "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration",
                "org.eclipse.jetty.annotations.AnnotationConfiguration", "org.eclipse.jetty.webapp.JettyWebXmlConfiguration"});
        server.setHandler(webapp);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/starflow";
        // The import servlet answers with a redirect whose target ends in success=Ok when the
        // package was stored.
        assertTrue(upload().endsWith("success=Ok"));
    }

    /** The uploaded sample package is listed. */
    public void testImportAndList() throws Exception {
        // Uploading again succeeds as well, because the form's overwrite field is on.
        assertTrue(upload().endsWith("success=Ok"));
        assertTrue(get("/servlet/PackageDefinitionListServlet").contains("<td>cn.gov.tobacco.docmanage</td><td>公文管理</td>"));
    }

    /** The export gives back the imported file. */
    public void testExport() throws Exception {
        byte[] exported = bytes(new URL(base + "/servlet/XpdlExportServlet?" + PKG).openStream());
        // The export must match the packaged sample file byte for byte, not just as equivalent
        // XML.
        assertTrue(Arrays.equals(bytes(getClass().getClassLoader().getResourceAsStream(SAMPLE)), exported));
        // an unknown package gets an error status, not an empty download
        HttpURLConnection unknown = (HttpURLConnection) new URL(base + "/servlet/XpdlExportServlet?packageId=none&packageVersion=1").openConnection();
        assertEquals(500, unknown.getResponseCode());
    }

    /** Processes with their counts, and a process's activities. */
    public void testProcessesAndActivities() throws Exception {
        start();
        // DOTALL lets the lazy .*? reach across lines from the DispatchManage cell to the first
        // two numeric cells of its row.
        Matcher row = Pattern.compile("<td>DispatchManage</td>.*?<td>(\\d+)</td><td>(\\d+)</td>", Pattern.DOTALL)
                .matcher(get("/servlet/ProcessDefinitionListServlet?" + PKG));
        assertTrue(row.find());
        // After start() the first count is at least 1, and the second must be no smaller than the
        // first.
        assertTrue(Integer.parseInt(row.group(1)) >= 1 && Integer.parseInt(row.group(2)) >= Integer.parseInt(row.group(1)));
        assertTrue(get("/servlet/ActivityDefinitionListServlet?" + PROC).contains("<td>P2P</td><td>拟稿</td>"));
    }

    /** The live instance, its activities and work items, its status graph. */
    public void testInstanceActivitiesAndGraph() throws Exception {
        WmWorkItem item = start();
        String id = item.getProcessInstance().getWorkEffortId();
        // Picking the transition to Approve before completing P2P routes the instance there;
        // item() then waits until the leader's Approve item exists.
        item.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        item.complete();
        item(LEADER, "Approve", item.getProcessInstance().getWorkEffortName());
        // The instance has not finished, so it must be listed under LIVE and not under DONE.
        assertTrue(get("/servlet/ProcessInstanceListServlet?" + PROC + "&condition=LIVE").contains(id));
        assertFalse(get("/servlet/ProcessInstanceListServlet?" + PROC + "&condition=DONE").contains(id));
        String page = get("/servlet/ActivityInstanceListServlet?" + PROC + "&parentWorkEffortId=" + id);
        assertTrue(page.contains("<td>Approve</td>") && page.contains("赵六") && page.contains("Call back"));
        // the passed transition P2P -> Approve is drawn in the theme's green
        String svg = get("/servlet/ProcessStatusGraphServlet?" + PKG + "&workEffortId=" + id);
        assertTrue(svg.contains("审批") && svg.contains("stroke=\"lime\""));
        // Asking for format=png must switch the response type from the SVG default to a PNG image.
        URLConnection png = new URL(base + "/servlet/ProcessStatusGraphServlet?" + PKG + "&workEffortId=" + id + "&format=png").openConnection();
        assertEquals("image/png", png.getContentType());
        // a template's block is a Block cell
        final Object[] block = new Object[1];
        new GraphTemplate() {
            protected void construct() {
                block[0] = addBlock("块", null);
            }
            protected void paint(java.awt.Graphics2D g2d) {
            }
        }.createGraph(new ByteArrayOutputStream());
        assertTrue(block[0] instanceof Block);
    }

    /** Deleting a process instance. */
    public void testDeleteInstance() throws Exception {
        String id = start().getProcessInstance().getWorkEffortId();
        // The list page returned after deletion must no longer show the instance, and the factory
        // must no longer find it.
        assertFalse(get("/servlet/DeleteProcessInstanceServlet?" + PROC + "&parentWorkEffortId=" + id).contains(id));
        assertNull(WmFactory.getInstance("cn.gov.tobacco.docmanage", "1.0.1").getProcessInstance(id));
    }

    /** Calling back the completed P2P item removes Approve and runs P2P again. */
    public void testCallBack() throws Exception {
        WmWorkItem item = start();
        String id = item.getProcessInstance().getWorkEffortId();
        item.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        item.complete();
        item(LEADER, "Approve", item.getProcessInstance().getWorkEffortName());
        // The call back is given the P2P activity instance's id, not the work item's, together
        // with the party whose item it was.
        String page = get("/servlet/CallBackWorkItemServlet?" + PROC + "&parentWorkEffortId=" + id
                + "&workEffortId=" + item.getActivityInstance().getWorkEffortId() + "&partyId=" + DRAFTER);
        assertFalse(page.contains("<td>Approve</td>"));
        // After the call back, P2P is live again and its page offers Special send instead of
        // listing Approve.
        assertTrue(page.contains("Special send"));
    }

    /** Special send of the P2P item to Forward, for the second drafter. */
    public void testSpecialSend() throws Exception {
        WmWorkItem item = start();
        String params = PROC + "&parentWorkEffortId=" + item.getProcessInstance().getWorkEffortId()
                + "&workEffortId=" + item.getActivityInstance().getWorkEffortId() + "&partyId=" + DRAFTER;
        // The next-step page must offer Forward, which the diagram does not reach straight from
        // P2P.
        assertTrue(get("/servlet/NextStepServlet?" + params).contains("value=\"Forward\""));
        // Completing with an explicit activity and participant sends the item to Forward for the
        // second drafter; item() then waits for that item to appear.
        post("/servlet/WorkItemCompleteServlet", params + "&activityId=Forward&participantId=" + DRAFTER2);
        item(DRAFTER2, "Forward", item.getProcessInstance().getWorkEffortName());
        String page = get("/servlet/ActivityInstanceListServlet?" + params);
        assertTrue(page.contains("<td>Forward</td>") && page.contains("测试用户二"));
    }

    /** Delegations: the org tree, saving a delegatee, removing the package's delegations. */
    public void testDelegation() throws Exception {
        // nodeUrl is itself a URL, so it is encoded to survive inside the query string.
        String tree = get("/servlet/DelegateOrgXmlTreeServlet?nodeUrl=" + URLEncoder.encode("/starflow/servlet/DelegateMappingListServlet", "UTF-8") + "&" + PKG);
        assertTrue(tree.contains("orgid=org-office\">办公室</a>"));
        // trees asked for at the same time each link to their own delegant
        final String[] wrong = new String[4];
        // Four threads each ask for a tree ten times, each with its own pid, to show the servlet
        // does not mix up concurrent requests.
        Thread[] threads = new Thread[wrong.length];
        for (int i = 0; i < threads.length; i++) {
            final String pid = "d" + i;
            final int n = i;
            threads[i] = new Thread() {
                public void run() {
                    try {
                        for (int k = 0; k < 10; k++)
                            if (!get("/servlet/DelegateOrgXmlTreeServlet?nodeUrl=x&" + PKG + "&pid=" + pid).contains("pid=" + pid + "&amp;")) wrong[n] = pid;
                    } catch (IOException e) {
                        // An I/O failure is recorded in the same slot, so it also fails the final
                        // check instead of being lost in the thread.
                        wrong[n] = e.toString();
                    }
                }
            };
            threads[i].start();
        }
        // join makes each thread's writes to wrong visible here before the check; all four slots
        // still null means no request failed or got another thread's pid.
        for (int i = 0; i < threads.length; i++) threads[i].join();
        assertEquals("[null, null, null, null]", Arrays.asList(wrong).toString());
        saveAndRemoveDelegatee(PKG, DRAFTER);
    }

    /** A delegatee saved from a process's page is listed there, and that page's Remove removes it. */
    public void testProcessDelegation() throws Exception {
        saveAndRemoveDelegatee(PROC, AUDITOR);
    }

    /** Saves the second drafter as the delegant's delegatee from the page, sees it listed, removes it there. */
    private void saveAndRemoveDelegatee(String params, String delegant) throws Exception {
        // java.sql.Date prints as yyyy-mm-dd, the form the servlet takes and the list shows; from
        // and to are both today, so the delegation is valid for one day.
        String today = new java.sql.Date(System.currentTimeMillis()).toString();
        String page = post("/servlet/DelegateServlet", params + "&orgid=org-office&delegantUuid=" + delegant
                + "&delegateRelation=" + DRAFTER2 + "&fromDate=" + today + "&toDate=" + today);
        // The saved delegatee is listed by name followed by its start date in brackets.
        assertTrue(page.contains("测试用户二 (" + today));
        get("/servlet/RemoveDelegateServlet?" + params);
        // Removing with the same params (package, or package and process) must clear the delegatee
        // from that scope's list.
        assertFalse(get("/servlet/DelegateMappingListServlet?" + params + "&orgid=org-office").contains("测试用户二 ("));
    }

    /** Scheduling a service job and listing the jobs. */
    public void testScheduleAndListJobs() throws Exception {
        // Extra form fields besides serviceName are passed on to the job; the reply starts with
        // "Scheduled" and the service name.
        assertTrue(post("/servlet/ScheduleJobServlet", "serviceName=helloWorld&yourName=Tester").startsWith("Scheduled helloWorld"));
        assertTrue(get("/servlet/JobListServlet").contains("<td>helloWorld</td>"));
    }

    /** Uploads the sample package over the import form; returns where it redirects. */
    private String upload() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/servlet/XpdlImportServlet").openConnection();
        // Redirects are not followed, so the Location header of the import's redirect can be read
        // and returned.
        c.setInstanceFollowRedirects(false);
        // Enabling output turns the request into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XPDL");
        OutputStream out = c.getOutputStream();
        // Multipart body by hand, using the boundary XPDL declared above: an overwrite field set
        // to on, then the file part named configfile holding the sample package.
        out.write(("--XPDL\r\nContent-Disposition: form-data; name=\"overwrite\"\r\n\r\non\r\n--XPDL\r\n"
                + "Content-Disposition: form-data; name=\"configfile\"; filename=\"sample.xml\"\r\n\r\n").getBytes("UTF-8"));
        out.write(bytes(getClass().getClassLoader().getResourceAsStream(SAMPLE)));
        out.write("\r\n--XPDL--\r\n".getBytes("UTF-8"));
        // Reading a header sends the request and waits for the response.
        return c.getHeaderField("Location");
    }

    private String get(String path) throws IOException {
        return new String(bytes(new URL(base + path).openStream()), "UTF-8");
    }

    private String post(String path, String form) throws IOException {
        URLConnection c = new URL(base + path).openConnection();
        c.setDoOutput(true);
        // The form is sent as is, so callers must pass an already URL-encoded query string.
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(bytes(c.getInputStream()), "UTF-8");
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until the stream ends (read returns -1), then closes the stream for the caller.
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Starts the sample process; returns the drafter's item on P2P. */
    private WmWorkItem start() throws Exception {
        // Test name plus current time gives each instance a unique name, which item() uses to tell
        // it apart from earlier tests' instances.
        String name = getName() + System.currentTimeMillis();
        WmProcessInstance process = WmFactory.getInstance("cn.gov.tobacco.docmanage", "1.0.1")
                .createProcessInstance("DispatchManage", name, DRAFTER, new HashMap());
        // P2P is assigned to the drafter before start, so its work item goes to that party.
        process.setDynamicAssignment("P2P", new WmParticipant(DRAFTER, "Human"));
        process.start();
        return item(DRAFTER, "P2P", name);
    }

    /** The accepted work item of the party on the activity of the named process, once it is there. */
    private WmWorkItem item(String partyId, String activityId, String processName) throws Exception {
        // Work items can appear after the call that creates them, so this polls 200 times at 50
        // ms, about ten seconds, before failing.
        for (int i = 0; i < 200; i++) {
            Iterator iter = WmFactory.getInstance("cn.gov.tobacco.docmanage", "1.0.1").getWorkItems(partyId, "CAL_ACCEPTED").iterator();
            while (iter.hasNext()) {
                WmWorkItem item = (WmWorkItem) iter.next();
                if (activityId.equals(item.getWorkflowActivityId())
                        && processName.equals(item.getProcessInstance().getWorkEffortName())) return item;
            }
            Thread.sleep(50);
        }
        // fail throws, so the return below is never reached.
        fail("No work item of " + partyId + " on " + activityId);
        return null;
    }
}
