/*
 * Help menu action that opens the contact dialog over the shell of the workbench window it was
 * built with. dispose drops that window, so run is meant to be called only before dispose.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.ui.dialog.ContactDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

/**
 * Help > Contact: opens the contact dialog.
 */
public class ContactAction extends Action implements IWorkbenchAction {
	private IWorkbenchWindow workbenchWindow;

	public ContactAction(IWorkbenchWindow workbenchWindow) {
		this.setEnabled(true);
		this.workbenchWindow = workbenchWindow;
	}

	public void dispose() {
		workbenchWindow = null;
	}

	public void run() {
		// The dialog gets the window's shell as its parent, so it opens on top of that window.
		new ContactDialog(workbenchWindow.getShell()).open();
	}
}
