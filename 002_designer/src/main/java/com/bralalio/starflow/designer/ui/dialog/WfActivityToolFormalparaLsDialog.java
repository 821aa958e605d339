/*
 * Lets the user pick or type one actual-parameter value in a small blocking window. The choices
 * come from the list given to the constructor, and the current value is shown as the starting
 * text. Pressing OK stores the trimmed text in the public field formalparameter and sets
 * updatestate, but only if the text differs from the starting value. The caller reads both public
 * fields after open returns.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class WfActivityToolFormalparaLsDialog extends Dialog {
	/**
	 * Becomes true only when OK is pressed with text that differs, after trimming, from the
	 * starting value.
	 */
	public boolean updatestate = false;
	/**
	 * The constructor replaces this empty list, so a null argument makes open throw when it reads
	 * the list's size.
	 */
	List formalparameterLs = new ArrayList();;
	public String formalparameter = "";

	public WfActivityToolFormalparaLsDialog(Shell parent,
			List formalparameterLs, String formalparameter) {
		super(parent);
		this.formalparameterLs = formalparameterLs;
		this.formalparameter = formalparameter;
	}

	/**
	 * Blocks in its own event loop until the shell is disposed. There is no cancel button, so
	 * closing the window with its title-bar control leaves both public fields unchanged.
	 */
	public void open() {
		final Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.RESIZE);
		Display display = getParent().getDisplay();
		shell.setText("实参选择");
		final Shell fshell = shell;
		FormLayout formLayout = new FormLayout();
		formLayout.marginHeight = 5;
		formLayout.marginWidth = 5;
		shell.setLayout(formLayout);
		shell.setSize(300, 100);

		shell.setLocation(UtilUI.getDialogLocation(300,100));

		Label parameterlabel = new Label(shell, SWT.NONE);
		parameterlabel.setText("实参：");
		// SWT.NONE makes the combo editable, so the user can type a value that is not in the list.
		// The starting text is set before the items are added, and each element is shown through
		// its toString.
		final Combo combo = new Combo(shell, SWT.NONE);
		combo.setText(formalparameter);
		for (int i = 0; i < formalparameterLs.size(); i++) {
			combo.add(formalparameterLs.get(i).toString());
		}
		Button okbt = new Button(shell, SWT.PUSH);
		okbt.setText("确定");
		okbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only a change after trimming counts. For example, a starting value "x" and typed
				// text " x " leave formalparameter as "x" and updatestate false. The
				// formalparameter field must be non-null, since trim is called on it here.
				if (!formalparameter.trim()
						.equals(combo.getText().trim())) {
					updatestate = true;
					formalparameter = combo.getText().trim();
				}
				fshell.close();
			}
		});

		FormData parameterlabelformData = new FormData();
		parameterlabelformData.left = new FormAttachment(0, 5);
		parameterlabelformData.top = new FormAttachment(0, 5);
		parameterlabel.setLayoutData(parameterlabelformData);

		FormData parameterformData = new FormData();
		parameterformData.left = new FormAttachment(parameterlabel, 5);
		parameterformData.top = new FormAttachment(parameterlabel, 0,SWT.TOP);
		parameterformData.right = new FormAttachment(100, -5);
		combo.setLayoutData(parameterformData);

		FormData okbtformData = new FormData();
		okbtformData.top = new FormAttachment(combo, 5);
		okbtformData.right = new FormAttachment(combo, 0,SWT.RIGHT);
		okbt.setLayoutData(okbtformData);

		shell.open();
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
	}
}
