/*
 * Uses the list dialog for one transition. The fields area shows the transition's id, endpoints,
 * name, condition type, expression and description, and the table lists its extended attributes.
 * okPressed writes the fields and the edited list back into transitionpro, and open() copies the
 * resulting change flag into updatestate.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfTransitionProperty;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 转移属性：名称、条件类型与表达式、描述和扩展属性（WfTransitionExtAttDialog）。按确定时写回 transitionpro，
 * 有改动时 updatestate 为 true。
 */
public class WfTransitionPropertyDialog extends WfListSDialog {

	public boolean updatestate = false;

	WfTransitionProperty transitionpro;

	Text nametext;

	Combo typecombo;

	Text expresstext;

	Text desctext;

	public WfTransitionPropertyDialog(Shell parent, WfTransitionProperty transitionpro) {
		super(parent, "转移属性", "扩展属性列表", new String[] { "名称", "值" });
		this.transitionpro = transitionpro;
		// A shallow copy, so adds and removes stay local until okPressed assigns the list to
		// exattLs. The attribute objects inside it are the transition's own.
		items = new ArrayList(transitionpro.exattLs);
		// Taller than the default 450 pixels to make room for the fields above the table.
		height = 600;
	}

	public void open() {
		super.open();
		// Copies the base flag after the dialog has closed, by which time open() has already
		// cleared it if the dialog was cancelled.
		updatestate = updateState;
	}

	Control createFields(Shell shell) {
		Composite c = fieldsComposite(shell);
		addText(c, "ID：", transitionpro.id, SWT.READ_ONLY);
		nametext = addText(c, "名称：", transitionpro.name, SWT.NONE);
		addText(c, "起点：", transitionpro.fromname, SWT.READ_ONLY);
		addText(c, "终点：", transitionpro.toname, SWT.READ_ONLY);
		// 条件类型显示中文，保存时换回代码
		String[] types = new String[transitionpro.typearry.length];
		for (int i = 0; i < types.length; i++)
			types[i] = WfTransitionProperty.typestrconvert(transitionpro.typearry[i]);
		// The current type is converted the same way so it matches one of the displayed names. If
		// it matches none, the first name stays selected.
		typecombo = addCombo(c, "条件类型：", types, WfTransitionProperty.typestrconvert(transitionpro.type));
		expresstext = addText(c, "条件表达式：", transitionpro.express, SWT.MULTI | SWT.V_SCROLL);
		desctext = addText(c, "描述：", transitionpro.desc, SWT.MULTI | SWT.V_SCROLL);
		return c;
	}

	boolean okPressed(Shell shell) {
		String type = WfTransitionProperty.typestrconvert(typecombo.getText());
		// updateState is added to when any field differs, on top of list changes already recorded.
		// The fields and list are written back either way.
		if (!transitionpro.name.equals(nametext.getText()) || !transitionpro.type.equals(type)
				|| !transitionpro.express.equals(expresstext.getText())
				|| !transitionpro.desc.equals(desctext.getText()))
			updateState = true;
		transitionpro.name = nametext.getText();
		transitionpro.type = type;
		transitionpro.express = expresstext.getText();
		transitionpro.desc = desctext.getText();
		transitionpro.exattLs = items;
		return true;
	}

	String getColumnText(Object item, int column) {
		WfTransitionProperty.exattibute a = (WfTransitionProperty.exattibute) item;
		return column == 0 ? a.name : a.value;
	}

	Object newItem(Shell shell) {
		// The new attribute is created through the transition's inner class and kept only when its
		// dialog sets updatestate.
		WfTransitionProperty.exattibute a = transitionpro.new exattibute();
		WfTransitionExtAttDialog dialog = new WfTransitionExtAttDialog(shell, a);
		dialog.open();
		return dialog.updatestate ? a : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfTransitionExtAttDialog dialog = new WfTransitionExtAttDialog(shell, (WfTransitionProperty.exattibute) item);
		dialog.open();
		return dialog.updatestate;
	}
}
