/*
 * Lists job sandbox records for a JSP page. Inside a transaction it queries them through a DAO
 * ordered by startDateTime, stores the result as the request attribute "jobs" and forwards to
 * JobList.jsp.
 */
package com.bralalio.resourceone.service.servlet;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.db.dao.JobSandboxDAO;
import com.bralalio.resourceone.service.db.model.JobSandboxVO;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;

import java.io.IOException;
import java.sql.Connection;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JobListServlet extends ServletBase {

    protected void performTask(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException {
        List jobs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            // begin reports whether this call started the transaction. The same flag goes to
            // commit and rollback, so they only act on a transaction that this method began.
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);

            JobSandboxDAO jobSandboxDAO = new JobSandboxDAO();
            jobSandboxDAO.addOrderBy("startDateTime", false);
            fact.setDAO(jobSandboxDAO);
            jobs = fact.find(new JobSandboxVO());
            TransactionUtil.commit(beganTransaction);

        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            e.printStackTrace();
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            e.printStackTrace();
        } finally {
            // The connection is closed on both success and failure.
            TransactionUtil.closeConnection(conn);
        }

        // After a DAO or transaction failure, jobs is still null, so the page receives an empty
        // list instead of null.
        request.setAttribute("jobs", jobs != null ? jobs : Collections.EMPTY_LIST);
        forward(request, response, request.getContextPath() + "/application/service/JobList.jsp");
    }

}
