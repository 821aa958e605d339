/*
 * Lists a package's participants for editing. The constructor wraps the package in a
 * WfParticipantsPropertiesList and uses that wrapper's participant list directly as items, so
 * adds, deletes and edits change the list in place. New and edited rows go through
 * WfParticipantPropertyDialog, whose updateState decides whether a row counts as changed.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * 包的参与者列表，每项由 WfParticipantPropertyDialog 编辑；调用者用 wfparprols 写回包。
 */
public class WfParticipantsPropertiesLsDialog extends WfListSDialog {

	public WfParticipantsPropertiesList wfparprols;

	public WfParticipantsPropertiesLsDialog(Shell parent, WfPackage wfpackage) {
		super(parent, "参与者", "参与者列表", new String[] { "ID", "名称", "类型" });
		wfparprols = new WfParticipantsPropertiesList(wfpackage);
		items = wfparprols.getWfParticipantPropertyLs();
	}

	String getColumnText(Object item, int column) {
		WfParticipantsPropertiesList.WfParticipantPropertie p = (WfParticipantsPropertiesList.WfParticipantPropertie) item;
		return column == 0 ? p.id : column == 1 ? p.name : p.type;
	}

	Object newItem(Shell shell) {
		// The new participant is created through the list's inner class, which ties it to
		// wfparprols. It is added to the table only when the property dialog reports a change.
		WfParticipantsPropertiesList.WfParticipantPropertie p = wfparprols.new WfParticipantPropertie();
		WfParticipantPropertyDialog dialog = new WfParticipantPropertyDialog(shell, p);
		dialog.newparticipant = true;
		dialog.open();
		return dialog.updateState ? p : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfParticipantsPropertiesList.WfParticipantPropertie p = (WfParticipantsPropertiesList.WfParticipantPropertie) item;
		List exatts = p.getParticipantExattriLs();
		// 没有资源扩展属性的参与者（如其他编辑器所建的）按新建打开，对话框为它加一个；取消时去掉
		boolean noexatt = exatts.isEmpty();
		WfParticipantPropertyDialog dialog = new WfParticipantPropertyDialog(shell, p);
		dialog.newparticipant = noexatt;
		dialog.open();
		if (noexatt && !dialog.updateState)
			exatts.clear();
		return dialog.updateState;
	}
}
