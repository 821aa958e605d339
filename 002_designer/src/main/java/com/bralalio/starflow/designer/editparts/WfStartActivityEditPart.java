package com.bralalio.starflow.designer.editparts;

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
	 * Looks up the designer class once and caches it in the static field. The image path is
	 * resolved relative to that class, so images/start.gif must sit beside it. A missing class
	 * becomes an unchecked NoClassDefFoundError, so no throws clause is needed.
	 */
	protected IFigure createFigure() {
		if (designerClass == null) {
			try {
				designerClass = Class.forName("com.bralalio.starflow.designer.StarFlowDesigner");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Image ro = ImageDescriptor.createFromFile(designerClass, "images/start.gif").createImage();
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
		Object constraint = layout;
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), constraint);
	}
	/**
	 * Shared by all instances and null until the first createFigure call.
	 */
	static Class designerClass;

	/**
	 * The image created for this part's figure, disposed when the part is deactivated.
	 */
	private Image startImage;

}
