/*
 * Edit part for a workflow process node on the package canvas. The figure is not built here but
 * taken from the WfProcessModel, and the node's bounds combine the model constraint's location
 * with that figure's current size. A "_constraint" event lays the node out again, and a "_text"
 * event updates the figure label and copies the name and the process ID into the tree entry.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.editpolicies.WfProcessEditPolicy;
import com.bralalio.starflow.designer.figures.WfProcessFigure;
import com.bralalio.starflow.designer.model.view.WfProcessModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;

public class WfProcessEditPart extends EditPartWithListener implements NodeEditPart
{
	protected IFigure createFigure() 
	{
		return ((WfProcessModel) getModel()).getFigure();
	}
	
	protected void createEditPolicies()
	{
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new WfProcessEditPolicy());
	}
	
	protected void refreshVisuals() 
	{
		Rectangle r = new Rectangle();
		r.setLocation(((WfProcessModel)getModel()).getConstraint().getLocation());
		// The size comes from the figure, so any size in the constraint is ignored.
		r.setSize(((WfProcessModel)getModel()).getFigure().getSize());

		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), r);
	}
	
	public void propertyChange(PropertyChangeEvent evt) 
	{
		String prop = evt.getPropertyName();
		// In the "_text" branch the label gets two leading newlines and a space before the name,
		// while activity labels get one newline.
		if (prop.equals("_constraint")) 
		{
			refreshVisuals();
		}
		else if (prop.equals("_text")) 
		{
			((WfProcessFigure)getFigure()).getLabel().setText(
	                new StringBuffer("\n\n ").append(evt.getNewValue().toString()).toString());
			((WfProcessModel)getModel()).getTreeprocess().setName(evt.getNewValue().toString());
			((WfProcessModel)getModel()).getTreeprocess().setId(((WfProcessModel)getModel()).getWfwprocess().getID());
		}
		
	}

	/**
	 * Empty override: double clicks and other requests on a process node do nothing.
	 */
	public void performRequest(Request req) 
	{
	}
	
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) 
	{
		// Every anchor variant returns a ChopboxAnchor on the figure's bounds.
		return new ChopboxAnchor(getFigure());
	}
	
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) 
	{
		return new ChopboxAnchor(getFigure());
	}
	
	public ConnectionAnchor getSourceConnectionAnchor(Request request) 
	{
		return new ChopboxAnchor(getFigure());
	}
	
	public ConnectionAnchor getTargetConnectionAnchor(Request request) 
	{
		return new ChopboxAnchor(getFigure());
	}
	
}
