/*
 * Tests WfXML's reading and writing of XPDL. setUp copies the sample package from the classpath
 * into a temporary file and opens it, and tearDown closes all packages and deletes the file, so
 * every test starts from an unchanged copy. The tests cover saving and reopening, schema errors,
 * external entities, references between elements, and ids for new elements. canonical turns a DOM
 * tree into a string that ignores namespace declarations, attribute order, comments and
 * surrounding whitespace, so two parses of the same content compare equal.
 */
package com.bralalio.starflow.designer.model.wfmc;

import com.bralalio.starflow.designer.model.wfmc.element.WfActivities;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfApplications;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipant;
import com.bralalio.starflow.designer.model.wfmc.element.WfPerformer;
import com.bralalio.starflow.designer.model.wfmc.element.WfTool;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import junit.framework.TestCase;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class WfXMLTest extends TestCase {

    private static final String SAMPLE = "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml";

    /**
     * One WfXML per test; it holds the opened packages, their files and the parsing errors, and
     * tearDown closes them through closeAllPackages.
     */
    private WfXML xml = new WfXML();
    private File file;
    private WfPackage pkg;

    protected void setUp() throws Exception {
        // A real file is needed because openPackage takes a path, and the save test writes through
        // the RandomAccessFile that WfXML holds for the package.
        file = File.createTempFile("package", ".xml");
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.write(read(getClass().getClassLoader().getResourceAsStream(SAMPLE)));
        out.close();
        pkg = xml.openPackage(file.getPath(), false);
    }

    protected void tearDown() {
        xml.closeAllPackages();
        file.delete();
    }

    /** Saving as the package editor does and opening again gives the elements and attributes read. */
    public void testSaveAndReopenKeepsThePackage() throws Exception {
        assertTrue(xml.getParsingErrorMessages().isEmpty());
        // The file as first written is reduced to a canonical string, to be compared with the file
        // after the save.
        String before = canonical(parse(file));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        pkg.toXML(doc);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(bytes));
        // Registering the package under the file's path is what lets getRaf return the open file
        // for it.
        xml.registerPackageFilename(file.getPath(), pkg);
        RandomAccessFile raf = xml.getRaf(pkg);
        raf.seek(0L);
        // Truncating to zero before writing keeps old bytes from remaining past the end when the
        // new document is shorter.
        raf.getChannel().truncate(0L);
        raf.write(bytes.toByteArray());

        assertEquals(before, canonical(parse(file)));
        // Opening again with true gives a new package object rather than the one already
        // registered for this path.
        assertNotSame(pkg, xml.openPackage(file.getPath(), true));
        assertTrue(xml.getParsingErrorMessages().isEmpty());
    }

    public void testSchemaReportsABrokenDocument() throws Exception {
        String text = new String(read(getClass().getClassLoader().getResourceAsStream(SAMPLE)), "UTF-8");
        // Removing the To attribute that points at Approve leaves a transition without a target,
        // which shows up in the parsing error messages.
        xml.parseDocument(text.replaceFirst(" To=\"Approve\"", ""), false);
        assertFalse(xml.getParsingErrorMessages().isEmpty());
    }

    /** An entity that names an outside file is not read into the package. */
    public void testExternalEntitiesAreNotRead() throws Exception {
        File outside = File.createTempFile("entity", ".txt");
        RandomAccessFile out = new RandomAccessFile(outside, "rw");
        out.write("outside".getBytes("UTF-8"));
        out.close();
        String text = new String(read(getClass().getClassLoader().getResourceAsStream(SAMPLE)), "UTF-8");
        // A DOCTYPE declaring an external entity for the temp file is placed after the XML
        // declaration. The entity reference then replaces the Description text of the first
        // application.
        text = text.replaceFirst("\\?>", "?><!DOCTYPE Package [<!ENTITY outside SYSTEM \"" + outside.toURI() + "\">]>")
                .replaceFirst("ArchiveTool.exec</Description>", "&outside;</Description>");
        WfPackage read = xml.parseDocument(text, false);
        outside.delete();
        // The description comes out empty, holding neither the file's text nor the entity
        // reference.
        assertEquals("", ((WfApplications) read.get("Applications")).get(0).get("Description").toString());
    }

    public void testReferencesResolve() throws Exception {
        WfWorkflowProcess main = process(0);
        WfActivities acts = (WfActivities) main.get("Activities");
        WfActivity draft = acts.getActivity("P2P");
        // The Performer reference resolves to the same WfParticipant object that is in the
        // package's participant list.
        assertSame(participant("drafter"), ((WfPerformer) draft.get("Performer")).toValue());
        WfTransition t = ((WfTransitions) main.get("Transitions")).getTransition("DispatchManage_Tra1");
        assertSame(draft, t.getFrom());
        assertSame(acts.getActivity("Approve"), t.getTo());
        WfTool tool = (WfTool) acts.getActivity("Archive").getTools().get(0);
        // The tool's Application choice resolves to the package's first application, by identity.
        assertSame(((WfCollection) pkg.get("Applications")).get(0), ((WfComplexChoice) tool.get("Application")).getChoosen());
        assertSame(process(1), ((WfComplexChoice) acts.getActivity("CounterSign").getSubflow().get("WorkflowProcess")).getChoosen());

        // A transition follows its activity when the activity's Id changes.
        draft.set("Id", "Draft");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The transition is written under a Transitions element, whose first child is the
        // Transition element read below.
        t.toXML(doc.appendChild(doc.createElement("Transitions")));
        assertEquals("Draft", ((Element) doc.getDocumentElement().getFirstChild()).getAttribute("From"));
    }

    public void testNewElementsGetUnusedIds() {
        WfWorkflowProcess sub = process(1);
        WfActivities acts = (WfActivities) sub.get("Activities");
        WfActivity first = new WfActivity(acts, sub, 2);
        // The second activity gets Act6, not the lowest free number: Act4 is still free, but Act5
        // is now in use, so the next id is one past it.
        assertEquals("CounterSign_Act4", first.getID());
        first.set("Id", "CounterSign_Act5");
        // add puts first into the collection, so the id generator sees CounterSign_Act5 as taken.
        add(acts, first);
        WfActivity second = new WfActivity(acts, sub, 3);
        assertEquals("CounterSign_Act6", second.getID());
        // Built with argument 3, the activity has a Subflow and no Tools.
        assertNotNull(second.getSubflow());
        assertNull(second.getTools());
        assertEquals("CounterSign_Tra4", new WfTransition((WfTransitions) sub.get("Transitions")).getID());
        WfWorkflowProcesses procs = (WfWorkflowProcesses) pkg.get("WorkflowProcesses");
        // Process ids take the package id as prefix; with two processes already in the package,
        // the new one gets Wor3.
        assertEquals("cn.gov.tobacco.docmanage_Wor3", new WfWorkflowProcess(procs, pkg).getID());
    }

    private WfWorkflowProcess process(int i) {
        // Index 0 is the main process; index 1 is the process that CounterSign's subflow points
        // to.
        return (WfWorkflowProcess) ((WfWorkflowProcesses) pkg.get("WorkflowProcesses")).get(i);
    }

    private WfParticipant participant(String id) {
        WfCollection participants = (WfCollection) pkg.get("Participants");
        for (int i = 0; i < participants.size(); i++) {
            // Linear search by id; returns null when no participant has it.
            if (((WfParticipant) participants.get(i)).getID().equals(id)) return (WfParticipant) participants.get(i);
        }
        return null;
    }

    private static void add(WfCollection c, WfElement e) {
        Set set = new HashSet();
        set.add(e);
        // The element goes in through refreshCollection, with a set holding only e and the flag
        // true.
        c.refreshCollection(set, true);
    }

    private static Document parse(File f) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required here; without it, getLocalName in canonical returns null
        // for the parsed elements.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(f);
    }

    /** Elements by local name with their sorted attributes and trimmed text; comments and blanks left out. */
    private static String canonical(Node n) {
        if (n.getNodeType() == Node.DOCUMENT_NODE) return canonical(((Document) n).getDocumentElement());
        // Text nodes are trimmed, so differences in indentation do not count, and text that is all
        // blank becomes empty.
        if (n.getNodeType() == Node.TEXT_NODE) return n.getNodeValue().trim();
        // Comments, processing instructions and all other node types contribute nothing.
        if (n.getNodeType() != Node.ELEMENT_NODE) return "";
        List atts = new ArrayList();
        NamedNodeMap map = n.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            // xmlns declarations are left out, so namespace declarations placed on different
            // elements do not make the strings differ.
            if (!map.item(i).getNodeName().startsWith("xmlns")) atts.add(map.item(i).getNodeName() + "=" + map.item(i).getNodeValue());
        }
        // Sorting removes the effect of attribute order; the list prints in the form [a=1, b=2].
        Collections.sort(atts);
        StringBuffer sb = new StringBuffer("<" + n.getLocalName() + atts + ">");
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            sb.append(canonical(c));
        }
        // The closing marker carries no name, since the opening part already holds it and the
        // nesting is kept.
        return sb.append("</>").toString();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop stops when read returns -1 at the end of the stream; the stream is closed
        // afterwards.
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
