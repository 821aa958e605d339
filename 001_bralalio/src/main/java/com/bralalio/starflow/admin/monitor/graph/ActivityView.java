package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.starflow.admin.monitor.Theme;

import java.awt.geom.Rectangle2D;

import org.jgraph.JGraph;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

/**
 * A <code>VertexView</code> that allows the user to specify the color used to
 * filling the vertex.
 */
public class ActivityView extends VertexView {
	protected Theme theme;

	public ActivityView(Object cell, JGraph graph, Theme theme) {
		super(cell);
		this.theme = theme;
	}

	/**
	 * Returns the renderer associated with this view.
	 */
	public CellViewRenderer getRenderer() {
		synchronized(this)
		{
			// One renderer is cached per thread, keyed by class name. The theme is set again on
			// every call because another view may have created it. The lock guards only this view.
			ActivityRenderer cachedRenderer = (ActivityRenderer)
			SystemUtil.getCurThreadAttribute(ActivityRenderer.class.getName());
			if(cachedRenderer == null){
				cachedRenderer = new ActivityRenderer(theme);
				SystemUtil.setCurThreadAttribute(ActivityRenderer.class.getName(), cachedRenderer);
			}
			cachedRenderer.setTheme(theme);
			return cachedRenderer;
		}
	}

	/**
	 * Returns the bounds of this view.
	 */
	public Rectangle2D getBounds() {
		// Returns the field itself, so callers that change it change this view.
		return this.bounds;
	}
}
