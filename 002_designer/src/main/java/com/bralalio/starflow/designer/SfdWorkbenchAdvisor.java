/*
 * Configures the workbench for the designer: it names the starting perspective, sizes and titles
 * each new window from the primary monitor, builds the menu and toolbar actions, and shows the
 * intro. A single action builder is created on the first fillActionBars call, reused afterwards
 * and disposed in postShutdown.
 */
package com.bralalio.starflow.designer;

import com.bralalio.starflow.designer.actions.WorkbenchActionBuilder;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.resourceone.service.util.Debug;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.internal.util.PrefUtil;

public class SfdWorkbenchAdvisor extends WorkbenchAdvisor {

	/**
	 * 获取缺省启动透视图的ID。
	 */
	public String getInitialWindowPerspectiveId() {
		
		return SfdPerspective.ID_PERSPECTIVE;
	}
	
	public void initialize(IWorkbenchConfigurer configurer) {
	}
	
	private int windowX;
	private int windowY;

	/* (非 Javadoc)
	 * @see org.eclipse.ui.application.WorkbenchAdvisor
	 */
	public void preWindowOpen(IWorkbenchWindowConfigurer configurer) {
		super.preWindowOpen(configurer);
		// The initial size equals the primary monitor's client area; for a 1920x1040 area the
		// window opens at 1920x1040 and UtilUI receives 960 and 520.
		windowX = configurer.getWorkbenchConfigurer().getWorkbench().getDisplay()
				.getPrimaryMonitor().getClientArea().width;
		windowY = configurer.getWorkbenchConfigurer().getWorkbench().getDisplay()
				.getPrimaryMonitor().getClientArea().height;
		UtilUI.windowX = windowX/2;
		UtilUI.windowY = windowY/2;
		configurer.setInitialSize(new Point(windowX, windowY));
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(true);
		configurer.setTitle("StarFlow业务流程设计器");
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.ui.application.WorkbenchAdvisor#fillActionBars(org.eclipse.ui.IWorkbenchWindow, org.eclipse.ui.application.IActionBarConfigurer, int)
	 */
	public void fillActionBars(IWorkbenchWindow window, IActionBarConfigurer configurer, int flags) {
		super.fillActionBars(window, configurer, flags);
		// Lazily created so that repeated calls reuse one builder, which postShutdown later
		// disposes.
		if (fActionBuilder == null) {
			fActionBuilder = new WorkbenchActionBuilder(window);
		}
		fActionBuilder.makeAndPopulateActions(getWorkbenchConfigurer(), configurer);
	}

	public void postShutdown() {
		// Guards against shutdown before any action bars were filled, when no builder exists.
		if (fActionBuilder != null) {
			fActionBuilder.dispose();
		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.application.WorkbenchAdvisor#openIntro()
	 */
	public void openIntro(IWorkbenchWindowConfigurer configurer) {
		Debug.info("openIntro");
		// Shows the intro in standby mode, then stores SHOW_INTRO as true and saves the
		// preferences so the setting is kept on disk.
		getWorkbenchConfigurer().getWorkbench().getIntroManager()
				.showIntro(configurer.getWindow(), true);
		IPreferenceStore store = PrefUtil.getAPIPreferenceStore();
		store.setValue(IWorkbenchPreferenceConstants.SHOW_INTRO, true);
		PrefUtil.saveAPIPrefs();
	}
	
	/**
	 * The action builder.
	 */
	private WorkbenchActionBuilder fActionBuilder;

}
