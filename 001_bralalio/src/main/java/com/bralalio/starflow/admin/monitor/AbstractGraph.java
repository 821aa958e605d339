/*
 * Sets up a JGraph whose look comes from a Theme and whose cell views come from overridable
 * factory methods, then attaches a GraphModelProvider that callers use to add cells. The
 * constructor keeps a fixed order: layout cache, then UI, then the model, then the provider, and
 * finally the theme-driven grid and size settings.
 */
package com.bralalio.starflow.admin.monitor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultGraphSelectionModel;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.VertexView;

/**
 * 抽象的Graph工具类
 */
public abstract class AbstractGraph extends JGraph {
	//=============Private member====================
	/**
	 * Graph Model的创建者
	 */
	private GraphModelProvider modelProvider;

	protected Theme theme;
	/**
	 * 构造器
	 * @param model GraphModel
	 */
	public AbstractGraph(GraphModel model, Theme theme) {
		this.theme = theme;
		selectionModel = new DefaultGraphSelectionModel(this);
		setLayout(null);
		// The anonymous factory forwards to this class's createVertexView and createEdgeView, so a
		// subclass changes how every cell is drawn by overriding those two methods.
		GraphLayoutCache view = new GraphLayoutCache(null, new DefaultCellViewFactory() {
			protected VertexView createVertexView(Object cell) {
				return AbstractGraph.this.createVertexView(cell);
			}
			protected EdgeView createEdgeView(Object cell) {
				return AbstractGraph.this.createEdgeView(cell);
			}
		});
		setGraphLayoutCache(view);
		updateUI();
		// JGraph 5 paints a double-buffered graph as an offscreen image; the SVG wants the shapes.
		setDoubleBuffered(false);

		// A null model is replaced by an empty DefaultGraphModel, so the graph always ends up with
		// a model.
		if (model == null) {
			model = new DefaultGraphModel();
		}
		setModel(model);

		modelProvider = new GraphModelProvider(this, theme);

		setMarqueeHandler(new BasicMarqueeHandler());
		// Runs from the constructor after theme is set, so an override can read theme, but the
		// subclass's own fields are not yet initialized at this point.
		initGraphBehavior();
	}

	/**
	 * 初始化Graph行为,包括是否显示Grid等
	 */
	protected void initGraphBehavior() {
		// One theme flag drives both snapping to the grid and drawing it.
		setGridEnabled(theme.isGridStatus());
		setGridVisible(theme.isGridStatus());
		setGridSize(theme.getGridSize());   //设置坐标网格的尺寸

		setSize(theme.getGraphWidth(),
				theme.getGraphHeight());
		setBackground(theme.getBackgroundColor());
		setGridColor(theme.getGridColor());
	}

	/**
	 * The layout cache's view factory asks these for the views of the cells.
	 */
	protected VertexView createVertexView(Object cell) {
		return new VertexView(cell);
	}

	protected EdgeView createEdgeView(Object cell) {
		return new EdgeView(cell);
	}

	/**
	 * 返回ModelProvider
	 */
	public GraphModelProvider getModelProvider() {
		return modelProvider;
	}

}
