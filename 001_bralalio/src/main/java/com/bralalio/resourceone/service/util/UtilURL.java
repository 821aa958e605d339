/*
 * Turns a class-path resource name or a file path into a URL. Either lookup returns null when the
 * name is null or nothing is found, and the resource lookup tries two class loaders in turn.
 */
package com.bralalio.resourceone.service.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds resources on the class path and files on disk as URLs; null when there is none.
 */
public final class UtilURL {

    private static final String module = UtilURL.class.getName();

    private UtilURL() {
    }

    public static URL fromResource(String resourceName) {
        if (resourceName == null) return null;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // The thread's context loader is asked first. When there is none, or it finds nothing, the
        // loader that loaded this class is tried.
        URL url = (loader == null) ? null : loader.getResource(resourceName);
        if (url == null) url = UtilURL.class.getClassLoader().getResource(resourceName);
        return url;
    }

    public static URL fromFilename(String filename) {
        if (filename == null) return null;
        File file = new File(filename);
        if (!file.exists()) return null;
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            Debug.error(e, "Bad file name: " + filename, module);
            return null;
        }
    }
}
