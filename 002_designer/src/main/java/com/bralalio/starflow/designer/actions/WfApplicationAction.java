/*
 * Lets the user edit the applications of the package in the active WfPackageEditor. run copies
 * each application into a WfApplicationProperty list and hands that same list to the dialog. When
 * the dialog reports a change, it sets the editor's dirty flag and saveApplication rebuilds the
 * package's applications from the list. The list is the only state shared by the dialog and the
 * save step.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplication;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplications;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfExternalReference;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.WfApplicationProperty;
import com.bralalio.starflow.designer.ui.dialog.WfApplicationSDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

public class WfApplicationAction extends Action implements IWorkbenchAction {
	private IWorkbenchPage page;

	/**
	 * Refreshed from the active editor on each run.
	 */
	private WfPackageContainer wfpackagecont;

	public WfApplicationAction(IWorkbenchPage page) {
		super();
		setEnabled(true);
		this.page = page;
	}

	public String getToolTipText() {

		return "应用";

	}

	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.createFromFile(StarFlowDesigner.class,
				"images/applications.gif");
	}

	public void run() {

		wfpackagecont = ((WfPackageEditor) (this.page.getActiveEditor()))
				.getPackageModel();
		WfPackage wp = wfpackagecont.getWfPackage();

		ArrayList result1 = parsePackageApplication(wp);

		WfApplicationSDialog wp1 = new WfApplicationSDialog(this.page
				.getWorkbenchWindow().getShell());
		// The dialog works on this same list object, so the edits it makes are exactly what
		// saveApplication writes back.
		wp1.applicationLs = result1;

		wp1.open();

		if (wp1.updateState) {

			WfPackageEditor.otherDirtyStatu = true;
			saveApplication(result1, wp);
		}

	}

	public void dispose() {
	}

	/**
	 * Copies each application into a WfApplicationProperty, keeping package order. The reference
	 * fields are filled only when the chosen element is an external reference; any other choice
	 * is kept as it is.
	 */
	public ArrayList parsePackageApplication(WfPackage wp) {
		ArrayList result = new ArrayList();
		// Each value is taken with toString(), so a missing Id, Name or Description entry would
		// throw here.
		WfApplications wfas = (WfApplications) wp.get("Applications");
		for (int i = 0; i < wfas.size(); i++) {
			WfApplicationProperty aipp = new WfApplicationProperty();
			WfApplication wf = (WfApplication) wfas.get(i);

			aipp.id = wf.get("Id").toString();
			aipp.name = wf.get("Name").toString();
			aipp.descrition = wf.get("Description").toString();
			WfComplexChoice wfcomcho = (WfComplexChoice) wf.get("Choice");

			Object refernce = wfcomcho.getChoosen();
			// For an external reference, the choice field stays null; saveApplication later uses
			// that null to decide which choice to write.
			if (refernce instanceof WfExternalReference) {

				WfExternalReference wfexts = (WfExternalReference) refernce;
				aipp.refxref = wfexts.get("xref").toString();
				aipp.reflocation = wfexts.get("location").toString();
			} else {
				aipp.choice = refernce;
			}
			WfExtendedAttributes wfexats = (WfExtendedAttributes) wf
					.get("ExtendedAttributes");

			// Extended attributes are copied in order, each into an ExattProperty bound to its
			// owning aipp.
			for (int j = 0; j < wfexats.size(); j++) {
				WfApplicationProperty.ExattProperty exattpry = aipp.new ExattProperty();
				WfExtendedAttribute wfea = (WfExtendedAttribute) wfexats.get(j);
				exattpry.exattName = wfea.get("Name").toString();
				exattpry.exattValue = wfea.get("Value").toString();
				
				// The complex content is stored as text through toValue(), so saveApplication
				// writes back text, not the original structure.
				exattpry.exattComValue = wfea.get("ComplexContent").toValue().toString();
		
				aipp.exattproperies.add(exattpry);
			}
			result.add(aipp);
		}
		return result;

	}

	/**
	 * Removes every existing application, then recreates them from the list in order. Each one
	 * gets an external reference, unless it had another choice when read and no location was
	 * entered for it.
	 */
	public void saveApplication(ArrayList result1, WfPackage wp) {
		WfApplications wfass = (WfApplications) wp.get("Applications");
		// Clearing first drops every existing application, so the package ends up holding exactly
		// the list's entries, in list order.
		wfass.clear();
		for (int i = 0; i < result1.size(); i++) {
			WfApplicationProperty wfappt = (WfApplicationProperty) result1
					.get(i);
			WfApplication wfapp = new WfApplication(wfass, wp);
			wfapp.set("Id", wfappt.id);
			wfapp.set("Name", wfappt.name);
			wfapp.set("Description", wfappt.descrition);

			WfComplexChoice wfcochoice = (WfComplexChoice) wfapp.get("Choice");
			// A reference is built for every application, even when the kept choice is used
			// instead.
			WfExternalReference wfexr = new WfExternalReference();
			wfexr.set("xref", wfappt.refxref);
			wfexr.set("location", wfappt.reflocation);
			// E.g. an application read with a non-reference choice and an empty location keeps
			// that choice, while one read as an external reference has a null choice and gets a
			// new reference with its xref and location.
			wfcochoice.setValue(wfappt.choice != null && wfappt.reflocation.equals("") ? wfappt.choice : wfexr);
			List extattls = wfappt.exattproperies;
			WfExtendedAttributes wfexats = (WfExtendedAttributes) wfapp
					.get("ExtendedAttributes");
			for (int j = 0; j < extattls.size(); j++) {
				WfExtendedAttribute wfexattibute = new WfExtendedAttribute(
						wfexats);
				wfexattibute.set("Name",
						((WfApplicationProperty.ExattProperty) extattls.get(j)).exattName);
				wfexattibute.set("Value",
						((WfApplicationProperty.ExattProperty) extattls.get(j)).exattValue);
				wfexattibute.set("ComplexContent",
						((WfApplicationProperty.ExattProperty) extattls.get(j)).exattComValue);
	
				// Each attribute is added through a one-element set passed to refreshCollection
				// with true, once its fields are set.
				Set addSet = new HashSet();
				addSet.add(wfexattibute);
				wfexats.refreshCollection(addSet, true);
			}

			// The application is added to the collection only after its fields and attributes are
			// filled.
			Set addAs = new HashSet();
			addAs.add(wfapp);
			wfass.refreshCollection(addAs, true);
		}
	}

}
