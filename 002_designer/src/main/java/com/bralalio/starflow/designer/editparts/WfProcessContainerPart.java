/*
 * Edit part for a process diagram's drawing surface: a freeform layer with a 5-pixel margin and an
 * XY layout. Its children are the container's activity models, and each child part sets its own
 * rectangle as the layout constraint.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.editpolicies.WfProcessLayoutEditPolicy;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.gef.EditPolicy;

public class WfProcessContainerPart extends EditPartWithListener 
{
	protected IFigure createFigure() 
	{
		Figure f = new FreeformLayer();
		f.setBorder(new MarginBorder(5));
		f.setLayoutManager(new XYLayout());
		return f;
	}

	protected void createEditPolicies() 
	{
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new WfProcessLayoutEditPolicy());
	}

	public void propertyChange(PropertyChangeEvent evt) 
	{
		String prop = evt.getPropertyName();
        // Only "WfWorkflowActivity" events are handled; they rebuild the child parts from
        // getWfactivitymodels.
        if (prop.equals("WfWorkflowActivity"))
        {
			refreshChildren();
		}
	}

	protected List getModelChildren() 
	{
		return ((WfProcessContainer) getModel()).getWfactivitymodels();
	}
}
