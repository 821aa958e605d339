/*
 * Exercises the read side of the WmFactory singleton. Each test makes one or a few queries for
 * process definitions, process instances, activity instances, activity definitions or work items,
 * and prints what comes back. No result is checked. When a WmException is caught, its stack trace
 * is printed and fail() is called. The lists are raw, so each element is cast to the expected
 * type, and a failed cast or any other runtime exception is not handled by the catch.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.test.TestCaseBase;
import com.bralalio.starflow.sdk.WmActivityDefinition;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmTransitionDefinition;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.util.Iterator;
import java.util.List;

public class WmFactoryTest extends TestCaseBase {

	public void testGetProcessDefinitions() {
		try{
			// Walks every process definition, then its default start activity, then that
			// activity's outgoing transitions, printing each level in turn.
			List processDefinitions = WmFactory.getInstance().getProcessDefinitions();
			Iterator iter = processDefinitions.iterator();
			while(iter.hasNext()){
				WmProcessDefinition processDefinition = (WmProcessDefinition)iter.next();
				System.out.println(processDefinition);
				WmActivityDefinition activityDefinition = processDefinition.getDefaultStartActivityDefinition();
				System.out.println(activityDefinition);
				
				List transitionDefinitions = activityDefinition.getNextTransitionDefinitions();
				
				Iterator iterator = transitionDefinitions.iterator();
				// This inner loop prints every transition leaving the start activity before the
				// outer loop moves to the next process definition.
				while(iterator.hasNext()){
					WmTransitionDefinition transitionDefinition = (WmTransitionDefinition)iterator.next();
					System.out.println(transitionDefinition);
				}
			}
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetProcessDefinitionStringString() {
		try{
			// Looks a definition up by name and version; the next test uses the overload that
			// takes only the name.
			WmProcessDefinition processDefinition = WmFactory.getInstance().getProcessDefinition("TestWorkflow","1.0");
			System.out.println(processDefinition);
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetProcessDefinitionString() {
		try{
			WmProcessDefinition processDefinition = WmFactory.getInstance().getProcessDefinition("TestWorkflow");
			System.out.println(processDefinition);
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetProcessInstances() {
		try{
			List processInstances = WmFactory.getInstance().getProcessInstances("TestWorkflow","1.0");
			Iterator iter = processInstances.iterator();
			while(iter.hasNext()){
				WmProcessInstance processInstance = (WmProcessInstance)iter.next();
				System.out.println(processInstance);
			}
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetProcessInstance() {
		try{
			WmProcessInstance processInstance = WmFactory.getInstance().getProcessInstance("TestWorkflow");
			System.out.println(processInstance);
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetActivityInstances() {
		try{
			// Instances are selected by process name, version and, as the third argument, an
			// activity id.
			List activityInstances = WmFactory.getInstance().getActivityInstances("TestWorkflow","1.0","approve_order");
			Iterator iter = activityInstances.iterator();
			while(iter.hasNext()){
				WmActivityInstance activityInstance = (WmActivityInstance)iter.next();
				System.out.println(activityInstance);
			}
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetActivityInstance() {
		try{
			WmActivityInstance activityInstance = WmFactory.getInstance().getActivityInstance("");
			System.out.println(activityInstance);
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetActivityDefinitions() {
		try{
			List activityDefinitions = WmFactory.getInstance().getActivityDefinitions("TestWorkflow");
			Iterator iter = activityDefinitions.iterator();
			while(iter.hasNext()){
				WmActivityDefinition activityDefinition = (WmActivityDefinition)iter.next();
				System.out.println(activityDefinition);
			}
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}
	
	public void testGetWorkItems() {
		try{
			List workItems = WmFactory.getInstance().getWorkItems("","");
			Iterator iter = workItems.iterator();
			while(iter.hasNext()){
				WmWorkItem workItem = (WmWorkItem)iter.next();
				System.out.println(workItem);
			}
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
	}

	/**
	 * Adds no setup of its own and only calls through to TestCaseBase.setUp.
	 */
	protected void setUp() throws Exception{
		super.setUp();
	}
	
}
