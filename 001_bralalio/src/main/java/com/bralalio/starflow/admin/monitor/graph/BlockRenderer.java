package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.starflow.admin.monitor.Theme;

import java.awt.Graphics;

/**
 * 块Vertex的绘制器
 */
public class BlockRenderer extends ActivityRenderer {

	public BlockRenderer(Theme theme) {
		super(theme);
	}

	/**
	 * Paint the renderer. Overrides the superclass paint to add specific paint
	 * behaviour for different cell attributes.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		// Recomputes the values already held in the inherited xOff and yOff fields.
		int xOff = (actW - innerW) / 2;
		int yOff = (actH - innerH) / 2;
		g.setColor(this.bordercolor);
		// The lines mark the inner edges over the full height, e.g. xOff 10 and innerW 80 give x
		// 10 and 89.
		g.drawLine(xOff, 0, xOff, actH - 1);
		g.drawLine(xOff + innerW - 1, 0, xOff + innerW - 1, actH - 1);
	}

}
