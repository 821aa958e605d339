/*
 * Workbench action for editing the package-level participants of the package in the active package
 * editor. run gets the WfPackage from the editor and opens the participants list dialog on it.
 * Only when the dialog reports updateState does it raise the editor's shared static dirty flag and
 * have the dialog's list write its participants back into the package.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.WfParticipantsPropertiesLsDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

public class WfParticipantsAction extends Action
    implements IWorkbenchAction {
  private IWorkbenchPage page;

  private WfPackageContainer wfpackagecont;

  public WfParticipantsAction(IWorkbenchPage page) {
    super();
    this.setEnabled(true);
    this.page = page;
  }

  public String getToolTipText() {
    return "参与者";
  }

  public ImageDescriptor getImageDescriptor() {
    return ImageDescriptor.createFromFile(StarFlowDesigner.class,
        "images/participants.gif");
  }

  public void run() {
    wfpackagecont = ((WfPackageEditor) page.
        getActiveEditor()).getPackageModel();
    WfPackage wfpackage = wfpackagecont.getWfPackage();
    WfParticipantsPropertiesLsDialog wfparticipantsppsdialog = new
        WfParticipantsPropertiesLsDialog(
            page.getWorkbenchWindow().getShell(), wfpackage);
    wfparticipantsppsdialog.open();

    if (wfparticipantsppsdialog.updateState) {
      // The flag is static, so every WfPackageEditor instance shares it; it is raised before the
      // write-back.
      WfPackageEditor.otherDirtyStatu = true;
      wfparticipantsppsdialog.wfparprols.saveParticisPropersToPackage(wfpackage);
    }
  }

  public void dispose() {
  }
}
