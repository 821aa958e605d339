/*
 * Tree edit part used for the nodes of the outline view. It labels each node with its class name
 * and no icon, lists the package container's workflow processes as children, and rebuilds them
 * when the model fires "WfWorkflowProcess".
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.AbstractModel;
import com.bralalio.resourceone.service.util.Debug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Widget;

public class WfPackageTreeEditPart extends AbstractTreeEditPart implements PropertyChangeListener
{
    /**
     * The log tag is WfPackageEditPart's name, so tree messages appear under the graphical part's
     * module.
     */
    private static final String module = WfPackageEditPart.class.getName(); 

    public WfPackageTreeEditPart(Object model) 
    {
        super(model);
    }
    
    public WfPackageTreeEditPart() 
    {
        super();
    }
    protected void createEditPolicies() 
    {
    }

    protected Image getImage() 
    {
        return null;
    }

    protected String getText() 
    {
        // getClass().getName() gives the fully qualified class name, which is the same for every
        // node.
        return getClass().getName();
    }
    
    public void activate() 
    {
        super.activate();
        ((AbstractModel)getModel()).addPropertyChangeListener(this);
    }
    
    public void deactivate() 
    {
        // Here super.deactivate runs before the listener is removed, so an event that arrives in
        // between still reaches propertyChange.
        super.deactivate();
        ((AbstractModel)getModel()).removePropertyChangeListener(this);
    }
    
    protected List getModelChildren()
    {
        return ((WfPackageContainer)getModel()).getWorkflowProcesses();
    }

    public void propertyChange(PropertyChangeEvent evt) 
    {
       String prop = evt.getPropertyName();
        if (prop.equals("WfWorkflowProcess")) 
        {
            refreshChildren();
        }
        if (prop.equals("wfPackage")) 
        {
            refreshWfPackage();
        }
    }
    
    public Widget getWidget()
    {
    	// Exposes the SWT widget held in the inherited widget field to outside callers.
    	return this.widget;
    }
    
    private void refreshWfPackage()
    {
        Debug.info("refreshWfPackage",module);
    }


}
