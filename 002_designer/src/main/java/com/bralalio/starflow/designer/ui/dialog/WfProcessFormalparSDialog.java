/*
 * Edits a process's formal parameters in place. open() points items at formalparLs, which the
 * caller must set first. Each row shows FormalParameter fields, and the type column is translated
 * by convertTypeDesc.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.actions.WfProcessFormalparameterAction;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.FormalParameter;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * 流程的形式参数列表，每项由 WfProcessFormalparameterDialog 编辑；formalparLs 就地修改。
 */
public class WfProcessFormalparSDialog extends WfListSDialog {

	public List formalparLs;

	public WfProcessFormalparSDialog(Shell parent) {
		super(parent, "形式参数", "形式参数列表", new String[] { "ID", "索引", "模式", "类型", "描述" });
	}

	public void open() {
		items = formalparLs;
		super.open();
	}

	String getColumnText(Object item, int column) {
		FormalParameter p = (FormalParameter) item;
		return column == 0 ? p.id : column == 1 ? p.index : column == 2 ? p.model
				: column == 3 ? WfProcessFormalparameterAction.convertTypeDesc(p.datatype) : p.desc;
	}

	Object newItem(Shell shell) {
		FormalParameter p = new FormalParameter();
		// 模式下拉框的初始选择不写回参数，先给新参数第一个模式
		p.model = WfProcessFormalparameterAction.modelarry[0];
		WfProcessFormalparameterDialog dialog = new WfProcessFormalparameterDialog(shell, p, false);
		dialog.open();
		// A new parameter is kept only when its dialog closed through OK. An edit counts only when
		// the dialog both closed through OK and reported a change.
		return dialog.wellclose ? p : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfProcessFormalparameterDialog dialog = new WfProcessFormalparameterDialog(shell,
				(FormalParameter) item, true);
		dialog.open();
		return dialog.wellclose && dialog.updatestate;
	}
}
