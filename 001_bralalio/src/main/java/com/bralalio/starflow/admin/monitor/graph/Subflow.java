package com.bralalio.starflow.admin.monitor.graph;

/**
 * 子流程
 */
public class Subflow extends Activity {

	/**
	 * Constructs an empty Activity.
	 */
	public Subflow() {
		this(null);
	}

	/**
	 * Constructs a Activity labeled with <code>userObject</code>.
	 */
	public Subflow(Object userObject) {
		// Uses Activity's single Center port and adds no state.
		super(userObject);
	}

}
