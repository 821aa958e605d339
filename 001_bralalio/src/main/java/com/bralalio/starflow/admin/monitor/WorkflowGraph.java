/*
 * Gives a JGraph graph that creates a workflow-specific view for each cell type and hands the
 * shared Theme to each view. Vertex cells are matched by instanceof in a fixed order, edge cells
 * are checked for Transition, and anything unmatched falls back to AbstractGraph.
 */
package com.bralalio.starflow.admin.monitor;

import com.bralalio.starflow.admin.monitor.graph.Activity;
import com.bralalio.starflow.admin.monitor.graph.ActivityView;
import com.bralalio.starflow.admin.monitor.graph.Block;
import com.bralalio.starflow.admin.monitor.graph.BlockView;
import com.bralalio.starflow.admin.monitor.graph.Route;
import com.bralalio.starflow.admin.monitor.graph.RouteView;
import com.bralalio.starflow.admin.monitor.graph.Subflow;
import com.bralalio.starflow.admin.monitor.graph.SubflowView;
import com.bralalio.starflow.admin.monitor.graph.Transition;
import com.bralalio.starflow.admin.monitor.graph.TransitionView;

import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.VertexView;

public class WorkflowGraph extends AbstractGraph
{

	public WorkflowGraph(GraphModel model, Theme theme)
	{
		super(model, theme);
	}

	protected VertexView createVertexView(Object cell)
	{
		// The checks run in order and the first match wins, so a cell that is both a Subflow and
		// an Activity gets a SubflowView.
		if (cell instanceof Subflow)
			return new SubflowView(cell, this, super.theme);
		if (cell instanceof Block)
			return new BlockView(cell, this, super.theme);
		if (cell instanceof Route)
			return new RouteView(cell, this, super.theme);
		if (cell instanceof Activity)
			return new ActivityView(cell, this, super.theme);
		else
			return super.createVertexView(cell);
	}

	protected EdgeView createEdgeView(Object e)
	{
		// Only Transition edges get the themed view; all other edges get the superclass default.
		if (e instanceof Transition)
			return new TransitionView(e, this, super.theme);
		else
			return super.createEdgeView(e);
	}

	/**
	 * Adds no behaviour; the label text comes straight from AbstractGraph.
	 */
	public String convertValueToString(Object value)
	{
		return super.convertValueToString(value);
	}
}
