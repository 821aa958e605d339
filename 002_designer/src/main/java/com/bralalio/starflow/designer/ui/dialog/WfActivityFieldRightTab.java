/*
 * Shows and edits which right, and which reference sequence, the activity's performer has on each
 * field. The constructor reads the package-level "Fields" list and the activity's
 * "ActivityFieldsRight" XML and merges them into fieldLs, with one WfFieldProperty per package
 * field. display() adds a tab whose table viewer edits the right (combo) and sequence (text)
 * columns of those same objects. saveWfActivityFieldsRight() writes fieldLs back as a FieldsRight
 * XML document stored in the activity's ActivityFieldsRight attribute. It works from fieldLs
 * whether or not display() was called.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipant;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfFieldProperty;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilXml;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WfActivityFieldRightTab {
	public static final String Module = WfActivityFieldRightTab.class.getName();

	/**
	 * Set by any edit of the right or sequence cell, even when the chosen value equals the old
	 * one.
	 */
	public boolean updatestate = false;

	CTabFolder tabFolder;

	WfActivityModel wfacmodel;

	/**
	 * Shared state: the viewer's input and the source for saving. It holds one entry per Field
	 * element of the package, in document order.
	 */
	List fieldLs = new ArrayList();

	TableViewer tv;

	Table table;

	/**
	 * Row-number counter for column 0. The label provider numbers rows by counting its own calls,
	 * so the counter must be reset to 0 before each full refresh, or the numbers keep climbing.
	 */
	int iii = 0;

	public WfActivityFieldRightTab(CTabFolder tabFolder, WfActivityModel model) {
		this.tabFolder = tabFolder;
		this.wfacmodel = model;
		parseWfactivityFieldright(model);
	}

	public void display() {
		CTabItem wftabFolderItem = new CTabItem(tabFolder,
				SWT.NULL);
		wftabFolderItem.setText("节点域权限 ");
		Composite compositea = new Composite(tabFolder,
				SWT.NONE);
		FillLayout layout = new FillLayout();
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		compositea.setLayout(layout);

		tv = new TableViewer(compositea, SWT.H_SCROLL 
				| SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		table = tv.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout tablelayout = new TableLayout();
		table.setLayout(tablelayout);
		// Each addColumnData call precedes the column it sizes, because TableLayout pairs data
		// with columns by index. The weights 8+23+23+16+14+16 add up to 100.
		tablelayout.addColumnData(new ColumnWeightData(8, true));
		TableColumn column0 = new TableColumn(table, SWT.NONE);
		column0.setText("");
		tablelayout.addColumnData(new ColumnWeightData(23, true));
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText("ID");
		tablelayout.addColumnData(new ColumnWeightData(23, true));
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText("名称");
		tablelayout.addColumnData(new ColumnWeightData(16, true));
		TableColumn column11 = new TableColumn(table, SWT.NONE);
		column11.setText("类型");
		tablelayout.addColumnData(new ColumnWeightData(14, true));
		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText("办理者权限");

		tablelayout.addColumnData(new ColumnWeightData(16, true));
		TableColumn column21 = new TableColumn(table, SWT.NONE);
		column21.setText("引用序号");

		String[] colprops = { "INDEX", "ID", "NAME", "TYPE", "RIGHT",
				"SEQUENCE" };
		tv.setColumnProperties(colprops);
		CellEditor[] editors = new CellEditor[colprops.length];
		// objs aliases the editors array, so the loop fills editors. Index 4 (RIGHT) gets a
		// read-only combo over rightarrych, and index 5 (SEQUENCE) gets a text editor; the null
		// entries leave the other columns uneditable.
		Object[] objs = editors;
		for (int i = 0; i < objs.length; i++) {
			if (i == 4) {
				objs[i] = new ComboBoxCellEditor(table,
						WfFieldProperty.rightarrych, SWT.READ_ONLY | SWT.DROP_DOWN);
			} else if (i == 5) {
				objs[i] = new TextCellEditor(table, SWT.NONE);
			} else {
				objs[i] = null;
			}
		}
		tv.setCellEditors(editors);
		tv.setCellModifier(new ICellModifier() {
			public boolean canModify(Object element, String property) {
				if (property.equals("RIGHT")) {
					return true;
				}else if (property.equals("SEQUENCE")) {
					return true;
				} else {
					return false;
				}
			}

			public Object getValue(Object element, String property) {
				WfFieldProperty tx = (WfFieldProperty) element;
				if ("RIGHT".equals(property)) {
					// A ComboBoxCellEditor works with an Integer selection index, so RIGHT passes
					// the stored index rather than the displayed text.
					return Integer.valueOf(tx.selectrightind);
				}else if ("SEQUENCE".equals(property)) {
					return tx.sequence;
				}else
					return "";
			}

			public void modify(Object element, String property, Object value) {
				// JFace hands modify the TableItem, not the model object, so the WfFieldProperty
				// is taken from its data.
				TableItem item = (TableItem) element;
				WfFieldProperty wf = (WfFieldProperty) ((TableItem) element)
						.getData();
				// Converts the editor's value to a string. For example, the combo returns Integer
				// 2, which becomes "2", which parseInt turns back into 2; for SEQUENCE the text is
				// stored as typed.
				String vv = value + "";
				if ("RIGHT".equals(property)) {
					updatestate = true;
					wf.selectrightind = Integer.parseInt(vv);
				}
				if ("SEQUENCE".equals(property)) {
					updatestate = true;
					wf.sequence = vv;
				}
				// 重置行号计数器，刷新时重新编号
				iii = 0;
				tv.refresh();
			}
		});

		tv.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				// Only a List input produces rows; any other input shows an empty table.
				if (inputElement instanceof List) {
					List arl = (List) inputElement;
					return arl.toArray();
				} else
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

			public String getColumnText(Object element, int columnIndex) {
				WfFieldProperty wf = (WfFieldProperty) element;
				if (columnIndex == 0) {
					iii++;
					return iii + "";
				}
				if (columnIndex == 1) {
					return wf.id;
				}
				if (columnIndex == 2) {
					return wf.name;
				}
				if (columnIndex == 3) {
					return wf.type;
				} else if (columnIndex == 4) {
					// The display text comes from rightarrych, while the stored code comes from
					// rightarrycode at the same index, so the two arrays are treated as parallel.
					return WfFieldProperty.rightarrych[wf.selectrightind];
				} else if (columnIndex == 5) {
					return wf.sequence;
				} else
					return "";
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				// No property triggers a relabel on its own; modify instead calls tv.refresh(),
				// which rebuilds every label.
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
		});
		tv.setInput(fieldLs);
		wftabFolderItem.setControl(compositea);
	}

	private void parseWfactivityFieldright(WfActivityModel workflowModel) {
		WfActivity wfactivity = wfacmodel.getWfactivity();
		try {
			List participantRightLs = new ArrayList();
			WfExtendedAttributes wfasts = (WfExtendedAttributes) wfactivity
					.get("ExtendedAttributes");
			WfExtendedAttribute wfa = wfasts
					.getExtendedAttribute("ActivityFieldsRight");
			// If the activity has no ActivityFieldsRight attribute or its content is empty, no
			// stored rights match, and every field keeps WfFieldProperty's default index and
			// sequence.
			if (wfa != null) {
				String complexfield = wfa.get("ComplexContent").toString();
				if (!complexfield.equals("")) {
					Document doc = UtilXml
							.readXmlDocument(complexfield);
					Element root = doc.getDocumentElement();
					// Only the first Participant element is read, which matches the single
					// Participant that saveWfActivityFieldsRight writes.
					Element pelement = UtilXml.firstChildElement(root,
							"Participant");
					participantRightLs = UtilXml.childElementList(pelement,
							"Field");
				}
			}
			int rightsize = participantRightLs.size();
			// The package's Fields list decides which rows exist. A right stored for an Id that is
			// not in that list gets no row and so is not written back on save.
			WfExtendedAttributes wfet = (WfExtendedAttributes) wfactivity.getOwnerProcess().getPackage().get("ExtendedAttributes");
			WfExtendedAttribute wfa2=wfet.getExtendedAttribute("Fields");
			if (wfa2 != null) {
				String complexfield = wfa2.get("ComplexContent").toString();
				Document doc = UtilXml
						.readXmlDocument(complexfield);
				Element root = doc.getDocumentElement();
				List childs = UtilXml
						.childElementList(root, "Field");
				int chisize = childs.size();
				for (int i = 0; i < chisize; i++) {
					String id = ((Element) childs.get(i)).getAttribute("Id");
					String name = UtilXml.childElementValue((Element)childs
							.get(i), "Name");
					String code = UtilXml.childElementValue((Element)childs
							.get(i), "Code");
					String type = UtilXml.childElementValue((Element)childs
							.get(i), "InputElementToken");
					WfFieldProperty wfp = new WfFieldProperty();
					// A missing Id attribute or child element leaves the WfFieldProperty default
					// in place.
					wfp.id = (id != null ? id : wfp.id);
					wfp.name = (name != null ? name : wfp.name);
					wfp.code = (code != null ? code : wfp.code);
					wfp.type = (type != null ? type : wfp.type);

					int selecrightind = 0;
					boolean breakflag = false;
					// Looks for the first stored entry whose Id equals this field's Id, then maps
					// its Right code to an index in rightarrycode. For example, a Right equal to
					// rightarrycode[2] sets index 2 and copies a non-blank Sequence. An unknown
					// Right code sets index 0 and keeps searching later entries with the same Id.
					for (int k = 0; k < rightsize; k++) {
						String fieldid = ((Element) participantRightLs.get(k))
								.getAttribute("Id");
						if (fieldid.equals(id)) {
							String fieldright = ((Element) participantRightLs
									.get(k)).getAttribute("Right");
							for (int j = 0; j < WfFieldProperty.rightarrycode.length; j++) {
								if (fieldright
										.equals(WfFieldProperty.rightarrycode[j])) {
									selecrightind = j;
									breakflag = true;
									String sequence =  ((Element) participantRightLs
											.get(k)).getAttribute("Sequence");
									if(sequence != null && !sequence.trim().equals(""))
										wfp.sequence = sequence;
									break;
								}
							}
							wfp.selectrightind = selecrightind;
						}
						if (breakflag)
							break;
					}
					fieldLs.add(wfp);
				}
			}
		} catch (Exception e) {
			// A failure part-way keeps the rows already added to fieldLs.
			Debug.error(e, Module);
		}
	}

	// 将fieldLs数据保存入活动的扩展属性
	public void saveWfActivityFieldsRight() {
		WfActivity wfactivity = wfacmodel.getWfactivity();
		String complexContent = "";
		try {
			// Any failure in this block, including a Performer that is not a WfParticipant, is logged
			// and leaves the stored rights as they are.
			WfParticipant part = (WfParticipant) wfactivity.get("Performer")
					.toValue();
			// The Participant Id in the saved XML is the activity's current performer.
			String partid = part.getID();
			Document doc = UtilXml
					.makeEmptyXmlDocument("FieldsRight");
			Element root = doc.getDocumentElement();
			Element element = UtilXml.addChildElement(root,
					"Participant", doc);
			element.setAttribute("Id", partid);
			element.setAttribute("OperType", "PERFORMER");
			for (int i = 0; i < fieldLs.size(); i++) {
				WfFieldProperty wft = (WfFieldProperty) fieldLs.get(i);
				String rightcode = WfFieldProperty.rightarrycode[wft.selectrightind];
				// A row whose right code is empty gets no Field element. On the next load that
				// field finds no match and falls back to the default index.
				if (!rightcode.equals("")) {
					Element xfield = UtilXml.addChildElement(element,
							"Field", doc);
					xfield.setAttribute("Id", wft.id);
					xfield.setAttribute("Right", rightcode);
					if(wft.sequence != null && !wft.sequence.trim().equals("")){
						xfield.setAttribute("Sequence", wft.sequence);
					}
				}
			}
			String complexfield = UtilXml.writeXmlDocument(doc);
			// Drops the length of this exact XML declaration line from the front and one character
			// from the end, so the stored content begins at the FieldsRight root element. This
			// relies on writeXmlDocument emitting that declaration exactly as written.
			complexContent = complexfield.substring(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(), complexfield.length()
							- 1);
		} catch (Exception e) {
			Debug.error(e, Module);
			return;
		}
		
		WfExtendedAttributes wfasts = (WfExtendedAttributes) wfactivity
				.get("ExtendedAttributes");
		WfExtendedAttribute wfa = wfasts
				.getExtendedAttribute("ActivityFieldsRight");
		// If no ActivityFieldsRight attribute exists yet, a new one is built with that name and
		// content and passed to refreshCollection in a one-element set.
		if (wfa == null) {
			WfExtendedAttribute wfa2 = new WfExtendedAttribute(wfasts);
			wfa2.set("Name", "ActivityFieldsRight");
			wfa2.set("ComplexContent",complexContent);
			Set s = new HashSet();
			s.add(wfa2);
			wfasts.refreshCollection(s, true);
		} else {
			// An existing attribute only has its ComplexContent replaced; its other properties
			// stay as they are.
			wfa.set("ComplexContent", complexContent);
		}
		
	}
}
