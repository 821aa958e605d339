/*
 * Boots the application: it creates the display, runs the workbench with the designer's advisor
 * until it closes, and converts a restart request into the platform's restart exit code.
 */
package com.bralalio.starflow.designer;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * sfd应用程序引导类，
 */

public class StarFlowDesigner implements IPlatformRunnable {
	private int windowX;
	private int windowY;
	 
	public Object run(Object args) {
		
		SfdWorkbenchAdvisor workbenchAdvisor = new SfdWorkbenchAdvisor();
		
		Display display = PlatformUI.createDisplay();
		
		try {
			int returnCode = PlatformUI.createAndRunWorkbench(display, workbenchAdvisor);
	        
	        if (returnCode == PlatformUI.RETURN_RESTART) {
	        	return IPlatformRunnable.EXIT_RESTART;
	        }
	        
	        return IPlatformRunnable.EXIT_OK;
		} finally {
			// Runs on any exit, including exceptions, so the display is released.
			display.dispose();
		}
	}
}
