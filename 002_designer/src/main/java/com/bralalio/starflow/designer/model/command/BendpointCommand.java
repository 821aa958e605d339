/*
 * Base of the bendpoint commands: the edit policy fills in the connection, the index and the two
 * offsets through the setters, and the subclasses read them in execute and undo.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * Request data shared by the bendpoint commands: the connection, the bendpoint's index and its
 * offsets from the source and target anchors.
 */
public class BendpointCommand extends Command {

	private AbstractConnectionModel connection;

	/**
	 * The position in the connection's bendpoint list that the command works on.
	 */
	private int index;

	private Point location;

	/**
	 * The offset from the source anchor (d1) and the offset from the target anchor (d2).
	 */
	private Dimension d1, d2;

	public AbstractConnectionModel getConnection() {
		return connection;
	}

	public void setConnection(AbstractConnectionModel connection) {
		this.connection = connection;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	public Dimension getFirstRelativeDimension() {
		return d1;
	}

	public Dimension getSecondRelativeDimension() {
		return d2;
	}

	/**
	 * Both offsets are set together, because a bendpoint is placed from the pair.
	 */
	public void setRelativeDimensions(Dimension dim1, Dimension dim2) {
		d1 = dim1;
		d2 = dim2;
	}
}
