/*
 * Adds and removes bend points on a graph edge near a given point and commits each change to the
 * graph model, drawing the edge with a renderer shared within each thread. addPoint and
 * removePoint first change this view's own point list, then send a copy of the cell's attributes
 * holding that list to the model. The view keeps the owning JGraph for handle size, snapping and
 * model access, and the Theme for painting.
 */
package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.starflow.admin.monitor.Theme;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphCell;
import org.jgraph.graph.GraphConstants;

public class TransitionView extends EdgeView{
	protected Theme theme;
	protected JGraph graph;
	public TransitionView(Object edgeCell, JGraph ownerGraph, Theme theme){
        super(edgeCell);
        this.graph = ownerGraph;
        this.theme = theme;
    }
	
	/**
	 * Bends only when both the graph and this edge allow it, and only if the edge passes through a
	 * square of side 2*handleSize centred on the point; with handleSize 3 and a click at (50,2)
	 * that square is (47,-1,6,6).
	 */
	public void addPoint(Point popupPoint){
        boolean bendable = graph.isBendable() && GraphConstants.isBendable(getAttributes());
        if(bendable){
            int index = -1;
            int handleSize = graph.getHandleSize();
            Rectangle hitRect = new Rectangle(popupPoint.x - handleSize, popupPoint.y - handleSize, handleSize * 2, handleSize * 2);
            if(intersects(graph, hitRect)){
                // Snapping puts the new bend on the graph's grid, so the segment search below uses
                // the snapped point, not the raw click.
                Point2D snapPoint = graph.snap(new Point(popupPoint));
                double min = Double.MAX_VALUE;
                double d = 0.0;
                for(int k = 0; k < getPointCount() - 1; k++){
                    Point2D p = getPoint(k);
                    Point2D p1 = getPoint(k + 1);
                    // Squared distance to the segment itself picks the nearest segment,
                    // and the new point goes between its two ends. For example, with points (0,0),
                    // (100,0), (100,100) and a click at (50,2), segment 0 is at distance 4, so
                    // index becomes 1.
                    d = (new Line2D.Double(p, p1)).ptSegDistSq(snapPoint);
                    if(d < min){
                        min = d;
                        index = k + 1;
                    }
                }
                // Index stays -1 only when the edge has fewer than two points, so no segment
                // exists.
                if(index != -1){
                    addPoint(index, snapPoint);
                    Map changeMap = new HashMap();
                    // A copy of the attribute map is edited, so the model applies the new points
                    // as a change rather than the cell's map being altered directly.
                    Map edgeAttributes = (Map) ((GraphCell)(cell)).getAttributes().clone();
                    GraphConstants.setPoints(edgeAttributes, points);
                    changeMap.put(cell, edgeAttributes);
                    graph.getModel().insert(null, changeMap, null, null, null);
                }
            }
        }
    }
	
	/**
	 * Index is clamped to 1..count-1 so the point lands between the two end points; with four
	 * points an index of 9 becomes 3 and 0 becomes 1.
	 */
	public void addPointProgramatically(Point popupPoint, int index){
		if(popupPoint == null) return;
        if(index<1) index = 1;
        if(index>getPointCount()-1) index = getPointCount()-1;
        try {
            // Wrapping in a new Point keeps later changes to the caller's object from moving the
            // bend.
            addPoint(index, new Point(popupPoint));
            Map changeMap = new HashMap();
            Map edgeAttributes = (Map) ((GraphCell)(cell)).getAttributes().clone();
            GraphConstants.setPoints(edgeAttributes, points);
            changeMap.put(cell, edgeAttributes);
            graph.getModel().insert(null, changeMap, null, null, null);
        }
        catch (Exception ex) {
        }		
    }
	
	public void removePoint(Point popupPoint){
        boolean bendable = graph.isBendable() && GraphConstants.isBendable(getAttributes());
        if(bendable){
            int index = -1;
            int handleSize = graph.getHandleSize();
            Rectangle hitRect = new Rectangle(popupPoint.x - handleSize, popupPoint.y - handleSize, handleSize * 2, handleSize * 2);
            if(intersects(graph, hitRect)){
            	Point2D snapPoint = graph.snap(new Point(popupPoint));
            	double min = Double.MAX_VALUE;
            	double d = 0.0;
                for(int k = 0; k < getPointCount(); k++){
                    Point2D p = getPoint(k);
                    // The true distance is kept so it can be compared against handleSize + 2
                    // pixels; with handleSize 3 a point is removed only if the click lies within 5
                    // units of it.
                    d = Math.sqrt(snapPoint.distanceSq(p));
                    if(d < min){
                        min = d;
                        index = k;
                    }
                }
                // the first and last points are the edge's end points and are never removed
                if((index != -1) && (min <= handleSize + 2) && index != 0 && index != this.getPointCount() - 1){
                    removePoint(index);
                    Map changeMap = new HashMap();
                    Map edgeAttributes = (Map) ((GraphCell)(cell)).getAttributes().clone();
                    GraphConstants.setPoints(edgeAttributes, points);
                    changeMap.put(cell, edgeAttributes);
                    graph.getModel().insert(null, changeMap, null, null, null);
                }
            }
        }
    }
	
	/**
	 * Returning false means a mouse event alone never adds a point here.
	 */
	public boolean isAddPointEvent(MouseEvent event){
        return false;
    }
	
	/**
	 * Likewise, no mouse event alone removes a point.
	 */
	public boolean isRemovePointEvent(MouseEvent event){
        return false;
    }
	
	public EdgeRenderer getEdgeRenderer(){
		TransitionRenderer transitionRenderer = null;
        synchronized(this) {
            // The renderer is cached per thread under the class name, so views drawn on one thread
            // share it.
            transitionRenderer = (TransitionRenderer)SystemUtil.getCurThreadAttribute(TransitionRenderer.class.getName()); 
            if (transitionRenderer == null) {
            	transitionRenderer = new TransitionRenderer(theme);
                SystemUtil.setCurThreadAttribute(TransitionRenderer.class.getName(), transitionRenderer);
            }
            // The theme is set on every call because a shared renderer may have been made for
            // another view's theme.
            transitionRenderer.setTheme(theme);//添加主题
        }
        return transitionRenderer; 
    }

    public CellViewRenderer getRenderer()
    {
        return getEdgeRenderer();
    }   
}
