/*
 * Abstract base for activity nodes in a process diagram; subclasses supply the figure. This class
 * installs the component and node-connection policies and positions the figure from the model's
 * location and dimension. It reads incoming and outgoing transitions from the model so GEF can
 * build connection parts. Model events drive refreshes: a location change lays the node out again,
 * a text change updates the figure label and the tree entry, and "outputs" or "inputs" rebuilds
 * the source or target connections.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.actions.WfActivityPropertyAction;
import com.bralalio.starflow.designer.editpolicies.WfActivityEditPolicy;
import com.bralalio.starflow.designer.editpolicies.WfGraphicalNodeEditPolicy;
import com.bralalio.starflow.designer.figures.WfActivityFigure;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessElementModel;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.ui.PlatformUI;

public abstract class WfActivityEditPart extends EditPartWithListener implements NodeEditPart 
{
	protected abstract IFigure createFigure();
	
	protected void createEditPolicies()
	{
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new WfActivityEditPolicy());
		// The role key is a plain string, not an EditPolicy constant, so a policy meant to replace
		// this one must use exactly the same spelling.
		installEditPolicy("GraphicalNodeEditPolciy", new WfGraphicalNodeEditPolicy());
	}
	
	public void propertyChange(PropertyChangeEvent evt) 
	{
		String prop = evt.getPropertyName();
		if (prop.equals("wfactivity_location")) 
		{
			// refreshVisuals reads location and size again from the model; the event's values are
			// not used. A "_text" event instead gives the label a leading newline and space before
			// the new name, and copies that name and the XPDL activity's ID into the tree entry.
			refreshVisuals();
		} 
		else if(prop.equals("_text"))
		{
			((WfActivityFigure)getFigure()).getLabel().setText(
		                new StringBuffer("\n ").append(evt.getNewValue().toString()).toString());
			((WfActivityModel)getModel()).getTreeactivity().setName(evt.getNewValue().toString());
			((WfActivityModel)getModel()).getTreeactivity().setId(((WfActivityModel)getModel()).getWfactivity().getID());
		}
		else if (prop.equals("outputs")) 
		{
			refreshSourceConnections();
		} 
		else if (prop.equals("inputs")) 
		{
			refreshTargetConnections();
		}
	}

	/**
	 * A double click opens the activity's properties; start and end nodes have no XPDL activity.
	 */
	public void performRequest(Request req)
	{
		// Only REQ_OPEN, a double click, is handled, and the action runs at once against the
		// active workbench window; other requests, such as direct edit, do nothing.
		if (RequestConstants.REQ_OPEN.equals(req.getType()) && ((WfActivityModel)getModel()).getWfactivity() != null)
		{
			new WfActivityPropertyAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow(), (WfActivityModel)getModel()).run();
		}
	}

	protected void refreshVisuals()
	{
		// Example: location (40,60) and dimension 80x50 give the rectangle from (40,60) to
		// (120,110), which is set as this figure's constraint in the parent's layout.
		Rectangle r = new Rectangle();
		r.setLocation(((WfActivityModel)getModel()).getLocation());
		r.setSize(((WfActivityModel)getModel()).getDimension());
		((GraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(), r);
	}
	
    protected List getModelSourceConnections() 
    {
        // GEF creates one connection part per list element through SfdEditPartFactory, which turns
        // ArrowConnectionModel and SelfConnectionModel elements into connection parts.
        return ((WfProcessElementModel)getModel()).getOutgoingTransitions();
    }

    protected List getModelTargetConnections() 
    {
        return ((WfProcessElementModel)getModel()).getIncomingTransitions();
    }

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) 
	{
		// A new ChopboxAnchor on each call attaches the line where it crosses the figure's bounds
		// toward the other end; all four anchor methods behave the same.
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
