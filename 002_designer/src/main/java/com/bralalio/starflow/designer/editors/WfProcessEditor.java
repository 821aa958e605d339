/*
 * The GEF editor for one process diagram. Its input is a FileEditorInput around a
 * ProcessModelIFile, and the process container taken from that file becomes the viewer's contents.
 * Saving looks for the open package editors whose package lists this process and saves them. The
 * editor counts as dirty when its own command stack is dirty or when the shared static flag in
 * WfPackageEditor is set.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.editparts.SfdEditPartFactory;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;

import java.util.EventObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Diagram editor of one process of an open package. The process has no file of its own: saving
 * saves the package editor that holds it.
 */
public class WfProcessEditor extends GraphicalEditorWithPalette {

	public static final String EDITOR_ID = WfProcessEditor.class.getName();

	/**
	 * The palette is built on first request and then reused.
	 */
	private PaletteRoot root;

	private WfProcessContainer wfprocesscon;

	public WfProcessEditor() {
		// Each editor gets its own edit domain, so it also gets its own command stack and undo
		// history.
		setEditDomain(new DefaultEditDomain(this));
	}

	protected PaletteRoot getPaletteRoot() {
		if (root == null) {
			root = WfProcessEditorPaletteFactory.createPalette();
		}
		return root;
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		// the process canvas is a freeform layer
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(new SfdEditPartFactory());
		// Delete and F2 as in the package editor
		KeyHandler keyHandler = new KeyHandler();
		// Delete is matched both by its key code and by character 127, so either form of the key
		// event triggers the delete action.
		keyHandler.put(KeyStroke.getPressed(SWT.DEL, 127, 0), getActionRegistry().getAction("delete"));
		keyHandler.put(KeyStroke.getPressed(SWT.F2, 0), getActionRegistry().getAction("org.eclipse.gef.direct_edit"));
		// The viewer's key handler handles the keys it knows and passes the rest to this parent
		// handler.
		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer).setParent(keyHandler));
	}

	protected void initializeGraphicalViewer() {
		// Precondition: the input is a FileEditorInput whose file is a ProcessModelIFile,
		// otherwise this cast fails.
		wfprocesscon = ((ProcessModelIFile) ((FileEditorInput) getEditorInput()).getFile()).getWfProcessCont();
		// The tab shows the input's name, which comes from the process model's text.
		setPartName(getEditorInput().getName());
		getGraphicalViewer().setContents(wfprocesscon);
	}

	protected void createActions() {
		super.createActions();
		// The F2 binding in configureGraphicalViewer looks this action up by its id. Adding it to
		// the selection actions makes its enabled state follow the selection.
		IAction action = new DirectEditAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());
	}

	public void doSave(IProgressMonitor monitor) {
		IEditorReference[] refs = getSite().getPage().getEditorReferences();
		for (int i = 0; i < refs.length; i++) {
			// Passing false means that editors not yet restored are not created; they return null
			// and are skipped.
			IEditorPart editor = refs[i].getEditor(false);
			if (editor instanceof WfPackageEditor && ((WfPackageEditor) editor).getPackageModel()
					.getWorkflowProcesses().contains(wfprocesscon.getWfprocessmodel())) {
				editor.doSave(monitor);
			}
		}
		// The save location is marked only when the save was not cancelled, so after a cancel the
		// stack stays dirty.
		if (!monitor.isCanceled()) getCommandStack().markSaveLocation();
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isDirty() {
		// Commands such as CreateBendpointCommand set the static otherDirtyStatu flag, so the
		// editor also counts as dirty from changes made outside its command stack.
		return getCommandStack().isDirty() || WfPackageEditor.otherDirtyStatu;
	}

	public void commandStackChanged(EventObject event) {
		// Firing PROP_DIRTY tells the workbench to read isDirty again and update the tab's dirty
		// mark.
		firePropertyChange(PROP_DIRTY);
		super.commandStackChanged(event);
	}

	public WfProcessContainer getWfprocesscon() {
		return wfprocesscon;
	}
}
