package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.starflow.admin.monitor.Theme;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * 子流程Vertex的绘制器
 */
public class SubflowRenderer extends ActivityRenderer {

	private BasicStroke innerBorderStroke = new BasicStroke(1);

	public SubflowRenderer(Theme theme) {
		super(theme);
	}

	/**
	 * Paint the renderer. Overrides the superclass paint to add specific paint
	 * behaviour for different cell attributes.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		// 绘制内凹的矩形边界
		g.setColor(this.bordercolor);
		((Graphics2D)g).setStroke(innerBorderStroke);
		// Ends on the last inner pixel, e.g. xOff 10 and innerW 80 span x 10 to 89.
		g.drawRect(xOff, yOff, innerW - 1, innerH - 1);
	}

}
