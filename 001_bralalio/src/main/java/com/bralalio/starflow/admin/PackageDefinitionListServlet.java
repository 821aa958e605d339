/*
 * Handles the package definition list request: it saves the sf_monitor parameter in the session,
 * puts the package definitions from WmFactory into the request, and forwards to
 * PackageDefinitionList.jsp.
 */
package com.bralalio.starflow.admin;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PackageDefinitionListServlet extends ServletBase {
 public void performTask(HttpServletRequest req,HttpServletResponse res)throws ServletException {  	
   try{ 
   	  String monitor = req.getParameter("sf_monitor");
	  // A missing parameter stores null, which under the servlet API removes any sf_monitor value
	  // left by an earlier request.
	  req.getSession().setAttribute("sf_monitor",monitor);
      List packageList = WmFactory.getPackageDefinitions();
      req.setAttribute("packageDefinitions", packageList);     
      this.forward(req, res,"/application/workflow/PackageDefinitionList.jsp");
   }
   catch(WmException e)
   {
   	 Debug.error(e);  	 
   	 throw new ServletException(e);
   }
   catch(ServletException exp)
    {
      Debug.error(exp);
      // Rethrown as is, so a ServletException from forward is not wrapped a second time.
      throw exp;
    }catch(IOException e)
    {
      Debug.error(e);
      throw new ServletException(e);
    } 	
 }
}
