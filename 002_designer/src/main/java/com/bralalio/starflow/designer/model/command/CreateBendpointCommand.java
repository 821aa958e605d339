/*
 * Adds a ConnectionBendpoint built from the request's two offsets to a connection at the given
 * index; undo removes the bendpoint at that same index.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.view.ConnectionBendpoint;

/**
 * Inserts a new bendpoint into a transition at the requested index.
 */
public class CreateBendpointCommand extends BendpointCommand {

	public void execute() {
		// This shared static flag makes package and process editors report dirty; undo does not
		// clear it.
		WfPackageEditor.otherDirtyStatu = true;
		ConnectionBendpoint cb = new ConnectionBendpoint();
		cb.setRelativeDimensions(getFirstRelativeDimension(), getSecondRelativeDimension());
		// Inserting at the index shifts any later bendpoints up by one.
		getConnection().addBendpoint(getIndex(), cb);
		super.execute();
	}

	public void undo() {
		super.undo();
		// The bendpoint inserted by execute is the one at the same index, provided the list has
		// not changed since.
		getConnection().removeBendpoint(getIndex());
	}
}
