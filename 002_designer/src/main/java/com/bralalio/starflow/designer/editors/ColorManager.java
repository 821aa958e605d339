package com.bralalio.starflow.designer.editors;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Color;

/**
 * Colours of the XPDL source page, disposed with the page.
 */
public class ColorManager {

	protected Map fColorTable = new HashMap();

	public void dispose() {
		Iterator e = fColorTable.values().iterator();
		while (e.hasNext()) {
			((Color) e.next()).dispose();
		}
	}
}
