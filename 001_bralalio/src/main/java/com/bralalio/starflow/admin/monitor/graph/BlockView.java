package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.starflow.admin.monitor.Theme;

import org.jgraph.JGraph;
import org.jgraph.graph.CellViewRenderer;

/**
 * A <code>VertexView</code> that allows the user to specify the color used to
 * filling the vertex.
 */
public class BlockView extends ActivityView {

	public BlockView(Object cell, JGraph graph, Theme theme) {
		super(cell, graph, theme);
	}

	/**
	 * Returns the renderer associated with this view.
	 */
	public CellViewRenderer getRenderer() {
		synchronized(this)
		{
			// Cached under BlockRenderer's class name, separately from ActivityRenderer, so the
			// cast only ever sees a BlockRenderer. The theme is reapplied on every call.
			BlockRenderer cachedRenderer = (BlockRenderer)
			SystemUtil.getCurThreadAttribute(BlockRenderer.class.getName());
			if(cachedRenderer == null){
				cachedRenderer = new BlockRenderer(theme);
				SystemUtil.setCurThreadAttribute(BlockRenderer.class.getName(), cachedRenderer);
			}
			cachedRenderer.setTheme(theme);
			return cachedRenderer;
		}

	}
}
