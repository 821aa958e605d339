package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.actions.WfTransPropertyAction;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.ui.PlatformUI;

/**
 * Transition between two activities, drawn with an arrowhead; a double click opens the transition's
 * properties.
 */
public class ArrowConnectionEditPart extends WfAbstractConnectionEditPart {

	protected IFigure createFigure() {
		PolylineConnection connection = (PolylineConnection) super.createFigure();
		connection.setTargetDecoration(new PolygonDecoration());
		return connection;
	}

	public void performRequest(Request req) {
		// links from the start or to the end node carry no XPDL transition
		if (RequestConstants.REQ_OPEN.equals(req.getType())
				&& ((AbstractConnectionModel) getModel()).getWftransition() != null) {
			new WfTransPropertyAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow(),
					(AbstractConnectionModel) getModel()).run();
		}
	}
}
