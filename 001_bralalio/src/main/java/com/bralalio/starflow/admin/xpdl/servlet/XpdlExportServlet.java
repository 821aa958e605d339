/*
 * Streams a stored XPDL file back to the client. performTask reads the packageId and
 * packageVersion request parameters and sets them as the composite key on a WfXpdlFileDAO bound to
 * a DAOFactory. It loads the row through findByPrimaryKey and hands the row's content stream,
 * together with the package id, to DownloadResponse. The connection is closed in finally whether
 * or not the lookup succeeds.
 */
package com.bralalio.starflow.admin.xpdl.servlet;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.j2ee.servlet.download.DownloadResponse;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.admin.xpdl.dao.WfXpdlFileDAO;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class XpdlExportServlet extends ServletBase {

  protected void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    Connection conn = null;

    try {
      conn = TransactionUtil.getConnection();
      DAOFactory factory = new DAOFactory(conn);
      String packageId = request.getParameter("packageId");
      String packageVersion = request.getParameter("packageVersion");
      WfXpdlFileDAO fileDAO = new WfXpdlFileDAO();
      // The DAO is attached to the factory before its key is set. findByPrimaryKey returns the
      // loaded object, which replaces the local reference.
      factory.setDAO(fileDAO);
      fileDAO.setPackageId(packageId);
      fileDAO.setPackageVersion(packageVersion);
      fileDAO = (WfXpdlFileDAO) factory.findByPrimaryKey();
      DownloadResponse downloadResponse = new DownloadResponse(response);
      downloadResponse.downloadInputStream(fileDAO.getFileContent(), fileDAO.getPackageId());
    } catch (Exception e) {
      // Errors are logged and passed to the container, so the client receives an error response.
      Debug.error(e);
      throw new ServletException(e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

  }

}
