/*
 * Opens the package editor on an already built WfPackageContainer, using
 * WfPackageEditPart.filename as the path of the editor input. The container given to the
 * constructor is attached to the PathEditorInput so the editor shows that model. getEditorId asks
 * the registry for the default editor of that file name and falls back to the package editor id.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.editors.PathEditorInput;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editparts.WfPackageEditPart;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.resourceone.service.util.Debug;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class OpenPackageAction extends Action
{

	private static final String module = OpenPackageAction.class.getName();

	/**
	 * The workbench window.
	 */
	private IWorkbenchWindow fWindow;

	private WfPackageContainer wfcon;

	public OpenPackageAction(IWorkbenchWindow window, Object container) {
		super();
		setEnabled(true);
		this.fWindow = window;
		// The constructor takes a plain Object but casts it at once, so anything that is not a
		// WfPackageContainer fails here.
		this.wfcon = (WfPackageContainer) container;
	}

	/**
	 * @see IWorkbenchAction dispose
	 */
	public void dispose() {
		fWindow = null;
	}

	/**
	 * @see IWorkbenchAction init
	 */
	public void init(IWorkbenchWindow window) {
		fWindow = window;
	}

	/**
	 * Action delegate entry point, which runs the same code as the no-argument run.
	 */
	public void run(IAction action) {
		run();
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// empty implementation
	}

	/**
	 * 取得编辑器id
	 */
	private String getEditorId() {
		IEditorRegistry registry = this.fWindow.getWorkbench()
				.getEditorRegistry();
		IEditorDescriptor descriptor = registry
				.getDefaultEditor(WfPackageEditPart.filename);
		if (descriptor != null) {
			return descriptor.getId();
		} else {
			return WfPackageEditor.EDITOR_ID;
		}
	}

	/**
	 * Opens the package container in the package editor.
	 */
	public void run() {
		IEditorInput ii = createEditorInput(new File(WfPackageEditPart.filename));
		String id = getEditorId();
		IWorkbenchPage page = this.fWindow.getActivePage();
		try {
			// With MATCH_ID | MATCH_INPUT, an open editor is reused only when both its editor id
			// and its input match. Otherwise a new editor is opened and activated.
			IEditorPart editor = page.openEditor(ii, id, true,
					IWorkbenchPage.MATCH_ID | IWorkbenchPage.MATCH_INPUT);
			WfPackageEditor wpe = (WfPackageEditor) editor;
		} catch (PartInitException pie) {
			// A failed open is only logged, so the user sees no dialog.
			Debug.error(pie.getMessage());
		}
	}

	private IEditorInput createEditorInput(File file) {
		Path fileName = new Path(file.getAbsolutePath());
		PathEditorInput iInput = new PathEditorInput(fileName);
		// The editor reads its model from the input, so the container must be set before
		// openEditor is called.
		iInput.setPackageModel(wfcon);
		return iInput;
	}
}
