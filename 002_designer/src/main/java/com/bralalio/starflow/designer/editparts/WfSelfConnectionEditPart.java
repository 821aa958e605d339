/*
 * Connection part for a transition from an activity back to itself: a red line with an arrow head
 * at the target, routed through three fixed bendpoints instead of the model's list.
 */
package com.bralalio.starflow.designer.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.draw2d.geometry.Dimension;

public class WfSelfConnectionEditPart extends WfAbstractConnectionEditPart 
{
	protected IFigure createFigure() 
	{
		PolylineConnection connection = (PolylineConnection) super.createFigure();
		connection.setTargetDecoration(new PolygonDecoration());
		connection.setBackgroundColor(ColorConstants.gray);
		connection.setForegroundColor(ColorConstants.red);
		return connection;
	}
	
	/**
	 * This override replaces the model-driven version, so "_bend_point" events and the Manhattan
	 * router check no longer affect the route.
	 */
	protected void refreshBendpoints() 
	{
		RelativeBendpoint bp1 = new RelativeBendpoint(getConnectionFigure());
		// Each bend has equal offsets because source and target anchor on the same node; the
		// points go 40 up, then 60 right, then back down to the node's level, tracing a loop above
		// and to the right.
		bp1.setRelativeDimensions(new Dimension(0, -40), new Dimension(0, -40));
		RelativeBendpoint bp2 = new RelativeBendpoint(getConnectionFigure());
		bp2.setRelativeDimensions(new Dimension(60, -40), new Dimension(60, -40));
		RelativeBendpoint bp3 = new RelativeBendpoint(getConnectionFigure());
		bp3.setRelativeDimensions(new Dimension(60, 0), new Dimension(60, 0));
		List l = new ArrayList();
		l.add(bp1);
		l.add(bp2);
		l.add(bp3);
		getConnectionFigure().setRoutingConstraint(l);
	}
}
