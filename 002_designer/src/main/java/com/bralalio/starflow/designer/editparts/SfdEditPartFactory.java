/*
 * Maps model objects of the designer's graphical viewer to GEF edit parts. The viewer calls
 * createEditPart for each model object it meets, and the method picks an edit part class by the
 * object's runtime type. It then hands the object to that part, so the part can read it later
 * through getModel().
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.ArrowConnectionModel;
import com.bralalio.starflow.designer.model.view.SelfConnectionModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class SfdEditPartFactory implements EditPartFactory
{
	/**
	 * Maps an object to an EditPart.
	 */
	public EditPart createEditPart(EditPart context, Object modelElement)
	{
		EditPart part = null;
		// get EditPart for model element
		if (modelElement instanceof WfPackageContainer) {
			part = new WfPackageEditPart();
		} else if (modelElement instanceof  WfProcessModel) {
			part = new WfProcessEditPart();
		} else if (modelElement instanceof WfProcessContainer) {
			part = new WfProcessContainerPart();
		} else if (modelElement instanceof WfGenericActivityModel) {
			part = new WfGenericActivityPart();
		} else if (modelElement instanceof WfRouteActivityModel) {
			part = new WfRouteActivityPart();
		} else if (modelElement instanceof WfStartActivityModel) {
			part = new WfStartActivityEditPart(); 
		} else if (modelElement instanceof WfEndActivityModel) {
			part = new WfEndActivityEditPart();
		} else if (modelElement instanceof WfSubflowActivityModel) {
			part = new WfSubflowActivityEditPart();
		} else if (modelElement instanceof ArrowConnectionModel) {
			part = new ArrowConnectionEditPart();
		} else if (modelElement instanceof SelfConnectionModel) {
			part = new WfSelfConnectionEditPart();
		} 

		// store model element in EditPart
		part.setModel(modelElement);

		return part;
	}
}
