/*
 * Saves the package being edited to the database. run finds the package through the active editor,
 * which may be a package editor or a process editor, and looks up its container in IdmodelMapSing
 * by the package "Id". It then runs three checks: the XPDL schema, the GEF view and the
 * attributes. If any check fails, the errors are shown in an ErrorsDialog and nothing is saved.
 * Otherwise saveLayoutPoint copies the diagram positions into the model, the package is written to
 * XML, and XpdlParser stores it over a connection from ResourceLocator. The wfpackage field passes
 * the package from run to saveLayoutPoint, so saveLayoutPoint only works after run has set it.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.db.XpdlParser;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editors.WfPackageValidator;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.ConnectionBendpoint;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.ui.dialog.ErrorsDialog;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.designer.util.ResourceLocator;
import com.bralalio.resourceone.service.util.UtilXml;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.w3c.dom.Document;

/**
 * 用户执行保存菜单
 */
public class SaveToDbAction extends Action implements IWorkbenchAction
{
	/**
	 * Category passed to every Debug.error call in this class.
	 */
	private static final String MODULE = SaveToDbAction.class.getName();

	private IWorkbenchWindow workbenchWindow;

	/**
	 * Set by run and read by saveLayoutPoint, which looks up its container by this package's "Id".
	 */
	private WfPackage wfpackage;

	public SaveToDbAction(IWorkbenchWindow aWorkbenchWindow)
	{
		super();
		setEnabled(true);
		workbenchWindow = aWorkbenchWindow;
	}

	public void dispose()
	{
		workbenchWindow = null;
	}

	public void run()
	{
		// Cleared first so that a package from an earlier run is never saved again; if the active
		// editor is neither editor type, run ends without doing anything.
		wfpackage = null;

		IEditorPart part = workbenchWindow.getActivePage().getActiveEditor();
		if (part instanceof WfPackageEditor)
		{
			WfPackageEditor wfpackageeditor = (WfPackageEditor) part;
			wfpackage = wfpackageeditor.getPackageModel().getWfPackage();

		}
		else if (part instanceof WfProcessEditor)
		{
			WfProcessEditor wfProcessEditor = (WfProcessEditor) part;
			// A process editor reaches its package through the process it shows.
			wfpackage = wfProcessEditor.getWfprocesscon().getWfprocessmodel()
					.getWfwprocess().getPackage();
		}

		if (wfpackage != null)
		{
			// 检测逻辑
			WfPackageContainer wfpackagecontainer = (WfPackageContainer) (IdmodelMapSing
					.getInstance().idmodelmap.get(wfpackage.get("Id")
					.toString()));

			WfPackageValidator packageValidator = new WfPackageValidator();

			// Keys are "XPDLSchema", "viewLogic" and "objectAttribute". Each entry is put even
			// when its check passes, and only hasError decides whether the dialog opens.
			Map errorMap = new HashMap();
			boolean hasError = false;

			// 检测XPDLSchema逻辑
			List messages = new ArrayList();
			if (!packageValidator.validateAgainstXPDLSchema(wfpackagecontainer))
			{
				messages.add("\n" + "    XPDLSchema验证出错！" + "\n");
				hasError = true;
			}
			errorMap.put("XPDLSchema", messages);

			// 检测Gef Figure逻辑
			if (packageValidator.GefViewValiate(wfpackagecontainer))
			{
			}
			else
			{
				hasError = true;
			}
			// The validator's public error list is read after GefViewValiate has filled it.
			errorMap.put("viewLogic", packageValidator.gefViewValidationErrors);

			// 检测图形业务逻辑
			if (packageValidator.attirbutesValiate(wfpackage))
			{

			}
			else
			{
				hasError = true;
			}
			errorMap.put("objectAttribute",
					packageValidator.wfattributeErrors);

			if (hasError)
			{
				ErrorsDialog errdialog = new ErrorsDialog(workbenchWindow
						.getShell().getShell(), errorMap);
				errdialog.open();
				Debug.error(errdialog.error, MODULE);
			}
			else
			{
				// 保存
				saveLayoutPoint();

				boolean success = false;
				String msg = "";
				Connection conn = null;
				try
				{
					// This runs after saveLayoutPoint, so the updated offsets and BendPoint
					// attributes are part of the XML document.
					Document doc = UtilXml.makeEmptyXmlDocument();
					wfpackage.toXML(doc);
					conn = ResourceLocator.getConnection();
					// This static flag is set before the parse and is not reset here.
					XpdlParser.isMadebygef = true;
					XpdlParser.parseAndStore(conn, doc, true,false);
					// Reached only if every step before it succeeded. The success dialog is shown
					// after the finally block, so the connection is already closed by then.
					success = true;
				}
				catch (Exception e)
				{
					msg = e.getMessage();
					Debug.error(msg, MODULE);
					MessageDialog
							.openError(workbenchWindow.getShell(), "保存出错！",
									new StringBuffer(
											"保存到数据库时出现错误，详细错误信息：\n  ").append(
											msg).toString());
				}
				finally
				{
					// conn is still null if getConnection threw or if an earlier step failed
					// first.
					if (conn != null)
					{
						try
						{
							ResourceLocator.closeConnection(conn);
						}
						catch (Exception e)
						{
							Debug.error(e.getMessage(), MODULE);
						}
					}
				}
				if (success)
				{
					MessageDialog.openInformation(workbenchWindow.getShell(),
							"保存成功", "成功保存到数据库中");
				}
			}

		}
	}

	/**
	 * 保存Gef界面的图形数据
	 */
	private void saveLayoutPoint()
	{

		// 容器模型
		// IdmodelMap的key包（+Id）
		String theidval = wfpackage.get("Id").toString();

		// Same map lookup as in run; the key is the package's "Id" as a string.
		WfPackageContainer wfpackagecontainer = (WfPackageContainer) (IdmodelMapSing
				.getInstance().idmodelmap.get(theidval));

		// 获得容器中所有WfProcess模型并遍历
		List paricons = wfpackagecontainer.getWorkflowProcesses();

		for (int i = 0; i < paricons.size(); i++)
		{

			// 获取一个WfProcessModel
			WfProcessModel wfprocesscontainer = (WfProcessModel) paricons
					.get(i);

			// 获得WfProcess的扩展属性列表
			WfExtendedAttributes wfExAttris = (WfExtendedAttributes) wfprocesscontainer
					.getWfwprocess().get("ExtendedAttributes");

			// 获得活动模型列表
			List viewprocess = wfprocesscontainer.getWfpcon()
					.getWfactivitymodels();
			// 遍历活动模型列表，处理activitymodel
			for (int viewi = 0; viewi < viewprocess.size(); viewi++)
			{
				WfActivityModel activitymodel = (WfActivityModel) viewprocess
						.get(viewi);
				// 取得位置值
				if (activitymodel instanceof WfStartActivityModel
						|| activitymodel instanceof WfEndActivityModel)
				{
					// Start and end nodes store their position in the process's StartOfWorkflow or
					// EndOfWorkflow extended attribute. The value is separated by semicolons, and
					// fields 2 and 3 hold x and y, so the value needs at least four fields.
					WfExtendedAttribute wfexindex = null;
					String layoutval = "";
					if (activitymodel instanceof WfStartActivityModel)
					{ // 开始节点
						wfexindex = wfExAttris
								.getExtendedAttribute("StartOfWorkflow");
						layoutval = wfexindex.get("Value").toString();
					}
					else
					{ // 结束节点
						wfexindex = wfExAttris
								.getExtendedAttribute("EndOfWorkflow");
						layoutval = wfexindex.get("Value").toString();
					}
					// Example: "a;b;10;20" with location (35,40) becomes fields a, b, 35, 40 and
					// is joined back as "a;b;35;40".
					String[] setstrings = layoutval.split(";");
					// 重新设置值
					// 位置值
					setstrings[2] = String.valueOf(activitymodel.getLocation().x);
					setstrings[3] = String.valueOf(activitymodel.getLocation().y);

					// 合成新值
					layoutval = "";
					for (int ia = 0; ia < setstrings.length; ia++)
					{
						layoutval = layoutval + setstrings[ia] + ";";
					}
					// The join adds ";" after every field, so the last one is cut off to keep the
					// original form.
					if (layoutval.endsWith(";"))
					{
						layoutval = layoutval.substring(0,
								layoutval.length() - 1);
					}
					// 修改节点位置值
					wfexindex.set("Value", layoutval);
				}
				else
				{// 一般节点

					// X值
					int xvalue = activitymodel.getLocation().x;
					// Y值
					int yvalue = activitymodel.getLocation().y;

					// 修改节点位置值

					activitymodel.getWfactivity().setXOffset(xvalue);
					// Other activities keep their position as X and Y offsets on their own
					// activity element.
					activitymodel.getWfactivity().setYOffset(yvalue);

				}

				// 遍历出线,得到转向模型
				if( !(activitymodel instanceof WfStartActivityModel)){
					// Outgoing transitions of the start node are skipped, and so are transitions
					// whose target is the end node, along with connections that have no
					// transition.
					List outconts = activitymodel.getOutgoingTransitions();
					for (int outi = 0; outi < outconts.size(); outi++)
					{
						// 取得当前转向
						AbstractConnectionModel connectmodel = (AbstractConnectionModel) outconts
								.get(outi);
	
						WfTransition wftransition = connectmodel.getWftransition();
	
						// 确定wftransition模型作用不为空
						if (wftransition != null
								&& !(connectmodel.getTarget() instanceof WfEndActivityModel))
						{
	
							// 获得路经点
							// 位置
							List resultpos = connectmodel.getBendpoints();
							// 获得扩展属性列表
							WfExtendedAttributes wfExAttris1 = (WfExtendedAttributes) wftransition
									.get("ExtendedAttributes");
	
							// 移除已有的路经点属性
							for (int tranei = 0; tranei < wfExAttris1.size(); tranei++)
							{
								WfExtendedAttribute exat = (WfExtendedAttribute) wfExAttris1
										.get(tranei);
								// Every existing BendPoint attribute is removed with
								// refreshCollection(..., false). The index then steps back so that
								// the element which moves into this slot is still checked.
								if (exat.get("Name").toString().equals("BendPoint"))
								{
									Set removals = new HashSet();
									removals.add(exat);
									wfExAttris1.refreshCollection(removals, false);
									tranei--;
								}
							}
	
							// 遍历路经点，构造新的扩展属性
							for (int posi = 0; posi < resultpos.size(); posi++)
							{
	
								// 取得当前路经点
	
								ConnectionBendpoint connectstone = (ConnectionBendpoint) resultpos
										.get(posi);
	
								// 获得起始相对位移向量
	
								Dimension tstart = connectstone.getFirstRelativeDimension();
	
								// 获得终止相对位移向量
	
								Dimension tend = connectstone.getSecondRelativeDimension();
	
								// 构造新的wfExAttris2
								WfExtendedAttribute wfExAttris2 = new WfExtendedAttribute(
										wfExAttris1);
	
								// 设置属性值
								wfExAttris2.set("Name", "BendPoint");
								// Value is the zero-based position of the bendpoint along the
								// connection, so the stored points keep their order.
								wfExAttris2.set("Value", String.valueOf(posi));
	
								// 内容值
								String cvstr = "";
	
								// Example: a first relative dimension of (5,-3) and a second of
								// (-10,2) give "5,-3;-10,2".
								cvstr = tstart.width + "," + tstart.height + ";" + tend.width + ","
										+ tend.height;
	
								wfExAttris2.set("ComplexContent", cvstr);
	
								// 添加值到扩展属性列表
								Set adds = new HashSet();
								adds.add(wfExAttris2);
								// The new attribute is added to the transition's list with
								// refreshCollection(..., true).
								wfExAttris1.refreshCollection(adds, true);
	
							}
						}
	
					}
				}

			}
		}
	}
}
