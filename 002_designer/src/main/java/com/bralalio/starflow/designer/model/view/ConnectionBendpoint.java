package com.bralalio.starflow.designer.model.view;

import java.io.Serializable;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * A bendpoint of a transition, kept as its offsets from the source and the target anchor so that
 * it moves with the connected activities.
 */
public class ConnectionBendpoint implements Serializable, Bendpoint {

	private Dimension d1, d2;

	public Dimension getFirstRelativeDimension() {
		return d1;
	}

	public Dimension getSecondRelativeDimension() {
		return d2;
	}

	public void setRelativeDimensions(Dimension dim1, Dimension dim2) {
		d1 = dim1;
		d2 = dim2;
	}

	/**
	 * The edit part places the point from the two offsets; the model has no location of its own.
	 */
	public Point getLocation() {
		return null;
	}
}
