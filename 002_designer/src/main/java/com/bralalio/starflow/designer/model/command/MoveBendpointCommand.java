/*
 * Moves a bendpoint of a connection by replacing the entry at the command's index with a new
 * ConnectionBendpoint built from the two relative dimensions the base class holds. The replaced
 * bendpoint is kept, and undo, after the base class's undo, puts it back at the same index.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.view.ConnectionBendpoint;

import org.eclipse.draw2d.Bendpoint;

public class MoveBendpointCommand extends BendpointCommand {

    private Bendpoint oldBendpoint;

    public void execute() {
        WfPackageEditor.otherDirtyStatu = true;
        ConnectionBendpoint cb = new ConnectionBendpoint();
        cb.setRelativeDimensions(getFirstRelativeDimension(),
                getSecondRelativeDimension());
        // The old bendpoint must be read before the replacement, because afterwards the index
        // holds the new one.
        setOldBendpoint((Bendpoint) getConnection().getBendpoints().get(
                getIndex()));
        getConnection().replaceBendpoint(getIndex(), cb);
        super.execute();
    }

    protected Bendpoint getOldBendpoint() {
        return oldBendpoint;
    }

    public void setOldBendpoint(Bendpoint oldBendpoint) {
        this.oldBendpoint = oldBendpoint;
    }

    public void undo() {
        super.undo();
        getConnection().replaceBendpoint(getIndex(), getOldBendpoint());
    }
}
