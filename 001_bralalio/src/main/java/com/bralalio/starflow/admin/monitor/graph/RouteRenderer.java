/*
 * Draws route vertices exactly as ActivityRenderer does, adding no painting of its own.
 */
package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.starflow.admin.monitor.Theme;

/**
 * 路由节点Vertex的绘制器
 */
public class RouteRenderer extends ActivityRenderer {
	public RouteRenderer(Theme theme) {
		super(theme);
	}
}
