/*
 * Edit part for generic activity nodes: it builds a WfActivityFigure that shows the model's text
 * with an activity image shared by all such parts.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.figures.WfActivityFigure;
import com.bralalio.starflow.designer.model.view.WfActivityModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WfGenericActivityPart extends WfActivityEditPart 
{
	/**
	 * Image shared by all figures of this class.
	 */
	private static Image sharedImage;

	protected IFigure createFigure() 
	{
		Image image;
		String name;
		name = ((WfActivityModel)getModel()).getText();

		// Path resolves relative to StarFlowDesigner's package.
		ImageDescriptor descriptor = ImageDescriptor.createFromFile(StarFlowDesigner.class,"images/genactivity.jpg");
		// The image is created once per class, and again only if it is absent or disposed; this
		// class never disposes it, because other parts' figures show the same image.
		if (sharedImage == null || sharedImage.isDisposed())
		{
			sharedImage = descriptor.createImage();
		}
		image = sharedImage;

		return new WfActivityFigure(name,image);
	}

}
