/*
 * Lists the persons of an organization for delegation. When sel equals "Ok" it forwards that list
 * to the selection page; otherwise it asks the package's WmDelegateManager for each person's valid
 * delegatees, scoped to the process when one is given. It then forwards a map from resource id to
 * delegatee list to the mapping page, with the request parameters repeated in the query string.
 */
package com.bralalio.starflow.admin.delegate.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.engine.ResourceUtil;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.sdk.WmDelegateManager;
import com.bralalio.starflow.sdk.WmFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DelegateMappingListServlet extends ServletBase {
 public void performTask(HttpServletRequest req,HttpServletResponse res)throws ServletException {  	
 	try{
	    String packageId = req.getParameter("packageId");
	    String packageVersion = req.getParameter("packageVersion");
	    String processId = req.getParameter("processId");
	    String processVersion = req.getParameter("processVersion");
	    
	    String orgid = req.getParameter("orgid");
	    String sel=req.getParameter("sel");
	    List delegantList=ResourceUtil.getOrgPersons(orgid);
	    req.setAttribute("delegantList",delegantList);
	    
	    // "Ok".equals keeps a missing sel parameter from throwing and sends that case to the
	    // mapping branch.
	    if ("Ok".equals(sel)) {
	     this.forward(req,res,"/application/workflow/delegate/DelegateSelectList.jsp?pid="+req.getParameter("pid")); 
	    }
	    else {

		    //得到WfResource列表 getOrgPersons
		    Map delegants=new HashMap();//每个委托人对应的有效被委托人列表
		    Iterator iter = delegantList.iterator();

		    //获取WmFactory
		    WmFactory factory = WmFactory.getInstance(packageId,packageVersion);
		    //获取WmDelegateManager
		    WmDelegateManager delegateManager = factory.getDelegateManager() ;
			while(iter.hasNext()){
				WfResource delegant=(WfResource)iter.next();
				String delegantUuid=delegant.getResourceId();
				// The literal "null" counts as no process because callers such as DelegateServlet
				// build this request's query string by concatenating a processId that may be null.
				if(processId!=null&&!processId.equals("null")){
				    List delegateeList = delegateManager.getValidDelegatees(processId,delegantUuid);
				    // Keyed by resource id, so a person listed twice keeps only the last lookup.
				    delegants.put(delegantUuid,delegateeList);
				}else{
				    List delegateeList = delegateManager.getValidDelegatees(delegantUuid);
				    delegants.put(delegantUuid,delegateeList);
				}
			} 
			
			//设置参数
			req.setAttribute("delegants",delegants);
			
			//转发请求
			this.forward(req,res,"/application/workflow/delegate/DelegateMappingList.jsp?packageId="+packageId+"&packageVersion="+packageVersion+"&processId="+processId+"&processVersion="+processVersion+"&orgid="+orgid);
	     }
	 }catch(Exception e){
	 	// Any failure, including one from the delegate manager, is logged and rethrown wrapped
	 	// together with its message.
	 	Debug.error(e);
	 	throw new ServletException(e.getMessage(), e);
	 }
 }
}
