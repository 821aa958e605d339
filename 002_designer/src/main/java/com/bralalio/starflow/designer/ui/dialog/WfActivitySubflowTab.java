/*
 * Builds the subflow tab of an activity property dialog and writes its edits back to the
 * activity's subflow element. The constructor reads the package's workflow processes, the two
 * execution choices and the subflow's current id, execution and actual parameters into a
 * WfActivitySubflowProperty, and display fills combos and a list from that holder. check compares
 * the number of rows in the actual parameter list with the formal parameter count of the selected
 * process. saveWfActivitySubflow copies the widget values into the WfSubFlow and the subflow
 * activity model. display must run before check or saveWfActivitySubflow, because both read
 * widgets that only display creates.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfActualParameter;
import com.bralalio.starflow.designer.model.wfmc.element.WfActualParameters;
import com.bralalio.starflow.designer.model.wfmc.element.WfFormalParameter;
import com.bralalio.starflow.designer.model.wfmc.element.WfFormalParameters;
import com.bralalio.starflow.designer.model.wfmc.element.WfSubFlow;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActivitySubflowProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class WfActivitySubflowTab {
	/**
	 * Set to true by every listener that changes a combo or the parameter list, and nothing in
	 * this class resets it, so it reports whether any edit happened since display.
	 */
	public boolean updatestate = false;

	CTabFolder tabFolder;

	WfActivityModel wfacmodel;

	WfActivity wfactivity;
	
	WfActivitySubflowProperty wfactsubflowproper;
	
	Combo subflowcombo;
	
	Combo excutioncombo;
	
	List actparlist;
	
	Button actparnew;
	
	Button actparedit;
	
	Button actpardel;
	
	/**
	 * Holds the formal parameter ids of the process picked in subflowcombo, not the actual
	 * parameters shown in actparlist. It starts empty and stays empty if the package has no
	 * processes.
	 */
	ArrayList actparalist = new ArrayList();

	public WfActivitySubflowTab(CTabFolder tabFolder, WfActivityModel wfacmodel) {
		this.tabFolder = tabFolder;
		this.wfacmodel = wfacmodel;
		this.wfactivity = wfacmodel.getWfactivity();
		// Parsing runs in the constructor so wfactsubflowproper is filled before display reads it.
		parseWfActivitySubflow(this.wfactivity);

	}

	public void display() {
		// 定义activity子流程属性的标签
		final CTabItem item = new CTabItem(tabFolder, SWT.NONE);
		item.setText("子流程");
		final Composite group = new Composite(tabFolder, SWT.NONE);
		FormLayout formlayout = new FormLayout();
		formlayout.marginHeight = 5;
		formlayout.marginWidth = 5;
		group.setLayout(formlayout);
		
		Label subflowLab = new Label(group, SWT.NONE);
		subflowLab.setText("工作流流程：");
		subflowcombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		int subflowindex = 0;
		// Each entry is {process id, process name, list of formal parameter ids}, built in
		// parseWfActivitySubflow. The combo index equals the list index, and the listeners rely on
		// that. If no id matches the stored subflow id, index 0 is selected, and actparalist holds
		// the formal parameters of that first process.
		for(int i = 0; i < wfactsubflowproper.processactparaLs.size(); i++) {
			Object[] obj =  (Object[]) wfactsubflowproper.processactparaLs.get(i);
			// Only names go into the combo, while ids stay in the entry. saveWfActivitySubflow
			// finds the entry again by matching this name.
			subflowcombo.add(obj[1].toString());
			if(i == 0 || wfactsubflowproper.subflowid.equals(obj[0])) {
				subflowindex = i;
				actparalist = (ArrayList)obj[2];
			}
		}
		subflowcombo.select(subflowindex);
		// The listener is added after select, so the initial selection does not mark the tab as
		// changed. A later change only swaps actparalist to the new process's formal parameter ids
		// and leaves the rows in the actual parameter list as they are.
		subflowcombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
				int index = subflowcombo.getSelectionIndex();
				Object[] obj =  (Object[]) wfactsubflowproper.processactparaLs.get(index);
				actparalist = (ArrayList)obj[2];
			}
		});
		
		Label label = new Label(group, SWT.NONE);
		label.setText("执行：");
		excutioncombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		int excutionindex = 0;
		for(int i = 0; i < wfactsubflowproper.excutionLs.size(); i++) {
			String[] excution =  (String[]) wfactsubflowproper.excutionLs.get(i);
			excutioncombo.add(excution[1]);
			// Column 0 holds the stored code, so an unrecognised stored value falls back to index
			// 0, the first entry.
			if(wfactsubflowproper.excution.equals(excution[0])) {
				excutionindex = i;
			}
		}
		excutioncombo.select(excutionindex);
		excutioncombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});
		
		Group pargroup = new Group(group, SWT.NONE);
		pargroup.setText("实参列表");
		FormLayout pargrouplayout = new FormLayout();
		pargrouplayout.marginHeight = 5;
		pargrouplayout.marginWidth = 5;
		pargroup.setLayout(pargrouplayout);

		actparlist = new List(pargroup, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		for(int i = 0; i < wfactsubflowproper.actparaLs.size(); i++) {
			actparlist.add(wfactsubflowproper.actparaLs.get(i).toString());
		}
		// A double-click does the same as the edit button. The dialog gets the formal parameter
		// ids and the row text, and the row is replaced only when the dialog reports a change.
		actparlist.addListener(SWT.MouseDoubleClick, new Listener() {
			public void handleEvent(Event arg0) {
				int selectindex = actparlist.getSelectionIndex();
				if (selectindex >= 0) {
					String param = actparlist.getItem(selectindex);
					WfActivitySubflowForparLsDialog ffpdialog = new WfActivitySubflowForparLsDialog(group.getShell(), actparalist, param);
					ffpdialog.open();
					if(ffpdialog.updatestate) {
						updatestate = true;
						String formalparameter = ffpdialog.formalparameter;
						actparlist.setItem(selectindex, formalparameter);
					}
				}
			}
		});
		
		actparnew = new Button(pargroup, SWT.PUSH);
		actparnew.setText("添加");
		actparnew.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// An empty string opens the dialog without a current value, and its result is
				// appended after the last row.
				WfActivitySubflowForparLsDialog ffpdialog = new WfActivitySubflowForparLsDialog(group.getShell(), actparalist, "");
				ffpdialog.open();
				if(ffpdialog.updatestate) {
					updatestate = true;
					String formalparameter = ffpdialog.formalparameter;
					actparlist.add(formalparameter);
				}
			}
		});

		actparedit = new Button(pargroup, SWT.PUSH);
		actparedit.setText("编辑");
		actparedit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selectindex = actparlist.getSelectionIndex();
				if (selectindex >= 0) {
					String param = actparlist.getItem(selectindex);
					WfActivitySubflowForparLsDialog ffpdialog = new WfActivitySubflowForparLsDialog(group.getShell(), actparalist, param);
					ffpdialog.open();
					if(ffpdialog.updatestate) {
						updatestate = true;
						String formalparameter = ffpdialog.formalparameter;
						actparlist.setItem(selectindex, formalparameter);
					}
				}
			}
		});

		actpardel = new Button(pargroup, SWT.PUSH);
		actpardel.setText("删除");
		actpardel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int selectindex = actparlist.getSelectionIndex();
				if (selectindex >= 0) {
					// Removal needs confirmation, and cancelling leaves both the list and
					// updatestate untouched.
					if (MessageDialog.openConfirm(group.getShell(), "确认", "真的要删除该实参么？")) {
						updatestate = true;
						actparlist.remove(selectindex);
					}
				}
			}
		});

		FormData subflowdata = new FormData();
		// The combo spans from the middle of the tab to 5 pixels short of its right edge, and its
		// label is right-aligned 5 pixels to the left of it.
		subflowdata.left = new FormAttachment(50, 0);
		subflowdata.right = new FormAttachment(100, -5);
		subflowdata.top = new FormAttachment(0, 5);
		subflowcombo.setLayoutData(subflowdata);
		
		FormData subflowlabdata = new FormData();
		subflowlabdata.right = new FormAttachment(subflowcombo, -5);
		subflowlabdata.top = new FormAttachment(subflowcombo, 0, SWT.TOP);
		subflowLab.setLayoutData(subflowlabdata);
		
		FormData exdata = new FormData();
		// The execution combo shares the subflow combo's left and right edges and sits 5 pixels
		// below it.
		exdata.left = new FormAttachment(subflowcombo, 0, SWT.LEFT);
		exdata.right = new FormAttachment(subflowcombo, 0, SWT.RIGHT);
		exdata.top = new FormAttachment(subflowcombo, 5);
		excutioncombo.setLayoutData(exdata);
		
		FormData exlabdata = new FormData();
		exlabdata.right = new FormAttachment(subflowLab, 0, SWT.RIGHT);
		exlabdata.top = new FormAttachment(excutioncombo, 0, SWT.TOP);
		label.setLayoutData(exlabdata);
		
		FormData pargroupdata = new FormData();
		pargroupdata.left = new FormAttachment(0, 5);
		pargroupdata.right = new FormAttachment(100, -5);
		pargroupdata.top = new FormAttachment(excutioncombo, 10);
		// The parameter group fills the tab width and runs from 10 pixels under the execution
		// combo down to 80% of the tab height.
		pargroupdata.bottom = new FormAttachment(80, 0);
		pargroup.setLayoutData(pargroupdata);
		
		FormData actparalistdata = new FormData();
		actparalistdata.left = new FormAttachment(0, 5);
		actparalistdata.top = new FormAttachment(0, 5);
		actparalistdata.bottom = new FormAttachment(100, 5);
		// The list's right edge stops 10 pixels left of the edit button, which leaves the button
		// column free.
		actparalistdata.right = new FormAttachment(actparedit, -10);
		actparlist.setLayoutData(actparalistdata);

		FormData editdata = new FormData();
		editdata.right = new FormAttachment(100, -10);
		// The edit button is centred vertically on the list. The add button sits 5 pixels above it
		// and the delete button 5 pixels below, and all three are right-aligned.
		editdata.top = new FormAttachment(actparlist, 0, SWT.CENTER);
		actparedit.setLayoutData(editdata);

		FormData newdata = new FormData();
		newdata.right = new FormAttachment(actparedit, 0, SWT.RIGHT);
		newdata.bottom = new FormAttachment(actparedit, -5);
		actparnew.setLayoutData(newdata);

		FormData deldata = new FormData();
		deldata.right = new FormAttachment(actparedit, 0, SWT.RIGHT);
		deldata.top = new FormAttachment(actparedit, 5);
		actpardel.setLayoutData(deldata);

		// Attaching the composite to the tab item makes these controls show when the tab is
		// selected.
		item.setControl(group);
	}
	
	/**
	 * Fills wfactsubflowproper from the model. The process and execution lists are the choices,
	 * and subflowid, excution and actparaLs are the current values.
	 */
	private void parseWfActivitySubflow(WfActivity wfactivity) {
		wfactsubflowproper = new WfActivitySubflowProperty();
		wfactsubflowproper.processactparaLs.clear();
		// Every process of the package that owns this activity's process is offered as a subflow.
		WfWorkflowProcesses procs = (WfWorkflowProcesses)wfactivity.getOwnerProcess().getPackage().get("WorkflowProcesses");
		for(int i = 0; i < procs.size(); i++) {
			WfWorkflowProcess proc = (WfWorkflowProcess) procs.get(i);
			// The entry layout {id, name, formal parameter ids} is what display and
			// saveWfActivitySubflow index into.
			Object[] obj =  new Object[3];
			obj[0] = proc.get("Id").toString();
			obj[1] = proc.get("Name").toString();
			WfFormalParameters fparams = (WfFormalParameters)proc.get("FormalParameters");
			ArrayList list = new ArrayList();
			for(int j = 0; j < fparams.size(); j++) {
				WfFormalParameter fparam = (WfFormalParameter)fparams.get(j);
				list.add(fparam.getID());
			}
			obj[2] = list;
			wfactsubflowproper.processactparaLs.add(obj);
		}
		wfactsubflowproper.excutionLs.clear();
		// Each pair is {stored code, combo label}, and saveWfActivitySubflow maps the label back
		// to the code.
		wfactsubflowproper.excutionLs.add(new String[]{"ASYNCHR", "异步"});
		wfactsubflowproper.excutionLs.add(new String[]{"SYNCHR", "同步"});
		
		WfSubFlow subflow = wfactivity.getSubflow();
		WfAttribute execution = (WfAttribute)subflow.get("Execution");
		wfactsubflowproper.subflowid = subflow.get("Id").toString();
		wfactsubflowproper.excution = execution.getChoosen().toString();
		WfActualParameters actparas = (WfActualParameters)subflow.get("ActualParameters");
		// Actual parameters are kept as their toString text, the same text that
		// saveWfActivitySubflow later passes to setValue.
		for (int i = 0; i < actparas.size(); i++) {
			WfActualParameter actpara = (WfActualParameter) actparas.get(i);
			wfactsubflowproper.actparaLs.add(actpara.toString());
		}
	}
	
	/**
	 * Returns false and warns the user when the counts differ. For example, a selected process
	 * with 2 formal parameters and 3 rows in the list gives 2 != 3, so the warning shows. Only the
	 * counts are compared, not the row contents.
	 */
	public boolean check(Shell shell) {
		if(actparalist.size() != actparlist.getItemCount()){
			MessageDialog.openWarning(shell, "注意！", "所选实参的数目必须和子流程形式参数的数目一致！");
			return false;
		}
		return true;
	}
	
	/**
	 * Writes into the same WfSubFlow that the parse step read. Afterwards it hands that WfSubFlow
	 * to the model, together with the process model registered under the stored id, so wfacmodel
	 * must be a WfSubflowActivityModel.
	 */
	public void saveWfActivitySubflow() {
		WfSubFlow subflow = wfactivity.getSubflow();
		for(int i = 0; i < wfactsubflowproper.excutionLs.size(); i++) {
			String[] excution =  (String[]) wfactsubflowproper.excutionLs.get(i);
			// The code is found by the displayed label, and if no label matches, Execution keeps
			// its old value.
			if(excution[1].equals(excutioncombo.getText())) {
				subflow.set("Execution", excution[0]);
				break;
			}
		}
		for(int i = 0; i < wfactsubflowproper.processactparaLs.size(); i++) {
			Object[] obj =  (Object[]) wfactsubflowproper.processactparaLs.get(i);
			// Processes are matched by name, not id. The loop does not break, so when two
			// processes share the selected name the later one wins. The WorkflowProcess choice is
			// set to the process element of the model registered under that id.
			if(obj[1].equals(subflowcombo.getText())) {
				subflow.set("Id", obj[0].toString());
				((WfComplexChoice)subflow.get("WorkflowProcess")).setValue(((WfProcessModel) IdmodelMapSing.getInstance().idmodelmap.get(obj[0].toString())).getWfwprocess());
			}
		}
		WfActualParameters actparas = (WfActualParameters)subflow.get("ActualParameters");
		// Clearing first makes the list rows a full replacement of the old actual parameters, so
		// an empty list leaves none.
		actparas.clear();
		for (int i = 0; i < actparlist.getItemCount(); i++) {
			// Each parameter is created for the activity's owner process and takes the row text as
			// its value.
			WfActualParameter actpara = new WfActualParameter(this.wfactivity.getOwnerProcess());
			actpara.setValue(actparlist.getItem(i));
			// A HashSet has no defined order, so passing one parameter per call is what feeds them
			// to refreshCollection in list order.
			Set col = new HashSet();
			col.add(actpara);
			actparas.refreshCollection(col, true);
		}
		//获得当前Activity对应的子流程
		WfProcessModel reWfprocessmodel = (WfProcessModel) IdmodelMapSing.getInstance().idmodelmap.get(subflow.get("Id").toString());
		//设置当前Activity对应的子流程
		((WfSubflowActivityModel) this.wfacmodel).setReWfprocessmodel(reWfprocessmodel);
		((WfSubflowActivityModel) this.wfacmodel).setWfsubflow(subflow);
	}
}
