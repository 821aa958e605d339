/*
 * Defines the initial perspective layout: the editor area stays visible and the package view is
 * docked to its left, taking a fifth of the window width.
 */
package com.bralalio.starflow.designer;

import com.bralalio.starflow.designer.ui.views.WfPackageView;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class SfdPerspective implements IPerspectiveFactory {
	
	public static final String ID_PERSPECTIVE = SfdPerspective.class.getName();

	public void createInitialLayout(IPageLayout layout) {	     
		layout.setEditorAreaVisible(true);
		
		layout.addView(com.bralalio.starflow.designer.ui.views.WfPackageView.ID_VIEW, IPageLayout.LEFT, 0.2f, layout.getEditorArea());

	}

}
