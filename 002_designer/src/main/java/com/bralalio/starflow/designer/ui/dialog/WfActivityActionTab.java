/*
 * Adds a tab to the given CTabFolder with a check-box table that lists the actions defined for the
 * activity's package, ticks the ones the activity already uses, and writes the ticked set back to
 * the activity. The constructor parses the package's "Actions" extended attribute (XML with Action
 * elements) into actionLs, and the activity's "ActivityActionIds" attribute into alreadyChecks.
 * display() must run before saveActivityAction(), because the table holding the check states is
 * created there. updatestate becomes true when a check box is toggled.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActionProperty;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilXml;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WfActivityActionTab {

	public static final String Module = WfActivityActionTab.class.getName();

	/**
	 * Holds actions in document order. Row i of the table shows actionLs.get(i), and display() and
	 * saveActivityAction() rely on this when they index both together.
	 */
	List actionLs = new ArrayList();

	CTabFolder tabFolder;

	WfActivityModel wfacmodel;

	TableViewer tv;

	Table table;

	/**
	 * Only a user toggling a check box sets this. The ticks that display() applies through
	 * setChecked do not fire selection events.
	 */
	public boolean updatestate = false;

	/**
	 * Holds the IDs the activity had selected when parsed, and stays empty if the activity has no
	 * ActivityActionIds attribute.
	 */
	String[] alreadyChecks = new String[0];

	public WfActivityActionTab(CTabFolder tabFolder, WfActivityModel wfacmodel) {

		this.tabFolder = tabFolder;
		this.wfacmodel = wfacmodel;

		// 解析节点操作定义

		parseWfactivityAction(wfacmodel);
	}

	public void display() {

		CTabItem item01 = new CTabItem(tabFolder, SWT.NONE);
		item01.setText("节点操作 ");

		Composite contentTable = new Composite(tabFolder, SWT.NONE);
		FillLayout layoutContentTable = new FillLayout();
		layoutContentTable.marginWidth = 10;
		layoutContentTable.marginHeight = 10;
		contentTable.setLayout(layoutContentTable);

		tv = new TableViewer(contentTable, SWT.CHECK | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		table = tv.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableLayout tlTable = new TableLayout();
		table.setLayout(tlTable);

		// Weights of 20, 40 and 40 split the table width between the ID, name and code columns.
		tlTable.addColumnData(new ColumnWeightData(20, true));
		TableColumn tcType = new TableColumn(table, SWT.NONE);
		tcType.setText("ID");

		tlTable.addColumnData(new ColumnWeightData(40, true));
		TableColumn tcName = new TableColumn(table, SWT.NONE);
		tcName.setText("名称");

		tlTable.addColumnData(new ColumnWeightData(40, true));
		TableColumn tcDescription = new TableColumn(table, SWT.NONE);
		tcDescription.setText("代码");

		tv.setContentProvider(new IStructuredContentProvider() {

			public void dispose() {

			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {

			}

			// Only a List input yields rows; any other input shows an empty table.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof List) {
					return ((List) inputElement).toArray();
				} else {
					return (new Object[0]);
				}
			}

		});

		tv.setLabelProvider(new ITableLabelProvider() {

			public void removeListener(ILabelProviderListener listener) {

			}

			public boolean isLabelProperty(Object element, String property) {

				return false;
			}

			public void dispose() {

			}

			public void addListener(ILabelProviderListener listener) {

			}

			public Image getColumnImage(Object element, int columnIndex) {

				return null;
			}

			// Column 0 shows the id, column 1 the name and column 2 the code. The description is
			// not displayed.
			public String getColumnText(Object o, int columnIndex) {

				WfActionProperty wfap = (WfActionProperty) o;

				if (columnIndex == 0) {
					return wfap.id;
				} else if (columnIndex == 1) {
					return wfap.name;
				} else if (columnIndex == 2) {
					return wfap.code;
				} else {
					return "";
				}
			}

		});

		tv.setInput(actionLs);

		table.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {

				// Selecting a row also fires SWT.Selection, so only a check-box toggle, marked by
				// detail CHECK, counts as a change.
				if (event.detail == SWT.CHECK) {
					updatestate = true;
				}
			}
		});

		// Ticks each row whose id matches an entry in alreadyChecks. Stored IDs that have no
		// matching action are ignored.
		for (int i = 0; i < actionLs.size(); i++) {
			for (int j = 0; j < alreadyChecks.length; j++) {
				if (((WfActionProperty) actionLs.get(i)).id
						.equals(alreadyChecks[j])) {
					table.getItem(i).setChecked(true);
					break;
				}
			}
		}

		item01.setControl(contentTable);
	}

	private void parseWfactivityAction(WfActivityModel wfacmodel) {
		WfActivity wfa = wfacmodel.getWfactivity ();


		// Action definitions come from the package that owns the activity's process, not from the
		// activity itself.
		WfExtendedAttributes wea = (WfExtendedAttributes) wfa.getOwnerProcess()
				.getPackage().get("ExtendedAttributes");
		WfExtendedAttribute weaa = wea.getExtendedAttribute("Actions");
		
		if (weaa != null) {
			// ComplexContent holds the XML text. Each Action element supplies an Id attribute plus
			// Name, Code and Desc child values.
			String xmlcomplexcontent = weaa.get("ComplexContent").toString();

			try {
				Document doc = UtilXml.readXmlDocument(xmlcomplexcontent);

				List actions = UtilXml.childElementList(doc
						.getDocumentElement(), "Action");

				int size = actions.size();
				for (int i = 0; i < size; i++) {
					String id = ((Element) actions.get(i)).getAttribute("Id"), name = UtilXml
							.childElementValue((Element) actions.get(i),
									"Name"), code = UtilXml.childElementValue(
							(Element) actions.get(i), "Code"), desc = UtilXml
							.childElementValue((Element) actions.get(i),
									"Desc");

					WfActionProperty wfap = new WfActionProperty();
					// Missing values become empty strings, so labels and ID comparisons receive
					// strings rather than null.
					wfap.id = (id != null ? id : "");
					wfap.name = (name != null ? name : "");
					wfap.code = (code != null ? code : "");
					wfap.description = (desc != null ? desc : "");

					actionLs.add(wfap);
				}

			} catch (Exception e) {
				// A parse error is only logged. The tab then shows whatever actions were added
				// before the failure, possibly none.
				Debug.error(e, Module);
			}
		}

		// 解析节点已定义操作

		WfExtendedAttributes wfeas = (WfExtendedAttributes) wfa.get("ExtendedAttributes");
		WfExtendedAttribute	wfea = wfeas.getExtendedAttribute("ActivityActionIds");
		if (wfea != null)
		{
			String ids=wfea.get("Value").toString();
			
			// String.split drops trailing empty strings, so a stored "A;C;" becomes ["A", "C"].
			alreadyChecks=ids.split(";");	
		}
	}

	/**
	 * Joins the checked IDs in table order, ending each with a semicolon: with rows A, B and C,
	 * and A and C ticked, values is "A;C;". It then creates, updates or removes the activity's
	 * ActivityActionIds attribute, depending on whether the attribute exists and whether anything
	 * is ticked.
	 */
	public void saveActivityAction() {

		WfExtendedAttributes wfeas = (WfExtendedAttributes) wfacmodel
				.getWfactivity().get("ExtendedAttributes");
		WfExtendedAttribute wfea = wfeas
				.getExtendedAttribute("ActivityActionIds");
		
		String values = "";
		
		for (int i = 0; i < actionLs.size(); i++) {
			if(table.getItem(i).getChecked())
				values = values + ((WfActionProperty) actionLs.get(i)).id + ";";
		}
		
		// If no attribute exists and nothing is ticked, nothing is written.
		if (wfea == null) {
			
			if(values.length() > 0)
			{
				WfExtendedAttribute exatt = new WfExtendedAttribute(wfeas);
				exatt.set("Name", "ActivityActionIds");
				exatt.set("Value", values);
				
				Set elements = new HashSet();
				elements.add(exatt);
				// The newly built attribute is passed to refreshCollection with true; the branch
				// that drops the existing attribute passes false.
				wfeas.refreshCollection(elements, true);
			}
		}else{
			if(values.length() > 0)
			{
				wfea.set("Value", values);
			}
			else
			{
				//如果为空，则删除wfea

				Set elements = new HashSet();
				elements.add(wfea);
				wfeas.refreshCollection(elements, false);
			}
		}
	}
}
