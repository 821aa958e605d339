/*
 * Shows a modal SWT dialog for viewing and editing the properties of a WfPackage model object, and
 * writes accepted edits back into that object. The constructor calls parsePackage, which copies
 * the package's id, name, graph conformance, header and redefinable-header values into string
 * fields. open builds a shell with a "general" tab (name, conformance combo and an
 * extended-attribute table backed by WfPackageEttributesList) and a "basic info" tab, then runs
 * its own event loop until the shell is disposed. Every modify listener and every successful table
 * add, edit or remove sets ifupdate. Pressing OK calls savePackageProperties only when ifupdate is
 * true, and it must run before the shell closes because it reads the live widgets.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfConformanceClass;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackageHeader;
import com.bralalio.starflow.designer.model.wfmc.element.WfRedefinableHeader;
import com.bralalio.starflow.designer.ui.UtilUI;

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
 * 属性编辑对话框
 */
public class WfPackagePropertiesDialog extends Dialog{
	/** 包数据源对象*/
	WfPackage wfpackage;
	
	/**
	 * Viewer over the extended-attribute rows; its table is kept in the next field so handlers can
	 * read the selected row index.
	 */
	TableViewer tv; //表格
	Table table;    //表格
	/**
	 * Becomes true on any edit made after the widgets are filled; the OK handler saves only when
	 * it is true, so OK with no edits leaves the package untouched.
	 */
	boolean ifupdate = false;
	String packageid = "";
	String packagename = "";
	/**
	 * Currently chosen GraphConformance value, used to preselect the conformance combo.
	 */
	String Confchoosen = "";
	/**
	 * Working copy of the extended attributes that the table displays and add/edit/remove change;
	 * savePackageProperties writes it back into the package.
	 */
	WfPackageEttributesList wfpeattlist;

	String xpdlversion = "";
	String vendor = "";
	String createdtime = "";
	String description = "";
	String pubstatus = "";
	/**
	 * The model's allowed PublicationStatus values, read in parsePackage.
	 */
	Object[] pubstatuEnS;
	/**
	 * Display labels for the publication-status combo, matched to pubstatuEnS by position: combo
	 * index i is saved as pubstatuEnS[i] and loaded from it.
	 */
	String[] pubstatuChS = {"","修订版","发行版","测试版"};
	String author = "";
	String version = "";
	String codepage = "";
	String countrykey = "";
	/**
	 * These widget fields are created by the tab-building methods during open and read by
	 * savePackageProperties, so saving before open has run would find them null.
	 */
	Text packagenametext;
	Combo conforConforman;
	Text createtimetext;
	Text descriptiontext;
	Combo pubstatuscombo;
	Text authortext;
	Text versiontext;
	Text codepagetext;
	Text countrykeytext;
	
	/**
	 * 构造函数
	 * @param parent
	 * @param pack
	 */
	public WfPackagePropertiesDialog(Shell parent,WfPackage pack){
		// Parsing happens once here, so the dialog shows the package as it was when the dialog was
		// constructed, not when open is called.
		super(parent);
		wfpackage = pack;
		parsePackage();
	}
	
	/**
	 * 解析包对象WfPackage
	 *
	 */
	private void parsePackage(){
		//总体部分
		packageid = wfpackage.get("Id").toString();
		// Each looked-up element is turned into a string with toString, so every key read here
		// must be present in the package or a NullPointerException is thrown.
		packagename = wfpackage.get("Name").toString();
		WfConformanceClass confco = (WfConformanceClass)wfpackage.get("ConformanceClass");
		// Conformance is read through the WfAttribute's chosen value rather than its string form.
		Confchoosen = ((WfAttribute)confco.get("GraphConformance")).getChoosen().toString();
		//基本信息部分
		WfPackageHeader wfpheader = (WfPackageHeader)wfpackage.get("PackageHeader");
		xpdlversion = wfpheader.get("XPDLVersion").toString();
		vendor = wfpheader.get("Vendor").toString();
		createdtime = wfpheader.get("Created").toString();
		description = wfpheader.get("Description").toString();
		//扩展属性部分
		WfRedefinableHeader wfrepheader = (WfRedefinableHeader)wfpackage.get("RedefinableHeader");
		pubstatus = wfrepheader.get("PublicationStatus").toString();
		// The choice list is kept so the combo selection can be mapped back to a model value when
		// saving.
		pubstatuEnS = ((WfAttribute)wfrepheader.get("PublicationStatus")).getChoices();
		author = wfrepheader.get("Author").toString();
		version = wfrepheader.get("Version").toString();
		codepage = wfrepheader.get("Codepage").toString();
		countrykey = wfrepheader.get("Countrykey").toString();
	}
	
	/**
	 * 打开对话框
	 *
	 */
	public void open(){
		// A new shell is made on every call; it is not kept in a field, and the widget fields are
		// overwritten by the tab builders.
		Shell dialog = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.RESIZE);
		final Shell fshell = dialog;
		Display display = getParent().getDisplay();
		//设置图标和标题
		final Image icon = UtilUI.createImage(dialog.getDisplay(), "images/sfd16.gif");
		// The icon is created by this method, so it is disposed together with the shell to release
		// the native image.
		dialog.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				icon.dispose();
			}
		});
		dialog.setImage(icon);	
		// Title is built as "包：" + package id + " 属性".
		dialog.setText(new StringBuffer("包：").append(packageid).append(" 属性").toString());
				
		FormLayout formlayout = new FormLayout();
		formlayout.marginWidth = 5;
		formlayout.marginHeight = 5;
		dialog.setLayout(formlayout);
		dialog.setSize(600, 500);
		// 设置对话框位置
		dialog.setLocation(UtilUI.getDialogLocation(600, 500));	
		
		//创建控件
		Label l = new Label(dialog, SWT.NONE);
		l.setBackground(ColorConstants.white);	
		l.setText("\n     包属性.");
		//添加分隔条
		Label sep1 = new Label(dialog, SWT.SEPARATOR | SWT.HORIZONTAL);
		Label sep2 = new Label(dialog, SWT.SEPARATOR | SWT.HORIZONTAL);
		//确定   取消按钮
		Button ok = new Button(dialog, SWT.PUSH);
		ok.setText("         确定         ");
		ok.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				/** 如果更新 */
				if (ifupdate) {
					// Raises the static otherDirtyStatu flag on WfPackageEditor before the edits
					// are written into the package.
					WfPackageEditor.otherDirtyStatu = true;
					// 保存属性到Package中
					savePackageProperties();
				}
				// Closing comes after savePackageProperties because that method reads text from
				// the widgets, which are disposed with the shell.
				fshell.close();
			}
		});
		Button cancel = new Button(dialog, SWT.PUSH);
		cancel.setText("         取消         ");
		cancel.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				fshell.close();
			}
		});
		
		//创建选项卡
		CTabFolder ctf = new CTabFolder(dialog, SWT.BORDER);
		//创建节点
		gengeralTabitem(ctf);
		// Tab order follows creation order, so the general tab is index 0, which the
		// setSelection(0) call below shows first.
		packageheaderTabitem(ctf);
		
		ctf.setTabHeight(20);	
		
		// 设置Tabfolder的前景色，背景色
		Color c1 = display.getSystemColor(SWT.COLOR_TITLE_FOREGROUND);
		Color c2 = display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND);
		Color c3 = display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT);
		ctf.setSelectionForeground(c1);
		// The selected tab is drawn with a gradient from title background to gradient colour
		// running across 100 percent of the tab, vertically.
		ctf.setSelectionBackground(new Color[] { c2, c3 }, new int[] { 100 },
				true);
		ctf.setSelection(0);
		
		//布局控件
		FormData minfd = new FormData();
		minfd.left = new FormAttachment(0, 0);
		minfd.top = new FormAttachment(0, 0);
		minfd.right = new FormAttachment(100, 0);
		// The banner label spans the full width and ends at 8 percent of the shell's client
		// height.
		minfd.bottom = new FormAttachment(8, 0);
		l.setLayoutData(minfd);
		
		FormData sep1fd = new FormData();
		sep1fd.left = new FormAttachment(0, 0);
		sep1fd.right = new FormAttachment(100, 0);
		sep1fd.top = new FormAttachment(l, 0);
		sep1.setLayoutData(sep1fd);
		
		FormData sep2fd = new FormData();
		sep2fd.left = new FormAttachment(0, 0);
		sep2fd.right = new FormAttachment(100, 0);
		// The lower separator sits 10 pixels above the OK button, and the tab folder ends 20
		// pixels above that separator.
		sep2fd.bottom = new FormAttachment(ok, -10);
		sep2.setLayoutData(sep2fd);	
		
		FormData ctfVfd = new FormData();
		ctfVfd.left = new FormAttachment(0, 10);
		ctfVfd.top = new FormAttachment(sep1, 10);
		// The tab folder fills the space between the two separators with a 10-pixel inset on each
		// side, so it grows when the resizable shell is enlarged.
		ctfVfd.bottom = new FormAttachment(sep2, -20);
		ctfVfd.right = new FormAttachment(100, -10);
		ctf.setLayoutData(ctfVfd);
				
		FormData okfd = new FormData();
		okfd.right = new FormAttachment(cancel, -10);
		// OK is placed 10 pixels left of Cancel with bottoms aligned; Cancel itself is pinned 5
		// pixels from the bottom-right corner.
		okfd.bottom = new FormAttachment(cancel, 0,SWT.BOTTOM);
		ok.setLayoutData(okfd);	
		
		FormData cancelfd = new FormData();
		cancelfd.right = new FormAttachment(100, -5);
		cancelfd.bottom = new FormAttachment(100, -5);
		cancel.setLayoutData(cancelfd);	
		
		// 打开窗口
		dialog.open();
		// Blocks the caller until the dialog is disposed by OK, Cancel or the window close box;
		// open returns nothing, so callers see the outcome only through the changed package.
		while(!dialog.isDisposed()){
			if(!display.readAndDispatch()){
				display.sleep();	
			}
		}		
	}
	
	/**
	 * 总体属性
	 * @param ctf
	 */
	private void gengeralTabitem(final CTabFolder ctf) {
		//创建属性节点
		final CTabItem gfgrabitem = new CTabItem(ctf, SWT.NULL);
		gfgrabitem.setText("总体");
		// 属性面板
		final Group gg = new Group(ctf, SWT.SHADOW_OUT);
		gg.setText("总体");
		//设置布局
		FormLayout formLayout = new FormLayout();
		formLayout.marginHeight = 5;
		formLayout.marginWidth = 5;
		gg.setLayout(formLayout);
		//包ID和名字属性面板
		Label packageidlabel = new Label(gg,SWT.NULL);
		packageidlabel.setText("请输入包ID：");
		Text pactageidtext = new Text(gg, SWT.BORDER);
		// The package id is shown read-only and is never written back by savePackageProperties.
		pactageidtext.setEditable(false);
		pactageidtext.setText(packageid);
		
		Label packagenamelabel = new Label(gg,SWT.NULL);
		packagenamelabel.setText("请输入包名称：");
		packagenametext = new Text(gg, SWT.BORDER);
		packagenametext.setText(packagename);
		packagenametext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The listener is added after setText, so filling the field with its initial value
				// does not set ifupdate.
				ifupdate = true;
			}
		});
		
		Label conforConformanLabel = new Label(gg,SWT.NULL);
		conforConformanLabel.setText("请选择图标一致性:");
		// The combo items are the model's own GraphConformance choices, so the text read on save
		// can be stored back directly.
		Object[] CotfCon = ((WfAttribute)((WfConformanceClass)wfpackage.get("ConformanceClass")).get("GraphConformance")).getChoices();
		conforConforman = new Combo(gg, SWT.DROP_DOWN | SWT.READ_ONLY);
			conforConforman.setItems((String[])CotfCon);
			
		// Falls back to index 3 when the current value is not among the choices; SWT ignores an
		// out-of-range index, so with fewer than four choices the combo then shows no selection.
		int cchice = 3;
		for(int i=0;i<CotfCon.length;i++){
			if(CotfCon[i].toString().equals(Confchoosen)){
				cchice = i;
				break;
			}		
		}
		// Selection is made before the modify listener is attached, so the initial selection does
		// not count as an edit.
		conforConforman.select(cchice);
		conforConforman.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});	
		
		Group gg4 = new Group(gg, SWT.NONE);
		gg4.setText("扩展属性列表");
		
		// Builds the editable row list from the package; the table and all three buttons operate
		// on this one instance.
		wfpeattlist = new WfPackageEttributesList(wfpackage);
		tv = new TableViewer(gg4,SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.FULL_SELECTION | SWT.BORDER);
		table = tv.getTable();
		table.setHeaderVisible(true);
		// 设置表格线可见
		table.setLinesVisible(true);
		// 设置表格布局
		TableLayout layout01 = new TableLayout();
		table.setLayout(layout01);
		// Column weights 40 and 100 give the name column 40/140, about 29 percent of the table
		// width, and the value column about 71 percent.
		layout01.addColumnData(new ColumnWeightData(40, true));
		TableColumn tc01 = new TableColumn(table, SWT.NONE);
		tc01.setText("名称");// 设置表头名称

		layout01.addColumnData(new ColumnWeightData(100, true));
		TableColumn tc02 = new TableColumn(table, SWT.NONE);
		tc02.setText("值");// 设置表头名称
		
		tv.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				// Accepts only a List input and shows its elements in list order; any other input
				// shows an empty table. Because of this order, a table row index equals the index
				// into wfpeattlist's list.
				if(inputElement instanceof List){
					return ((List)inputElement).toArray();
				} else {
					return new Object[0];
				}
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

			public String getColumnText(Object element, int columnIndex) {
				// Column 0 shows the attribute name, column 1 its simple value; the complex value
				// is not shown in the table.
				WfPackageEttributesList.simuPackageEttributeList simp = (WfPackageEttributesList.simuPackageEttributeList) element;
				if (columnIndex == 0) {
					return simp.ettname;
				} else if(columnIndex == 1){
					return simp.ettvalue;
				}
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
		// The viewer holds the same list instance that the add, edit and remove calls change, so
		// tv.refresh() is enough to show their results.
		tv.setInput(wfpeattlist.getWfpackageettributeLs());
		tv.addDoubleClickListener(new IDoubleClickListener(){
			public void doubleClick(DoubleClickEvent event) {
				// 编辑数据
				WfPackageEttributesList.simuPackageEttributeList tempsimupack = (WfPackageEttributesList.simuPackageEttributeList)(wfpeattlist.getWfpackageettributeLs()).get(table.getSelectionIndex());
				WfPackageExtAttDialog wpadg = new WfPackageExtAttDialog(ctf.getShell());
				wpadg.setName(tempsimupack.ettname);
				wpadg.setValue(tempsimupack.ettvalue);
				wpadg.setComplexvalue(tempsimupack.ettcomplexvalue);
				// open returning true means the user accepted the sub-dialog; only then are the
				// row and ifupdate changed.
				if(wpadg.open()){
					ifupdate = true;
					wfpeattlist.editExtendAttribute(table.getSelectionIndex(),wpadg.getName(),wpadg.getValue(),wpadg.getComplexvalue());
					tv.refresh();
				}
			}
		});
		
		
		//操作按钮组
		Button addbts = new Button(gg4,SWT.NONE);
		addbts.setText("      新建      ");
		addbts.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				//新增一个扩展属性
				WfPackageExtAttDialog wpadg = new WfPackageExtAttDialog(ctf.getShell());
				if(wpadg.open()){
					ifupdate = true;
					wfpeattlist.addExtendAttribute(wpadg.getName(),wpadg.getValue(),wpadg.getComplexvalue());
					tv.refresh();
				}
			}
		});
		
		Button editbts = new Button(gg4,SWT.NONE);
		editbts.setText("      编辑      ");
		editbts.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				//编辑一个扩展属性
				int selection = table.getSelectionIndex();
				// getSelectionIndex returns -1 when no row is selected, so the edit is refused
				// with a warning instead of indexing the list.
				if (selection < 0) {
					MessageDialog.openWarning(ctf.getShell(), "提示","请您选择一行数据，再点击编辑按钮！");
				} else {					
					// The sub-dialog is prefilled with the row's name, value and complex value so
					// unchanged fields are kept when the user accepts.
					WfPackageEttributesList.simuPackageEttributeList tempsimupack = (WfPackageEttributesList.simuPackageEttributeList)(wfpeattlist.getWfpackageettributeLs()).get(selection);
					WfPackageExtAttDialog wpadg = new WfPackageExtAttDialog(ctf.getShell());
					wpadg.setName(tempsimupack.ettname);
					wpadg.setValue(tempsimupack.ettvalue);
					wpadg.setComplexvalue(tempsimupack.ettcomplexvalue);
					if(wpadg.open()){
						ifupdate = true;
						wfpeattlist.editExtendAttribute(table.getSelectionIndex(),wpadg.getName(),wpadg.getValue(),wpadg.getComplexvalue());
						tv.refresh();
					}
				}
				
			}
		});
		
		Button removebts = new Button(gg4,SWT.NONE);
		removebts.setText("      删除      ");
		removebts.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				//删除一个扩展属性
				int selection = table.getSelectionIndex();
				if (selection < 0) {
					MessageDialog.openWarning(ctf.getShell(), "提示","请您选择一行数据，再点击编辑按钮！");
				} else {
					// The row is removed only after the user confirms, and ifupdate is set only in
					// that case.
					if(MessageDialog.openConfirm(ctf.getShell(), "确认删除","确实要删除该属性么?")){
						wfpeattlist.removeExtendAttribute(table.getSelectionIndex());
						tv.refresh();
						ifupdate = true;
					}
				}
				
			}
		});
		
		//Groupgg布局
		
		FormData l1fd = new FormData();
		l1fd.left = new FormAttachment(0,5);
		l1fd.top = new FormAttachment(0,5);
		packageidlabel.setLayoutData(l1fd);
		
		FormData t1fd = new FormData();
		// The id field's left edge follows the conformance combo's left edge, which sits 10 pixels
		// right of the longest label, so all three inputs start at the same x.
		t1fd.left = new FormAttachment(conforConforman,0,SWT.LEFT);
		t1fd.top = new FormAttachment(packageidlabel,0,SWT.CENTER);
		t1fd.right = new FormAttachment(100,-5);
		pactageidtext.setLayoutData(t1fd);
		
		FormData l2fd = new FormData();
		l2fd.left = new FormAttachment(packageidlabel,0,SWT.LEFT);
		l2fd.top = new FormAttachment(pactageidtext,10);
		packagenamelabel.setLayoutData(l2fd);
		
		FormData t2fd = new FormData();
		t2fd.left = new FormAttachment(conforConforman,0,SWT.LEFT);
		t2fd.top = new FormAttachment(packagenamelabel,0,SWT.CENTER);
		t2fd.right = new FormAttachment(pactageidtext,0,SWT.RIGHT);
		packagenametext.setLayoutData(t2fd);
		
		FormData l3fd = new FormData();
		l3fd.left = new FormAttachment(packagenamelabel,0,SWT.LEFT);
		l3fd.top = new FormAttachment(packagenametext,10);
		conforConformanLabel.setLayoutData(l3fd);
		
		FormData t3fd = new FormData();
		// The combo has no right attachment, so it takes its preferred width.
		t3fd.left = new FormAttachment(conforConformanLabel,10);
		t3fd.top = new FormAttachment(conforConformanLabel,0,SWT.CENTER);
		conforConforman.setLayoutData(t3fd);	
		
		FormData g4fd1 = new FormData();
		g4fd1.left = new FormAttachment(conforConformanLabel,0,SWT.LEFT);
		g4fd1.top = new FormAttachment(conforConforman,5);
		g4fd1.right = new FormAttachment(pactageidtext,0,SWT.RIGHT);
		// The attribute group fills the rest of the general tab down to 5 pixels above its bottom
		// edge, so the table grows with the dialog.
		g4fd1.bottom = new FormAttachment(100,-5);
		gg4.setLayoutData(g4fd1);
		
		FormLayout g4flg = new FormLayout();
		g4flg.marginHeight = 5;
		g4flg.marginWidth = 5;
		gg4.setLayout(g4flg);
		FormData g4fd3 = new FormData();
		g4fd3.left = new FormAttachment(0,5);
		g4fd3.right = new FormAttachment(100,-5);
		// The table stretches down to 5 pixels above the button row, which is pinned to the
		// group's bottom edge.
		g4fd3.bottom = new FormAttachment(addbts,-5);
		g4fd3.top = new FormAttachment(0,5);
		table.setLayoutData(g4fd3);

		FormData g4fdb11 = new FormData();
		g4fdb11.right = new FormAttachment(editbts,-10);
		g4fdb11.top = new FormAttachment(editbts,0,SWT.CENTER);
		addbts.setLayoutData(g4fdb11);
		
		FormData g4fdb13 = new FormData();
		// The edit button's right edge sits at the group's horizontal middle; add is placed 10
		// pixels to its left and delete 10 pixels to its right, all centred on edit.
		g4fdb13.right = new FormAttachment(50, 0);
		g4fdb13.bottom = new FormAttachment(100, -5);
		editbts.setLayoutData(g4fdb13);
		
		FormData g4fdb12 = new FormData();
		g4fdb12.left = new FormAttachment(editbts,10);
		g4fdb12.top = new FormAttachment(editbts,0,SWT.CENTER);		
		removebts.setLayoutData(g4fdb12);

	
		gfgrabitem.setControl(gg);
	}

	/**
	 * 包基本信息（PackageHeader）
	 * @param ctf
	 */
	private void packageheaderTabitem(CTabFolder ctf) {
		//创建属性节点
		final CTabItem headertabItem = new CTabItem(ctf, SWT.NULL);
		headertabItem.setText("基本信息");
		
		// 属性面板及布局
		SashForm sf = new SashForm(ctf, SWT.HORIZONTAL);
		sf.setLayout(new FillLayout());
		
		final Group header = new Group(sf, SWT.SHADOW_OUT);
		header.setText("基本信息");
		FormLayout formLayout = new FormLayout();
		formLayout.marginHeight = 20;
		formLayout.marginWidth = 5;
		header.setLayout(formLayout);
		//基本信息属性面板
		packageHeaderinfo(header);
		
		final Group extheader = new Group(sf, SWT.SHADOW_OUT);
		extheader.setText("扩展信息");
		FormLayout extformLayout = new FormLayout();
		extformLayout.marginHeight = 20;
		extformLayout.marginWidth = 5;
		extheader.setLayout(extformLayout);
		//扩展属性面板
		packageReheaderinfo(extheader);
		
		headertabItem.setControl(sf);
	}
	
	/**
	 * 基本信息面板
	 * @param header
	 */
	private void packageHeaderinfo(Group header){
		//版本信息
		Font labelFont = createLabelFont(header);
		Label versionLabel = new Label(header,SWT.NULL);
		versionLabel.setFont(labelFont);
		versionLabel.setText("xpdl版本：");
		Text versionText = new Text(header, SWT.BORDER);
		// XPDL version and vendor are shown read-only and are never written back by
		// savePackageProperties.
		versionText.setEditable(false);//版本不能改变
		versionText.setText(xpdlversion);
		//提供者
		Label suppilerLabel = new Label(header,SWT.NULL);
		suppilerLabel.setText("提供者：");
		suppilerLabel.setFont(labelFont);
		Text suppilerText = new Text(header, SWT.BORDER);
		suppilerText.setEditable(false);//提供者不能改变
		suppilerText.setText(vendor);
		//创建时间
		Label createdtimeLabel = new Label(header,SWT.NULL);
		createdtimeLabel.setText("创建时间：");
		createdtimeLabel.setFont(labelFont);
		createtimetext = new Text(header, SWT.BORDER);
		createtimetext.setText(createdtime);
		// As with the other fields, the listener is attached after the initial text so loading
		// does not mark the dialog as changed.
		createtimetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});
		//描述
		Label wfdescLabel = new Label(header,SWT.NULL);
		wfdescLabel.setText("描述：");
		wfdescLabel.setFont(labelFont);
		descriptiontext = new Text(header,SWT.BORDER|SWT.MULTI);
		descriptiontext.setText(description);
		descriptiontext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});
		
		//布局设置
		FormData labelfd = new FormData();
		// Labels start at 12 percent of the group width and inputs span from 50 percent to the
		// right edge; the following rows copy these edges from the first input.
		labelfd.left = new FormAttachment(12,0);
		labelfd.top = new FormAttachment(0,0);
		versionLabel.setLayoutData(labelfd);
		
		FormData tfd = new FormData();
		// Vertically centring the input on its label lines each label up with its field on the
		// same row.
		tfd.left = new FormAttachment(50,0);
		tfd.top = new FormAttachment(versionLabel,0,SWT.CENTER);
		tfd.right = new FormAttachment(100,0);
		versionText.setLayoutData(tfd);	
		
		FormData labelfd2 = new FormData();
		labelfd2.left = new FormAttachment(versionLabel,0,SWT.LEFT);
		labelfd2.top = new FormAttachment(versionText,10);
		suppilerLabel.setLayoutData(labelfd2);	
		
		FormData tfd2 = new FormData();
		tfd2.left = new FormAttachment(versionText,0,SWT.LEFT);
		tfd2.right = new FormAttachment(versionText,0,SWT.RIGHT);
		tfd2.top = new FormAttachment(suppilerLabel,0,SWT.CENTER);
		suppilerText.setLayoutData(tfd2);	
		
		FormData labelfd3 = new FormData();
		labelfd3.left = new FormAttachment(suppilerLabel,0,SWT.LEFT);
		labelfd3.top = new FormAttachment(suppilerText,10);
		createdtimeLabel.setLayoutData(labelfd3);	
		
		FormData tfd3 = new FormData();
		tfd3.left = new FormAttachment(suppilerText,0,SWT.LEFT);
		tfd3.top = new FormAttachment(createdtimeLabel,0,SWT.CENTER);
		tfd3.right = new FormAttachment(suppilerText,0,SWT.RIGHT);
		createtimetext.setLayoutData(tfd3);	
		
		FormData labelfd4 = new FormData();
		labelfd4.left = new FormAttachment(versionLabel,0,SWT.LEFT);
		labelfd4.top = new FormAttachment(createtimetext,10);
		wfdescLabel.setLayoutData(labelfd4);
		
		FormData tfd4 = new FormData();
		tfd4.left = new FormAttachment(wfdescLabel,10);
		tfd4.top = new FormAttachment(wfdescLabel,0,SWT.CENTER);
		tfd4.right = new FormAttachment(createtimetext,0,SWT.RIGHT);
		// The multi-line description box ends at 80 percent of the group height, leaving the lower
		// fifth of the group empty.
		tfd4.bottom = new FormAttachment(80,0);
		descriptiontext.setLayoutData(tfd4);
	}
	
	/**
	 * 扩展信息
	 * @param extheader
	 */
	private void packageReheaderinfo(Group extheader) {
		//版本状态
		Font labelFont = createLabelFont(extheader);
		Label publicationstatusLabel = new Label(extheader,SWT.NULL);
		publicationstatusLabel.setFont(labelFont);
		publicationstatusLabel.setText("版本状态：");
		pubstatuscombo = new Combo(extheader, SWT.DROP_DOWN | SWT.READ_ONLY);
		// The combo shows pubstatuChS while the lookup below searches pubstatuEnS, so the two
		// arrays must list statuses in the same order.
		pubstatuscombo.setItems(pubstatuChS);
		// If the stored status matches no choice, index 3, the last of the four display labels, is
		// selected.
		int pstchoice = 3;
		for(int i=0;i<pubstatuEnS.length;i++){
			if(pubstatuEnS[i].toString().equals(pubstatus)){
				pstchoice = i;
				break;
			}		
		}
		pubstatuscombo.select(pstchoice);
		// Added after select so the initial selection does not set ifupdate.
		pubstatuscombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});	
		//作者
		Label authorLabel = new Label(extheader,SWT.NULL);
		authorLabel.setText("作者：");
		authorLabel.setFont(labelFont);
		authortext = new Text(extheader, SWT.BORDER);
		authortext.setText(author);
		authortext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});
		//版本
		Label versionLabel = new Label(extheader,SWT.NULL);
		versionLabel.setText("版本：");
		versionLabel.setFont(labelFont);
		versiontext = new Text(extheader, SWT.BORDER);
		versiontext.setText(version);
		versiontext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});
		//代码页
		Label codepageLabel = new Label(extheader,SWT.NULL);
		codepageLabel.setText("代码页：");
		codepageLabel.setFont(labelFont);
		codepagetext = new Text(extheader, SWT.BORDER);
		codepagetext.setText(codepage);
		codepagetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});
		//国家代号
		Label countrykeyLabel = new Label(extheader,SWT.NULL);
		countrykeyLabel.setText("国家代号：");
		countrykeyLabel.setFont(labelFont);
		countrykeytext = new Text(extheader, SWT.BORDER);
		countrykeytext.setText(countrykey);
		countrykeytext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				ifupdate = true;
			}
		});
		
		//布局
		FormData labelfd = new FormData();
		labelfd.left = new FormAttachment(12,0);
		labelfd.top = new FormAttachment(0,0);
		publicationstatusLabel.setLayoutData(labelfd);
		
		FormData cfd = new FormData();
		cfd.left = new FormAttachment(50,0);
		cfd.top = new FormAttachment(publicationstatusLabel,0,SWT.CENTER);
		cfd.right = new FormAttachment(100,0);
		pubstatuscombo.setLayoutData(cfd);	
		
		FormData labelfd2 = new FormData();
		labelfd2.left = new FormAttachment(publicationstatusLabel,0,SWT.LEFT);
		labelfd2.top = new FormAttachment(pubstatuscombo,10);
		authorLabel.setLayoutData(labelfd2);	
		
		FormData tfd2 = new FormData();
		tfd2.left = new FormAttachment(pubstatuscombo,0,SWT.LEFT);
		tfd2.right = new FormAttachment(pubstatuscombo,0,SWT.RIGHT);
		tfd2.top = new FormAttachment(authorLabel,0,SWT.CENTER);
		authortext.setLayoutData(tfd2);	
		
		FormData labelfd3 = new FormData();
		labelfd3.left = new FormAttachment(authorLabel,0,SWT.LEFT);
		labelfd3.top = new FormAttachment(authortext,10);
		versionLabel.setLayoutData(labelfd3);	
		
		FormData tfd3 = new FormData();
		tfd3.left = new FormAttachment(authortext,0,SWT.LEFT);
		tfd3.right = new FormAttachment(authortext,0,SWT.RIGHT);
		tfd3.top = new FormAttachment(versionLabel,0,SWT.CENTER);
		versiontext.setLayoutData(tfd3);	

		FormData labelfd4 = new FormData();
		labelfd4.left = new FormAttachment(versionLabel,0,SWT.LEFT);
		labelfd4.top = new FormAttachment(versiontext,10);
		codepageLabel.setLayoutData(labelfd4);
		
		FormData tfd4 = new FormData();
		tfd4.left = new FormAttachment(versiontext,0,SWT.LEFT);
		tfd4.top = new FormAttachment(codepageLabel,0,SWT.CENTER);
		tfd4.right = new FormAttachment(versiontext,0,SWT.RIGHT);
		codepagetext.setLayoutData(tfd4);
		
		FormData labelfd5 = new FormData();
		labelfd5.left = new FormAttachment(versionLabel,0,SWT.LEFT);
		labelfd5.top = new FormAttachment(codepagetext,10);
		countrykeyLabel.setLayoutData(labelfd5);
		
		FormData tfd5 = new FormData();
		tfd5.left = new FormAttachment(versiontext,0,SWT.LEFT);
		tfd5.top = new FormAttachment(countrykeyLabel,0,SWT.CENTER);
		tfd5.right = new FormAttachment(versiontext,0,SWT.RIGHT);
		countrykeytext.setLayoutData(tfd5);
	}
	
	private Font createLabelFont(Group group) {
		// Each call creates a new font owned by the given group and disposed with it; the two info
		// groups therefore each hold their own font.
		final Font font = new Font(group.getDisplay(), "楷体_GB2312", 10,SWT.NORMAL);
		group.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				font.dispose();
			}
		});
		return font;
	}
	
	/**
	 * 保存包数据
	 *
	 */
	public void savePackageProperties(){
		// Values are read from the widgets, so this must run while the dialog shell still exists,
		// as the OK handler ensures.
		wfpackage.set("Name", packagenametext.getText());
		((WfConformanceClass)wfpackage.get("ConformanceClass")).set("GraphConformance", conforConforman.getText());
		//处理属性
		WfExtendedAttributes extds = (WfExtendedAttributes)wfpackage.get("ExtendedAttributes");
		// Extended attributes are rebuilt from the edited list in list order, so an attribute
		// deleted in the table disappears. Actions, Fields and AssignmentNotifyTools are not in
		// that list (WfPackageEttributesList filters them out) and are kept.
		for (int i = extds.size() - 1; i >= 0; i--) {
			// Walking from the last index down keeps the not-yet-visited indices valid as entries
			// are removed; names are compared ignoring case, so "fields" is kept like "Fields".
			String n = extds.get(i).get("Name").toString();
			if (!n.equalsIgnoreCase("Actions") && !n.equalsIgnoreCase("Fields") && !n.equalsIgnoreCase("AssignmentNotifyTools"))
				extds.remove(extds.get(i));
		}
		// Rows are taken from the working list in list order, one new WfExtendedAttribute per row.
		List lsr = wfpeattlist.getWfpackageettributeLs();
		for(int i=0;i<lsr.size();i++){
			WfPackageEttributesList.simuPackageEttributeList lsr2 = (WfPackageEttributesList.simuPackageEttributeList)lsr.get(i);
			WfExtendedAttribute wextd = new WfExtendedAttribute(extds);
			wextd.set("Name",lsr2.ettname);
			// A value that is null or only whitespace is not set, so a row with value "  " gets
			// only a Name; the complex content below follows the same rule.
			if(lsr2.ettvalue != null && !lsr2.ettvalue.trim().equals("") )
				wextd.set("Value",lsr2.ettvalue);
			if(lsr2.ettcomplexvalue != null && !lsr2.ettcomplexvalue.trim().equals("") )
				wextd.set("ComplexContent",lsr2.ettcomplexvalue);
			// Each new attribute is passed to refreshCollection in its own one-element set, with
			// one call per row.
			Set tmp = new HashSet();
			tmp.add(wextd);
			extds.refreshCollection(tmp, true);	
		}
		//保存包基本信息部分
		WfPackageHeader wfph = (WfPackageHeader)wfpackage.get("PackageHeader");
		wfph.set("Created", createtimetext.getText());
		wfph.set("Description", descriptiontext.getText());
		//保存包扩展属性信息
		WfRedefinableHeader wrfh = (WfRedefinableHeader)wfpackage.get("RedefinableHeader");
		// Maps the combo index back to the model's choice at the same position; for example,
		// selecting the second label stores pubstatuEnS[1].toString().
		wrfh.set("PublicationStatus",pubstatuEnS[pubstatuscombo.getSelectionIndex()].toString());
		wrfh.set("Author",authortext.getText());
		//版本如果为空默认为1.0;
		wrfh.set("Version", (versiontext.getText()!=null && !versiontext.getText().trim().equals(""))?versiontext.getText() : "1.0");
		// Codepage and country key are stored exactly as typed, including an empty string.
		wrfh.set("Codepage",codepagetext.getText());
		wrfh.set("Countrykey",countrykeytext.getText());
	}
}
