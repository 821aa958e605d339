/*
 * Shared JUnit base for the service tests. A static block loads JDBC settings from the DataSource
 * resource bundle and registers the driver, and getConnection opens connections from those
 * settings. getDispatcher lazily builds one TestCaseDispatcher, held in a static field and shared
 * by every test. setUp initializes the workflow factory with that dispatcher before each test.
 * Helpers supply a fixed user login and a sleep that gives scheduled jobs time to run.
 */
package com.bralalio.resourceone.service.test;

import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import junit.framework.TestCase;

public class TestCaseBase extends TestCase {

    public static String module = TestCaseBase.class.getName();

    private static String url;
    private static String user;
    private static String password;

    /** 服务调度器 */
    private static LocalDispatcher dispatcher;

    /** 默认是1分钟 */
    protected long sleepMillis = 60 * 1000;

    static {
        // A missing bundle or key throws here, and a missing driver class reaches fail. Either
        // way, class initialization fails and no subclass test can run.
        ResourceBundle rb = ResourceBundle
                .getBundle("com.bralalio.resourceone.service.test.DataSource");
        url = rb.getString("url");
        user = rb.getString("user");
        password = rb.getString("password");
        try {
            // Loading the driver class lets DriverManager find the driver when getConnection is
            // called.
            Class.forName(rb.getString("jdbc.driver"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            fail();
        }
    }

    public TestCaseBase() {
        super();
    }

    public TestCaseBase(String arg0) {
        super(arg0);
    }

    protected void setUp() throws Exception {
        super.setUp();
        System.setProperty("resourceOneHome", "d:/temp");
        // Runs before each test and passes a null package version.
        WmFactory.init(getDispatcher(), "cn.gov.cnao.docmanage", null);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public static Connection getConnection() {
        Connection conn = null;
        try {
            // Each call opens a new connection, which the caller releases through closeConnection.
            conn = DriverManager.getConnection(url, user, password);
        } catch (SQLException e) {
            e.printStackTrace();
            fail();
        }
        return conn;
    }

    protected LocalDispatcher getDispatcher() {
        if (dispatcher == null) {
            synchronized (TestCaseBase.class) {
                // The check is repeated inside the lock on the class, so a thread that waited for
                // the lock reuses the dispatcher that another thread just built.
                if (dispatcher == null) {
                    Collection readers = new ArrayList();
                    // The dispatcher is named "sfeee.test" and gets an empty reader list.
                    dispatcher = new TestCaseDispatcher("sfeee.test", readers);
                    if (dispatcher == null) {
                        Debug.error("Dispatcher could not be initialized.", module);
                    }
                }
            }
        }
        return dispatcher;
    }

    protected DispatchContext getDispatchContext() {
        return getDispatcher().getDispatchContext();
    }

    /**
     * 模拟用户登录
     */
    protected UserLogin getUserLogin() {
        UserLogin userLogin = new UserLogin();
        userLogin.setUserName("Mike");
        userLogin.setUserUuid("Person111");
        return userLogin;
    }

    protected void simulateServerRunning() {
        try {
            Thread.sleep(sleepMillis);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fail();
        }
    }

    /**
     * Uses the given duration for this call instead of the sleepMillis field.
     */
    protected void simulateServerRunning(long sleepMillis) {
        try {
            Thread.sleep(sleepMillis);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fail();
        }
    }

    /**
     * 关闭传入的 <code>Connection</code>
     * 
     * @param conn
     *            Connection
     */
    public static void closeConnection(Connection conn) {
        try {
            // A null or already closed connection is left alone.
            if (conn != null && !conn.isClosed()) conn.close();
        } catch (SQLException e) {
            Debug.error(e, "Can not close Connection:" + conn, module);
        }
    }

}
