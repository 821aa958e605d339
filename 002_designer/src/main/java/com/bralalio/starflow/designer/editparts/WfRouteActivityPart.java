package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.figures.WfActivityFigure;
import com.bralalio.starflow.designer.model.view.WfActivityModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WfRouteActivityPart extends WfActivityEditPart 
{
	static Class designerClassRef;
	static Image routeImage;

	protected IFigure createFigure() 
	{
		Image image;
		String name;
		name = ((WfActivityModel)getModel()).getText();

		Class ownClass = designerClassRef;

		if (ownClass == null)
		{
			try
			{
				ownClass = Class.forName("com.bralalio.starflow.designer.StarFlowDesigner");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			designerClassRef = ownClass;
		}

		// Path resolves relative to the looked-up class's package.
		ImageDescriptor descriptor = ImageDescriptor.createFromFile(ownClass, "images/routeactivity.jpg");
		if (routeImage == null)
		{
			routeImage = descriptor.createImage();
		}
		image = routeImage;
	
		return new WfActivityFigure(name,image);
	}
}
