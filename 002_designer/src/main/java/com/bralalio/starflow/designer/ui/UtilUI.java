package com.bralalio.starflow.designer.ui;

import com.bralalio.starflow.designer.StarFlowDesigner;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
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

	/**
	 * A new image of the designer resource at path, read relative to StarFlowDesigner with its
	 * stream closed. The caller disposes it.
	 */
	public static Image createImage(Device device, String path) {
		InputStream in = StarFlowDesigner.class.getResourceAsStream(path);
		try {
			return new Image(device, new ImageData(in));
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// the image is already read
				}
			}
		}
	}
}
