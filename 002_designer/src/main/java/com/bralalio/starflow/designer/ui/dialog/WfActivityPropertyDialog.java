/*
 * Shows a resizable dialog for editing one workflow activity, with one tab per group of
 * properties, and the set of tabs depends on which activity model subtype was passed in. open()
 * builds the widgets and tabs, lays them out with a FormLayout, then runs its own event loop until
 * the shell is disposed, so the call returns only after the dialog closes. The OK listener reads
 * the tab fields that open() filled in. Each tab whose updatestate is set saves its own changes
 * and marks WfPackageEditor.otherDirtyStatu. A failed id check or subflow check keeps the shell
 * open.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.ui.UtilUI;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class WfActivityPropertyDialog extends Dialog{
	
	WfActivityModel wfacmodel;
	
	Button okbutton;
	Button cencelbutton;
	CTabFolder tabFolder;
	
	/**
	 * One field per tab. open() creates only the tabs the model's subtype needs and leaves the
	 * others null, so the OK handler null-checks every tab after the first three.
	 */
	WfActivityGeneralTab wfactgentab;
	WfActivityPrepostConditionTab wfactprepostcontab;
	WfActivityExattTab wfactexatttab;
	WfActivityActionTab wfactactiontab;
	WfActivityFieldRightTab wfactfielrigtab;
	WfActivityCustomAttTab wfactcustoatttab;
	WfActivityToolSTab wfacttooltab;
	WfActivitySubflowTab wfactsubflowtab;
	
	public WfActivityPropertyDialog(Shell parentShell, WfActivityModel wfacmodel) {
		super(parentShell);
		this.wfacmodel=wfacmodel;
	}
	
	/**
	 * Blocks in a local event loop until the shell is disposed, by OK, Cancel or the window trim.
	 * Cancel and the trim close the shell without saving any tab.
	 */
	public void open(){
		final Shell shell = new Shell(getParent(),SWT.DIALOG_TRIM|
				SWT.RESIZE);
		final Display display = getParent().getDisplay();
		Image iconImage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(iconImage);
		shell.setText("活动属性 ");
		FormLayout fl = new FormLayout();
		fl.marginHeight = 5;
		fl.marginWidth = 5;
		shell.setLayout(fl);		
		shell.setSize(600, 500);
		// Centering comes from UtilUI using the same 600x500 size passed to setSize, so the two
		// values must change together.
		shell.setLocation(UtilUI.getDialogLocation(600, 500));
		
		Label topLabel = new Label(shell, SWT.NONE);
		topLabel.setBackground(ColorConstants.white);
		topLabel.setText("\n     活动属性.");
		
		Label line2 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		Label line3 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		
		okbutton = new Button(shell,SWT.PUSH);
		okbutton.setText("          确定          ");
		okbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				// Cleared by a failed validation so the shell stays open for correction. Tabs
				// already saved in this click stay saved.
				boolean flag = true;
				// The id is validated only when the general tab reports a change. An invalid id
				// skips only this tab's save, and the tabs below still save and set the dirty
				// flag.
				if(wfactgentab.updatestate){
					if(wfactgentab.validateId()){
						WfPackageEditor.otherDirtyStatu=true;
						wfactgentab.saveActivityGeneral();
					}else{
						MessageDialog.openWarning(shell, "id包含非法字符", "活动属性id不能包含\"\\\"、\"/\"、\".\"字符！");
						flag = false ;
					}
				}
					
				// Unlike the other tabs, the condition tab is saved on every OK click, and its
				// updatestate is read only afterwards to decide whether to mark the editor dirty.
				wfactprepostcontab.saveActivityCondition();
				if(wfactprepostcontab.updatestate)
					WfPackageEditor.otherDirtyStatu=true;
				if(wfactexatttab.updatestate){
					WfPackageEditor.otherDirtyStatu=true;
					wfactexatttab.saveWfactivityExatts();
				}
				if(wfactactiontab != null&&wfactactiontab.updatestate){
					WfPackageEditor.otherDirtyStatu=true;
					wfactactiontab.saveActivityAction();
				}
				if(wfactfielrigtab != null&&wfactfielrigtab.updatestate){
					WfPackageEditor.otherDirtyStatu=true;
					wfactfielrigtab.saveWfActivityFieldsRight();
				}
				if(wfactcustoatttab != null&&wfactcustoatttab.updatestate){
					WfPackageEditor.otherDirtyStatu=true;
					wfactcustoatttab.saveWfActivityCustomAtt();
				}
				if(wfacttooltab != null&&wfacttooltab.updatestate){
					WfPackageEditor.otherDirtyStatu=true;
					wfacttooltab.saveWfActivityTool();
				}
				// A false result from check(shell) skips this tab's save and clears flag, so the
				// dialog stays open.
				if(wfactsubflowtab != null&&wfactsubflowtab.updatestate){
					if(wfactsubflowtab.check(shell)){
						WfPackageEditor.otherDirtyStatu=true;
						wfactsubflowtab.saveWfActivitySubflow();	
					}else{
						flag = false;
					}
				}
				if(flag)
					shell.close();
			}
		});

		cencelbutton = new Button(shell,SWT.PUSH);
		cencelbutton.setText("          取消          ");
		cencelbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				shell.close();
			}
		});
		
		tabFolder = new CTabFolder(shell,SWT.BORDER);		
		tabFolder.setTabHeight(20);		
				
		Color col1 = ( Color ) display.getSystemColor ( SWT.COLOR_TITLE_FOREGROUND );
		Color col2 = ( Color ) display.getSystemColor ( SWT.COLOR_TITLE_BACKGROUND );
		Color col3 = ( Color ) display.getSystemColor ( SWT.COLOR_TITLE_BACKGROUND_GRADIENT );
		tabFolder.setSelectionForeground(col1);
		// Selected tabs get a vertical gradient from the title background to its gradient colour,
		// spanning 100 percent of the tab height.
		tabFolder.setSelectionBackground ( new Color[] { col2, col3 }, new int[] { 100 }, true );
		
		// Route activities get three tabs. Generic activities add action, field-right,
		// custom-attribute and tool tabs. Subflow activities add a subflow tab in place of the
		// tool tab. Each tab attaches itself to tabFolder, and display() fills it.
		if(wfacmodel instanceof WfRouteActivityModel){
			wfactgentab = new WfActivityGeneralTab(tabFolder,wfacmodel);
			wfactgentab.display();			
			wfactprepostcontab = new WfActivityPrepostConditionTab(tabFolder,wfacmodel);
			wfactprepostcontab.display();
			wfactexatttab = new WfActivityExattTab(tabFolder,wfacmodel);
			wfactexatttab.display();
			
		}else if(wfacmodel instanceof WfGenericActivityModel){
			wfactgentab = new WfActivityGeneralTab(tabFolder,wfacmodel);
			wfactgentab.display();			
			wfactprepostcontab = new WfActivityPrepostConditionTab(tabFolder,wfacmodel);
			wfactprepostcontab.display();
			wfactexatttab = new WfActivityExattTab(tabFolder,wfacmodel);
			wfactexatttab.display();
			wfactactiontab = new WfActivityActionTab(tabFolder,wfacmodel);
			wfactactiontab.display();
			wfactfielrigtab = new WfActivityFieldRightTab(tabFolder,wfacmodel);
			wfactfielrigtab.display();
			wfactcustoatttab = new WfActivityCustomAttTab(tabFolder,wfacmodel);
			wfactcustoatttab.display();
			wfacttooltab = new WfActivityToolSTab(tabFolder,wfacmodel);
			wfacttooltab.display();
		}else if(wfacmodel instanceof WfSubflowActivityModel){
			wfactgentab = new WfActivityGeneralTab(tabFolder,wfacmodel);
			wfactgentab.display();			
			wfactprepostcontab = new WfActivityPrepostConditionTab(tabFolder,wfacmodel);
			wfactprepostcontab.display();
			wfactexatttab = new WfActivityExattTab(tabFolder,wfacmodel);
			wfactexatttab.display();	
			wfactactiontab = new WfActivityActionTab(tabFolder,wfacmodel);
			wfactactiontab.display();
			wfactfielrigtab = new WfActivityFieldRightTab(tabFolder,wfacmodel);
			wfactfielrigtab.display();
			wfactcustoatttab = new WfActivityCustomAttTab(tabFolder,wfacmodel);
			wfactcustoatttab.display();
			wfactsubflowtab = new WfActivitySubflowTab(tabFolder,wfacmodel);
			wfactsubflowtab.display();			
		}		
		
		// Index 0 is the general tab, which each branch adds first.
		tabFolder.setSelection(0);
		
		FormData topLabelData = new FormData();
		topLabelData.left = new FormAttachment(0,0);
		topLabelData.top = new FormAttachment(0,0);
		topLabelData.right = new FormAttachment(100,0);
		// The banner's bottom edge sits at 8 percent of the form height, about 36 px when that
		// height is 450 px, and the banner grows with the shell.
		topLabelData.bottom = new FormAttachment(8,0);
		topLabel.setLayoutData(topLabelData);		
		
		FormData line2Data = new FormData();
		line2Data.left = new FormAttachment(0,0);
		line2Data.right = new FormAttachment(100,0);
		line2Data.top = new FormAttachment(topLabel,0);
		line2.setLayoutData(line2Data);
		
		FormData line3Data = new FormData();
		line3Data.left = new FormAttachment(0,0);
		line3Data.right = new FormAttachment(100,0);
		// The lower separator is anchored 10 px above the OK button, so the tab folder, which ends
		// 20 px above this separator, fills whatever height is left between the two separators.
		line3Data.bottom = new FormAttachment(okbutton,-10);
		line3.setLayoutData(line3Data);
		
		FormData tabFolderData = new FormData();
		tabFolderData.left = new FormAttachment(0,10);
		tabFolderData.top = new FormAttachment(line2,10);
		tabFolderData.bottom = new FormAttachment(line3,-20);
		tabFolderData.right = new FormAttachment(100,-10);
		tabFolder.setLayoutData(tabFolderData);
		
		FormData okbuttonData = new FormData();		
		// OK has no absolute anchor. It sits 10 px left of Cancel and shares Cancel's bottom edge,
		// so both follow Cancel's bottom-right anchor when the shell is resized.
		okbuttonData.right = new FormAttachment(cencelbutton,-10);
		okbuttonData.bottom = new FormAttachment(cencelbutton,0,SWT.BOTTOM);
		okbutton.setLayoutData(okbuttonData);
		
		FormData cencelbuttonData = new FormData();
		cencelbuttonData.right = new FormAttachment(100,-5);
		cencelbuttonData.bottom = new FormAttachment(100,-5);
		cencelbutton.setLayoutData(cencelbuttonData);
		
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The icon is freed only after the loop ends, because the shell displays it for as long as
		// it is open.
		iconImage.dispose();
	}
}
