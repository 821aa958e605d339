/*
 * Checks that changes made through the list dialogs' static read and save helpers, and through the
 * application, formal-parameter and participant editors, survive writing the package to XML and
 * parsing it again. Most tests start from a small inline XPDL package parsed in setUp, change it
 * through the dialog or action code, and then check what reopen reads back. The field-rights test
 * uses the sample package from WfCommandsTest instead.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.actions.WfApplicationAction;
import com.bralalio.starflow.designer.actions.WfProcessFormalparameterAction;
import com.bralalio.starflow.designer.model.command.WfCommandsTest;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.WfReference;
import com.bralalio.starflow.designer.model.wfmc.WfXML;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplications;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfFormalParameters;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipants;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.BasicType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.FormalParameter;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActionProperty;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfFieldProperty;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.w3c.dom.Document;

/** What the list dialogs and their actions write into a package survives saving and opening it again. */
public class WfListSDialogTest extends TestCase {

    /**
     * A minimal package with two package participants and two applications: one has an external
     * reference and an EngineName attribute, the other a STRING formal parameter. It also has one
     * process with a single formal parameter and no activities, plus Actions and Fields lists held
     * as extended attributes.
     */
    private static final String XPDL = "<Package xmlns='http://www.wfmc.org/2002/XPDL1.0' Id='p' Name='p'>"
            + "<PackageHeader><XPDLVersion>1.0</XPDLVersion><Vendor>v</Vendor><Created>c</Created></PackageHeader>"
            + "<Participants><Participant Id='drafter'><ParticipantType Type='HUMAN'/></Participant>"
            + "<Participant Id='leader'><ParticipantType Type='ROLE'/></Participant></Participants>"
            + "<Applications><Application Id='hello'><ExternalReference location='Hello' xref='run'/>"
            + "<ExtendedAttributes><ExtendedAttribute Name='EngineName' Value='java'/></ExtendedAttributes></Application>"
            + "<Application Id='sum'><FormalParameters><FormalParameter Id='x' Mode='IN'><DataType><BasicType Type='STRING'/></DataType>"
            + "</FormalParameter></FormalParameters></Application></Applications>"
            + "<WorkflowProcesses><WorkflowProcess Id='w'><ProcessHeader/><FormalParameters>"
            + "<FormalParameter Id='doctitle' Mode='IN'><DataType><BasicType Type='STRING'/></DataType></FormalParameter></FormalParameters>"
            + "<Activities/></WorkflowProcess></WorkflowProcesses><ExtendedAttributes>"
            + "<ExtendedAttribute Name='Actions'><Actions><Action Id='save'><Name>n</Name><Code>SAVE</Code></Action>"
            + "<Action Id='submit'><Name>n</Name><Code>SUBMIT</Code></Action></Actions></ExtendedAttribute>"
            + "<ExtendedAttribute Name='Fields'><Fields><Field Id='opinion'><Name>n</Name><DataType>STRING</DataType></Field></Fields>"
            + "</ExtendedAttribute></ExtendedAttributes></Package>";

    private WfPackage pkg;

    protected void setUp() throws Exception {
        pkg = new WfXML().parseDocument(XPDL, false);
    }

    private WfPackage reopen(WfPackage p) throws Exception {
        Document doc = UtilXml.makeEmptyXmlDocument();
        p.toXML(doc);
        // The package is written to a DOM document, serialised to text and parsed into a new
        // WfPackage, so only what reaches the XML survives.
        return new WfXML().parseDocument(UtilXml.writeXmlDocument(doc), false);
    }

    private WfWorkflowProcess process(WfPackage p) {
        return (WfWorkflowProcess) ((WfWorkflowProcesses) p.get("WorkflowProcesses")).get(0);
    }

    public void testActionsAndFieldsKeepWhatTheDialogsDoNotEdit() throws Exception {
        Map elements = new HashMap();
        // The same map goes from the read calls to the matching saves. The test checks that
        // content of existing entries, such as SAVE and opinion's DataType, is still present after
        // reopening.
        List actions = WfActionSDialog.readActions(pkg, elements);
        assertEquals(2, actions.size());
        ((WfActionProperty) actions.get(0)).name = "暂存";
        // Removing the second action before saving drops it from the package, so one action
        // remains after reopening.
        actions.remove(1);
        WfActionSDialog.saveActions(pkg, actions, elements);
        List fields = WfFieldSDialog.readFields(pkg, elements);
        WfFieldProperty field = new WfFieldProperty();
        field.id = "title";
        field.type = "INPUT_TEXT";
        fields.add(field);
        // The new field did not come from the package, so it has no entry in the map.
        WfFieldSDialog.saveFields(pkg, fields, elements);

        WfPackage read = reopen(pkg);
        actions = WfActionSDialog.readActions(read, new HashMap());
        assertEquals(1, actions.size());
        assertEquals("暂存", ((WfActionProperty) actions.get(0)).name);
        assertEquals("SAVE", ((WfActionProperty) actions.get(0)).code);
        // readMembers gives the Field elements themselves, so childValue can read their DataType
        // child directly.
        List members = WfListSDialog.readMembers(read, "Fields", "Field");
        assertEquals(2, members.size());
        assertEquals("STRING", WfListSDialog.childValue((org.w3c.dom.Element) members.get(0), "DataType"));
        // Index 1 is the field added above, which follows the existing opinion field.
        assertEquals("INPUT_TEXT", ((WfFieldProperty) WfFieldSDialog.readFields(read, new HashMap()).get(1)).type);
    }

    public void testParticipantsOfAProcessAreWrittenOnlyToTheProcess() throws Exception {
        WfParticipantsPropertiesList packagels = new WfParticipantsPropertiesList(pkg);
        // Removes the package participant at index 1, leaving one participant at package level.
        packagels.removeParticipantProperty(1);
        packagels.saveParticisPropersToPackage(pkg);
        WfProcessParticipantsPropertiesList processls = new WfProcessParticipantsPropertiesList(process(pkg));
        // WfParticipantPropertie is a non-static inner class, so it is created through the list
        // instance processls.
        WfProcessParticipantsPropertiesList.WfParticipantPropertie p = processls.new WfParticipantPropertie();
        p.id = "archivist";
        p.type = "HUMAN";
        processls.addParticipantProperty(p);
        // This save writes to the process, and the package level keeps its single participant, as
        // the checks after reopening show.
        processls.saveParticisPropersToPackage(process(pkg));

        WfPackage read = reopen(pkg);
        assertEquals(1, ((WfParticipants) read.get("Participants")).size());
        WfParticipants procparts = (WfParticipants) process(read).get("Participants");
        assertEquals(1, procparts.size());
        assertEquals("archivist", procparts.get(0).get("Id").toString());
    }

    public void testApplicationsRoundTrip() throws Exception {
        WfApplicationAction action = new WfApplicationAction(null);
        List apps = action.parsePackageApplication(pkg);
        WfApplicationProperty app = new WfApplicationProperty();
        app.id = "mail";
        app.refxref = "send";
        app.reflocation = "com.example.Mail";
        apps.add(app);
        // saveApplication takes an ArrayList, so the list returned by parsePackageApplication is
        // cast to it.
        action.saveApplication((java.util.ArrayList) apps, pkg);

        WfPackage reopened = reopen(pkg);
        List read = action.parsePackageApplication(reopened);
        // The two inline applications plus the new one make 3, read back in the same order.
        assertEquals(3, read.size());
        // The first application's EngineName extended attribute keeps its value java.
        assertEquals("java", ((WfApplicationProperty.ExattProperty) ((WfApplicationProperty) read.get(0)).exattproperies.get(0)).exattValue);
        // The second application still has its FormalParameters as the chosen content of its
        // Choice.
        assertTrue(((WfComplexChoice) ((WfApplications) reopened.get("Applications")).get(1).get("Choice")).getChoosen() instanceof WfFormalParameters);
        assertEquals("com.example.Mail", ((WfApplicationProperty) read.get(2)).reflocation);
    }

    public void testFieldRightsStayWhenThePerformerIsNoParticipant() throws Exception {
        // The P2P activity of the sample's first process, whose performer in the sample is the
        // drafter participant.
        WfActivityModel model = WfCommandsTest.model(((WfProcessModel) WfCommandsTest.openSample().getWorkflowProcesses().get(0)).getWfpcon(), "P2P");
        ((WfReference) model.getWfactivity().get("Performer")).setValue("");
        // The tab is built with null and the model, and only its save method is called.
        new WfActivityFieldRightTab(null, model).saveWfActivityFieldsRight();
        WfExtendedAttributes atts = (WfExtendedAttributes) model.getWfactivity().get("ExtendedAttributes");
        // After the save with an empty performer, the stored ActivityFieldsRight content still
        // mentions drafter.
        assertTrue(atts.getExtendedAttribute("ActivityFieldsRight").get("ComplexContent").toString().contains("drafter"));
    }

    public void testFormalParametersRoundTrip() throws Exception {
        WfProcessFormalparameterAction action = new WfProcessFormalparameterAction(null);
        WfWorkflowProcess proc = process(pkg);
        List pars = action.parseProcessFormalpar(proc);
        FormalParameter par = new FormalParameter();
        par.id = "count";
        par.model = "OUT";
        BasicType type = new BasicType();
        type.type = "INTEGER";
        par.datatype = type;
        pars.add(par);
        // The action's wfprocess field is set by reflection to proc, the process that
        // saveFormalparToXpdl writes into.
        Field f = WfProcessFormalparameterAction.class.getDeclaredField("wfprocess");
        f.setAccessible(true);
        f.set(action, proc);
        action.saveFormalparToXpdl(pars);

        List read = action.parseProcessFormalpar(process(reopen(pkg)));
        assertEquals(2, read.size());
        // The original doctitle parameter stays first with mode IN, and the added parameter
        // follows with type INTEGER.
        assertEquals("IN", ((FormalParameter) read.get(0)).model);
        assertEquals("INTEGER", ((BasicType) ((FormalParameter) read.get(1)).datatype).type);
    }
}
