/*
 * Workbench action for editing the applications visible to the workflow process open in the active
 * process editor. run finds the WfWorkflowProcess through the editor's file.
 * parsePackageApplication then puts the package's applications and the process's applications into
 * one list of WfApplicationProperty rows, and the dialog works on that list. When the dialog
 * reports updateState, the static dirty flag is raised and saveApplication rebuilds the process's
 * own Applications from the rows marked process level. Package-level rows are shown but never
 * written back.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.ProcessModelIFile;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplication;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplications;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfExternalReference;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.ui.dialog.WfApplicationProperty;
import com.bralalio.starflow.designer.ui.dialog.WfProcessApplicationSDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.part.FileEditorInput;

/**
 * <p>
 * Title: 应用action
 * </p>
 */
public class WfProcessApplicationAction
    extends Action implements IWorkbenchAction {
  private IWorkbenchPage page;

  public WfProcessApplicationAction(IWorkbenchPage page) {
    super();
    this.setEnabled(true);
    this.page = page;
  }

  public String getToolTipText() {
    return "应用(流程级)";
  }

  public ImageDescriptor getImageDescriptor() {
    return ImageDescriptor.createFromFile(StarFlowDesigner.class,
                                              "images/applications.gif");
  }

  public void run() {
    // The active editor must be a WfProcessEditor on a FileEditorInput, and the file it wraps must
    // be a ProcessModelIFile, or one of these casts throws ClassCastException.
    IFile selectedfile = ( (FileEditorInput) ( ( (WfProcessEditor)
        this.
        page.getActiveEditor()).getEditorInput())).getFile();
    ProcessModelIFile processfile = (ProcessModelIFile) selectedfile;
    WfWorkflowProcess wfwprocess = processfile.getWfProcessCont().
        getWfprocessmodel().getWfwprocess();

    ArrayList arrayls = parsePackageApplication(wfwprocess);
    WfProcessApplicationSDialog appdialog = new
                       WfProcessApplicationSDialog(page.
        getWorkbenchWindow().getShell());
    // The dialog gets this same list object, not a copy. saveApplication later reads arrayls, so
    // only changes the dialog makes inside that list reach the model.
    appdialog.applicationLs = arrayls;
    appdialog.open();
    if (appdialog.updateState) {
      WfPackageEditor.otherDirtyStatu = true;
      saveApplication(arrayls,wfwprocess);
    }

  }

  public void dispose() {
  }

  /**
   * Returns package-level rows first, then process-level rows, each in collection order. For
   * example, two package applications and one process application give three rows: indices 0 and 1
   * with isprocesslevel false, and index 2 with it true.
   */
  public ArrayList parsePackageApplication(WfWorkflowProcess wfwprocess) {
    ArrayList arrayls = new ArrayList();
    WfApplications wfapplications = (WfApplications)
        wfwprocess.getPackage().get("Applications");
    for (int i = 0; i < wfapplications.size(); i++) {
      WfApplicationProperty appproperty = new WfApplicationProperty();
      // saveApplication skips rows with this flag false, so edits to package applications are not
      // saved by this action.
      appproperty.isprocesslevel = false;
      WfApplication application = (WfApplication) wfapplications.get(i);
      appproperty.id = (String) application.get("Id").toString();
      appproperty.name = (String) application.get("Name").toString();
      appproperty.descrition = (String) application.get("Description").toString();
      WfComplexChoice choice = (WfComplexChoice) application.get("Choice");
      Object object = choice.getChoosen();
      // Only an external reference choice fills refxref and reflocation. Any other choice leaves
      // them at the WfApplicationProperty defaults and is kept as it is.
      if (object instanceof WfExternalReference) {
        WfExternalReference exteratt = (WfExternalReference) object;
        appproperty.refxref = exteratt.get("xref").toString();
        appproperty.reflocation = exteratt.get("location").toString();
      } else {
        appproperty.choice = object;
      }
      WfExtendedAttributes exatts = (WfExtendedAttributes) application.get(
          "ExtendedAttributes");
      for (int j = 0; j < exatts.size(); j++) {
        // ExattProperty is an inner class, so each one is created bound to the row it is added to.
        WfApplicationProperty.ExattProperty exattproperty = appproperty.new ExattProperty();
        WfExtendedAttribute exatt = (WfExtendedAttribute) exatts.get(j);
        exattproperty.exattName = exatt.get("Name").toString();
        exattproperty.exattValue = exatt.get("Value").toString();
        // ComplexContent is kept as the string form of its value, and saveApplication writes that
        // string back unchanged.
        exattproperty.exattComValue = exatt.get("ComplexContent").toValue().toString();
        appproperty.exattproperies.add(exattproperty);
      }
      arrayls.add(appproperty);
    }
    WfApplications wfprocapplications = (WfApplications)
        wfwprocess.get("Applications");
    for (int p = 0; p < wfprocapplications.size(); p++) {
      WfApplicationProperty appproperty = new WfApplicationProperty();
      // Rows from the process's own collection are the only ones saveApplication writes back.
      appproperty.isprocesslevel = true;
      WfApplication application = (WfApplication) wfprocapplications.get(p);
      appproperty.id = (String) application.get("Id").toString();
      appproperty.name = (String) application.get("Name").toString();
      appproperty.descrition = (String) application.get("Description").toString();
      WfComplexChoice choice = (WfComplexChoice) application.get("Choice");
      Object object = choice.getChoosen();
      if (object instanceof WfExternalReference) {
        WfExternalReference exteratt = (WfExternalReference) object;
        appproperty.refxref = exteratt.get("xref").toString();
        appproperty.reflocation = exteratt.get("location").toString();
      } else {
        appproperty.choice = object;
      }
      WfExtendedAttributes exatts = (WfExtendedAttributes) application.get(
          "ExtendedAttributes");
      for (int j = 0; j < exatts.size(); j++) {
        WfApplicationProperty.ExattProperty exattproperty = appproperty.new ExattProperty();
        WfExtendedAttribute exatt = (WfExtendedAttribute) exatts.get(j);
        exattproperty.exattName = exatt.get("Name").toString();
        exattproperty.exattValue = exatt.get("Value").toString();
        exattproperty.exattComValue = exatt.get("ComplexContent").toValue().toString();
        appproperty.exattproperies.add(exattproperty);
      }
      arrayls.add(appproperty);
    }
    return arrayls;
  }

  /**
   * Replaces the process's applications with the rows whose isprocesslevel is true, in list order,
   * copying Id, Name, Description, the choice and every extended attribute into newly built model
   * objects.
   */
  public void saveApplication(ArrayList appproperies,WfWorkflowProcess wfwprocess) {
    WfApplications wfprocapplications = (WfApplications)
        wfwprocess.get("Applications");
    // Clearing first leaves the collection with exactly the process-level rows. A row removed from
    // the list is dropped from the process, and a list with no such rows leaves it empty.
    wfprocapplications.clear();
    for (int j = 0; j < appproperies.size(); j++) {
      WfApplicationProperty appproperty = (WfApplicationProperty) appproperies.
          get(j);
      if (appproperty.isprocesslevel) {
        // Built with the cleared collection and the process's package, then filled before it is
        // passed to refreshCollection below.
        WfApplication wfapplication = new WfApplication(wfprocapplications,
            wfwprocess.
            getPackage());
        wfapplication.set("Id", appproperty.id);
        wfapplication.set("Name", appproperty.name);
        wfapplication.set("Description", appproperty.descrition);
        WfComplexChoice choice = (WfComplexChoice) wfapplication.get("Choice");
        // The choice is set to an external reference with the property's xref and location, unless
        // the loaded application used another choice and no location was entered for it.
        WfExternalReference extreference = new WfExternalReference();
        extreference.set("xref", appproperty.refxref);
        extreference.set("location", appproperty.reflocation);
        choice.setValue(appproperty.choice != null && appproperty.reflocation.equals("") ? appproperty.choice : extreference);

        List exattrls = appproperty.exattproperies;
        WfExtendedAttributes procapplicationextatts = (WfExtendedAttributes)
            wfapplication.
            get("ExtendedAttributes");
        for (int k = 0; k < exattrls.size(); k++) {
          WfExtendedAttribute wfexatt = new WfExtendedAttribute(
              procapplicationextatts);
          wfexatt.set("Name",
                      ( (WfApplicationProperty.ExattProperty) exattrls.get(k)).
                      exattName);
          wfexatt.set("Value",
                      ( (WfApplicationProperty.ExattProperty) exattrls.get(k)).
                      exattValue);
          wfexatt.set("ComplexContent",
                      ( (WfApplicationProperty.ExattProperty) exattrls.get(k)).
                      exattComValue);

          // Each attribute goes to refreshCollection in its own one-element set, and only after
          // its Name, Value and ComplexContent are set.
          Set s = new HashSet();
          s.add(wfexatt);

          procapplicationextatts.refreshCollection(s,true);
        }

        // The application is passed on the same way, once its choice and all of its extended
        // attributes are in place.
        Set s = new HashSet();
        s.add(wfapplication);
        wfprocapplications.refreshCollection(s,true);
      }
    }
  }
}
