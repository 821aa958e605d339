/*
 * Displays only the image passed to the constructor, with no label and no layout manager.
 */
package com.bralalio.starflow.designer.figures;

import org.eclipse.draw2d.ImageFigure;
import org.eclipse.swt.graphics.Image;

public class WfStartStopFigure extends ImageFigure
{

	private int x;

	private int y;

	public WfStartStopFigure(Image image)
	{
		setImage(image);
	}

}
