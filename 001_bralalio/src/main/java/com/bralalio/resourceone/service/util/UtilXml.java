/*
 * Builds, parses, serializes and walks W3C DOM documents. Every parse source (string, URL, stream)
 * ends in one namespace-aware builder whose error handler logs warnings and recoverable errors and
 * rethrows only fatal ones. Every write ends in one private transformer step that outputs UTF-8
 * indented by two spaces. The child-element helpers compare local names, so they find elements
 * whether or not the document was parsed with namespaces, and they take a null element without
 * failing.
 */
package com.bralalio.resourceone.service.util;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * DOM helpers. The element helpers are null-tolerant: a null element gives null or an empty list.
 */
public final class UtilXml {

    /**
     * Used as the logging category in every Debug call of this class.
     */
    private static final String module = UtilXml.class.getName();

    private UtilXml() {
    }

    public static Document makeEmptyXmlDocument() {
        try {
            // A parser configuration failure is logged and turned into null, so callers, including
            // the overload below, must check for null.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            Debug.error(e, "Cannot create an XML document", module);
            return null;
        }
    }

    public static Document makeEmptyXmlDocument(String rootElementName) {
        Document document = makeEmptyXmlDocument();
        if (document != null && rootElementName != null) {
            // The root is added only when a name is given; a null name leaves the document without
            // a document element.
            document.appendChild(document.createElement(rootElementName));
        }
        return document;
    }

    public static Document readXmlDocument(String content) throws SAXException, ParserConfigurationException, IOException {
        if (content == null) return null;
        // The string is encoded as UTF-8 bytes, and parsing runs without validation, with "String"
        // as the label for any logged problems.
        return readXmlDocument(new ByteArrayInputStream(content.getBytes("UTF-8")), false, "String");
    }

    public static Document readXmlDocument(URL url) throws SAXException, ParserConfigurationException, IOException {
        if (url == null) return null;
        InputStream is = url.openStream();
        // The stream opened here is also closed here, even when parsing throws.
        try {
            return readXmlDocument(is, false, url.toString());
        } finally {
            is.close();
        }
    }

    public static Document readXmlDocument(InputStream is) throws SAXException, ParserConfigurationException, IOException {
        return readXmlDocument(is, false, "InputStream");
    }

    /**
     * Parses a namespace-aware DOM. With validate set, a document that declares a grammar is
     * checked against it; problems are logged with the description.
     */
    public static Document readXmlDocument(InputStream is, boolean validate, final String docDescription) throws SAXException, ParserConfigurationException, IOException {
        if (is == null) return null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes getLocalName return the name without its prefix, which the
        // lookup helpers below rely on.
        factory.setNamespaceAware(true);
        factory.setValidating(validate);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Warnings and recoverable errors, such as validity errors when validating, are only
        // logged, so an invalid document is still returned. A fatal error such as malformed markup
        // is rethrown, and parse fails with it.
        builder.setErrorHandler(new ErrorHandler() {
            public void warning(SAXParseException e) {
                Debug.warn(docDescription + ": " + e.getMessage(), module);
            }
            public void error(SAXParseException e) {
                Debug.warn(docDescription + ": " + e.getMessage(), module);
            }
            public void fatalError(SAXParseException e) throws SAXException {
                throw e;
            }
        });
        return builder.parse(is);
    }

    public static void writeXmlDocument(String filename, Document document) throws IOException {
        if (filename == null || document == null) return;
        // The file is created or truncated before writing, and the stream is closed even if the
        // transform fails.
        OutputStream os = new FileOutputStream(filename);
        try {
            writeXmlDocument(new StreamResult(os), document);
        } finally {
            os.close();
        }
    }

    /** The declaration <?xml version="1.0" encoding="UTF-8"?>, a newline, then the indented root element. */
    public static String writeXmlDocument(Document document) throws IOException {
        if (document == null) return null;
        StringWriter writer = new StringWriter();
        // The declaration is written by hand because the element passed below is not a Document,
        // so the transformer omits its own declaration. This keeps exactly one declaration in the
        // output.
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        writeXmlDocument(new StreamResult(writer), document.getDocumentElement());
        return writer.toString();
    }

    private static void writeXmlDocument(Result result, Node node) throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Two-space indentation needs this extension property key; INDENT alone leaves the
            // amount to the transformer.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            if (!(node instanceof Document)) transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(node), result);
        } catch (TransformerException e) {
            // Transformer failures become an IOException that keeps only the message, so callers
            // handle one checked exception type.
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Neither element nor document may be null. The child is created by document and appended as
     * the last child of element.
     */
    public static Element addChildElement(Element element, String childElementName, Document document) {
        Element newElement = document.createElement(childElementName);
        element.appendChild(newElement);
        return newElement;
    }

    public static Element addChildElementValue(Element element, String childElementName, String childElementValue, Document document) {
        Element newElement = addChildElement(element, childElementName, document);
        newElement.appendChild(document.createTextNode(childElementValue));
        return newElement;
    }

    /** The child elements of that name, all child elements for a null name. */
    public static List childElementList(Element element, String childElementName) {
        List elements = new ArrayList();
        if (element == null) return elements;
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Names are matched by local name: in a namespace-aware parse, <x:step> matches
            // "step". For elements made with createElement, the local name is null, so the node
            // name is compared instead.
            if (node.getNodeType() == Node.ELEMENT_NODE && (childElementName == null || childElementName.equals(localName(node)))) {
                elements.add(node);
            }
        }
        return elements;
    }

    public static Element firstChildElement(Element element, String childElementName) {
        if (element == null) return null;
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && (childElementName == null || childElementName.equals(localName(node)))) {
                return (Element) node;
            }
        }
        return null;
    }

    public static String childElementValue(Element element, String childElementName) {
        return elementValue(firstChildElement(element, childElementName));
    }

    public static String childElementValue(Element element, String childElementName, String defaultValue) {
        String value = childElementValue(element, childElementName);
        // A missing child and a child with a null or empty value both give the default; for
        // example, <name/> yields defaultValue.
        return (value == null || value.length() == 0) ? defaultValue : value;
    }

    /** The text and CDATA content of an element, null when it has none. */
    public static String elementValue(Element element) {
        if (element == null) return null;
        StringBuffer value = new StringBuffer();
        boolean found = false;
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Only direct text and CDATA children are joined, so <a>x<b>y</b>z</a> gives "xz". An
            // element with no such child, such as <a/> or <a><b/></a>, gives null rather than "".
            if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
                value.append(node.getNodeValue());
                found = true;
            }
        }
        return found ? value.toString() : null;
    }

    private static String localName(Node node) {
        // Falls back to the node name when the node has no local name, as with nodes built by DOM
        // Level 1 methods such as createElement.
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }
}
