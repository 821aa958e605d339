/*
 * Opens a file-system resource as an InputStream the same way as the classpath loader, but
 * resolves the expanded location with UtilURL.fromFilename. A null URL or an I/O error becomes
 * GenericConfigException.
 */
package com.bralalio.resourceone.service.config;

import com.bralalio.resourceone.service.util.UtilURL;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Filesystem resource Loader.
 *
 */
public class FileLoader extends ResourceLoader {
    
    public FileLoader() {
    }
    
    public InputStream loadResource(String location) throws GenericConfigException {
        String fullLocation = fullLocation(location);
        
        URL fileUrl = UtilURL.fromFilename(fullLocation);
        
        if (fileUrl == null) {
            throw new GenericConfigException("File Resource not found: " + fullLocation);
        }
        try {
            return fileUrl.openStream();
        }
        catch (IOException e) {
            // The IOException is kept as the cause, and the message shows the resolved URL rather
            // than the raw location.
            throw new GenericConfigException("Error opening file at location [" + fileUrl.toExternalForm() + "]",e);
        }
    }

}
