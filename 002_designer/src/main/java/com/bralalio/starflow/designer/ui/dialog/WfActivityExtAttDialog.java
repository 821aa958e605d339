/*
 * Shows one extended attribute (name, value and complex content) in a resizable SWT shell and lets
 * the user edit it. open() fills three text fields from the WfExattproperty passed to the
 * constructor, then runs its own event loop until the shell is disposed. OK writes the trimmed
 * text back into that same object and sets updatestate only when something changed; Cancel or the
 * close box leaves both untouched. After open() returns, the caller reads the outcome from the
 * property object and updatestate.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfExattproperty;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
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

public class WfActivityExtAttDialog extends Dialog {
  /**
   * Edited in place by the OK handler: the dialog makes no copy, so the caller's object itself
   * carries the new values.
   */
  WfExattproperty wfexattpro;
  Text nametext;
  Text valuetext;
  Text contenttext;
  /**
   * Becomes true only when OK is pressed and at least one trimmed field differs from the stored
   * value. It stays false after Cancel, after closing the window, or after an unchanged OK.
   */
  boolean updatestate = false;
  
  public WfActivityExtAttDialog(Shell parent, WfExattproperty wfTranattpro) {
    super(parent);
    this.wfexattpro = wfTranattpro;
  }

  /**
   * Blocks until the shell is disposed. All three property strings must be non-null, because SWT
   * Text.setText throws on null and the OK handler trims them.
   */
  protected void open() {
    Shell shell = new Shell(getParent(), SWT.TITLE | SWT.BORDER | SWT.MIN
        | SWT.MAX | SWT.CLOSE | SWT.RESIZE);
    FormLayout layout = new FormLayout();
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    shell.setLayout(layout);
    {
      // An SWT Image holds a native resource that garbage collection does not free, so it is
      // disposed together with the shell.
      final Image icon = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
      shell.setImage(icon);
      shell.addDisposeListener(new DisposeListener() {
        public void widgetDisposed(DisposeEvent ev) {
          icon.dispose();
        }
      });
    }
    shell.setText("扩展属性"+" --- 定义");
    shell.setSize(400,500);
    // The location is computed for the same 400x500 size that setSize uses, so the two numbers
    // must change together.
    Point location = UtilUI.getDialogLocation(400,500);
    shell.setLocation(location);
    Label tips = new Label(shell, SWT.NONE);
    tips.setBackground(ColorConstants.white);
    tips.setText("\n     "+"活动扩展属性.");
    
    Label lbll1 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
    Label lbll2 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
    
    Group gp = new Group(shell, SWT.NONE);
    gp.setText("扩展属性");
    
    FormLayout gplayout = new FormLayout();
    gplayout.marginHeight = 5;
    gplayout.marginWidth = 5;
    gp.setLayout(gplayout);
    
    Label namelabel = new Label(gp, SWT.NONE);
    namelabel.setText("名称：");
    
    nametext = new Text(gp, SWT.BORDER | SWT.SINGLE);
    nametext.setText(wfexattpro.extname);
    
    Label valuelabel = new Label(gp, SWT.NONE);
    valuelabel.setText("值：");
    
    valuetext = new Text(gp, SWT.BORDER | SWT.MULTI | SWT.WRAP);
    valuetext.setText(wfexattpro.extvalue);
    
    Label contenlabel = new Label(gp, SWT.NONE);
    contenlabel.setText("复杂内容：");
    
    contenttext = new Text(gp, SWT.BORDER | SWT.MULTI | SWT.WRAP);
    contenttext.setText(wfexattpro.extcomplexvalue);
    
    Button yestButton = new Button(shell, SWT.PUSH);
    yestButton.setText("        确定        ");
    yestButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Compares trimmed text, so edits that only add or remove surrounding whitespace do not
        // count as changes; on any change all three fields are replaced with trimmed text.
        // A blank name is rejected before anything is written, and the dialog stays open.
        if (nametext.getText().trim().equals("")) {
          MessageDialog.openWarning(shell, "警告", "扩展属性名称必须填写！");
          return;
        }
        if (!wfexattpro.extname.trim().equals(nametext.getText().trim())
            || !wfexattpro.extvalue.trim().equals(valuetext.getText().trim())
            || !wfexattpro.extcomplexvalue.trim().equals(
              contenttext.getText().trim())) {
          wfexattpro.extname = nametext.getText().trim();
          wfexattpro.extvalue = valuetext.getText().trim();
          wfexattpro.extcomplexvalue = contenttext.getText().trim();
          updatestate = true;
        }
        shell.close();
      }
    });
    Button noButton = new Button(shell, SWT.PUSH);
    noButton.setText("        取消        ");
    noButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Closes without touching wfexattpro or updatestate.
        shell.close();
      }
    });
    
    FormData datalbl = new FormData();
    datalbl.left = new FormAttachment(0,0);
    datalbl.top = new FormAttachment(0,0);
    datalbl.right = new FormAttachment(100, 0);
    // The banner takes the top 8% of the shell's client height, and the first separator hangs
    // directly below it.
    datalbl.bottom = new FormAttachment(8, 0);
    tips.setLayoutData(datalbl);
    
    FormData datalbl1 = new FormData();
    datalbl1.left = new FormAttachment(0,0);
    datalbl1.right = new FormAttachment(100, 0);
    datalbl1.top = new FormAttachment(tips, 0);
    lbll1.setLayoutData(datalbl1);
    
    FormData datalbl2 = new FormData();
    datalbl2.left = new FormAttachment(0,0);
    datalbl2.right = new FormAttachment(100, 0);
    // The bottom area is laid out from the bottom up: Cancel at the bottom right, OK to its left,
    // this separator 10 px above OK, and the group ending 20 px above the separator.
    datalbl2.bottom = new FormAttachment(yestButton,-10);
    lbll2.setLayoutData(datalbl2);
    
    FormData datagp = new FormData();
    datagp.left = new FormAttachment(0, 5);
    datagp.top = new FormAttachment(lbll1, 5);
    datagp.right = new FormAttachment(100, -5);
    datagp.bottom = new FormAttachment(lbll2, -20);
    gp.setLayoutData(datagp);
        
    FormData datayes = new FormData();
    datayes.right = new FormAttachment(noButton, -5);
    datayes.bottom = new FormAttachment(noButton, 0, SWT.BOTTOM);
    yestButton.setLayoutData(datayes);
    
    FormData datano = new FormData();
    datano.right = new FormAttachment(100, -10);
    datano.bottom = new FormAttachment(100, -5);
    noButton.setLayoutData(datano);
    
    FormData datanamelabel = new FormData();
    // With only a right edge set, the name label takes its preferred width and ends 5 px left of
    // the group's middle, and the name text fills the rest.
    datanamelabel.right = new FormAttachment(50,-5);
    namelabel.setLayoutData(datanamelabel);
    
    FormData datanametext = new FormData();
    datanametext.left = new FormAttachment(namelabel,5);
    datanametext.right = new FormAttachment(100,0);
    nametext.setLayoutData(datanametext);
    
    FormData datavaluelabel = new FormData();
    // The value label is placed relative to the value text, and the value text starts at 25% of
    // the group width, so the value row lines up on that 25% mark rather than on the name label.
    datavaluelabel.right = new FormAttachment(valuetext, -10);
    datavaluelabel.top = new FormAttachment(nametext, 20);
    valuelabel.setLayoutData(datavaluelabel);
    
    FormData datavaluetext = new FormData();
    datavaluetext.left = new FormAttachment(25,0);
    datavaluetext.top = new FormAttachment(valuelabel, 0, SWT.CENTER);
    datavaluetext.right = new FormAttachment(nametext, 0, SWT.RIGHT);
    // The value box ends at 40% of the group height, and the complex-content label and box fill
    // the space below it.
    datavaluetext.bottom = new FormAttachment(40,0);
    valuetext.setLayoutData(datavaluetext);
    
    FormData datacontlabel = new FormData();
    datacontlabel.top = new FormAttachment(valuetext, 10);
    contenlabel.setLayoutData(datacontlabel);
    
    FormData datacontext = new FormData();
    datacontext.left = new FormAttachment(contenlabel,0,SWT.LEFT);
    datacontext.top = new FormAttachment(contenlabel,10);
    datacontext.right = new FormAttachment(valuetext,0,SWT.RIGHT);
    datacontext.bottom = new FormAttachment(100,-5);
    contenttext.setLayoutData(datacontext);
    shell.open();
    Display display = getParent().getDisplay();
    // shell.close() disposes the shell, which ends this loop and lets open() return to the caller.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
  }
}
