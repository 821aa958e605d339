/*
 * Gives access to resources through loaders named in config files on the classpath. getLoader
 * finds the resource-loader element by name and creates its class reflectively. It sets the name,
 * prefix and prepend-env on the new loader and caches it under the file and loader name.
 * getXmlRootElement parses each config file once and caches the document. Subclasses supply
 * loadResource, and fullLocation builds a path from the environment property, the prefix and the
 * location.
 */
package com.bralalio.resourceone.service.config;

import com.bralalio.resourceone.service.util.ObjectType;
import com.bralalio.resourceone.service.util.UtilURL;
import com.bralalio.resourceone.service.util.UtilXml;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the resource loaders named by the resource-loader elements of a classpath config file:
 * name, class, optional prefix and optional prepend-env (a system property put before the prefix).
 */
public abstract class ResourceLoader {

    private static final String module = ResourceLoader.class.getName();
    /**
     * Key is the file name, "::" and the loader name. Entries are never removed, so each loader
     * lives for the life of the class.
     */
    private static Map loaderCache = new HashMap();
    /**
     * Parsed documents by file name, never removed, so a changed config file is not read again.
     */
    private static Map docCache = new HashMap();

    protected String name;
    protected String prefix;
    protected String envName;

    public static InputStream loadResource(String xmlFilename, String location, String loaderName) throws GenericConfigException {
        // Returns an open stream that the caller must close.
        return getLoader(xmlFilename, loaderName).loadResource(location);
    }

    public static synchronized ResourceLoader getLoader(String xmlFilename, String loaderName) throws GenericConfigException {
        String key = xmlFilename + "::" + loaderName;
        ResourceLoader loader = (ResourceLoader) loaderCache.get(key);
        if (loader == null) {
            Element loaderElement = null;
            Iterator i = UtilXml.childElementList(getXmlRootElement(xmlFilename), "resource-loader").iterator();
            // Stops at the first match, so a later element with the same name is ignored.
            while (loaderElement == null && i.hasNext()) {
                Element element = (Element) i.next();
                // A missing name attribute is an empty string under DOM getAttribute, so this
                // comparison cannot throw.
                if (element.getAttribute("name").equals(loaderName)) loaderElement = element;
            }
            if (loaderElement == null) {
                throw new GenericConfigException("No resource-loader named " + loaderName + " in " + xmlFilename);
            }
            try {
                // Any failure, including a class that is not a ResourceLoader, becomes a
                // GenericConfigException.
                loader = (ResourceLoader) ObjectType.getInstance(loaderElement.getAttribute("class"));
            } catch (Exception e) {
                throw new GenericConfigException("Cannot create resource loader " + loaderName, e);
            }
            loader.name = loaderName;
            // A missing attribute gives an empty string, so a missing prefix appends nothing, and
            // a missing prepend-env is skipped by the length check.
            loader.prefix = loaderElement.getAttribute("prefix");
            loader.envName = loaderElement.getAttribute("prepend-env");
            // Cached only after every field is set. The method is synchronized, so no caller sees
            // a loader that is half set up.
            loaderCache.put(key, loader);
        }
        return loader;
    }

    /** The root element of a config file on the classpath, parsed once. */
    public static synchronized Element getXmlRootElement(String xmlFilename) throws GenericConfigException {
        Document document = (Document) docCache.get(xmlFilename);
        if (document == null) {
            URL url = UtilURL.fromResource(xmlFilename);
            if (url == null) throw new GenericConfigException("Config file not found on the classpath: " + xmlFilename);
            try {
                document = UtilXml.readXmlDocument(url);
            } catch (Exception e) {
                throw new GenericConfigException("Cannot read config file " + xmlFilename, e);
            }
            docCache.put(xmlFilename, document);
        }
        // Every caller gets the root of the same cached Document.
        return document.getDocumentElement();
    }

    /**
     * The value of the prepend-env system property, the prefix, then the location. An unset
     * property stands for the folder .starflow in the user's home.
     */
    protected String fullLocation(String location) {
        StringBuffer buf = new StringBuffer();
        // No separator is added between the parts. For example, property value /opt/app, prefix
        // /data/ and location reg.xml give /opt/app/data/reg.xml.
        if (envName != null && envName.length() > 0) {
            String home = System.getProperty(envName);
            buf.append(home != null ? home : new File(System.getProperty("user.home"), ".starflow").getPath());
        }
        if (prefix != null) buf.append(prefix);
        return buf.append(location).toString();
    }

    public abstract InputStream loadResource(String location) throws GenericConfigException;
}
