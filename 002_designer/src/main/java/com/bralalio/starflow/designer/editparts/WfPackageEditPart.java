/*
 * Edit part for the package canvas and static holder of the XPDL interface used to open packages.
 * Its figure is an image figure with a background picture and a flow layout, and its children are
 * the parts for the package container's workflow processes. The background image is created in
 * createFigure, disposed on deactivate and rebuilt on a later activate from the kept descriptor. A
 * "WfWorkflowProcess" event rebuilds the children.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editpolicies.WfPackageLayoutEditPolicy;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.wfmc.WfXML;
import com.bralalio.starflow.designer.model.wfmc.WfXMLInterface;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.resourceone.service.util.Debug;

import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.ImageIcon;

import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WfPackageEditPart extends EditPartWithListener 
{
	private static final String module = WfPackageEditPart.class.getName();

    public static ImageIcon appIcon = null;
    private static ImageIcon logoIcon = null;
    private static String appTitle;
	
	public static String filename = null;
	/**
	 * One WfXML instance serves every caller of openDocument and getXMLInterface.
	 */
	private static WfXMLInterface xmlInterface = new WfXML();

	private ImageDescriptor backgroundDescriptor;
	private Image backgroundImage;

	public static WfXMLInterface getXMLInterface()
	{
		return xmlInterface;
	}

	public static WfPackage openDocument(String fn, boolean clear, boolean reload) 
	{
		// filename is set even when fn is null. clear closes every package the interface holds,
		// and reload is passed straight to openPackage. A null name, or an openPackage call that
		// returns null, yields a new empty WfPackage bound to the same interface, so the caller
		// always gets a package.
		filename = fn;
		
        WfPackage wf = null;
        
        if (clear) xmlInterface.closeAllPackages();
        
        if (fn != null) {
            
            wf = xmlInterface.openPackage(fn, reload);
        }
        if (wf == null) {
            wf = new WfPackage(xmlInterface); 
        }
        
        return wf;
	}

	protected IFigure createFigure()
	{
		ImageFigure imageFigure = new ImageFigure();
		imageFigure.setLayoutManager(new FlowLayout());
		Image image;
		ImageDescriptor descriptor;

		descriptor = ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/packagebg.jpg");
		image = descriptor.createImage();
		backgroundDescriptor = descriptor;
		backgroundImage = image;
		
		imageFigure.setImage(image);
		return imageFigure;
	}

	public void activate()
	{
		super.activate();
		// Handles reactivation after deactivate: the descriptor survives, so the image is rebuilt
		// and put back on the figure.
		if (backgroundImage == null && backgroundDescriptor != null)
		{
			backgroundImage = backgroundDescriptor.createImage();
			((ImageFigure)getFigure()).setImage(backgroundImage);
		}
	}

	public void deactivate()
	{
		super.deactivate();
		// The figure drops its reference before the image is disposed, so it does not paint a
		// disposed image.
		if (backgroundImage != null)
		{
			((ImageFigure)getFigure()).setImage(null);
			backgroundImage.dispose();
			backgroundImage = null;
		}
	}

	protected void createEditPolicies()
	{
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new WfPackageLayoutEditPolicy());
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
        // This is a separate if, not an else-if, so both names are checked on every event; the
        // package event only logs.
        if (prop.equals("wfPackage")) 
        {
            refreshWfPackage();
        }

	}
    
    private void refreshWfPackage()
    {
        Debug.info("refreshWfPackage",module);
    }
}
