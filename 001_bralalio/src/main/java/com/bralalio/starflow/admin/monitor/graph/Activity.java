package com.bralalio.starflow.admin.monitor.graph;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;

/**
 * 活动和块的简单Model对象.
 */
public class Activity extends DefaultGraphCell {

	/**
	 * Not read anywhere in these classes.
	 */
	protected int activityVisualType = 0;

	public static final String RUNNING = "WF_RUNNING";
	public static final String NOT_STARTED = "WF_NOT_STARTED";
	public static final String SUSPENDED = "WF_SUSPENDED";
	public static final String COMPLETED = "WF_COMPLETED";
	public static final String TERMINATED = "WF_TERMINATED";
	public static final String ABORTED = "WF_ABORTED";

	/**
	 * Holds one of the WF_ constants or null. The renderer paints null or any unrecognised value
	 * like NOT_STARTED.
	 */
	protected String state;

	/**
	 * Constructs an empty activity.
	 */
	public Activity() {
		this(null);
	}

	/**
	 * Constructs an activity labeled with <code>userObject.toString()</code>.
	 */
	public Activity(Object userObject) {
		super(userObject);
		// Each activity gets one port, named "Center". getPort and both transition queries depend
		// on it; if it were removed, they would throw NullPointerException.
		DefaultPort port = new DefaultPort("Center");
		this.add(port);
	}

	/**
	 * Returns the activity's port.
	 */
	public DefaultPort getPort() {
		for (Enumeration e = this.children(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (child instanceof DefaultPort)
				return (DefaultPort) child;
		}
		return null;
	}

	/**
	 * Returns the activity's name.
	 */
	public String toString() {
		// A null user object gives an empty label instead of "null".
		return userObject == null ? "" : userObject.toString();
	}

	/**
	 * Clones the activity.
	 */
	public Object clone() {
		Activity c = (Activity) super.clone();
		c.setUserObject(c.userObject);
		return c;
	}

	/**
	 * Returns a <code>Set</code> of workflow transitions that are the
	 * incoming edges of this activity.
	 */
	public Set getIncomingTransitions() {
		Set inputTransitions = new HashSet();
		// Match transition targets with activities
		for (Iterator i = getPort().edges(); i.hasNext();) {
			// Every edge on the port is cast to Transition, so another edge type raises
			// ClassCastException.
			Transition l = (Transition) i.next();
			Object target = ((DefaultPort) l.getTarget()).getParent();
			// Test if this edge's target is this activity
			if (this == target)
				inputTransitions.add(l);
		}
		return inputTransitions;
	}

	/**
	 * Returns a <code>Set</code> of workflow transitions that are the
	 * outgoing edges of this activity.
	 */
	public Set getOutgoingTransitions() {
		Set outputTransitions = new HashSet();
		// Match transition sources with activities
		for (Iterator i = getPort().edges(); i.hasNext();) {
			Transition l = (Transition) i.next();
			Object source = ((DefaultPort) l.getSource()).getParent();
			// Test if this edge's source is this activity
			if (this == source)
				outputTransitions.add(l);
		}
		return outputTransitions;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
