/* Stand-in for the maker's com.bralalio.j2ee.servlet.ServletBase: the base of the web servlets. */
package com.bralalio.j2ee.servlet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;

import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;
import javax.sql.DataSource;

/**
 * GET and POST both go to performTask, with the request read as UTF-8 unless it names its own
 * encoding.
 */
public abstract class ServletBase extends HttpServlet {

    protected abstract void performTask(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        if (request.getCharacterEncoding() == null) {
            request.setCharacterEncoding("UTF-8");
        }
        performTask(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    /** Forwards within the web app; a leading context path is dropped. */
    protected void forward(HttpServletRequest request, HttpServletResponse response, String url)
            throws ServletException, IOException {
        String ctx = request.getContextPath();
        if (ctx.length() > 0 && url.startsWith(ctx + "/")) {
            url = url.substring(ctx.length());
        }
        request.getRequestDispatcher(url).forward(request, response);
    }

    /** A connection from the DataSource bound under the JNDI name; the caller closes it. */
    protected Connection getConnection(String jndiName) throws Exception {
        return ((DataSource) new InitialContext().lookup(jndiName)).getConnection();
    }

    /** Saves the uploaded file of the multipart field to a temporary file and returns its path. */
    protected String getUploadFileFullName(HttpServletRequest request, String fieldName) throws Exception {
        Part part = request.getPart(fieldName);
        if (part == null) {
            throw new ServletException("No uploaded file in field " + fieldName);
        }
        File file = File.createTempFile("upload", null);
        file.deleteOnExit();
        InputStream in = part.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return file.getAbsolutePath();
    }
}
