/*
 * Adds an activity to a process diagram as an undoable GEF command, keeping the workflow element
 * tree, the navigator tree and the diagram model in step. Callers set the process container and
 * the activity model first, and canExecute refuses a second start or end activity. execute calls
 * insertActivity, which reuses the model's element when the model already has text, or otherwise
 * builds a new element and asks the user for a name. A subflow activity may also create a whole
 * new process through insertProcess. undo removes the model, takes the element out through
 * DeleteActivityCommand and drops the tree node.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivities;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.dialog.NewSubflowActivityDialog;
import com.bralalio.starflow.designer.ui.treemodel.IDeltaListener;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivity;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivitys;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcesses;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilString;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class CreateActivityCommand extends Command
{

	private WfProcessContainer wfprocesscont;

	private WfActivityModel wfactivitymodel;

	public boolean canExecute()
	{
		// Start and end models are checked against every existing model. Every other type, and any
		// model added to an empty list, is allowed.
		List acts = wfprocesscont.getWfactivitymodels();
		if (wfactivitymodel instanceof WfStartActivityModel)//只能有一个开始活动
		{
			for (int i = 0; i < acts.size(); i++)
			{
				if (acts.get(i) instanceof WfStartActivityModel)
				{
					return false;
				}
			}
			return true;
		}
		else if (wfactivitymodel instanceof WfEndActivityModel)//只能有一个结束活动
		{
			for (int i = 0; i < acts.size(); i++)
			{
				if (acts.get(i) instanceof WfEndActivityModel)
				{
					return false;
				}
			}
			return true;
		}
		return true;
	}

	public void execute()
	{
		WfPackageEditor.otherDirtyStatu = true;
		//1添加xpdl 2树3模型
		insertActivity();
		// The container gets the model only after insertActivity, so the element and tree node
		// already exist when the model is added.
		wfprocesscont.addWfactivitymodel(wfactivitymodel);
	}

	public void insertActivity()
	{
		WfWorkflowProcess wfprocess = wfprocesscont.getWfprocessmodel()
				.getWfwprocess();
		WfActivities wfacs = (WfActivities) wfprocess.get("Activities");
		WfActivity newwfac = null;
		// The drop location becomes either the element's offsets or the coordinate fields of the
		// start or end attribute.
		int x = wfactivitymodel.getLocation().x;
		int y = wfactivitymodel.getLocation().y;
		if (wfactivitymodel instanceof WfGenericActivityModel)
		{
			//说明copy过来的
			if (wfactivitymodel.getText() != null
					&& !wfactivitymodel.getText().trim().equals(""))
			{
				// A model that already has text is reused: its existing element is added to
				// Activities unchanged and no dialog is shown.
				newwfac = wfactivitymodel.getWfactivity();
				Set sells = new HashSet();
				sells.add(newwfac);
				wfacs.refreshCollection(sells, true);
			}
			else
			{
				// The third constructor argument differs per branch: 2 for generic, 0 for route
				// and 3 for subflow.
				newwfac = new WfActivity(wfacs, wfprocess, 2);
				//设置主键Id方法
				newwfac.set("Id", UtilString
						.replaceStringToUline(String.valueOf(newwfac.getID())));
				// Returning a single space instead of null keeps OK disabled, so a name failing
				// UtilString.validateString cannot be confirmed.
				IInputValidator validator = new IInputValidator()
				{
					public String isValid(String newText)
					{
						if (UtilString.validateString(newText))
						{
							return null;
						}
						return " ";
					}//设置验证器 
				};
				InputDialog nameDialog = new InputDialog(Display.getCurrent()
						.getActiveShell(), "输入普通活动的名称", "请输入普通活动的名称： ",
						"新普通活动", validator);
				String activityName = "新普通活动";
				// On cancel the default name is used and the activity is still created.
				if (nameDialog.open() == Window.OK)
				{
					activityName = nameDialog.getValue();
				}
				newwfac.get("Name").setValue(activityName);
				newwfac.setXOffset(x);
				newwfac.setYOffset(y);
				wfactivitymodel.setWfactivity(newwfac);
				Set sells = new HashSet();
				sells.add(newwfac);
				wfacs.refreshCollection(sells, true);
				// The text is read back from the element so the model shows the stored name.
				wfactivitymodel.setText(newwfac.get("Name").toString());
			}
		}
		else if (wfactivitymodel instanceof WfRouteActivityModel)
		{
			if (wfactivitymodel.getText() != null
					&& !wfactivitymodel.getText().trim().equals(""))
			{
				newwfac = wfactivitymodel.getWfactivity();
				Set sells = new HashSet();
				sells.add(newwfac);
				wfacs.refreshCollection(sells, true);
			}
			else
			{
				// The route branch follows the generic branch step for step, with its own dialog
				// text and default name.
				newwfac = new WfActivity(wfacs, wfprocess, 0);
				newwfac.set("Id", UtilString
						.replaceStringToUline(String.valueOf(newwfac.getID())));
				IInputValidator validator = new IInputValidator()
				{
					public String isValid(String newText)
					{
						if (UtilString.validateString(newText))
						{
							return null;
						}
						return " ";
					}
				};
				InputDialog nameDialog = new InputDialog(Display.getCurrent()
						.getActiveShell(), "输入路由活动的名称", "请输入路由活动的名称： ",
						"新路由活动", validator);
				String activityName = "新路由活动";
				if (nameDialog.open() == Window.OK)
				{
					activityName = nameDialog.getValue();
				}
				newwfac.get("Name").setValue(activityName);
				newwfac.setXOffset(x);
				newwfac.setYOffset(y);
				wfactivitymodel.setWfactivity(newwfac);
				Set sells = new HashSet();
				sells.add(newwfac);
				wfacs.refreshCollection(sells, true);
				wfactivitymodel.setText(newwfac.get("Name").toString());
			}
		}
		else if (wfactivitymodel instanceof WfStartActivityModel)
		{
			//start流程的方法向扩展属性中插入属性
			//2name:StartOfWorkflow  value:核心人名称;核心人id;locationx;locationy;
			WfExtendedAttributes exts = (WfExtendedAttributes) wfprocess
					.get("ExtendedAttributes");
			// Start and end get no WfActivity, so newwfac stays null here, and the tree step below
			// skips these two types.
			WfExtendedAttribute wfexts = new WfExtendedAttribute(exts);
			wfexts.set("Name", "StartOfWorkflow");
			String tmpValue = "待定" + ";" + "待定id";
			// The value is two fixed placeholder fields followed by x and y. A drop at (120,80)
			// gives the two placeholders then ";120;80;".
			wfexts.set("Value", tmpValue + ";" + x + ";" + y + ";");
			Set newsells = new HashSet();
			newsells.add(wfexts);
			exts.refreshCollection(newsells, true);
		}
		else if (wfactivitymodel instanceof WfEndActivityModel)
		{
			//end流程的方法向扩展属性中插入属性 
			//2name:EndOfWorkflow  value:核心人名称;核心人id;locationx;locationy;
			WfExtendedAttributes exts = (WfExtendedAttributes) wfprocess
					.get("ExtendedAttributes");
			WfExtendedAttribute wfexts = new WfExtendedAttribute(exts);
			wfexts.set("Name", "EndOfWorkflow");
			String tmpValue = "待定" + ";" + "待定id";
			wfexts.set("Value", tmpValue + ";" + x + ";" + y + ";");
			Set newsells = new HashSet();
			newsells.add(wfexts);
			exts.refreshCollection(newsells, true);
		}
		else if (wfactivitymodel instanceof WfSubflowActivityModel)
		{
			if (wfactivitymodel.getText() != null
					&& !wfactivitymodel.getText().trim().equals(""))
			{
				newwfac = wfactivitymodel.getWfactivity();
				Set sells = new HashSet();
				sells.add(newwfac);
				wfacs.refreshCollection(sells, true);
			}
			else
			{
				newwfac = new WfActivity(wfacs, wfprocess, 3);
				newwfac.set("Id", UtilString
						.replaceStringToUline(String.valueOf(newwfac.getID())));
				// The name comes from the dialog's activityname field after open returns.
				// subcreate then decides whether a new process is built or an existing one is
				// linked.
				NewSubflowActivityDialog nsad = new NewSubflowActivityDialog(
						Display.getCurrent().getActiveShell(), wfprocess
								.getPackage());
				nsad.open();
				newwfac.get("Name").setValue(nsad.activityname);
				newwfac.setXOffset(x);
				newwfac.setYOffset(y);
				wfactivitymodel.setWfactivity(newwfac);
				Set news = new HashSet();
				news.add(newwfac);
				wfacs.refreshCollection(news, true);
				wfactivitymodel.setText(newwfac.get("Name").toString());
				//会先关联一个父模型下的子流程
				((WfSubflowActivityModel) wfactivitymodel).setWfsubflow(newwfac
						.getSubflow());

				if (nsad.subcreate)
				{
					// The package container is found in the shared ID map by the package Id. A new
					// empty WfProcessModel is linked, filled by insertProcess, and its process Id
					// is copied into the subflow reference.
					WfPackageContainer wfpc = (WfPackageContainer) IdmodelMapSing
							.getInstance().idmodelmap.get(wfprocess
							.getPackage().get("Id").toString());
					WfProcessModel model = new WfProcessModel();
					((WfSubflowActivityModel) wfactivitymodel)
							.setReWfprocessmodel(model);
					WfWorkflowProcess sub = insertProcess(wfpc, model,
							nsad.subflowname);
					((WfSubflowActivityModel) wfactivitymodel).getWfsubflow()
							.set("Id", sub.get("Id"));
				}
				else
				{
					// Otherwise, the existing process model is found in the ID map by subflowid
					// and linked, and the reference Id is set to that same value.
					WfProcessModel model = (WfProcessModel) IdmodelMapSing
							.getInstance().idmodelmap.get(nsad.subflowid);
					((WfSubflowActivityModel) wfactivitymodel)
							.setReWfprocessmodel(model);
					((WfSubflowActivityModel) wfactivitymodel).getWfsubflow()
							.set("Id", nsad.subflowid);
				}
			}
		}
		//设置树属性和内存中的树的关系，开始和结束活动不进树
		if (!(wfactivitymodel instanceof WfStartActivityModel)
				&& !(wfactivitymodel instanceof WfEndActivityModel))
		{
			TreeProcess proc = wfprocesscont.getWfprocessmodel()
					.getTreeprocess();
			//没有活动集节点时先创建
			if (proc.getActivitys().size() < 1)
			{
				TreeActivitys acs = new TreeActivitys("活动集", "tacs", proc);
				acs.addListener(proc.getListener());
			}
			// Activities always go under the first child of the process tree node.
			TreeActivitys acs = (TreeActivitys) proc.getActivitys().get(0);
			TreeActivity ta = new TreeActivity(newwfac.get("Name").toString(),
					newwfac.getID(), acs);
			ta.addListener(acs.getListener());
			wfactivitymodel.setTreeactivity(ta);
			// Models are keyed by their activity ID string. removeTreeactivity deletes the same
			// key on undo.
			IdmodelMapSing.getInstance().idmodelmap.put(
					newwfac.getID().toString(), wfactivitymodel);
		}
	}

	public void setWfprocessContain(WfProcessContainer wfpc)
	{
		this.wfprocesscont = wfpc;
	}

	public void setWfactivitymodel(WfActivityModel wfactivitymodel)
	{
		this.wfactivitymodel = wfactivitymodel;
	}

	public void undo()
	{
		// Reverses execute in the opposite order: first the model, then the element through
		// DeleteActivityCommand.removeActivity, then the tree node for types that have one.
		WfPackageEditor.otherDirtyStatu = true;
		wfprocesscont.removeWfactivitymodel(wfactivitymodel);
		//xpdl中的活动按删除时的方式去掉，开始和结束活动没有树节点
		DeleteActivityCommand delete = new DeleteActivityCommand();
		delete.setWfprocessContain(wfprocesscont);
		delete.setWfactivitymodel(wfactivitymodel);
		delete.removeActivity();
		if (!(wfactivitymodel instanceof WfStartActivityModel)
				&& !(wfactivitymodel instanceof WfEndActivityModel))
		{
			removeTreeactivity();
		}
	}

	//插入子流程会模拟流程的创建
	private WfWorkflowProcess insertProcess(WfPackageContainer wfpc,
			WfProcessModel model, String subflowname)
	{
		// Builds the process element, names it, derives its Id from getID through
		// replaceStringToUline and adds it to WorkflowProcesses. It then hands the package back to
		// the container.
		WfPackage wfp = wfpc.getWfPackage();
		WfWorkflowProcess proc = new WfWorkflowProcess(
				(WfWorkflowProcesses) wfp.get("WorkflowProcesses"), wfpc
						.getWfPackage());
		proc.get("Name").setValue(subflowname);
		proc.set("Id", UtilString.replaceStringToUline(String.valueOf(proc.getID())));
		WfWorkflowProcesses wfps = (WfWorkflowProcesses) wfp
				.get("WorkflowProcesses");
		Set newwfps = new HashSet();
		newwfps.add(proc);
		wfps.refreshCollection(newwfps, true);

		wfpc.updatePackageModelWfPackage(wfp);

		// The model gets the process, its own WfProcessContainer, a tree node under the first
		// processes node and its text. Only then is it added to the package container and
		// registered in the ID map.
		model.setWfwprocess(proc);
		model.setWfpcon(new WfProcessContainer(model));

		TreeProcesses tprocs = (TreeProcesses) wfpc.getTreepackage()
				.getProcesses().get(0);

		IDeltaListener idl = tprocs.getListener();
		TreeProcess tp = new TreeProcess(proc.get("Name").toString(), proc
				.getID(), tprocs);
		tp.addListener(idl);
		model.setTreeprocess(tp);
		model.setText(proc.get("Name").toString());

		wfpc.addWorkflowProcess(model);
		IdmodelMapSing.getInstance().idmodelmap.put(proc.getID().toString(),
				model);

		// Logs the process count after the insert.
		Debug.info("size="
				+ ((WfWorkflowProcesses) wfp.get("WorkflowProcesses"))
						.toCollection().size());
		// The caller copies this process's Id into the subflow reference.
		return proc;
	}

	public void removeTreeactivity()
	{
		// Reads the same first activities node that insertActivity filled for every model except
		// start and end.
		TreeActivity ta = wfactivitymodel.getTreeactivity();
		TreeActivitys tacs = (TreeActivitys) wfprocesscont.getWfprocessmodel()
				.getTreeprocess().getActivitys().get(0);
		tacs.removeChild(ta);
		IdmodelMapSing.getInstance().idmodelmap.remove(wfactivitymodel
				.getWfactivity().getID().toString());
	}
}
