/*
 * Holds a serializable horizontal offset and a graph-creation flag next to private static layout
 * sizes for processes, parameters and activities, each set to zero.
 */
package com.bralalio.starflow.designer.editparts;

import java.io.Serializable;

public class WorkflowManager implements Serializable {

	private int horizontalOffset = 0;

	private final static int defProcessWidth = 0;

	private final static int defProcessHeight = 0;

	private final static int minParWidth = 0;

	private final static int minParHeight = 0;

	private final static int defParNameWidth = 0;

	private final static int defActivityWidth = 0;

	private final static int defActivityHeight = 0;

	private boolean creatingGraph = false;

}
