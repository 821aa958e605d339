/*
 * Builds the cells of a workflow graph and inserts them into the graph's model: vertices with a
 * fixed ring of ports, and transitions connected between port views. createCell maps an integer
 * type code to a cell class, addVertex and addTransition fill a JGraph attribute map for each cell
 * and insert it with one model call, and the bounds helpers read geometry either from a pending
 * attribute map or from the live layout cache. The graph and font are fixed at construction, while
 * the model is looked up through the graph on every call.
 */
package com.bralalio.starflow.admin.monitor;

import com.bralalio.starflow.admin.monitor.graph.Activity;
import com.bralalio.starflow.admin.monitor.graph.Block;
import com.bralalio.starflow.admin.monitor.graph.Route;
import com.bralalio.starflow.admin.monitor.graph.Subflow;
import com.bralalio.starflow.admin.monitor.graph.Transition;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jgraph.JGraph;
import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.PortView;

/**
 * Graph的MdoelProvider
 */
public class GraphModelProvider
{

  //=========Private Member=============================
  /**
   * 这个Provider提供Model的Graph
   */
  private transient AbstractGraph graph;
  private Theme theme;

  /**
   * Built once in the constructor from the theme's font name, style and size, and set on every
   * vertex that addVertex inserts.
   */
  private ZhFont font;

  //====public definitions for VERTEX===============
  /**
   * 缺省的Vertex
   */
  public static final int DEFAULT_VERTEX = 1;

  /**
   * 缺省的Port
   */
  public static final int DEFAULT_PORT = 2;

  /**
   * 普通边
   */
  public static final int DEFAULT_EDGE = 3;

  /**
   * 普通节点ActivityElement
   */
  public static final int GENERIC = 1020;

  /**
   * 路由节点
   */
  public static final int ROUTE = 1030;

  /**
   * 子流程节点
   */
  public static final int SUBFLOW = 1040;
  /**
   * Block Activity
   */
  public static final int BLOCK = 1050;

  //====public definitions for EDGE===============
  /**
   * 普通的transition
   */
  public static final int TRANSITION = 1100;

  //====public definitions for Process===============
  /**
   * 普通的process
   */
  public static final int PROCESS = 1200;

  public GraphModelProvider(AbstractGraph g, Theme theme)
  {
    graph = g;
    this.theme = theme;
    font = new ZhFont(theme.getFontName(),theme.getFontStyle(),theme.getFontSize());
  }

  public AbstractGraph getGraph()
  {
    return graph;
  }

  public GraphModel getGraphModel()
  {
    return graph.getModel();
  }

  /**
   * 增加一个新节点到graph中
   * @param userObject       节点用户数据
   * @param vertexType       加入节点的类型
   * @param bounds           Vertex的布局
   * @param imageIcon        Vertex的图标, 可以为null
   */
  public Object addVertex(Object userObject, int vertexType, Rectangle bounds,
      ImageIcon imageIcon)
  {
    GraphModel model = graph.getModel();

    Map viewMap = new Hashtable();
    Map map = new AttributeMap();

    Object cell = createCell(userObject, vertexType);
    // Add icon
    if (imageIcon != null)
    {
      GraphConstants.setIcon(map, imageIcon);
    }
    // Add bounds
    if (bounds == null)
    {
      // A null bounds becomes a 0x0 rectangle at the origin.
      bounds = new Rectangle();
    }
    GraphConstants.setBounds(map, bounds);
    GraphConstants.setOpaque(map, true);
    GraphConstants.setBorderColor(map, Color.black);
    GraphConstants.setFont(map,font);

    viewMap.put(cell, map);

    // Add Ports
    addPorts(cell, viewMap, model, vertexType);

    Object[] insert = new Object[1];
    insert[0] = cell;
    // One insert call carries the vertex together with the attributes of the vertex and of its
    // ports.
    model.insert(insert, viewMap, null, null, null);

    return cell;
  }

  /**
   * 增加一条Edge到Model
   * @param userObject     edge用户数据
   * @param p1             边的起始点
   * @param p2             边的结束点
   * @param port1          起始节点
   * @param port2          结束节点
   */
  public Transition addTransition(Object userObject, Point p1, Point p2, PortView port1, PortView port2)
  {
    // With no start point, the center of port1's bounds is used, so port1 must be non-null in that
    // case; the same holds for port2 when p2 is null.
    if (p1 == null)
    {
      //如果起始点为空, 则设为起始Port View的中心
      p1 = new Point((int) port1.getBounds().getCenterX(), (int)
          port1.getBounds().
          getCenterY());
    }
    if (p2 == null)
    {
      //如果结束点为空, 则设为结束Port View的中心
      p2 = new Point((int) port2.getBounds().getCenterX(), (int)
          port2.getBounds().
          getCenterY());
    }
    GraphModel model = graph.getModel();
    // Add the cell to the model and set up its view.

    ArrayList list = new ArrayList();
    // The points arrive in screen coordinates and are converted with fromScreen into model
    // coordinates before they become the edge's control points.
    list.add(graph.fromScreen(new Point(p1)));
    list.add(graph.fromScreen(new Point(p2)));

    Map map = new AttributeMap();
    GraphConstants.setPoints(map, list);
    GraphConstants.setLineEnd(map, GraphConstants.ARROW_SIMPLE);
    GraphConstants.setEndFill(map, true); //箭头填成实色
    GraphConstants.setLineWidth(map, 2f);
    GraphConstants.setLineStyle(map, GraphConstants.STYLE_SPLINE);
    Map viewMap = new Hashtable();
    Object cell = createCell(userObject, TRANSITION);
    viewMap.put(cell, map);

    Object[] insert = new Object[1];
    insert[0] = cell;

    // The boolean in connect selects the end: true attaches the edge's source to port1's cell and
    // false attaches its target to port2's cell; a null port leaves that end unconnected.
    ConnectionSet cs = new ConnectionSet();
    if (port1 != null)
    {
      cs.connect(cell, port1.getCell(), true);
    }
    if (port2 != null)
    {
      cs.connect(cell, port2.getCell(), false);
    }
    model.insert(insert, viewMap, cs, null, null);

    // The cast holds because createCell returns a Transition for the TRANSITION code.
    return (Transition) cell;
  }

  /**
   * 根据类型创建一个实例
   */
  public Object createCell(Object userObject, int type)
  {
    // Any type not listed, such as DEFAULT_VERTEX, yields a plain DefaultGraphCell.
    switch (type)
    {
      case DEFAULT_PORT:
        return new DefaultPort(userObject);
      case DEFAULT_EDGE:
        return new DefaultEdge(userObject);
      case GENERIC:
        return new Activity(userObject);
      case ROUTE:
        return new Route(userObject);
      case SUBFLOW:
        return new Subflow(userObject);
      case BLOCK:
        return new Block(userObject);
      case TRANSITION:
        return new Transition(userObject);
      default:
        return new DefaultGraphCell(userObject);
    }
  }
  //end of createCell

  /**
   * 增加缺省的Ports: 中心Port以及四角和四边中点的8个Port
   * @param cell Object
   * @param viewMap Map
   * @param model GraphModel
   * @param vertexType int
   */
  private void addPorts(Object cell, Map viewMap, GraphModel model,
                        int vertexType)
  {
    // PERMILLE is 1000, so offsets are in thousandths of the vertex size: the eight points run
    // clockwise from top-left (0,0) through top-middle (500,0), top-right, right-middle
    // (1000,500), bottom-right, bottom-middle, bottom-left and end at left-middle (0,500).
    int u = GraphConstants.PERMILLE;
    addPorts(cell, viewMap, model,
             new Point[]
             {new Point(0, 0), new Point(u / 2, 0), new Point(u, 0),
             new Point(u, u / 2), new Point(u, u), new Point(u / 2, u),
             new Point(0, u), new Point(0, u / 2)}

           );

  }

  /**
   * 增加指定位置的Port
   * @param cell Object
   * @param viewMap Map
   * @param model GraphModel
   * @param offsetList Point[]
   */
  private void addPorts(Object cell, Map viewMap, GraphModel model,
                        Point[] offsetList)
  {
    Object port;

    // Add the Center Port
    port = createCell("0", DEFAULT_PORT);
    // The center port gets no offset entry in viewMap, so it takes the default position.
    addPort(cell, port);
    if (offsetList != null)
    {
      for (int i = 0; i < offsetList.length; i++)
      {
        Map map = new AttributeMap();
        GraphConstants.setOffset(map, offsetList[i]);
        // The offset ports are named "1" to "8" in the order of offsetList, after the center port,
        // which is named "0".
        port = createCell(Integer.toString(i + 1), DEFAULT_PORT);
        addPort(cell, port);
        viewMap.put(port, map);
      }
    }
  }

  /**
   * 根据类型调整VERTEX缺省的大小
   * @param bounds         Vertex的边界视图
   * @param vertexType     节点的类型
   */
  private void adjustVertexBounds(Rectangle bounds, int vertexType)
  {
    // Override the defaults
    if (bounds.width <= 5 && bounds.height <= 5)
    {
      switch (vertexType)
      {
        case DEFAULT_VERTEX:
          bounds.width = 50;
          bounds.height = 50;
          break;
        case GENERIC:
        case ROUTE:
        case SUBFLOW:
          bounds.width = 100;
          bounds.height = 50;

      }
    }
  }

  /**
   * 实际完成Port的增加, 将Port加入到节点的子节点
   * @param vertex Object
   * @param port Object
   */
  private void addPort(Object vertex, Object port)
  {
    // A port is attached only when it is a DefaultPort and the vertex is a tree node; in any other
    // case nothing happens and no error is raised.
    if (port instanceof DefaultPort)
    {
      if (vertex instanceof DefaultMutableTreeNode)
      {
        ((DefaultMutableTreeNode) vertex).add((DefaultPort) port);
      }
    }
  }

  /**
   * 返回指定Cell的View
   */
  public CellView getView(Object cell)
  {
    // The false flag tells the layout cache not to create a view, so a cell that has none gives
    // null.
    return graph.getGraphLayoutCache().getMapping(cell, false);
  }

  /**
   * 改变指定Cell的Bounds并保存到Map中
   * @param cell Object
   * @param map Map
   * @param r Rectangle
   */
  protected void changeBounds(Object cell, Map map, Rectangle r)
  {
    // An existing attribute map for the cell is edited in place; otherwise a new one holding only
    // the bounds is added.
    if (map != null && map.containsKey(cell))
    {
      Map attr = (Map) map.get(cell);
      GraphConstants.setBounds(attr, r);
    }
    else
    {
      Map attr = new AttributeMap();
      GraphConstants.setBounds(attr, r);
      map.put(cell, attr);
    }
  }

  /**
   * 返回指定Cell的Bounds
   * @param cell Object
   * @param map Map
   * @return Rectangle
   */
  public Rectangle getBounds(Object cell, Map map)
  {
    // Bounds pending in the given map take precedence over the view's current bounds; getBounds()
    // on the result rounds out to an integer Rectangle that encloses it.
    if (map != null && map.containsKey(cell))
    {
      Map attr = (Map) map.get(cell);
      return GraphConstants.getBounds(attr).getBounds();
    }

    CellView view = getView(cell);

    return view.getBounds().getBounds();
  }

  /**
   * 取RectangleArray的合集
   * @param array Rectangle[]
   * @return Rectangle
   */
  protected Rectangle getUnionBounds(Rectangle[] array)
  {
    // A null or empty array gives null.
    if (array == null || array.length <= 0)
    {
      return null;
    }

    Rectangle result = null;
    for (int i = 0; i < array.length; i++)
    {
      if (result == null)
      {
        // The first rectangle is copied, so computeUnion grows the copy and never changes the
        // caller's rectangles; for (0,0,10,10) and (20,5,10,10) the result is (0,0,30,15).
        result = new Rectangle(array[i]);
      }
      else
      {
        SwingUtilities.computeUnion(array[i].x, array[i].y, array[i].width,
                                    array[i].height, result);
      }
    }
    return result;
  }


}
