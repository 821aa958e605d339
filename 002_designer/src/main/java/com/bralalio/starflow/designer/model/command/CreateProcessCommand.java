/*
 * Adds a workflow process to a package and keeps four places in step: the package's
 * WorkflowProcesses collection, the package container, the package tree and the IdmodelMapSing ID
 * map. When the process model has no text, a new WfWorkflowProcess is built and named through an
 * input dialog, and nothing is registered on cancel. When the model has text, its existing
 * WfWorkflowProcess is registered directly. undo removes the process from the container, the
 * collection, the ID map and the tree, in that order. setWfPackageModel and setWfProcessModel must
 * be called before execute.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.treemodel.IDeltaListener;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcesses;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilString;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class CreateProcessCommand extends Command
{

    private WfPackageContainer packageModel;

    private WfProcessModel     processModel;

    public void execute()
    {
        insertProcess();
    }

    private void insertProcess()
    {

        Debug.info("CreateProcessCommand.execute", module);
        WfPackage pack = this.packageModel.getWfPackage();

        // Null or whitespace-only text selects the new-process path. Otherwise processModel must
        // already carry a WfWorkflowProcess.
        if ((processModel.getText() == null) || (processModel.getText().trim().equals("")))
        {

            WfWorkflowProcess wp = new WfWorkflowProcess((WfWorkflowProcesses) pack.get("WorkflowProcesses"),
                    packageModel.getWfPackage());
            //判断字符串输入是否符合规范
            IInputValidator validator = new IInputValidator()
            {

                // Returning null accepts the input. Any non-null string, here a single space,
                // makes InputDialog treat the name as invalid and disable OK.
                public String isValid(String newText)
                {
                    if (UtilString.validateString(newText))
                    {
                        return null;
                    }
                    return " ";

                }
            };
            // Concatenating with "" turns the ID into a String. The result of replaceStringToUline
            // is written back as this process's "Id" before it is shown or registered.
            String wpId = UtilString.replaceStringToUline(wp.getID() + "");
            wp.set("Id", wpId);

            InputDialog inputDialog = new InputDialog(Display.getCurrent().getActiveShell(), "输入流程名称",
                    "请输入流程名称： ", "新流程", validator);
            // Holds the dialog's default name; it is replaced only when the user presses OK.
            String value = "新流程";
            // On cancel nothing is added to the package, the tree or the ID map.
            if (inputDialog.open() == Window.OK)
            {
                value = inputDialog.getValue();
                wp.get("Name").setValue(value);

                Debug.info("wp.get('id')=" + wp.getID());

                WfWorkflowProcesses workflowProcesses = (WfWorkflowProcesses) pack
                        .get("WorkflowProcesses");
                Set set = new HashSet();
                set.add(wp);
                workflowProcesses.refreshCollection(set, true);
                packageModel.updatePackageModelWfPackage(pack);
                processModel.setWfwprocess(wp);
                WfProcessContainer wpCon = new WfProcessContainer(processModel);
                processModel.setWfpcon(wpCon);

                // The first entry of the package tree's processes list is used as the group node.
                // The new TreeProcess gets that group's listener, so changes to it are reported
                // the same way as changes to its siblings.
                TreeProcesses treeProcesses = (TreeProcesses) packageModel.getTreepackage().getProcesses().get(0);

                IDeltaListener processListener = treeProcesses.getListener();
                TreeProcess treeProcess = new TreeProcess(wp.get("Name").toString(),
                        wp.getID(), treeProcesses);
                treeProcess.addListener(processListener);
                processModel.setTreeprocess(treeProcess);
                processModel.setText(wp.get("Name").toString());
                packageModel.addWorkflowProcess(processModel);
                // The key is the String form of the process ID, and removeProcess removes the
                // entry under the same key.
                IdmodelMapSing.getInstance().idmodelmap.put(wp.getID().toString(), processModel);
            }
        }
        else
        {
            // No dialog and no new WfProcessContainer here; the process and any container already
            // set on processModel are reused as they are.
            WfWorkflowProcess wp = processModel.getWfwprocess();
            WfWorkflowProcesses workflowProcesses = (WfWorkflowProcesses) pack.get("WorkflowProcesses");
            Set set = new HashSet();
            set.add(wp);
            workflowProcesses.refreshCollection(set, true);

            packageModel.updatePackageModelWfPackage(pack);

            TreeProcesses treeProcesses = (TreeProcesses) packageModel.getTreepackage().getProcesses().get(0);

            IDeltaListener processListener = treeProcesses.getListener();
            TreeProcess treeProcess = new TreeProcess(wp.get("Name").toString(), wp.getID(), treeProcesses);
            treeProcess.addListener(processListener);
            processModel.setTreeprocess(treeProcess);
            processModel.setText(wp.get("Name").toString());
            packageModel.addWorkflowProcess(processModel);
            IdmodelMapSing.getInstance().idmodelmap.put(wp.getID().toString(), processModel);
        }
        // Logs the collection size after the insert, or after a cancelled dialog.
        Debug.info("size="
                + ((WfWorkflowProcesses) pack.get("WorkflowProcesses")).toCollection().size());

    }

    public void setWfPackageModel(Object comEditPart)
    {
        packageModel = (WfPackageContainer) comEditPart;
    }

    public void setWfProcessModel(Object processModel1)
    {

        processModel = (WfProcessModel) processModel1;

    }

    /**
     * Steps run in this order, and an exception from any step ends undo silently, so the remaining
     * steps are skipped.
     */
    public void undo()
    {
        try
        {
            packageModel.removeWorkflowProcess(processModel);
            removeProcess();
            removeTreeprocess();
        }
        catch (Exception e)
        {}
    }

    /**
     * Reverses the collection and ID-map part of insertProcess: the process is passed with false,
     * the package model is refreshed, and its ID-map entry is dropped.
     */
    public void removeProcess()
    {

        WfPackage pack = this.packageModel.getWfPackage();
        WfWorkflowProcesses workflowProcesses = (WfWorkflowProcesses) pack.get("WorkflowProcesses");
        WfWorkflowProcess wp = processModel.getWfwprocess();
        Set set = new HashSet();
        set.add(wp);

        workflowProcesses.refreshCollection(set, false);

        packageModel.updatePackageModelWfPackage(pack);
        IdmodelMapSing.getInstance().idmodelmap.remove(wp.getID().toString());
    }

    /**
     * Removes the TreeProcess stored on processModel from the same first group node that
     * insertProcess added it to.
     */
    public void removeTreeprocess()
    {

        TreeProcess treeProcess = processModel.getTreeprocess();

        TreeProcesses treeProcesses = (TreeProcesses) packageModel.getTreepackage().getProcesses().get(0);

        treeProcesses.removeChild(treeProcess);
    }

    /**
     * Tag passed to Debug.info at the start of insertProcess.
     */
    private final static String module = CreateProcessCommand.class.getName();
}
