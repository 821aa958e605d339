/*
 * Shows and saves the join and split settings of one workflow activity as a tab in an SWT tab
 * folder. The constructor copies the activity's join and split type choices and its outgoing
 * transitions (except those to an end activity) into a WfActivityCondition. It also rebuilds the
 * split's TransitionRefs from those transitions, so merely opening the tab changes the model.
 * display() then builds the widgets from that copy, and saveActivityCondition() writes the combo
 * texts back into the activity's first TransitionRestriction. Because saving reads the combos,
 * display() must run before saveActivityCondition(); preconditionIsstart and the size of
 * transitionLs decide both which widgets exist and which values are saved.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.WfElement;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfCondition;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfJoin;
import com.bralalio.starflow.designer.model.wfmc.element.WfSplit;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitionRef;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitionRefs;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitionRestriction;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitionRestrictions;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActivityCondition;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfTransitionProperty;

import java.util.HashSet;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class WfActivityPrepostConditionTab {
	
	/**
	 * Raised by saveActivityCondition when a saved join or split type differs from the stored one
	 * or none was stored; nothing in this class sets it back to false, so a caller must reset it
	 * if needed.
	 */
	public boolean  updatestate=false;
	
	private CTabFolder tabFolder;

	private WfActivityModel wfacmodel;

	/**
	 * Working copy filled by parseWfActivity in the constructor; display, postconditionTab and
	 * saveActivityCondition all read from it rather than from the model.
	 */
	WfActivityCondition wfaccondition;

	Group precongroup;

	Combo joincombo;

	Group postcongroup;

	Combo splitcombo;

	/**
	 * Items are added in the same order as wfaccondition.transitionLs, so a list index is also an
	 * index into that list.
	 */
	List targetlist;

	/**
	 * Its children are disposed and recreated each time a different target is selected, so nothing
	 * outside transgroupComponent should keep references to them.
	 */
	Group transgroup;

	/**
	 * Set in parseWfActivity when any incoming connection comes from a WfStartActivityModel; when
	 * true the join combo is disabled and its value is never saved.
	 */
	boolean preconditionIsstart = false;

	public WfActivityPrepostConditionTab(CTabFolder tabFolder,
			WfActivityModel wfacmodel) {
		super();
		this.tabFolder = tabFolder;
		this.wfacmodel = wfacmodel;
		// The condition object must exist before parsing, because parseWfActivity fills its fields
		// and transitionLs in place.
		this.wfaccondition = new WfActivityCondition();
		parseWfActivity(this.wfacmodel, this.wfaccondition);
	}

	/**
	 * 将整个Model的属性分解到实体Model对象WfActivityCondition中。
	 * 
	 * @param model
	 * @param accon
	 */
	private void parseWfActivity(WfActivityModel model,
			WfActivityCondition accon) {
		// The join and split values are read from the activity, while the transitions come from
		// the view model's outgoing connections, so both must describe the same activity.
		WfActivity activity = model.getWfactivity();

		WfTransitions transitions = (WfTransitions) activity
				.getOwnerProcess().get("Transitions");

		// If the activity has no TransitionRestriction, every join, split and transition field
		// stays at its default and only preconditionIsstart is computed.
		WfTransitionRestrictions wfrestrictions = (WfTransitionRestrictions) activity
				.get("TransitionRestrictions");
		// 判断前驱是否是开始节点
		java.util.List con = model.getIncomingTransitions();
		// Stops at the first incoming connection whose source is a start activity; an activity
		// with no incoming connections keeps preconditionIsstart false.
		for (int i = 0; i < con.size(); i++) {
			Object o = ((AbstractConnectionModel) con.get(i)).getSource();
			if (o instanceof WfStartActivityModel) {
				this.preconditionIsstart = true;
				break;
			}
		}
		if (wfrestrictions.size() > 0) {
			// 前置条件和后置条件只使用第一条记录
			WfTransitionRestriction wftrans = (WfTransitionRestriction) wfrestrictions
					.get(0);
			// 前置条件中的汇合点
			WfJoin wfjoin = (WfJoin) wftrans.get("Join");
			// joinLs holds every allowed type and jointype the current choice; display later
			// matches the two by their trimmed string form.
			accon.joinLs = ((WfAttribute) wfjoin.get("Type")).getChoices();
			accon.jointype = ((WfAttribute) wfjoin.get("Type")).getChoosen()
					.toString();
			// 后置条件中的分叉点
			WfSplit wfsplit = (WfSplit) wftrans.get("Split");
			accon.splitLs = ((WfAttribute) wfsplit.get("Type"))
					.getChoices();
			accon.splittype = ((WfAttribute) wfsplit.get("Type"))
					.getChoosen().toString();

			// Transitions are collected only when a TransitionRestriction exists, so an activity
			// without one never shows the post-condition group.
			java.util.List wfatlist = model.getOutgoingTransitions();
			for (int i = 0; i < wfatlist.size(); i++) {
				AbstractConnectionModel connmodel = (AbstractConnectionModel) wfatlist
						.get(i);
				Object to = connmodel.getTarget();
				// Connections to an end activity are skipped, so transitionLs, the target list and
				// the rebuilt TransitionRefs cover only the other successors.
				if (!(to instanceof WfEndActivityModel)) {
					WfTransitionProperty tranel = new WfTransitionProperty();
					WfTransition wftran = connmodel.getWftransition();
					parseWfTransition(wftran, tranel);
					accon.transitionLs.add(tranel);
				}
			}
			
			// The split's references are rebuilt from the transitions just collected, so stale ids
			// are replaced with the ids of the current outgoing connections (end activities
			// excluded).
			WfTransitionRefs  wftraref = (WfTransitionRefs)wfsplit.get("TransitionRefs");
			wftraref.clear();
			// 后置条件中转移线
			for (int i = 0; i < accon.transitionLs.size(); i++) {
			     // Each id is handed to refreshCollection on its own in a one-element set, once
			     // per transition; how repeated calls combine depends on
			     // WfTransitionRefs.refreshCollection.
			     WfTransitionRef t = new WfTransitionRef();
			     t.set("Id", ((WfTransitionProperty)accon.transitionLs.get(i)).id);
			     Set<WfTransitionRef> lst = new HashSet<WfTransitionRef>();
			     lst.add(t);
			     wftraref.refreshCollection(lst, true);
			}
		}
	}

	/**
	 * 将整个实体Model对象WfTransition中的属性分解到业务Model对象-WfTransitionProperty中。
	 * 
	 * @param tran
	 * @param tranel
	 */
	private void parseWfTransition(WfTransition tran,
			WfTransitionProperty tranel) {
		// Copies the transition's id, names, endpoints, condition type choices, expression and
		// description as strings so the dialog widgets can show them directly.
		tranel.id = tran.getID();
		tranel.name = tran.get("Name").toString();
		tranel.fromname=tran.getFrom().toString();
		tranel.toname=tran.getTo().toString();
		WfCondition wfaa = (WfCondition) tran.get("Condition");
		WfAttribute wfcondition = (WfAttribute) wfaa.get("Type");
		// The full list of condition types is kept with the chosen one, so the type combo can show
		// every choice and select the stored one.
		tranel.typearry = (String[]) wfcondition.getChoices();
		tranel.type = wfcondition.getChoosen().toString();
		tranel.express = wfaa.get("Xpression").toString();
		tranel.desc = tran.get("Description").toString();
		WfExtendedAttributes wftranext = (WfExtendedAttributes) tran
				.get("ExtendedAttributes");
		// Extended attributes are copied in model order; the table in transgroupComponent uses
		// this order, so a table row index is also an index into exattLs.
		for (int i = 0; i < wftranext.size(); i++) {
			WfExtendedAttribute wfea = (WfExtendedAttribute) wftranext.get(i);
			WfTransitionProperty.exattibute exelement = tranel.new exattibute();
			exelement.name = wfea.get("Name").toString();
			exelement.value = wfea.get("Value").toString();
			exelement.complexcontent = wfea.get("ComplexContent").toString();
			// RoutingType and BreakPoint are left out, so they never appear in the table and
			// cannot be opened in the attribute dialog.
			if(!exelement.name.equals("RoutingType")&&!exelement.name.equals("BreakPoint"))
			   	tranel.exattLs.add(exelement);
		}
	}

	/**
	 * Builds the tab from the data already parsed by the constructor; calling it twice would add a
	 * second tab and replace the combo fields used by saveActivityCondition.
	 */
	public void display() {
		CTabItem prepostconditiontab = new CTabItem(tabFolder, SWT.NONE);
		prepostconditiontab.setText("前后置条件");
		Composite prepostconcomp = new Composite(tabFolder, SWT.NONE);
		FormLayout form = new FormLayout();
		prepostconcomp.setLayout(form);
		precongroup = new Group(prepostconcomp, SWT.NONE);
		precongroup.setText("前置条件");
		FormLayout forminfo = new FormLayout();
		precongroup.setLayout(forminfo);
		// 汇合点类型
		Label joinlab = new Label(precongroup, SWT.NONE);
		joinlab.setText("汇合点类型：");
		joincombo = new Combo(precongroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		// For an activity fed by a start activity the combo stays empty and disabled, matching
		// saveActivityCondition, which then skips the join.
		if (!this.preconditionIsstart) {
			int n = 1;
			int k = -1;
			// Blank choices are skipped and k counts only the added items, so n is a combo index;
			// for choices {"", "AND", "XOR"} with jointype "XOR", k reaches 0 for AND and 1 for
			// XOR, giving n = 1.
			for (int i = 0; i < this.wfaccondition.joinLs.length; i++) {
				if (!this.wfaccondition.joinLs[i].toString().trim().equals("")) {
					k++;
					joincombo
							.add(this.wfaccondition.joinLs[i].toString().trim());
					if (this.wfaccondition.jointype.toString().equals(
							this.wfaccondition.joinLs[i].toString().trim()))
						n = k;
				}
			}
			// n starts at 1, so when no choice equals jointype the second combo item is selected.
			joincombo.select(n);
		} else {
			joincombo.setEnabled(false);
		}
		FormData groupprecon = new FormData();
		groupprecon.left = new FormAttachment(0, 5);
		groupprecon.top = new FormAttachment(0, 5);
		// The pre-condition group takes the left 30 percent of the tab; the post-condition group
		// is attached to its right edge.
		groupprecon.right = new FormAttachment(30, 0);
		groupprecon.bottom = new FormAttachment(100, -5);
		precongroup.setLayoutData(groupprecon);

		FormData jointype = new FormData();
		jointype.left = new FormAttachment(50, 0);
		jointype.top = new FormAttachment(0, 5);
		jointype.right = new FormAttachment(100, -5);
		jointype.bottom = new FormAttachment(100, -5);
		joincombo.setLayoutData(jointype);

		FormData jointypelab = new FormData();
		jointypelab.top = new FormAttachment(joincombo, 0, SWT.TOP);
		jointypelab.right = new FormAttachment(joincombo, -5);
		jointypelab.bottom = new FormAttachment(joincombo, 0, SWT.BOTTOM);
		joinlab.setLayoutData(jointypelab);
		// Only an activity with at least one non-end outgoing transition gets the post-condition
		// group, and saveActivityCondition uses the same test before reading splitcombo.
		if (this.wfaccondition.transitionLs.size() > 0) {
			postconditionTab(prepostconcomp);
		}
		prepostconditiontab.setControl(prepostconcomp);
	}

	/**
	 * Builds the split combo, the list of target nodes and the transition group, then fills that
	 * group with the details of the first target.
	 */
	private void postconditionTab(Composite prepostconcomp) {
		postcongroup = new Group(prepostconcomp, SWT.NONE);
		postcongroup.setText("后置条件");
		FormLayout forminfo = new FormLayout();
		postcongroup.setLayout(forminfo);
		// 分支点类型
		Label splitlab = new Label(postcongroup, SWT.NONE);
		splitlab.setText("分叉类型：");
		splitcombo = new Combo(postcongroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		int n = 1;
		int k = -1;
		// Same selection rule as the join combo: blank choices are skipped, k counts added items,
		// and n stays 1 if no choice equals splittype.
		for (int i = 0; i < this.wfaccondition.splitLs.length; i++) {
			if (!this.wfaccondition.splitLs[i].toString().trim().equals("")) {
				k++;
				splitcombo.add(this.wfaccondition.splitLs[i].toString().trim());
				if (this.wfaccondition.splittype.toString()
						.equals(this.wfaccondition.splitLs[i].toString().trim()))
					n = k;
			}
		}
		splitcombo.select(n);
		Label targetlab = new Label(postcongroup, SWT.NONE);
		targetlab.setText("选择目标节点：");
		targetlist = new List(postcongroup, SWT.BORDER | SWT.V_SCROLL);
		// Each item shows the target's name taken from the transition copy; two transitions to
		// equally named nodes appear as two separate items.
		for (int i = 0; i < this.wfaccondition.transitionLs.size(); i++) {
			WfTransitionProperty tranels = (WfTransitionProperty) this.wfaccondition.transitionLs
					.get(i);
			targetlist.add(tranels.toname);
		}
		// The first item is selected here so getSelectionIndex further down returns 0;
		// transitionLs is non-empty because display only calls this method then.
		targetlist.select(0);
		targetlist.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Old detail widgets are disposed first; otherwise the new ones would be added
				// next to them in the same group.
				Control[] clist = WfActivityPrepostConditionTab.this.transgroup
						.getChildren();
				for (int i = 0; i < clist.length; i++) {
					clist[i].dispose();
				}
				// Looks up the transition at the same index as the clicked item, relying on the
				// list and transitionLs having the same order.
				int index = WfActivityPrepostConditionTab.this.targetlist
						.getSelectionIndex();
				WfTransitionProperty tans = (WfTransitionProperty) wfaccondition.transitionLs
						.get(index);
				transgroupComponent(
						WfActivityPrepostConditionTab.this.transgroup, tans);
				// layout() is needed because the controls were created after the group was last
				// laid out and would otherwise not be sized.
				WfActivityPrepostConditionTab.this.transgroup.layout();
			}
		});
		transgroup = new Group(postcongroup, SWT.NONE);
		transgroup.setText("转移线");
		FormLayout transformlay = new FormLayout();
		transgroup.setLayout(transformlay);
		FormData groupprecon = new FormData();
		// The post-condition group sits to the right of the pre-condition group and shares its top
		// and bottom, so both groups are the same height.
		groupprecon.left = new FormAttachment(this.precongroup, 5);
		groupprecon.right = new FormAttachment(100, -5);
		groupprecon.top = new FormAttachment(this.precongroup, 0, SWT.TOP);
		groupprecon
				.bottom = new FormAttachment(this.precongroup, 0, SWT.BOTTOM);
		postcongroup.setLayoutData(groupprecon);

		FormData splittype = new FormData();
		splittype.left = new FormAttachment(50, 0);
		splittype.top = new FormAttachment(0, 5);
		splittype.right = new FormAttachment(100, -5);
		splitcombo.setLayoutData(splittype);

		FormData splittypelab = new FormData();
		splittypelab.top = new FormAttachment(splitcombo, 0, SWT.TOP);
		splittypelab.right = new FormAttachment(splitcombo, -5);
		splittypelab.bottom = new FormAttachment(splitcombo, 0, SWT.BOTTOM);
		splitlab.setLayoutData(splittypelab);

		FormData targlab = new FormData();
		targlab.left = new FormAttachment(0, 5);
		targlab.top = new FormAttachment(splitcombo, 5);
		targetlab.setLayoutData(targlab);
		FormData targetdata = new FormData();
		targetdata.left = new FormAttachment(targetlab, 5);
		targetdata.right = new FormAttachment(100, -5);
		targetdata.top = new FormAttachment(targetlab, 0, SWT.TOP);
		// The target list fills the space between its label and the top of the transition group,
		// which starts at 25 percent of the group height.
		targetdata.bottom = new FormAttachment(transgroup, -5);
		targetlist.setLayoutData(targetdata);

		FormData transgroupdata = new FormData();
		transgroupdata.left = new FormAttachment(0, 5);
		transgroupdata.right = new FormAttachment(100, -5);
		transgroupdata.top = new FormAttachment(25, 0);
		transgroupdata.bottom = new FormAttachment(100, -5);
		transgroup.setLayoutData(transgroupdata);
		// Fills the transition group for the item selected above, index 0, so details are visible
		// before the user clicks anything.
		int index = this.targetlist.getSelectionIndex();
		WfTransitionProperty tans = (WfTransitionProperty) this.wfaccondition.transitionLs
				.get(index);
		transgroupComponent(this.transgroup, tans);
	}

	/**
	 * 转移线Group中控件
	 * 
	 * @param transgroup
	 */
	// 将trans中属性动态加载在group中
	final void transgroupComponent(Group transgroup,
			final WfTransitionProperty transproper) {
		// Creates read-only widgets for one transition; the target list listener calls it again
		// after disposing the previous children of the group.
		Label bidlab = new Label(transgroup, SWT.NONE);
		bidlab.setText("Id：");
		Text bidtext = new Text(transgroup, SWT.BORDER);
		// setText is given the copied id directly; the Id, name, predecessor and successor fields
		// are all non-editable, so this tab never changes transitions.
		bidtext.setText(transproper.id);
		bidtext.setEditable(false);
		Label bnamelab = new Label(transgroup, SWT.NONE);
		bnamelab.setText("名称：");

		Text bnametext = new Text(transgroup, SWT.BORDER);
		bnametext.setText(transproper.name);
		bnametext.setEditable(false);

		Label bfromlab = new Label(transgroup, SWT.NONE);
		bfromlab.setText("前驱：");
		Text bfromtext = new Text(transgroup, SWT.BORDER);
		bfromtext.setText(transproper.fromname);
		bfromtext.setEditable(false);
		Label btolab = new Label(transgroup, SWT.NONE);
		btolab.setText("后继：");
		Text btotext = new Text(transgroup, SWT.BORDER);
		btotext.setText(transproper.toname);
		btotext.setEditable(false);

		Group conditiongroup = new Group(transgroup, SWT.NONE);
		conditiongroup.setText("条件");
		FormLayout conditionform = new FormLayout();
		conditiongroup.setLayout(conditionform);
		Label typelab = new Label(conditiongroup, SWT.NONE);
		typelab.setText("类型：");
		Combo typecombo = new Combo(conditiongroup, SWT.DROP_DOWN
				| SWT.READ_ONLY);
		// Items are converted for display by typestrconvert but matched against the raw typearry
		// values, so m equals the combo index of the stored type; with no match the first item
		// stays selected.
		int locateindex = 0;
		int m = 0;
		for (int i = 0; i < transproper.typearry.length; i++) {
			typecombo.add(WfTransitionProperty
					.typestrconvert(transproper.typearry[i]));
			if (transproper.type.equals(transproper.typearry[i]))
				locateindex = m;
			m++;
		}
		typecombo.select(locateindex);
		// The condition type is shown but disabled, like the expression text, so users can only
		// view the transition's condition here.
		typecombo.setEnabled(false);
		Label express = new Label(conditiongroup, SWT.NONE);
		express.setText("表达式：");
		Text expresstext = new Text(conditiongroup, SWT.BORDER | SWT.MULTI);
		expresstext.setText(transproper.express);
		expresstext.setEditable(false);
		Group exattlstgroup = new Group(transgroup, SWT.NONE);
		exattlstgroup.setText("扩展属性列表");
		FormLayout exattlstform = new FormLayout();
		exattlstgroup.setLayout(exattlstform);
		final TableViewer exattlsttable = new TableViewer(exattlstgroup,
				SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		final Table table = exattlsttable.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout tablelayout = new TableLayout();
		table.setLayout(tablelayout);
		// Weights 40 and 100 give the name column about 29 percent and the value column about 71
		// percent of the table width.
		ColumnWeightData namecolumndata = new ColumnWeightData(40, true);
		tablelayout.addColumnData(namecolumndata);
		TableColumn namecolumn = new TableColumn(table, SWT.NONE);
		namecolumn.setText("名称");

		ColumnWeightData valuecolumndata = new ColumnWeightData(100, true);
		tablelayout.addColumnData(valuecolumndata);
		TableColumn valuecolumn = new TableColumn(table, SWT.NONE);
		valuecolumn.setText("值");

		// Accepts a java.util.List as input and shows its elements; any other input gives an empty
		// table.
		exattlsttable.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof java.util.List) {
					return ((java.util.List) inputElement).toArray();
				}
				return new Object[0];
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}
		});
		exattlsttable.setLabelProvider(new ITableLabelProvider() {
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			// Column 0 shows the attribute name and column 1 its value; ComplexContent is only
			// shown in the attribute dialog.
			public String getColumnText(Object element, int columnIndex) {
				WfTransitionProperty.exattibute ext = ((WfTransitionProperty.exattibute) element);
				if (columnIndex == 0)
					return ext.name;
				if (columnIndex == 1) {
					return ext.value;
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
		// The viewer's input is exattLs itself, with no sorter or filter, so row indexes match
		// exattLs indexes in both listeners below.
		exattlsttable.setInput(transproper.exattLs);
		
		// Opens the selected attribute in a read-only WfTransitionExtAttDialog; readonly is set
		// before open() so the dialog comes up in view mode.
		exattlsttable.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				int exttableindex = table
						.getSelectionIndex();
				WfTransitionExtAttDialog exatta_dialog = new WfTransitionExtAttDialog(
						transgroup.getShell(),
						(WfTransitionProperty.exattibute) transproper.exattLs
								.get(exttableindex));
				exatta_dialog.readonly = true;
				exatta_dialog.open();
			}
		});
		
		Button exattlstviewbt = new Button(exattlstgroup, SWT.NONE);
		exattlstviewbt.setText("查看");
		exattlstviewbt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int exttableindex = table
						.getSelectionIndex();
				// With no row selected the index is -1, so the user gets a message instead of a
				// dialog.
				if (exttableindex < 0) {
					MessageDialog.openInformation(transgroup.getShell(), "请选中一行", "请选一行，再点查看按钮！");
				} else {
					WfTransitionExtAttDialog exatta_dialog = new WfTransitionExtAttDialog(
							transgroup.getShell(),
							(WfTransitionProperty.exattibute) transproper.exattLs
									.get(exttableindex));
					exatta_dialog.readonly = true;
					exatta_dialog.open();
				}
			}
		});
		
		FormData bidlabdata = new FormData();
		bidlabdata.right = new FormAttachment(bnamelab, 0, SWT.RIGHT);
		bidlabdata.top = new FormAttachment(0, 5);
		bidlab.setLayoutData(bidlabdata);

		FormData bidtextdata = new FormData();
		bidtextdata.left = new FormAttachment(bnametext, 0, SWT.LEFT);
		bidtextdata.top = new FormAttachment(bidlab, 0, SWT.TOP);
		bidtextdata.right = new FormAttachment(100, -5);
		bidtext.setLayoutData(bidtextdata);

		FormData bnamelabdata = new FormData();
		bnamelabdata.left = new FormAttachment(0, 5);
		bnamelabdata.top = new FormAttachment(bidtext, 5);
		bnamelab.setLayoutData(bnamelabdata);
		FormData bnametextdata = new FormData();
		bnametextdata.left = new FormAttachment(bnamelab, 5);
		bnametextdata.top = new FormAttachment(bnamelab, 0, SWT.TOP);
		bnametextdata.right = new FormAttachment(bidtext, 0, SWT.RIGHT);
		bnametext.setLayoutData(bnametextdata);

		FormData bfromlabdata = new FormData();
		bfromlabdata.right = new FormAttachment(bnamelab, 0, SWT.RIGHT);
		bfromlabdata.top = new FormAttachment(bnametext, 5);
		bfromlab.setLayoutData(bfromlabdata);

		FormData bfromtextdata = new FormData();
		bfromtextdata.left = new FormAttachment(bnametext, 0, SWT.LEFT);
		bfromtextdata.top = new FormAttachment(bfromlab, 0, SWT.TOP);
		bfromtextdata.right = new FormAttachment(bnametext, 0, SWT.RIGHT);
		bfromtext.setLayoutData(bfromtextdata);
		FormData btolabdata = new FormData();
		btolabdata.right = new FormAttachment(bnamelab, 0, SWT.RIGHT);
		btolabdata.top = new FormAttachment(bfromtext, 5);
		btolab.setLayoutData(btolabdata);
		FormData btotextdata = new FormData();
		btotextdata.left = new FormAttachment(bnametext, 0, SWT.LEFT);
		btotextdata.top = new FormAttachment(btolab, 0, SWT.TOP);
		btotextdata.right = new FormAttachment(bnametext, 0, SWT.RIGHT);
		btotext.setLayoutData(btotextdata);

		FormData conditionformdata = new FormData();
		conditionformdata.left = new FormAttachment(bnamelab, 0, SWT.LEFT);
		conditionformdata.right = new FormAttachment(bnametext, 0, SWT.RIGHT);
		conditionformdata.top = new FormAttachment(btotext, 5);
		conditionformdata.bottom = new FormAttachment(exattlstgroup, -5);
		conditiongroup.setLayoutData(conditionformdata);

		FormData typelabdata = new FormData();
		typelabdata.left = new FormAttachment(25, 0);
		typelabdata.top = new FormAttachment(0, 5);
		typelab.setLayoutData(typelabdata);
		FormData typecombodata = new FormData();
		typecombodata.left = new FormAttachment(typelab, 5);
		typecombodata.right = new FormAttachment(100, -5);
		typecombodata.top = new FormAttachment(typelab, 0, SWT.TOP);
		typecombo.setLayoutData(typecombodata);

		FormData expresslabdata = new FormData();
		expresslabdata.left = new FormAttachment(0, 5);
		expresslabdata.top = new FormAttachment(typecombo, 5);
		express.setLayoutData(expresslabdata);

		FormData expresstextdata = new FormData();
		expresstextdata.left = new FormAttachment(express, 5);
		expresstextdata.top = new FormAttachment(express, 0, SWT.TOP);
		expresstextdata.bottom = new FormAttachment(100, -5);
		expresstextdata.right = new FormAttachment(100, -5);
		expresstext.setLayoutData(expresstextdata);

		FormData exattlstgroupdata = new FormData();
		// The extended attribute group starts at 65 percent of the transition group height, and
		// the condition group is stretched down to 5 pixels above it.
		exattlstgroupdata.top = new FormAttachment(65, 0);
		exattlstgroupdata.bottom = new FormAttachment(100, -5);
		exattlstgroupdata.left = new FormAttachment(conditiongroup, 0, SWT.LEFT);
		exattlstgroupdata
				.right = new FormAttachment(conditiongroup, 0, SWT.RIGHT);
		exattlstgroup.setLayoutData(exattlstgroupdata);

		FormData exattlstviewbtdata = new FormData();
		exattlstviewbtdata.right = new FormAttachment(100, -5);
		// The view button is vertically centred on the table and the table ends 10 pixels to its
		// left.
		exattlstviewbtdata.top = new FormAttachment(table, 0, SWT.CENTER);
		exattlstviewbt.setLayoutData(exattlstviewbtdata);

		FormData exattlsttabledata = new FormData();
		exattlsttabledata.left = new FormAttachment(0, 5);
		exattlsttabledata.right = new FormAttachment(exattlstviewbt, -10);
		exattlsttabledata.top = new FormAttachment(0, 5);
		exattlsttabledata.bottom = new FormAttachment(100, -5);
		table.setLayoutData(exattlsttabledata);
	}

	/**
	 * 保存关于前后置条件的设置
	 * 
	 */
	public void saveActivityCondition() {
		// Requires that display has run and that the activity has at least one
		// TransitionRestriction, because get(0) and the combo fields are used directly.
		WfTransitionRestrictions wfra = (WfTransitionRestrictions) wfacmodel
				.getWfactivity().get("TransitionRestrictions");
		// Only the first restriction is written, the same one parseWfActivity read from.
		WfTransitionRestriction wftr = (WfTransitionRestriction) wfra.get(0);
		// The join is skipped for activities fed by a start activity, since their combo was left
		// empty and disabled.
		if (!this.preconditionIsstart) {
			WfJoin wfjoin = (WfJoin) wftr.get("Join");
			WfElement elem = wfjoin.get("Type");
			// updatestate is raised when no Type was stored or its trimmed text differs from the
			// combo; for example stored "AND" with combo "XOR" raises it, stored "AND" with "AND"
			// leaves it unchanged.
			if(elem == null){
				this.updatestate=true;
			}else{
				if(!elem.toString().trim().equals(this.joincombo.getText().trim()))
					this.updatestate=true;
			}
			// The combo text is written even when it matches the stored value, so the Type is
			// always replaced with the selected string.
			wfjoin.set("Type", this.joincombo.getText());
		}
		// Mirrors the condition under which postconditionTab created splitcombo, so the split is
		// written only when that combo exists.
		if (this.wfaccondition.transitionLs.size() > 0) {
			WfSplit wfsplit = (WfSplit) wftr.get("Split");
			WfElement elem = wfsplit.get("Type");
			if(elem == null){
				this.updatestate=true;
			}else{
				if(!elem.toString().trim().equals(this.splitcombo.getText().trim()))
					this.updatestate=true;
			}
			// Like the join, the split Type is replaced with the combo text whether or not
			// updatestate was raised.
			wfsplit.set("Type", this.splitcombo.getText());
		}
	}
}
