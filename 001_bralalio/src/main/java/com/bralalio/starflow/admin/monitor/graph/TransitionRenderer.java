/*
 * Colours transition edges by state: PASSED uses the theme's passed colour, and any other value,
 * including null, uses the not-passed colour. The drawing itself is left to the inherited edge
 * renderer.
 */
package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.starflow.admin.monitor.Theme;

import java.awt.Color;
import java.awt.Graphics;

import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.EdgeRenderer;

/**
 * 转换线绘制器
 */
public class TransitionRenderer extends EdgeRenderer {

	protected Theme theme;

	public TransitionRenderer(Theme theme) {
		super();
		this.theme = theme;
	}

	public Color getBackground() {
		return super.getBackground();
	}

	/**
	 * Returns the line color according to the transition's state.
	 */
	public Color getForeground() {

		// The view must be set and its cell must be a Transition, otherwise this cast fails when
		// the line colour is read.
		Transition tran = (Transition) ((AbstractCellView) super.view)
				.getCell();
		if (Transition.PASSED.equals(tran.getState())) {
			return theme.getPassedTransitionColor();
		} else {
			return theme.getNotPassedTransitionColor();
		}

	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

}
