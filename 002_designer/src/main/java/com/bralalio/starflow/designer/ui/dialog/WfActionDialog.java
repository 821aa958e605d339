/*
 * Shows a modeless SWT window for editing one workflow action's ID, name, code and description,
 * held in a WfActionProperty that the caller passes in and that the dialog edits in place. open()
 * builds the widgets, lays them out with a FormLayout, then runs its own event loop and returns
 * only after the window is disposed. The OK handler requires a non-empty ID, name and code, writes
 * trimmed values back only when something changed, and records that in updatestate, which the
 * caller can read after open() returns.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActionProperty;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class WfActionDialog extends Dialog {

	/**
	 * Edited in place, so its id, name, code and description must be non-null: each is put into a
	 * Text widget and trimmed when OK is pressed.
	 */
	WfActionProperty wfacpro;

	/**
	 * Set true only when OK writes changed values into wfacpro. Cancel sets it false, and closing
	 * from the title bar leaves it as it was.
	 */
	boolean updatestate = false;

	public WfActionDialog(Shell parent, WfActionProperty wfacpro) {
		super(parent);
		this.wfacpro = wfacpro;
	}

	public void open() {

		final Shell shell = new Shell(getParent(), SWT.TITLE | SWT.BORDER
				| SWT.CLOSE | SWT.RESIZE | SWT.MODELESS);
		Display display = getParent().getDisplay();
		// The image is created on each call to open() and disposed after the event loop ends, so
		// each dialog frees its own icon.
		final Image image = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(image);
		shell.setText("操作定义");
		shell.setSize(400, 430);
		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		shell.setLayout(layout);
		shell.setLocation(UtilUI.getDialogLocation(400, 300));

		Label labelTip = new Label(shell, SWT.NONE);
		labelTip.setBackground(ColorConstants.white);
		labelTip.setText("\n     操作定义.");
		final Label separator1 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);

		final Label separator2 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);

		final Label labelID = new Label(shell, SWT.NONE);
		labelID.setText("ID：");

		final Label labelName = new Label(shell, SWT.NONE);
		labelName.setText("名称：");

		final Label labelCode = new Label(shell, SWT.NONE);
		labelCode.setText("代码：");

		final Label labelDesc = new Label(shell, SWT.NONE);
		labelDesc.setText("描述：");

		final Text textID = new Text(shell, SWT.BORDER);
		textID.setText(wfacpro.id);

		final Text textName = new Text(shell, SWT.BORDER);
		textName.setText(wfacpro.name);

		final Text textCode = new Text(shell, SWT.BORDER);
		textCode.setText(wfacpro.code);

		// The description is the only field that OK does not check for emptiness.
		final Text textDesc = new Text(shell, SWT.MULTI | SWT.BORDER);
		textDesc.setText(wfacpro.description);

		Button button = new Button(shell, SWT.PUSH);
		button.setText("        确定        ");
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// The checks run in order, so only the first empty field is reported, and the
				// window stays open until all three pass.
				if(textID.getText().trim().equals(""))
				{
					MessageDialog.openWarning(shell, "提示", "必须填写ID！");
				}
				else if(textName.getText().trim().equals(""))
				{
					MessageDialog.openWarning(shell, "提示", "必须填写名称！");
				}
				else if(textCode.getText().trim().equals(""))
				{
					MessageDialog.openWarning(shell, "提示", "必须填写代码！");
				}
				else
				{
					// Values are compared after trimming, so whitespace-only edits count as no
					// change. A stored name "Approve" against a typed " Approve " leaves wfacpro
					// and updatestate untouched, and the dialog still closes.
					if(!wfacpro.id.trim().equals(textID.getText().trim())
						|| !wfacpro.name.trim().equals(textName.getText().trim())
						|| !wfacpro.code.trim().equals(textCode.getText().trim())
						|| !wfacpro.description.trim().equals(textDesc.getText().trim()))
					{
						// All four fields are overwritten together with their trimmed text, even
						// when only one of them differed.
						updatestate = true;
						wfacpro.id = textID.getText().trim();
						wfacpro.name = textName.getText().trim();
						wfacpro.code = textCode.getText().trim();
						wfacpro.description = textDesc.getText().trim();
					}
	
					shell.close();
				}

			}
		});

		Button buttonCancel = new Button(shell, SWT.PUSH);
		buttonCancel.setText("        取消        ");
		buttonCancel.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				updatestate = false;				
				shell.close();
			}
		});

		// The tip banner takes the top 8% of the shell height, and separator1 and the form rows
		// chain downward from it.
		FormData tip = new FormData();
		tip.left = new FormAttachment(0, 0);
		tip.top = new FormAttachment(0, 0);
		tip.right = new FormAttachment(100, 0);
		tip.bottom = new FormAttachment(8, 0);
		labelTip.setLayoutData(tip);

		FormData s1 = new FormData();
		s1.left = new FormAttachment(0, 0);
		s1.right = new FormAttachment(100, 0);
		s1.top = new FormAttachment(labelTip, 0);
		separator1.setLayoutData(s1);

		FormData s2 = new FormData();
		s2.left = new FormAttachment(0, 0);
		s2.right = new FormAttachment(100, 0);
		s2.bottom = new FormAttachment(button, -10);
		separator2.setLayoutData(s2);

		FormData lID = new FormData();
		lID.left = new FormAttachment(0, 0);
		lID.top = new FormAttachment(separator1, 5);
		// The ID label's right edge follows the name label's, so the ID field starts where the
		// name field does.
		lID.right = new FormAttachment(labelName, 0, SWT.RIGHT);
		labelID.setLayoutData(lID);

		FormData tID = new FormData();
		tID.left = new FormAttachment(labelID, 5);
		tID.top = new FormAttachment(labelID, 0, SWT.TOP);
		tID.right = new FormAttachment(100, 0);
		textID.setLayoutData(tID);

		FormData lName = new FormData();
		lName.left = new FormAttachment(labelID, 0, SWT.LEFT);
		lName.top = new FormAttachment(textID, 5);
		labelName.setLayoutData(lName);

		FormData tName = new FormData();
		tName.left = new FormAttachment(labelName, 5);
		tName.top = new FormAttachment(labelName, 0, SWT.TOP);
		tName.right = new FormAttachment(textID, 0, SWT.RIGHT);
		textName.setLayoutData(tName);

		FormData lCode = new FormData();
		lCode.left = new FormAttachment(labelName, 0, SWT.LEFT);
		lCode.top = new FormAttachment(textName, 5);
		labelCode.setLayoutData(lCode);

		FormData tCode = new FormData();
		tCode.left = new FormAttachment(labelCode, 5);
		tCode.top = new FormAttachment(labelCode, 0, SWT.TOP);
		tCode.right = new FormAttachment(textID, 0, SWT.RIGHT);
		textCode.setLayoutData(tCode);

		FormData lDesc = new FormData();
		lDesc.left = new FormAttachment(labelName, 0, SWT.LEFT);
		lDesc.top = new FormAttachment(textCode, 5);
		labelDesc.setLayoutData(lDesc);

		FormData tDesc = new FormData();
		tDesc.left = new FormAttachment(labelDesc, 5);
		tDesc.top = new FormAttachment(labelDesc, 0, SWT.TOP);
		tDesc.right = new FormAttachment(textID, 0, SWT.RIGHT);
		// The description box stretches to 10 pixels above separator2, which sits 10 pixels above
		// OK, so extra height on resize goes to this field.
		tDesc.bottom = new FormAttachment(separator2, -10);
		textDesc.setLayoutData(tDesc);

		FormData butOK = new FormData();
		// OK sits 5 pixels left of Cancel and is bottom-aligned with it, while Cancel is pinned to
		// the shell's bottom-right corner.
		butOK.right = new FormAttachment(buttonCancel, -5);
		butOK.bottom = new FormAttachment(buttonCancel, 0, SWT.BOTTOM);
		button.setLayoutData(butOK);

		FormData butCancel = new FormData();
		butCancel.right = new FormAttachment(100, -10);
		butCancel.bottom = new FormAttachment(100, -5);
		buttonCancel.setLayoutData(butCancel);

		shell.open();

		// Dispatches pending events and sleeps when idle, so open() blocks its caller until
		// shell.close() or the window's close button disposes the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		image.dispose();
	}

}
