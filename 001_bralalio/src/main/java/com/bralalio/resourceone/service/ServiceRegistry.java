/*
 * Adds and removes service definitions by editing an application registry XML document and
 * reloading the dispatcher's model services, and looks up loaded services by name or by location
 * and invoke ids. register and unregister follow one sequence: check the current state through the
 * DispatchContext, find the registry resource with getApplicationRegistryHandler, read the XML,
 * change the root element's service children, write the document to the handler's full location,
 * call reloadModelServices, then query again. Each failure to read, write or look up is logged and
 * rethrown as RegistryException. The lookup methods read only the model services the
 * DispatchContext already holds and never touch the file.
 */
package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.config.GenericConfigException;
import com.bralalio.resourceone.service.config.ResourceHandler;
import com.bralalio.resourceone.service.config.ServiceConfigUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.resourceone.service.util.UtilXml;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ServiceRegistry {
	/**
	 * Log category passed to every Debug.error call in this class.
	 */
	private static final String module = ServiceRegistry.class.getName();
	public static final String ENGINE_JAVA = "java";
	public static final String ENGINE_WORKFLOW = "workflow";

	/**
	 * Shorthand that registers with auth, export, useTransaction and requireNewTransaction false
	 * and validate true.
	 */
	public static ModelService register(LocalDispatcher dispatcher, String name, String engine, String location, String invoke) throws RegistryException {
		return register(dispatcher, name, engine, location, invoke, false,
				false, true, false, false);
	}

	public static ModelService register(LocalDispatcher dispatcher, final String name, final String engine, final String location,
										final String invoke, final boolean auth, final boolean export, final boolean validate, final boolean useTransaction,
										final boolean requireNewTransaction) throws RegistryException {
		DispatchContext dctx = dispatcher.getDispatchContext();
		Document document;
		try {
			// A name that is already loaded is rejected rather than overwritten, so the file never
			// gets a second entry through this path.
			if (dctx.getModelService(name) != null)
				throw new RegistryException("Service already registered, name = "
						+ name);
		} catch (GenericServiceException e) {
			throw new RegistryException("Check service status error, name = "
					+ name, e);
		}
		// Null here means either the service engine configuration could not be read or no
		// global-services element has loader "application-registry".
		ResourceHandler handler = getApplicationRegistryHandler();
		if (handler == null)
			throw new RegistryException("No application registry defined.");
		try {
			document = UtilXml.readXmlDocument(handler.getStream(), true,
					"Application registry XML");
		} catch (GenericConfigException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		} catch (SAXException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		} catch (ParserConfigurationException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		} catch (IOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		}
		// The new service element is added under the document root, whatever that root's tag is.
		Element servicesElement = document.getDocumentElement();
		Element serviceElement = UtilXml.addChildElement(servicesElement,
				"service", document);
		serviceElement.setAttribute("name", name);
		serviceElement.setAttribute("engine", engine);
		serviceElement.setAttribute("location", location);
		serviceElement.setAttribute("invoke", invoke);
		// Booleans are stored as the strings "true" or "false".
		serviceElement.setAttribute("auth", (new Boolean(auth)).toString());
		serviceElement.setAttribute("export", (new Boolean(export)).toString());
		serviceElement.setAttribute("validate", (new Boolean(validate)).toString());
		serviceElement.setAttribute("use-transaction",
				(new Boolean(useTransaction)).toString());
		serviceElement
				.setAttribute("require-new-transaction", (new Boolean(requireNewTransaction)).toString());
		try {
			// The document is written to getFullLocation(), not back through the stream it was
			// read from.
			UtilXml.writeXmlDocument(handler.getFullLocation(), document);
		} catch (FileNotFoundException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to write application registry XML.",
					e);
		} catch (GenericConfigException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to write application registry XML.",
					e);
		} catch (IOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to write application registry XML.",
					e);
		}
		// Without the reload the new entry exists only on disk, and the lookup below would not see
		// it.
		dctx.reloadModelServices(null);
		try {
			return dctx.getModelService(name);
		} catch (GenericServiceException e) {
			Debug.error(e, "Failed to get model service after reload.", module);
			throw new RegistryException("Failed to get model service after reload.",
					e);
		}
	}

	public static void unregister(LocalDispatcher dispatcher, final String name) throws RegistryException {
		DispatchContext dctx = dispatcher.getDispatchContext();
		Document document;
		try {
			// Unregistering a name that is not loaded is a silent no-op, and the file is not
			// touched.
			if (dctx.getModelService(name) == null)
				return;
		} catch (GenericServiceException e) {
			throw new RegistryException("Check service status error, name = "
					+ name, e);
		}
		ResourceHandler handler = getApplicationRegistryHandler();
		if (handler == null)
			throw new RegistryException("No application registry defined.");
		try {
			document = UtilXml.readXmlDocument(handler.getStream(), true,
					"Application registry XML");
		} catch (GenericConfigException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		} catch (SAXException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		} catch (ParserConfigurationException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		} catch (IOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to read application registry XML.",
					e);
		}
		Element servicesElement = document.getDocumentElement();
		List serviceElements = UtilXml.childElementList(servicesElement, "service");
		Iterator iter = serviceElements.iterator();
		// Only the first service element whose name attribute matches is removed; if the file
		// holds the same name twice, the rest stay and the check after the reload throws.
		do {
			if (!iter.hasNext())
				break;
			Element element = (Element) iter.next();
			if (name.equals(element.getAttribute("name"))) {
				servicesElement.removeChild(element);
				break;
			}
		} while (true);
		try {
			UtilXml.writeXmlDocument(handler.getFullLocation(), document);
		} catch (FileNotFoundException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to write application registry XML.",
					e);
		} catch (GenericConfigException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to write application registry XML.",
					e);
		} catch (IOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new RegistryException("Failed to write application registry XML.",
					e);
		}
		dctx.reloadModelServices(null);
		try {
			// The reload must no longer yield the service; if it does, the removal is reported as
			// failed even though the file has already been rewritten.
			if (dctx.getModelService(name) != null)
				throw new RegistryException(
						"Unable to unregister service, name = " + name);
		} catch (GenericServiceException e) {
			Debug.error(e, "Failed to get model service after reload.", module);
			throw new RegistryException("Failed to get model service after reload.",
					e);
		}
	}

	public static void deprecate(LocalDispatcher dispatcher, String name) throws RegistryException {
		throw new UnsupportedOperationException();
	}

	public static Map getModelServices(LocalDispatcher dispatcher) throws RegistryException {
		// Returns whatever map the dispatch context gives, with no wrapping.
		return dispatcher.getDispatchContext().getModelServices();
	}

	public static ModelService getModelService(LocalDispatcher dispatcher, String name) throws RegistryException {
		try {
			return dispatcher.getDispatchContext().getModelService(name);
		} catch (GenericServiceException e) {
			throw new RegistryException("Failed to get mode service, name = " + name, e);
		}
	}
	
	/**
	 * Finds a service by the id and version that UtilMisc extracts from its location and invoke
	 * strings, returning the first match in the map's iteration order.
	 */
	public static ModelService getModelService(LocalDispatcher dispatcher, String location, String locationVersion, String invoke, String invokeVersion) throws RegistryException {
		Iterator iter = dispatcher.getDispatchContext().getModelServices().values().iterator();
		while(iter.hasNext()) {
			ModelService modelService = (ModelService) iter.next();
			String iterLocation = UtilMisc.getWfFormatId(modelService.getLocation());
			String iterLocationVersion = UtilMisc.getWfFormatVersion(modelService.getLocation());
			String iterInvoke = UtilMisc.getWfFormatId(modelService.getInvoke());
			String iterInvokeVersion = UtilMisc.getWfFormatVersion(modelService.getInvoke());
			
			// Both location and invoke must be given and match case-insensitively; if either is
			// null, nothing matches and the method returns null.
			if(location != null && invoke != null && location.equalsIgnoreCase(iterLocation) && invoke.equalsIgnoreCase(iterInvoke)) {
				// A null version acts as a wildcard for its side, while a given version must
				// match. With locationVersion null and invokeVersion "2", any location version
				// matches so long as the invoke version is "2"; with both null, the ids alone
				// decide.
				if(locationVersion != null && locationVersion.equalsIgnoreCase(iterLocationVersion) && invokeVersion != null && invokeVersion.equalsIgnoreCase(iterInvokeVersion)) {
					return modelService;
				} else if(locationVersion == null && invokeVersion != null && invokeVersion.equalsIgnoreCase(iterInvokeVersion)) {
					return modelService;
				} else if(locationVersion != null && locationVersion.equalsIgnoreCase(iterLocationVersion) && invokeVersion == null) {
					return modelService;
				} else if(locationVersion == null && invokeVersion == null) {
					return modelService;
				}
			}
		}
		// Reached when no loaded service matches the ids and versions.
		return null;
	}

	/**
	 * Builds the handler for the application registry from the service engine configuration, which
	 * later reads and writes go through.
	 */
	private static ResourceHandler getApplicationRegistryHandler() {
		Element rootElement = null;
		try {
			rootElement = ServiceConfigUtil.getXmlRootElement();
		} catch (GenericConfigException e) {
			Debug.error(e, "Error getting Service Engine XML root element", module);
			// A configuration error is logged and reported as null, which callers turn into "No
			// application registry defined."
			return null;
		}
		List globalServicesElements = UtilXml.childElementList(rootElement, "global-services");
		Iterator gseIter = globalServicesElements.iterator();
		do {
			if (!gseIter.hasNext())
				break;
			Element globalServicesElement = (Element) gseIter.next();
			// The first global-services element whose loader attribute equals
			// "application-registry", ignoring case, wins, and it is paired with a fixed resource
			// path.
			if ("application-registry".equalsIgnoreCase(globalServicesElement.getAttribute("loader")))
				return new ResourceHandler("com/bralalio/resourceone/service/service-engine.xml", globalServicesElement);
		} while (true);
		return null;
	}
}
