/*
 * Toolbar action that edits the action definitions of the package open in the active
 * WfPackageEditor. run loads the package into the dialog, opens it, and writes back only when the
 * dialog's updateState is true. In that case it also sets the editor's static dirty flag.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.WfActionSDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

public class WfActionAction extends Action implements IWorkbenchAction {
	private IWorkbenchPage page;

	public WfActionAction(IWorkbenchPage page) {
		super();
		setEnabled(true);
		this.page = page;
	}

	public String getToolTipText() {

		return "操作";

	}

	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.createFromFile(StarFlowDesigner.class,
				"images/action.gif");
	}

	public void run() {

		WfPackage wp = ((WfPackageEditor) (this.page.getActiveEditor()))
				.getPackageModel().getWfPackage();
		WfActionSDialog wp1 = new WfActionSDialog(this.page
				.getWorkbenchWindow().getShell());

		wp1.readActionXml(wp);

		wp1.open();
		
		// updateState is read right after open() returns, so nothing is saved when the dialog did
		// not report a change.
		if (wp1.updateState) {

			// The static flag is shared with every WfPackageEditor and is set before the package
			// is changed.
			WfPackageEditor.otherDirtyStatu = true;
			wp1.saveActionToXml(wp);
		}
	}

	public void dispose() {
	}

}
