package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.figures.WfStartStopFigure;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The start activity edit part for a workflow
 */
public class WfStartActivityEditPart extends WfActivityEditPart {
	/**
	 * The image path is resolved relative to the designer class, so images/start.gif must sit
	 * beside it.
	 */
	protected IFigure createFigure() {
		Image ro = ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/start.gif").createImage();
		startImage = ro;
		return new WfStartStopFigure(ro);
	}

	public void deactivate() {
		super.deactivate();
		if (startImage != null) {
			startImage.dispose();
			startImage = null;
		}
	}

	protected void refreshVisuals() {
		Rectangle layout = new Rectangle();
		layout.setLocation(((WfActivityModel) getModel()).getLocation());
		// Location is read through WfActivityModel but size through WfStartActivityModel, so the
		// model must be a WfStartActivityModel or this cast throws ClassCastException.
		layout.setSize(((WfStartActivityModel) getModel()).getDimension());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), layout);
	}

	/**
	 * The image created for this part's figure, disposed when the part is deactivated.
	 */
	private Image startImage;

}
