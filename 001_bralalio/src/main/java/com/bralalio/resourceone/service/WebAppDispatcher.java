package com.bralalio.resourceone.service;

import java.util.Collection;

/**
 * Local dispatcher of a web application: its services come from the reader URLs and the global
 * services, its classes from the context class loader.
 */
public class WebAppDispatcher extends GenericDispatcher {

    public WebAppDispatcher(String name, Collection readerURLs) {
        ClassLoader loader;
        try {
            loader = Thread.currentThread().getContextClassLoader();
        } catch (SecurityException e) {
            loader = this.getClass().getClassLoader();
        }
        init(name, new DispatchContext(name, readerURLs, loader, this), true);
    }
}
