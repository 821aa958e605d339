/*
 * Dialog that edits one transition extended attribute's name, value and complex content in place.
 * open builds a form-laid-out shell whose three text fields start from tranexatt, then blocks in
 * an event loop until the shell is disposed. OK rejects a blank name, copies the trimmed texts
 * back into the same tranexatt object only when a trimmed field differs, and marks updatestate.
 * readonly must be set before open: it makes the fields non-editable and hides both buttons. After
 * open returns, callers read tranexatt and updatestate.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfTransitionProperty;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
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

/**
 * 转移线扩展属性修改
 */
public class WfTransitionExtAttDialog extends Dialog {
  /**
   * Read only while open builds the widgets. In read-only mode both buttons are hidden, so the
   * shell closes only through its title bar.
   */
  public boolean readonly = false;
  /**
   * Set to true only when OK finds at least one trimmed field changed; never reset here.
   */
  boolean updatestate = false;

  /**
   * Edited in place. Its name, value and complexcontent are trimmed in the OK handler, so they
   * must be non-null.
   */
  WfTransitionProperty.exattibute tranexatt;
  Text nametext;
  Text valuetext;
  Text contenttext;

  public WfTransitionExtAttDialog(Shell parent, WfTransitionProperty.exattibute tranexatt) {
    super(parent);
    this.tranexatt = tranexatt;
  }

  protected void open() {
    Shell sShellM = new Shell(getParent(), SWT.SHELL_TRIM | SWT.BORDER);
    FormLayout formlayout = new FormLayout();
    sShellM.setLayout(formlayout);

    final Image shellImage = UtilUI.createImage(sShellM.getDisplay(), "images/sfd16.gif");
    sShellM.setImage(shellImage);
    // Releases the icon however the shell is closed.
    sShellM.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent de) {
        shellImage.dispose();
      }
    });
    sShellM.setText("扩展属性 --- 定义");
    sShellM.setSize(400, 500);

    sShellM.setLocation(UtilUI.getDialogLocation(400, 500));

    Label ldesc = new Label(sShellM, SWT.NONE);
    ldesc.setBackground(ColorConstants.white);
    ldesc.setText("\n     转移线属性.");
    Label lable2 = new Label(sShellM, SWT.SEPARATOR | SWT.HORIZONTAL);
    Label lable3 = new Label(sShellM, SWT.SEPARATOR | SWT.HORIZONTAL);

    Group gds = new Group(sShellM, SWT.NONE);
    gds.setText("扩展属性");
    FormLayout flgds = new FormLayout();
    flgds.marginHeight = 5;
    flgds.marginWidth = 5;
    gds.setLayout(flgds);

    Label ngdsn = new Label(gds, SWT.NONE);
    ngdsn.setText("名称：");

    nametext = new Text(gds, SWT.SINGLE | SWT.BORDER);
    nametext.setText(tranexatt.name);
    if (readonly) {
      nametext.setEditable(false);
    }

    Label ngdsv = new Label(gds, SWT.NONE);
    ngdsv.setText("值：");

    valuetext = new Text(gds, SWT.MULTI | SWT.BORDER | SWT.WRAP);
    valuetext.setText(tranexatt.value);
    if (readonly) {
      valuetext.setEditable(false);
    }

    Label ngdsr = new Label(gds, SWT.NONE);
    ngdsr.setText("复杂内容：");

    contenttext = new Text(gds, SWT.MULTI | SWT.BORDER | SWT.WRAP);
    contenttext.setText(tranexatt.complexcontent);
    if (readonly) {
      contenttext.setEditable(false);
    }

    // 确定
    Button buttonok = new Button(sShellM, SWT.PUSH);
    buttonok.setText("          确定          ");
    buttonok.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // A blank or whitespace-only name shows a warning and keeps the dialog open, with nothing
        // copied.
        if (nametext.getText().trim().equals("")) {
          MessageDialog.openWarning(sShellM, "警告", "扩展属性名称必须填写！");
          return;
        }
        // Comparison is on trimmed text: a stored "a" against an entered " a " counts as
        // unchanged, so nothing is copied and updatestate stays as it was.
        if (!tranexatt.name.trim().equals(nametext.getText().trim())
            || !tranexatt.value.trim().equals(valuetext.getText().trim())
            || !tranexatt.complexcontent.trim().equals(contenttext.getText().trim())) {
          // Trimmed text is stored, so surrounding spaces typed by the user are dropped from all
          // three fields.
          tranexatt.name = nametext.getText().trim();
          tranexatt.value = valuetext.getText().trim();
          tranexatt.complexcontent = contenttext.getText().trim();
          updatestate = true;
        }
        // Edits are already copied into tranexatt at this point. An empty name was rejected above
        // before any edit was copied.
        if (tranexatt.name.equals("")) {
          MessageDialog.openWarning(sShellM, "警告", "扩展属性名称必须填写！");
        } else {
          sShellM.close();
        }
      }
    });
    // The handler stays attached; the button is only hidden.
    if (readonly) {
      buttonok.setVisible(false);
    }

    // 取消
    Button buttoncancel = new Button(sShellM, SWT.PUSH);
    buttoncancel.setText("          取消          ");
    buttoncancel.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent sse) {
        sShellM.close();
      }
    });
    if (readonly) {
      buttoncancel.setVisible(false);
    }

    FormData fdLabelDesc = new FormData();
    fdLabelDesc.left = new FormAttachment(0, 0);
    fdLabelDesc.top = new FormAttachment(0, 0);
    fdLabelDesc.right = new FormAttachment(100, 0);
    // The description label takes the top 8 percent of the shell's height.
    fdLabelDesc.bottom = new FormAttachment(8, 0);
    ldesc.setLayoutData(fdLabelDesc);

    FormData fdLable2 = new FormData();
    fdLable2.left = new FormAttachment(0, 0);
    fdLable2.right = new FormAttachment(100, 0);
    fdLable2.top = new FormAttachment(ldesc, 0);
    lable2.setLayoutData(fdLable2);

    FormData fdLable3 = new FormData();
    fdLable3.left = new FormAttachment(0, 0);
    fdLable3.right = new FormAttachment(100, 0);
    // The lower separator sits 10 pixels above the OK button, and the group fills the space
    // between the two separators.
    fdLable3.bottom = new FormAttachment(buttonok, -10);
    lable3.setLayoutData(fdLable3);

    FormData fdgds = new FormData();
    fdgds.left = new FormAttachment(0, 5);
    fdgds.top = new FormAttachment(lable2, 5);
    fdgds.right = new FormAttachment(100, -5);
    fdgds.bottom = new FormAttachment(lable3, -20);
    gds.setLayoutData(fdgds);

    FormData fdbuttonok = new FormData();
    fdbuttonok.right = new FormAttachment(buttoncancel, -5);
    // OK sits 5 pixels left of Cancel with their bottom edges aligned; Cancel is pinned 10 from
    // the right and 5 from the bottom.
    fdbuttonok.bottom = new FormAttachment(buttoncancel, 0, SWT.BOTTOM);
    buttonok.setLayoutData(fdbuttonok);

    FormData fdbuttoncancel = new FormData();
    fdbuttoncancel.right = new FormAttachment(100, -10);
    fdbuttoncancel.bottom = new FormAttachment(100, -5);
    buttoncancel.setLayoutData(fdbuttoncancel);

    FormData fdngdsn = new FormData();
    // The name label ends 5 pixels left of the group's middle, so the name field takes roughly the
    // right half.
    fdngdsn.right = new FormAttachment(50, -5);
    ngdsn.setLayoutData(fdngdsn);

    FormData fdngdtn = new FormData();
    fdngdtn.left = new FormAttachment(ngdsn, 5);
    fdngdtn.right = new FormAttachment(100, 0);
    nametext.setLayoutData(fdngdtn);

    FormData fdngdsv = new FormData();
    fdngdsv.right = new FormAttachment(valuetext, -10);
    // The value label sits 20 pixels below the name field and 10 pixels left of the value field.
    fdngdsv.top = new FormAttachment(nametext, 20);
    ngdsv.setLayoutData(fdngdsv);

    FormData fdngdsc = new FormData();
    fdngdsc.left = new FormAttachment(25, 0);
    fdngdsc.top = new FormAttachment(ngdsv, 0, SWT.CENTER);
    fdngdsc.right = new FormAttachment(nametext, 0, SWT.RIGHT);
    fdngdsc.bottom = new FormAttachment(40, 0);
    // The value field starts at 25 percent of the group width, lines up with the name field's
    // right edge, has its top at the value label's vertical center and its bottom at 40 percent of
    // the group height.
    valuetext.setLayoutData(fdngdsc);

    FormData fdngdsr = new FormData();
    fdngdsr.top = new FormAttachment(valuetext, 10);
    ngdsr.setLayoutData(fdngdsr);

    FormData fdngdrc = new FormData();
    fdngdrc.left = new FormAttachment(ngdsr, 0, SWT.LEFT);
    fdngdrc.top = new FormAttachment(ngdsr, 10);
    fdngdrc.right = new FormAttachment(valuetext, 0, SWT.RIGHT);
    fdngdrc.bottom = new FormAttachment(100, -5);
    // The content field hangs below its label and stretches to 5 pixels above the group's bottom.
    contenttext.setLayoutData(fdngdrc);

    sShellM.open();
    Display display = getParent().getDisplay();
    // Blocks until the shell is disposed, so tranexatt and updatestate are final when open
    // returns.
    while (!sShellM.isDisposed()) {
      if (!display.readAndDispatch())
        display.sleep();
    }

  }
}
