/*
 * Each level method forwards to log with a fixed java.util.logging level: debug to FINE, info to
 * INFO, warn to WARNING, error to SEVERE. The module argument picks the logger by name; the
 * overloads without one, and a null one, use the logger named after this class.
 */
package com.bralalio.resourceone.service.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static logging front for the service framework, the engine, the sdk and the designer.
 * The module string names the logger; messages go to java.util.logging.
 */
public final class Debug {

    private static final String module = Debug.class.getName();

    private Debug() {
    }

    /**
     * The throwable, when given, goes to the logger with the record, so handlers can print its
     * stack trace.
     */
    public static void log(Level level, Throwable t, String msg, String module) {
        Logger logger = Logger.getLogger(module == null ? Debug.module : module);
        if (logger.isLoggable(level)) {
            // With no message but a throwable, the throwable's text stands in, so error(t) still
            // logs a readable line. When both are null, the record has a null message.
            logger.log(level, msg == null && t != null ? t.toString() : msg, t);
        }
    }

    public static void debug(String msg) {
        log(Level.FINE, null, msg, null);
    }

    public static void debug(String msg, String module) {
        log(Level.FINE, null, msg, module);
    }

    public static void info(String msg) {
        log(Level.INFO, null, msg, null);
    }

    public static void info(String msg, String module) {
        log(Level.INFO, null, msg, module);
    }

    public static void info(Throwable t, String msg, String module) {
        log(Level.INFO, t, msg, module);
    }

    public static void warn(String msg) {
        log(Level.WARNING, null, msg, null);
    }

    public static void warn(String msg, String module) {
        log(Level.WARNING, null, msg, module);
    }

    public static void warn(Throwable t) {
        log(Level.WARNING, t, null, null);
    }

    public static void warn(Throwable t, String msg, String module) {
        log(Level.WARNING, t, msg, module);
    }

    public static void error(String msg) {
        log(Level.SEVERE, null, msg, null);
    }

    public static void error(String msg, String module) {
        log(Level.SEVERE, null, msg, module);
    }

    public static void error(Throwable t) {
        log(Level.SEVERE, t, null, null);
    }

    public static void error(Throwable t, String module) {
        log(Level.SEVERE, t, null, module);
    }

    public static void error(Throwable t, String msg, String module) {
        log(Level.SEVERE, t, msg, module);
    }
}
