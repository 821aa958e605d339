/*
 * Saves one delegant's delegation. The repeated delegateRelation parameters become the list of
 * delegatee ids, and that list goes with the from and to dates parsed by UtilDateTime to
 * setDelegatees, under the process id or "_NA_" for the whole package. The servlet then forwards
 * to DelegateMappingListServlet with the package and process parameters, where a null processId
 * arrives as the text "null" and counts as no process.
 */
package com.bralalio.starflow.admin.delegate.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.starflow.sdk.WmDelegateManager;
import com.bralalio.starflow.sdk.WmFactory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DelegateServlet extends ServletBase {
 public void performTask(HttpServletRequest req,HttpServletResponse res)throws ServletException { 
 	try{	

	    //获取PackageId
	    String packageId = req.getParameter("packageId");
	    String packageVersion = req.getParameter("packageVersion");
	    String processId = req.getParameter("processId");
	    String processVersion = req.getParameter("processVersion");
	    
	    //得到参数
	    String delegantUuid = req.getParameter("delegantUuid");
	    
	    String strFromDate = req.getParameter("fromDate");
		
		String strToDate = req.getParameter("toDate");

	    //获取委托关系, 多行数,为 String[], 由getParameterValues获取
	    String[] strDelegateeUuids = req.getParameterValues("delegateRelation");
		Timestamp fromDate = UtilDateTime.toTimestamp(strFromDate);
		Timestamp toDate = UtilDateTime.toTimestampAdjustTime(strToDate);

	    // Example: an absent processId or one equal to "null" gives the key "_NA_", and a request
	    // with no delegateRelation values still calls setDelegatees, with an empty list.
	    List delegateeUuids = new ArrayList();
	    //指定流程时按流程保存委托, 否则为整个包
	    String delegateProcessId = processId != null && !processId.equals("null") ? processId : "_NA_";
	    
	    //获取WmFactory
	    WmFactory factory = WmFactory.getInstance(packageId,packageVersion);
	    //获取WmDelegateManager
	    WmDelegateManager delegateManager = factory.getDelegateManager() ;
	    
	    // getParameterValues returns null, not an empty array, when the parameter is absent, hence
	    // this check.
	    if (strDelegateeUuids != null){
			//设置选中的被委托人
	    	for (int i=0; i<strDelegateeUuids.length; i++){
	    		delegateeUuids.add(strDelegateeUuids[i]);
	    	}
	    	
	    	delegateManager.setDelegatees(delegateProcessId, delegantUuid, delegateeUuids, fromDate, toDate);	    		
	    }else{
	    	//未选择被委托人时设置为空列表
	    	delegateManager.setDelegatees(delegateProcessId, delegantUuid, Collections.EMPTY_LIST, fromDate, toDate);	    			    		
	    }
	    
	     //转到委托关系列表
	     this.forward(req,res,"/servlet/DelegateMappingListServlet?packageId="+packageId+"&packageVersion="+packageVersion+"&processId="+processId+"&processVersion="+processVersion);
 	}catch(Exception e){
 		// Any exception, from date parsing through the save and the forward, is logged and wrapped
 		// together with its message.
 		Debug.error(e);
 		throw new ServletException(e.getMessage(), e);
 	}
 }
}
