/*
 * Deletes the bendpoint at the command's index from a connection and keeps the removed object, so
 * undo can reinsert that same bendpoint at the same index after the base class's undo.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;

import org.eclipse.draw2d.Bendpoint;

public class DeleteBendpointCommand extends BendpointCommand {

    private Bendpoint bendpoint;

    public void execute() {
        WfPackageEditor.otherDirtyStatu = true;
        bendpoint = (Bendpoint) getConnection().getBendpoints().get(getIndex());
        getConnection().removeBendpoint(getIndex());
        super.execute();
    }

    public void undo() {
        super.undo();
        getConnection().addBendpoint(getIndex(), bendpoint);
    }
}
