/*
 * Gives the application list a process-level title, four columns including the level, and a delete
 * check that refuses package-level entries with a warning.
 */
package com.bralalio.starflow.designer.ui.dialog;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 流程的应用列表：包级应用在前（只能查看），流程级应用在后；只有流程级应用写回流程。
 */
public class WfProcessApplicationSDialog extends WfApplicationSDialog {

	public WfProcessApplicationSDialog(Shell parent) {
		super(parent, "应用(流程级)", new String[] { "ID", "名称", "描述", "级别" });
	}

	boolean canRemove(Shell shell, Object item) {
		if (!((WfApplicationProperty) item).isprocesslevel) {
			MessageDialog.openWarning(shell, "提示", "包级应用只能在包的应用中删除！");
			return false;
		}
		return true;
	}
}
