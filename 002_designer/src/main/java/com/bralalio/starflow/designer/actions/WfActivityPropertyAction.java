/*
 * Context action that opens the property dialog for one activity. The dialog opens only when the
 * activity's element has at least one participant; otherwise the user sees a warning.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.ui.dialog.WfActivityPropertyDialog;
import com.bralalio.starflow.designer.ui.dialog.beforecheck.OpenActivityBeforeValidate;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class WfActivityPropertyAction extends Action {
	private IWorkbenchWindow fWindow;

	private WfActivityModel wfacmodel;

	public WfActivityPropertyAction(IWorkbenchWindow fWindow,
			WfActivityModel wfacmodel) {
		super();
		setEnabled(true);
		this.fWindow = fWindow;
		this.wfacmodel = wfacmodel;
	}

	public void run() {
		// The dialog is built before the check, whatever the result; it is only opened when a
		// participant exists.
		WfActivityPropertyDialog wfpcd = new WfActivityPropertyDialog(this.fWindow.getShell(),
				wfacmodel);
		OpenActivityBeforeValidate vl =new OpenActivityBeforeValidate(wfacmodel.getWfactivity());
		boolean hasParticipant = vl.hasWfParticipant();
		if (hasParticipant){
			wfpcd.open();
		}else{
			MessageDialog.openWarning(this.fWindow.getShell(), "请先建至少一个参与者！", "请先建至少一个参与者，才能查看编辑活动属性！");
		}
		
	}

}
