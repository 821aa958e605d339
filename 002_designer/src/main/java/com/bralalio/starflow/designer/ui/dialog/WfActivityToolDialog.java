/*
 * Edits one application tool of an activity: the application and type combos, a list of actual
 * parameters, a description, and a table of extended attributes handled by the list dialog. The
 * constructor copies each extended attribute into items, so the table edits only the copies.
 * okPressed rejects an empty application, notes whether the four directly edited values changed,
 * and writes everything back into apptool. open then copies the base dialog's flags into the
 * public fields that callers read.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.WfElement;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActivityAppTool;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfExattproperty;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 节点的一个工具：应用、类型、实参（WfActivityToolFormalparaLsDialog）、描述和扩展属性
 * （WfActivityToolExtattDialog）。按确定时写回 apptool，okbuttonout 为 true，有改动时 updatestate 为 true。
 */
public class WfActivityToolDialog extends WfListSDialog {

	public boolean okbuttonout = false;

	public boolean updatestate = false;

	WfActivityAppTool apptool;

	Combo appcombo;

	Combo typecombo;

	List actparlist;

	Text desctext;

	public WfActivityToolDialog(Shell parent, WfActivityAppTool apptool) {
		super(parent, "工具定义", "扩展属性列表", new String[] { "名称", "值" });
		this.apptool = apptool;
		items = new ArrayList();
		// Each copy gets the name, value and complex value. apptool.exattLs is replaced by items
		// only in okPressed.
		for (int i = 0; i < apptool.exattLs.size(); i++) {
			WfExattproperty s = (WfExattproperty) apptool.exattLs.get(i);
			WfExattproperty a = new WfExattproperty();
			a.extname = s.extname;
			a.extvalue = s.extvalue;
			a.extcomplexvalue = s.extcomplexvalue;
			items.add(a);
		}
		height = 600;
	}

	public void open() {
		super.open();
		// Set after super.open returns, mirroring the base dialog's wellclose and updateState
		// flags.
		okbuttonout = wellclose;
		updatestate = updateState;
	}

	Control createFields(final Shell shell) {
		Composite c = fieldsComposite(shell);
		// 名称与 WfActivityToolSTab 保存时按名称查找应用一致
		String[] apps = new String[WfActivityAppTool.appLs.size()];
		// Lists applications by name in appLs order, so two applications with the same name appear
		// as identical entries.
		for (int i = 0; i < apps.length; i++)
			apps[i] = ((WfElement) WfActivityAppTool.appLs.get(i)).get("Name").toString();
		appcombo = addCombo(c, "应用：", apps, apptool.appname);
		String[] types = new String[WfActivityAppTool.typeLs.length];
		for (int i = 0; i < types.length; i++)
			types[i] = WfActivityAppTool.typeLs[i].toString();
		typecombo = addCombo(c, "类型：", types, apptool.apptype);

		new Label(c, SWT.NONE).setText("实参：");
		Composite pc = new Composite(c, SWT.NONE);
		pc.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout(2, false);
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		pc.setLayout(gl);
		// Single selection: edit and delete act on getSelectionIndex, which is -1 when no row is
		// selected.
		actparlist = new List(pc, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Spanning three rows lets the three buttons stack in the second grid column beside the
		// list.
		gd.verticalSpan = 3;
		gd.heightHint = 60;
		actparlist.setLayoutData(gd);
		for (int i = 0; i < apptool.actualparaLs.size(); i++)
			actparlist.add(apptool.actualparaLs.get(i).toString());
		Button addbt = new Button(pc, SWT.PUSH);
		addbt.setText("添加");
		addbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				WfActivityToolFormalparaLsDialog dialog = new WfActivityToolFormalparaLsDialog(shell,
						WfActivityAppTool.formalparameterLs, "");
				dialog.open();
				// Only a confirmed choice is appended. The added text is dialog.formalparameter.
				if (dialog.updatestate)
					actparlist.add(dialog.formalparameter);
			}
		});
		Button editbt = new Button(pc, SWT.PUSH);
		editbt.setText("编辑");
		editbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = actparlist.getSelectionIndex();
				// Edit does nothing without a selection. Otherwise the selected text is passed to
				// the dialog, and a confirmed result replaces it in place.
				if (index >= 0) {
					WfActivityToolFormalparaLsDialog dialog = new WfActivityToolFormalparaLsDialog(shell,
							WfActivityAppTool.formalparameterLs, actparlist.getItem(index));
					dialog.open();
					if (dialog.updatestate)
						actparlist.setItem(index, dialog.formalparameter);
				}
			}
		});
		Button delbt = new Button(pc, SWT.PUSH);
		delbt.setText("删除");
		delbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = actparlist.getSelectionIndex();
				// The confirmation is asked only when a row is selected, because &&
				// short-circuits.
				if (index >= 0 && MessageDialog.openConfirm(shell, "确认", "真的要删除该实参么？"))
					actparlist.remove(index);
			}
		});

		desctext = addText(c, "描述：", apptool.description, SWT.MULTI | SWT.V_SCROLL);
		return c;
	}

	boolean okPressed(Shell shell) {
		// An empty application name makes okPressed return false after the warning, so nothing is
		// written to apptool.
		if (appcombo.getText().equals("")) {
			MessageDialog.openWarning(shell, "提示", "请选择应用！");
			return false;
		}
		// Arrays.asList gives a fixed-size view. List.equals compares it element by element with
		// the old list, and it is copied into a new ArrayList before being stored.
		java.util.List actparas = Arrays.asList(actparlist.getItems());
		// This only ever sets updateState to true. For example, changing just the description from
		// "a" to "b" sets it. Extended attributes are not compared here.
		if (!apptool.appname.equals(appcombo.getText()) || !apptool.apptype.equals(typecombo.getText())
				|| !apptool.actualparaLs.equals(actparas) || !apptool.description.equals(desctext.getText()))
			updateState = true;
		apptool.appname = appcombo.getText();
		apptool.apptype = typecombo.getText();
		apptool.actualparaLs = new ArrayList(actparas);
		apptool.description = desctext.getText();
		// The constructor's copies become the tool's extended attributes as one whole list.
		apptool.exattLs = items;
		return true;
	}

	String getColumnText(Object item, int column) {
		WfExattproperty a = (WfExattproperty) item;
		// Any column other than 0 shows extvalue; extcomplexvalue is never shown.
		return column == 0 ? a.extname : a.extvalue;
	}

	Object newItem(Shell shell) {
		WfExattproperty a = new WfExattproperty();
		WfActivityToolExtattDialog dialog = new WfActivityToolExtattDialog(shell, a);
		dialog.open();
		// Returns null unless the extended-attribute dialog reports an update.
		return dialog.updatestate ? a : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfActivityToolExtattDialog dialog = new WfActivityToolExtattDialog(shell, (WfExattproperty) item);
		dialog.open();
		return dialog.updatestate;
	}
}
