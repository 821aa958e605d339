/*
 * Edits the package's field definitions in a table with ID, name, code and type columns.
 * readActionXml loads each Field element into a WfFieldProperty and remembers the element.
 * saveActionToXml rebuilds the Fields document, passing each remembered element to member and then
 * rewriting every known child. New and edited rows go through WfFieldDialog.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfFieldProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 包的域列表：扩展属性 Fields（&lt;Fields&gt;&lt;Field Id&gt;&lt;Name/&gt;&lt;Code/&gt;&lt;InputElementToken/&gt;…），
 * 每项由 WfFieldDialog 编辑。
 */
public class WfFieldSDialog extends WfListSDialog {

	/** 每项读到的 Field 元素，保存时保留其中对话框不编辑的子元素（如 DataType） */
	Map elements = new HashMap();

	public WfFieldSDialog(Shell parent) {
		super(parent, "域定义", "域列表", new String[] { "ID", "名称", "代码", "类型" });
	}

	/**
	 * Named like the actions dialog's methods, but reads and writes Fields.
	 */
	public void readActionXml(WfPackage wp) {
		items = readFields(wp, elements);
	}

	public void saveActionToXml(WfPackage wp) {
		saveFields(wp, items, elements);
	}

	static List readFields(WfPackage wp, Map elements) {
		List fields = new ArrayList();
		List ls = readMembers(wp, "Fields", "Field");
		for (int i = 0; i < ls.size(); i++) {
			Element e = (Element) ls.get(i);
			WfFieldProperty p = new WfFieldProperty();
			p.id = e.getAttribute("Id");
			p.name = childValue(e, "Name");
			p.code = childValue(e, "Code");
			// The type column comes from the InputElementToken child.
			p.type = childValue(e, "InputElementToken");
			p.referenceurl = childValue(e, "ReferenceUrl");
			p.customizedtype = childValue(e, "CustomizedType");
			// HasIdiom, HasSeparator and IsRequired are read with childElementValue, which gets
			// the property's current value as a third argument. The other children are read with
			// childValue.
			p.hasidiom = UtilXml.childElementValue(e, "HasIdiom", p.hasidiom);
			p.hasseparator = UtilXml.childElementValue(e, "HasSeparator", p.hasseparator);
			p.separators = childValue(e, "Separators");
			p.isrequired = UtilXml.childElementValue(e, "IsRequired", p.isrequired);
			p.descript = childValue(e, "Desc");
			// Keyed by the row object, so only rows read here have an element to pass on at save
			// time.
			elements.put(p, e);
			fields.add(p);
		}
		return fields;
	}

	static void saveFields(WfPackage wp, List fields, Map elements) {
		Document doc = UtilXml.makeEmptyXmlDocument("Fields");
		for (int i = 0; i < fields.size(); i++) {
			WfFieldProperty p = (WfFieldProperty) fields.get(i);
			// member gets the element read for this row, or null for a row added since reading.
			// Then the Id and all ten children are set in a fixed order.
			Element e = member(doc, "Field", elements.get(p));
			e.setAttribute("Id", p.id);
			setChild(e, "Name", p.name);
			setChild(e, "Code", p.code);
			setChild(e, "InputElementToken", p.type);
			setChild(e, "ReferenceUrl", p.referenceurl);
			setChild(e, "CustomizedType", p.customizedtype);
			setChild(e, "HasIdiom", p.hasidiom);
			setChild(e, "HasSeparator", p.hasseparator);
			setChild(e, "Separators", p.separators);
			setChild(e, "IsRequired", p.isrequired);
			setChild(e, "Desc", p.descript);
		}
		// The whole document goes back to the package only after every row is built.
		saveMembers(wp, doc);
	}

	String getColumnText(Object item, int column) {
		WfFieldProperty p = (WfFieldProperty) item;
		// Columns 3 and beyond show the type, that is the InputElementToken value.
		return column == 0 ? p.id : column == 1 ? p.name : column == 2 ? p.code : p.type;
	}

	Object newItem(Shell shell) {
		WfFieldProperty p = new WfFieldProperty();
		WfFieldDialog dialog = new WfFieldDialog(shell, p);
		dialog.open();
		// Returns null unless WfFieldDialog reports an update.
		return dialog.updatestate ? p : null;
	}

	boolean editItem(Shell shell, Object item) {
		WfFieldDialog dialog = new WfFieldDialog(shell, (WfFieldProperty) item);
		dialog.open();
		return dialog.updatestate;
	}
}
