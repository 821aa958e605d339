/*
 * Help menu action that opens the about dialog over the shell of the workbench window it was built
 * with. dispose drops that window, so run is meant to be called only before dispose.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.ui.dialog.AboutDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

/**
 * Help > About: opens the about box.
 */
public class AboutAction extends Action implements IWorkbenchAction {
	private IWorkbenchWindow workbenchWindow;

	public AboutAction(IWorkbenchWindow workbenchWindow) {
		this.setEnabled(true);
		this.workbenchWindow = workbenchWindow;
	}

	public void dispose() {
		workbenchWindow = null;
	}

	public void run() {
		// The dialog gets the window's shell as its parent, so it opens on top of that window.
		new AboutDialog(workbenchWindow.getShell()).open();
	}
}
