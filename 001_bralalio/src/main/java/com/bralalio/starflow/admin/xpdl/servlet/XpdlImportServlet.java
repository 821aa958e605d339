/*
 * Handles an XPDL upload. The base servlet resolves the path of the uploaded "configfile", and
 * that path is turned into a file URL and passed with two checkbox flags to
 * XpdlParser.parseAndStore on a fresh connection. Success and any exception both end in a redirect
 * to the same result page, differing only in the success parameter. The connection is closed in
 * every case.
 */
package com.bralalio.starflow.admin.xpdl.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.admin.xpdl.XpdlParser;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class XpdlImportServlet extends ServletBase {

  protected void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    Connection conn = null;
    try {
      conn = TransactionUtil.getConnection();
      String location = this.getUploadFileFullName(request, "configfile");
      String overwriteStr = request.getParameter("overwrite");
      String removeWorkEffortStr = request.getParameter("removeWorkEffort");
      // Only the value "on", in any letter case, sets a flag. An absent parameter is null, and
      // equalsIgnoreCase returns false for it.
      boolean overwrite = "on".equalsIgnoreCase(overwriteStr) ? true : false;
      boolean removeWorkEffort = "on".equalsIgnoreCase(removeWorkEffortStr) ? true : false;
      // The flags are passed in the same order as the parameters they come from: overwrite first,
      // then removeWorkEffort.
      XpdlParser.parseAndStore(conn, new File(location).toURL(), overwrite,  removeWorkEffort);
      response.sendRedirect(new StringBuffer().append(request.getContextPath()).append("/application/workflow/xpdl/XpdlImportResult.jsp?success=Ok").toString());
    } catch (Exception e) {
      Debug.error(e);
      response.sendRedirect(new StringBuffer().append(request.getContextPath()).append("/application/workflow/xpdl/XpdlImportResult.jsp?success=No").toString());
    } finally {
      TransactionUtil.closeConnection(conn);
    }
  }

}
