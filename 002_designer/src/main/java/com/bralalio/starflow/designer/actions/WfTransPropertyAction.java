/*
 * Edits the transition behind a diagram connection through a dialog. run copies the transition's
 * fields into a WfTransitionProperty and opens WfTransitionPropertyDialog on it. Only if the
 * dialog reports both an update and a proper close does it mark the package editor dirty and copy
 * the values back. Extended attributes named RoutingType, BreakPoint or BendPoint are held aside
 * in filterExattLs so the dialog never shows them, and are appended again on save.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfCondition;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfXpression;
import com.bralalio.starflow.designer.ui.dialog.WfTransitionPropertyDialog;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfTransitionProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class WfTransPropertyAction extends Action {

	private IWorkbenchWindow fWindow;

	private AbstractConnectionModel transition;
	
	/**
	 * Filled by parseWfTransition with the held-aside exattibute entries and read back by
	 * saveWfTransition, so both must run on the same action instance.
	 */
	private List filterExattLs = new ArrayList();//过滤需要的扩展属性
	
	public WfTransPropertyAction(IWorkbenchWindow window,
			AbstractConnectionModel transition) {
		this.setEnabled(true);
		this.fWindow = window;
		this.transition = transition;
	}

	public void run() {
		WfTransition wftransition = transition.getWftransition();
		
		WfTransitionProperty propertyModel = new WfTransitionProperty();
		// The dialog edits this separate property model, so the transition itself stays untouched
		// until saveWfTransition copies values back.
		parseWfTransition(wftransition,propertyModel);
		
		
		WfTransitionPropertyDialog dialog = new WfTransitionPropertyDialog(fWindow.getShell(),propertyModel);
		dialog.open();
		// Both flags must be set; if the dialog is cancelled or closed otherwise, nothing is
		// written and the transition keeps its old values.
		if(dialog.updatestate && dialog.wellclose){
			WfPackageEditor.otherDirtyStatu=true;
			//保存修改内容
			saveWfTransition(wftransition, propertyModel);
		}
	}
	

	/**
	 * parseWfTransition
	 *  解析wftransition的信息
	 * @param wftransition
	 * @param propertyModel
	 */
	private void parseWfTransition(WfTransition wftransition, WfTransitionProperty propertyModel) {
		propertyModel.id = wftransition.getID();
		propertyModel.name = wftransition.get("Name").toString();
		propertyModel.fromname = wftransition.getFrom().toString();
		propertyModel.toname = wftransition.getTo().toString();
		//条件类型和条件表达式
		WfCondition condition = ((WfCondition) wftransition.get("Condition"));
		// typearry receives every choice of the condition's Type attribute for the dialog to
		// offer, and type receives the one currently chosen, as text.
		WfAttribute btype = (WfAttribute) condition.get("Type");//指向选中的条件类型
		propertyModel.typearry = ((String[]) btype.getChoices());
		propertyModel.type = btype.getChoosen().toString();
		//条件表达式
		propertyModel.express = (condition.get("Xpression").toString());
		//描述
		propertyModel.desc = wftransition.get("Description").toString();
		//扩展属性
		WfExtendedAttributes extendedAtt = (WfExtendedAttributes)wftransition.get("ExtendedAttributes");
		for (int oo = 0; oo < extendedAtt.size(); oo++) {
			WfExtendedAttribute extAtt = (WfExtendedAttribute)extendedAtt.get(oo);
			WfTransitionProperty.exattibute exattibute = propertyModel.new exattibute();
			exattibute.name = extAtt.get("Name").toString();
			exattibute.value = extAtt.get("Value").toString();
			exattibute.complexcontent = extAtt.get("ComplexContent").toString();
			// Example: an attribute named "BendPoint" goes only to filterExattLs and is skipped
			// from exattLs, while one named "Foo" goes to exattLs and is shown for editing.
			if(exattibute.name.equals("RoutingType") 
					|| exattibute.name.equals("BreakPoint") 
					|| exattibute.name.equals("BendPoint")){//过滤需要的扩展属性
				filterExattLs.add(exattibute);
				continue;
			}
			propertyModel.exattLs.add(exattibute);
		}
	}


	/**
	 * saveWfTransition
	 *  保存修改过的transition的信息
	 * @param wftransition
	 * @param propertyModel
	 */
	private void saveWfTransition(WfTransition wftransition, WfTransitionProperty propertyModel) {
		// Id, Name and Description are written back; fromname and toname are shown in the dialog
		// but not saved.
		wftransition.set("Id", propertyModel.id);
		wftransition.set("Name",propertyModel.name);
		wftransition.set("Description", propertyModel.desc);
		
		//修改条件类型和条件表达式
		WfCondition condition = ((WfCondition) wftransition.get("Condition"));
		// The condition type is written back as the chosen string, and the expression is written
		// into the existing WfXpression object rather than by replacing it.
		condition.set("Type", propertyModel.type) ;
		((WfXpression) condition.get("Xpression")).setValue(propertyModel.express) ;
		//修改扩展属性
		WfExtendedAttributes extattcollection = (WfExtendedAttributes)wftransition.get("ExtendedAttributes"); 
		// The collection is emptied and rebuilt, so rows deleted in the dialog vanish. The
		// dialog's list comes first, then the held-aside ones; for example, [BendPoint, Foo] is
		// saved as [Foo, BendPoint].
		extattcollection.clear();
		for (int xx = 0; xx < propertyModel.exattLs.size(); xx++) {
			WfExtendedAttribute extAtt = new WfExtendedAttribute(extattcollection);
			extAtt.set("Name", ((WfTransitionProperty.exattibute)propertyModel.exattLs.get(xx)).name) ;
			extAtt.set("Value", ((WfTransitionProperty.exattibute)propertyModel.exattLs.get(xx)).value);
			extAtt.set("ComplexContent", ((WfTransitionProperty.exattibute)propertyModel.exattLs.get(xx)).complexcontent);
			// Each new attribute is wrapped in a one-element set and handed to refreshCollection
			// on its own, one call per attribute.
			Set set = new HashSet();
			set.add(extAtt);
			extattcollection.refreshCollection(set, true);
		}
		//加上过滤的扩展属性
		for (int xx = 0; xx < filterExattLs.size(); xx++) {
			// The held-aside attributes are rebuilt from the values captured at parse time, so the
			// dialog cannot alter them.
			WfExtendedAttribute extAtt = new WfExtendedAttribute(extattcollection);
			extAtt.set("Name", ((WfTransitionProperty.exattibute)filterExattLs.get(xx)).name) ;
			extAtt.set("Value", ((WfTransitionProperty.exattibute)filterExattLs.get(xx)).value);
			extAtt.set("ComplexContent", ((WfTransitionProperty.exattibute)filterExattLs.get(xx)).complexcontent);
			Set set = new HashSet();
			set.add(extAtt);
			extattcollection.refreshCollection(set, true);
		}
	}

}
