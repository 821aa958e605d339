/*
 * A modal SWT dialog for viewing and editing one workflow process's properties. The constructor
 * copies the process into plain fields: its id, name, extended attributes, process-header values,
 * redefinable-header values and responsibles. open() builds a two-tab form from those fields and
 * blocks in its own event loop until the shell is disposed. OK copies the edited texts back into
 * the fields, and Cancel only clears the change flag. Nothing reaches the model until the caller
 * invokes saveProcessproperty(), which writes the fields back into the process.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipant;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipants;
import com.bralalio.starflow.designer.model.wfmc.element.WfProcessHeader;
import com.bralalio.starflow.designer.model.wfmc.element.WfRedefinableHeader;
import com.bralalio.starflow.designer.model.wfmc.element.WfResponsible;
import com.bralalio.starflow.designer.model.wfmc.element.WfResponsibles;
import com.bralalio.starflow.designer.model.wfmc.element.WfTimeEstimation;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfExattproperty;
import com.bralalio.resourceone.service.util.UtilString;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 流程属性，包括流程扩充属性、流程头信息
 * 传递参数WfWorkflowProcess
 */
public class WfProcessPropertiesDialog extends Dialog{

	/**
	 * Change flag. Every modify listener and every add, edit or delete on the two tables sets it
	 * to true, and Cancel resets it to false. The OK handler copies widget texts into the fields
	 * only while it is true.
	 */
	public boolean updatestate = false;
	/**
	 * The process being edited. parseProcess() reads from it, and saveProcessproperty() writes the
	 * fields back into the same object.
	 */
	WfWorkflowProcess wfprocess;
	
	public String  processid = ""; //流程ID,必要字串
	public String  processname = "";  //流程名称
	/**
	 * Holds WfExattproperty rows in table order. The table viewer, the edit and delete buttons,
	 * and saveProcessproperty() all index or iterate this same list. Edits are applied to its
	 * entries directly, not through the OK handler.
	 */
	public ArrayList    processexattsls = new ArrayList();  //流程扩充属性
    
	//  包含 ProcessHeader信息,
	String[] durationstrarray;
	/**
	 * Stored as the model's code letter (for example "h"), not as the Chinese label shown in the
	 * combo. durationunitConvert() maps between the two.
	 */
	public String   durationChoosen = "";  //持续时间单元
	public String   createtime = "";  //创建时间
	public String   description = "";  //描述
	public String   priority = "";  //优先级
	public String   limit = "";  //限定
	public String   validFrom = "";  //有效起始
	public String   validTo = "";  //有效结束
	public String   waitingtime = "";  //预计等待时间
	public String   workingtime = "";  //预计工作时间
	public String   estduration = "";  //预计持续时间
	
	
	//  包含 #RedefinableHeader# 信息,
	String pubstatus = "";
	/**
	 * The PublicationStatus choices as read from the model. saveProcessproperty() stores
	 * pubstatuEnS[pubstatusSelectIndex], so its order must match the display labels in
	 * pubstatuChS.
	 */
	Object[] pubstatuEnS;
	/**
	 * Display labels for the status combo. Entry i stands for pubstatuEnS[i], so the two arrays
	 * must line up by index.
	 */
	String[] pubstatuChS ={ "","修订版","发行版","测试版" };
	public String   author = "";         //作者
	public String   version = "";        //版本
	public String   codepage = "";       //代码页
	public String   countrykey = "";  //国家代号
	/**
	 * The process's current responsibles, shown in the responsibility table. The add and delete
	 * buttons change it directly, and saveProcessproperty() rebuilds the model's Responsibles from
	 * it.
	 */
	public ArrayList     responseList = new ArrayList(); //流程指责
	/**
	 * One WfResponsible per participant of the enclosing package, filled by getResponseAllLs().
	 * The add button offers it as the pick list, and the returned index is used into it.
	 */
	ArrayList     responseAllList = new ArrayList();   //参与者，将为拷贝列表
	
	
	Button   okbutton,cancelbutton;
	CTabFolder   tabFolder;
	Text   idtext ;        //流程ID
	Text   nametext;      //流程名称
	TableViewer tv;
	Table     table;
	Combo   durationcombo;  //持续时间单元
	Text   createtimetext;  //创建时间
	Text   destext;  //描述
	Text   priortext;  //优先级
	Text   limittext;  //限定
	Text   validfromtext;  //有效起始
	Text   validtotext;  //有效结束
	Group   estimegroup;
	Text   waittimetext;  //预计等待时间
	Text   worktimetext;  //预计工作时间
	Text   estduratimetext;  //预计持续时间
	Combo    pubstatusProcesscombo;  //版本状态
	/**
	 * Index into pubstatuEnS that is saved as the publication status. It falls back to 3 when the
	 * model's value matches no choice, and the combo's modify listener keeps it in step.
	 */
	int      pubstatusSelectIndex = 3;
	Text   authortext;  //作者
	Text   versiontext;  //版本
	Text   codepagetext;  //代码页
	Text   countrykeytext; //国家代号
	TableViewer restv;
	Table restable;//响应者列表
	
	/**
	 * Parsing happens here, before open(), so the fields are filled even if the dialog is never
	 * shown. saveProcessproperty() can then be called on the values as read.
	 */
	public WfProcessPropertiesDialog(Shell parentShell,WfWorkflowProcess wfprocess) {
		super(parentShell);
		this.wfprocess = wfprocess;
		parseProcess();
	}
	
	/**
	 * Reads the process model into the dialog's fields and lists. Header values are taken with
	 * toString(), so each one read here must be present in the model.
	 */
	private void parseProcess(){
		processid = wfprocess.getID();
		processname = wfprocess.get("Name").toString();
		
		WfExtendedAttributes wfea = (WfExtendedAttributes)wfprocess.get("ExtendedAttributes");
		for(int i=0;i<wfea.size();i++){
			WfExattproperty exattproperty = new WfExattproperty();
			
			WfExtendedAttribute extendedattribute = (WfExtendedAttribute)wfea.get(i);
			// These four reserved attribute names are neither shown nor edited.
			// saveProcessproperty() skips the same four when clearing, so they survive a save
			// unchanged; the two name lists must stay identical.
			String name=extendedattribute.get("Name")!=null?extendedattribute.get("Name").toString():"";
			
			//排除一些特殊参数
			if ( name.equals("StartOfWorkflow") ||
				 name.equals("EndOfWorkflow") ||
					name.equals("CustomizedType") ||
				 name.equals("ParticipantVisualOrder"))
				 continue;
			
			// A missing Name, Value or ComplexContent becomes the empty string, so the table and
			// the edit dialog never receive null.
			exattproperty.extname=extendedattribute.get("Name")!=null?extendedattribute.get("Name").toString():"";
			exattproperty.extvalue=extendedattribute.get("Value")!=null?extendedattribute.get("Value").toString():"";
			exattproperty.extcomplexvalue=extendedattribute.get("ComplexContent")!=null?extendedattribute.get("ComplexContent").toString():"";
			
			processexattsls.add(exattproperty);
		}
		
		WfProcessHeader processheader = (WfProcessHeader)wfprocess.get("ProcessHeader");
	    
		WfAttribute WfAttributedurationunit = (WfAttribute)processheader.get("DurationUnit");
		// Builds the combo items by converting each model choice to its Chinese label. For
		// example, choices Y, M, D, h, m, s become 年, 月, 日, 时, 分, 秒. A choice outside those six
		// becomes "".
		durationstrarray = new String[WfAttributedurationunit.getChoices().length];
		for(int i=0;i<WfAttributedurationunit.getChoices().length;i++){
			durationstrarray[i]= durationunitConvert(WfAttributedurationunit.getChoices()[i].toString());
		}
		
		// Keeps the code letter. packageHeaderinfo() converts it to a label to find the matching
		// combo item.
		durationChoosen = WfAttributedurationunit.getChoosen().toString();
		createtime = processheader.get("Created").toString();
		description = processheader.get("Description").toString();
		priority = processheader.get("Priority").toString();
		limit = processheader.get("Limit").toString();
		validFrom = processheader.get("ValidFrom").toString();
		validTo = processheader.get("ValidTo").toString();
		WfTimeEstimation wftimeestimation = (WfTimeEstimation)processheader.get("TimeEstimation");
		waitingtime = wftimeestimation.get("WaitingTime").toString();
		workingtime = wftimeestimation.get("WorkingTime").toString();
		estduration = wftimeestimation.get("Duration").toString();
		
		WfRedefinableHeader wfredefineableheader = (WfRedefinableHeader)wfprocess.get("RedefinableHeader");
		pubstatus =  wfredefineableheader.get("PublicationStatus").toString();
		// Reads the allowed status values. Their positions decide which display label in
		// pubstatuChS each one pairs with.
		pubstatuEnS =((WfAttribute)wfredefineableheader.get("PublicationStatus")).getChoices();
		author =  wfredefineableheader.get("Author").toString();
		version = wfredefineableheader.get("Version").toString();
		 codepage =wfredefineableheader.get("Codepage").toString();
		countrykey = wfredefineableheader.get("Countrykey").toString();
		 
		WfResponsibles responsibles =(WfResponsibles)wfredefineableheader.get("Responsibles");
		// Adds the model's own WfResponsible objects, not copies, so the table shows exactly what
		// the header holds.
		for(int i=0;i<responsibles.size();i++){
			WfResponsible responsible =(WfResponsible) responsibles.get(i);
			responseList.add(responsible);
		}
		// Needs wfprocess set and its package reachable, because it reads the package's
		// Participants.
		getResponseAllLs();//获取参与者列表 参与者，将为拷贝列表
	}
	
	/**
	 * Builds and shows the dialog, then runs a local event loop. The call returns only after OK or
	 * Cancel closes the shell, so the caller can read updatestate and the fields right after it.
	 */
	public void open() {
		final Shell shell = new Shell(getParent(),
				SWT.DIALOG_TRIM | SWT.RESIZE);
		Display display = getParent().getDisplay();
	    
		// The shell icon is an OS resource. Disposing it together with the shell frees it however
		// the dialog ends.
		final Image shellimage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(shellimage);
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				shellimage.dispose();
			}
		});
		
		shell.setText("流程："+processid+" 属性");
		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		shell.setLayout(layout);
		// The 600×500 size is repeated in the centering call so the location is computed for the
		// same dimensions.
		shell.setSize(600, 500);
		
		// 居中
		shell.setLocation(UtilUI.getDialogLocation(600,500));
		
		// The leading newline and spaces push the caption down and inward inside the white banner.
		// formdata1 gives the banner the top 8% of the shell's height.
		Label descriptionLabel = new Label(shell, SWT.NONE);
		descriptionLabel.setBackground(ColorConstants.white);
		descriptionLabel.setText("\n     流程属性.");
		
		
		Label headerlabel = new Label(shell,SWT.SEPARATOR | SWT.HORIZONTAL);
		
		
		Label sparatlabel = new Label(shell,SWT.SEPARATOR | SWT.HORIZONTAL);
	
		
		okbutton = new Button(shell,SWT.PUSH);
		okbutton.setText("          确定          ");
		okbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				//关闭时要进行验证，防止填写非法字串
				if(!UtilString.validateString(idtext.getText())){
					// An id rejected by UtilString.validateString leaves the dialog open with a
					// warning. The return skips both the copy-back and close(), so the user can
					// correct the text and press OK again.
					MessageDialog.openWarning(
							shell,
							"id包含非法字符",
							"流程属性id不能包含\"\\\"、\"/\"、\".\"字符！");
					return;
				}
				
				// Copies all text fields, not only the changed ones. Without any modification the
				// fields keep the values parseProcess() read. Extended attributes, responsibles
				// and the status index do not pass through here; they were already updated when
				// edited.
				if (updatestate) {
					processid = idtext.getText() ;  //流程ID
					processname =  nametext.getText();
					// Turns the selected label back into the code letter, for example "时" becomes
					// "h", so durationChoosen keeps the model's format.
					durationChoosen =  durationunitConvert(durationcombo.getText());
					createtime =   createtimetext.getText();
					description =   destext.getText();
					priority =   priortext.getText();
					limit =   limittext.getText();
					validFrom =   validfromtext.getText();
					validTo =   validtotext.getText();
					waitingtime =   waittimetext.getText();
					workingtime =   worktimetext.getText();
					estduration =   estduratimetext.getText();
					author =   authortext.getText();
					version =   versiontext.getText();
					codepage =   codepagetext.getText();
					countrykey =   countrykeytext.getText();
				} 		
				// Closing disposes the shell, which ends the loop at the bottom of open().
				shell.close();
			}
		});
		
		cancelbutton = new Button(shell,SWT.PUSH);
		cancelbutton.setText("          取消          ");
		cancelbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Clearing the flag is Cancel's only effect on data. List edits and
				// pubstatusSelectIndex made before Cancel stay in their fields.
				updatestate = false;
				shell.close();
			}
		});
		
	
		/** Tabfloder */
		tabFolder = new CTabFolder(shell, SWT.BORDER);
		
		// Creation order sets tab order: "总体" becomes index 0, which setSelection(0) shows first,
		// and the header tab becomes index 1.
		gengeralTabitem();
		
		packageheaderTabitem();
		
		
		tabFolder.setTabHeight(20);

		// 设置标签的前景色、背景色和背景色填充方式
		Color fore = display.getSystemColor(SWT.COLOR_TITLE_FOREGROUND);
		Color back1 = display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND);
		Color back2 = display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT);

		tabFolder.setSelectionForeground(fore);
		// A two-color gradient needs one percentage: 100 means back1 fades into back2 across the
		// full tab height, and true makes it vertical.
		tabFolder.setSelectionBackground(new Color[] { back1, back2 }, new int[] { 100 }, true);

		tabFolder.setSelection(0);

		
		
	
		FormData formdata1 = new FormData();
		formdata1.left = new FormAttachment(0, 0);
		formdata1.top = new FormAttachment(0, 0);
		formdata1.right = new FormAttachment(100, 0);
		formdata1.bottom = new FormAttachment(8, 0);
		descriptionLabel.setLayoutData(formdata1);
	
		FormData formdata2 = new FormData();
		formdata2.left = new FormAttachment(0, 0);
		formdata2.right = new FormAttachment(100, 0);
		formdata2.top = new FormAttachment(descriptionLabel, 0);
	
		headerlabel.setLayoutData(formdata2);
		
		FormData formdata3 = new FormData();
		formdata3.left = new FormAttachment(0, 0);
		formdata3.right = new FormAttachment(100, 0);
		// The lower separator sits 10 pixels above the OK button, and the tab folder below fills
		// the space between the two separators.
		formdata3.bottom = new FormAttachment(okbutton, -10);
		sparatlabel.setLayoutData(formdata3);
	
		
		FormData formdata4 = new FormData();
		formdata4.left = new FormAttachment(0, 10);
		formdata4.top = new FormAttachment(headerlabel, 10);
		formdata4.bottom = new FormAttachment(sparatlabel, -20);
		formdata4.right = new FormAttachment(100, -10);
		tabFolder.setLayoutData(formdata4);
	
	
		FormData formdata5 = new FormData();
		formdata5.right = new FormAttachment(cancelbutton, -10);
		// Aligns OK's bottom edge with Cancel's, 10 pixels to its left, while Cancel itself is
		// pinned 5 pixels from the shell's bottom-right corner.
		formdata5.bottom = new FormAttachment(cancelbutton, 0, SWT.BOTTOM);
		okbutton.setLayoutData(formdata5);
	
		FormData formdata6 = new FormData();
		formdata6.right = new FormAttachment(100, -5);
		formdata6.bottom = new FormAttachment(100, -5);
		cancelbutton.setLayoutData(formdata6);
	
		shell.open();
		// The dialog's own event loop. It keeps dispatching events until OK or Cancel disposes the
		// shell, which makes open() blocking.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
	
	/**
	 * Builds the general tab: editable id and name, plus the extended-attribute table with add,
	 * edit and delete buttons working on processexattsls.
	 */
	private void gengeralTabitem(){
		CTabItem generaltabitem =  new CTabItem(tabFolder, SWT.NONE);
		generaltabitem.setText("总体");
		
		Group generalgoup =new Group(tabFolder,SWT.SHADOW_OUT);
		generalgoup.setText("总体");
		FormLayout formlayout = new FormLayout();
		formlayout.marginHeight = 5;
		formlayout.marginWidth = 5;
		generalgoup.setLayout(formlayout);
		
		Label packageidlabel=new Label(generalgoup,SWT.NONE);
		packageidlabel.setText("流程ID：");
		
		idtext= new Text(generalgoup,SWT.BORDER);
		// The text is set before the listener is attached. Filling in the initial value therefore
		// does not mark the dialog as changed; the other fields keep the same order.
		idtext.setText(processid);
		
		idtext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label packagenamelabel=new Label(generalgoup,SWT.NONE);
		packagenamelabel.setText("流程名称：");
		
		
		
		nametext= new Text(generalgoup,SWT.BORDER);
		nametext.setText(processname);
		
		nametext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Group extpropertylsgroup = new Group(generalgoup,SWT.NONE);
		extpropertylsgroup.setText("扩展属性列表");
		
		
		
		// With SWT.MULTI several rows can be selected, but each button and the double-click act
		// only on the single index from getSelectionIndex().
		tv = new TableViewer(extpropertylsgroup, SWT.MULTI | SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);

		table = tv.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		// 初始化TABLE的列
		layout.addColumnData(new ColumnWeightData(40, true));
		TableColumn column =  new TableColumn(table,SWT.NONE);
		column.setText("名称");

		// Column weights 40 and 100 give the name column about 29% of the width and the value
		// column about 71%.
		layout.addColumnData(new ColumnWeightData(100, true));
		column = new TableColumn(table,SWT.NONE);
		column.setText("值");
		
		// 设TABLEVIEW置内容
		tv.setContentProvider(new IStructuredContentProvider() {
			// Returns the list's elements in their stored order and sets no sorter. Row i
			// therefore equals processexattsls.get(i), which the handlers below rely on.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof List)
					return ((List) inputElement).toArray();
				return new Object[0];
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}
		});

		tv.setLabelProvider(new ITableLabelProvider() {
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			// Shows only the name and the value; the complex content is visible and editable only
			// in WfProcessExtAttDialog.
			public String getColumnText(Object element, int columnIndex) {
				WfExattproperty  currentexattproperty=(WfExattproperty) element;
				if (columnIndex == 0)
					return currentexattproperty.extname;
				if (columnIndex == 1)
					return currentexattproperty.extvalue;

				return "";
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
		});

		/**
		 * 初始化输入扩展属性列表
		 */
		tv.setInput(processexattsls);
	
		/**
		 * 为TABLE加鼠标双击事件
		 */
		tv.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
			    // Double-click does the same as the Edit button. The row index is used directly
			    // into processexattsls because rows follow list order.
			    int i=table.getSelectionIndex();
			    if(i<0) {
			    	MessageDialog.openWarning(tabFolder.getShell(),
							"提示", "请您选择一行数据，再点击编辑按钮！");
			    } 
			    else {
			    	WfExattproperty currentexattproperty=(WfExattproperty) processexattsls.get(i);
			    	WfProcessExtAttDialog dialog=new WfProcessExtAttDialog(tabFolder.getShell());
			    	dialog.setName(currentexattproperty.extname);
			    	dialog.setValue(currentexattproperty.extvalue);
			    	dialog.setComplexvalue(currentexattproperty.extcomplexvalue);
			    	// A true result from open() means the user confirmed. Only then is the entry
			    	// overwritten in place and the table refreshed, so declining leaves the row
			    	// untouched.
			    	if(dialog.open()){
			    		updatestate=true;	
			    	    currentexattproperty.extname = dialog.getName();
	                    currentexattproperty.extvalue = dialog.getValue();
	                    currentexattproperty.extcomplexvalue = dialog.getComplexvalue();
	                    tv.refresh();
			    	}	
			    }
			}
		});
	

		
		Button extpropertyaddbutton=new Button(extpropertylsgroup,SWT.NONE);
		extpropertyaddbutton.setText("新建");
		extpropertyaddbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				WfProcessExtAttDialog dialog = new WfProcessExtAttDialog(tabFolder.getShell());
		    	// A confirmed new attribute is appended to the end of processexattsls and appears
		    	// as the last row after refresh().
		    	if(dialog.open()){
		    		updatestate=true;	
		    		WfExattproperty nwfexattproperty = new WfExattproperty();
		    		nwfexattproperty.extname = dialog.getName();
		    		nwfexattproperty.extvalue = dialog.getValue();
		    		nwfexattproperty.extcomplexvalue = dialog.getComplexvalue();
		    	    processexattsls.add(nwfexattproperty);
		    	    tv.refresh();
		    	}	
			}
		});
		
		Button extpropertyupdatebutton=new Button(extpropertylsgroup,SWT.NONE);
		extpropertyupdatebutton.setText("编辑");
		extpropertyupdatebutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// With no row selected the index is -1, and the warning is shown instead of
				// reading the list.
				int i = table.getSelectionIndex();
			    if (i < 0) {
			    	MessageDialog.openWarning(tabFolder.getShell(),
							"提示", "请您选择一行数据，再点击编辑按钮！");
			    } else {
			    	WfExattproperty currentexattproperty = (WfExattproperty) processexattsls.get(i);
			    	WfProcessExtAttDialog dialog=new WfProcessExtAttDialog(tabFolder.getShell());
			    	String name = currentexattproperty.extname;
			    	String value = currentexattproperty.extvalue;
			    	String complexvalue = currentexattproperty.extcomplexvalue;
			    	dialog.setName(name);
			    	dialog.setValue(value);
			    	dialog.setComplexvalue(complexvalue);
			    	if(dialog.open()){
			    		updatestate = true;	
			    	    currentexattproperty.extname = dialog.getName();
	                    currentexattproperty.extvalue = dialog.getValue();
	                    currentexattproperty.extcomplexvalue = dialog.getComplexvalue();
	                    tv.refresh();
			    	}
			    }
			}
		});
		
		Button extpropertydeletebutton=new Button(extpropertylsgroup,SWT.NONE);
		extpropertydeletebutton.setText("删除");
		extpropertydeletebutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int i = table.getSelectionIndex();
			    if (i < 0) {
			    	MessageDialog.openWarning(tabFolder.getShell(),
							"提示", "请您选择一行数据，再点击编辑按钮！");
			    } else {
	                if(MessageDialog.openConfirm(tabFolder.getShell(),
								"确认删除", "确实要删除该属性么?")){
	                	// Removes by the current selection index, which matches the list position
	                	// because rows follow list order. A multi-selection removes only that one
	                	// row.
	                	processexattsls.remove(table.getSelectionIndex());
		                tv.refresh();
		                updatestate = true;	
                }
			    }
			}
		});
	
       
		FormData formdata1=new FormData();
		formdata1.left=new FormAttachment(0,5);
		formdata1.top=new FormAttachment(0,5);
		packageidlabel.setLayoutData(formdata1);
		
		FormData formdata2=new FormData();
		formdata2.left=new FormAttachment(packageidlabel,20);
		formdata2.top=new FormAttachment(packageidlabel,0,SWT.TOP);
		formdata2.right=new FormAttachment(100,-5);
		idtext.setLayoutData(formdata2);
		
		FormData data1=new FormData();
		data1.left=new FormAttachment(packageidlabel,0,SWT.LEFT);
		data1.top=new FormAttachment(idtext,8);
		packagenamelabel.setLayoutData(data1);
		
		FormData data2=new FormData();
		data2.left=new FormAttachment(idtext,0,SWT.LEFT);
		data2.top=new FormAttachment(packagenamelabel,0,SWT.TOP);
		data2.right=new FormAttachment(idtext,0,SWT.RIGHT);
		nametext.setLayoutData(data2);
		
		FormData data3=new FormData();
		data3.left=new FormAttachment(packagenamelabel,0,SWT.LEFT);
		data3.top=new FormAttachment(nametext,8);
		data3.right=new FormAttachment(nametext,0,SWT.RIGHT);
		data3.bottom=new FormAttachment(100,-5);
		extpropertylsgroup.setLayoutData(data3);
		
		FormLayout packageformlayout = new FormLayout();
		formlayout.marginHeight = 5;
		formlayout.marginWidth = 5;
		extpropertylsgroup.setLayout(packageformlayout);
	
	
		/** 组件相对于窗口的位置 */
		FormData formdata3 = new FormData();
		formdata3.left = new FormAttachment(0, 5);
		// The table's right edge is tied to the Edit button. The three buttons form a column at
		// the group's right edge, with Edit centered on the table, Add 10 pixels above it and
		// Delete 10 pixels below.
		formdata3.right = new FormAttachment(extpropertyupdatebutton, -10);
		formdata3.bottom = new FormAttachment(100, 0);
		formdata3.top = new FormAttachment(0, 5);
		table.setLayoutData(formdata3);
		
	
		FormData formdata4 = new FormData();
		formdata4.right = new FormAttachment(extpropertyupdatebutton, 0, SWT.RIGHT);
		formdata4.bottom = new FormAttachment(extpropertyupdatebutton, -10);
		extpropertyaddbutton.setLayoutData(formdata4);
	
		FormData formdata5 = new FormData();
		formdata5.right = new FormAttachment(100, -5);
		formdata5.top=new FormAttachment(table,0,SWT.CENTER);
		
		extpropertyupdatebutton.setLayoutData(formdata5);
		
		FormData formdata6 = new FormData();
		formdata6.right = new FormAttachment(extpropertyupdatebutton, 0, SWT.RIGHT);
		formdata6.top = new FormAttachment(extpropertyupdatebutton, 10);
		extpropertydeletebutton.setLayoutData(formdata6);
		
		// The group becomes the tab's content; without setControl the tab would show nothing.
		generaltabitem.setControl(generalgoup);
	}
		
	/**
	 * Builds the second tab: a horizontal sash with the process-header fields on the left and the
	 * redefinable-header fields and responsibility table on the right.
	 */
	private void packageheaderTabitem(){
		CTabItem packageheaderItem = new CTabItem(tabFolder, SWT.NONE);
		packageheaderItem.setText("基本信息");
		
		// The sash lets the user drag the divider between the two groups; they start with equal
		// widths.
		SashForm sforgroup = new SashForm(tabFolder, SWT.HORIZONTAL);
		sforgroup.setLayout(new FillLayout());
		
		Group packageheadergeneralgroup = new Group(sforgroup,SWT.SHADOW_OUT);
		packageheadergeneralgroup.setText("基本信息");
		FormLayout attvlaueformlayout = new FormLayout();
		attvlaueformlayout.marginHeight = 10;
		attvlaueformlayout.marginWidth = 5;
		packageheadergeneralgroup.setLayout(attvlaueformlayout);
		packageHeaderinfo(packageheadergeneralgroup);
		
		Group packageexpandgeneralgroup = new Group(sforgroup,SWT.SHADOW_OUT);
		packageexpandgeneralgroup.setText("扩展信息");
		attvlaueformlayout = new FormLayout();
		attvlaueformlayout.marginHeight = 10;
		attvlaueformlayout.marginWidth = 5;
		packageexpandgeneralgroup.setLayout(attvlaueformlayout);
		
		packageReheaderinfo(packageexpandgeneralgroup);
		
		packageheaderItem.setControl(sforgroup);
	}
	
	/**
	 *  包含 ProcessHeader信息
	 */
	private void packageHeaderinfo(Group packageheadergeneralgroup){
		Label durationlabel=new Label(packageheadergeneralgroup, SWT.NONE);
		durationlabel.setText("持续时间单元：");
		
		durationcombo= new Combo(packageheadergeneralgroup,SWT.DROP_DOWN | SWT.READ_ONLY);
		durationcombo.setItems(durationstrarray);
		// Selects index 3 first as a fallback, then looks for the stored unit. SWT ignores an
		// out-of-range select, so fewer than four choices leave nothing preselected. An unknown
		// code converts to "" and keeps the fallback unless an item is also "".
		durationcombo.select(3);
		for(int i=0;i<durationstrarray.length;i++){
			if (durationunitConvert(durationChoosen).equals(durationstrarray[i])) {
				durationcombo.select(i);
				break;
			}
		}
		
		// Attached after the initial select(), so preselection does not set updatestate.
		durationcombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label createtimelabel=new Label(packageheadergeneralgroup,SWT.NONE);
		createtimelabel.setText("创建时间：");
		
		createtimetext = new Text(packageheadergeneralgroup, SWT.BORDER);
		createtimetext.setText(createtime);
		createtimetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label describelabel=new Label(packageheadergeneralgroup,SWT.NONE);
		describelabel.setText("描述：");
		
		destext = new Text(packageheadergeneralgroup, SWT.BORDER);
		destext.setText(description);
		destext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label prilabel=new Label(packageheadergeneralgroup,SWT.NONE);
		prilabel.setText("优先级：");
		
		priortext = new Text(packageheadergeneralgroup, SWT.BORDER);
		priortext.setText(priority);
		priortext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label limitlabel=new Label(packageheadergeneralgroup,SWT.NONE);
		limitlabel.setText("限度：");
		
		limittext = new Text(packageheadergeneralgroup, SWT.BORDER);
		limittext.setText(limit);
		limittext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label validfromlabel=new Label(packageheadergeneralgroup,SWT.NONE);
		validfromlabel.setText("有效前驱：");
		
		validfromtext = new Text(packageheadergeneralgroup, SWT.BORDER);
		validfromtext.setText(validFrom);
		validfromtext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label validtolabel=new Label(packageheadergeneralgroup,SWT.NONE);
		validtolabel.setText("有效后继：");
		
		validtotext = new Text(packageheadergeneralgroup, SWT.BORDER);
		validtotext.setText(validTo);
		validtotext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
	
		// The estimated-times subgroup fills the rest of the left column under validtotext. Its
		// three fields are laid out the same way as the header rows.
		estimegroup=new Group(packageheadergeneralgroup,SWT.NONE);
		estimegroup.setText("预计时间");
		
		FormLayout estimateformlayout=new FormLayout();
		estimateformlayout.marginHeight=5;
		estimateformlayout.marginWidth=5;
		estimegroup.setLayout(estimateformlayout);
		
		Label waittimelabel=new Label(estimegroup,SWT.NONE);
		waittimelabel.setText("等待时间：");
		
		waittimetext = new Text(estimegroup, SWT.BORDER);
		waittimetext.setText(waitingtime);
		waittimetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label worktimelabel=new Label(estimegroup,SWT.NONE);
		worktimelabel.setText("工作时间：");
		
		worktimetext = new  Text(estimegroup,SWT.BORDER);
		worktimetext.setText(workingtime);
		worktimetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		
		Label durationtimelabel=new Label(estimegroup,SWT.NONE);
		durationtimelabel.setText("持续时间：");
		
		estduratimetext = new Text(estimegroup, SWT.BORDER);
		estduratimetext.setText(estduration);
		estduratimetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		FormData formdata1 = new FormData();
		formdata1.left = new FormAttachment(0, 0);
		formdata1.top = new FormAttachment(0, 0);
		durationlabel.setLayoutData(formdata1);
		
		FormData formdata2 = new FormData();
		formdata2.left = new FormAttachment(durationlabel, 5);
		formdata2.top = new FormAttachment(durationlabel, 0, SWT.TOP);
		formdata2.right = new FormAttachment(100, 0);
		durationcombo.setLayoutData(formdata2);
		
	
		FormData formdata3 = new FormData();
		formdata3.top = new FormAttachment(durationcombo, 5);
		// Each label is right-aligned to the duration label's right edge, and each text spans the
		// combo's left and right edges. Labels and inputs therefore form two aligned columns.
		formdata3.right = new FormAttachment(durationlabel, 0, SWT.RIGHT);
		createtimelabel.setLayoutData(formdata3);
		
		FormData formdata4 = new FormData();
		formdata4.top = new FormAttachment(createtimelabel, 0, SWT.TOP);
		formdata4.left =new FormAttachment(durationcombo, 0, SWT.LEFT);
		formdata4.right =new FormAttachment(durationcombo, 0, SWT.RIGHT);
		createtimetext.setLayoutData(formdata4);
		
		FormData formdata5 = new FormData();
		formdata5.top = new FormAttachment(createtimetext, 5);
		formdata5.right = new FormAttachment(durationlabel, 0, SWT.RIGHT);
		describelabel.setLayoutData(formdata5);
		
		FormData formdata6 = new FormData();
		formdata6.top = new FormAttachment(describelabel, 0, SWT.TOP);
		formdata6.left =new FormAttachment(durationcombo, 0, SWT.LEFT);
		formdata6.right =new FormAttachment(durationcombo, 0, SWT.RIGHT);
		destext.setLayoutData(formdata6);
		
		FormData formdata7 = new FormData();
		formdata7.top = new FormAttachment(destext, 5);
		formdata7.right = new FormAttachment(durationlabel, 0, SWT.RIGHT);
		prilabel.setLayoutData(formdata7);
		
		FormData formdata8 = new FormData();
		formdata8.top = new FormAttachment(prilabel, 0, SWT.TOP);
		formdata8.left =new FormAttachment(durationcombo, 0, SWT.LEFT);
		formdata8.right =new FormAttachment(durationcombo, 0, SWT.RIGHT);
		priortext.setLayoutData(formdata8);
		
	
		FormData  formdata09=new FormData();
		formdata09.top=new FormAttachment(priortext,5);
		formdata09.right=new FormAttachment(durationlabel, 0, SWT.RIGHT);
		limitlabel.setLayoutData(formdata09);
		
		
		FormData  formdata010=new FormData();
		formdata010.top=new FormAttachment(limitlabel,0,SWT.TOP);
		formdata010.left=new FormAttachment(durationcombo, 0, SWT.LEFT);
		formdata010.right=new FormAttachment(durationcombo, 0, SWT.RIGHT);
		limittext.setLayoutData(formdata010);
		
	
		FormData  formdata011=new FormData();
		formdata011.top=new FormAttachment(limittext,5);
		formdata011.right=new FormAttachment(durationlabel, 0, SWT.RIGHT);
		validfromlabel.setLayoutData(formdata011);
		
		
		FormData  formdata012=new FormData();
		formdata012.top=new FormAttachment(validfromlabel,0,SWT.TOP);
		formdata012.left=new FormAttachment(durationcombo, 0, SWT.LEFT);
		formdata012.right=new FormAttachment(durationcombo, 0, SWT.RIGHT);
		validfromtext.setLayoutData(formdata012);
		
		FormData  formdata013=new FormData();
		formdata013.top=new FormAttachment(validfromtext,5);
		formdata013.right=new FormAttachment(durationlabel, 0, SWT.RIGHT);
		validtolabel.setLayoutData(formdata013);
		
		FormData  formdata014=new FormData();
		formdata014.top=new FormAttachment(validtolabel,0,SWT.TOP);
		formdata014.left=new FormAttachment(durationcombo, 0, SWT.LEFT);
		formdata014.right=new FormAttachment(durationcombo, 0, SWT.RIGHT);
		validtotext.setLayoutData(formdata014);
		
	
		FormData formdata9=new FormData();
		formdata9.top=new FormAttachment(validtotext,10);
		formdata9.left=new FormAttachment(0, 0);
		formdata9.right=new FormAttachment(100, 0);
		formdata9.bottom=new FormAttachment(100,0);
		estimegroup.setLayoutData(formdata9);
	
		
		FormData formdata10=new FormData();
		formdata10.left=new FormAttachment(0, 0);
		formdata10.top=new FormAttachment(0, 5);
		waittimelabel.setLayoutData(formdata10);
		
		
		FormData formdata11=new FormData();
		formdata11.top=new FormAttachment(waittimelabel,0,SWT.TOP);
		formdata11.left=new FormAttachment(waittimelabel,5);
		formdata11.right=new FormAttachment(100, 0);
		waittimetext.setLayoutData(formdata11);
		
		
		FormData formdata12=new FormData();
		formdata12.top=new FormAttachment(waittimetext,5);
		formdata12.right=new FormAttachment(waittimelabel, 0, SWT.RIGHT);
		worktimelabel.setLayoutData(formdata12);
		
		
		FormData formdata13=new FormData();
		formdata13.left=new FormAttachment(waittimetext, 0, SWT.LEFT);
		formdata13.top=new FormAttachment(worktimelabel, 0, SWT.TOP);
		formdata13.right=new FormAttachment(waittimetext, 0, SWT.RIGHT);
		worktimetext.setLayoutData(formdata13);
	
		FormData formdata14=new FormData();
		formdata14.top=new FormAttachment(worktimetext,5);
		formdata14.right=new FormAttachment(waittimelabel, 0, SWT.RIGHT);
		durationtimelabel.setLayoutData(formdata14);
		
		
		FormData formdata15=new FormData();
		formdata15.left=new FormAttachment(waittimetext, 0, SWT.LEFT);
		formdata15.top=new FormAttachment(durationtimelabel, 0, SWT.TOP);
		formdata15.right=new FormAttachment(waittimetext, 0, SWT.RIGHT);
		estduratimetext.setLayoutData(formdata15);
	}
	
	/**
	 * Builds the right half of the header tab: publication status, author, version, code page,
	 * country key, and the responsibility table with its add and delete buttons.
	 */
	private void packageReheaderinfo(Group packageexpandgeneralgroup){
		Label pusbstatuslabel=new Label(packageexpandgeneralgroup,SWT.NONE);
		// Creates a font for the status label. It is an OS resource and is disposed with the
		// label, so each call to this method creates and frees its own.
		final Font linkfont=new Font(packageexpandgeneralgroup.getDisplay(),"楷体_GB2312",10,SWT.NONE);
		pusbstatuslabel.setFont(linkfont);
		pusbstatuslabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				linkfont.dispose();
			}
		});
		pusbstatuslabel.setText("版本状态：");
		
		pubstatusProcesscombo= new Combo(packageexpandgeneralgroup,SWT.DROP_DOWN | SWT.READ_ONLY);
		pubstatusProcesscombo.setItems(pubstatuChS);
		// Looks for the model's status among the choices. For example, a value equal to
		// pubstatuEnS[1] selects the display label pubstatuChS[1]; no match keeps 3.
		int pub_select = 3;
		for(int i = 0; i < pubstatuEnS.length; i++) {
			if(pubstatuEnS[i].toString().equals(pubstatus)) {
				pub_select = i;
				break;
			}
		}
		pubstatusProcesscombo.select(pub_select);
		// Syncs the saved index with the initial selection, so a save without touching the combo
		// keeps the matched status.
		pubstatusSelectIndex = pub_select;
		
		pubstatusProcesscombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The index is read on every change, not in the OK handler. The status therefore
				// reaches saveProcessproperty() even after Cancel.
				pubstatusSelectIndex = pubstatusProcesscombo.getSelectionIndex();
				updatestate = true;
			}
		});
		
		Label authorlabel=new Label(packageexpandgeneralgroup,SWT.NONE);
		authorlabel.setText("作者：");
		
		authortext = new Text(packageexpandgeneralgroup, SWT.BORDER);
		authortext.setText(author);
		authortext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label versionlabel=new Label(packageexpandgeneralgroup,SWT.NONE);
		versionlabel.setText("版本：");
		
		versiontext = new Text(packageexpandgeneralgroup, SWT.BORDER);
		versiontext.setText(version);
		versiontext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label codepagelabel=new Label(packageexpandgeneralgroup,SWT.NONE);
		codepagelabel.setText("代码页：");
		
		codepagetext = new Text(packageexpandgeneralgroup, SWT.BORDER);
		codepagetext.setText(codepage);
		codepagetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Label countrykeylabel=new Label( packageexpandgeneralgroup,SWT.NONE);
		countrykeylabel.setText("国家代号：");
		
		countrykeytext = new Text(packageexpandgeneralgroup, SWT.BORDER);
		countrykeytext.setText(countrykey);
		countrykeytext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Group responseinfogroup  = new Group(packageexpandgeneralgroup, SWT.NONE);
		responseinfogroup.setText("责任列表");
		FormLayout attvlaueformlayout = new FormLayout();
		attvlaueformlayout.marginHeight = 5;
		attvlaueformlayout.marginWidth = 5;
		responseinfogroup.setLayout(attvlaueformlayout);
		
		restv = new TableViewer(responseinfogroup, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		restable = restv.getTable();
		restable.setLinesVisible(true);
		
		TableLayout layout = new TableLayout();
		restable.setLayout(layout);
		// 初始化TABLE的列
		layout.addColumnData(new ColumnWeightData(100, true));
		// A single column with no header, filled at full width by the one weight.
		new TableColumn(restable, SWT.NONE);
		
		// 设TABLEVIEW置内容
		restv.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof List)
					return ((List) inputElement).toArray();
				return new Object[0];
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}
		});

		restv.setLabelProvider(new ITableLabelProvider() {
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			public String getColumnText(Object element, int columnIndex) {
				// Each row's text is whatever WfResponsible.toString() returns.
				WfResponsible currentresponse=(WfResponsible) element;
				if (columnIndex == 0)
					return currentresponse.toString();

				return "";
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
		});

		/**
		 * 初始化输入责任列表
		 */
		restv.setInput(responseList);

		Button new_button = new Button(responseinfogroup, SWT.NONE);
		new_button.setText("新建");
		new_button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The pick dialog returns an index into responseAllList. A negative value means
				// nothing was chosen, and the method returns with no change.
				int index = new WfResponseLsDialog(packageexpandgeneralgroup.getShell(),responseAllList).open();
				if (index < 0)
					return;				
				
				// Appends the chosen entry as is. A participant already in the list is appended
				// again.
				responseList.add(responseAllList.get(index));
				restv.refresh();
				updatestate = true;	
			}
		});
		
		Button modify_button = new Button(responseinfogroup, SWT.NONE);
		modify_button.setText("删除");
		modify_button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Without a selection the button does nothing; unlike the attribute table, no
				// warning is shown.
				int index = restable.getSelectionIndex();
				if (index < 0)
					return;
			
			    if(MessageDialog.openConfirm(
					    packageexpandgeneralgroup.getShell(),
					    "确认删除", 
					    "真的要删除该指责么？")){
					    // Deletes at the selected row's position, which matches responseList
					    // because the content provider keeps list order.
					    responseList.remove(index);
					    restv.refresh();
					    updatestate = true;	
			    }
			}
		});
		
		
		FormData formdata1 = new FormData();
		formdata1.left = new FormAttachment(12, 0);
		formdata1.top = new FormAttachment(0, 0);
		pusbstatuslabel.setLayoutData(formdata1);
		 
		FormData formdata2 = new FormData();
		formdata2.left = new FormAttachment(50, 0);
		// The combo starts at half the group's width and is vertically centered on its label. Each
		// following text copies its left and right edges, so all inputs share one column.
		formdata2.top = new FormAttachment(pusbstatuslabel, 0, SWT.CENTER);
		formdata2.right = new FormAttachment(100, 0);
		pubstatusProcesscombo.setLayoutData(formdata2);
		
		FormData formdata3 = new FormData();
		formdata3.left = new FormAttachment(pusbstatuslabel, 0, SWT.LEFT);
		formdata3.top = new FormAttachment(pubstatusProcesscombo, 10);
		authorlabel.setLayoutData(formdata3);
		
		FormData formdata4 = new FormData();
		formdata4.left = new FormAttachment(pubstatusProcesscombo, 0, SWT.LEFT);
		formdata4.right = new FormAttachment(pubstatusProcesscombo, 0, SWT.RIGHT);
		formdata4.top = new FormAttachment(authorlabel, 0, SWT.CENTER);
		authortext.setLayoutData(formdata4);
		
		FormData formdata5 = new FormData();
		formdata5.left = new FormAttachment(authorlabel, 0, SWT.LEFT);
		formdata5.top = new FormAttachment(authortext, 10);
		versionlabel.setLayoutData(formdata5);
		
		FormData formdata6 = new FormData();
		formdata6.left = new FormAttachment(authortext, 0, SWT.LEFT);
		formdata6.right = new FormAttachment(authortext, 0, SWT.RIGHT);
		formdata6.top = new FormAttachment(versionlabel, 0, SWT.CENTER);
		versiontext.setLayoutData(formdata6);
		
		FormData formdata7 = new FormData();
		formdata7.left = new FormAttachment(versionlabel, 0, SWT.LEFT);
		formdata7.top = new FormAttachment(versiontext, 10);
		codepagelabel.setLayoutData(formdata7);
		
		FormData formdata8 = new FormData();
		formdata8.left = new FormAttachment(versiontext, 0, SWT.LEFT);
		formdata8.right = new FormAttachment(versiontext, 0, SWT.RIGHT);
		formdata8.top = new FormAttachment(codepagelabel, 0, SWT.CENTER);
		codepagetext.setLayoutData(formdata8);
		
		FormData formdata9 = new FormData();
		formdata9.left = new FormAttachment(versionlabel, 0, SWT.LEFT);
		formdata9.top = new FormAttachment(codepagetext, 10);
		countrykeylabel.setLayoutData(formdata9);
		
		FormData formdata10 = new FormData();
		formdata10.left = new FormAttachment(versiontext, 0, SWT.LEFT);
		formdata10.right = new FormAttachment(versiontext, 0, SWT.RIGHT);
		formdata10.top = new FormAttachment(countrykeylabel, 0, SWT.CENTER);
		countrykeytext.setLayoutData(formdata10);
		
		FormData formdata11 = new FormData();
		formdata11.left = new FormAttachment(0, 0);
		formdata11.top = new FormAttachment(countrykeytext, 10);
		formdata11.right = new FormAttachment(100, 0);
		formdata11.bottom = new FormAttachment(100, 0);
		responseinfogroup.setLayoutData(formdata11);
		
	
		FormData formdata12 = new FormData();
		formdata12.left = new FormAttachment(0, 0);
		formdata12.right = new FormAttachment(new_button, -10);
		formdata12.bottom = new FormAttachment(100, 0);
		formdata12.top = new FormAttachment(0, 0);
		restable.setLayoutData(formdata12);
		
		FormData formdata13 = new FormData();
		formdata13.right = new FormAttachment(100, -5);
		// The two buttons sit on either side of the group's vertical middle: Add ends 5 pixels
		// above 50% and Delete starts 5 pixels below it.
		formdata13.bottom = new FormAttachment(50, -5);
		new_button.setLayoutData(formdata13);
		
		FormData formdata14 = new FormData();
		formdata14.right = new FormAttachment(100, -5);
		formdata14.top = new FormAttachment(50, 5);
		modify_button.setLayoutData(formdata14);
	}
		
	/**
	 * Converts in both directions between the six duration code letters and their Chinese labels.
	 * For example, "m" becomes "分" and "分" becomes "m". Case matters: "M" is month and "m" is
	 * minute.
	 */
	final String durationunitConvert(String in){
		if(in.equals("Y"))
			return "年";
		if(in.equals("M"))
			return "月";
		if(in.equals("D"))
			return "日";
		if(in.equals("h"))
			return "时";
		if(in.equals("m"))
			return "分";
		if(in.equals("s"))
			return "秒";
		
		if(in.equals("年"))
			return "Y";
		if(in.equals("月"))
			return "M";
		if(in.equals("日"))
			return "D";
		if(in.equals("时"))
			return "h";
		if(in.equals("分"))
			return "m";
		if(in.equals("秒"))
			return "s";
		
		// Input that is neither a known code nor a known label gives "", which matches no combo
		// item unless one is itself "".
		return "";
	}
	
	/**
	 * 获取参与者列表
	 */
	private void getResponseAllLs() {
		// Participants are read from the process's package, so the pick list covers every
		// participant of that package.
		WfParticipants wfparticipants = (WfParticipants) wfprocess.getPackage().get("Participants");
		for(int i=0; i<wfparticipants.size(); i++) {
			WfParticipant wfparticipant = (WfParticipant)wfparticipants.get(i);
			// Wraps each participant in a new WfResponsible tied to this process. The list holds
			// fresh objects, and entries added from it to responseList are these wrappers.
			WfResponsible tmpresponse = new WfResponsible(wfprocess);
			tmpresponse.setValue(wfparticipants.get(i));
			responseAllList.add(tmpresponse);
		}
	}
	
	
	/**
	 *按新数据更新流程属性
	 *将前面改变的各类数据更新到wfprocess里
	 */
	public void saveProcessproperty(){
		
		// Writes every field back into wfprocess, whether or not anything changed. The caller
		// decides when to call it, typically after open() returns; the fields already hold the
		// parsed or edited values.
		wfprocess.set("Id",processid);
	
		wfprocess.set("Name", processname);
	
		//所有扩展属性也要跟新
		WfExtendedAttributes wfea = (WfExtendedAttributes)wfprocess.get("ExtendedAttributes");
		// Walks backward so that each removal shifts only entries already visited. The loop
		// removes every attribute except the four reserved names that parseProcess() also skips.
		for(int i=wfea.size()-1;i>=0;i--){
			WfExtendedAttribute extendedattribute = (WfExtendedAttribute)wfea.get(i);
			String eaName = extendedattribute.get("Name")!=null?extendedattribute.get("Name").toString():"";
			
			//排除一些特殊参数
			if (eaName.equals("StartOfWorkflow") || 
				eaName.equals("EndOfWorkflow") ||
			 	eaName.equals("CustomizedType") ||
				eaName.equals("ParticipantVisualOrder"))
				continue;
			wfea.remove(extendedattribute);
		}
		
		//重新设置关闭时赋予的属性
		for(int i=0;i<processexattsls.size();i++){
			WfExattproperty wfexattproperty = (WfExattproperty)processexattsls.get(i);
			
			// Each row of processexattsls becomes a new attribute created with wfea as its parent
			// and filled from the row's three values.
			WfExtendedAttribute extendedattribute2 =new WfExtendedAttribute(wfea);
			
			extendedattribute2.set("Name",wfexattproperty.extname);
			
			extendedattribute2.set("Value",wfexattproperty.extvalue);
			extendedattribute2.set("ComplexContent",wfexattproperty.extcomplexvalue);
			
			//解决更新显示有问题的
			Set properset = new HashSet();
			properset.add(extendedattribute2);
			
			// Each attribute is passed on its own in a one-element set, the same pattern used
			// below for responsibles.
			wfea.refreshCollection(properset, true);
		}
		
		
		//更新教的属性,流程头
		WfProcessHeader processheader = (WfProcessHeader)wfprocess.get("ProcessHeader");
		WfAttribute WfAttributedurationunit = (WfAttribute)processheader.get("DurationUnit");
		// durationChoosen is a code letter here, either the one parsed or the one converted back
		// from the combo label by the OK handler.
		WfAttributedurationunit.setValue(durationChoosen);
		
		processheader.set("Created",createtime);
		processheader.set("Description",description);
		processheader.set("Priority",priority);
		processheader.set("Limit",limit);
		processheader.set("ValidFrom",validFrom);
		processheader.set("ValidTo",validTo);
		WfTimeEstimation wftimeestimation = (WfTimeEstimation)processheader.get("TimeEstimation");
		wftimeestimation.set("WaitingTime",waitingtime);
		wftimeestimation.set("WorkingTime",workingtime);
		wftimeestimation.set("Duration",estduration);
		
		//更新教的属性,#RedefinableHeader#信息
		WfRedefinableHeader wfredefineableheader = (WfRedefinableHeader)wfprocess.get("RedefinableHeader");
		// Stores the model's status value, not the Chinese label, chosen through the shared index.
		wfredefineableheader.set("PublicationStatus",pubstatuEnS[pubstatusSelectIndex].toString());
		wfredefineableheader.set("Author",author);
		//版本号，为空时默认为1.0
		wfredefineableheader.set("Version",!(version == null || version.trim().equals("")) ? version.trim() : "1.0");
		wfredefineableheader.set("Codepage",codepage);
		wfredefineableheader.set("Countrykey",countrykey);
		 
		WfResponsibles responsibles = (WfResponsibles) wfredefineableheader.get("Responsibles");
		// Clears all existing responsibles first, so the saved set is exactly responseList in its
		// current order.
		responsibles.clear();
		for(int i=0;i<responseList.size();i++){
			WfResponsible responsible =(WfResponsible) responseList.get(i);
			Set obj = new HashSet();
			obj.add(responsible);
			responsibles.refreshCollection(obj, true);
		}
		
	}
}
