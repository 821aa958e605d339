/*
 * Shows an activity's extended attributes in a table tab, lets the user add, edit and delete them,
 * and writes them back. The constructor splits the attributes into two lists. Names handled by
 * other settings (offsets, participant, CanStart, FormURL and the like) go to filterls and stay
 * hidden. All others go to activityexattsls, which is the table's input. The buttons and
 * double-click change that list through WfActivityExtAttDialog and raise updatestate.
 * saveWfactivityExatts empties the activity's collection and rebuilds it from filterls followed by
 * activityexattsls.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfExattproperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class WfActivityExattTab {
	
	/**
	 * Set to true when a dialog reports a change, a new row is added or a row is deleted; never
	 * reset here.
	 */
	public boolean updatestate = false;
	
	private CTabFolder tabFolder;
	private WfActivityModel wfacmodel;
	
	TableViewer tv;
	Table table;
	Button newbutton;
	Button editbutton;
	Button delbutton;
	
	/**
	 * Raw list of WfExattproperty shown in the table in list order; because the viewer has no
	 * sorter, a table row index is also the index into this list.
	 */
	List activityexattsls = new ArrayList();
	/**
	 * Hidden attributes, kept with the values read at construction and written back unchanged on
	 * save.
	 */
	private List filterls = new ArrayList();

	public WfActivityExattTab(CTabFolder tabFolder, WfActivityModel wfacmodel) {
		this.tabFolder = tabFolder;
		this.wfacmodel = wfacmodel;
		parseActivityExatt(wfacmodel);
	}
	
	/**
	 * 分析节点扩展属性
	 */
	@SuppressWarnings("unchecked")
	private void parseActivityExatt(WfActivityModel model){
		WfExattproperty tempcon;
		WfExtendedAttributes wfexatts = (WfExtendedAttributes) model.getWfactivity().get("ExtendedAttributes");
		for(int i=0;i<wfexatts.size();i++){
			tempcon = new WfExattproperty();
			WfExtendedAttribute exattreal = (WfExtendedAttribute)wfexatts.get(i);
			String keytemp = "";
			if(exattreal.get("Name") != null){
				keytemp = exattreal.get("Name").toString();
			}
			// A missing Name, Value or ComplexContent becomes "", and present values are trimmed,
			// so the name checks below never see null.
			tempcon.extname = exattreal.get("Name")==null?"":exattreal.get("Name").toString().trim();
			tempcon.extvalue = exattreal.get("Value")==null?"":exattreal.get("Value").toString().trim();
			tempcon.extcomplexvalue = exattreal.get("ComplexContent")==null?"":exattreal.get("ComplexContent").toString().trim();
			// Exact, case-sensitive match on the trimmed name: "XOffset" is hidden while "xoffset"
			// would appear in the table.
			if(!tempcon.extname.equals("ParticipantID") && !tempcon.extname.equals("XOffset") && 
					!tempcon.extname.equals("YOffset") && !tempcon.extname.equals("CustomizedType") &&
					!tempcon.extname.equals("ActivityActionIds") && !tempcon.extname.equals("ActivityFieldsRight") &&
					!tempcon.extname.equals("Sequence") && !tempcon.extname.equals("CanStart") && 
					!tempcon.extname.equals("CompleteAllAssignments") && !tempcon.extname.equals("BendPoint")
					&& !tempcon.extname.equals("FormURL")){
				activityexattsls.add(tempcon);
			}else{
				filterls.add(tempcon);
			}
		}
	}
	/**
	 * 显示节点扩展属性
	 */
	public void display(){
		/**
		 * 扩展属性tab页
		 */
		CTabItem ctabitem4 = new CTabItem(tabFolder, SWT.NONE);
		ctabitem4.setText("扩展属性列表");
		final Composite group = new Composite(tabFolder, SWT.NONE);
		FormLayout grouplayout = new FormLayout();
		grouplayout.marginHeight = 5;
		grouplayout.marginWidth = 5;
		group.setLayout(grouplayout);
		tv = new TableViewer(group,SWT.BORDER|SWT.FULL_SELECTION|SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL);
		table = tv.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		
		// Weights 40 and 60 split the table width between the name and value columns in that
		// ratio.
		layout.addColumnData(new ColumnWeightData(40, true));
		TableColumn nameColumn = new TableColumn(table, SWT.NONE);
		nameColumn.setText("名称");
		
		layout.addColumnData(new ColumnWeightData(60, true));
		TableColumn valueColumn = new TableColumn(table, SWT.NONE);
		valueColumn.setText("值");
		
		tv.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object object) {
				// Converts the list input to an array of rows; any other input shows an empty
				// table.
				if (object instanceof List) {
					List lst = (List) object;
					return lst.toArray();
				}
				return new Object[0];
			}
			
			public void dispose() {
			}
			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
			}
		 });
		
		tv.setLabelProvider(new ITableLabelProvider() {

		    public Image getColumnImage(Object element, int columnIndex) {
		        return null;
		    }

		    // Column 0 shows the name and column 1 the value; ComplexContent is kept on the row
		    // but not displayed.
		    public String getColumnText(Object element, int columnIndex) {
		    	WfExattproperty exattru = (WfExattproperty) element;
		        if (columnIndex == 0) {
		            return exattru.extname;
		        } else if (columnIndex == 1) {
		            return exattru.extvalue;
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
		
		// The viewer holds this same list object, so adds and removes on it appear after
		// tv.refresh().
		tv.setInput(activityexattsls);
		tv.addDoubleClickListener(new IDoubleClickListener(){
			public void doubleClick(DoubleClickEvent event) {
				int temp=table.getSelectionIndex();
				// The dialog gets the row's WfExattproperty itself, so edits made there land
				// directly in activityexattsls; the tab only copies the dialog's updatestate.
				WfActivityExtAttDialog packdialog = new WfActivityExtAttDialog(group.getShell(),(WfExattproperty) activityexattsls.get(temp));
				packdialog.open();
				if(packdialog.updatestate) updatestate = true;
				tv.refresh();
			}
		});
		
		newbutton = new Button(group, SWT.NONE);
		newbutton.setText("新建");
		newbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				WfExattproperty newpackage = new WfExattproperty();
				WfActivityExtAttDialog packdialog = new WfActivityExtAttDialog(group.getShell(),newpackage);
				packdialog.open();
				if(packdialog.updatestate){
					// A new row is kept only when the dialog reports updatestate, so closing it
					// without a change discards the empty WfExattproperty.
					activityexattsls.add(newpackage);
					updatestate = true;
				}
				tv.refresh();
			}
        });
		editbutton = new Button(group, SWT.NONE);
		editbutton.setText("编辑");
		editbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				int temp=table.getSelectionIndex();
				// getSelectionIndex returns -1 when no row is selected, which would otherwise be
				// passed to activityexattsls.get.
				if(temp<0){
					MessageDialog.openInformation(group.getShell(), "请选中一行", "请选一行，再点编辑按钮！");
				}else{
					WfActivityExtAttDialog packdialog = new WfActivityExtAttDialog(group.getShell(),(WfExattproperty) activityexattsls.get(temp));
					packdialog.open();
					if(packdialog.updatestate) updatestate = true;
				}
				tv.refresh();
			}
        });
		delbutton = new Button(group, SWT.NONE);
		delbutton.setText("删除");
		delbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				int temp=table.getSelectionIndex();
				if(temp<0){
					MessageDialog.openWarning(group.getShell(), "请选中一行", "请选一行，再点删除按钮！");
				}else{
					// The row is removed from the list only after the user confirms; the table
					// then refreshes to drop it.
					if(MessageDialog.openConfirm(group.getShell(), "确认", "真的要删除该参与者属性么？")){
						updatestate = true;
						activityexattsls.remove(temp);
						tv.refresh();
					}
				}
			}
        });
		// The table fills the left side and stops 10 pixels before the edit button. The edit
		// button is centred vertically on the table, with the new button above it and the delete
		// button below it, all aligned on the edit button's right edge.
		FormData tvdata = new FormData();
		tvdata.left = new FormAttachment(0, 5);
		tvdata.right = new FormAttachment(editbutton, -10);
		tvdata.bottom = new FormAttachment(100, 0);
		tvdata.top = new FormAttachment(0, 5);
		table.setLayoutData(tvdata);
		FormData ndata = new FormData();
		ndata.right = new FormAttachment(editbutton,0,SWT.RIGHT);
		ndata.bottom = new FormAttachment(editbutton,-10);
		newbutton.setLayoutData(ndata);
		FormData edata = new FormData();
		edata.right = new FormAttachment(100, -5);
		edata.top = new FormAttachment(table,0,SWT.CENTER);
		editbutton.setLayoutData(edata);
		FormData ddata = new FormData();
		ddata.right = new FormAttachment(editbutton,0,SWT.RIGHT);
		ddata.top = new FormAttachment(editbutton,10);
		delbutton.setLayoutData(ddata);
		
		ctabitem4.setControl(group);
	}
	
	/**
	 * 保存节点扩展属性
	 */
	public void saveWfactivityExatts() {
		// The collection is cleared and fully rebuilt, so any attribute not in either list is
		// lost. FormURL, CanStart and CompleteAllAssignments come back from filterls with their
		// constructor-time values. If WfActivityCustomAttTab's save ran on the same collection
		// before this method, its changes to those names are overwritten. If it runs after, they
		// remain.
		WfExtendedAttributes extattsroot = (WfExtendedAttributes) wfacmodel.getWfactivity().get("ExtendedAttributes");
		extattsroot.clear();
		// Hidden attributes are written first and visible ones after, each built with the
		// collection as parent and passed alone to refreshCollection with true. The stored order
		// is filterls then table order.
		for(int i=0;i<filterls.size();i++){
			WfExtendedAttribute invokedapp = new WfExtendedAttribute(extattsroot);
			invokedapp.set("Name",((WfExattproperty) filterls.get(i)).extname);
			invokedapp.set("Value",((WfExattproperty) filterls.get(i)).extvalue);
			invokedapp.set("ComplexContent",((WfExattproperty) filterls.get(i)).extcomplexvalue);
            Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
            extattset.add(invokedapp) ;
            extattsroot.refreshCollection(extattset, true);
		}
		for(int i=0;i<activityexattsls.size();i++){
			WfExtendedAttribute invokedapp = new WfExtendedAttribute(extattsroot);
			invokedapp.set("Name",((WfExattproperty) activityexattsls.get(i)).extname);
			invokedapp.set("Value",((WfExattproperty) activityexattsls.get(i)).extvalue);
			invokedapp.set("ComplexContent",((WfExattproperty) activityexattsls.get(i)).extcomplexvalue);
            Set <WfExtendedAttribute> extattset = new HashSet<WfExtendedAttribute>() ;
            extattset.add(invokedapp) ;
            extattsroot.refreshCollection(extattset, true);
		}
	}
}
