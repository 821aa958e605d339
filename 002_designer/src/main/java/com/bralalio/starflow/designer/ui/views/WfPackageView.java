/*
 * Eclipse view that shows the workflow package tree and opens editors on double click. The
 * constructor stores the instance in a static field, which the static getter and the double-click
 * handler use to reach the workbench window. createPartControl builds the viewer, attaches the
 * content and label providers and the double-click listener, then sets the input. A double click
 * looks up the node's id in IdmodelMapSing's id-to-model map and runs OpenProcessAction or
 * OpenPackageAction on the result.
 */
package com.bralalio.starflow.designer.ui.views;

import com.bralalio.starflow.designer.actions.OpenPackageAction;
import com.bralalio.starflow.designer.actions.OpenProcessAction;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivity;
import com.bralalio.starflow.designer.ui.treemodel.TreePackage;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;
import com.bralalio.resourceone.service.util.Debug;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Starflow 设置ID（com.bralalio.starflow.designer.ui.views.WfPackageView）,记录视图
 * 
 *
 */
public class WfPackageView extends ViewPart {
	public static final String ID_VIEW = WfPackageView.class.getName();
	private TreeViewer viewer;
	public static final String module = WfPackageView.class.getName();//记录视图名字（包路径）
	/**
	 * Each new instance overwrites this field, so the getter returns the most recently constructed
	 * view, or null before any exists.
	 */
	private static WfPackageView wfPackageView; //该类本身一实例（单例）
	
	
	public WfPackageView() {
		super();
		wfPackageView = this;
	}
	
	/**
	 * 创建视图
	 */
	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new WfPackageContentProvider());//设置内容指定者，它决定如何从输入源获得信息 
		viewer.setLabelProvider(new WfPackageLabelProvider());//设置标签指定者，它决定当内容改变的时候，如何显示输入对象 
		// Only the first selected element is handled; nodes that are not a process, package or
		// activity are ignored.
		viewer.addDoubleClickListener(new IDoubleClickListener(){
			public void doubleClick(DoubleClickEvent event){
				StructuredSelection selection = (StructuredSelection)event.getSelection();
				Object treeobject = selection.getFirstElement();
				Object wfmodel = null;
				if(treeobject instanceof TreeProcess){//双击了流程，并打开该流程
					// The model is found by the tree node's id and cast to WfProcessModel before
					// the process editor opens.
					wfmodel = IdmodelMapSing.getInstance().idmodelmap.get(((TreeProcess)treeobject).getId());
					new OpenProcessAction(WfPackageView.wfPackageView.getSite().getWorkbenchWindow(), (WfProcessModel)wfmodel).run();
				}else if(treeobject instanceof TreePackage){//双击了包，并打开该包
					wfmodel = IdmodelMapSing.getInstance().idmodelmap.get(((TreePackage)treeobject).getId());
					new OpenPackageAction(WfPackageView.wfPackageView.getSite().getWorkbenchWindow(), (WfPackageContainer)wfmodel).run();
				}else if(treeobject instanceof TreeActivity){//双击了工作项，并打开它对应的流程
					wfmodel = IdmodelMapSing.getInstance().idmodelmap.get(((TreeActivity)treeobject).getId());
					// An activity id can map to a process model, which opens directly, or to a
					// subflow activity, which opens its target process; any other model type does
					// nothing.
					if(wfmodel instanceof WfProcessModel){
						new OpenProcessAction(WfPackageView.wfPackageView.getSite().getWorkbenchWindow(), (WfProcessModel)wfmodel).run();
					}else if(wfmodel instanceof WfSubflowActivityModel){
						WfSubflowActivityModel subflowactivity = (WfSubflowActivityModel)wfmodel;
						WfProcessModel wfprocessmodel = subflowactivity.getReWfprocessmodel();
						// Resolves the subflow's target process on first use by looking up the
						// "Id" entry of its subflow map, then stores it on the activity so later
						// double clicks skip the lookup.
						if(wfprocessmodel == null){
							wfprocessmodel = (WfProcessModel)IdmodelMapSing.getInstance().idmodelmap.get(subflowactivity.getWfsubflow().get("Id").toString());
							subflowactivity.setReWfprocessmodel(wfprocessmodel);
						}
						new OpenProcessAction(WfPackageView.wfPackageView.getSite().getWorkbenchWindow(), wfprocessmodel).run();
					}
				}
			}
		});	
		// Setting the input makes the viewer call the content provider's inputChanged, which
		// records the viewer used for later refreshes.
		viewer.setInput(getSite()); //设置输入模型源 
		// Logs the viewer's current input, reached through the static instance rather than this.
		Debug.info(WfPackageView.wfPackageView.getViewer().getInput().toString());
	}

	public void setFocus() {
	}
	/**
	 * 返回该类本身的实例
	 */
	public static WfPackageView getWfPackageView() {
		return wfPackageView;
	}
	/**
	 * 返回树视图
	 */
	public TreeViewer getViewer() {
		return viewer;
	}
}
