/*
 * Builds and saves a tab that edits three custom settings of a workflow activity: a form URL,
 * whether the node can start, and how its assignments are handled. The constructor reads the
 * FormURL, CanStart and CompleteAllAssignments extended attributes into a CustomAtt holder.
 * display builds the widgets from that holder and raises updatestate whenever one of them changes.
 * saveWfActivityCustomAtt reads the widgets back and updates, creates or drops each attribute.
 * display must run before the save, because the widget fields the save reads are assigned only in
 * display.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WfActivityCustomAttTab {
	
	/**
	 * Set to true by every change and selection listener added in display; nothing in this class
	 * sets it back to false.
	 */
	public boolean updatestate = false;
	
	CTabFolder tabFolder;
	WfActivityModel wfacmodel;
	WfActivity wfactivity;
	/**
	 * Holds the values read in the constructor and only seeds the widgets in display; saving reads
	 * the widgets, not this holder.
	 */
	CustomAtt custoatt;
	
	Text formurltext;
	Combo canstartcombo;
	Button singlehandle;
	Button singlecomplete;
	Button multicomplete;

	public WfActivityCustomAttTab(CTabFolder tabFolder, WfActivityModel wfacmodel){
		this.tabFolder = tabFolder;
		this.wfacmodel = wfacmodel;
		this.custoatt = new CustomAtt();
		wfactivity = wfacmodel.getWfactivity();
		// The cast assumes the activity's "ExtendedAttributes" entry is a WfExtendedAttributes
		// collection; all three lookups below go through it.
		WfExtendedAttributes wfexatts = (WfExtendedAttributes) wfactivity.get("ExtendedAttributes");
		WfExtendedAttribute exattreal = wfexatts.getExtendedAttribute("FormURL");
		if(exattreal != null && exattreal.get("Value") != null){
			custoatt.FormURL = exattreal.get("Value").toString();
		}
		exattreal = wfexatts.getExtendedAttribute("CanStart");
		if(exattreal != null && exattreal.get("Value") != null){
			// Any value other than "Y" after trimming, such as "y" or "yes", becomes "N", so
			// canstart always matches one of the two combo items.
			custoatt.canstart = exattreal.get("Value").toString().trim().equals("Y")?"Y":"N";
		}else{
			custoatt.canstart = "N";
		}
		exattreal = wfexatts.getExtendedAttribute("CompleteAllAssignments");
		if(exattreal != null && exattreal.get("Value") != null){
			// Kept untrimmed; display trims it when choosing a radio button. A missing attribute
			// or Value leaves the "" default, which display treats as single handling.
			custoatt.completeall = exattreal.get("Value").toString();
		}
	}
	
	public void display(){
		/**
		 * 自定义属性tab页
		 */
		CTabItem ctabitem5= new CTabItem(tabFolder, SWT.NONE);
		ctabitem5.setText("自定义节点属性");
		Composite tabitem5com = new Composite(tabFolder, SWT.NONE);
		FormLayout activitycustomform = new FormLayout();
		activitycustomform.marginHeight = 10;
		activitycustomform.marginWidth = 10;
		tabitem5com.setLayout(activitycustomform);
		Label formlabel = new Label(tabitem5com, SWT.NONE);
		formlabel.setText("表单：");
		formurltext = new Text(tabitem5com, SWT.BORDER);
		// FormURL stays "" when the attribute or its Value is missing, so the text box starts
		// empty rather than receiving null.
		formurltext.setText(this.custoatt.FormURL);
		Label acltabel = new Label(tabitem5com, SWT.NONE);
		acltabel.setText("是否可启动节点：");
		canstartcombo = new Combo(tabitem5com, SWT.DROP_DOWN | SWT.READ_ONLY);
		canstartcombo.setItems(custoatt.canstartarry);
		// Finds the combo index that matches canstart, e.g. "N" gives index 1. The fallback 0
		// ("Y") is not reached from the constructor, because canstart is always "Y" or "N".
		int temint = 0;
		for(int i=0;i<custoatt.canstartarry.length;i++){
			if(custoatt.canstart.equals(custoatt.canstartarry[i])){
				temint = i;
				break;
			}
		}
		canstartcombo.select(temint);
		Label dealtitle = new Label(tabitem5com, SWT.NONE);
		dealtitle.setText("办理方式：");
		Composite dealcom = new Composite(tabitem5com, SWT.NONE);
		dealcom.setLayout(new RowLayout(SWT.VERTICAL));
		singlehandle = new Button(dealcom, SWT.RADIO);
		singlehandle.setText("   单人处理  ");
		singlecomplete = new Button(dealcom, SWT.RADIO);
		singlecomplete.setText("   多人办理----单人完成  ");
		multicomplete = new Button(dealcom, SWT.RADIO);
		multicomplete.setText("   多人办理----多人完成  ");
		// Maps the stored value to a radio button: null or blank means single handling, "N" means
		// many handlers with one completing, "Y" means many handlers all completing, and any other
		// text falls back to single handling. The three radios share the dealcom parent, so only
		// one stays selected.
		if(this.custoatt.completeall == null || this.custoatt.completeall.trim().equals("")){
			singlehandle.setSelection(true);
		}else if(this.custoatt.completeall.trim().equals("N")){
			singlecomplete.setSelection(true);
		}else if(this.custoatt.completeall.trim().equals("Y")){
			multicomplete.setSelection(true);
		}else{
			singlehandle.setSelection(true);
		}
		FormData attformdata = new FormData();
		attformdata.left = new FormAttachment(0, 5);
		attformdata.top = new FormAttachment(0, 5);
		formlabel.setLayoutData(attformdata);
		attformdata = new FormData();
		// The text box starts at the combo's left edge, and the combo starts just right of the
		// longer can-start label, so both input fields line up in one column.
		attformdata.left = new FormAttachment(canstartcombo, 0, SWT.LEFT);
		attformdata.top = new FormAttachment(formlabel, 0, SWT.TOP);
		attformdata.right = new FormAttachment(100, -5);
		formurltext.setLayoutData(attformdata);
		formurltext.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent me){
				updatestate = true;
			}
		});
		attformdata = new FormData();
		attformdata.left = new FormAttachment(formlabel, 0, SWT.LEFT);
		attformdata.top = new FormAttachment(formurltext, 10);
		acltabel.setLayoutData(attformdata);
		attformdata = new FormData();
		attformdata.left = new FormAttachment(acltabel, 5);
		attformdata.top = new FormAttachment(acltabel, 0, SWT.TOP);
		attformdata.right = new FormAttachment(formurltext, 0, SWT.RIGHT);
		canstartcombo.setLayoutData(attformdata);
		canstartcombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent me){
				updatestate = true;
			}
		});
		attformdata = new FormData();
		attformdata.left = new FormAttachment(formlabel, 0, SWT.LEFT);
		attformdata.top = new FormAttachment(canstartcombo, 10);
		dealtitle.setLayoutData(attformdata);
		attformdata = new FormData();
		attformdata.left = new FormAttachment(canstartcombo, 0, SWT.LEFT);
		attformdata.top = new FormAttachment(dealtitle, 0, SWT.TOP);
		// The radio group's right edge sits at 70% of the tab's width instead of reaching the far
		// margin.
		attformdata.right = new FormAttachment(70, 0);
		dealcom.setLayoutData(attformdata);
		// SWT sends selection events to a radio button both when it gains and when it loses
		// selection, so any switch of mode marks the tab as changed.
		singlehandle.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				updatestate = true;
			}
        });
		singlecomplete.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				updatestate = true;
			}
        });
		multicomplete.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				updatestate = true;
			}
        });
		
		ctabitem5.setControl(tabitem5com);
	}
	
	/**
	 * 保存自定义属性
	 */
	public void saveWfActivityCustomAtt(){
		// Each of the three attributes follows the same pattern. An existing entry holding the
		// default value (blank URL, "N" or blank can-start, single handling) is passed to
		// refreshCollection with false. A non-default value updates the existing entry in place,
		// or builds a new entry and passes it with true. The default is never written as a new
		// entry.
		WfExtendedAttributes extattsroot = (WfExtendedAttributes) wfactivity.get("ExtendedAttributes");
		WfExtendedAttribute custom = extattsroot.getExtendedAttribute("FormURL");
		if(custom != null){
			if(formurltext.getText().trim().equals("")){
				Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
        		extattset.add(custom) ;
        		extattsroot.refreshCollection(extattset, false);
			}else{
				custom.set("Value", formurltext.getText().trim());
			}
		}else{
			if(!formurltext.getText().trim().equals("")){
				custom = new WfExtendedAttribute(extattsroot);
				custom.set("Name","FormURL");
				custom.set("Value", formurltext.getText().trim());
				Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
        		extattset.add(custom) ;
        		extattsroot.refreshCollection(extattset, true);
			}
		}
		custom = extattsroot.getExtendedAttribute("CanStart");
		if(custom != null){
			// The combo is read-only with items "Y" and "N", so in practice "N" takes the first
			// branch and "Y" is written.
			if(canstartcombo.getText().trim().equals("") || canstartcombo.getText().trim().equals("N")){
				Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
        		extattset.add(custom) ;
        		extattsroot.refreshCollection(extattset, false);
			}else{
				custom.set("Value", canstartcombo.getText().trim());
			}
		}else{
			if(canstartcombo.getText().trim().equals("Y")){
				custom = new WfExtendedAttribute(extattsroot);
				custom.set("Name","CanStart");
				custom.set("Value", canstartcombo.getText().trim());
				Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
        		extattset.add(custom) ;
        		extattsroot.refreshCollection(extattset, true);
			}
		}
		custom = extattsroot.getExtendedAttribute("CompleteAllAssignments");
		if(custom != null){
			// If multicomplete is selected the value is "Y"; otherwise, with single handling not
			// selected, the value is "N", which is the single-complete mode.
			if(singlehandle.getSelection()){
				Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
        		extattset.add(custom) ;
        		extattsroot.refreshCollection(extattset, false);
			}else{
				String tempstring = "";
				if(multicomplete.getSelection()){
					tempstring = "Y";
				}else{
					tempstring = "N";
				}
				custom.set("Value", tempstring);
			}
		}else{
			String tempstring = "";
			if(!singlehandle.getSelection()){
				if(multicomplete.getSelection()){
					tempstring = "Y";
				}else{
					tempstring = "N";
				}
				custom = new WfExtendedAttribute(extattsroot);
				custom.set("Name","CompleteAllAssignments");
				custom.set("Value", tempstring);
				Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
        		extattset.add(custom) ;
        		extattsroot.refreshCollection(extattset, true);
			}
		}
	}
	/**
	 * 自定义属性（表单、可启动节点、办理方式）
	 */
	private class CustomAtt{
		public String FormURL = "";
		public String canstart = "";
		/**
		 * Item order fixes the combo indices: 0 is "Y" and 1 is "N". display matches canstart
		 * against this array to pick the initial selection.
		 */
		public String [] canstartarry = {"Y","N"};
		public String completeall = "";
		CustomAtt(){
		}
	}
}
