package com.bralalio.resourceone.service.config;

import java.io.InputStream;

import org.w3c.dom.Element;

/**
 * A resource named in a config file by an element's loader and location attributes.
 */
public class ResourceHandler {

    protected String xmlFilename;
    protected String loaderName;
    protected String location;

    public ResourceHandler(String xmlFilename, Element element) {
        this.xmlFilename = xmlFilename;
        this.loaderName = element.getAttribute("loader");
        this.location = element.getAttribute("location");
    }

    public String getLoaderName() {
        return loaderName;
    }

    public String getLocation() {
        return location;
    }

    /** An open stream that the caller must close. */
    public InputStream getStream() throws GenericConfigException {
        return ResourceLoader.loadResource(xmlFilename, location, loaderName);
    }

    public String getFullLocation() throws GenericConfigException {
        return ResourceLoader.getLoader(xmlFilename, loaderName).fullLocation(location);
    }
}
