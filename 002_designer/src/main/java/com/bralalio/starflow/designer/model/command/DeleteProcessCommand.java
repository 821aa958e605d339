/*
 * Deletes a workflow process from a package and undoes that deletion. execute removes the process
 * model from the package container, then removes its WorkflowProcess element from the package XML
 * along with its id-to-model entry. Last, it removes the process's node from the first process
 * group of the tree. undo re-adds the model and the XML element and builds a new tree node and map
 * entry.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.treemodel.IDeltaListener;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcesses;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.gef.commands.Command;

public class DeleteProcessCommand extends Command {

    private WfPackageContainer packageModel;
    private WfProcessModel processModel;

    public void execute() {

        // 删除子元素WorkflowProcess
        packageModel.removeWorkflowProcess(processModel);
        // 修改xml节点元素和树节点
        removeProcess();
        removeTreeprocess();
    }

    public void setWfPackageModel(Object object) {
        packageModel = (WfPackageContainer) object;
    }

    public void setWfProcessModel(Object object) {
        processModel = (WfProcessModel) object;
    }

    /* 从xml的Processes中删除WorkflowProcess */
    public void removeProcess() {
        // 根模型
        WfPackage wfpack = packageModel.getWfPackage();
        // 根下的节点子集合
        WfWorkflowProcesses prcs = (WfWorkflowProcesses) wfpack
                .get("WorkflowProcesses");
        WfWorkflowProcess wfprocess = processModel.getWfwprocess();
        Set presDel = new HashSet();
        presDel.add(wfprocess);
        // After the removal the package element is handed back to the container; the id entry is
        // keyed by the process ID as a string, the same key insertProcess puts back.
        prcs.refreshCollection(presDel, false);
        // 更新根节点
        packageModel.updatePackageModelWfPackage(wfpack);
        // 地图删除流程元素
        IdmodelMapSing.getInstance().idmodelmap.remove(wfprocess.getID()
                .toString());
    }

    /* 删除树节点 */
    public void removeTreeprocess() {
        // processModel对应的树流程
        TreeProcess prstree = processModel.getTreeprocess();
        ((TreeProcesses) packageModel.getTreepackage().getProcesses().get(0))
                .removeChild(prstree);
    }

    /* 重新建立删除掉的元素 */
    private void insertProcess() {
        // 根模型
        WfPackage wfpack = packageModel.getWfPackage();
        // WorkflowProcess
        WfWorkflowProcess wfprocess = processModel.getWfwprocess();
        // 根下的节点子集合
        WfWorkflowProcesses prcs = (WfWorkflowProcesses) wfpack
                .get("WorkflowProcesses");
        // 刷新
        Set prcsset = new HashSet();
        prcsset.add(wfprocess);
        prcs.refreshCollection(prcsset, true);
        // 更新根节点
        packageModel.updatePackageModelWfPackage(wfpack);
        // 对应的根树模型
        TreeProcesses prss = (TreeProcesses) packageModel.getTreepackage()
                .getProcesses().get(0);
        IDeltaListener listener = prss.getListener();
        // A new tree node is created from the process Name and ID under the first process group.
        // It gets that group's listener and is stored on the model, so a later delete removes this
        // node.
        TreeProcess treeprocess = new TreeProcess(wfprocess.get("Name")
                .toString(), wfprocess.getID(), prss);
        treeprocess.addListener(listener);
        processModel.setTreeprocess(treeprocess);
        // 地图加入（流程id，流程模型）
        IdmodelMapSing.getInstance().idmodelmap.put(
                wfprocess.getID().toString(), processModel);
    }

    public void undo() {
        // 在WfWorkflowProcesses下恢复WorkflowProcess元素,并将模型对应上
        packageModel.addWorkflowProcess(processModel);
        insertProcess();
    }
}
