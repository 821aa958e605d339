/*
 * Deletes one activity from a workflow process diagram and undoes that deletion, keeping three
 * views in step: the XML process model, the diagram container with its connection models, and the
 * outline tree with its id-to-model map. execute removes the XML first, while the activity still
 * lists its connections. It then copies those connections into the command's own lists, detaches
 * each one, and drops the activity from the container. For any kind other than start and end, it
 * also drops the tree node. undo reverses this: it rebuilds the tree node and map entry, re-adds
 * the model, reattaches the saved connections and recreates the XML last.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivities;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivity;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivitys;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.commands.Command;

public class DeleteActivityCommand extends Command {

    /**
     * Container holding the activity's model, and the only route to the process model, its XML and
     * its tree; both setters must be called before execute or undo.
     */
    private WfProcessContainer wfprocesscont;
    private WfActivityModel wfactivitymodel;
    /**
     * Connections leaving and entering the activity, captured during execute so undo can reattach
     * exactly these; the loops walk these copies rather than the model's own lists.
     */
    private List sourceConnections = new ArrayList();
    private List targetConnections = new ArrayList();
    /**
     * The StartOfWorkflow or EndOfWorkflow attribute taken out by removeActivity; stays null for
     * the other kinds, and linkedFields reads its first two fields when undo rebuilds the
     * attribute.
     */
    private WfExtendedAttribute removedExattribute;

    public void execute() {
        // Raises the static dirty flag on WfPackageEditor. removeActivity must run before the
        // connections are detached, because it finds the XML transitions to delete through the
        // activity's incoming and outgoing lists.
        WfPackageEditor.otherDirtyStatu = true;
        // 删除activity
        removeActivity();
        // 删除连接
        sourceConnections.addAll(wfactivitymodel.getOutgoingTransitions());
        targetConnections.addAll(wfactivitymodel.getIncomingTransitions());
        // Each connection is detached at both ends, so the activity on the far side loses it as
        // well, not only this activity.
        for (int i = 0; i < sourceConnections.size(); i++) {
            AbstractConnectionModel acm = (AbstractConnectionModel) sourceConnections.get(i);
            acm.detachSource();
            acm.detachTarget();
        }
        for (int i = 0; i < targetConnections.size(); i++) {
            AbstractConnectionModel acm = (AbstractConnectionModel) targetConnections.get(i);
            acm.detachSource();
            acm.detachTarget();
        }
        // Start and end activities have no tree node or map entry, so the tree step below is
        // skipped for them; undo applies the same test.
        wfprocesscont.removeWfactivitymodel(wfactivitymodel);

        // 删除树活动节点
        if (!(wfactivitymodel instanceof WfStartActivityModel) && !(wfactivitymodel instanceof WfEndActivityModel))
            removeTreeactivity();
    }

    public void setWfprocessContain(WfProcessContainer wfprocess) {
        wfprocesscont = wfprocess;
    }

    /**
     * The activity to delete; its concrete class picks the branch in removeActivity,
     * undocreateActivity and the tree steps.
     */
    public void setWfactivitymodel(WfActivityModel wfactmodel) {
        wfactivitymodel = wfactmodel;
    }

    /**
     * Removes the XML counterpart of the activity. Generic, route and subflow activities are
     * WfActivity elements linked by WfTransition elements. Start and end activities exist only as
     * the StartOfWorkflow or EndOfWorkflow extended attribute of the process. Any other model kind
     * leaves the XML unchanged.
     */
    public void removeActivity() {
        // The XML process and its Activities collection are looked up through the container's
        // process model on each call, not cached in the command.
        WfWorkflowProcess wfwprocess = wfprocesscont.getWfprocessmodel().getWfwprocess();
        WfActivities acts = (WfActivities) wfwprocess.get("Activities");
        // 一般活动和路由活动
        if ((wfactivitymodel instanceof WfGenericActivityModel)
                || (wfactivitymodel instanceof WfRouteActivityModel)
                || (wfactivitymodel instanceof WfSubflowActivityModel)) {
            // 从WfActivities中删除wfactivitymodel对应的WfActivity子元素
            WfActivity wfactivity = wfactivitymodel.getWfactivity();
            Set wfactivitys = new HashSet();
            wfactivitys.add(wfactivity);
            // refreshCollection with false removes the given elements and with true adds them, as
            // the paired calls in undocreateActivity show; the one-element set removes just this
            // activity.
            acts.refreshCollection(wfactivitys, false);
            // 从WfTransitions中删除step的实线连接线
            List inc = wfactivitymodel.getIncomingTransitions();
            for (int i = 0; i < inc.size(); i++) {
                WfTransition trtoDelete = ((AbstractConnectionModel) inc.get(i)).getWftransition();
                // Each connection, incoming or outgoing, carries its own WfTransition, so every
                // one is removed from Transitions; the collection is looked up again on each pass.
                WfTransitions trans = (WfTransitions) wfwprocess.get("Transitions");
                Set trs = new HashSet();
                trs.add(trtoDelete);
                trans.refreshCollection(trs, false);
            }
            List outc = wfactivitymodel.getOutgoingTransitions();
            for (int i = 0; i < outc.size(); i++) {
                WfTransition trtoDelete = ((AbstractConnectionModel) outc.get(i)).getWftransition();
                WfTransitions trans = (WfTransitions) wfwprocess.get("Transitions");
                Set trs = new HashSet();
                trs.add(trtoDelete);
                trans.refreshCollection(trs, false);
            }
        } else if (wfactivitymodel instanceof WfStartActivityModel) {
            // 如果删除的是开始活动，从WfExtendedAttributes中删除扩展属性
            WfExtendedAttributes exattributes = (WfExtendedAttributes) wfwprocess.get("ExtendedAttributes");
            // Start and end have no WfActivity element, so nothing is taken from Activities or
            // Transitions for them; only the named attribute goes, and it is kept in
            // removedExattribute for undo.
            WfExtendedAttribute exattribute = exattributes.getExtendedAttribute("StartOfWorkflow");
            removedExattribute = exattribute;
            Set set = new HashSet();
            set.add(exattribute);
            exattributes.refreshCollection(set, false);
        } else if (wfactivitymodel instanceof WfEndActivityModel) {
            // 如果删除的是结束活动，从WfExtendedAttributes中删除扩展属性
            WfExtendedAttributes exattributes = (WfExtendedAttributes) wfwprocess.get("ExtendedAttributes");
            WfExtendedAttribute exattribute = exattributes.getExtendedAttribute("EndOfWorkflow");
            removedExattribute = exattribute;
            Set set = new HashSet();
            set.add(exattribute);
            exattributes.refreshCollection(set, false);
        }
    }

    /**
     * Removes the activity's node from the first activity group of the process tree and drops its
     * id-to-model entry, keyed by the activity ID as a string; execute calls it only for kinds
     * other than start and end.
     */
    public void removeTreeactivity() {
        // wfactivitymodel对应的树活动
        TreeActivity treeactivity = wfactivitymodel.getTreeactivity();
        ((TreeActivitys) wfprocesscont.getWfprocessmodel().getTreeprocess().getActivitys().get(0)).removeChild(treeactivity);
        // 地图删除活动元素
        IdmodelMapSing.getInstance().idmodelmap.remove(wfactivitymodel.getWfactivity().getID()
                .toString());
    }

    // 撤消创建activity
    public void undocreateActivity() {
        // Rebuilds the XML for the activity. It runs last in undo, after the connections are
        // reattached, because it walks the activity's incoming and outgoing lists to re-add their
        // transitions.
        WfWorkflowProcess wfprocess = wfprocesscont.getWfprocessmodel().getWfwprocess();
        WfActivities acts = (WfActivities) wfprocess.get("Activities");
        // 根据不同的活动类型建立与wfactivitymodel对应的xml元素
        WfActivity wfactivity = null;
        // wfactivitymodel的位置
        int xpos = wfactivitymodel.getLocation().x;
        // The position comes from the model's current location, so the restored XML offsets match
        // where the figure sits at undo time.
        int ypos = wfactivitymodel.getLocation().y;
        if ((wfactivitymodel instanceof WfGenericActivityModel)
                || (wfactivitymodel instanceof WfRouteActivityModel)
                || (wfactivitymodel instanceof WfSubflowActivityModel)) {

            // wfactivitymodel对应的xml元素
            wfactivity = wfactivitymodel.getWfactivity();
            // 设置活动模型位置
            wfactivity.setXOffset(xpos);
            wfactivity.setYOffset(ypos);
            // 活动元素加到model中
            Set wfactivitys = new HashSet();
            wfactivitys.add(wfactivity);
            // The same WfActivity object removed by execute is put back, so its ID still matches
            // the tree node and map entry that undo has just recreated.
            acts.refreshCollection(wfactivitys, true);

            //恢复实线连接
            // 处理输入连接线
            List inc = wfactivitymodel.getIncomingTransitions();
            // Each transition object is the one removed in removeActivity, re-added unchanged to
            // Transitions.
            for (int i = 0; i < inc.size(); i++) {
                WfTransition tr = ((AbstractConnectionModel) inc.get(i)).getWftransition();
                WfTransitions trans = (WfTransitions) wfprocess.get("Transitions");
                Set trs = new HashSet();
                trs.add(tr);
                trans.refreshCollection(trs, true);
            }
            // 输出连接线
            List outc = wfactivitymodel.getOutgoingTransitions();
            for (int i = 0; i < outc.size(); i++) {
                WfTransition tr = ((AbstractConnectionModel) outc.get(i)).getWftransition();
                WfTransitions trans = (WfTransitions) wfprocess.get("Transitions");
                Set trs = new HashSet();
                trs.add(tr);
                trans.refreshCollection(trs, true);
            }
        } else if (wfactivitymodel instanceof WfStartActivityModel) {
            // 创建扩展属性元素
            WfExtendedAttributes exattributes = (WfExtendedAttributes) wfprocess.get("ExtendedAttributes");
            // A new attribute is built rather than reinserting removedExattribute, so its Value
            // can carry the current position.
            WfExtendedAttribute exattribute = new WfExtendedAttribute(exattributes);
            // set加到model中
            exattribute.set("Name", "StartOfWorkflow");
            // Value holds four ';'-terminated fields: the first two kept from the removed
            // attribute (placeholders if none), the second being the linked activity id, then x
            // and y. For a location of (120, 45) the last two fields are
            // "120;45;". The second field is the one DeleteConnectionCommand rewrites.
            StringBuffer s = new StringBuffer(linkedFields());
            s.append(xpos);
            s.append(";");
            s.append(ypos);
            s.append(";");
            exattribute.set("Value", s.toString());
            Set set = new HashSet();
            set.add(exattribute);
            exattributes.refreshCollection(set, true);
        } else if (wfactivitymodel instanceof WfEndActivityModel) {
            // 创建扩展属性元素
            WfExtendedAttributes exattributes = (WfExtendedAttributes) wfprocess.get("ExtendedAttributes");
            // Same rebuild as for the start attribute, under the name EndOfWorkflow and with the
            // same four-field Value.
            WfExtendedAttribute exattribute = new WfExtendedAttribute(exattributes);
            // set加到model中
            exattribute.set("Name", "EndOfWorkflow");
            StringBuffer s = new StringBuffer(linkedFields());
            s.append(xpos);
            s.append(";");
            s.append(ypos);
            s.append(";");
            exattribute.set("Value", s.toString());
            Set set = new HashSet();
            set.add(exattribute);
            exattributes.refreshCollection(set, true);
        }
    }

    /**
     * Returns the first two ';'-terminated fields of the removed attribute's Value. It falls back
     * to placeholders when nothing was removed, when Value is null or when Value has fewer than
     * two fields. Example: a Value of "s;a3;10;20;" splits into four parts and yields "s;a3;".
     */
    private String linkedFields() {
        if (removedExattribute != null && removedExattribute.get("Value") != null) {
            String[] f = removedExattribute.get("Value").toString().split(";");
            if (f.length >= 2) {
                return f[0] + ";" + f[1] + ";";
            }
        }
        return "待定;待定id;";
    }

    /**
     * Restores in the reverse order of execute: tree node and map entry, then the model in the
     * container, then the saved connections, and the XML last.
     */
    public void undo() {
        // 增加树活动节点
        if (!(wfactivitymodel instanceof WfStartActivityModel) && !(wfactivitymodel instanceof WfEndActivityModel)) {
            TreeProcess treeprocess = wfprocesscont.getWfprocessmodel().getTreeprocess();
            TreeActivity treactivity;
            // If the process has no activity group, one is created with the process as parent and
            // given the process's listener; get(0) below expects a group to be there.
            if (treeprocess.getActivitys().size() < 1)
            	new TreeActivitys("活动集", "tacs", treeprocess).addListener(treeprocess.getListener());
            TreeActivitys tacs = (TreeActivitys) treeprocess.getActivitys().get(0);
            // A fresh tree node is built from the activity's Name and ID and stored on the model,
            // so a later delete of this activity removes this node.
            treactivity = new TreeActivity(wfactivitymodel.getWfactivity().get(
                    "Name").toString(), wfactivitymodel.getWfactivity().getID(), tacs);
            treactivity.addListener(tacs.getListener());
            // 树元素的引用加到activitymodel中
            wfactivitymodel.setTreeactivity(treactivity);
            // 地图加入（活动id，活动模型）
            IdmodelMapSing.getInstance().idmodelmap.put(wfactivitymodel.getWfactivity().getID()
                    .toString(), wfactivitymodel);
        }
        // 增加活动模型
        wfprocesscont.addWfactivitymodel(wfactivitymodel);
        // 连接线重新连接
        for (int i = 0; i < sourceConnections.size(); i++) {
            // Reattaching restores each saved connection at both of its ends.
            AbstractConnectionModel acm = (AbstractConnectionModel) sourceConnections.get(i);
            acm.attachSource();
            acm.attachTarget();
        }
        for (int i = 0; i < targetConnections.size(); i++) {
            AbstractConnectionModel acm = (AbstractConnectionModel) targetConnections.get(i);
            acm.attachSource();
            acm.attachTarget();
        }
        // 建立与wfactivitymodel对应的xml元素
        undocreateActivity();
    }

}
