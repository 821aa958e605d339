/*
 * Base of the edit parts that react to model changes: it registers itself on its AbstractModel
 * while it is active, and subclasses handle the events in propertyChange.
 */
package com.bralalio.starflow.designer.editparts;

import com.bralalio.starflow.designer.model.view.AbstractModel;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Edit part that listens to its model while it is active.
 */
public abstract class EditPartWithListener extends AbstractGraphicalEditPart implements PropertyChangeListener {

	public void activate() {
		super.activate();
		((AbstractModel) getModel()).addPropertyChangeListener(this);
	}

	public void deactivate() {
		((AbstractModel) getModel()).removePropertyChangeListener(this);
		super.deactivate();
	}
}
