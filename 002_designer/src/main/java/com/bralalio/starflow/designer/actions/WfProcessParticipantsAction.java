/*
 * Workbench action for editing the participants defined on the workflow process in the active
 * process editor. run finds the process through the editor's file input and opens the process
 * participants list dialog on it. When the dialog reports updateState, run raises the static
 * package-editor dirty flag and has the dialog's list write its participants back into the
 * process.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.ProcessModelIFile;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.ui.dialog.WfProcessParticipantsPropertiesLsDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.part.FileEditorInput;

/**
 * <p>
 * Title:工作流参与者action
 * </p>
 */
public class WfProcessParticipantsAction
    extends Action implements IWorkbenchAction {
  /**
   * Kept from construction so that run can read the active editor and window shell each time it
   * fires.
   */
  private IWorkbenchPage page;

  public WfProcessParticipantsAction(IWorkbenchPage page) {
    super();
    this.setEnabled(true);
    this.page = page;
  }

  public String getToolTipText() {
    return "参与者(流程级别)";
  }

  public ImageDescriptor getImageDescriptor() {
    return ImageDescriptor.createFromFile(StarFlowDesigner.class,
        "images/participants.gif");
  }

  public void dispose() {
  }

  public void run() {
    // The active editor must be a WfProcessEditor on a FileEditorInput whose file is a
    // ProcessModelIFile, or a cast throws ClassCastException.
    IFile selectedfile = ((FileEditorInput) ( ( (WfProcessEditor)page.
        getActiveEditor()).getEditorInput())).getFile();
    ProcessModelIFile processfile = (ProcessModelIFile) selectedfile;
    WfWorkflowProcess wfwprocess = processfile.getWfProcessCont().
        getWfprocessmodel().getWfwprocess();
    WfProcessParticipantsPropertiesLsDialog wfparticipantsppsdialog =
        new
        WfProcessParticipantsPropertiesLsDialog(
        page.getWorkbenchWindow().
        getShell(), wfwprocess);
    wfparticipantsppsdialog.open();

   if (wfparticipantsppsdialog.updateState) {
      WfPackageEditor.otherDirtyStatu = true;
      wfparticipantsppsdialog.wfproceparprols.
          saveParticisPropersToPackage(wfwprocess);
    }
  }

}
