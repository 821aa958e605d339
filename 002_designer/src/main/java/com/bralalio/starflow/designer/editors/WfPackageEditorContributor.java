/*
 * Fills the package editor's tool bar with five editing actions and an XPDL button. All of them
 * take the workbench page. The XPDL button opens the source editor on the active editor's input.
 * Undo, Redo and Delete are declared as global keys, so the Edit menu entries run the active
 * editor's own actions.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.actions.WfActionAction;
import com.bralalio.starflow.designer.actions.WfApplicationAction;
import com.bralalio.starflow.designer.actions.WfFieldsAction;
import com.bralalio.starflow.designer.actions.WfPackagePropertiesAction;
import com.bralalio.starflow.designer.actions.WfParticipantsAction;
import com.bralalio.resourceone.service.util.Debug;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Tool bar of the package editor (package properties, participants, applications, actions,
 * fields, XPDL: the file in WfPackageEditor2, whose second page shows the source); Edit > Undo /
 * Redo and Delete run the editor's own actions.
 */
public class WfPackageEditorContributor extends ActionBarContributor {

	/**
	 * Used as the tag for the log entries written by Debug.
	 */
	private static final String module = WfPackageEditorContributor.class.getName();

	protected void buildActions() {
	}

	/**
	 * Each registered id makes the Edit menu entry with that id run the action the active editor
	 * registers under the same id.
	 */
	protected void declareGlobalActionKeys() {
		addGlobalActionKey(ActionFactory.UNDO.getId());
		addGlobalActionKey(ActionFactory.REDO.getId());
		addGlobalActionKey(ActionFactory.DELETE.getId());
	}

	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// Items appear on the tool bar in the order in which they are added.
		toolBarManager.add(new WfPackagePropertiesAction(getPage()));
		toolBarManager.add(new WfParticipantsAction(getPage()));
		toolBarManager.add(new WfApplicationAction(getPage()));
		toolBarManager.add(new WfActionAction(getPage()));
		toolBarManager.add(new WfFieldsAction(getPage()));
		toolBarManager.add(new Action("XPDL") {
			public void run() {
				try {
					// With MATCH_ID | MATCH_INPUT, an editor that is already open with this id on
					// an equal input is activated, and no second one is opened.
					getPage().openEditor(getPage().getActiveEditor().getEditorInput(), WfPackageEditor2.EDITOR_ID, true,
							IWorkbenchPage.MATCH_ID | IWorkbenchPage.MATCH_INPUT);
				} catch (PartInitException e) {
					// A failure to open the editor is only logged; the user sees no dialog.
					Debug.error(e, module);
				}
			}
		});
	}
}
