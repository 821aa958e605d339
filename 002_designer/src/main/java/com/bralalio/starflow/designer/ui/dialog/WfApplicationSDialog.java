/*
 * Shows the applications in ID, name and description columns, creating and editing each entry
 * through WfApplicationDialog.
 */
package com.bralalio.starflow.designer.ui.dialog;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * 包的应用列表，每项由 WfApplicationDialog 编辑。applicationLs 的各项就地修改，调用者再写回包。
 */
public class WfApplicationSDialog extends WfListSDialog {

	public List applicationLs;

	public WfApplicationSDialog(Shell parent) {
		this(parent, "应用", new String[] { "ID", "名称", "描述" });
	}

	/**
	 * Lets code in this package supply a different title and column set.
	 */
	WfApplicationSDialog(Shell parent, String title, String[] columns) {
		super(parent, title, "应用列表", columns);
	}

	public void open() {
		// applicationLs must be assigned before open, because items becomes that same list object.
		items = applicationLs;
		super.open();
	}

	String getColumnText(Object item, int column) {
		WfApplicationProperty p = (WfApplicationProperty) item;
		// A fourth column, shown only when a caller passes one, reads 流程级 when isprocesslevel is
		// true and 包级 otherwise.
		return column == 0 ? p.id : column == 1 ? p.name : column == 2 ? p.descrition
				: p.isprocesslevel ? "流程级" : "包级";
	}

	Object newItem(Shell shell) {
		WfApplicationProperty p = new WfApplicationProperty();
		WfApplicationDialog dialog = new WfApplicationDialog(shell, p);
		dialog.open();
		return dialog.updatestate ? p : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfApplicationDialog dialog = new WfApplicationDialog(shell, (WfApplicationProperty) item);
		dialog.open();
		return dialog.updatestate;
	}
}
