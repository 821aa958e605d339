/*
 * Lists a process's participants, package-level ones included, through a
 * WfProcessParticipantsPropertiesList whose list serves directly as items, so changes land in it
 * in place. Package-level rows can be neither edited nor deleted here: canRemove warns and refuses
 * them, and editItem runs that same check before opening WfProcessParticipantPropertyDialog. The
 * fourth column shows each row's level from isprocesslevel.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 流程的参与者列表：包级参与者在前（只列出），流程级参与者在后，每项由 WfProcessParticipantPropertyDialog
 * 编辑；调用者用 wfproceparprols 写回流程。
 */
public class WfProcessParticipantsPropertiesLsDialog extends WfListSDialog {

	public WfProcessParticipantsPropertiesList wfproceparprols;

	public WfProcessParticipantsPropertiesLsDialog(Shell parent, WfWorkflowProcess wfprocess) {
		super(parent, "参与者(流程级别)", "参与者列表", new String[] { "ID", "名称", "类型", "级别" });
		wfproceparprols = new WfProcessParticipantsPropertiesList(wfprocess);
		items = wfproceparprols.getWfParticipantPropertyLs();
	}

	String getColumnText(Object item, int column) {
		WfProcessParticipantsPropertiesList.WfParticipantPropertie p = (WfProcessParticipantsPropertiesList.WfParticipantPropertie) item;
		return column == 0 ? p.id : column == 1 ? p.name : column == 2 ? p.type
				: p.isprocesslevel ? "流程级" : "包级";
	}

	Object newItem(Shell shell) {
		// New participants come from the list's inner class and are appended only when the dialog
		// reports a change.
		WfProcessParticipantsPropertiesList.WfParticipantPropertie p = wfproceparprols.new WfParticipantPropertie();
		WfProcessParticipantPropertyDialog dialog = new WfProcessParticipantPropertyDialog(shell, p);
		dialog.newparticipant = true;
		dialog.open();
		return dialog.updateState ? p : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfProcessParticipantsPropertiesList.WfParticipantPropertie p = (WfProcessParticipantsPropertiesList.WfParticipantPropertie) item;
		// Reusing canRemove means a package-level row shows the modify-or-delete warning and
		// editItem reports no change, so the base edit leaves both the table and updateState
		// untouched.
		if (!canRemove(shell, item))
			return false;
		List exatts = p.getParticipantExattriLs();
		// 没有资源扩展属性的参与者按新建打开，对话框为它加一个；取消时去掉
		boolean noexatt = exatts.isEmpty();
		WfProcessParticipantPropertyDialog dialog = new WfProcessParticipantPropertyDialog(shell, p);
		dialog.newparticipant = noexatt;
		dialog.open();
		if (noexatt && !dialog.updateState)
			exatts.clear();
		return dialog.updateState;
	}

	/** 包级参与者只能在包的参与者中修改、删除 */
	boolean canRemove(Shell shell, Object item) {
		if (!((WfProcessParticipantsPropertiesList.WfParticipantPropertie) item).isprocesslevel) {
			MessageDialog.openWarning(shell, "提示", "包级参与者只能在包的参与者中修改、删除！");
			return false;
		}
		return true;
	}
}
