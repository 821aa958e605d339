/*
 * Draws a workflow activity as an image with a text label added as a child figure. The constructor
 * creates the label, and init sets the label's text, the image and a border layout.
 */
package com.bralalio.starflow.designer.figures;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Image;

public class WfActivityFigure extends ImageFigure
{

	private Label label;

	private int x;

	private int y;

	private Dimension size;

	public WfActivityFigure(String activityName, Image image)
	{
		// The text given here is always replaced by the setText call in init.
		label = new Label("活动");
		init(activityName, image);
	}

	private void init(String activityName, Image image)
	{
		label.setSize(70, 40);
		// A null or empty name falls back to the default name, so the label is not left empty.
		if (activityName == null || activityName.equals(""))
		{
			activityName = "新建活动";
		}
		// The leading newline and space push the name down and right inside the label, so "Review"
		// is shown as "\n Review".
		String name = "\n" + " " + activityName;
		label.setText(name);
		add(label);
		setOpaque(true);
		setImage(image);
		this.setLayoutManager(new BorderLayout());
		size = new Dimension(100, 60);
	}

	public Label getLabel()
	{
		return label;
	}

}
