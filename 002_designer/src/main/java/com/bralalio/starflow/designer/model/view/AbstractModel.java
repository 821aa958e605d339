/*
 * Serializable base of the diagram models: it keeps a PropertyChangeSupport, and subclasses report
 * their changes through firePropertyChange to the registered edit parts.
 */
package com.bralalio.starflow.designer.model.view;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Base of the diagram models: edit parts listen to their property changes.
 */
public class AbstractModel implements Serializable {

	/**
	 * The field is transient, so the registered listeners are not written when a model is
	 * serialized.
	 */
	private transient PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	protected void firePropertyChange(String propName, Object oldValue, Object newValue) {
		// PropertyChangeSupport sends no event when the old and the new value are equal and not
		// null.
		listeners.firePropertyChange(propName, oldValue, newValue);
	}
}
