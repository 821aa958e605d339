/*
 * Draws a workflow process as an image with a label holding the process name. The constructor
 * substitutes a default name for null or empty input. init then builds the label, attaches the
 * image shared by all instances and sets a border layout.
 */
package com.bralalio.starflow.designer.figures;

import com.bralalio.starflow.designer.StarFlowDesigner;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class WfProcessFigure extends ImageFigure
{

	private Label label;

	private int x;

	private int y;

	private Dimension size;

	/**
	 * Created lazily by the first figure's init and reused by later ones. It is recreated if it is
	 * missing or has been disposed.
	 */
	private static Image processImage;

	public Label getLabel()
	{
		return label;
	}

	public WfProcessFigure(String processname)
	{
		label = new Label();
		// The empty-name check runs before init here, unlike WfActivityFigure, which checks inside
		// init.
		if (processname == null || processname.equals(""))
		{
			processname = "新建流程";
		}
		init(processname);
	}

	private void init(String processname)
	{
		label.setSize(100, 50);
		// Two newlines place the name two lines lower, for example "\n\n Order".
		String curName = "\n\n " + processname;
		label.setText(curName);
		add(label);
		setOpaque(true);
		// The image is loaded relative to StarFlowDesigner's package, and one Image is shared by
		// all figures.
		if (processImage == null || processImage.isDisposed())
		{
			processImage = ImageDescriptor.createFromFile(
					StarFlowDesigner.class, "images/liucheng.jpg").createImage();
		}
		setImage(processImage);
		this.setLayoutManager(new BorderLayout());
	}
}
