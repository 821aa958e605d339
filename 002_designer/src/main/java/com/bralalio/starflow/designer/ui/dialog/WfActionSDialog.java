/*
 * Edits the package's actions in a table with ID, name, code and description columns.
 * readActionXml fills items from the package and remembers each source element. saveActionToXml
 * rebuilds the Actions document from items and hands it back to the package. New and edited rows
 * each go through WfActionDialog.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActionProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 包的操作列表：扩展属性 Actions（&lt;Actions&gt;&lt;Action Id&gt;&lt;Name/&gt;&lt;Code/&gt;&lt;Desc/&gt;…），
 * 每项由 WfActionDialog 编辑。
 */
public class WfActionSDialog extends WfListSDialog {

	/** 每项读到的 Action 元素，保存时保留其中对话框不编辑的子元素 */
	Map elements = new HashMap();

	public WfActionSDialog(Shell parent) {
		super(parent, "操作定义", "操作列表", new String[] { "ID", "名称", "代码", "描述" });
	}

	public void readActionXml(WfPackage wp) {
		items = readActions(wp, elements);
	}

	public void saveActionToXml(WfPackage wp) {
		saveActions(wp, items, elements);
	}

	static List readActions(WfPackage wp, Map elements) {
		List actions = new ArrayList();
		List ls = readMembers(wp, "Actions", "Action");
		for (int i = 0; i < ls.size(); i++) {
			Element e = (Element) ls.get(i);
			WfActionProperty p = new WfActionProperty();
			p.id = e.getAttribute("Id");
			p.name = childValue(e, "Name");
			p.code = childValue(e, "Code");
			p.description = childValue(e, "Desc");
			// Keyed by the property object itself. Rows created after reading were never put into
			// this map.
			elements.put(p, e);
			actions.add(p);
		}
		return actions;
	}

	static void saveActions(WfPackage wp, List actions, Map elements) {
		Document doc = UtilXml.makeEmptyXmlDocument("Actions");
		for (int i = 0; i < actions.size(); i++) {
			WfActionProperty p = (WfActionProperty) actions.get(i);
			// member gets the element read for this row, or null for a row added since reading.
			// Id, Name, Code and Desc are then set from the row.
			Element e = member(doc, "Action", elements.get(p));
			e.setAttribute("Id", p.id);
			setChild(e, "Name", p.name);
			setChild(e, "Code", p.code);
			setChild(e, "Desc", p.description);
		}
		// The whole Actions document is saved in one call, after every row has been built.
		saveMembers(wp, doc);
	}

	String getColumnText(Object item, int column) {
		WfActionProperty p = (WfActionProperty) item;
		// Any column past 2 shows the description.
		return column == 0 ? p.id : column == 1 ? p.name : column == 2 ? p.code : p.description;
	}

	Object newItem(Shell shell) {
		WfActionProperty p = new WfActionProperty();
		WfActionDialog dialog = new WfActionDialog(shell, p);
		dialog.open();
		// Returns null instead of the new property when WfActionDialog reports no update.
		return dialog.updatestate ? p : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfActionDialog dialog = new WfActionDialog(shell, (WfActionProperty) item);
		dialog.open();
		return dialog.updatestate;
	}
}
