/*
 * Edits one workflow participant in a modal SWT dialog: its ID, name and type, plus the resources
 * held in the participant's first extended attribute. The caller passes the
 * WfParticipantPropertie, sets newparticipant if needed and calls open(), which blocks in its own
 * event loop. Changes are written straight into that object, and updateState tells the caller
 * whether anything changed. A WfProcessParticiResourceGroup inside the extended-attribute group
 * builds the resource selection, and OK turns its three after-selection lists into XML to compare
 * with the stored resource. For a new participant, changing the type discards the group's contents
 * and rebuilds them for the new type.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.WfProcessParticipantsPropertiesList.WfParticipantPropertie;
import com.bralalio.starflow.designer.ui.dialog.WfProcessParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class WfProcessParticipantPropertyDialog extends Dialog {

	WfProcessParticiResourceGroup wfparresourcegroup;
	
	/**
	 * Read only during open(). True enables the type combo and appends a fresh extended attribute;
	 * the default false treats the participant as existing. Set it before calling open().
	 */
	public boolean newparticipant;
	/**
	 * Set by OK only when a non-empty ID and name come with a real change. Cancel resets it.
	 */
	public boolean updateState = false;
	
	WfParticipantPropertie wfparpro;
	
	Text idtext;
	Text nametext;
	Combo typecombo;

	/**
	 * Holds the list returned by getParticipantExattriLs(). The dialog adds to and clears this
	 * list, and OK reads its element 0.
	 */
	List wfparproexttls;
	
	TableViewer tv;
	
	Table table;

	Button newbutton;
	Button editbutton;
	Button removebutton;
	Button okbutton;
	Button cancelbutton;
	
	Group exattgroup;
	
	public WfProcessParticipantPropertyDialog(Shell parent,
			WfParticipantPropertie wfparpro) {

		super(parent);
		this.wfparpro = wfparpro;
	}

	public void open() {
		final Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.RESIZE);
		final Display display = getParent().getDisplay();
		shell.setSize(600,600);

		// the shell icon is loaded from the designer class's resources
		Image theimage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(theimage);
		
		shell.setText("参与者定义");
		
		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		shell.setLayout(layout);
		shell.setLocation(UtilUI.getDialogLocation(600,600));
		
		Label whitelabel = new Label(shell, SWT.NONE);
		whitelabel.setBackground(ColorConstants.white);
		whitelabel.setText("\n     参与者属性.");
		final Label separate1 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		final Label separate2 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);

		exattgroup = new Group(shell, SWT.NONE);
		exattgroup.setText("扩展属性资源");
		FormLayout exattgroupl = new FormLayout();
		exattgroupl.marginHeight = 2;
		exattgroupl.marginWidth = 2;
		exattgroup.setLayout(exattgroupl);
		
		okbutton = new Button(shell,SWT.PUSH);
		okbutton.setText("          确定          ");
		okbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
					// Element 0 exists here because open() appends an attribute when the
					// participant is new or its list is empty.
					WfParticipantExattriPropertie wfparticipantextattri = (WfParticipantExattriPropertie)wfparproexttls.get(0);
					String exattrexource = wfparticipantextattri.exattResource;
					String resourcexml = wfparresourcegroup.createXMLResource(wfparresourcegroup.afterselectionorg,wfparresourcegroup.afterselectionhuman,wfparresourcegroup.afterselectionrole);
					// Any difference writes all four values back, but only when the ID and name
					// are non-empty.
					if(!idtext.getText().equals("")&&!nametext.getText().equals("")&&(!wfparpro.id.equals(idtext.getText())||!wfparpro.name.equals(nametext.getText())||!wfparpro.type.equals(typecombo.getText())||!exattrexource.equals(resourcexml))){
						updateState = true;
						wfparpro.id = idtext.getText();
						wfparpro.name = nametext.getText();
						wfparpro.type = typecombo.getText();
						wfparticipantextattri.exattValue = wfparpro.type;
						wfparticipantextattri.exattResource = resourcexml;						
					}
					// These checks run after the write-back attempt. An empty ID or name only
					// shows a warning and keeps the dialog open; the participant is untouched
					// because the update above also required both.
					if(idtext.getText().equals(""))
						MessageDialog.openWarning(shell,"警告","参与者ID不能为空！");
					else if(nametext.getText().equals(""))
						MessageDialog.openWarning(shell,"警告","参与者名称不能为空！");
					else
						shell.close();			
			}
		});
		cancelbutton = new Button(shell,SWT.PUSH);
		cancelbutton.setText("          取消          ");
		cancelbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// Cancel cannot undo anything, since only OK modifies the participant.
				updateState = false;
				shell.close();			
			}
		});
	    Label idlabel = new Label(shell,SWT.NONE);
	    idlabel.setText("ID：");
	    idtext = new Text(shell,SWT.BORDER);
	    // Assumes id, name and type are non-null; the OK handler also calls equals on them.
	    idtext.setText(wfparpro.id);
	    
    	Label namelabel = new Label(shell,SWT.NONE);
    	namelabel.setText("名称：");
    	nametext = new Text(shell,SWT.BORDER);
    	nametext.setText(wfparpro.name);
    	

    	Label typelabel = new Label(shell,SWT.NONE);
    	typelabel.setText("参与者类型：");
    	typecombo = new Combo(shell,SWT.DROP_DOWN | SWT.READ_ONLY);
    	
    	
    	typecombo.setItems(WfProcessParticipantsPropertiesList.typelist);
    	// There is no break, so when several entries are prefixes of the stored type the last one
    	// wins. For example, a type starting with both item 0 and item 2 selects item 2.
    	for (int i = 0; i < WfProcessParticipantsPropertiesList.typelist.length; i++) {
			if(wfparpro.type.startsWith(WfProcessParticipantsPropertiesList.typelist[i]))typecombo.select(i);
		}
    	// A read-only combo with no selection reports empty text, so an unmatched type falls back
    	// to item 1. This needs typelist to have at least two entries.
    	if(typecombo.getText() == null || typecombo.getText().trim().equals("") )typecombo.select(1);
    	
    	// An existing participant's type is locked, so its resource group is never rebuilt.
    	if(!newparticipant)typecombo.setEnabled(false);
    	else{//新建参与者
        	typecombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					// Disposes every control the previous resource group created before building
					// one for the new type.
					Control childs1[] = exattgroup.getChildren();
					for (Control control : childs1) {
						control.dispose();
					}
					//清除资源
					WfParticipantExattriPropertie wfexattri = wfparpro.new WfParticipantExattriPropertie();
					// Replaces all stored attributes with a single fresh one, so resource
					// selections made for the old type are dropped.
					wfparproexttls.clear();
					wfparproexttls.add(wfexattri);
					wfparresourcegroup = new WfProcessParticiResourceGroup(exattgroup,wfexattri,typecombo.getText());
					wfparresourcegroup.display();
					// A relayout is needed because the new controls were added after the group had
					// already been laid out.
					exattgroup.layout();
				}
        	});
    	}
    	// The modify listener above reads this field only when it fires, which is after this
    	// assignment.
    	wfparproexttls = wfparpro.getParticipantExattriLs();
    	// A new participant gets a fresh attribute appended. An existing one reuses its first
    	// attribute (one is appended if it has none), and the stored resource XML preloads the
    	// selection.
    	if(newparticipant){
			WfParticipantExattriPropertie wfexattri = wfparpro.new WfParticipantExattriPropertie();
			wfparproexttls.add(wfexattri);
			wfparresourcegroup = new WfProcessParticiResourceGroup(exattgroup,wfexattri,typecombo.getText());
    	}else{
			if(wfparproexttls.isEmpty())
				wfparproexttls.add(wfparpro.new WfParticipantExattriPropertie());
			WfParticipantExattriPropertie wfexattri = (WfParticipantExattriPropertie)wfparproexttls.get(0);
			wfparresourcegroup = new WfProcessParticiResourceGroup(exattgroup,wfexattri,typecombo.getText());
			wfparresourcegroup.xmlparresouce = wfexattri.exattResource;
    	}	
        // Builds the resource controls inside exattgroup, whichever branch created the group.
        wfparresourcegroup.display();
		
		
		FormData separate1data = new FormData();
		separate1data.left = new FormAttachment(0,0);
		separate1data.top = new FormAttachment(0,0);
		separate1data.right = new FormAttachment(100,0);
		// The banner takes the top 6% of the shell height, which is 36 px of the initial 600 px.
		separate1data.bottom = new FormAttachment(6,0);
		whitelabel.setLayoutData(separate1data);
		
		FormData separate2data = new FormData();
		separate2data.left = new FormAttachment(0,0);
		separate2data.right = new FormAttachment(100,0);
		separate2data.top = new FormAttachment(whitelabel,0);
		separate1.setLayoutData(separate2data);
		
		FormData separate3data = new FormData();
		separate3data.left = new FormAttachment(0,0);
		separate3data.right = new FormAttachment(100,0);
		separate3data.bottom = new FormAttachment(okbutton,-10);
		separate2.setLayoutData(separate3data);
		
		FormData okfdata = new FormData();
		okfdata.right = new FormAttachment(cancelbutton, -5);
		okfdata.bottom =
			new FormAttachment(cancelbutton, 0, SWT.BOTTOM);
		okbutton.setLayoutData(okfdata);

		FormData cancelfdata = new FormData();
		cancelfdata.right = new FormAttachment(100, -10);
		cancelfdata.bottom = new FormAttachment(100, -5);
		cancelbutton.setLayoutData(cancelfdata);
		
		FormData idlabeldata = new FormData();
		// Labels are right-aligned against the shell's midpoint, and the name and type labels
		// share the ID label's right edge. Each field starts 10 px right of the ID label and is
		// centred on its own label.
		idlabeldata.right = new FormAttachment(50, -5);
		idlabeldata.top =
			new FormAttachment(separate1, 10);
		idlabel.setLayoutData(idlabeldata);

		FormData idtextdata = new FormData();
		idtextdata.left = new FormAttachment(idlabel, 10);
		idtextdata.top =
			new FormAttachment(idlabel, 0, SWT.CENTER);
		idtextdata.right = new FormAttachment(100, -10);
		idtext.setLayoutData(idtextdata);
		
		FormData namelabeldata = new FormData();
		namelabeldata.right = new FormAttachment(idlabel, 0, SWT.RIGHT);
		namelabeldata.top = new FormAttachment(idtext, 7);
		namelabel.setLayoutData(namelabeldata);

		FormData nametextdata = new FormData();
		nametextdata.left = new FormAttachment(idtext, 0, SWT.LEFT);
		nametextdata.top = new FormAttachment(namelabel, 0, SWT.CENTER);
		nametextdata.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		nametext.setLayoutData(nametextdata);
		
		FormData typelabeldata = new FormData();
		typelabeldata.right = new FormAttachment(idlabel, 0, SWT.RIGHT);
		typelabeldata.top = new FormAttachment(nametext, 7);
		typelabel.setLayoutData(typelabeldata);
		
		FormData typecomboData = new FormData();
		typecomboData.left = new FormAttachment(nametext, 0, SWT.LEFT);
		typecomboData.top = new FormAttachment(typelabel, 0, SWT.CENTER);
		typecomboData.right = new FormAttachment(nametext, 0, SWT.RIGHT);
		typecombo.setLayoutData(typecomboData);
		

		
		FormData exattgroupdata = new FormData();
		exattgroupdata.left = new FormAttachment(0, 5);
		exattgroupdata.top = new FormAttachment(typecombo, 10);
		exattgroupdata.right = new FormAttachment(100, -10);
		exattgroupdata.bottom = new FormAttachment(separate2, -20);
		exattgroup.setLayoutData(exattgroupdata);
		
		// Outside process level the buttons are hidden, so the dialog can only be closed from the
		// window trim. updateState then stays false and nothing is written back.
		if(!wfparpro.isprocesslevel){
			okbutton.setVisible(false);
			cancelbutton.setVisible(false);
		}
		shell.open();

		// Blocks open() until the shell is disposed; the caller then reads updateState.
		while (!shell.isDisposed()) {
			if(!display.readAndDispatch()){
				display.sleep();
			}
		}
		theimage.dispose();
	}
}
