/*
 * Factory whose create method builds a workbench action carrying the factory's id, using the id
 * string itself as the label pattern and the product name for its placeholder.
 */
package com.bralalio.starflow.designer.actions;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.osgi.util.NLS;

public class ActivityAction extends ActionFactory {
	private String name = "新建活动";
	
	public ActivityAction(String id) {
		super(id);
		name = id;
	}
	public IWorkbenchAction create(IWorkbenchWindow window) {
		if (window == null) {
			throw new IllegalArgumentException();
		}
		IWorkbenchAction action = new AboutAction(window);
		action.setId(getId());
		IProduct product = Platform.getProduct();
		String productName = null;
		if (product != null) {
			productName = product.getName();
		}
		if (productName == null) {
			productName = "";
		}
		// NLS.bind replaces {0} in the id with the product name, which is empty when no product is
		// defined or it has no name.
		action.setText(NLS.bind(name, new Object[] { productName }));
		action.setToolTipText(NLS.bind(name, new Object[] { productName }));
		return action;
	}
}
