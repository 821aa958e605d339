package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.admin.monitor.GraphTemplate;
import com.bralalio.starflow.admin.monitor.ProcessStatusGraph;
import com.bralalio.starflow.sdk.WmException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 流程实例的状态图: activities coloured by their state, passed transitions in the passed colour.
 * Parameters packageId, packageVersion, workEffortId (the process instance) and format: svg (the
 * default), jpeg, png or tiff, in the order of the Theme's file formats.
 */
public class ProcessStatusGraphServlet extends ServletBase {
    public static final String module = ProcessStatusGraphServlet.class.getName();

    private static final List FORMATS = Arrays.asList(new String[] {"svg", "jpeg", "png", "tiff"});
    private static final String[] CONTENT_TYPES = {"image/svg+xml", "image/jpeg", "image/png", "image/tiff"};

    protected void performTask(HttpServletRequest request,
                               HttpServletResponse response) throws ServletException,
            IOException {
        String packageId = request.getParameter("packageId");
        String packageVersion = request.getParameter("packageVersion");
        String workEffortId = request.getParameter("workEffortId");
        int format = Math.max(0, FORMATS.indexOf(request.getParameter("format")));
        try {
            ProcessStatusGraph graph = new ProcessStatusGraph(packageId, packageVersion, workEffortId);
            graph.getTheme().setFileFormat(format + 1);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // GraphTemplate keeps the graph being drawn in static fields: one drawing at a time
            synchronized (GraphTemplate.class) {
                graph.createGraph(out);
            }
            response.setContentType(CONTENT_TYPES[format]);
            response.setContentLength(out.size());
            out.writeTo(response.getOutputStream());
        } catch (WmException e) {
            Debug.error(e, "Failed to draw the status graph of " + workEffortId, module);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        }
    }
}
