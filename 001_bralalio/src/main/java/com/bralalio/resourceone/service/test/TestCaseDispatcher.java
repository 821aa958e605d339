/*
 * Test dispatcher that builds its own DispatchContext from a name, reader URLs and a class loader,
 * then initializes itself through GenericDispatcher.init.
 */
package com.bralalio.resourceone.service.test;

import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.GenericDispatcher;
import com.bralalio.resourceone.service.WebAppDispatcher;

import java.util.Collection;

public class TestCaseDispatcher extends GenericDispatcher {

    private static final String module = WebAppDispatcher.class.getName();

    public TestCaseDispatcher(String name, Collection readerURLs, ClassLoader loader) {
        // When no loader is given, the thread context class loader is used. If access to it is
        // refused, the class's own loader is used instead.
        if (loader == null) {
            try {
                loader = Thread.currentThread().getContextClassLoader();
            } catch (SecurityException e) {
                loader = this.getClass().getClassLoader();
            }
        }
        DispatchContext dc = new DispatchContext(name, readerURLs, loader, null);
        init(name, dc, true);
    }

    public TestCaseDispatcher(DispatchContext ctx) {
        super(ctx);
    }

    public TestCaseDispatcher(String name, Collection readerURLs) {
        this(name, readerURLs, null);
    }

}
