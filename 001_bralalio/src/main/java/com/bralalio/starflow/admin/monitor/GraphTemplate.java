/*
 * Renders a workflow diagram to an output stream. createGraph builds a fresh WorkflowGraph, lets
 * the subclass add cells in construct through the add* helpers, paints the graph and then the
 * subclass's own drawing onto a Batik SVG canvas, and writes either SVG text or a JPEG, PNG or
 * TIFF image, as chosen by the theme's file format. The theme and charset are read at call time,
 * so a subclass must set them before calling createGraph. The add* helpers and getPortView need
 * the provider that createGraph sets up, so they belong inside construct or later.
 */
package com.bralalio.starflow.admin.monitor;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.admin.monitor.graph.Activity;
import com.bralalio.starflow.admin.monitor.graph.Transition;
import com.bralalio.starflow.sdk.WmException;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.apache.batik.transcoder.SVGAbstractTranscoder;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.JPEGTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.transcoder.image.TIFFTranscoder;
import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.PortView;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * 图形模板，开发者可以继承此类并实现construct和paint来完成自已的图形
 *
 */
public abstract class GraphTemplate {
	/**
	 * The class name serves as the logging tag passed to Debug.error.
	 */
	private static final String module = GraphTemplate.class.getName();
	/**
	 * Per instance. Each createGraph call replaces them, and getGraph
	 * returns the last one built.
	 */
	private JGraph graph;
	private GraphModelProvider graphModelProvider;
	/**
	 * 字符编码名称
	 */
	protected String charsetName = "UTF-8";

	/**
	 * Each template owns its own Theme; every size, font and format used below is read from it.
	 */
	protected Theme theme = new Theme();
  /**
   * 根据Graph Template的配置属性进行图形转换
   */
	public void createGraph(OutputStream outputStream)
			throws WmException {
		graph = new WorkflowGraph(new DefaultGraphModel(), theme);
		graphModelProvider = ((AbstractGraph) graph).getModelProvider();
		// construct runs before any painting, so all the cells it adds are already in the model
		// when graph.paint draws.
		construct();
		// Null for any format other than JPEG, PNG or TIFF. In that case plain SVG is written.
		ImageTranscoder _transcoder = createTranscoder();
		DOMImplementation domImpl = GenericDOMImplementation.
				getDOMImplementation();
		Document document = domImpl.createDocument(null, "svg",
				null);

		SVGGeneratorContext ctx = SVGGeneratorContext.createDefault(
				document);

		SVGGeneratorContext.GraphicContextDefaults
				graphicContextDefaults = new SVGGeneratorContext.
				GraphicContextDefaults();
		// The SVG context's default font matches the theme font that the provider also sets on the
		// cells.
		graphicContextDefaults.setFont(new ZhFont(theme.getFontName(),theme.getFontStyle(),theme.getFontSize()));
		ctx.setGraphicContextDefaults(graphicContextDefaults);

		// The false argument keeps text as SVG text elements rather than converting the glyphs to
		// shapes.
		SVGGraphics2D g2 = new SVGGraphics2D(ctx, false);
		//paint the JGraph
		graph.paint(g2);
		paint(g2);
		try {
			if (_transcoder != null) {
				// For raster output the SVG is first serialized to bytes in charsetName and then
				// decoded back to a string with the same charset, which gives the transcoder a
				// character stream as input.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				Writer w = new OutputStreamWriter(baos, charsetName);
				g2.stream(w);
				TranscoderInput input = new TranscoderInput(new StringReader(baos.
						toString(charsetName)));

				TranscoderOutput output = new TranscoderOutput(outputStream);
  			_transcoder.transcode(input,output);
				outputStream.flush();
			}
			else {
				// With no transcoder, the SVG text goes straight to the caller's stream in
				// charsetName.
				Writer w = new OutputStreamWriter(outputStream, charsetName);
				g2.stream(w);
			}

		}
		catch (SVGGraphics2DIOException e) {
			// Each failure is logged with the same message and rethrown as a WmException that
			// wraps the cause.
			Debug.error(e, "Exception in SVG generation.",module);
			throw new WmException("Exception in SVG generation.", e);
		}
		catch (UnsupportedEncodingException e) {
			Debug.error(e, "Exception in SVG generation.",module);
			throw new WmException("Exception in SVG generation.", e);
		}
		catch (TranscoderException e) {
			Debug.error(e, "Exception in SVG generation.",module);
			throw new WmException("Exception in SVG generation.", e);
		}
		catch (IOException e) {
			Debug.error(e, "Exception in SVG generation.",module);
			throw new WmException("Exception in SVG generation.", e);
		}
	}

	private ImageTranscoder createTranscoder() {
		ImageTranscoder transcoder = null;
		// Each format gets its own transcoder, and JPEG also gets the theme's quality hint.
		if (theme.getFileFormat() == Theme.FORMAT_JPEG) {
			transcoder = new JPEGTranscoder();
			transcoder.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, theme.getJpegQuality());
		}
		else if (theme.getFileFormat() == Theme.FORMAT_PNG) {
			transcoder = new PNGTranscoder();
			transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_WIDTH, new Float(theme.getGraphWidth()));
		}
		else if (theme.getFileFormat() == Theme.FORMAT_TIFF) {
			transcoder = new TIFFTranscoder();
		}

		if (transcoder != null) {
			// Setting both the size and the maximum to the theme's graph dimensions bounds the
			// image to that size in each direction.
			transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_WIDTH, new Float(theme.getGraphWidth()));
			transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_HEIGHT, new Float(theme.getGraphHeight()));
			transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_MAX_WIDTH, new Float(theme.getGraphWidth()));
			transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_MAX_HEIGHT, new Float(theme.getGraphHeight()));
		}

		return transcoder;
	}

	/**
	 * 返回JGraph，以此provider提供JGraph.
	 */
	protected JGraph getGraph() {
		return graph;
	}

	/**
	 * 返回JGraph的Model提供者
	 */
	protected GraphModelProvider getModelProvider() {
		return graphModelProvider;
	}

	/**
	 * 在实现的类中，返回指定节点的port view.
	 */
	protected PortView getPortView(Activity aa) {
		// Looks up the view of the activity's port in the layout cache; the result can be passed
		// to addTransition as port1 or port2.
		return (PortView)graphModelProvider.getView(aa.getPort());
	}

	/**
	 * 在实现类中，调用此方法向图形对象中增加节点
	 */
	protected Activity addActivity(Object userData, Point pt) {
		// A null point places the vertex at (0,0); its width and height always come from the
		// theme's activity size.
		pt = pt == null ? new Point() : pt;

		return (Activity) graphModelProvider.addVertex(userData, GraphModelProvider.GENERIC,
            new Rectangle(pt.x, pt.y, theme.getActivityWidth(), theme.getActivityHeight()),
            null);
	}
	protected Activity addBlock(Object userData, Point pt) {
		pt = pt == null ? new Point() : pt;

		return (Activity) graphModelProvider.addVertex(userData, GraphModelProvider.BLOCK,
            new Rectangle(pt.x, pt.y, theme.getActivityWidth(), theme.getActivityHeight()),
				null);
	}
	protected Activity addRoute(Object userData, Point pt) {
		pt = pt == null ? new Point() : pt;

		return (Activity) graphModelProvider.addVertex(userData, GraphModelProvider.ROUTE,
            new Rectangle(pt.x, pt.y, theme.getActivityWidth(), theme.getActivityHeight()),
				null);
	}
	protected Activity addSubflow(Object userData, Point pt) {
		pt = pt == null ? new Point() : pt;

		return (Activity) graphModelProvider.addVertex(userData, GraphModelProvider.SUBFLOW,
            new Rectangle(pt.x, pt.y, theme.getActivityWidth(), theme.getActivityHeight()),
				null);
	}

	/**
	 *
	 * 在实现的类中，调用此方法向图形对象中增加连接线
	 */
	protected Transition addTransition(Object userData, Point p1, Point p2, PortView port1,
	                              PortView port2) {
		// Passing null for p1 or p2 lets the provider start or end the edge at the center of the
		// matching port view.
		return graphModelProvider.addTransition(userData, p1, p2, port1, port2);
	}

	//--------------template pattern methods---------------------

	/**
	 * 实现类可以通过调用此方法获取Graph2D的上下文环境，实现自已的绘图功能
	 */
	protected abstract void paint(Graphics2D g2d);

	/**
	 * 构造Graph, 实现者可以在此方法中通过addActivity/addBlock/
	 *	addRoute/addSubflow/addTransition创建图形元素
	 */
	protected abstract void construct();

	/**
	 * To do layout. Subclasses of this class can override this method;
	 * the default implementation is not supported.
	 */
	protected void layout() {
		throw new UnsupportedOperationException();
	}

	public Theme getTheme() {
		return theme;
	}
}
