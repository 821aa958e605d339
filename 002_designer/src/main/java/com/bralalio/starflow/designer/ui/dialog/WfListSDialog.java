/*
 * A modal SWT list dialog. open() builds a shell with a white title strip, optional subclass
 * fields, a single-selection table over items and New/Edit/Delete buttons, then runs its own event
 * loop until the shell is disposed. Subclasses supply the cell text and the per-item dialogs
 * through getColumnText, newItem and editItem, and they may veto a deletion, add fields above the
 * table and check input when OK is pressed. Every add, edit or delete that succeeds sets
 * updateState, and open() resets it to false when the shell closes without OK. The static helpers
 * build label-and-control rows for the fields area and read and write member elements kept as XML
 * in a package extended attribute's ComplexContent.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.UtilUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 列表对话框：表格列出各项，新建、编辑、删除由子类打开各项的属性对话框完成；子类可在表格上方加自己的字段。
 * updateState 表示有增删改，只在按确定关闭（wellclose）时保留。
 */
public abstract class WfListSDialog extends Dialog {

	private static final String module = WfListSDialog.class.getName();

	/**
	 * This flag is set by any successful add, edit or delete, and by a subclass okPressed. Callers
	 * read it after open() returns, when it can only be true if the dialog closed through OK.
	 */
	public boolean updateState = false;

	/**
	 * Becomes true only after OK was pressed and okPressed accepted. It stays false when the user
	 * cancels or closes the window.
	 */
	public boolean wellclose = false;

	String title;

	String listtitle;

	String[] columns;

	/**
	 * Initial shell size in pixels. A subclass can change it in its constructor before open(), as
	 * the transition dialog sets height to 600.
	 */
	int width = 500;

	int height = 450;

	/** 表格的行，子类在 open() 之前设置 */
	List items = new ArrayList();

	/**
	 * Both are created anew in each open(). edit() and the Delete button use the table's selection
	 * index as a position in items, which holds because ArrayContentProvider shows the list in its
	 * own order and no sorter or filter is set.
	 */
	TableViewer tv;

	Table table;

	public WfListSDialog(Shell parent, String title, String listtitle, String[] columns) {
		super(parent);
		this.title = title;
		this.listtitle = listtitle;
		this.columns = columns;
	}

	/**
	 * Returns the cell text for one row object and a zero-based column index. RowLabelProvider
	 * calls it for every cell on each refresh.
	 */
	abstract String getColumnText(Object item, int column);

	/** 打开新建项的对话框，返回新项；没有输入时返回 null */
	abstract Object newItem(Shell shell);

	/** 打开项的对话框，返回是否修改 */
	abstract boolean editItem(Shell shell, Object item);

	/**
	 * Called before the delete confirmation. Returning false skips both the confirmation and the
	 * removal, so a subclass that refuses must tell the user itself.
	 */
	boolean canRemove(Shell shell, Object item) {
		return true;
	}

	/** 表格上方的字段，没有时返回 null */
	Control createFields(Shell shell) {
		return null;
	}

	/** 按确定时调用，返回 false 则不关闭 */
	boolean okPressed(Shell shell) {
		return true;
	}

	/**
	 * Blocks until the shell is disposed by running the display's event loop here, so the code
	 * after shell.open() runs only once the dialog has closed.
	 */
	public void open() {
		final Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.RESIZE);
		Display display = getParent().getDisplay();
		// This method owns the icon image and disposes it after the event loop ends.
		Image icon = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(icon);
		shell.setText(title);
		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		shell.setLayout(layout);
		shell.setSize(width, height);
		shell.setLocation(UtilUI.getDialogLocation(width, height));

		Label tip = new Label(shell, SWT.NONE);
		tip.setBackground(ColorConstants.white);
		// The leading newline and indent push the title down and inward inside the 40-pixel white
		// strip laid out below.
		tip.setText("\n     " + title + ".");
		Label sep1 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		Label sep2 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);

		Button ok = new Button(shell, SWT.PUSH);
		ok.setText("         确定         ");
		ok.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// okPressed runs first so a subclass can write its fields back or refuse to close.
				// wellclose is set before close() so that the check after the loop keeps
				// updateState.
				if (okPressed(shell)) {
					wellclose = true;
					shell.close();
				}
			}
		});
		Button cancel = new Button(shell, SWT.PUSH);
		cancel.setText("         取消         ");
		cancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				shell.close();
			}
		});

		// The fields are created before the list group because the group's top is attached to
		// them. A null result makes the group attach to the upper separator instead.
		Control fields = createFields(shell);

		Group group = new Group(shell, SWT.NONE);
		group.setText(listtitle);
		FormLayout glayout = new FormLayout();
		glayout.marginHeight = 5;
		glayout.marginWidth = 5;
		group.setLayout(glayout);

		tv = new TableViewer(group, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		table = tv.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout tlayout = new TableLayout();
		table.setLayout(tlayout);
		// Each column gets the same weight of 50, so the columns share the table width equally;
		// for example, three columns each get a third. The TableLayout needs one ColumnWeightData
		// for each TableColumn.
		for (int i = 0; i < columns.length; i++) {
			tlayout.addColumnData(new ColumnWeightData(50, true));
			new TableColumn(table, SWT.NONE).setText(columns[i]);
		}
		tv.setContentProvider(new ArrayContentProvider());
		tv.setLabelProvider(new RowLabelProvider());
		// The viewer shows the items list itself, so adding to or removing from it and then
		// calling refresh() updates the table. Subclasses must set items before open().
		tv.setInput(items);
		tv.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				edit(shell);
			}
		});

		Button addbt = new Button(group, SWT.PUSH);
		addbt.setText("      新建      ");
		addbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// newItem returns null when the item dialog produced nothing, which leaves the
				// list and updateState unchanged. A new item is always appended at the end.
				Object item = newItem(shell);
				if (item != null) {
					updateState = true;
					items.add(item);
					tv.refresh();
				}
			}
		});
		Button editbt = new Button(group, SWT.PUSH);
		editbt.setText("      编辑      ");
		editbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				edit(shell);
			}
		});
		Button removebt = new Button(group, SWT.PUSH);
		removebt.setText("      删除      ");
		removebt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A negative index means no row is selected.
				int selection = table.getSelectionIndex();
				if (selection < 0) {
					MessageDialog.openWarning(shell, "提示", "请您选择一行数据，再点击删除按钮！");
				} else if (canRemove(shell, items.get(selection))
						&& MessageDialog.openConfirm(shell, "确认删除", "确实要删除该行数据么?")) {
					updateState = true;
					items.remove(selection);
					tv.refresh();
				}
			}
		});

		// Layout from top to bottom: a white tip strip 40 pixels high, a separator under it, the
		// optional fields, then the list group stretching down to the lower separator, which sits
		// 10 pixels above OK.
		FormData fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(0, 0);
		fd.right = new FormAttachment(100, 0);
		fd.bottom = new FormAttachment(0, 40);
		tip.setLayoutData(fd);

		fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.right = new FormAttachment(100, 0);
		fd.top = new FormAttachment(tip, 0);
		sep1.setLayoutData(fd);

		fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.right = new FormAttachment(100, 0);
		fd.bottom = new FormAttachment(ok, -10);
		sep2.setLayoutData(fd);

		if (fields != null) {
			fd = new FormData();
			fd.left = new FormAttachment(0, 5);
			fd.right = new FormAttachment(100, -5);
			fd.top = new FormAttachment(sep1, 10);
			fields.setLayoutData(fd);
		}

		// 列表占满字段与下分隔条之间的空间
		fd = new FormData();
		fd.left = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.top = new FormAttachment(fields != null ? fields : (Control) sep1, 10);
		fd.bottom = new FormAttachment(sep2, -10);
		group.setLayoutData(fd);

		fd = new FormData();
		fd.left = new FormAttachment(0, 0);
		fd.right = new FormAttachment(100, 0);
		fd.top = new FormAttachment(0, 0);
		fd.bottom = new FormAttachment(editbt, -5);
		// The table fills the group down to 5 pixels above the button row.
		table.setLayoutData(fd);

		// Edit anchors the button row: its right edge is at the group's horizontal middle and it
		// sits at the bottom. New is placed 10 pixels to its left and Delete 10 pixels to its
		// right, both centred on it vertically.
		fd = new FormData();
		fd.right = new FormAttachment(50, 0);
		fd.bottom = new FormAttachment(100, 0);
		editbt.setLayoutData(fd);

		fd = new FormData();
		fd.right = new FormAttachment(editbt, -10);
		fd.top = new FormAttachment(editbt, 0, SWT.CENTER);
		addbt.setLayoutData(fd);

		fd = new FormData();
		fd.left = new FormAttachment(editbt, 10);
		fd.top = new FormAttachment(editbt, 0, SWT.CENTER);
		removebt.setLayoutData(fd);

		fd = new FormData();
		// OK sits 10 pixels left of Cancel with their bottoms aligned, and Cancel sits 5 pixels in
		// from the shell's bottom-right corner.
		fd.right = new FormAttachment(cancel, -10);
		fd.bottom = new FormAttachment(cancel, 0, SWT.BOTTOM);
		ok.setLayoutData(fd);

		fd = new FormData();
		fd.right = new FormAttachment(100, -5);
		fd.bottom = new FormAttachment(100, -5);
		cancel.setLayoutData(fd);

		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		icon.dispose();
		// 取消或关闭窗口时放弃修改
		if (!wellclose)
			updateState = false;
	}

	/**
	 * Shared by the Edit button and a double-click. It warns when nothing is selected; otherwise
	 * it hands the selected item to editItem and refreshes only when editItem reports a change,
	 * since edits are made on the item object itself.
	 */
	private void edit(Shell shell) {
		int selection = table.getSelectionIndex();
		if (selection < 0) {
			MessageDialog.openWarning(shell, "提示", "请您选择一行数据，再点击编辑按钮！");
		} else if (editItem(shell, items.get(selection))) {
			updateState = true;
			tv.refresh();
		}
	}

	/** 字段区：两列（标签、控件）的 Composite */
	static Composite fieldsComposite(Shell shell) {
		Composite c = new Composite(shell, SWT.NONE);
		GridLayout gl = new GridLayout(2, false);
		// A zero margin width lines the field rows up with the list group, since both are attached
		// 5 pixels in from the shell edge.
		gl.marginWidth = 0;
		c.setLayout(gl);
		return c;
	}

	/**
	 * Adds a label and a bordered Text that fills the row, with extra style bits such as READ_ONLY
	 * or MULTI. The value must not be null, because it goes straight to setText.
	 */
	static Text addText(Composite c, String label, String value, int style) {
		new Label(c, SWT.NONE).setText(label);
		Text text = new Text(c, SWT.BORDER | style);
		text.setText(value);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Multi-line texts get a height hint of 40 pixels; single-line texts keep their default
		// height.
		if ((style & SWT.MULTI) != 0)
			gd.heightHint = 40;
		text.setLayoutData(gd);
		return text;
	}

	/** 只读下拉框，选中 value，没有时选第一项 */
	static Combo addCombo(Composite c, String label, String[] choices, String value) {
		new Label(c, SWT.NONE).setText(label);
		Combo combo = new Combo(c, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setItems(choices);
		// Selecting index 0 first provides the fallback. The loop then selects the last choice
		// equal to value. For example, choices {A, B} with value B select index 1, while value C
		// keeps index 0.
		combo.select(0);
		for (int i = 0; i < choices.length; i++) {
			if (choices[i].equals(value))
				combo.select(i);
		}
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return combo;
	}

	/**
	 * 包扩展属性 name 的 ComplexContent（&lt;name&gt;&lt;member&gt;…&lt;/name&gt;）中的 member 元素
	 */
	static List readMembers(WfPackage wp, String name, String member) {
		// Returns an empty list when the attribute is missing, when its ComplexContent is empty,
		// or when parsing fails (the error is logged), so callers can always iterate the result.
		// The returned elements belong to a newly parsed Document, which is why member() imports
		// them with importNode.
		WfExtendedAttribute ea = ((WfExtendedAttributes) wp.get("ExtendedAttributes")).getExtendedAttribute(name);
		if (ea == null || ea.get("ComplexContent").isEmpty())
			return new ArrayList();
		try {
			Document doc = UtilXml.readXmlDocument(ea.get("ComplexContent").toString());
			return UtilXml.childElementList(doc.getDocumentElement(), member);
		} catch (Exception e) {
			Debug.error(e, module);
			return new ArrayList();
		}
	}

	/** 把 doc 写成包扩展属性（名称为根元素名）的 ComplexContent，没有该属性时新建 */
	static void saveMembers(WfPackage wp, Document doc) {
		// The attribute name comes from the root tag, so the root must carry the same name that
		// readMembers was given, or a separate attribute is written.
		String name = doc.getDocumentElement().getTagName();
		WfExtendedAttributes eas = (WfExtendedAttributes) wp.get("ExtendedAttributes");
		WfExtendedAttribute ea = eas.getExtendedAttribute(name);
		// A missing attribute is created and added before the XML is written, so it stays in the
		// package even if writing fails.
		if (ea == null) {
			ea = new WfExtendedAttribute(eas);
			ea.set("Name", name);
			eas.add(ea);
		}
		try {
			String xml = UtilXml.writeXmlDocument(doc);
			// Everything up to the end of the XML declaration is cut off, so ComplexContent holds
			// only the root element; for example, '<?xml ...?> <name>…</name>' becomes
			// '<name>…</name>'. A failure is only logged.
			ea.set("ComplexContent", xml.substring(xml.indexOf("?>") + 2).trim());
		} catch (Exception e) {
			Debug.error(e, module);
		}
	}

	/** doc 中的新 member 元素：原来读到的 old 的拷贝（保留对话框不编辑的子元素），没有时为空元素 */
	static Element member(Document doc, String member, Object old) {
		// A deep import copies the old element and all its children into doc, so children this
		// dialog does not edit survive. Each call appends at the end of the root, so callers
		// rebuild the members in list order.
		Element e = old != null ? (Element) doc.importNode((Element) old, true) : doc.createElement(member);
		doc.getDocumentElement().appendChild(e);
		return e;
	}

	/** 设置子元素 child 的文本，没有时添加（值为空时不加） */
	static void setChild(Element e, String child, String value) {
		Element c = UtilXml.firstChildElement(e, child);
		// An empty value adds nothing when the child is missing, but on an existing child it
		// clears the text rather than removing the child. The value must not be null.
		if (c == null && value.length() == 0)
			return;
		if (c == null)
			c = UtilXml.addChildElement(e, child, e.getOwnerDocument());
		c.setTextContent(value);
	}

	/**
	 * Passes the empty string as the default, so callers can compare and display the result
	 * without null checks.
	 */
	static String childValue(Element e, String child) {
		return UtilXml.childElementValue(e, child, "");
	}

	/**
	 * Forwards the viewer's label calls to the dialog's abstract getColumnText. No column shows an
	 * image.
	 */
	private class RowLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			return WfListSDialog.this.getColumnText(element, columnIndex);
		}
	}
}
