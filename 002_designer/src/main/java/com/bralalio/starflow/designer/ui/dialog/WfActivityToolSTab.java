/*
 * Edits the tools attached to one workflow activity through a tab with a two-column table and new,
 * edit and remove buttons. The constructor copies each WfTool of the activity into a
 * WfActivityAppTool row held in the tools list. It also refills the static lists on
 * WfActivityAppTool with the package and process applications, the process formal parameter IDs
 * and the tool type choices. display() then binds the table to that list, and each confirmed
 * dialog or removal sets updatestate. saveWfActivityTool() clears the activity's tools and
 * rebuilds them from the rows, finding each application by name in the static appLs, so it relies
 * on the lists the constructor filled.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfActualParameter;
import com.bralalio.starflow.designer.model.wfmc.element.WfActualParameters;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplication;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplications;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfFormalParameter;
import com.bralalio.starflow.designer.model.wfmc.element.WfFormalParameters;
import com.bralalio.starflow.designer.model.wfmc.element.WfTool;
import com.bralalio.starflow.designer.model.wfmc.element.WfTools;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActivityAppTool;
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

/**
 * <p>
 * Title:Wfactiviytool Property Page Implement
 * </p>
 * <p>
 * Description:This tab used for workflow activity Tool Management
 * </p>
 */
public class WfActivityToolSTab {
	/**
	 * Set to true after any confirmed add, edit or remove and never reset here, so the owner can
	 * tell whether the rows differ from the model.
	 */
	public boolean updatestate = false;

	// parent tabfolder
	CTabFolder tabFolder;

	WfActivityModel wfacmodel;

	WfActivity wfactivity;

	// table input
	List tools = new ArrayList();

	/**
	 * Its input is the tools list itself, so the handlers change the list and then call refresh to
	 * show the change.
	 */
	TableViewer tv;

	/**
	 * Its selection index is used directly as an index into tools, which holds because the content
	 * provider returns the list in order and no sorter or filter is set.
	 */
	Table table;

	Button newbutton;

	Button editbutton;

	Button removebutton;

	/**
	 * WfactivityToolTab
	 * @param cfolder
	 * @param wfacmodel
	 */
	public WfActivityToolSTab(CTabFolder cfolder, WfActivityModel wfacmodel) {
		this.tabFolder = cfolder;
		this.wfacmodel = wfacmodel;
		// This activity is both the source that is parsed and the target that saveWfActivityTool()
		// writes back to.
		wfactivity = wfacmodel.getWfactivity();

		// Parsing here fills tools and the static choice lists before display() or any dialog
		// reads them.
		parseWfActivityTool(wfactivity);
	}

	/**
	 * parse workflow activity value
	 * @param wfactim
	 */
	private void parseWfActivityTool(WfActivity wfactim){

		// These lists are static and shared by every instance, so they are cleared first to keep
		// entries from a previously opened activity out of the choices.
		WfActivityAppTool.appLs.clear();
		WfActivityAppTool.formalparameterLs.clear();

		WfTools wftools = wfactim.getTools();
		// Package-level applications are added before process-level ones with no duplicate check,
		// so a name present in both appears twice and the save lookup matches the package one
		// first.
		WfApplications packageapps = (WfApplications) wfactim.getOwnerProcess()
				.getPackage().get("Applications");
		for (int i = 0; i < packageapps.size(); i++) {
			WfApplication wfaa = (WfApplication) packageapps.get(i);

			WfActivityAppTool.appLs.add(wfaa);
		}

		WfApplications wfaps = (WfApplications) wfactim.getOwnerProcess().get(
				"Applications");
		for (int i = 0; i < wfaps.size(); i++) {
			WfApplication wfaa = (WfApplication) wfaps.get(i);

			WfActivityAppTool.appLs.add(wfaa);
		}
		// formalpara from process
		WfFormalParameters fps = (WfFormalParameters) wfactim.getOwnerProcess()
				.get("FormalParameters");
		for (int i = 0; i < fps.size(); i++) {
			WfFormalParameter wffp = (WfFormalParameter) fps.get(i);

			// Only the parameter IDs are kept, as the choice list for actual parameters.
			WfActivityAppTool.formalparameterLs.add(wffp.getID());
		}

		// get appTypes from schema
		WfTool appTypeTool = new WfTool(wftools, wfactim.getOwnerProcess());
		WfAttribute typeatt = (WfAttribute) appTypeTool.get("Type");
		WfActivityAppTool.typeLs = typeatt.getChoices();

		for (int i = 0; i < wftools.size(); i++) {
			WfActivityAppTool wfapptool = new WfActivityAppTool();
			WfTool wftool = (WfTool) wftools.get(i);

			WfComplexChoice appchoice = (WfComplexChoice) wftool.get("Application");
			// Application and type are kept as display strings; saving turns the application
			// string back into an object by matching it against application names.
			wfapptool.appname = appchoice.getChoosen().toString();

			WfAttribute typewfa = (WfAttribute) wftool.get("Type");
			wfapptool.apptype = typewfa.getChoosen().toString();
			//actualparameters
			WfActualParameters actps = (WfActualParameters) wftool.get("ActualParameters");
			for (int j = 0; j < actps.size(); j++) {
				WfActualParameter wfap = (WfActualParameter) actps.get(j);
				// Each actual parameter is reduced to the string form of its value, keeping its
				// position in the list.
				wfapptool.actualparaLs.add(wfap.toValue().toString());
			}
			wfapptool.description = wftool.get("Description").toString();
			//extattributes
			WfExtendedAttributes exatts = (WfExtendedAttributes) wftool.get("ExtendedAttributes");
			for (int j = 0; j < exatts.size(); j++) {
				WfExtendedAttribute exatt = (WfExtendedAttribute) exatts.get(j);
				WfExattproperty exat = new WfExattproperty();
				// Name, value and complex content are copied as strings into one property row per
				// extended attribute.
				exat.extname = exatt.get("Name").toString();
				exat.extvalue = exatt.get("Value").toString();
				exat.extcomplexvalue = exatt.get("ComplexContent").toString();

				wfapptool.exattLs.add(exat);
			}
			tools.add(wfapptool);
		}

	}

	/**
	 * Fill Contents for Tab
	 */
	public void display() {

		CTabItem titemcomp = new CTabItem(tabFolder, 0);
		titemcomp.setText("工具");

		// table group container
		final Composite group = new Composite(tabFolder, SWT.NONE);
		FormLayout formlayout = new FormLayout();
		formlayout.marginHeight = 10;
		formlayout.marginWidth = 10;
		group.setLayout(formlayout);

		// table contents
		tv = new TableViewer(group, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION | SWT.BORDER);
		table = tv.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout layout = new TableLayout();
		table.setLayout(layout);

		// Two equal weights of 50 make the two columns share the table width equally, and both
		// stay resizable.
		layout.addColumnData(new ColumnWeightData(50, true));
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText("应用");

		layout.addColumnData(new ColumnWeightData(50, true));
		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText("类型");

		// content and label providers of the TableViewer
		tv.setContentProvider(new IStructuredContentProvider() {
			public void dispose() {

			}

			// Returns the list's elements in list order, which is what lets table indexes match
			// indexes in tools; any non-List input yields an empty table.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof List) {
					return ((List) inputElement).toArray();
				}
				return new Object[0];
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {

			}
		});
		tv.setLabelProvider(new ITableLabelProvider() {

			public void addListener(ILabelProviderListener listener) {

			}

			public void dispose() {

			}

			public boolean isLabelProperty(Object element, String property) {

				return false;
			}

			public void removeListener(ILabelProviderListener listener) {

			}

			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			// Column 0 shows the application name and column 1 the type; any other index shows an
			// empty string.
			public String getColumnText(Object element, int columnIndex) {
				WfActivityAppTool wfacapt = (WfActivityAppTool) element;
				if (columnIndex == 0)
					return wfacapt.appname;
				else if (columnIndex == 1)
					return wfacapt.apptype;

				return "";
			}
		});
		// set input
		tv.setInput(this.tools);

		// set listener
		tv.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {

				// get the selected index
				int selectedindex = table.getSelectionIndex();
				// A double-click with no selected row gives -1 and is ignored.
				if (selectedindex < 0) {
					return;
				}
				// The dialog gets the row object itself, so changes are made on the list entry and
				// only need a refresh to appear.
				WfActivityAppTool wfacapt = (WfActivityAppTool) tools
						.get(selectedindex);
				// open model dialog
				WfActivityToolDialog wfactaddDialog = new WfActivityToolDialog(group
						.getShell(), wfacapt);
				wfactaddDialog.open();
				// The table is refreshed and updatestate set only when the dialog reports both a
				// change and the OK button.
				if (wfactaddDialog.updatestate && wfactaddDialog.okbuttonout == true) {
					updatestate = true;
					tv.refresh();
				}
			}

		});

		// button container
		// add
		newbutton = new Button(group, SWT.PUSH);
		newbutton.setText("新建");
		newbutton.addSelectionListener(new SelectionAdapter() {
			//the listener for "new" button
			public void widgetSelected(SelectionEvent e) {
				// binding activity attribute
				final WfActivityAppTool wfacapt = new WfActivityAppTool();
				WfActivityToolDialog wfactaddDialog = new WfActivityToolDialog(group
						.getShell(), wfacapt);

				// open mode dialog
				wfactaddDialog.open();
				if (wfactaddDialog.updatestate && wfactaddDialog.okbuttonout == true) {
					updatestate = true;
					// The new row joins the list only when confirmed, so a cancelled dialog leaves
					// the list unchanged.
					tools.add(wfacapt);
					tv.refresh();
				}
			}
		});
		// edit
		editbutton = new Button(group, SWT.PUSH);
		editbutton.setText("编辑");
		editbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// get the selected index
				int selectedindex = table.getSelectionIndex();
				if (selectedindex >= 0) {
					WfActivityAppTool wfacapt = (WfActivityAppTool) tools
							.get(selectedindex);
					// open model dialog
					WfActivityToolDialog wfactaddDialog = new WfActivityToolDialog(
							group.getShell(), wfacapt);
					wfactaddDialog.open();
					if (wfactaddDialog.updatestate == true && wfactaddDialog.okbuttonout == true) {
						updatestate = true;
						tv.refresh();
					}
				} else {
					// With no row selected, an information box asks the user to pick a row before
					// editing.
					MessageDialog.openInformation(group.getShell(), "请选中一行",
							"请选一行，再点编辑按钮！");
				}

			}
		});
		// remove
		removebutton = new Button(group, SWT.PUSH);
		removebutton.setText("删除");
		removebutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// get the selected index
				int selectedindex = table.getSelectionIndex();
				if (selectedindex >= 0) {
					// Removal asks for confirmation and then deletes by the same index from tools,
					// relying on rows and list staying in the same order.
					boolean answer = MessageDialog.openConfirm(group.getShell(), "删除确认",
							"确实要该行数据么?");
					if (answer) {
						updatestate = true;
						tools.remove(selectedindex);
						tv.refresh();
					}
				} else {
					MessageDialog.openInformation(group.getShell(), "请选中一行",
							"请选一行，再点删除按钮！");
				}
			}
		});

		// layout table group container
		FormData tablegpos = new FormData();
		tablegpos.top = new FormAttachment(0, 5);
		tablegpos.right = new FormAttachment(100, -5);
		tablegpos.left = new FormAttachment(0, 5);
		tablegpos.bottom = new FormAttachment(100, -5);
		group.setLayoutData(tablegpos);

		// layout table
		FormData tablepos = new FormData();
		tablepos.left = new FormAttachment(0, 5);
		tablepos.top = new FormAttachment(0, 5);
		tablepos.bottom = new FormAttachment(100, -5);
		// The table's right edge stops 20 pixels left of the new button, which leaves a column on
		// the right for the buttons.
		tablepos.right = new FormAttachment(newbutton, -20);
		table.setLayoutData(tablepos);
		// layout buttons
		FormData attachdata = new FormData();
		// The buttons are placed around the edit button: new sits 10 pixels above it and 10 pixels
		// from the right edge.
		attachdata.bottom = new FormAttachment(editbutton, -10);
		attachdata.right = new FormAttachment(100, -10);
		newbutton.setLayoutData(attachdata);
		attachdata = new FormData();
		// Edit is vertically centred on the table and right-aligned with new, and remove sits 10
		// pixels below edit with the same right edge.
		attachdata.top = new FormAttachment(table, 0, SWT.CENTER);
		attachdata.right = new FormAttachment(newbutton, 0, SWT.RIGHT);
		editbutton.setLayoutData(attachdata);
		attachdata = new FormData();
		attachdata.top = new FormAttachment(editbutton, 10);
		attachdata.right = new FormAttachment(editbutton, 0, SWT.RIGHT);
		removebutton.setLayoutData(attachdata);

		// The tab shows the group only once this control is set on the tab item.
		titemcomp.setControl(group);
	}

	/**
	 * save wf activity tool
	 */
	public void saveWfActivityTool(){

		WfTools wftools = wfactivity.getTools();
		// The activity's tools are rebuilt from scratch, so any tool missing from the rows is
		// dropped from the model.
		wftools.clear();

		for (int i = 0; i < this.tools.size(); i++) {
			WfActivityAppTool wfaapt = (WfActivityAppTool) this.tools.get(i);
			WfTool wftool = new WfTool(wftools, wfactivity.getOwnerProcess());
			// Linear search by name in appLs, where the first match wins; if no name matches,
			// Application is left unset on the new tool.
			for (int j = 0; j < WfActivityAppTool.appLs.size(); j++) {
				WfApplication wfa = (WfApplication) WfActivityAppTool.appLs.get(j);
				if (wfaapt.appname.equals(wfa.get("Name").toString())) {
					wftool.set("Application", wfa);
					break;
				}
			}
			// The type is written back as the string held in the row.
			wftool.set("Type", wfaapt.apptype);
			//actualparameters
			WfActualParameters actps = (WfActualParameters) wftool.get("ActualParameters");
			// Any actual parameters already on the new tool are cleared before the row's values
			// are added.
			actps.clear();
			for (int j = 0; j < wfaapt.actualparaLs.size(); j++) {
				WfActualParameter wfap = new WfActualParameter(wfactivity.getOwnerProcess());
				wfap.setValue(wfaapt.actualparaLs.get(j).toString());
				// Each parameter goes into its own one-element set, so the calls follow list
				// order; a single HashSet holding all of them would give no defined order.
				Set actpset = new HashSet();
				actpset.add(wfap);
				actps.refreshCollection(actpset, true);
			}
			wftool.set("Description", wfaapt.description);
			//extattributes
			WfExtendedAttributes exatts = (WfExtendedAttributes) wftool
					.get("ExtendedAttributes");
			// Any extended attributes already on the new tool are cleared, so only the row's
			// entries are written back.
			exatts.clear();
			for (int j = 0; j < wfaapt.exattLs.size(); j++) {
				WfExattproperty exat = (WfExattproperty) wfaapt.exattLs.get(j);
				WfExtendedAttribute exatt = new WfExtendedAttribute(exatts);
				exatt.set("Name", exat.extname);
				exatt.set("Value", exat.extvalue);
				exatt.set("ComplexContent", exat.extcomplexvalue);

				Set exatset = new HashSet();
				exatset.add(exatt);
				exatts.refreshCollection(exatset, true);
			}
			// Each tool is passed on its own as well, so the rebuilt tools are handed over in row
			// order.
			Set set = new HashSet();
			set.add(wftool);
			wftools.refreshCollection(set, true);
		}
	}

}
