/*
 * Deletes one connection from the diagram and undoes that deletion. The XML it touches depends on
 * the endpoints: a connection leaving a start activity lives in the StartOfWorkflow extended
 * attribute, and one entering an end activity lives in EndOfWorkflow. Any other connection is a
 * WfTransition. execute detaches the connection from both ends and then updates the XML; undo
 * reattaches it and restores the XML. setConnectionModel must be called first.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.gef.commands.Command;

public class DeleteConnectionCommand extends Command {

    /**
     * Cast from the object given to setConnectionModel; an object of another type fails there with
     * ClassCastException.
     */
    private AbstractConnectionModel connection;

    public void execute() {
        WfPackageEditor.otherDirtyStatu = true;
        // 与link的source和target断开连接
        connection.detachSource();
        // removeTransition reads the connection's source and target after this point, so it relies
        // on detaching leaving those references in place.
        connection.detachTarget();
        // 删除WfTransition
        removeTransition();
    }

    public void setConnectionModel(Object object) {
        connection = (AbstractConnectionModel) object;
    }

    // 从model中删除
    public void removeTransition() {

        // The source is tested first, so a connection from start straight to end takes the start
        // branch and only StartOfWorkflow is changed.
        WfActivityModel source = (WfActivityModel) connection.getSource();
        WfActivityModel target = (WfActivityModel) connection.getTarget();
        if (source instanceof WfStartActivityModel) {
            // 如果删除的是开始活动连接target的连接，重置WfExtendedAttributes中的扩展属性
            WfExtendedAttributes exattributes = (WfExtendedAttributes) target.getWfactivity()
                    .getOwnerProcess().get("ExtendedAttributes");
            // Start and end have no WfActivity element, so the process is reached through the
            // activity at the other end.
            WfExtendedAttribute exattribute = exattributes
                    .getExtendedAttribute("StartOfWorkflow");
            Object vl = exattribute.get("Value");
            // Only the second field, the linked activity, is replaced by the placeholder, so the
            // Value must hold at least two fields. For "x;a7;100;50;" the split gives four parts
            // and the rejoin, adding ';' after each, gives "x;待定;100;50;". Because split drops
            // trailing empty strings, no extra ';' appears.
            String[] s = vl.toString().split(";");
            s[1] = "待定";
            String s2 = "";
            for (int i = 0; i < s.length; i++)
                s2 += s[i] + ";";
            // 设置初始属性无效
            Set set = new HashSet();
            set.add(exattribute);
            // The attribute is replaced, not edited: the old one is removed and a new one with the
            // same name and the new Value is added.
            exattributes.refreshCollection(set, false);
            // 设置值无连接
            WfExtendedAttribute e1 = new WfExtendedAttribute(exattributes);
            e1.set("Name", "StartOfWorkflow");
            e1.set("Value", s2);
            Set set1 = new HashSet();
            set1.add(e1);
            exattributes.refreshCollection(set1, true);
        } else if (target instanceof WfEndActivityModel) {
            // 如果删除的是连接source的结束活动连接，重置WfExtendedAttributes中的扩展属性
            WfExtendedAttributes exattributes = (WfExtendedAttributes) source.getWfactivity()
                    .getOwnerProcess().get("ExtendedAttributes");
            // Same rewrite as in the start case, applied to EndOfWorkflow.
            WfExtendedAttribute exattribute = exattributes.getExtendedAttribute("EndOfWorkflow");
            Object vl = exattribute.get("Value");
            String[] s = vl.toString().split(";");
            s[1] = "待定";
            String s2 = "";
            for (int i = 0; i < s.length; i++)
                s2 += s[i] + ";";
            // 设置初始属性无效
            Set seet = new HashSet();
            seet.add(exattribute);
            exattributes.refreshCollection(seet, false);
            // 设置值无连接
            WfExtendedAttribute e1 = new WfExtendedAttribute(exattributes);
            e1.set("Name", "EndOfWorkflow");
            e1.set("Value", s2);
            Set set1 = new HashSet();
            set1.add(e1);
            exattributes.refreshCollection(set1, true);
        } else {
            // 如果删除的是一般连接，从WfTransitions中删除
            WfTransitions trans = (WfTransitions) source.getWfactivity().getOwnerProcess().get(
                    "Transitions");
            // A plain connection maps to exactly one WfTransition, which is removed from the
            // owning process's Transitions.
            WfTransition trtoDelete = connection.getWftransition();
            Set trs = new HashSet();
            trs.add(trtoDelete);
            trans.refreshCollection(trs, false);
        }
    }

    // 撤消删除,恢复wfprocess
    private void undoCreateConnection() {

        WfActivityModel source = (WfActivityModel) connection.getSource();
        WfActivityModel target = (WfActivityModel) connection.getTarget();
        WfWorkflowProcess wfprocess;
        // The process is found through whichever endpoint has a WfActivity element.
        if (source instanceof WfStartActivityModel)
            wfprocess = target.getWfactivity().getOwnerProcess();
        else
            wfprocess = source.getWfactivity().getOwnerProcess();

        // 连接线对应的wftransition
        WfTransitions transitions = (WfTransitions) wfprocess.get("Transitions");
        if (source instanceof WfStartActivityModel) {
            // 如果删除的是开始活动连接，在WfExtendedAttributes中重建扩展属性
            WfExtendedAttributes exattributes = (WfExtendedAttributes) wfprocess
                    .get("ExtendedAttributes");
            WfExtendedAttribute exattribute = exattributes
                    .getExtendedAttribute("StartOfWorkflow");
            Object vl = exattribute.get("Value");
            String[] s = vl.toString().split(";");
            // Undo writes the target activity's ID back as the second field, so "x;待定;100;50;"
            // becomes "x;a7;100;50;" again when the target's ID is a7.
            s[1] = target.getWfactivity().getID();
            String s2 = "";
            for (int i = 0; i < s.length; i++)
                s2 += s[i] + ";";
            // 设置原属性无效
            Set seet = new HashSet();
            seet.add(exattribute);
            exattributes.refreshCollection(seet, false);
            // 设置值为连接的活动
            WfExtendedAttribute e1 = new WfExtendedAttribute(exattributes);
            e1.set("Name", "StartOfWorkflow");
            e1.set("Value", s2);
            Set set1 = new HashSet();
            set1.add(e1);
            exattributes.refreshCollection(set1, true);
        } else if (target instanceof WfEndActivityModel) {
            // 如果删除的是结束活动连接，在WfExtendedAttributes中重建扩展属性
            WfExtendedAttributes exattributes = (WfExtendedAttributes) wfprocess
                    .get("ExtendedAttributes");
            WfExtendedAttribute exattribute = exattributes.getExtendedAttribute("EndOfWorkflow");
            Object vl = exattribute.get("Value");
            String[] s = vl.toString().split(";");
            // Here the linked activity is the source, the one leading into the end activity.
            s[1] = source.getWfactivity().getID();
            String s2 = "";
            for (int i = 0; i < s.length; i++)
                s2 += s[i] + ";";
            // 设置原属性无效
            Set seet = new HashSet();
            seet.add(exattribute);
            exattributes.refreshCollection(seet, false);
            // 设置值为连接的活动
            WfExtendedAttribute e1 = new WfExtendedAttribute(exattributes);
            e1.set("Name", "EndOfWorkflow");
            e1.set("Value", s2);
            Set set1 = new HashSet();
            set1.add(e1);
            exattributes.refreshCollection(set1, true);
        } else {
            // 如果删除的是一般连接，撒消删除，在WfTransitions中增加wftransition
            WfTransition wftransition = connection.getWftransition();
            // From and To are set from the endpoints' activity elements before the transition is
            // re-added to Transitions.
            wftransition.setFrom(source.getWfactivity());
            wftransition.setTo(target.getWfactivity());
            Set trsnov = new HashSet();
            trsnov.add(wftransition);
            transitions.refreshCollection(trsnov, true);
            connection.setWftransition(wftransition);
        }
    }

    // 撤消删除的连接
    public void undo() {
        // link的source和target重连
        connection.attachSource();
        connection.attachTarget();
        // 重建xml连接元素
        undoCreateConnection();
    }

}
