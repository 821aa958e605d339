/*
 * Validates and creates a link between two process elements, then records that link in the
 * workflow definition. canExecute rejects a missing endpoint, a duplicate link or a start/end rule
 * violation. execute attaches the connection to both ends and calls createTransition. For a
 * start-node source or end-node target, createTransition rewrites a StartOfWorkflow or
 * EndOfWorkflow extended attribute; for any other link it adds a WfTransition. undo reverses the
 * definition change before detaching, and setConnection must be called before setSource and
 * setTarget because both forward the element to the connection.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessElementModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.commands.Command;

/**
 * 建立流程连接的命令
 */
public class CreateConnectionCommand extends Command
{
    private WfProcessElementModel   source;

    private WfProcessElementModel   target;

    /**
     * Set by setConnection, it receives its endpoints from setSource/setTarget and holds the
     * WfTransition made for an ordinary link so that undo can remove exactly that transition.
     */
    private AbstractConnectionModel connection;

    public boolean canExecute()
    {
        // The null check must come first because checkIsReConnect and checkStartEndRule
        // dereference both endpoints.
        if ((source == null) || (target == null))
        {
            return false;
        }

        if (checkIsReConnect())
        {
            return false;
        }
        if (!checkStartEndRule())
        {
            return false;
        }

        return true;
    }

    public void execute()
    {
        // A static flag on WfPackageEditor is set instead of marking a particular editor instance
        // dirty.
        WfPackageEditor.otherDirtyStatu = true;
        connection.attachSource();
        connection.attachTarget();

        // Runs after both attach calls and reads this command's source and target fields, not the
        // connection's.
        createTransition();

    }

    public void setConnection(Object model)
    {
        connection = (AbstractConnectionModel) model;
    }

    public AbstractConnectionModel getConnection()
    {
        return connection;
    }

    public void setSource(Object model)
    {
        source = (WfProcessElementModel) model;
        // This dereferences connection, so calling it before setConnection throws a
        // NullPointerException.
        connection.setSource(source);
    }

    public WfProcessElementModel getSource()
    {
        return source;
    }

    public void setTarget(Object model)
    {
        target = (WfProcessElementModel) model;
        connection.setTarget(target);
    }

    public WfProcessElementModel getTarget()
    {
        return target;
    }

    /**
     * Mirrors createTransition's branch choice: a start-node link resets the second field of
     * StartOfWorkflow to the placeholder "待定", an end-node link does the same to EndOfWorkflow,
     * and any other link removes the WfTransition stored on the connection.
     */
    private void undodeleteTransition()
    {
        String tmp[] = null;
        WfTransitions wfTransitions = null;
        WfExtendedAttributes wfExtendedAttributes = null;
        WfExtendedAttribute wfExtendedAttribute = null;
        WfActivityModel source = (WfActivityModel) connection.getSource();
        WfActivityModel target = (WfActivityModel) connection.getTarget();
        if (source instanceof WfStartActivityModel)
        {
            wfExtendedAttributes = (WfExtendedAttributes) target.getWfactivity().getOwnerProcess().get("ExtendedAttributes");
            wfExtendedAttribute = wfExtendedAttributes.getExtendedAttribute("StartOfWorkflow");
            String str = wfExtendedAttribute.get("Value").toString();
            // Value must hold at least two ';'-separated fields. For example, "a;b;c" splits into
            // [a, b, c] and is rebuilt as "a;待定;c;". Because split drops trailing empty strings, a
            // value that already ends in ';' keeps a single trailing separator after each rewrite.
            tmp = str.split(";");
            tmp[1] = "待定";
            str = "";
            for (int i = 0; i < tmp.length; i++)
            {
                str += tmp[i] + ";";
            }
            // The attribute is replaced rather than edited. The old object is passed with false,
            // then a new one with the same Name and the rebuilt Value is passed with true.
            Set set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, false);
            wfExtendedAttribute = new WfExtendedAttribute(wfExtendedAttributes);
            wfExtendedAttribute.set("Name", "StartOfWorkflow");
            wfExtendedAttribute.set("Value", str);
            set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, true);
            return;
        }
        if (target instanceof WfEndActivityModel)
        {
            wfExtendedAttributes = (WfExtendedAttributes) source.getWfactivity().getOwnerProcess().get("ExtendedAttributes");
            wfExtendedAttribute = wfExtendedAttributes.getExtendedAttribute("EndOfWorkflow");
            String str = wfExtendedAttribute.get("Value").toString();
            tmp = str.split(";");
            tmp[1] = "待定";
            str = "";
            for (int i = 0; i < tmp.length; i++)
            {
                str += tmp[i] + ";";
            }
            Set set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, false);
            wfExtendedAttribute = new WfExtendedAttribute(wfExtendedAttributes);
            wfExtendedAttribute.set("Name", "EndOfWorkflow");
            wfExtendedAttribute.set("Value", str);
            set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, true);
            return;
        }
        // Ordinary link: the connection's stored WfTransition is passed with false, which undoes
        // the true passed in createTransition.
        wfTransitions = (WfTransitions) source.getWfactivity().getOwnerProcess().get("Transitions");
        WfTransition wfTransition = connection.getWftransition();
        Set set = new HashSet();
        set.add(wfTransition);
        wfTransitions.refreshCollection(set, false);
    }

    /**
     * undodeleteTransition reads the endpoints from the connection, so it runs while the
     * connection is still attached.
     */
    public void undo()
    {
        undodeleteTransition();
        connection.detachSource();
        connection.detachTarget();
    }

    public void createTransition()
    {
        String tmp[] = null;
        WfTransitions wfTransitions = null;
        WfExtendedAttributes wfExtendedAttributes = null;
        WfExtendedAttribute wfExtendedAttribute = null;
        WfWorkflowProcess wfp = null;
        // The start node's process is reached through the target activity; for every other link it
        // is reached through the source.
        if (source instanceof WfStartActivityModel)
        {
            wfp = ((WfActivityModel) target).getWfactivity().getOwnerProcess();
        }
        else
        {
            wfp = ((WfActivityModel) source).getWfactivity().getOwnerProcess();
        }

        wfTransitions = (WfTransitions) wfp.get("Transitions");

        if (source instanceof WfStartActivityModel)
        {
            wfExtendedAttributes = (WfExtendedAttributes) wfp.get("ExtendedAttributes");
            wfExtendedAttribute = wfExtendedAttributes.getExtendedAttribute("StartOfWorkflow");
            String str = wfExtendedAttribute.get("Value").toString();
            tmp = str.split(";");
            // The target activity's ID goes into the second field. For example, "x;待定;" becomes
            // "x;A1;" when the target activity ID is A1, and undo puts the placeholder back.
            tmp[1] = ((WfActivityModel) target).getWfactivity().getID();
            str = "";
            for (int i = 0; i < tmp.length; i++)
            {
                str += tmp[i] + ";";
            }
            Set set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, false);
            wfExtendedAttribute = new WfExtendedAttribute(wfExtendedAttributes);
            wfExtendedAttribute.set("Name", "StartOfWorkflow");
            wfExtendedAttribute.set("Value", str);
            set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, true);
            return;
        }
        if (target instanceof WfEndActivityModel)
        {
            wfExtendedAttributes = (WfExtendedAttributes) wfp.get("ExtendedAttributes");
            wfExtendedAttribute = wfExtendedAttributes.getExtendedAttribute("EndOfWorkflow");
            String str = wfExtendedAttribute.get("Value").toString();
            tmp = str.split(";");
            // Same rewrite on EndOfWorkflow, using the source activity's ID because the end node
            // is the target here.
            tmp[1] = ((WfActivityModel) source).getWfactivity().getID();
            str = "";
            for (int i = 0; i < tmp.length; i++)
            {
                str += tmp[i] + ";";
            }
            Set set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, false);
            wfExtendedAttribute = new WfExtendedAttribute(wfExtendedAttributes);
            wfExtendedAttribute.set("Name", "EndOfWorkflow");
            wfExtendedAttribute.set("Value", str);
            set = new HashSet();
            set.add(wfExtendedAttribute);
            wfExtendedAttributes.refreshCollection(set, true);
            return;
        }

        // Ordinary link: a new transition from the source activity to the target activity is added
        // to Transitions. It is then stored on the connection so that undo can find it.
        WfTransition wfTransition = new WfTransition(wfTransitions);

        wfTransition.setFrom(((WfActivityModel) source).getWfactivity());
        wfTransition.setTo(((WfActivityModel) target).getWfactivity());
        Set set = new HashSet();
        set.add(wfTransition);
        wfTransitions.refreshCollection(set, true);

        connection.setWftransition(wfTransition);

    }

    /**
     * Returns true if any existing outgoing connection of source already has target as its target.
     * Only the same direction is checked, so a reverse link B→A is still allowed when A→B exists.
     */
    private boolean checkIsReConnect()
    {
        //检查重复链接
        boolean flag = false;
        List cons = source.getOutgoingTransitions();
        for (int i = 0; i < cons.size(); i++)
        {
            AbstractConnectionModel acm = (AbstractConnectionModel) cons.get(i);
            Object targetElement = acm.getTarget();
            if (targetElement.equals(target))
            {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns false on the first rule that the proposed source→target link would break. The
     * end-node and start-node type checks come before the connection-count checks.
     */
    private boolean checkStartEndRule()
    {
        //1、流程开始节点只能有一条出口
        //2、流程开始节点不能作为连接的目标
        //3、如果任务指向了流程结束节点，该任务不能再指向其它的任务节点
        //4、任何任务节点只能指向一个流程结束节点
        //5、流程结束节点不能指向任何节点
        //6、任何流程结束节点只能接收一个入口

        //5、流程结束节点不能作为起点
        if (source instanceof WfEndActivityModel)
        {
            return false;
        }

        //2、不能指向流程开始节点
        if (target instanceof WfStartActivityModel)
        {
            return false;
        }

        // The start node cannot point directly to an end node, since neither has an activity.
        if ((source instanceof WfStartActivityModel) && (target instanceof WfEndActivityModel))
        {
            return false;
        }

        // For a task source there are two rejections. First, once the task points to an end node,
        // it gets no further outgoing link. Second, a task that already has any outgoing link
        // cannot add one to an end node. So an end node is only ever a task's sole exit.
        if (!(source instanceof WfStartActivityModel))
        {
            //3、已指向结束节点的任务不能再有其它出口
            List cons = source.getOutgoingTransitions();
            boolean flagea = false;
            for (int i = 0; i < cons.size(); i++)
            {
                AbstractConnectionModel acm = (AbstractConnectionModel) cons.get(i);
                if (acm.getTarget() instanceof WfEndActivityModel)
                {
                    flagea = true;
                    break;
                }
            }

            if (flagea)
            {
                return false;
            }

            if ((cons.size() >= 1) && (target instanceof WfEndActivityModel)) //已有出口的任务不能再指向结束节点
            {
                return false;
            }
        }
        else
        {//1、流程开始节点只能有一条出口

            // A start node is rejected as soon as it has one outgoing connection, so it keeps at
            // most one.
            if (source.getOutgoingTransitions().size() >= 1)
            {
                return false;
            }
        }

        //target
        if (!(target instanceof WfEndActivityModel))
        {

            //已由开始节点指向的节点不能再有其它入口

            List concepts2 = target.getIncomingTransitions();
            // For a non-end target there are two rejections. A node already entered from the start
            // node takes no other incoming link, and the start node cannot point to a node that
            // already has any incoming link. So a node entered from the start node has exactly one
            // entry.
            boolean flag2 = false;
            for (int i = 0; i < concepts2.size(); i++)
            {
                AbstractConnectionModel acm = (AbstractConnectionModel) concepts2.get(i);
                if (acm.getSource() instanceof WfStartActivityModel)
                {
                    flag2 = true;
                    break;
                }
            }
            if (flag2)
            {
                return false;
            }

            if ((concepts2.size() >= 1) && (source instanceof WfStartActivityModel)) //开始节点不能指向已有入口的节点
            {
                return false;
            }
        }
        else
        {
            //6、结束节点只能有一个入口
            if (target.getIncomingTransitions().size() >= 1)
            {
                return false;
            }
        }

        // Reached only when every applicable rule above passed.
        return true;
    }

}
