package com.bralalio.resourceone.service.config;

import com.bralalio.resourceone.service.util.UtilXml;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Reads the service engine config, service-engine.xml on the classpath.
 */
public class ServiceConfigUtil {

    public static final String SERVICE_ENGINE_XML_FILENAME = "com/bralalio/resourceone/service/service-engine.xml";

    public static Element getXmlRootElement() throws GenericConfigException {
        return ResourceLoader.getXmlRootElement(SERVICE_ENGINE_XML_FILENAME);
    }

    /** The first child element of that name whose name attribute matches; any when name is null. */
    public static Element getElement(String elementName, String name) throws GenericConfigException {
        Iterator i = UtilXml.childElementList(getXmlRootElement(), elementName).iterator();
        while (i.hasNext()) {
            Element element = (Element) i.next();
            if (name == null || name.equals(element.getAttribute("name"))) return element;
        }
        return null;
    }
}
