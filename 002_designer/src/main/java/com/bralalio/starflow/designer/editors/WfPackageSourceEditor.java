/*
 * Text editor for the package source: it gets its documents from WfPackageDocumentProvider, owns a
 * ColorManager that dispose releases, and turns on the line-number ruler in whatever preference
 * store it is given.
 */
package com.bralalio.starflow.designer.editors;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.editors.text.TextEditor;

public class WfPackageSourceEditor extends TextEditor {

	private ColorManager colorManager;

	public WfPackageSourceEditor() {
		super();
		colorManager = new ColorManager();
		setDocumentProvider(new WfPackageDocumentProvider());
	}
	public void dispose() {
		colorManager.dispose();
		super.dispose();
	}
	
	protected void setPreferenceStore(IPreferenceStore store) {
		if (store != null) {
			// The value is written into the passed store itself, so it is visible to anyone else
			// using that store.
			store.setValue("lineNumberRuler", true);
		}
		super.setPreferenceStore(store);
	}

}
