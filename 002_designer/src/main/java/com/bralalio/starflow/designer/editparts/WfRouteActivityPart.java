/*
 * Edit part for route activity nodes: it builds a WfActivityFigure showing the model's text with a
 * route image.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.figures.WfActivityFigure;
import com.bralalio.starflow.designer.model.view.WfActivityModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WfRouteActivityPart extends WfActivityEditPart 
{
	static Image routeImage;

	protected IFigure createFigure() 
	{
		Image image;
		String name;
		name = ((WfActivityModel)getModel()).getText();

		// Path resolves relative to StarFlowDesigner's package.
		ImageDescriptor descriptor = ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/routeactivity.jpg");
		// Only null is checked, so the image created on first use is shared by every route part
		// for the life of the class.
		if (routeImage == null)
		{
			routeImage = descriptor.createImage();
		}
		image = routeImage;
	
		return new WfActivityFigure(name,image);
	}
}
