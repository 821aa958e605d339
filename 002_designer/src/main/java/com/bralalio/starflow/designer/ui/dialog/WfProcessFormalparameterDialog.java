/*
 * Builds and runs a modal SWT dialog that edits one FormalParameter in place: its id, index, mode,
 * description and a data type whose edit controls are nested. Each text field sets updatestate on
 * every keystroke and copies its text into fpar only when it loses focus, while the combos write
 * through at once. open() builds all controls, attaches FormLayout data and then blocks in its own
 * event loop until the shell is disposed. After it returns, wellclose and updatestate tell the
 * caller how the dialog ended. recursionComponentLayout fills a composite with controls for the
 * chosen type and calls itself for array element types, nesting one group per level.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.actions.WfProcessFormalparameterAction;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.ArrayType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.BasicType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.DataType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.EnumerationType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.ExternalReference;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.FormalParameter;

import org.eclipse.draw2d.ColorConstants;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * An SWT Dialog, not a JFace one, so the shell, layout and event loop are all built by hand in
 * open().
 */
public class WfProcessFormalparameterDialog extends Dialog {

	/**
	 * When true, both the top type combo and every nested element-type combo are disabled, so an
	 * existing parameter's type kinds cannot be switched.
	 */
	boolean iseditcome=true;//是否为修改
	
	/**
	 * Set by every modify listener, including the enumeration add and remove buttons; only the
	 * cancel button resets it to false.
	 */
	public boolean updatestate=false;//数据是否有更新 标识
	
	/**
	 * True only after the OK button passes validation; cancelling or closing the window through
	 * its frame leaves it false.
	 */
	public boolean wellclose=false;//是否为正确关闭
	
	Text idtext;
	Text indextext;
	Group typegroup;
	Combo modelcombo;
	Combo typecombo;
	Text destext;
	Button okbutton;
	Button cancelbutton;
	
	/**
	 * The parameter being edited. Listeners write straight into it and into its datatype, so
	 * changes made before a cancel are not rolled back; only the two flags report the outcome.
	 */
	FormalParameter fpar;
	
	/**
	 * Holds the controls for the current data type. It is emptied and refilled whenever the top
	 * type combo changes.
	 */
	Composite recurcomposite;

	
	/**
	 * Only stores its arguments; no widgets exist until open() is called.
	 */
	public WfProcessFormalparameterDialog(Shell shell,FormalParameter fpar,boolean iseditcome) {
		super(shell);
		this.fpar=fpar;
		this.iseditcome=iseditcome;
	}
	
	/**
	 * Returns the same object passed to the constructor, carrying whatever edits the listeners
	 * have written into it.
	 */
	public FormalParameter getFormalParameter(){
		return fpar;
	}
	
	/**
	 * Builds the whole dialog and then blocks until the shell is disposed. fpar.id, index, model
	 * and desc must be non-null, because they are passed to Text.setText or have equals called on
	 * them.
	 */
	public void open() {
		final Shell shell = new Shell(getParent(),SWT.DIALOG_TRIM|SWT.RESIZE);
		Display display = getParent().getDisplay();

		/* 图标 title */
		final Image shellImage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		// SWT images hold native resources that garbage collection does not free, so the icon is
		// disposed together with the shell that shows it.
		shell.setImage(shellImage);
		shell.addListener(SWT.Dispose, new Listener(){
			public void handleEvent(Event event){
				shellImage.dispose();
			}
		});
		shell.setText("形式参数定义 ");

		/* flow:布局 */
		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		shell.setLayout(layout);
		// Fixes the size at 500 by 600, and UtilUI.getDialogLocation receives the same numbers to
		// compute where the shell is placed.
		shell.setSize(500, 600);
        shell.setLocation(UtilUI.getDialogLocation(500,600));
		
		final Label lbl0 = new Label(shell, SWT.None);
		lbl0.setBackground(ColorConstants.white);
		// The leading newline and spaces push the heading text down and to the right inside the
		// white banner.
		lbl0.setText("\n     形式参数定义.");
				
		final Label lblTop = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		
		final Label lblBot = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		/******************************************************/
		final Label lblid = new Label(shell, SWT.None);
		lblid.setText("Id：");
		// idtext is the only Id field, so the OK check at the bottom reads the value that the
		// focus-out listener below copied into fpar.id.
		idtext = new Text(shell, SWT.BORDER);
		idtext.setText(fpar.id);
		idtext.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				updatestate=true;
			}
		});
		// The model is written only on focus loss, so a half-typed value never reaches fpar while
		// the user is still typing.
		idtext.addListener(SWT.FocusOut,new Listener(){
			public void handleEvent(Event event){
				fpar.id=idtext.getText();
			}
		});
		
		final Label lblindex = new Label(shell, SWT.None);
		lblindex.setText("索引：");
		indextext = new Text(shell, SWT.BORDER);
		indextext.setText(fpar.index);
		indextext.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				updatestate=true;
			}
		});
		indextext.addListener(SWT.FocusOut,new Listener(){
			public void handleEvent(Event event){
				fpar.index=indextext.getText();
			}
		});
		
		final Label lblmod = new Label(shell, SWT.None);
		lblmod.setText("模式：");
		modelcombo = new Combo(shell,SWT.DROP_DOWN|SWT.READ_ONLY);
		modelcombo.setItems(WfProcessFormalparameterAction.modelarry);
		modelcombo.setText("mode");
		// Falls back to index 1 when fpar.model equals no entry of modelarry; for example, a model
		// missing from the array shows the second mode.
		int sel=1;
		for(int i=0;i<WfProcessFormalparameterAction.modelarry.length;i++){
			if(fpar.model.equals(WfProcessFormalparameterAction.modelarry[i])){
				sel = i;
				break;
			}
		}
		// The selection is made before the modify listener is attached, so showing the stored
		// value neither sets updatestate nor overwrites fpar.model.
		modelcombo.select(sel);
		// Unlike the text fields, the mode is copied into fpar as soon as the combo changes.
		modelcombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				updatestate=true;
				fpar.model=modelcombo.getText();
			}
		});
		
		// The group's inner layout is built in the layout section below: typelabel sits at the top
		// and recurcomposite fills the rest.
		typegroup = new Group(shell,SWT.H_SCROLL|SWT.V_SCROLL);
		typegroup.setText("类型");
		FormLayout group_layout = new FormLayout();
		group_layout.marginHeight = 5;
		group_layout.marginWidth = 5;
		typegroup.setLayout(group_layout);
		
		recurcomposite = new Composite(typegroup,SWT.NONE);
		FormLayout compositelayout = new FormLayout();
		recurcomposite.setLayout(compositelayout);
		
		Label typelabel = new Label(typegroup,SWT.None);
		typelabel.setText("类型：");
		typecombo = new Combo(typegroup,SWT.DROP_DOWN|SWT.READ_ONLY);
		typecombo.setItems(WfProcessFormalparameterAction.getDataTypes());
		// Reuses sel with a default of 0. The first entry of getDataTypes that is a prefix of
		// convertTypeDesc(fpar.datatype) wins; for example, a description starting with the third
		// entry selects index 2.
		sel=0;
		for(int i=0;i<WfProcessFormalparameterAction.getDataTypes().length;i++){
			if(WfProcessFormalparameterAction.convertTypeDesc(fpar.datatype).startsWith(WfProcessFormalparameterAction.getDataTypes()[i])){
				sel = i;
				break;
			}
		}
		typecombo.select(sel);
		// Disabled while editing; in that case the listener below never fires and the existing
		// datatype object is kept.
		if(iseditcome)typecombo.setEnabled(false);
		// Indices 0 to 3 map to BasicType, EnumerationType, ArrayType and ExternalReference. Any
		// other index keeps the old datatype. Every change discards the previous type object
		// together with its nested values.
		typecombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				updatestate=true;
				switch (typecombo.getSelectionIndex()){
					case 0 : 
							 fpar.datatype=new BasicType();
							 break;
					case 1 : 
							 fpar.datatype=new EnumerationType();
							 break;
					case 2 : 
							 fpar.datatype=new ArrayType();
							 break;
					case 3 : 
							 fpar.datatype=new ExternalReference();
							 break;
				}//end switch			
				
				// The old children must be disposed before rebuilding, or the new controls would
				// be added next to the old ones in the same composite.
				Control[] cons = recurcomposite.getChildren();
				for(int i=0;i<cons.length;i++)cons[i].dispose();  
				recursionComponentLayout(typecombo,recurcomposite,fpar.datatype);
				
				// layout() is needed because the children were created after the composite was
				// last laid out.
				recurcomposite.layout();
			}
		});
		
		
		
		
		final Label lbldes = new Label(shell, SWT.None);
		lbldes.setText("描述：");
		destext = new Text(shell, SWT.BORDER |SWT.MULTI);
		destext.setText(fpar.desc);
		destext.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				updatestate=true;
			}
		});
		destext.addListener(SWT.FocusOut,new Listener(){
			public void handleEvent(Event event){
				fpar.desc=destext.getText();
			}
		});
		
		okbutton = new Button(shell,SWT.PUSH);
		okbutton.setText("         确定         ");
		okbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Checks id before index, each after trimming. For example, an id of only spaces
				// shows the Id message and puts focus back on idtext, and the index is not
				// checked.
				if(fpar.id!=null&&!fpar.id.trim().equals("")){
					if(fpar.index!=null&&!fpar.index.trim().equals("")){
						wellclose=true;
						shell.close();
					}else{
						MessageDialog.openInformation(shell,"注意","注意，形式参数的索引必须填写！");
						indextext.setFocus();
					}
				}else{
					MessageDialog.openInformation(shell,"注意","注意，形式参数的Id必须填写！");
					idtext.setFocus();
				}
			}
		});
		cancelbutton = new Button(shell,SWT.PUSH);
		cancelbutton.setText("         取消         ");
		cancelbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Clears both flags before closing so the caller treats the edit as abandoned.
				updatestate=false;
				wellclose=false;
				shell.close();
			}
		});
		
		/*****************************************************/
		/* 布局 */

		final int edgeMargin = 5;
		// buttonHorizMargin is negative because FormAttachment offsets against the left or top of
		// another control must point away from it; it serves both as the gap between OK and Cancel
		// and as the gap between lblBot and the buttons.
		final int labelMargin = 5;
		final int controlVertiMargin = 10;
		final int buttonHorizMargin = -10;

		/* 布局:头描述 */
		FormData descData;
		descData = new FormData();
		descData.left = new FormAttachment(0, 0);
		descData.top = new FormAttachment(0, 0);
		descData.right = new FormAttachment(100, 0);
		// Numerator 8 means the banner's bottom edge sits at 8% of the shell height.
		descData.bottom = new FormAttachment(8, 0);
		lbl0.setLayoutData(descData);

		descData = new FormData();
		descData.left = new FormAttachment(0, 0);
		descData.right = new FormAttachment(100, 0);
		descData.top = new FormAttachment(lbl0, 0);
		lblTop.setLayoutData(descData);

		descData = new FormData();
		descData.left = new FormAttachment(0, 0);
		descData.right = new FormAttachment(100, 0);
		// The lower separator hangs 10 pixels above the OK button, which is itself pinned to the
		// bottom right through Cancel.
		descData.bottom = new FormAttachment(okbutton, buttonHorizMargin);
		lblBot.setLayoutData(descData);

		FormData controlData;
		/* id */
		controlData = new FormData();
		// The labels all share lblindex's left edge, and lblindex is attached to the form edge at
		// 294, so the chain of attachments ends there.
		controlData.left = new FormAttachment(lblindex, 0, SWT.LEFT);
		controlData.top = new FormAttachment(lblTop, controlVertiMargin);
		lblid.setLayoutData(controlData);
	
		
		controlData = new FormData();
		// The text fields align to indextext's left edge, which is lblindex plus 5 pixels, so the
		// fields form one column whatever the label widths are.
		controlData.left = new FormAttachment(indextext, 0, SWT.LEFT);
		controlData.top = new FormAttachment(lblid, 0, SWT.TOP);
		controlData.right = new FormAttachment(100, 0);
		idtext.setLayoutData(controlData);
		
		/* index */
		controlData = new FormData();
		controlData.left = new FormAttachment(0, 0);
		controlData.top = new FormAttachment(idtext, labelMargin);
		lblindex.setLayoutData(controlData);

		
		controlData = new FormData();
		controlData.left = new FormAttachment(lblindex, labelMargin);
		controlData.top = new FormAttachment(lblindex, 0, SWT.TOP);
		controlData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		indextext.setLayoutData(controlData);
		
		/* modelcombo */
		controlData = new FormData();
		controlData.left = new FormAttachment(lblindex, 0, SWT.LEFT);
		controlData.top = new FormAttachment(indextext, labelMargin);
		lblmod.setLayoutData(controlData);

		controlData = new FormData();
		controlData.left = new FormAttachment(indextext, 0, SWT.LEFT);
		controlData.top = new FormAttachment(lblmod, 0, SWT.TOP);
		controlData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		modelcombo.setLayoutData(controlData);
		
		controlData = new FormData();
		controlData.left = new FormAttachment(lblindex, 0, SWT.LEFT);
		controlData.top = new FormAttachment(modelcombo, controlVertiMargin);
		controlData.right = new FormAttachment(indextext, 0, SWT.RIGHT);
		// The type group stretches between the mode combo and the description label, which is
		// anchored at 85% of the height, so resizing the shell grows the type area.
		controlData.bottom = new FormAttachment(lbldes,-controlVertiMargin);
		typegroup.setLayoutData(controlData);
		
		controlData = new FormData();
		controlData.left = new FormAttachment(lblindex, 0, SWT.LEFT);
		controlData.top = new FormAttachment(85,0);
		lbldes.setLayoutData(controlData);

		controlData = new FormData();
		controlData.left = new FormAttachment(indextext, 0, SWT.LEFT);
		controlData.right = new FormAttachment(indextext, 0, SWT.RIGHT);
		controlData.top = new FormAttachment(lbldes, 0,SWT.TOP);
		// labelMargin*-4 gives -20, leaving 20 pixels between the description box and the lower
		// separator.
		controlData.bottom = new FormAttachment(lblBot, labelMargin*-4);
		destext.setLayoutData(controlData);
	
		
		/* button */
		controlData = new FormData();
		// OK is placed 10 pixels left of Cancel and bottom-aligned with it; Cancel sits 5 pixels
		// in from the bottom-right corner.
		controlData.right = new FormAttachment(cancelbutton,
				buttonHorizMargin);
		controlData.bottom = new FormAttachment(cancelbutton, 0, SWT.BOTTOM);
		okbutton.setLayoutData(controlData);

		controlData = new FormData();
		controlData.right = new FormAttachment(100, -edgeMargin);
		controlData.bottom = new FormAttachment(100, -edgeMargin);
		cancelbutton.setLayoutData(controlData);
		
		
		/******************************************************/
		controlData = new FormData();
		// The type label starts at 25% of the group's width and the combo fills from there to the
		// right edge.
		controlData.left = new FormAttachment(25, 0);
		controlData.top = new FormAttachment(0, 0);
		typelabel.setLayoutData(controlData);	
		
		controlData = new FormData();
		controlData.left = new FormAttachment(typelabel, labelMargin);
		controlData.right = new FormAttachment(100, 0);
		controlData.top = new FormAttachment(typelabel, 0, SWT.TOP);
		typecombo.setLayoutData(controlData);	
		
		controlData = new FormData();
		controlData.left= new FormAttachment(0, 0);
		controlData.right= new FormAttachment(100, 0);
		controlData.top= new FormAttachment(typecombo, 5);
		controlData.bottom= new FormAttachment(100, 0);
		// recurcomposite takes all the space under the type combo, so nested type controls get the
		// rest of the group.
		recurcomposite.setLayoutData(controlData);	
	
		// A new parameter may arrive with no datatype; one is created to match the combo's current
		// selection, because recursionComponentLayout casts its argument to the class for that
		// index.
		if(fpar.datatype==null){
				switch (typecombo.getSelectionIndex()){
					case 0 : 
							 fpar.datatype=new BasicType();
							 break;
					case 1 : 
							 fpar.datatype=new EnumerationType();
							 break;
					case 2 : 
							 fpar.datatype=new ArrayType();
							 break;
					case 3 : 
							 fpar.datatype=new ExternalReference();
							 break;
				}//end switch				
		}
		// The first fill happens here, after the layout data are set; later fills come from the
		// type combo's listener.
		recursionComponentLayout(typecombo,recurcomposite,fpar.datatype);
		
		shell.open();
		// Standard SWT modal loop: open() returns only once the shell is disposed, by OK, Cancel
		// or the window frame.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

	}
		
		public void saveformalToxpdl(){
			
		}
		
				
		/**
		 * <p>Description: 根据Type不同附加不同的配置参数控件</p>
		 */
		public DataType recursionComponentLayout(final Combo typecombo,Composite compositecontext,DataType datatype){		
				// Picks the branch from typecombo's selection index, not from datatype's class, so
				// the caller must pass an object of the matching class or the cast fails. Each
				// branch adds controls to compositecontext and returns the same datatype object.
				// An index outside 0 to 3 adds nothing.
				switch (typecombo.getSelectionIndex()){
					case 0 : //基本类型
							 // Basic type: a single sub-type combo bound to bsatype.type.
							 final BasicType bsatype = (BasicType)datatype;
							 Label lblcompose = new Label(compositecontext,SWT.None);
							 lblcompose.setText("子类型：");
							 final Combo subtypecombo = new Combo(compositecontext,SWT.DROP_DOWN|SWT.READ_ONLY);
							 subtypecombo.setItems(WfProcessFormalparameterAction.basetypearry);
							 // Defaults to the first entry when bsatype.type equals none of
							 // basetypearry.
							 int sel=0;
							 for(int i=0;i<WfProcessFormalparameterAction.basetypearry.length;i++){
								if(bsatype.type.equals(WfProcessFormalparameterAction.basetypearry[i])){
									sel = i;
									break;
								}
							 }
							 subtypecombo.select(sel);
							 // The listener is attached after select(), so the initial selection
							 // does not mark the dialog as modified.
							 subtypecombo.addModifyListener(new ModifyListener(){
								public void modifyText(ModifyEvent e){
									updatestate=true;
									bsatype.type=subtypecombo.getText();
								}
							 });						 
							 // Writes back the shown value, so an unmatched type is normalised;
							 // for example, an unknown name becomes basetypearry[0].
							 bsatype.type = subtypecombo.getText();
							 
							 FormData fdcompose;
							 
		            		 fdcompose = new FormData();
							 fdcompose.right = new FormAttachment(subtypecombo, -5);
							 fdcompose.top = new FormAttachment(0, 5);
							 lblcompose.setLayoutData(fdcompose);
							 
							 fdcompose = new FormData();
							 fdcompose.left = new FormAttachment(25, 0);
							 fdcompose.right = new FormAttachment(100, -5);
							 fdcompose.top = new FormAttachment(lblcompose, 0, SWT.TOP);
							 subtypecombo.setLayoutData(fdcompose);
							 
							 return bsatype;
					case 1 : // 枚举类型
							 // Enumeration type: a list kept index for index in step with
							 // type.enumerationvalues, with add and remove buttons beside it.
							 final EnumerationType type =(EnumerationType)datatype;
							 final Group group = new Group(compositecontext,SWT.H_SCROLL|SWT.V_SCROLL);
							 group.setText("枚举类型");
							 group.setLayout(new FormLayout());
							 // Fills the list from the model's values in order, so list position i
							 // matches enumerationvalues index i.
							 final List list = new List(group,SWT.BORDER|SWT.V_SCROLL);
							 for(int i=0;i<type.enumerationvalues.size();i++){
								list.add(type.enumerationvalues.get(i).toString());
							 }
							 Button addbutton = new Button(group,SWT.PUSH);
							 addbutton.setText("添加");
							 // Opens a blocking JFace InputDialog. Its validator returns a
							 // non-null message (a single space) for empty text, which keeps the
							 // dialog's OK button disabled.
							 addbutton.addSelectionListener(new SelectionAdapter(){
							 		public void widgetSelected(SelectionEvent e) {
										updatestate=true;
									 	final InputDialog id = new InputDialog(group.getShell(),"枚举添加","添加的字符串： ",
														  "temp string",new IInputValidator(){					
														  	public String isValid(String newText){
														  		return ((newText == null) || (newText.length() == 0))? " ":null ;
														  	 }});
									
										id.open();
										// getValue returns null when the input dialog is
										// cancelled, so nothing is added then; otherwise the text
										// is appended to both the list and the model, keeping them
										// aligned.
										String temp = id.getValue();
										if (temp != null) {
											list.add(temp);
											type.enumerationvalues.add(temp);
										}
										
									}
							 	});
							 
							 Button removebutton = new Button(group,SWT.PUSH);
							 removebutton.setText("删除");
							 removebutton.addSelectionListener(new SelectionAdapter(){
							 		public void widgetSelected(SelectionEvent e) {
										updatestate=true;
									 	// With no selection the index is -1 and nothing is
									 	// removed; otherwise the same position is removed from
									 	// both, which relies on the two staying aligned.
									 	int index = list.getSelectionIndex();
										if(index>=0){
											list.remove(index);
											type.enumerationvalues.remove(index);
										}
									}
							 	});
			     
				             FormData fdgroup;
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(0, 0);
							 fdgroup.right = new FormAttachment(100, 0);
							 fdgroup.top = new FormAttachment(0, 0);
							 fdgroup.bottom = new FormAttachment(100, 0);	
							 group.setLayoutData(fdgroup);
							 		        
							 fdgroup = new FormData();
							 fdgroup.right = new FormAttachment(100, -20);
							 // Add sits just above the vertical middle and Remove (at 500) just
							 // below it, right-aligned together; the list fills the width to their
							 // left.
							 fdgroup.bottom = new FormAttachment(50, -10);	
							 addbutton.setLayoutData(fdgroup);
							 
							 fdgroup = new FormData();
							 fdgroup.right = new FormAttachment(addbutton, 0, SWT.RIGHT);
							 fdgroup.top = new FormAttachment(50, 10);	
							 removebutton.setLayoutData(fdgroup);
							 
							 fdgroup = new FormData();
							 fdgroup.top = new FormAttachment(0, 5);
							 fdgroup.bottom = new FormAttachment(100, -5);	
							 fdgroup.left = new FormAttachment(0, 5);
							 fdgroup.right = new FormAttachment(addbutton, -20);	
							 list.setLayoutData(fdgroup);		 
							 return type;
					case 2 : // 数组类型 
							 // Array type: lower and upper index fields plus a nested type group
							 // whose contents come from a recursive call.
							 final ArrayType arrtype = (ArrayType)datatype;
							 final Group arrgroup = new Group(compositecontext,SWT.H_SCROLL|SWT.V_SCROLL);
							 arrgroup.setText("数组类型");
							 arrgroup.setLayout(new FormLayout());
							 
							 Label arrlblindex = new Label(arrgroup,SWT.None);
							 arrlblindex.setText("下级索引：");
							 // arrtype.lowindex and upperindex must be non-null for setText. Like
							 // the top fields, they are copied back only on focus loss.
							 final Text lowerindextext = new Text(arrgroup,SWT.BORDER);
							 lowerindextext.setText(arrtype.lowindex);
							 lowerindextext.addModifyListener(new ModifyListener(){
								public void modifyText(ModifyEvent e){
									updatestate=true;
								}
							 });
							 lowerindextext.addListener(SWT.FocusOut,new Listener(){
								public void handleEvent(Event event){
									arrtype.lowindex=lowerindextext.getText();
								}
							 });
							 
							 Label labelupindex = new Label(arrgroup,SWT.None);
							 labelupindex.setText("上级索引：");
							 final Text upperindextext = new Text(arrgroup,SWT.BORDER);
							 upperindextext.setText(arrtype.upperindex);
							 upperindextext.addModifyListener(new ModifyListener(){
								public void modifyText(ModifyEvent e){
									updatestate=true;
								}
							 });
							 upperindextext.addListener(SWT.FocusOut,new Listener(){
								public void handleEvent(Event event){
									arrtype.upperindex=upperindextext.getText();
								}
							 });
							 			 
							 // Builds the same combo-plus-composite pair as the top type group,
							 // one level down, so arrays of arrays nest one group per level.
							 final Group group_inner = new Group(arrgroup,SWT.H_SCROLL|SWT.V_SCROLL);
							 group_inner.setText("子类型");
							 FormLayout group_layout = new FormLayout();
							 group_inner.setLayout(group_layout);
							 
							 
							 // arrrecurcomposite plays the role of recurcomposite for the element
							 // type and is passed to the adapter so it can be rebuilt.
							 final Composite arrrecurcomposite = new Composite(group_inner,SWT.NONE);
							 FormLayout compositelayout = new FormLayout();
							 arrrecurcomposite.setLayout(compositelayout);
					
							 Label lbtlylyl2 = new Label(group_inner,SWT.None);
							 lbtlylyl2.setText("类型：");
							 final Combo typecombo2 = new Combo(group_inner,SWT.DROP_DOWN|SWT.READ_ONLY);
							 typecombo2.setItems(WfProcessFormalparameterAction.getDataTypes());
							 // Keeps index 0 when there is no inner type yet; otherwise applies
							 // the same prefix match against convertTypeDesc as the top combo.
							 sel=0;
							 if(arrtype.innertype!=null)
								 for(int i=0;i<WfProcessFormalparameterAction.getDataTypes().length;i++){
									if(WfProcessFormalparameterAction.convertTypeDesc(arrtype.innertype).startsWith(WfProcessFormalparameterAction.getDataTypes()[i])){
										sel = i;
										break;
									}
								 }
							 typecombo2.select(sel);
							 // Disabled in edit mode, just as the top type combo is.
							 if(iseditcome)typecombo2.setEnabled(false);
							 // Element-type changes go to FormalArrayModifyAdapter, which receives
							 // this dialog, the element composite, the combo and the array model.
							 typecombo2.addModifyListener(new FormalArrayModifyAdapter(this,arrrecurcomposite,typecombo2,arrtype));

							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(0, 0);
							 fdgroup.right = new FormAttachment(100, 0);
							 fdgroup.top = new FormAttachment(0, 0);
							 fdgroup.bottom = new FormAttachment(100, 0);	
							 arrgroup.setLayoutData(fdgroup);
							 
							 
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(25, 0);
							 fdgroup.top = new FormAttachment(0, 5);
							 arrlblindex.setLayoutData(fdgroup);		
							 
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(arrlblindex, 5);
							 fdgroup.top = new FormAttachment(arrlblindex, 0, SWT.TOP);
							 fdgroup.right = new FormAttachment(100, -5);
							 lowerindextext.setLayoutData(fdgroup);	
								
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(arrlblindex, 0, SWT.LEFT);
							 fdgroup.top = new FormAttachment(lowerindextext, 5);
							 labelupindex.setLayoutData(fdgroup);	
							 
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(lowerindextext, 0, SWT.LEFT);
							 fdgroup.top = new FormAttachment(labelupindex, 0, SWT.TOP);
							 fdgroup.right = new FormAttachment(lowerindextext, 0, SWT.RIGHT);
							 upperindextext.setLayoutData(fdgroup);	
								
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(0, 0);
							 fdgroup.right = new FormAttachment(100, 0);
							 fdgroup.top = new FormAttachment(upperindextext, 5);
							 // The inner type group takes everything under the upper-index field,
							 // and the element composite fills the space under typecombo2.
							 fdgroup.bottom = new FormAttachment(100, 0);
							 group_inner.setLayoutData(fdgroup);
							 
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(25, 0);
							 fdgroup.top = new FormAttachment(0, 5);
							 lbtlylyl2.setLayoutData(fdgroup);		
							 
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(lbtlylyl2, 5);
							 fdgroup.top = new FormAttachment(lbtlylyl2, 0, SWT.TOP);
							 fdgroup.right = new FormAttachment(100, -5);
							 typecombo2.setLayoutData(fdgroup);
							 
							 fdgroup = new FormData();
							 fdgroup.left = new FormAttachment(0, 0);
							 fdgroup.right = new FormAttachment(100, 0);
							 fdgroup.top = new FormAttachment(typecombo2, 5);
							 fdgroup.bottom = new FormAttachment(100, 0);
							 arrrecurcomposite.setLayoutData(fdgroup);
								
								
								// A missing element type is created to match typecombo2. With no
								// innertype, sel stays 0, so a BasicType is made and the recursion
								// stops at that level.
								if(arrtype.innertype==null){
									switch (typecombo2.getSelectionIndex()){
											case 0 : 
													 arrtype.innertype=new BasicType();
													 break;
											case 1 : 
													 arrtype.innertype=new EnumerationType();
													 break;
											case 2 : 
													 arrtype.innertype=new ArrayType();
													 break;
											case 3 : 
													 arrtype.innertype=new ExternalReference();
													 break;
									}//end switch				
								 }
								 // Recursive call with the inner combo and composite; its return
								 // value is ignored because arrtype.innertype already holds the
								 // same object.
								 recursionComponentLayout(typecombo2,arrrecurcomposite,arrtype.innertype);	
							 
							 return arrtype;
					case 3 : // 外部引用
						   	// External reference: two text fields bound to exref.xref and
						   	// exref.location, both of which must be non-null for setText.
						   	final ExternalReference exref =(ExternalReference)datatype;
			     		    final Group exgroup = new Group(compositecontext,SWT.H_SCROLL|SWT.V_SCROLL);
							exgroup.setText("外部引用");
							exgroup.setLayout(new FormLayout());
						    
						    Label xreflabel = new Label(exgroup,SWT.None);
						    xreflabel.setText("Xref：");
			     		    final Text xreftext = new Text(exgroup,SWT.BORDER);
			     		    // Same pattern as the top fields: a keystroke only marks the dialog
			     		    // modified, and the text reaches exref when the field loses focus.
			     		    xreftext.setText(exref.xref);
			     		    xreftext.addModifyListener(new ModifyListener(){
								public void modifyText(ModifyEvent e){
									updatestate=true;
								}
			     		    });
			     		    xreftext.addListener(SWT.FocusOut,new Listener(){
								public void handleEvent(Event event){
									exref.xref=xreftext.getText();
								}
						    });
						    
						    Label locationlabel = new Label(exgroup,SWT.None);
						    locationlabel.setText("位置：");
			     		    final Text locationtext = new Text(exgroup,SWT.BORDER);
			     		    locationtext.setText(exref.location);
			     		    locationtext.addModifyListener(new ModifyListener(){
								public void modifyText(ModifyEvent e){
									updatestate=true;
								}
			     		    });
			     		    locationtext.addListener(SWT.FocusOut,new Listener(){
								public void handleEvent(Event event){
									exref.location=locationtext.getText();
								}
						         });
						     		        
				            
							 FormData fdexgroup;
							 fdexgroup = new FormData();
							 fdexgroup.left = new FormAttachment(0, 0);
							 fdexgroup.right = new FormAttachment(100, 0);
							 fdexgroup.top = new FormAttachment(0, 0);
							 fdexgroup.bottom = new FormAttachment(100, 0);	
							 exgroup.setLayoutData(fdexgroup);
							 		        
							 fdexgroup = new FormData();
					         fdexgroup.top = new FormAttachment(0, 5);
						     fdexgroup.left = new FormAttachment(20, 0);
							 xreflabel.setLayoutData(fdexgroup);	
							 
							 fdexgroup = new FormData();
							 fdexgroup.left = new FormAttachment(xreflabel, 5);
							 fdexgroup.top = new FormAttachment(xreflabel, 0, SWT.TOP);
							 fdexgroup.right = new FormAttachment(100, 0);
							 xreftext.setLayoutData(fdexgroup);	
							
							 fdexgroup = new FormData();
							 fdexgroup.top = new FormAttachment(xreftext, 5);
							 fdexgroup.left = new FormAttachment(xreflabel, 0, SWT.LEFT);
							 locationlabel.setLayoutData(fdexgroup);	
					
							 fdexgroup = new FormData();
							 fdexgroup.left = new FormAttachment(xreftext, 0, SWT.LEFT);
							 fdexgroup.top = new FormAttachment(locationlabel, 0, SWT.TOP);
							 fdexgroup.right = new FormAttachment(xreftext, 0, SWT.RIGHT);
							 locationtext.setLayoutData(fdexgroup);	
					
							 return exref;
				}//end switch
				
				// Reached only when the selection index is outside 0 to 3, for example -1 when the
				// combo has no selection; the datatype comes back unchanged and no controls are
				// added.
				return datatype;
			}

	
}
