/*
 * Base edit part for transition lines between diagram nodes: it draws a light-blue polyline routed
 * through bendpoints and installs the connection, endpoint and bendpoint edit policies. activate
 * registers the part on its AbstractConnectionModel. propertyChange reacts to a "_bend_point"
 * event by rebuilding the routing constraint from the model's bendpoint list, and refreshVisuals
 * does the same rebuild when GEF refreshes the part. Subclasses override createFigure and
 * refreshBendpoints to change the look and the routing.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.editpolicies.WfBendpointEditPolicy;
import com.bralalio.starflow.designer.editpolicies.WfConnectionEditPolicy;
import com.bralalio.starflow.designer.editpolicies.WfConnectionEndpointEditPolicy;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.ConnectionBendpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

public class WfAbstractConnectionEditPart extends AbstractConnectionEditPart implements PropertyChangeListener
{
	protected IFigure createFigure() {
		PolylineConnection connection = new PolylineConnection();
		connection.setConnectionRouter(new BendpointConnectionRouter());
		connection.setForegroundColor(ColorConstants.lightBlue);
		return connection;
	}

	public void activateFigure() 
	{
		super.activateFigure();
		// The figure also notifies this part when its connection router changes, but
		// propertyChange ignores every name except "_bend_point", so such events trigger no
		// refresh.
		getFigure().addPropertyChangeListener(Connection.PROPERTY_CONNECTION_ROUTER, this);
	}

	protected void deactivateFigure() 
	{
		getFigure().removePropertyChangeListener(Connection.PROPERTY_CONNECTION_ROUTER, this);
		super.deactivateFigure();
	}
	
	protected void createEditPolicies() 
	{
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new WfConnectionEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new WfConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new WfBendpointEditPolicy());
	}

	public void activate() 
	{
		// super.activate runs first, so the part is live before model events can arrive;
		// deactivate unregisters before calling super, reversing this order.
		super.activate();
		((AbstractConnectionModel) getModel()).addPropertyChangeListener(this);
	}
	public void deactivate() 
	{
		((AbstractConnectionModel) getModel()).removePropertyChangeListener(this);
		super.deactivate();
	}
	
	public void propertyChange(PropertyChangeEvent evt) 
	{
		String prop = evt.getPropertyName();
		if (prop.equals("_bend_point")) 
		{
			refreshBendpoints();
		}
	}

	protected void refreshBendpoints() 
	{
		// A Manhattan router places the corners itself, so model bendpoints are not applied.
		if (getConnectionFigure().getConnectionRouter() instanceof ManhattanConnectionRouter)
			return;
		List modelConstraint = ((AbstractConnectionModel) getModel()).getBendpoints();
		List figureConstraint = new ArrayList();
		for (int i = 0; i < modelConstraint.size(); i++) 
		{
			ConnectionBendpoint wbp = (ConnectionBendpoint) modelConstraint.get(i);
			// Each model bendpoint becomes a RelativeBendpoint whose two dimensions are offsets
			// from the source and target anchors, so the bend follows the connected nodes; the
			// list order is the order in which the line passes through them.
			RelativeBendpoint rbp = new RelativeBendpoint(getConnectionFigure());
			rbp.setRelativeDimensions(wbp.getFirstRelativeDimension(), wbp.getSecondRelativeDimension());
			figureConstraint.add(rbp);
		}
		// The whole list is replaced each time, so an empty model list yields a straight line.
		getConnectionFigure().setRoutingConstraint(figureConstraint);
	}

	protected void refreshVisuals() 
	{
		refreshBendpoints();
	}
}
