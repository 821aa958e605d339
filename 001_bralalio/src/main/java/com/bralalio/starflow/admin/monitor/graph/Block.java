package com.bralalio.starflow.admin.monitor.graph;

/**
 * 块
 */
public class Block extends Activity {

	/**
	 * Constructs an empty Activity.
	 */
	public Block() {
		this(null);
	}

	/**
	 * Constructs a Activity labeled with <code>userObject</code>.
	 */
	public Block(Object userObject) {
		// Uses Activity's single Center port and adds no state.
		super(userObject);
	}

}
