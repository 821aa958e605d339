package com.bralalio.starflow.designer.ui;

import org.eclipse.swt.graphics.Point;

public class UtilUI {
	
	public static int windowX = 512;
	public static int windowY = 384;

	/**
	 * Returns the top-left corner that centres a dialog on (windowX, windowY); 500x300 gives (262,
	 * 234).
	 */
	public static Point getDialogLocation(int width, int height){
		int x = UtilUI.windowX - width/2;
		int y = UtilUI.windowY - height/2;		
		return new Point(x,y);
	}
}
