/*
 * Sets up the service runtime when the web application starts. init first initializes the
 * transaction factory, then obtains or builds the dispatcher, then starts the workflow SDK with
 * that dispatcher. The dispatcher is kept in the servlet context under "dispatcher", where
 * ScheduleJobServlet reads it. destroy deregisters it.
 */
package com.bralalio.resourceone.service.servlet;

import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.WebAppDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class ServiceStartupServlet extends HttpServlet {

    private final static String module = ServiceStartupServlet.class.getName();

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        TransactionFactory.init();
        LocalDispatcher localDispatcher = getDispatcher();
        initSDK(localDispatcher);
    }

    public void destroy() {
        super.destroy();
        // If the context attribute is gone at this point, getDispatcher builds a new dispatcher
        // just so it can be deregistered.
        getDispatcher().deregister();
    }

    /**
     * 取得dispatcher
     * 
     * @return dispatcher
     */
    private LocalDispatcher getDispatcher() {
        LocalDispatcher dispatcher = (LocalDispatcher) getServletContext().getAttribute(
                "dispatcher");
        // A dispatcher is built only when none is stored yet, so init and destroy share one
        // instance.
        if (dispatcher == null) {
            Collection readers = null;
            String readerFiles = getInitParameter("serviceReaderUrls");
            Debug.debug("Customized services defined in web.xml : " + readerFiles);
            if (readerFiles != null) {
                readers = new ArrayList();
                // serviceReaderUrls holds context-relative paths separated by semicolons. For
                // example, "a.xml;b.xml" yields two names, and each is resolved through
                // getResource.
                List readerList = UtilString.split(readerFiles, ";");
                for (Iterator i = readerList.iterator(); i.hasNext();) {
                    try {
                        String name = (String) i.next();
                        URL readerURL = this.getServletContext().getResource(name);
                        // Paths that resolve to no resource are skipped. If the parameter is
                        // absent, readers stays null.
                        if (readerURL != null) readers.add(readerURL);
                    } catch (NullPointerException npe) {
                        Debug.info(npe, "Null pointer exception thrown.", module);
                    } catch (MalformedURLException e) {
                        Debug.error(e, "Cannot get URL from String.", module);
                    }
                }
            }
            String dispatcherName = getInitParameter("localDispatcherName");
            if (dispatcherName == null) {
                // A missing name is only logged, and the dispatcher is still built with a null
                // name.
                Debug.error("No localDispatcherName specified in the web.xml file.", module);
            }

            dispatcher = new WebAppDispatcher(dispatcherName, readers);
            this.getServletContext().setAttribute("dispatcher", dispatcher);
            if (dispatcher == null) {
                Debug.error("Dispatcher could not be initialized.", module);
            }
        }
        return dispatcher;
    }

    private void initSDK(LocalDispatcher localDispatcher) {
        try {
            // A WmException is logged and swallowed, so the servlet still starts without the
            // workflow SDK.
            WmFactory.init(localDispatcher, getInitParameter("workflowPackageId"),
                    getInitParameter("workflowPackageVersion"));
        } catch (WmException e) {
            Debug.error(e, "Failed to init WmFactory.", module);
        }
    }

}
