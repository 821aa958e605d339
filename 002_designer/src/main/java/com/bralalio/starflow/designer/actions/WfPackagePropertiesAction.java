/*
 * Workbench action that opens the package properties dialog for the package shown in the active
 * package editor. Each time it fires, run takes the package container from the active editor, gets
 * its WfPackage and passes that with the window shell to the dialog; it reads nothing back once
 * the dialog returns.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.WfPackagePropertiesDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

public class WfPackagePropertiesAction extends Action
    implements IWorkbenchAction {
  private IWorkbenchPage page;

  /**
   * Set again on every run from the active editor, so it holds the container last used and is null
   * before the first run.
   */
  private WfPackageContainer wfpackagecont;

  public WfPackagePropertiesAction(IWorkbenchPage page) {
    super();
    this.setEnabled(true);
    this.page = page;
  }

  public String getToolTipText() {
    return "包属性";
  }

  /**
   * The image path is resolved relative to StarFlowDesigner.
   */
  public ImageDescriptor getImageDescriptor() {
    return ImageDescriptor.createFromFile(StarFlowDesigner.class,
        "images/package.gif");
  }

  public void dispose() {
  }

  public void run() {
    // The active editor must be a WfPackageEditor, or this cast throws ClassCastException.
    wfpackagecont = ((WfPackageEditor) page.
                                       getActiveEditor()).getPackageModel();
    WfPackage wfpackage = wfpackagecont.getWfPackage();
    WfPackagePropertiesDialog wfpckaprodialog = new WfPackagePropertiesDialog(
        page.getWorkbenchWindow().getShell(),
        wfpackage);
    wfpckaprodialog.open();

  }
}
