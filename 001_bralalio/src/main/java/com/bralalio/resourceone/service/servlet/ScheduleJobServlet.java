/*
 * Passes each GET or POST request to ServiceScheduler to schedule a job. It uses the dispatcher
 * that ServiceStartupServlet stores in the servlet context under "dispatcher".
 */
package com.bralalio.resourceone.service.servlet;

import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.ServiceScheduler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleJobServlet extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        // If the startup servlet has not stored a dispatcher, this attribute is null and the
        // scheduler receives null.
        LocalDispatcher dispatcher = (LocalDispatcher) getServletContext().getAttribute(
                "dispatcher");
        try {
            ServiceScheduler.schedule(dispatcher, request, response, null);
        } catch (GenericServiceException e) {
            // A failure is passed to the container so the client receives an error response.
            throw new ServletException(e);
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        // A POST request is handled exactly like a GET request.
        doGet(request, response);
    }

}
