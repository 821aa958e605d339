/*
 * Builds the outline tree's edit parts: every model object, whatever its type, is wrapped in a
 * WfPackageTreeEditPart.
 */
package com.bralalio.starflow.designer.editparts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class SfdTreeEditPartFactory implements EditPartFactory 
{
    public EditPart createEditPart(EditPart context, Object model) 
    {
        return new WfPackageTreeEditPart(model);
    }
}
