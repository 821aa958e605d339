/*
 * Activity model that also holds the WfProcessModel of the process it refers to and the matching
 * WfSubFlow element; both are plain references, set and read without events.
 */
package com.bralalio.starflow.designer.model.view;

import com.bralalio.starflow.designer.model.wfmc.element.WfSubFlow;

public class WfSubflowActivityModel extends WfActivityModel{

	private WfProcessModel reWfprocessmodel;		//在画布中的子流程节点引用的子流程对应的图形化模型对象
	private WfSubFlow wfsubflow ;
	
	public WfSubflowActivityModel(){
		
	}

	public WfProcessModel getReWfprocessmodel() {
		return reWfprocessmodel;
	}

	public void setReWfprocessmodel(WfProcessModel reWfprocessmodel) {
		this.reWfprocessmodel = reWfprocessmodel;
	}

	public WfSubFlow getWfsubflow() {
		return wfsubflow;
	}

	public void setWfsubflow(WfSubFlow wfsubflow) {
		this.wfsubflow = wfsubflow;
	}
}
