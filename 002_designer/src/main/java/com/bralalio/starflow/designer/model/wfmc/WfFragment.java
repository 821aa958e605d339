/*
 * Holds XPDL content the designer does not model as a string of XML. fromXML collects the matching
 * children of the DOM element and turns each one into text through copy and serialize, with
 * namespaces removed. When no element matches in content mode, it takes the parent's trimmed text
 * instead. toXML parses the string and rebuilds the nodes under the parent in the XPDL namespace.
 * Both directions use copy, so prefixed attributes and blank text nodes never survive a read and
 * write.
 */
package com.bralalio.starflow.designer.model.wfmc;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.bralalio.resourceone.service.util.Debug;

/**
 * XML kept as text: the child elements called name (content the model does not edit, such as
 * DataFields), or with content set the whole content of the parent (the ComplexContent of an
 * ExtendedAttribute). The text is XML without namespaces; it is written back as real elements,
 * or as plain text when it is not XML.
 */
public class WfFragment extends WfElement {

    private static final String module = WfFragment.class.getName();

    /**
     * When true, every child element and the parent's text are taken, and isIn reports presence
     * whatever the DOM holds.
     */
    private boolean content;

    public WfFragment(String name, boolean content) {
        super(name);
        this.content = content;
    }

    /**
     * Stored as a String so toXML can place it inside the wrapper; null becomes empty, which toXML
     * then skips.
     */
    public void setValue(Object value) {
        this.value = value == null ? "" : value.toString();
    }

    public void fromXML(Element parent) {
        // A missing parent keeps the earlier value instead of clearing it.
        if (parent == null) return;
        StringBuffer text = new StringBuffer();
        StringBuffer xml = new StringBuffer();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (content || name.equals(localName(n)))) {
                xml.append(serialize(n));
            } else if (content && (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)) {
                text.append(n.getNodeValue());
            }
        }
        // Elements win over text, so in content mode any text between elements is dropped once one
        // element is found; text alone is trimmed, so "  x " becomes "x".
        value = xml.length() > 0 ? xml.toString() : text.toString().trim();
    }

    public boolean isIn(Element parent) {
        return content || super.isIn(parent);
    }

    public void toXML(Node parent) {
        if (isEmpty()) return;
        Document doc = parent.getOwnerDocument();
        try {
            // The <r> wrapper lets a value holding several sibling elements, or only text, parse
            // as one document; the wrapper's own tag is never copied out.
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader("<r>" + value + "</r>"))).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                Node copy = copy(doc, n, XPDL_NS);
                if (copy != null) parent.appendChild(copy);
            }
        } catch (Exception e) {
            // Any parse failure, for a value such as a < b, writes the whole string as one text
            // node.
            parent.appendChild(doc.createTextNode(toString()));
        }
    }

    private static String serialize(Node n) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // A null namespace builds plain unprefixed elements, so the stored text carries no
            // namespace declarations.
            doc.appendChild(copy(doc, n, null));
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Without this, each member would begin with an XML declaration, and the joined value
            // would not parse back in toXML.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            Debug.error(e, module);
            // A member that fails only logs its error and adds nothing to the value.
            return "";
        }
    }

    /** A copy of n in doc, its elements in namespace ns; prefixed attributes, blank text and other nodes are dropped. */
    private static Node copy(Document doc, Node n, String ns) {
        if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
            return n.getNodeValue().trim().length() == 0 ? null : doc.createTextNode(n.getNodeValue());
        }
        if (n.getNodeType() != Node.ELEMENT_NODE) return null;
        Element e = ns == null ? doc.createElement(localName(n)) : doc.createElementNS(ns, localName(n));
        NamedNodeMap atts = n.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            String att = atts.item(i).getNodeName();
            // The colon test drops xmlns:prefix declarations and prefixed attributes alike; a
            // plain xmlns is dropped because ns sets the namespace.
            if (att.indexOf(':') < 0 && !att.equals("xmlns")) e.setAttribute(att, atts.item(i).getNodeValue());
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            Node copy = copy(doc, c, ns);
            if (copy != null) e.appendChild(copy);
        }
        return e;
    }

    private static String localName(Node n) {
        // DocumentBuilderFactory is not namespace-aware by default, so nodes parsed in toXML have
        // a null local name and the node name is used.
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }
}
