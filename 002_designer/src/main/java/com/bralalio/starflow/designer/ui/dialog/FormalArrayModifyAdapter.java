/*
 * Reacts to changes in the combo that picks an array's element type in
 * WfProcessFormalparameterDialog. Each change marks the dialog as updated and replaces
 * arrtype.innertype with a fresh type object chosen by the combo index. It then clears
 * subtypecomposite and has the dialog rebuild the editor controls for that type. Picking index 2
 * nests another ArrayType, so editors can repeat through the dialog's recursive layout.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.dialog.propertymodel.ArrayType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.BasicType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.EnumerationType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.ExternalReference;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class FormalArrayModifyAdapter implements ModifyListener{

	ArrayType arrtype;
	WfProcessFormalparameterDialog wfprocessfordialog;
	Composite subtypecomposite;
	Combo arrysubtypecombo;
	public FormalArrayModifyAdapter(WfProcessFormalparameterDialog wfprocessfordialog,
			Composite subtypecomposite,Combo arrysubtypecombo,ArrayType arrtype) {
		this.wfprocessfordialog = wfprocessfordialog;
		this.arrtype = arrtype;
		this.arrysubtypecombo = arrysubtypecombo;
		this.subtypecomposite = subtypecomposite;
	}
	
	public void modifyText(ModifyEvent modifyevent) {
		// This is set first, so even a selection outside 0 to 3 marks the dialog as changed.
		wfprocessfordialog.updatestate = true;
		// The combo's item order must match these indices. An index of -1 (no selection) leaves
		// innertype unchanged, but the controls are still rebuilt from it.
		switch (this.arrysubtypecombo.getSelectionIndex()) {
		case 0:
			this.arrtype.innertype = new BasicType();
			break;
		case 1:
			this.arrtype.innertype = new EnumerationType();
			break;
		case 2:
			this.arrtype.innertype = new ArrayType();
			break;
		case 3:
			this.arrtype.innertype = new ExternalReference();
			break;
		default:
			break;
		}
		// The old editors are disposed before recursionComponentLayout adds new ones; otherwise
		// both sets would share the composite.
		Control[] children = this.subtypecomposite.getChildren();
		for(Control child: children) {
			child.dispose();
		}
		wfprocessfordialog.recursionComponentLayout(arrysubtypecombo,subtypecomposite, arrtype.innertype);
		// A new layout pass is needed because the children changed after the composite was last
		// laid out.
		this.subtypecomposite.layout();
	}
}
