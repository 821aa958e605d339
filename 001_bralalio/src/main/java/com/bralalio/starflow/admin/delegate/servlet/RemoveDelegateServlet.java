/*
 * Removes delegation bindings from the package's WmDelegateManager, either those of one process
 * when processId is given or all of them otherwise. It then forwards to the process definition
 * list or to the package definition list page.
 */
package com.bralalio.starflow.admin.delegate.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmDelegateManager;
import com.bralalio.starflow.sdk.WmFactory;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RemoveDelegateServlet extends ServletBase {
 public void performTask(HttpServletRequest req,HttpServletResponse res)throws ServletException {  	
 	try{
	    String packageId = req.getParameter("packageId");
	    String packageVersion = req.getParameter("packageVersion");
	    String processId = req.getParameter("processId");
	    //获取WmFactory
	    WmFactory factory = WmFactory.getInstance(packageId,packageVersion);
	    //获取WmDelegateManager
	    WmDelegateManager delegateManager = factory.getDelegateManager() ;	    
	    
	    // The text "null" is treated like a missing processId, the same rule the other delegate
	    // servlets use.
	    if (processId != null && !processId.equals("null")){
	    	//清除参数中指定流程的所有绑定
	    	delegateManager.removeDelegatees(processId, true);
	    	
		     // Only the package parameters are passed on, so the process list page opens again for
		     // the same package.
		     this.forward(req,res,"/application/workflow/delegate/ProcessDefinitionList.jsp?packageId="+packageId+"&packageVersion="+packageVersion);
	    }else{
	    	//清除所有绑定
			delegateManager.removeDelegatees(true); 
			
		     this.forward(req,res,"/application/workflow/delegate/PackageDefinitionList.jsp");
	    }	    
	    
 	}catch(Exception e){
 		Debug.error(e);
 		throw new ServletException(e.getMessage(), e);
 	}
 }
}
