/*
 * Opens the properties dialog for the process in the active process editor. When the dialog
 * reports a change, it marks the package editor dirty and writes the edited properties back. It
 * then re-files the process model in the shared id-to-model map under its possibly new ID. The
 * tooltip and icon come from overridden getters, not from setters.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.ProcessModelIFile;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.ui.dialog.WfProcessPropertiesDialog;

import java.util.HashMap;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.part.FileEditorInput;

public class WfProcessPropertieAction extends Action implements
		IWorkbenchAction {

	private IWorkbenchPage page;

	public WfProcessPropertieAction(IWorkbenchPage page) {
		this.page = page;
	}

	public String getToolTipText() {
		return "流程属性";
	}

	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.createFromFile(StarFlowDesigner.class,
				"images/littleflow.gif");
	}

	public void run() {
		// The active editor must be a WfProcessEditor whose input is a FileEditorInput wrapping a
		// ProcessModelIFile; any other editor makes these casts throw ClassCastException.
		ProcessModelIFile processModelFile = (ProcessModelIFile) ((FileEditorInput) ((WfProcessEditor) page
				.getActiveEditor()).getEditorInput()).getFile();
		WfProcessModel processmodel = processModelFile.getWfProcessCont()
				.getWfprocessmodel();
		// The ID is read before the dialog runs because saveProcessproperty may change it, and the
		// old key is needed to remove the stale map entry.
		String oldname = processmodel.getWfwprocess().getID();
		WfProcessPropertiesDialog dialog = new WfProcessPropertiesDialog(page
				.getWorkbenchWindow().getShell(), processmodel.getWfwprocess());
		dialog.open();
		if (dialog.updatestate) {
			// UI界面树结构进行设置
			WfPackageEditor.otherDirtyStatu = true;
			dialog.saveProcessproperty();
			HashMap ources = IdmodelMapSing.getInstance().idmodelmap;
			// Remove-then-put re-keys the model: an ID edited from "P1" to "P2" leaves only a "P2"
			// entry, and an unchanged ID puts the same entry back.
			ources.remove(oldname);
			ources.put(processmodel.getWfwprocess().getID(), processmodel);
			ources.get(processmodel.getWfwprocess().getID());
			
			//set the tree text
			processmodel.setText(processmodel.getWfwprocess().get("Name").toString()); 
		}
	}

	public void dispose() {
	}
}
