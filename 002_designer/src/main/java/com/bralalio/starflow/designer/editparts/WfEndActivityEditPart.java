/*
 * Edit part for end nodes: it draws a start/stop figure holding a stop icon loaded from
 * StarFlowDesigner's resources, and sizes it from the end-activity model.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.figures.WfStartStopFigure;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WfEndActivityEditPart extends WfActivityEditPart
{
	/**
	 * Image shown by this part's figure; disposed when the part is deactivated.
	 */
	private Image figureImage;

	protected IFigure createFigure() 
	{
		Image stopImage;

		// The image path resolves relative to the package of StarFlowDesigner.
		ImageDescriptor descriptor = ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/stop.gif");
		stopImage = descriptor.createImage();
		// An image left by an earlier createFigure call is released before the new one is kept, so
		// each part holds at most one image.
		if (figureImage != null)
			figureImage.dispose();
		figureImage = stopImage;

		return new WfStartStopFigure(stopImage);
	}

	public void deactivate()
	{
		super.deactivate();
		// Setting the field to null keeps a later deactivate or createFigure from disposing the
		// same image twice.
		if (figureImage != null)
		{
			figureImage.dispose();
			figureImage = null;
		}
	}

	protected void refreshVisuals()
	{
		Rectangle r = new Rectangle();
		r.setLocation(((WfActivityModel)getModel()).getLocation());
		// Size is read through the WfEndActivityModel cast and location through WfActivityModel;
		// otherwise this matches the inherited layout step.
		r.setSize(((WfEndActivityModel)getModel()).getDimension());
		((GraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(), r);
	}
	
}
