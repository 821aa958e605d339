package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.figures.WfActivityFigure;
import com.bralalio.starflow.designer.model.view.WfActivityModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The subflow activity edit part for a workflow
 */
public class WfSubflowActivityEditPart extends WfActivityEditPart {
	/**
	 * The model's text becomes the figure's label and the image is resolved relative to the
	 * designer class.
	 */
	protected IFigure createFigure() {
		String text = ((WfActivityModel) getModel()).getText();
		if (subflowImage == null || subflowImage.isDisposed()) {
			subflowImage = ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/subflowactivity.jpg").createImage();
		}
		Image ro = subflowImage;
		return new WfActivityFigure(text, ro);
	}
	private static Image subflowImage;

}
