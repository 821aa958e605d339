/*
 * Creates a new package file. addPages builds an empty WfPackage and hands it to the single input
 * page. After a save dialog, performFinish copies the page's Id, name, graph conformance and
 * extended attribute rows into the package. It then opens the path in WfPackageEditor, builds a
 * package tree with an empty process set, registers the editor's container under the package Id,
 * shows the tree in WfPackageView when that view is open, loads the package into the container and
 * saves it to the path.
 */
package com.bralalio.starflow.designer.ui.wizard;

import com.bralalio.starflow.designer.editors.PathEditorInput;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editparts.WfPackageEditPart;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.wfmc.element.WfConformanceClass;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.WfPackageEttributesList;
import com.bralalio.starflow.designer.ui.treemodel.TreePackage;
import com.bralalio.starflow.designer.ui.treemodel.TreePackages;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcesses;
import com.bralalio.starflow.designer.ui.treemodel.TreeRoot;
import com.bralalio.starflow.designer.ui.views.WfPackageView;
import com.bralalio.resourceone.service.util.Debug;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * New XPDL package file: the page asks Id, name, graph conformance and extended attributes; finish
 * asks for the file, opens the package in the package editor, shows it in the package tree and
 * writes the file.
 */
public class NewFileWizard extends Wizard implements INewWizard {
	private static final String module = NewFileWizard.class.getName();
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private WfPackageInputWizardPage page;
	private WfPackage wfpackage;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle("新建XPDL文件");
	}

	public void addPages() {
		wfpackage = new WfPackage(WfPackageEditPart.getXMLInterface());
		page = new WfPackageInputWizardPage(selection);
		page.setWfpackage(wfpackage);
		addPage(page);
	}

	public boolean performFinish() {
		FileDialog dlg = new FileDialog(getShell(), SWT.SAVE);
		dlg.setFilterExtensions(new String[] { "*.xml", "*.xpdl" });
		// Suggests the trimmed package Id plus ".xml" as the file name. Cancelling the file dialog
		// returns false, which keeps the wizard open and writes nothing.
		dlg.setFileName(page.packageid.getText().trim() + ".xml");
		String path = dlg.open();
		if (path == null) return false;

		// Id and name are stored trimmed; the conformance value is stored exactly as the page
		// shows it.
		wfpackage.set("Id", page.packageid.getText().trim());
		wfpackage.set("Name", page.packagename.getText().trim());
		((WfConformanceClass) wfpackage.get("ConformanceClass")).set("GraphConformance", page.conforConforman.getText());
		WfExtendedAttributes extds = (WfExtendedAttributes) wfpackage.get("ExtendedAttributes");
		List rows = page.wfpeattlist.getWfpackageettributeLs();
		for (int i = 0; i < rows.size(); i++) {
			WfPackageEttributesList.simuPackageEttributeList row = (WfPackageEttributesList.simuPackageEttributeList) rows.get(i);
			WfExtendedAttribute ea = new WfExtendedAttribute(extds);
			ea.set("Name", row.ettname);
			// Value and ComplexContent are set only when they are not blank, so an all-space entry
			// leaves the attribute without it. A non-blank entry is stored untrimmed.
			if (!row.ettvalue.trim().equals("")) ea.set("Value", row.ettvalue);
			if (!row.ettcomplexvalue.trim().equals("")) ea.set("ComplexContent", row.ettcomplexvalue);
			Set tmp = new HashSet();
			tmp.add(ea);
			extds.refreshCollection(tmp, true);
		}

		// the package tree double-click reopens the package from this file name
		WfPackageEditPart.filename = path;
		IWorkbenchPage wpage = workbench.getActiveWorkbenchWindow().getActivePage();
		try {
			// The editor is opened before the file is written. A PartInitException is logged and
			// returns false before anything is saved.
			WfPackageEditor wpe = (WfPackageEditor) wpage.openEditor(new PathEditorInput(new Path(path)), WfPackageEditor.EDITOR_ID);
			WfPackageContainer wfpcon = wpe.getPackageModel();
			wpe.initializeTitle("包:" + wfpackage.get("Id").toString());
			wpe.initializeToolTip("包:" + wfpackage.get("Name").toString());

			// the tree of an empty package, as the open action builds it
			TreeRoot treeroot = new TreeRoot();
			// Each tree constructor takes its parent node last, linking root to the package set,
			// then to the package, then to the process set created below.
			TreePackage treepackage = new TreePackage(wfpackage.get("Name").toString(), wfpackage.get("Id").toString(),
					new TreePackages("工作包集", "0", treeroot));
			new TreeProcesses("流程集", "tps", treepackage);
			// Registers the editor's container in the shared map under the package Id.
			IdmodelMapSing.getInstance().idmodelmap.put(wfpackage.get("Id").toString(), wfpcon);
			wfpcon.setTreepackage(treepackage);
			WfPackageView wpv = (WfPackageView) wpage.findView(WfPackageView.ID_VIEW);
			// When the package view is not open, the tree is kept only by the container.
			if (wpv != null) {
				TreeViewer treeViewer = wpv.getViewer();
				treeViewer.setInput(treeroot);
				// Expanding four levels shows every node built above, from root down to the
				// process set.
				treeViewer.expandToLevel(4);
			}
			// The container receives the package after the tree is attached, and saveXPDLFile runs
			// last, writing to the chosen path.
			wfpcon.updatePackageModelWfPackage(wfpackage);
			wpe.saveXPDLFile(path);
		} catch (PartInitException e) {
			Debug.error(e, e.getMessage(), module);
			return false;
		}
		return true;
	}
}
