/*
 * Renders the process diagram from the active editor into an off-screen RGB image and writes it
 * out as a JPEG file the user picks. run takes the process container from the editor's file, and
 * drawProcess sizes a canvas from the furthest activity location. It then draws each activity's
 * icon and name, and finally draws an arrow for each outgoing transition, with both ends trimmed
 * to a circle around each activity by getCoordinate and getShortcut. The finished picture is kept
 * in the image field, and createJpg reads it from there, so it must run after the drawing. Nothing
 * is written when the file dialog is cancelled.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.ProcessModelIFile;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.util.Graphics.GraphicsBean;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.part.FileEditorInput;

public class SaveToJpg extends Action implements IWorkbenchAction {
	private IWorkbenchPage page;

	/**
	 * Canvas built fresh by each drawProcess call and then encoded by createJpg; it stays null
	 * until the action first runs.
	 */
	BufferedImage image;

	public SaveToJpg(IWorkbenchPage page) {
		super();
		setEnabled(true);
		this.page = page;
	}

	public String getToolTipText() {
		return "保存为JPG";

	}

	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.createFromFile(StarFlowDesigner.class,
				"images/saveasjpg.gif");
	}

	public void dispose() {
	}

	public void run() {

		// The cast chain needs the active editor to be a WfProcessEditor whose input is a
		// FileEditorInput over a ProcessModelIFile; any other editor throws ClassCastException
		// here.
		ProcessModelIFile fl = (ProcessModelIFile) (((FileEditorInput) (((WfProcessEditor) (this.page
				.getActiveEditor())).getEditorInput())).getFile());
		WfProcessContainer wscont = fl.getWfProcessCont();
		drawProcess(wscont);
	}

	private void drawProcess(WfProcessContainer wfprocesscont) {
		GraphicsBean newGraphics = new GraphicsBean();
		List activitymodels = wfprocesscont.getWfactivitymodels();
		// The canvas size comes from the largest x and largest y over all activities, taken
		// separately; with no activities both stay 0.
		int creatw = 0;
		int creath = 0;
		// Shifts each name left by this many pixels per character, so longer names start further
		// left; e.g. a 7-character name at x=200 is drawn from 200+10-14=196.
		int word = 2;
		for (int i = 0; i < activitymodels.size(); i++) {
			WfActivityModel activitymodel = (WfActivityModel) activitymodels.get(i);
			if (activitymodel.getLocation().x > creatw)
				creatw = activitymodel.getLocation().x;
			if (activitymodel.getLocation().y > creath)
				creath = activitymodel.getLocation().y;
		}
		// Locations are top-left corners, so margins leave room for the last icons; e.g. a
		// furthest activity at (400, 300) gives a 550 by 400 canvas, and an empty process gives
		// 150 by 100.
		creatw += 150;
		creath += 100;
		image = new BufferedImage(creatw, creath, BufferedImage.TYPE_INT_RGB);
		Graphics2D bufgra = (Graphics2D) image.getGraphics();
		// A TYPE_INT_RGB image starts black, so the whole canvas is painted white first.
		bufgra.setColor(Color.white);
		bufgra.fillRect(0, 0, creatw, creath);
		// If an icon cannot be read, drawing stops at that point, the trace is printed, and the
		// save dialog still opens with whatever was drawn so far.
		try {
			for (int i = 0; i < activitymodels.size(); i++) {
				WfActivityModel activity = (WfActivityModel) activitymodels.get(i);
				// Generic, route and subflow activities get an icon plus a blue name whose
				// baseline sits 10 pixels below the icon's mid-height; start and end get only an
				// icon, and any other type is not drawn.
				if (activity instanceof WfGenericActivityModel) {

					java.awt.Image temp = ImageIO.read(StarFlowDesigner.class
							.getResource("images/genactivity.jpg"));

					bufgra.drawImage(temp, activity.getLocation().x,
							activity.getLocation().y, null);
					bufgra.setColor(Color.blue);
					bufgra.drawString(activity.getWfactivity().get("Name")
							.toString(),
							activity.getLocation().x
									+ 10
									- activity.getWfactivity().get("Name")
											.toString().length() * word,
							activity.getLocation().y + 10 + temp.getHeight(null)
									/ 2);
				} else if (activity instanceof WfRouteActivityModel) {

					java.awt.Image temp = ImageIO.read(StarFlowDesigner.class
							.getResource("images/routeactivity.jpg"));
					bufgra.drawImage(temp, activity.getLocation().x,
							activity.getLocation().y, null);
					bufgra.setColor(Color.blue);
					bufgra.drawString(activity.getWfactivity().get("Name")
							.toString(),
							activity.getLocation().x
									+ 10
									- activity.getWfactivity().get("Name")
											.toString().length() * word,
							activity.getLocation().y + 10 + temp.getHeight(null)
									/ 2);
				} else if (activity instanceof WfSubflowActivityModel) {
					java.awt.Image temp = ImageIO.read(StarFlowDesigner.class
							.getResource("images/subflowactivity.jpg"));

					bufgra.drawImage(temp, activity.getLocation().x,
							activity.getLocation().y, null);
					bufgra.setColor(Color.blue);
					bufgra.drawString(activity.getWfactivity().get("Name")
							.toString(),
							activity.getLocation().x
									+ 10
									- activity.getWfactivity().get("Name")
											.toString().length() * word,
							activity.getLocation().y + 10 + temp.getHeight(null)
									/ 2);
				} else if (activity instanceof WfStartActivityModel) {
					java.awt.Image temp = ImageIO.read(StarFlowDesigner.class
							.getResource("images/start.gif"));
					// Start and end icons are drawn 17 pixels left of the stored location, with no
					// label.
					bufgra.drawImage(temp, activity.getLocation().x - 17,
							activity.getLocation().y, null);
				} else if (activity instanceof WfEndActivityModel) {
					java.awt.Image temp = ImageIO.read(StarFlowDesigner.class
							.getResource("images/stop.gif"));
					bufgra.drawImage(temp, activity.getLocation().x - 17,
							activity.getLocation().y, null);
				}

			}

			// Connections are drawn in a second pass so that every arrow lies on top of the icons.
			for (int j = 0; j < activitymodels.size(); j++) {
				WfActivityModel wfacmodel = (WfActivityModel) activitymodels
						.get(j);
				// Centres are the location plus half the model's dimension; e.g. location (70, 60)
				// with size 60 by 40 gives centre (100, 80).
				double curactivityposX = wfacmodel.getLocation().x
						+ wfacmodel.getDimension().width / 2.0;
				double curactivityposY = wfacmodel.getLocation().y
						+ wfacmodel.getDimension().height / 2.0;
				List targetcollect = wfacmodel.getOutgoingTransitions();
				for (int k = 0; k < targetcollect.size(); k++) {
					AbstractConnectionModel acm = (AbstractConnectionModel) targetcollect
							.get(k);
					WfActivityModel wfac = (WfActivityModel) acm.getTarget();
					// A transition back to its own activity is drawn as a red loop instead of a
					// straight arrow.
					if (wfacmodel.equals(wfac)) {
						drawSelfConnection(newGraphics, bufgra,
								(int) curactivityposX, (int) curactivityposY,
								wfacmodel.getDimension().width,
								wfacmodel.getDimension().height);

					} else {
						double toactivityposX = wfac.getLocation().x
								+ wfac.getDimension().width / 2.0;
						double toactivityposY = wfac.getLocation().y
								+ wfac.getDimension().height / 2.0;
						double rw = 0;
						double rt = 0;
						// The trim radius is half the box diagonal, using integer halves; e.g. a
						// 60 by 40 box gives sqrt(30*30 + 20*20), about 36.06.
						double rw0 = Math.sqrt(((wfacmodel.getDimension().width / 2) * (wfacmodel
								.getDimension().width / 2))
								+ ((wfacmodel.getDimension().height / 2) * (wfacmodel
										.getDimension().height / 2)));
						double rt0 = Math.sqrt(((wfac.getDimension().width / 2) * (wfac
								.getDimension().width / 2))
								+ ((wfac.getDimension().height / 2) * (wfac
										.getDimension().height / 2)));

						// A start source uses half its width as radius and shortens the target
						// radius by 13; an end target does the same the other way round.
						if (wfacmodel instanceof WfStartActivityModel) {
							rw0 = wfacmodel.getDimension().width / 2.0;
							rt0 = rt0 - 13;
						}
						if (wfac instanceof WfEndActivityModel) {
							rt0 = wfac.getDimension().width / 2.0;
							rw0 = rw0 - 13;
						}

						// The arrow runs from where the centre line leaves the source circle to
						// where it enters the target circle.
						Point from = getCoordinate(curactivityposX, curactivityposY,
								toactivityposX, toactivityposY, rw0);
						Point to = getCoordinate(toactivityposX, toactivityposY,
								curactivityposX, curactivityposY, rt0);
						bufgra.setColor(Color.black);
						newGraphics.drawArrow(bufgra, from.x, from.y, to.x,
								to.y);
					}

				}
			}
		} catch (IOException e) {

			e.printStackTrace();
		}
		// The package name is offered as the default file name; a cancelled dialog gives null, and
		// no file is written.
		String path = openFileDialog(wfprocesscont.getWfprocessmodel()
				.getWfwprocess().getPackage().get("Name").toString());
		if (path != null) {
			createJpg(path);
		}
	}

	/**
	 * Finds the point at distance r from (fx, fy) on the line toward (tx, ty): the line is
	 * intersected with the circle around (fx, fy), and getShortcut keeps the root nearer the
	 * target. E.g. from (0, 0) to (10, 0) with r=5, k=0, b=0, a1=1, b1=0 and c1=-25 give x=5 or
	 * x=-5, and (5, 0) is returned.
	 */
	private Point getCoordinate(double fx, double fy, double tx, double ty,
			double r) {
		Point toREL = new Point(0, 0);
		double aa4;
		// A vertical line has no slope, so the two candidates are taken straight above and below
		// at distance r-20; e.g. r=36 gives fy+16 and fy-16.
		if (fx == tx) {
			double ttl1 = fy + (r - 20);
			double ttl2 = fy - (r - 20);
			aa4 = fx;
			toREL = getShortcut(aa4, ttl1, aa4, ttl2, tx, ty);

		} else {
			// intersect the line through both centres with the circle of radius r around (fx, fy)
			double k = (ty - fy) / (tx - fx);
			// b is the line's y-intercept, equal to fy - k*fx.
			double b = (fy * tx - ty * fx) / (tx - fx);
			// Substituting y = kx + b into the circle equation gives a1*x^2 + b1*x + c1 = 0,
			// solved by the quadratic formula below.
			double a1 = k * k + 1;
			double b1 = 2 * (k * b - fx - k * fy);
			double c1 = fx * fx + b * b - 2 * b * fy + fy * fy - r * r;
			aa4 = (-b1 + Math.sqrt(b1 * b1 - 4 * a1 * c1)) / (2 * a1);
			double bb4 = k * aa4 + b;
			double aa5 = (-b1 - Math.sqrt(b1 * b1 - 4 * a1 * c1)) / (2 * a1);
			double bb5 = k * aa5 + b;
			toREL = getShortcut(aa4, bb4, aa5, bb5, tx, ty);
		}

		return toREL;
	}

	/**
	 * Returns whichever of points a and b lies nearer to c, with ties going to a, and truncates
	 * its coordinates to int.
	 */
	private Point getShortcut(double xa, double ya, double xb, double yb,
			double xc, double yc) {
		double ac = Math.sqrt((xc - xa) * (xc - xa) + (yc - ya) * (yc - ya));
		double bc = Math.sqrt((xc - xb) * (xc - xb) + (yc - yb) * (yc - yb));
		if (ac <= bc)
			return new Point((int) xa, (int) ya);
		else
			return new Point((int) xb, (int) yb);
	}

	/**
	 * Draws a red loop from the centre (x, y): up by h, right by w, down by h, then an arrow back
	 * left to x + w/2. E.g. centre (100, 80) with size 60 by 40 goes to (100,40), (160,40),
	 * (160,80) and ends at (130,80), the box's right edge.
	 */
	private void drawSelfConnection(GraphicsBean newGraphics, Graphics2D go,
			int x, int y, int w, int h) {
		go.setColor(Color.red);
		
			newGraphics.drawLine(go, x, y, x , y - h,"", Color.red, null);
			newGraphics.drawLine(go, x , y - h, x + w , y - h,"", Color.red, null);
			newGraphics.drawLine(go, x + w , y - h, x + w , y ,"", Color.red, null);
			newGraphics.drawArrow(go, x + w , y, x + w / 2 , y,"", Color.red, null);		
		}
	

	/**
	 * Encodes the shared image with the JPEG encoder's default settings; errors are printed to
	 * standard output and not rethrown.
	 */
	private void createJpg(String filePath) {
		try {


			FileOutputStream out = new FileOutputStream(filePath);
			BufferedOutputStream bout = new BufferedOutputStream(out);
			try {
				JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(bout);
				encoder.encode(image);
			} finally {
				// Closing the buffered stream flushes it and also closes the file stream under it,
				// even when encoding fails.
				bout.close();
			}
		} catch (FileNotFoundException fnfe) {
			System.out.println(fnfe);
		} catch (IOException ioe) {
			System.out.println(ioe);
		}
	}

	/**
	 * Opens a save dialog limited to *.jpg with packagename.jpg prefilled; it returns null on
	 * cancel, otherwise the chosen folder and file name joined with '/'.
	 */
	private String openFileDialog(String packagename) {
		FileDialog fd = new FileDialog(this.page.getWorkbenchWindow()
				.getShell());
		fd.setFileName(packagename + ".jpg");
		fd.setFilterExtensions(new String[] { "*.jpg" });
		if (fd.open() == null) {
			return null;
		}

		return fd.getFilterPath() + "/" + fd.getFileName();
	}
}
