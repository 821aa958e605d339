/*
 * Workbench action, enabled on creation, that opens the configuration dialog on its window's
 * shell; dispose drops the window reference.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.ui.dialog.ConfigureDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

public class ConfigureAction extends Action implements IWorkbenchAction {
	private IWorkbenchWindow workbenchWindow;

	public ConfigureAction(IWorkbenchWindow workbenchWindow) {
		this.setEnabled(true);
		this.workbenchWindow = workbenchWindow;
	}
	
	public void dispose() {
		workbenchWindow = null;
	}

	public void run() {
		new ConfigureDialog(workbenchWindow.getShell()).open();
	}
}
