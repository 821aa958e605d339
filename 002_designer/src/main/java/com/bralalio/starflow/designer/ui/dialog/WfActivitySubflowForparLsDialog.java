/*
 * Lets the user pick or type one actual-parameter value for a subflow. A combo is prefilled with
 * the current value and lists each entry of the supplied list via toString(). The call to open()
 * blocks in its own event loop. Afterwards the caller reads the public fields updatestate and
 * formalparameter to learn whether the value changed and what it became.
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

public class WfActivitySubflowForparLsDialog extends Dialog {
	
	List formalparameterLs = new ArrayList();
	public String formalparameter = "";
	/**
	 * Set only by OK when the trimmed text differs from the trimmed starting value. Closing by the
	 * window trim leaves it false and formalparameter unchanged.
	 */
	public boolean updatestate = false;
	
	public WfActivitySubflowForparLsDialog(Shell parentShell,List formalparameterLs,String formalparameter) {
		super(parentShell);
		this.formalparameterLs = formalparameterLs;
		this.formalparameter = formalparameter;
	}
	
	public void open(){
		final Shell shell = new Shell(getParent(),SWT.DIALOG_TRIM|
				SWT.RESIZE);
		final Display display = getParent().getDisplay();
		shell.setText("实参选择");
		FormLayout fl = new FormLayout();
		fl.marginHeight = 5;
		fl.marginWidth = 5;
		shell.setLayout(fl);		
		shell.setSize(300, 100);
		shell.setLocation(UtilUI.getDialogLocation(300, 100));
		
		Label formaparlabel = new Label(shell, SWT.NONE);	
		formaparlabel.setText("实参：");
		// SWT.NONE leaves the combo editable, so the result may be free text that is not in the
		// list.
		final Combo comp = new Combo(shell,SWT.NONE);
		comp.setText(formalparameter);
		for(int i=0;i<formalparameterLs.size();i++){
			comp.add(formalparameterLs.get(i).toString());
		}
		
		Button okbutton = new Button(shell,SWT.PUSH);
		okbutton.setText("确定");
		okbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent arg0) {				
				// Both sides are trimmed before comparing, so " a" against "a" counts as unchanged
				// and keeps the original untrimmed value. A real change stores the trimmed text.
				if(!formalparameter.trim().equals(comp.getText().trim())){
					updatestate = true;
					formalparameter = comp.getText().trim();
				}
				shell.close();
			}
		});
		
		FormData formaparlabelData = new FormData();
		formaparlabelData.left = new FormAttachment(0,5);
		formaparlabelData.top = new FormAttachment(0,5);
		formaparlabel.setLayoutData(formaparlabelData);
		
		FormData compData = new FormData();
		compData.left = new FormAttachment(formaparlabel,5);
		compData.top = new FormAttachment(formaparlabel,0,SWT.TOP);
		compData.right = new FormAttachment(100,-5);
		comp.setLayoutData(compData);
		
		FormData okbuttonData = new FormData();
		okbuttonData.top = new FormAttachment(comp,5);
		// The button is right-aligned with the combo and placed 5 px below it, so it moves with
		// the combo's right edge when the shell is resized.
		okbuttonData.right = new FormAttachment(comp,0,SWT.RIGHT);		
		okbutton.setLayoutData(okbuttonData);
		
		shell.open();
		// Returning from open() only after disposal means the caller never reads the public fields
		// while the dialog is still showing.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}		
	}
}
