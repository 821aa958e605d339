/*
 * Lets the user pick a workflow package file, parses it with WfPackageEditPart.openDocument, opens
 * it in the package editor and rebuilds the package tree in the active WfPackageView. run() drives
 * the flow: queryFile gets a path, createEditorInput wraps it, and fromBizToView turns the parsed
 * WfPackage into tree nodes, process diagram models, activity models and the connections between
 * them. Package containers, process models and activity models are each registered by id in the
 * shared IdmodelMapSing map, and the transition pass reads activity models back from it. For
 * packages made by JaWE, parseParticipantXY must run for a process before its nodes are placed,
 * because node positions are offsets from the lane origins it stores.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.editors.PathEditorInput;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editparts.WfPackageEditPart;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.ArrowConnectionModel;
import com.bralalio.starflow.designer.model.view.ConnectionBendpoint;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.SelfConnectionModel;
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
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivity;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivitys;
import com.bralalio.starflow.designer.ui.treemodel.TreePackage;
import com.bralalio.starflow.designer.ui.treemodel.TreePackages;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcesses;
import com.bralalio.starflow.designer.ui.treemodel.TreeRoot;
import com.bralalio.starflow.designer.ui.views.WfPackageView;
import com.bralalio.resourceone.service.util.Debug;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

public class OpenFileAction extends Action implements IWorkbenchAction
{

	/**
	 * Class name passed to Debug as the log category.
	 */
	private static String module = OpenFileAction.class.getName();
	/**
	 * The workbench window.
	 */
	private IWorkbenchWindow workbenchWindow;

	private WfPackage wfPackage;

	/**
	 * Lane origin for each "processId_participantId" key. parseParticipantXY replaces it for every
	 * JaWE process, and it is read when the start, end and activity nodes of that process are
	 * positioned.
	 */
	private Map participantXYMap;

	/**
	 * Enabled from creation. The window is kept until dispose and is needed by run for the shell,
	 * the active page and the active part.
	 */
	public OpenFileAction(IWorkbenchWindow window) {
		super();
		setEnabled(true);
		this.workbenchWindow = window;
	}

	/**
	 * @see IWorkbenchAction dispose
	 */
	public void dispose() {
		workbenchWindow = null;
	}

	/**
	 * @see IWorkbenchAction init
	 */
	public void init(IWorkbenchWindow window) {
		this.workbenchWindow = window;
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	/**
	 * Prompts the user to choose a file.
	 */
	private String queryFile() {
		// Returns null both when the dialog is cancelled, because open gives null, and when an
		// empty path comes back, so run treats both as nothing chosen.
		FileDialog dlg = new FileDialog(this.workbenchWindow.getShell(),
				 SWT.OPEN);
		dlg.setText("Open File");

		String result = dlg.open();

		if (result == null)
			return null;

		if (result.length() > 0)
			return result;

		return null;
	}

	/**
	 * Opens the package file chosen by the user in the editor and fills the
	 * package tree.
	 */
	public void run() {
		String file = queryFile();
		if (file != null) {
			File f = new File(file);
			IEditorInput ii = createEditorInput(f);
			// The file is parsed before the active part is checked, so it is read even when the
			// warning below then stops the open.
			WfPackage wp = WfPackageEditPart.openDocument(ii.getName(), true,
					false);
			IWorkbenchPart ip = this.workbenchWindow.getActivePage()
					.getActivePart();
			// The tree is rebuilt in the package view's viewer, so that view must be the active
			// part. Otherwise a warning asks the user to close open editors, saving them first,
			// and nothing is opened.
			if (!(ip instanceof WfPackageView)) {
				MessageDialog.openWarning(this.workbenchWindow.getShell(),
						"打开错误", "请先关闭所有打开的编辑器，如果没有保存要先保存！");
				return;
			}
			try {
				WfPackageView wpv = (WfPackageView) ip;// 取得激活组件，封包栏
				WfPackageEditor wpe = null;
				// Always opens the package editor, which the cast below expects.
				String id = WfPackageEditor.EDITOR_ID;
				// 获取编辑视图
				IWorkbenchPage page = this.workbenchWindow.getActivePage();
				// A PartInitException from opening the editor is caught below and only logged,
				// leaving the tree unchanged.
				IEditorPart editor = page.openEditor(ii, id);
				wpe = (WfPackageEditor) editor;
				// The editor's own container receives the process models that fromBizToView
				// builds.
				WfPackageContainer wfpcon = wpe.getPackageModel();

				wpe.initializeTitle("包:" + wp.get("Id").toString());
				wpe.initializeToolTip("包:" + wp.get("Name").toString());

				TreeViewer treeViewer = wpv.getViewer();
				TreeRoot treeroot = new TreeRoot();
				// fromBizToView fills the tree root and the container in one pass, and the viewer
				// gets the root only after it is complete.
				fromBizToView(wfpcon, wp, treeroot);
				treeViewer.setInput(treeroot);
				treeViewer.expandToLevel(4);

				// The parsed package is handed to the container after all process models have been
				// added to it.
				wfpcon.updatePackageModelWfPackage(wp);
				Debug.info(wpe.getTitle(), module);
			} catch (PartInitException pie) {
				Debug.error(pie.getMessage(), module);
			}
		} else if (file != null) {
			String message = MessageFormat.format("File is null: {0}",
					new String[] { new File(file).getName() });
			MessageDialog.openWarning(this.workbenchWindow.getShell(),
					"Problem", message);
		}

	}

	/**
	 * 取得编辑器id
	 */
	private String getEditorId(File file) {
		IEditorRegistry registry = this.workbenchWindow.getWorkbench()
				.getEditorRegistry();
		IEditorDescriptor descriptor = registry
				.getDefaultEditor(file.getName());
		if (descriptor != null) {
			return descriptor.getId();
		} else {
			return WfPackageEditor.EDITOR_ID;
		}
	}

	private IEditorInput createEditorInput(File file) {
		Path fileName = new Path(file.getAbsolutePath());
		PathEditorInput iInput = new PathEditorInput(fileName);
		return iInput;
	}

	/**
	 * Builds the tree for one parsed package: package set, package, process set, processes,
	 * activity set, activities. For each process it also builds a WfProcessModel with its own
	 * WfProcessContainer holding start, end and activity models joined by connection models. Start
	 * and end nodes are not WFMC activities. Their lane, linked activity id and x/y offset come
	 * from the StartOfWorkflow and EndOfWorkflow extended attributes in the form
	 * participant;activityId;x;y.
	 */
	private void fromBizToView(WfPackageContainer wpc, WfPackage wp,
			TreeRoot treeroot) {
		// Package
		TreePackages treepackages = new TreePackages("工作包集", "0", treeroot);
		TreePackage treepackage = new TreePackage(wp.get("Name").toString(), wp
				.get("Id").toString(), treepackages);
		// Package, process and activity models all share one id map, so an id reused across these
		// kinds replaces the earlier entry.
		IdmodelMapSing.getInstance().idmodelmap.put(wp.get("Id").toString(),
				wpc);

		wpc.setTreepackage(treepackage);

		// Processes
		TreeProcesses treeprocesses = new TreeProcesses("流程集", "tps",
				treepackage);
		for (Iterator iter = ((WfWorkflowProcesses) wp.get("WorkflowProcesses"))
				.toCollection().iterator(); iter.hasNext();) {
			// package的process

			WfWorkflowProcess wwp = (WfWorkflowProcess) iter.next();

			// 创建流程树模型
			TreeProcess treeProcess = new TreeProcess(wwp.get("Name")
					.toString(), wwp.get("Id").toString(), treeprocesses);

			// 创建流程图模型
			WfProcessModel wfprocessmodel = new WfProcessModel();
			wfprocessmodel.setText(wwp.get("Name").toString());
			wfprocessmodel.setWfwprocess(wwp);

			// The process model joins the package container before its own process container is
			// created and linked back to it.
			wpc.addWorkflowProcess(wfprocessmodel);
			WfProcessContainer wfpc = new WfProcessContainer(wfprocessmodel);
			wfprocessmodel.setWfpcon(wfpc);

			IdmodelMapSing.getInstance().idmodelmap.put(wwp.get("Id")
					.toString(), wfprocessmodel);
			wfprocessmodel.setTreeprocess(treeProcess);

			// Process属性
			WfExtendedAttributes extAttrs = (WfExtendedAttributes) wwp
					.get("ExtendedAttributes");

			// 泳道
			// 从process的扩展属性获得泳道的顺序
			if (wp.isMadeByJaWE()) {
				// ParticipantVisualOrder lists the process's lanes separated by ";". The lane map
				// is rebuilt here, before any node of this process is placed.
				String participantOrderStr = extAttrs
						.getExtendedAttribute("ParticipantVisualOrder").get(
								"Value").toString();
				parseParticipantXY(wwp.get("Id").toString(),
						participantOrderStr);
			}

			// 开始节点扩展属性
			String inheadstr = extAttrs
					.getExtendedAttribute("StartOfWorkflow").get("Value")
					.toString();
			// Fields: [0] participant, [1] id of the first activity, [2] and [3] x/y offset. With
			// "p1;a1;40;20" and p1 as the second lane at (0,150), the start node lands at
			// (40,170).
			String[] inhead = inheadstr.split(";");
			WfStartActivityModel wfstart = new WfStartActivityModel();
			if (wp.isMadeByJaWE()) {
				// 根据participantID找到对应的xy位置（相对）
				String participantID = inhead[0];
				String id = wwp.get("Id").toString() + "_" + participantID;

				Point p = (Point) participantXYMap.get(id);
				// 加上偏移量inhead[2]，[3]
				wfstart.setLocation(new Point(p.x + Integer.parseInt(inhead[2]),
						p.y + Integer.parseInt(inhead[3])));
			} else {
				// Without JaWE lanes the offsets are used as absolute positions.
				wfstart.setLocation(new Point(Integer.parseInt(inhead[2]),
						Integer.parseInt(inhead[3])));
			}
			// 找到工作流节点
			String inheadid = inhead[1];
			// 开始箭头
			ArrowConnectionModel start = new ArrowConnectionModel();
			// The start arrow is attached to the start node now. Its source and target are set
			// only when the activity with id inheadid is met in the activity loop.
			wfstart.addOutput(start);
			// 结束节点扩展属性
			String outputstr = extAttrs
					.getExtendedAttribute("EndOfWorkflow").get("Value")
					.toString();
			// Uses the same participant;activityId;x;y layout as the start attribute. Field [1]
			// names the activity that feeds the end node.
			String[] outputs = outputstr.split(";");
			WfEndActivityModel wfend = new WfEndActivityModel();
			if (wp.isMadeByJaWE()) {
				String participantID2 = outputs[0];
				String id = wwp.get("Id").toString() + "_" + participantID2;

				Point p2 = (Point) participantXYMap.get(id);

				wfend.setLocation(new Point(p2.x + Integer.parseInt(outputs[2]),
						p2.y + Integer.parseInt(outputs[3])));
			} else {
				wfend.setLocation(new Point(Integer.parseInt(outputs[2]),
						Integer.parseInt(outputs[3])));
			}
			// 结束节点id
			String outputid = outputs[1];
			// 结束箭头
			ArrowConnectionModel end = new ArrowConnectionModel();
			wfend.addInput(end);

			wfpc.addWfactivitymodel(wfstart);
			wfpc.addWfactivitymodel(wfend);

			WfActivities wfas = (WfActivities) wwp.get("Activities");
			Collection collectActivities = wfas.toCollection();

			// 创建TreeActivitys节点
			TreeActivitys taconts = new TreeActivitys("活动集", "tacs",
					treeProcess);

			// package的process的activity
			for (Iterator icol = collectActivities.iterator(); icol.hasNext();) {
				// Lane origin that the activity's x/y offsets are added to.
				Point p = null;
				WfActivityModel wfam = null;

				WfActivity wfa = (WfActivity) icol.next();
				String wfaname = wfa.get("Name").toString();

				if (wp.isMadeByJaWE()) {
					String participantID = wfa.getParticipantID();
					String id = wwp.get("Id").toString() + "_" + participantID;
					p = (Point) participantXYMap.get(id);
				} else {
					// A zero origin makes the activity offsets absolute, as for the start and end
					// nodes.
					p = new Point(0, 0);
				}
				int activityType = wfa.getType();

				// Type 0 is built as a route node, 3 as a subflow node that also carries the
				// subflow, and any other type as a generic node.
				if (activityType == 0) {
					wfam = new WfRouteActivityModel();
					wfam.setText(wfaname);
					wfam.setLocation(new Point(p.x + wfa.getXOffset(), p.y
							+ wfa.getYOffset()));
					wfam.setWfactivity(wfa);
				} else if (activityType != 3) {
					wfam = new WfGenericActivityModel();
					wfam.setText(wfaname);
					wfam.setLocation(new Point(p.x + wfa.getXOffset(), p.y
							+ wfa.getYOffset()));
					wfam.setWfactivity(wfa);
				} else if (activityType == 3) {
					wfam = new WfSubflowActivityModel();
					wfam.setText(wfaname);
					wfam.setLocation(new Point(p.x + wfa.getXOffset(), p.y
							+ wfa.getYOffset()));
					wfam.setWfactivity(wfa);
					((WfSubflowActivityModel) wfam).setWfsubflow(wfa
							.getSubflow());
				}

				// 创建TreeActivity节点
				TreeActivity taconta = new TreeActivity(wfa.get("Name")
						.toString(), wfa.getID().toString(), taconts);
				// The tree node keeps the raw activity type, including the values mapped to
				// generic nodes.
				taconta.treetype = activityType;

				// Only the activity whose id matches the StartOfWorkflow target is joined to the
				// start node. The start arrow is then both its input and the start node's output.
				if (wfa.getID().equals(inheadid)) {
					wfam.addInput(start);
					start.setTarget(wfam);
					start.setSource(wfstart);
				}
				// Likewise, only the activity named by EndOfWorkflow is joined to the end node
				// through the end arrow.
				if (wfa.getID().equals(outputid)) {
					wfam.addOutput(end);
					end.setSource(wfam);
					end.setTarget(wfend);
				}

				wfpc.addWfactivitymodel(wfam);
				// Registered by id so the transition pass below can find the diagram model of each
				// transition end.
				IdmodelMapSing.getInstance().idmodelmap.put(wfa.get("Id")
						.toString(), wfam);
				wfam.setTreeactivity(taconta);
			}

			WfTransitions wft = (WfTransitions) wwp.get("Transitions");
			Collection collectTransitions = wft.toCollection();
			// Holds the start and end models as well as every activity model of this process, in
			// insertion order.
			List wamlist = wfpc.getWfactivitymodels();

			// package的process的transition
			for (Iterator icol = collectTransitions.iterator(); icol.hasNext();) {

				AbstractConnectionModel wftm = null;

				WfTransition transition = (WfTransition) icol.next();
				WfActivity wfsfrom = (WfActivity) transition.getFrom();
				WfActivity wfsto = (WfActivity) transition.getTo();
				// 连接其他活动，否则与自身连接
				if (!wfsfrom.equals(wfsto)) {
					wftm = new ArrowConnectionModel();

					HashMap hmap = null;

					if (wp.isMadeByJaWE()) {
						hmap = new HashMap();

						// Both ends are looked up in the id map filled by the activity loop above,
						// so their locations and sizes are known here.
						WfActivityModel wfsmfrom = ((WfActivityModel) IdmodelMapSing
								.getInstance().idmodelmap.get(wfsfrom.get("Id")
										.toString()));
						WfActivityModel wfsmto = ((WfActivityModel) IdmodelMapSing
								.getInstance().idmodelmap.get(wfsto.get("Id")
										.toString()));

						// The break points are read as a map from a 1-based Integer index to
						// java.awt.Point, hence the loop from 1 to size. Each point is stored as
						// its offset from the centre of the source model and from the centre of
						// the target model.
						Map pointlist = transition.getBreakPoints();

						for (int i = 1; i <= pointlist.size(); i++) {
							int Sx = 0, Sy = 0, Ex = 0, Ey = 0;

							Object o = pointlist.get(new Integer(i));
							java.awt.Point pp11 = (java.awt.Point) o;

							// Example: point (300,120), source at (100,100) sized 60x40 gives Sx =
							// 300-100-30 = 170 and Sy = 120-100-20 = 0.
							Sx = pp11.x - wfsmfrom.getLocation().x
									- wfsmfrom.getDimension().width / 2;
							Ex = pp11.x - wfsmto.getLocation().x
									- wfsmto.getDimension().width / 2;
							Sy = pp11.y - wfsmfrom.getLocation().y
									- wfsmfrom.getDimension().height / 2;
							Ey = pp11.y - wfsmto.getLocation().y
									- wfsmto.getDimension().height / 2;

							ConnectionBendpoint bp = new ConnectionBendpoint();

							// The first dimension is relative to the source, the second to the
							// target.
							bp.setRelativeDimensions(new Dimension(Sx, Sy),
									new Dimension(Ex, Ey));
							((ArrowConnectionModel) wftm).addBendpoint(i - 1,
									bp);
						}
					} else {
						WfExtendedAttributes extAttrs2 = (WfExtendedAttributes) transition
								.get("ExtendedAttributes");
						hmap = new HashMap();
						// Without JaWE data, bend points are extended attributes named BendPoint.
						// Value holds the index and ComplexContent holds "sx,sy;ex,ey"; other
						// attributes are ignored.
						for (int i = 0; i < extAttrs2.size(); i++) {
							WfExtendedAttribute wfexta = (WfExtendedAttribute) extAttrs2
									.get(i);
							if (wfexta.get("Name").toString()
									.equals("BendPoint")) {
								hmap.put(new Integer(wfexta.get("Value")
										.toString()), wfexta.get(
										"ComplexContent").toString());
							}
						}
						// Reads indexes 0 to size-1 in order, so bend points are inserted by index
						// whatever order the attributes had. "10,5;-20,5" gives a source offset of
						// (10,5) and a target offset of (-20,5).
						for (int i = 0; i < hmap.size(); i++) {
							String xy = (String) hmap.get(new Integer(i));
							String[] xyarr = xy.split(";");
							String[] xyarr1 = xyarr[0].split(",");
							String[] xyarr2 = xyarr[1].split(",");
							ConnectionBendpoint bp = new ConnectionBendpoint();
							bp.setRelativeDimensions(new Dimension(Integer
									.parseInt(xyarr1[0]), Integer
									.parseInt(xyarr1[1])), new Dimension(
									Integer.parseInt(xyarr2[0]), Integer
											.parseInt(xyarr2[1])));
							((ArrowConnectionModel) wftm).addBendpoint(i, bp);
						}
					}

				} else {
					// A connection from an activity to itself gets no bend points.
					wftm = new SelfConnectionModel();
				}

				wftm.setWftransition(transition);

				// Models are matched by the WfActivity they wrap. The source adds the connection
				// as an output and the target adds it as an input. fintimes is reset for each
				// model, so it reaches 2 and stops the scan early only when one model is both
				// source and target.
				for (int i = 0; i < wamlist.size(); i++) {
					int fintimes = 0;

					if (wfsfrom.equals(((WfActivityModel) wamlist.get(i))
							.getWfactivity())) {
						((WfActivityModel) wamlist.get(i)).addOutput(wftm);
						fintimes++;
						wftm.setSource((WfActivityModel) wamlist.get(i));
						if (fintimes >= 2) {
							break;
						}
					}
					if (wfsto.equals(((WfActivityModel) wamlist.get(i))
							.getWfactivity())) {
						((WfActivityModel) wamlist.get(i)).addInput(wftm);
						fintimes++;
						wftm.setTarget((WfActivityModel) wamlist.get(i));
						if (fintimes >= 2) {
							break;
						}
					}
				}
			}

		}
	}

	/**
	 * Lays out the participants of a process one below the other, 150 apart,
	 * keyed by process id and participant id.
	 */
	private void parseParticipantXY(String wwpID, String value) {
		// A new map is made on each call, so only the lanes of the latest process remain. Example:
		// "A;B;C" for process P gives P_A (0,0), P_B (0,150) and P_C (0,300).
		participantXYMap = new HashMap();

		StringTokenizer st = new StringTokenizer(value, ";");

		int i = 0;
		while (st.hasMoreTokens()) {
			String participant = st.nextToken();
			Point p = new Point(0, 150 * i);
			participantXYMap.put(wwpID + "_" + participant, p);
			i++;
		}
	}
}
