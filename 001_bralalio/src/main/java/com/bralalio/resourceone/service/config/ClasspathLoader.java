/*
 * Opens a classpath resource as an InputStream. The location is expanded by the inherited
 * fullLocation, resolved to a URL with UtilURL.fromResource, then opened, and both a missing
 * resource and an I/O failure surface as GenericConfigException.
 */
package com.bralalio.resourceone.service.config;

import com.bralalio.resourceone.service.util.UtilURL;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Classpath resource Loader
 *
 */
public class ClasspathLoader extends ResourceLoader {
    
    public ClasspathLoader() {
    }
    
    public InputStream loadResource(String location) throws GenericConfigException {
        String fullLocation = fullLocation(location);
        
        URL url = UtilURL.fromResource(fullLocation);
        
        if (url == null)
            throw new GenericConfigException("Classpath Resource not found: " + fullLocation);
        
        try {
            // The stream is returned still open, so closing it falls to the caller.
            return url.openStream();
        }
        catch (IOException e) {
            throw new GenericConfigException(
                    "Error opening classpath resource at location [" + url.toExternalForm() + "]",e);
        }
    }

}
