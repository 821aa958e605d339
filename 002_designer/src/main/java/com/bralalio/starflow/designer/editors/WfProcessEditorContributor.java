/*
 * Fills the process editor's tool bar with five actions, each built on the workbench page. Undo,
 * Redo and Delete are declared as global keys, so the Edit menu entries run the active process
 * editor's own actions.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.actions.SaveToJpg;
import com.bralalio.starflow.designer.actions.WfProcessApplicationAction;
import com.bralalio.starflow.designer.actions.WfProcessFormalparameterAction;
import com.bralalio.starflow.designer.actions.WfProcessParticipantsAction;
import com.bralalio.starflow.designer.actions.WfProcessPropertieAction;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Tool bar of the process editor (process properties, participants, applications, formal
 * parameters, save as JPG); Edit > Undo / Redo and Delete run the editor's own actions.
 */
public class WfProcessEditorContributor extends ActionBarContributor {

	/**
	 * The actions are not kept in the registry; they are created directly in contributeToToolBar.
	 */
	protected void buildActions() {
	}

	protected void declareGlobalActionKeys() {
		// Each registered id makes the Edit menu entry with that id run the action the active
		// editor registers under the same id.
		addGlobalActionKey(ActionFactory.UNDO.getId());
		addGlobalActionKey(ActionFactory.REDO.getId());
		addGlobalActionKey(ActionFactory.DELETE.getId());
	}

	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// Items appear on the tool bar in the order in which they are added, ending with the JPG
		// export.
		toolBarManager.add(new WfProcessPropertieAction(getPage()));
		toolBarManager.add(new WfProcessParticipantsAction(getPage()));
		toolBarManager.add(new WfProcessApplicationAction(getPage()));
		toolBarManager.add(new WfProcessFormalparameterAction(getPage()));
		toolBarManager.add(new SaveToJpg(getPage()));
	}
}
