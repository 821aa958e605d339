/*
 * Schedules a stored job that runs a service for a local dispatcher. The HTTP variant puts every
 * non-timing request parameter into the context and parses the timing parameters with defaults. It
 * then calls the map variant and writes a plain-text confirmation. Every path ends in the map
 * variant, which copies the context, adds the user and passes the dispatcher's name to the
 * JobManager.
 */
package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.calendar.RecurrenceInfo;
import com.bralalio.resourceone.service.job.JobException;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Schedules persisted service jobs of a local dispatcher; the user goes into the context as
 * __userLogin.
 */
public class ServiceScheduler {

    /**
     * These names only steer the timing, and the request overload keeps them out of the service
     * context.
     */
    private static final List TIMING_PARAMS = Arrays.asList(new String[] {"serviceName", "serviceTime", "serviceEndTime", "serviceFrequency", "serviceInterval", "serviceCount"});

    /**
     * Schedules the service of the request parameter serviceName. serviceTime (yyyy-MM-dd HH:mm:ss,
     * default now), serviceFrequency (SECONDLY ... YEARLY; without it the job runs once),
     * serviceInterval (default 1), serviceCount (default no limit) and serviceEndTime set when it
     * runs; every other parameter goes into its context.
     */
    public static void schedule(LocalDispatcher dispatcher, HttpServletRequest request, HttpServletResponse response, UserLogin userLogin) throws GenericServiceException, IOException {
        String serviceName = request.getParameter("serviceName");
        // serviceName is the only parameter that is required.
        if (serviceName == null) throw new GenericServiceException("No serviceName given");
        Map context = new HashMap();
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            // getParameter yields only the first value of a parameter that has several.
            if (!TIMING_PARAMS.contains(name)) context.put(name, request.getParameter(name));
        }
        // A null result is treated as absent: start becomes now, and the end becomes 0 (no end).
        Timestamp start = UtilDateTime.toTimestamp(request.getParameter("serviceTime"));
        Timestamp end = UtilDateTime.toTimestamp(request.getParameter("serviceEndTime"));
        String frequency = request.getParameter("serviceFrequency");
        int interval = UtilMisc.toInteger(request.getParameter("serviceInterval"), new Integer(1)).intValue();
        // Without serviceFrequency the job is DAILY with count 1 and so runs once. With a
        // frequency, the count defaults to -1, meaning no limit.
        int count = UtilMisc.toInteger(request.getParameter("serviceCount"), new Integer(frequency != null ? -1 : 1)).intValue();
        schedule(dispatcher, context, serviceName, userLogin, start != null ? start.getTime() : UtilDateTime.nowMillis(),
                frequency != null ? RecurrenceInfo.toFrequency(frequency) : RecurrenceInfo.DAILY, interval, count, end != null ? end.getTime() : 0);
        response.setContentType("text/plain");
        // Written only after scheduling succeeded, because a failure throws first.
        response.getWriter().println("Scheduled " + serviceName);
    }

    /** Schedules the service to run once, now. */
    public static void scheduleOnce(LocalDispatcher dispatcher, Map context, String serviceName, UserLogin userLogin) throws GenericServiceException {
        // With a count of 1 only the start matters, so DAILY and interval 1 are never used to
        // compute another run.
        schedule(dispatcher, context, serviceName, userLogin, UtilDateTime.nowMillis(), RecurrenceInfo.DAILY, 1, 1, 0);
    }

    public static void schedule(LocalDispatcher dispatcher, Map context, String serviceName, UserLogin userLogin,
                                long startTime, int frequency, int interval, int count, long endTime) throws GenericServiceException {
        // A copy, so adding __userLogin leaves the caller's map unchanged.
        Map serviceContext = new HashMap(context);
        // Without a user, no __userLogin key is added.
        if (userLogin != null) serviceContext.put("__userLogin", userLogin);
        try {
            // The dispatcher name goes to the job manager with the job.
            dispatcher.getJobManager().schedule(dispatcher.getName(), serviceName, serviceContext, startTime, frequency, interval, count, endTime);
        } catch (JobException e) {
            throw new GenericServiceException("Cannot schedule service " + serviceName, e);
        }
    }
}
