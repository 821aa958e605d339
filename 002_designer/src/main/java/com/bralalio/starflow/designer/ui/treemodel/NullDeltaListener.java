package com.bralalio.starflow.designer.ui.treemodel;

/**
 * Listener that ignores every event; tree nodes use it until a viewer listens to them.
 */
public class NullDeltaListener implements IDeltaListener {

	private static final NullDeltaListener soleInstance = new NullDeltaListener();

	public static NullDeltaListener getSoleInstance() {
		return soleInstance;
	}

	public void add(DeltaEvent event) {
	}

	public void remove(DeltaEvent event) {
	}
}
