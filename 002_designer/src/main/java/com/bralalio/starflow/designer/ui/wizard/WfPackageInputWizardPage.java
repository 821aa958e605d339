/*
 * Wizard page that collects a workflow package's ID, its name, a graph conformance choice and a
 * table of extended attributes. setWfpackage must run before createControl, because createControl
 * reads the conformance class that setWfpackage caches and builds the attribute list from the
 * package. Both text fields report every edit to dialogChanged, which sets the error message and
 * whether the page is complete. The table viewer shows rows from a WfPackageEttributesList. The
 * add, edit and delete buttons and double-clicking a row change that list, often through
 * WfPackageExtAttDialog, then refresh the viewer.
 */
package com.bralalio.starflow.designer.ui.wizard;

import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfConformanceClass;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.WfPackageEttributesList;
import com.bralalio.starflow.designer.ui.dialog.WfPackageExtAttDialog;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class WfPackageInputWizardPage extends WizardPage {
	public Text packageid;
	public Text packagename;
	public Combo conforConforman = null;// 流程定义图形一致性combo组件
	private WfPackage wfpackage;
	/**
	 * Stays null until setWfpackage runs, and createControl dereferences it when filling the
	 * combo.
	 */
	private WfConformanceClass refConformanceClass = null;
	public WfPackageEttributesList wfpeattlist;
	TableViewer tv;// 表格控件
	Table table; // 对应table组件,用以获取面板模型的扩展属性列表的组件
	private ISelection selection;

	/**
	 * Hands the fixed page name "wizardPage" to WizardPage.
	 */
	protected WfPackageInputWizardPage(ISelection selection) {
		super("wizardPage");
		this.selection = selection;
	}

	/**
	 * Lays out a two-column grid of label/input pairs, then a group that spans both columns and
	 * holds the attribute table and its buttons.
	 */
	public void createControl(Composite parent) {
		final Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);

		this.getShell().setText("包设置");
		Label lb = new Label(container, SWT.NONE);
		lb.setText("请输入包ID：");
		packageid = new Text(container, SWT.BORDER);
		GridData pidInput = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		pidInput.grabExcessHorizontalSpace = true;
		packageid.setLayoutData(pidInput);
		packageid.setSize(1000, 30);
		// Every keystroke re-runs validation, so the error message and page completeness follow
		// the current text.
		packageid.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}

		});

		lb = new Label(container, SWT.NONE);
		lb.setText("请输入包名称：");
		packagename = new Text(container, SWT.BORDER);
		GridData pidInput1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		pidInput1.grabExcessHorizontalSpace = true;
		packagename.setLayoutData(pidInput1);
		packagename.setSize(1000, 30);
		packagename.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}

		});


		lb = new Label(container, SWT.NONE);
		lb.setText("请选择图标一致性:");
		// The combo's items come from the choices of the conformance class's "GraphConformance"
		// attribute.
		WfAttribute att = (WfAttribute) this.refConformanceClass.get("GraphConformance");
		Object[] items = null;
		items = att.getChoices();
		this.conforConforman = new Combo(container, SWT.NONE);
		// The cast only succeeds if getChoices returns an actual String[] at runtime; any other
		// Object[] throws ClassCastException here.
		this.conforConforman.setItems((String[]) items);
		// Preselects the fourth choice; SWT's Combo.select ignores an index beyond the item count,
		// so fewer than four choices leaves nothing selected.
		this.conforConforman.select(3);

		Group group = new Group(container, SWT.NONE);
		group.setText("扩展属性列表");
		GridData layoutdata = new GridData(GridData.FILL_BOTH);
		layoutdata.horizontalSpan = 2;
		layoutdata.grabExcessHorizontalSpace = true;
		layoutdata.grabExcessVerticalSpace = true;
		group.setLayoutData(layoutdata);
		FormLayout flayout = new FormLayout();
		flayout.marginHeight = 5;
		flayout.marginWidth = 5;
		group.setLayout(flayout);

		// The attribute list is built from the package cached by setWfpackage.
		wfpeattlist = new WfPackageEttributesList(wfpackage);
		tv = new TableViewer(group, SWT.FULL_SELECTION
				| SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		table = tv.getTable();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 3;
		gd.verticalSpan = 20;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout tablelayout = new TableLayout();
		table.setLayout(tablelayout);
		// Column data is matched to columns in creation order, so the name column gets 40/140,
		// about 29% of the width, and the value column 100/140, about 71%.
		tablelayout.addColumnData(new ColumnWeightData(40, true));
		TableColumn tblColumn = new TableColumn(table, SWT.NONE);
		tblColumn.setText("名称");
		tblColumn = new TableColumn(table, SWT.NONE);
		tablelayout.addColumnData(new ColumnWeightData(100, true));
		tblColumn.setText("值");
		tv.setContentProvider(new IStructuredContentProvider() {

			// A List input yields its elements in list order; any other input shows an empty
			// table.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof List<?>) {
					return ((List<?>) inputElement).toArray();
				}
				return new Object[] {};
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
				// Every row is assumed to be a simuPackageEttributeList; column 0 shows its name,
				// column 1 its value, and any other column shows empty text.
				WfPackageEttributesList.simuPackageEttributeList wpel = (WfPackageEttributesList.simuPackageEttributeList) element;
				if (columnIndex == 0) {
					return wpel.ettname;
				} else if (columnIndex == 1) {
					return wpel.ettvalue;
				} else {
					return "";
				}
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
		// The add, edit and delete handlers each call tv.refresh() after changing wfpeattlist, so
		// the viewer re-reads its rows through getElements.
		tv.setInput(wfpeattlist.getWfpackageettributeLs());
		tv.addDoubleClickListener(new IDoubleClickListener() {

			// Maps the selected table row to the list entry at the same index, which holds because
			// rows appear in list order with no sorter. The dialog opens prefilled, and the entry
			// is rewritten only if the dialog's open() returns true.
			public void doubleClick(DoubleClickEvent event) {
				WfPackageEttributesList.simuPackageEttributeList wpel = (WfPackageEttributesList.simuPackageEttributeList) wfpeattlist
						.getWfpackageettributeLs().get(
								table.getSelectionIndex());
				WfPackageExtAttDialog erd = new WfPackageExtAttDialog(container
						.getShell());
				erd.setName(wpel.ettname);
				erd.setValue(wpel.ettvalue);
				erd.setComplexvalue(wpel.ettcomplexvalue);
				if (erd.open()) {
					wfpeattlist.editExtendAttribute(table.getSelectionIndex(),
							erd.getName(), erd.getValue(), erd
									.getComplexvalue());
					tv.refresh();
				}
			}

		});
		Button addButton = new Button(group, SWT.NONE);
		addButton.setText("新建");
		addButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Opens an empty dialog and appends a new attribute only when open() returns true.
				WfPackageExtAttDialog erd = new WfPackageExtAttDialog(container
						.getShell());
				if (erd.open()) {
					wfpeattlist.addExtendAttribute(erd.getName(), erd
							.getValue(), erd.getComplexvalue());
					tv.refresh();
				}
			}
		});
		Button editButton = new Button(group, SWT.NONE);
		editButton.setText("编辑");
		editButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// nothing to edit without a selected row
				if (table.getSelectionIndex() < 0) {
					return;
				}
				// Same prefill-and-write-back flow as the double-click handler, guarded by the
				// selection check above.
				WfPackageEttributesList.simuPackageEttributeList wpel = (WfPackageEttributesList.simuPackageEttributeList) wfpeattlist
						.getWfpackageettributeLs().get(
								table.getSelectionIndex());
				WfPackageExtAttDialog erd = new WfPackageExtAttDialog(container
						.getShell());
				erd.setName(wpel.ettname);
				erd.setValue(wpel.ettvalue);
				erd.setComplexvalue(wpel.ettcomplexvalue);
				if (erd.open()) {

					wfpeattlist.editExtendAttribute(table.getSelectionIndex(),
							erd.getName(), erd.getValue(), erd
									.getComplexvalue());
					tv.refresh();

				}
			}
		});

		Button delButton = new Button(group, SWT.NONE);
		delButton.setText("删除");
		delButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Removes the row at the current selection index only after the user confirms.
				boolean isDel = MessageDialog.openConfirm(container.getShell(),
						"确认删除", "确实要删除该属性么?");
				if (isDel) {
					wfpeattlist.removeExtendAttribute(table.getSelectionIndex());
					tv.refresh();
				}
			}
		});

		// 定位删除，编辑
		FormData formData = new FormData();
		// The table fills the group with a 5-pixel margin and ends 5 pixels above the add button,
		// leaving a strip at the bottom for the buttons.
		formData.left = new FormAttachment(0, 5);
		formData.right = new FormAttachment(100, -5);
		formData.bottom = new FormAttachment(addButton, -5);
		formData.top = new FormAttachment(0, 5);

		table.setLayoutData(formData);

		formData = new FormData();
		// The add button sits 10 pixels left of the edit button and is vertically centred on it.
		formData.right = new FormAttachment(editButton, -10);
		formData.top = new FormAttachment(editButton, 0, SWT.CENTER);
		addButton.setLayoutData(formData);

		formData = new FormData();
		// The edit button's right edge is pinned to the group's horizontal centre, 5 pixels above
		// the bottom edge, and the other two buttons are positioned relative to it.
		formData.right = new FormAttachment(50, 0);
		formData.bottom = new FormAttachment(100, -5);
		editButton.setLayoutData(formData);

		formData = new FormData();
		// The delete button sits 10 pixels right of the edit button and is vertically centred on
		// it.
		formData.left = new FormAttachment(editButton, 10);
		formData.top = new FormAttachment(editButton, 0, SWT.CENTER);
		delButton.setLayoutData(formData);

		// Validates once at creation, so with both fields empty the page starts incomplete and
		// shows the ID error.
		dialogChanged();
		setControl(container);
	}
	/**
	 * Caches the package's "ConformanceClass" entry, which createControl needs to fill the
	 * conformance combo.
	 */
	public void setWfpackage(WfPackage wfpackage) {
		this.wfpackage = wfpackage;
		this.refConformanceClass = (WfConformanceClass) (this.wfpackage
				.get("ConformanceClass"));
	}
	/**
	 * Ensures that both text fields are set.
	 */

	private void dialogChanged() {

		// The ID is checked before the name, so only the first missing field's message is shown;
		// text made only of spaces counts as empty after trim().
		if (packageid.getText().trim().equals("")) {
			updateStatus("包Id不能为空！");
			return;
		}
		if (packagename.getText().trim().equals("")) {
			updateStatus("包名称不能为空！");
			return;
		}

		updateStatus(null);
	}

	/**
	 * A null message clears the error and marks the page complete; any other message marks it
	 * incomplete.
	 */
	private void updateStatus(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
	}

}
