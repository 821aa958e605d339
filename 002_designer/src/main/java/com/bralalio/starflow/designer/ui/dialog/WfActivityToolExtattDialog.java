/*
 * Shows a blocking editor window for one extended attribute, with a name field, a value field and
 * a complex-content field, each filled from the property object passed to the constructor. The OK
 * button rejects a blank name. Otherwise it copies the trimmed texts back into that same object,
 * but only when at least one of them changed, and it records that in updatestate. Cancel and the
 * window's own close button write nothing. open returns only after the window is gone, so the
 * caller reads the results afterwards.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfExattproperty;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class WfActivityToolExtattDialog extends Dialog {
	/**
	 * Edited in place: the caller sees the new values through its own reference to this object,
	 * not through a returned copy.
	 */
	WfExattproperty wfexproper;
	/**
	 * Becomes true only when OK writes a changed value; any other way of closing the window leaves
	 * it false.
	 */
	boolean updatestate = false;

	Text nametext;
	Text valuetext;
	Text contenttext;

	public WfActivityToolExtattDialog(Shell parent, WfExattproperty wfexproper) {
		super(parent);
		this.wfexproper = wfexproper;
	}

	/**
	 * Runs its own event loop until the shell is disposed, so the call blocks until the user
	 * closes the window. extname, extvalue and extcomplexvalue must all be non-null, since each is
	 * passed to setText here and trimmed when OK is pressed.
	 */
	protected void open() {
		Shell shell = new Shell(getParent(), SWT.SHELL_TRIM | SWT.BORDER);
		// The final alias lets the anonymous button listeners close the shell, because the local
		// variable shell is not final.
		final Shell fshell = shell;
		FormLayout formLayout = new FormLayout();
		formLayout.marginHeight = 5;
		formLayout.marginWidth = 5;
		shell.setLayout(formLayout);
		Image icon = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(icon);
		shell.setText("扩展属性 --- 定义");

		shell.setSize(400,500);
		shell.setLocation(UtilUI.getDialogLocation(400,500));

		final Label label = new Label(shell, SWT.NONE);
		label.setBackground(ColorConstants.white);
		label.setText("\n     扩展属性定义.");
		Label label1 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		Label l = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		Group group = new Group(shell, SWT.NONE);
		group.setText("扩展属性");

		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		group.setLayout(layout);

		Label namelabel = new Label(group, SWT.NONE);
		namelabel.setText("名称：");
		nametext = new Text(group, SWT.SINGLE | SWT.BORDER);
		nametext.setText(wfexproper.extname);

		Label valuelabel = new Label(group, SWT.NONE);
		valuelabel.setText("值：");
		valuetext = new Text(group, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		valuetext.setText(wfexproper.extvalue);

		Label contentlabel = new Label(group, SWT.NONE);
		contentlabel.setText("复杂内容：");
		contenttext = new Text(group, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		contenttext.setText(wfexproper.extcomplexvalue);

		final Button okbt = new Button(shell, SWT.PUSH);
		okbt.setText("        确定        ");
		okbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A blank name is rejected before anything is written, and the dialog stays open.
				if (nametext.getText().trim().equals("")) {
					MessageDialog.openWarning(fshell, "警告", "扩展属性名称必须填写！");
					return;
				}
				// Fields are compared after trimming, so a change that only adds or removes spaces
				// is ignored. For example, a stored name "a " and a typed name "a" write nothing
				// and leave updatestate false. If any one of the three fields differs, all three
				// are overwritten with their trimmed text.
				if (!wfexproper.extname.trim()
						.equals(nametext.getText().trim())
						|| !wfexproper.extvalue.trim().equals(
								valuetext.getText().trim())
						|| !wfexproper.extcomplexvalue.trim().equals(
								contenttext.getText().trim())) {
					wfexproper.extname = nametext.getText().trim();
					wfexproper.extvalue = valuetext.getText().trim();
					wfexproper.extcomplexvalue = contenttext.getText().trim();
					updatestate = true;
				}
				fshell.close();
			}
		});

		final Button nobt = new Button(shell, SWT.PUSH);
		nobt.setText("        取消        ");
		nobt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fshell.close();
			}
		});

		// The white header label takes the top 8% of the shell height. The group is stretched
		// between the separator under the header and the separator just above the buttons.
		FormData formData = new FormData();
		formData.left = new FormAttachment(0, 0);
		formData.top = new FormAttachment(0, 0);
		formData.right = new FormAttachment(100, 0);
		formData.bottom = new FormAttachment(8, 0);
		label.setLayoutData(formData);

		FormData formData1 = new FormData();
		formData1.left = new FormAttachment(0, 0);
		formData1.right = new FormAttachment(100, 0);
		formData1.top = new FormAttachment(label, 0);
		label1.setLayoutData(formData1);

		FormData formData2 = new FormData();
		formData2.left = new FormAttachment(0, 0);
		formData2.right = new FormAttachment(100, 0);
		formData2.bottom = new FormAttachment(okbt, -10);
		l.setLayoutData(formData2);

		FormData formData3 = new FormData();
		formData3.left = new FormAttachment(0, 5);
		formData3.top = new FormAttachment(label1, 5);
		formData3.right = new FormAttachment(100, -5);
		formData3.bottom = new FormAttachment(l, -20);
		group.setLayoutData(formData3);

		// OK sits 5 pixels to the left of Cancel and shares its bottom edge; Cancel is pinned to
		// the bottom-right corner.
		FormData formData5 = new FormData();
		formData5.right = new FormAttachment(nobt, -5);
		formData5.bottom = new FormAttachment(nobt, 0, SWT.BOTTOM);
		okbt.setLayoutData(formData5);

		FormData formData4 = new FormData();
		formData4.right = new FormAttachment(100, -10);
		formData4.bottom = new FormAttachment(100, -5);
		nobt.setLayoutData(formData4);

		FormData nameformData = new FormData();
		nameformData.right = new FormAttachment(50, -5);
		namelabel.setLayoutData(nameformData);
		FormData nametextformData = new FormData();
		nametextformData.left = new FormAttachment(namelabel, 5);
		nametextformData.right = new FormAttachment(100, 0);
		nametext.setLayoutData(nametextformData);

		FormData valueformData = new FormData();
		valueformData.right = new FormAttachment(valuetext, -10);
		valueformData.top = new FormAttachment(nametext, 20);
		valuelabel.setLayoutData(valueformData);
		FormData valuetextformData = new FormData();
		// The value field starts at 25% of the group's width and ends at 40% of its height. The
		// content field below it fills the rest of the space down to the group's bottom edge.
		valuetextformData.left = new FormAttachment(25, 0);
		valuetextformData.top = new FormAttachment(valuelabel, 0, SWT.CENTER);
		valuetextformData.right = new FormAttachment(nametext, 0,SWT.RIGHT);
		valuetextformData.bottom = new FormAttachment(40, 0);
		valuetext.setLayoutData(valuetextformData);

		FormData contentformData = new FormData();
		contentformData.top = new FormAttachment(valuetext, 10);
		contentlabel.setLayoutData(contentformData);
		FormData contenttextformData = new FormData();
		contenttextformData.left = new FormAttachment(contentlabel, 0,SWT.LEFT);
		contenttextformData.top = new FormAttachment(contentlabel, 10);
		contenttextformData.right = new FormAttachment(valuetext, 0,SWT.RIGHT);
		contenttextformData.bottom = new FormAttachment(100, -5);
		contenttext.setLayoutData(contenttextformData);
		
		shell.open();

		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		// The icon is released only after the loop ends, because the shell shows it for as long as
		// the shell exists.
		icon.dispose();
	}
}
