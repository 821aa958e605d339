/*
 * Modal picker that shows each WfResponsible in the given list by its toString in a read-only
 * combo and returns the chosen index. open blocks in its own event loop until the shell is
 * disposed. It returns the combo index when OK was pressed, or -1 when the window was closed any
 * other way.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.element.WfResponsible;
import com.bralalio.starflow.designer.ui.UtilUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 选择职责(参与者)
 */
public class WfResponseLsDialog extends Dialog {

  public List responseallLs = new ArrayList();
  /**
   * Result index; stays -1 unless OK is pressed.
   */
  int j = -1;

  public WfResponseLsDialog(Shell parent, List responselist) {
    super(parent);
    // Every element must be a WfResponsible, because open casts each one.
    this.responseallLs = responselist;
  }

  public int open() {
    Shell sShellR = new Shell(getParent(), SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.RESIZE);

    Display display = getParent().getDisplay();

    Image icon = UtilUI.createImage(sShellR.getDisplay(), "images/sfd16.gif");
    sShellR.setImage(icon);

    sShellR.setText("选择职责(参与者)");

    RowLayout rl = new RowLayout();
    rl.wrap = true;
    rl.pack = true;
    rl.justify = true;
    rl.type = SWT.VERTICAL;
    rl.marginLeft = 5;
    rl.marginTop = 5;
    rl.marginRight = 5;
    rl.marginBottom = 5;
    rl.spacing = 2;
    sShellR.setLayout(rl);

    sShellR.setLocation(UtilUI.getDialogLocation(300, 200));

    final Combo combo = new Combo(sShellR, SWT.DROP_DOWN | SWT.READ_ONLY);
    String[] s = new String[responseallLs.size()];
    for (int i = 0; i < s.length; i++) {
      WfResponsible wfr = (WfResponsible) responseallLs.get(i);
      s[i] = wfr.toString();
    }
    combo.setItems(s);
    // Preselects the first entry so that OK returns 0 by default; with an empty list nothing is
    // selected and OK returns -1.
    combo.select(0);

    // 确定
    Button btn_ok = new Button(sShellR, SWT.PUSH);
    btn_ok.setText("确定");
    btn_ok.setLayoutData(new RowData(30, 20));
    btn_ok.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The index is read before close, because the combo is disposed together with the shell.
        j = combo.getSelectionIndex();
        sShellR.close();
      }
    });

    sShellR.pack();
    sShellR.open();

    // Blocks the caller until the shell is disposed, so the returned value is final.
    while (!sShellR.isDisposed()) {
      if (!display.readAndDispatch())
        display.sleep();
    }
    // The icon has no dispose listener here, so it is released after the loop ends.
    icon.dispose();
    return j;

  }

}
