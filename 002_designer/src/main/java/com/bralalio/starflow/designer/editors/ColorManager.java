package com.bralalio.starflow.designer.editors;

/**
 * Colours of the XPDL source page, disposed with the page. The page uses the default colours,
 * so there is nothing to dispose yet.
 */
public class ColorManager {

	public void dispose() {
	}
}
