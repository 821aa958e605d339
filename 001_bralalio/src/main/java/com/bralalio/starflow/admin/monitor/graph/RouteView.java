package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.starflow.admin.monitor.Theme;

import org.jgraph.JGraph;
import org.jgraph.graph.CellViewRenderer;

/**
 * A <code>VertexView</code> that allows the user to specify the color used to
 * filling the vertex.
 */
public class RouteView extends ActivityView {

	public RouteView(Object cell, JGraph graph, Theme theme) {
		super(cell, graph, theme);
	}

	/**
	 * Returns the renderer associated with this view.
	 */
	public CellViewRenderer getRenderer() {
		synchronized(this)
		{
			// Cached under RouteRenderer's class name, apart from the other renderer types, so
			// this cast holds. The theme is reapplied on every call.
			RouteRenderer cachedRenderer = (RouteRenderer)
			SystemUtil.getCurThreadAttribute(RouteRenderer.class.getName());
			if(cachedRenderer == null){
				cachedRenderer = new RouteRenderer(theme);
				SystemUtil.setCurThreadAttribute(RouteRenderer.class.getName(), cachedRenderer);
			}
			cachedRenderer.setTheme(theme);
			return cachedRenderer;
		}

	}
}
