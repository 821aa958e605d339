/*
 * Builds and holds the service definitions of one local dispatcher, keyed by service name. The
 * constructor stores its arguments and loads at once through reloadModelServices. A reload reads
 * every global-services resource of the service engine config first, then each reader URL, into
 * one fresh map. A later definition of the same name replaces an earlier one. The finished map
 * replaces modelServices in a single assignment, so the synchronized getters see either the old
 * set or the new one. Read failures are logged and not thrown, so a broken file just leaves its
 * services out.
 */
package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.config.GenericConfigException;
import com.bralalio.resourceone.service.config.ResourceHandler;
import com.bralalio.resourceone.service.config.ServiceConfigUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.resourceone.service.util.UtilXml;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The services of one local dispatcher: the global services of service-engine.xml (among them the
 * application registry) and those of its reader URLs, each a file of service elements.
 */
public class DispatchContext {

    private static final String module = DispatchContext.class.getName();

    protected String name;
    /**
     * Elements are cast to URL during a reload; null means only the global services are read.
     */
    protected Collection readers;
    protected ClassLoader loader;
    protected LocalDispatcher dispatcher;
    /**
     * A fresh map built by each reload; no other method of this class changes it after it is
     * assigned.
     */
    protected Map modelServices;

    public DispatchContext(String name, Collection readers, ClassLoader loader, LocalDispatcher dispatcher) {
        this.name = name;
        this.readers = readers;
        this.loader = loader;
        this.dispatcher = dispatcher;
        // Loading only stores into the map and never calls the dispatcher, so the dispatcher may
        // still be uninitialised at this point.
        reloadModelServices(null);
    }

    public String getName() {
        return name;
    }

    public ClassLoader getClassLoader() {
        return loader;
    }

    public LocalDispatcher getDispatcher() {
        return dispatcher;
    }

    /** The service of that name, null when there is none. */
    public synchronized ModelService getModelService(String serviceName) throws GenericServiceException {
        // Synchronized with reload, so a lookup made during a reload waits and then sees the new
        // definitions. An unknown name returns null rather than throwing.
        return (ModelService) modelServices.get(serviceName);
    }

    /** Service name to ModelService. */
    public synchronized Map getModelServices() {
        // Returns the live map, not a copy.
        return modelServices;
    }

    /**
     * Reads all service definitions again; readerURLs replaces the reader URLs unless null. The
     * readers come after the global services, so they may redefine one.
     */
    public synchronized void reloadModelServices(Collection readerURLs) {
        // Null keeps the previous readers; an empty collection drops them all.
        if (readerURLs != null) readers = readerURLs;
        // Built apart from modelServices, so lookups keep using the old definitions until the swap
        // at the end.
        Map services = new HashMap();
        try {
            // If the config root itself cannot be read, the outer catch logs it and the reader
            // URLs are still loaded.
            Iterator i = UtilXml.childElementList(ServiceConfigUtil.getXmlRootElement(), "global-services").iterator();
            while (i.hasNext()) {
                ResourceHandler handler = new ResourceHandler(ServiceConfigUtil.SERVICE_ENGINE_XML_FILENAME, (Element) i.next());
                try {
                    // The registry file is created before it is read, so readServices gets a
                    // stream instead of a missing file. If getFullLocation throws, the catch also
                    // skips reading that resource.
                    if ("application-registry".equalsIgnoreCase(handler.getLoaderName())) createRegistry(handler.getFullLocation());
                    // The stream opened by getStream is closed by readServices.
                    readServices(handler.getStream(), handler.getLocation(), services);
                } catch (GenericConfigException e) {
                    Debug.error(e, "Cannot read the global services of " + handler.getLocation(), module);
                }
            }
        } catch (GenericConfigException e) {
            Debug.error(e, "Cannot read " + ServiceConfigUtil.SERVICE_ENGINE_XML_FILENAME, module);
        }
        if (readers != null) {
            Iterator i = readers.iterator();
            while (i.hasNext()) {
                URL url = (URL) i.next();
                try {
                    // Any failure to open one URL is logged, and the remaining URLs are still
                    // read.
                    readServices(url.openStream(), url.toString(), services);
                } catch (Exception e) {
                    Debug.error(e, "Cannot read the services of " + url, module);
                }
            }
        }
        modelServices = services;
    }

    /** The application registry is written by ServiceRegistry: where it is missing it starts empty. */
    private static void createRegistry(String fileName) {
        // An existing file is left untouched, so services already written to it survive.
        File file = new File(fileName);
        if (file.exists()) return;
        try {
            file.getParentFile().mkdirs();
            UtilXml.writeXmlDocument(fileName, UtilXml.makeEmptyXmlDocument("services"));
        } catch (Exception e) {
            Debug.error(e, "Cannot create the application registry " + fileName, module);
        }
    }

    /**
     * Parses one document and puts one ModelService per direct service child into the shared map.
     * A missing attribute arrives as an empty string from DOM getAttribute. Export and validate
     * are given false and true as their defaults.
     */
    private static void readServices(InputStream is, String description, Map services) {
        try {
            Element root = UtilXml.readXmlDocument(is, false, description).getDocumentElement();
            Iterator i = UtilXml.childElementList(root, "service").iterator();
            while (i.hasNext()) {
                Element element = (Element) i.next();
                ModelService model = new ModelService();
                model.setName(element.getAttribute("name"));
                model.setEngineName(element.getAttribute("engine"));
                model.setLocation(element.getAttribute("location"));
                model.setInvoke(element.getAttribute("invoke"));
                model.setExport(UtilMisc.toBoolean(element.getAttribute("export"), false));
                model.setValidate(UtilMisc.toBoolean(element.getAttribute("validate"), true));
                // This put is what lets a reader URL redefine a global service: the same name
                // overwrites the earlier entry.
                services.put(model.getName(), model);
            }
        } catch (Exception e) {
            Debug.error(e, "Cannot read the services of " + description, module);
        } finally {
            try {
                // In the finally block, so the stream is closed on success and on failure alike.
                is.close();
            } catch (Exception e) {
                Debug.warn(e, "Cannot close " + description, module);
            }
        }
    }
}
