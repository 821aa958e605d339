package com.bralalio.starflow.designer.editparts;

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
	 * Same cached class lookup as the start activity. The model's text becomes the figure's label
	 * and the image is resolved relative to the designer class.
	 */
	protected IFigure createFigure() {
		String text = ((WfActivityModel) getModel()).getText();
		if (designerClass == null) {
			try {
				designerClass = Class.forName("com.bralalio.starflow.designer.StarFlowDesigner");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		if (subflowImage == null || subflowImage.isDisposed()) {
			subflowImage = ImageDescriptor.createFromFile(designerClass, "images/subflowactivity.jpg").createImage();
		}
		Image ro = subflowImage;
		return new WfActivityFigure(text, ro);
	}
	static Class designerClass;
	private static Image subflowImage;

}
