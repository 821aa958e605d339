/*
 * Loads a sample XPDL package from the classpath and builds its diagram models the way
 * OpenFileAction does. It then drives the GEF commands for activities, transitions, bendpoints and
 * processes, checking the matching XPDL elements after each execute, undo and redo. openSample and
 * model are static and are also used by the validator and dialog tests. setUp reopens the sample
 * before every test, so counts such as eleven transitions in the first process hold at the start
 * of each test. Within a test, each command builds on the results of the ones before it, so their
 * order matters.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.actions.OpenFileAction;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.ArrowConnectionModel;
import com.bralalio.starflow.designer.model.view.ConnectionBendpoint;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.SelfConnectionModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.WfXML;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivities;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.treemodel.TreeRoot;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/** The diagram commands change the XPDL model as they change the drawing (sample package). */
public class WfCommandsTest extends TestCase {

    /**
     * Classpath path of the sample package; the counts, ids and coordinates asserted here for
     * existing elements come from this file.
     */
    private static final String SAMPLE = "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml";

    /**
     * Rebuilt by setUp for each test: the package container, the first process's container and
     * that process's XPDL WorkflowProcess.
     */
    private WfPackageContainer pkgCon;
    private WfProcessContainer dispatch;
    private WfWorkflowProcess proc;

    /** The sample package with its diagrams, built as the open action builds them. */
    public static WfPackageContainer openSample() throws Exception {
        // getResourceAsStream returns null for a missing resource, so a missing sample fails on
        // the first read below with a NullPointerException.
        InputStream in = WfCommandsTest.class.getClassLoader().getResourceAsStream(SAMPLE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies one byte at a time until read returns -1 at the end of the stream.
        for (int b = in.read(); b >= 0; b = in.read()) out.write(b);
        // parseDocument takes the whole document as one string, which is why the collected bytes
        // are decoded as UTF-8 first.
        WfPackage pkg = new WfXML().parseDocument(out.toString("UTF-8"), false);
        WfPackageContainer con = new WfPackageContainer();
        // fromBizToView is not accessible from here, so it is looked up by its exact parameter
        // types and opened with setAccessible. If its signature changes, getDeclaredMethod throws
        // NoSuchMethodException.
        Method m = OpenFileAction.class.getDeclaredMethod("fromBizToView",
                new Class[] { WfPackageContainer.class, WfPackage.class, TreeRoot.class });
        m.setAccessible(true);
        // The action, built with null, serves only as the receiver. The call fills con with
        // process and activity models from pkg; the new TreeRoot is not kept.
        m.invoke(new OpenFileAction(null), new Object[] { con, pkg, new TreeRoot() });
        // Links the parsed package to the container once the views exist;
        // testProcessesAreAddedAndDeleted reads it back through getWfPackage.
        con.updatePackageModelWfPackage(pkg);
        return con;
    }

    /** The model of an activity (or start node) in a process container. */
    public static WfActivityModel model(WfProcessContainer con, String id) {
        List models = con.getWfactivitymodels();
        for (int i = 0; i < models.size(); i++) {
            WfActivityModel m = (WfActivityModel) models.get(i);
            // A null id selects the start node by its type. Other models match on their WfActivity
            // id, and models without a WfActivity are skipped. The method returns the first match,
            // or null if nothing matches.
            if (id == null ? m instanceof WfStartActivityModel : m.getWfactivity() != null && m.getWfactivity().getID().equals(id)) return m;
        }
        return null;
    }

    protected void setUp() throws Exception {
        pkgCon = openSample();
        // Every test works on the first process; proc is its XPDL WorkflowProcess, the element the
        // commands are expected to change.
        dispatch = ((WfProcessModel) pkgCon.getWorkflowProcesses().get(0)).getWfpcon();
        proc = dispatch.getWfprocessmodel().getWfwprocess();
    }

    public void testSampleOpensWithStartEndBendpointAndSelfTransition() {
        // Ten models, the start node among them, because model(dispatch, null) finds the start
        // node in this same list.
        assertEquals(10, dispatch.getWfactivitymodels().size());
        // The start node's first outgoing connection leads to P2P, which matches the
        // StartOfWorkflow value checked in the next test.
        assertEquals(model(dispatch, "P2P"), ((AbstractConnectionModel) model(dispatch, null).getOutgoingTransitions().get(0)).getTarget());
        assertEquals(new Point(460, 40), model(dispatch, "Distribute").getLocation());
        // Index 2 picks P2P's third outgoing connection, which the sample ties to transition
        // Dispatch_Tra13.
        AbstractConnectionModel toForward = (AbstractConnectionModel) model(dispatch, "P2P").getOutgoingTransitions().get(2);
        assertEquals("Dispatch_Tra13", toForward.getWftransition().getID());
        // The bendpoint keeps the offset from the first end that the sample gives it: 140 across
        // and -50 down.
        assertEquals(new Dimension(140, -50), ((ConnectionBendpoint) toForward.getBendpoints().get(0)).getFirstRelativeDimension());
        WfProcessContainer sub = ((WfProcessModel) pkgCon.getWorkflowProcesses().get(1)).getWfpcon();
        // In the second process, a transition whose source and target are the same activity opens
        // as a SelfConnectionModel rather than an arrow.
        assertTrue(model(sub, "CounterSign.P2P").getOutgoingTransitions().get(1) instanceof SelfConnectionModel);
    }

    public void testActivitiesAreAddedMovedAndDeleted() {
        // The XPDL collections are read once, so the commands must change these same objects for
        // the size checks to pass.
        WfActivities acts = (WfActivities) proc.get("Activities");
        WfTransitions trs = (WfTransitions) proc.get("Transitions");
        // an activity linked to the start node comes back on undo with its transitions
        DeleteActivityCommand delete = new DeleteActivityCommand();
        delete.setWfprocessContain(dispatch);
        delete.setWfactivitymodel(model(dispatch, "P2P"));
        delete.execute();
        delete.undo();
        assertNotNull(acts.getActivity("P2P"));
        // After undo, all eleven transitions are back, including those that join P2P to other
        // activities.
        assertEquals(11, trs.size());

        CreateActivityCommand create = new CreateActivityCommand();
        create.setWfprocessContain(dispatch);
        WfStartActivityModel start = new WfStartActivityModel();
        create.setWfactivitymodel(start);
        // A second start node is refused while the process already has one.
        assertFalse(create.canExecute());

        // a copied activity comes back with its own WfActivity
        WfActivity copy = new WfActivity(acts, proc, 2);
        WfGenericActivityModel generic = new WfGenericActivityModel();
        generic.setText("copy");
        generic.setWfactivity(copy);
        generic.setLocation(new Point(10, 300));
        create.setWfactivitymodel(generic);
        create.execute();
        // assertSame shows that create adds the very WfActivity attached to the model, not a copy
        // of it.
        assertSame(copy, acts.getActivity(copy.getID()));
        // undo takes the activity out of the XPDL data too, and redo puts the same one back
        create.undo();
        assertNull(acts.getActivity(copy.getID()));
        create.redo();
        assertSame(copy, acts.getActivity(copy.getID()));

        ChangeActivityLocationCommand move = new ChangeActivityLocationCommand();
        move.setModel(generic);
        move.setWfprocessContain(dispatch);
        move.setLocation(new Point(30, 310));
        move.execute();
        // The move writes the new location into the activity's stored offsets, here 30 and 310.
        assertEquals(30, copy.getXOffset());
        assertEquals(310, copy.getYOffset());
        // undoing the move puts the stored offsets back too
        move.undo();
        assertEquals(10, copy.getXOffset());
        assertEquals(300, copy.getYOffset());

        // the start node lives in StartOfWorkflow only
        delete = new DeleteActivityCommand();
        delete.setWfprocessContain(dispatch);
        delete.setWfactivitymodel(model(dispatch, null));
        delete.execute();
        WfExtendedAttributes eas = (WfExtendedAttributes) proc.get("ExtendedAttributes");
        // Deleting the start node removes the whole StartOfWorkflow extended attribute, because
        // the node has no WfActivity of its own.
        assertNull(eas.getExtendedAttribute("StartOfWorkflow"));
        // undo brings back the start node's link to its first activity
        delete.undo();
        // The value has four fields, each ended by a semicolon: drafter, the target P2P, then the
        // node's x 57 and y 130.
        assertEquals("drafter;P2P;57;130;", eas.getExtendedAttribute("StartOfWorkflow").get("Value").toString());
        delete.redo();
        // Now that redo has removed the start node, the start model that was refused earlier
        // passes canExecute.
        start.setLocation(new Point(5, 6));
        create.setWfactivitymodel(start);
        assertTrue(create.canExecute());
        create.execute();
        // A start node created without a link writes fixed default text in the first two fields,
        // followed by its location 5 and 6.
        assertEquals("待定;待定id;5;6;", eas.getExtendedAttribute("StartOfWorkflow").get("Value").toString());
        create.undo();
        assertNull(eas.getExtendedAttribute("StartOfWorkflow"));

        // a subflow activity goes with its transitions
        delete = new DeleteActivityCommand();
        delete.setWfprocessContain(dispatch);
        delete.setWfactivitymodel(model(dispatch, "CounterSign"));
        delete.execute();
        assertNull(acts.getActivity("CounterSign"));
        // CounterSign's two transitions go with it, so the count drops from 11 to 9; undo restores
        // both.
        assertEquals(9, trs.size());
        delete.undo();
        assertNotNull(acts.getActivity("CounterSign"));
        assertEquals(11, trs.size());
    }

    public void testTransitionsAndBendpoints() {
        WfTransitions trs = (WfTransitions) proc.get("Transitions");
        WfActivityModel sign = model(dispatch, "Sign");
        WfActivityModel archive = model(dispatch, "Archive");
        ArrowConnectionModel arrow = new ArrowConnectionModel();
        CreateConnectionCommand connect = new CreateConnectionCommand();
        connect.setConnection(arrow);
        connect.setSource(sign);
        connect.setTarget(archive);
        // A new arrow from Sign to Archive passes canExecute before it is added anywhere.
        assertTrue(connect.canExecute());
        connect.execute();
        WfTransition t = arrow.getWftransition();
        // execute creates a WfTransition for the arrow and adds it (11 + 1 = 12), taking its from
        // and to from the two activity models.
        assertEquals(12, trs.size());
        assertEquals(sign.getWfactivity(), t.getFrom());
        assertEquals(archive.getWfactivity(), t.getTo());

        ReconnectConnectionCommand reconnect = new ReconnectConnectionCommand();
        reconnect.setConnectionModel(arrow);
        reconnect.setNewTarget(model(dispatch, "Forward"));
        // Reconnecting changes only the target, and it updates the same WfTransition object t in
        // place.
        reconnect.execute();
        assertEquals(model(dispatch, "Forward").getWfactivity(), t.getTo());
        // undo points the transition back at the old target
        reconnect.undo();
        assertEquals(archive.getWfactivity(), t.getTo());
        reconnect.redo();

        CreateBendpointCommand bend = new CreateBendpointCommand();
        bend.setConnection(arrow);
        // Index 0 puts the bendpoint first on the connection; the two dimensions are its offsets,
        // the first of them relative to the first end.
        bend.setIndex(0);
        bend.setRelativeDimensions(new Dimension(1, 2), new Dimension(3, 4));
        bend.execute();
        MoveBendpointCommand moveBend = new MoveBendpointCommand();
        moveBend.setConnection(arrow);
        moveBend.setIndex(0);
        moveBend.setRelativeDimensions(new Dimension(5, 6), new Dimension(7, 8));
        moveBend.execute();
        // The move replaces the offsets of the bendpoint at index 0, so the first dimension now
        // reads 5,6 instead of 1,2.
        assertEquals(new Dimension(5, 6), ((ConnectionBendpoint) arrow.getBendpoints().get(0)).getFirstRelativeDimension());
        DeleteBendpointCommand deleteBend = new DeleteBendpointCommand();
        deleteBend.setConnection(arrow);
        deleteBend.setIndex(0);
        deleteBend.execute();
        assertEquals(0, arrow.getBendpoints().size());

        DeleteConnectionCommand delete = new DeleteConnectionCommand();
        delete.setConnectionModel(arrow);
        delete.execute();
        // Deleting the arrow takes the count back from 12 to 11 and also removes the arrow from
        // Sign's outgoing list.
        assertEquals(11, trs.size());
        assertFalse(sign.getOutgoingTransitions().contains(arrow));
        // undo puts back the same transition, with its id
        delete.undo();
        // Undo puts back the original WfTransition object, id included; redo then deletes it
        // again.
        assertSame(t, trs.getTransition(t.getID()));
        delete.redo();

        SelfConnectionModel self = new SelfConnectionModel();
        connect = new CreateConnectionCommand();
        connect.setConnection(self);
        connect.setSource(sign);
        connect.setTarget(sign);
        connect.execute();
        // For a self connection, the XPDL transition starts and ends at the same WfActivity.
        assertEquals(self.getWftransition().getFrom(), self.getWftransition().getTo());
        connect.undo();
        // Undo removes the self transition. The count stays at 11 because redo above had already
        // deleted the arrow.
        assertEquals(11, trs.size());
    }

    public void testProcessesAreAddedAndDeleted() {
        WfPackage pkg = pkgCon.getWfPackage();
        WfWorkflowProcesses procs = (WfWorkflowProcesses) pkg.get("WorkflowProcesses");
        // The new process is tied to the package's process collection and attached to a new
        // process model.
        WfWorkflowProcess p = new WfWorkflowProcess(procs, pkg);
        WfProcessModel pm = new WfProcessModel();
        pm.setWfwprocess(p);
        pm.setText("again");
        CreateProcessCommand create = new CreateProcessCommand();
        create.setWfPackageModel(pkgCon);
        create.setWfProcessModel(pm);
        create.execute();
        // The sample has two processes, so creating one makes 3.
        assertEquals(3, procs.size());
        // Creating the process registers its model in the map from IdmodelMapSing.getInstance(),
        // under the process id.
        assertSame(pm, IdmodelMapSing.getInstance().idmodelmap.get(p.getID()));

        DeleteProcessCommand delete = new DeleteProcessCommand();
        delete.setWfPackageModel(pkgCon);
        delete.setWfProcessModel(pm);
        delete.execute();
        assertEquals(2, procs.size());
        // Deletion is checked in two places: both the XPDL collection and the container's list of
        // process models go back to 2.
        assertEquals(2, pkgCon.getWorkflowProcesses().size());
    }
}
