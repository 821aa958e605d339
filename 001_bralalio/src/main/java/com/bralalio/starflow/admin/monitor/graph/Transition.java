package com.bralalio.starflow.admin.monitor.graph;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultPort;

/**
 * 转换线
 */
public class Transition extends DefaultEdge {

	public static final String PASSED = "PASSED";
	public static final String NOT_PASSED = "NOT_PASSED";

	/**
	 * PASSED or NOT_PASSED. The renderer draws null or any other value as not passed.
	 */
	protected String state;

	/**
	 * Constructs an empty Transition.
	 */
	public Transition() {
		this(null);
	}

	/**
	 * Constructs a Transition labeled with <code>userObject</code>.
	 */
	public Transition(Object userObject) {
		super(userObject);
	}

	/**
	 * Returns the source activity of this transition.
	 */
	public Activity getSourceActivity() {
		// Requires this end to be attached to a DefaultPort whose parent is an Activity.
		return (Activity) ((DefaultPort) this.getSource()).getParent();
	}

	/**
	 * Returns the target activity of this transition.
	 */
	public Activity getTargetActivity() {
		return (Activity) ((DefaultPort) this.getTarget()).getParent();
	}

	/**
	 * Returns the transition label.
	 */
	public String toString() {
		// Transitions never draw a label, whatever their user object is.
		return "";
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
