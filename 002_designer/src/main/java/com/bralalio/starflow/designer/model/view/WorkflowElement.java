/*
 * Contract for diagram elements backed by a WfElement: lookup and update by id, a tooltip, and a
 * property dialog opened over a window.
 */
package com.bralalio.starflow.designer.model.view;

import com.bralalio.starflow.designer.model.wfmc.WfElement;

import org.eclipse.jface.window.Window;

public interface WorkflowElement {
	/**
	 * 获得当前element的 wfmc元素对象
	 */
	public WfElement getPropertyObject();

	public WfElement get(String id);

	public void set(String id, Object value);
	

	void showPropertyDialog(Window window, AbstractModel parentModel);

	public String getTooltip();

}
