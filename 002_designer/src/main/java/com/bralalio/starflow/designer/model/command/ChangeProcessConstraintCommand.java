/*
 * Moves or resizes a process figure as an undoable command by swapping its constraint rectangle.
 * setModel records the current constraint, so it must be called before the model changes. execute
 * applies the new rectangle, and undo restores the saved one.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.model.view.WfProcessModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

public class ChangeProcessConstraintCommand extends Command
{

	private WfProcessModel processModel;

	private Rectangle constraint; // the new constraint

	private Rectangle oldConstraint; // the old constraint

	public void execute()
	{
		processModel.setConstraint(constraint);
	}

	public void setConstraint(Rectangle rect)
	{
		constraint = rect;
	}

	public void setModel(Object model)
	{
		// Throws ClassCastException unless the model is a WfProcessModel.
		processModel = (WfProcessModel) model;
		oldConstraint = processModel.getConstraint();
	}

	public void undo()
	{
		processModel.setConstraint(oldConstraint);
	}

}
