/*
 * Activity model whose getDimension reports 35 by 35, hiding the inherited 70 by 40 field.
 */
package com.bralalio.starflow.designer.model.view;

import org.eclipse.draw2d.geometry.Dimension;

public class WfStartActivityModel extends WfActivityModel{

	private final Dimension dimension = new Dimension(35, 35);
	public WfStartActivityModel(){
		
	}
	public Dimension getDimension() {
		return this.dimension;
	}
}
