/*
 * Startup servlet whose init only initializes the transaction factory; unlike
 * ServiceStartupServlet, it builds no dispatcher and does not start the workflow SDK.
 */
package com.bralalio.resourceone.service.servlet;

import com.bralalio.resourceone.service.transaction.TransactionFactory;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class AdminServiceStartupServlet extends HttpServlet {

    private final static String module = AdminServiceStartupServlet.class.getName();

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        TransactionFactory.init();
    }

    public void destroy() {
        super.destroy();
    }

}
