package com.bralalio.resourceone.service.util;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;

/**
 * Loads classes by name and converts simple values (the initial values of process data fields)
 * to the Java type of their field.
 */
public final class ObjectType {

    private ObjectType() {
    }

    public static Class loadClass(String className) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            if (loader != null) return Class.forName(className, true, loader);
        } catch (ClassNotFoundException e) {
            // try the loader of this class below
        }
        return Class.forName(className);
    }

    public static Object getInstance(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        return loadClass(className).newInstance();
    }

    /** True when the object is an instance of the named class or interface. */
    public static boolean instanceOf(Object obj, String typeName) {
        if (obj == null) return false;
        try {
            return loadClass(typeName).isInstance(obj);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Converts a String to the named simple type (String, Boolean, Double, Float, Long, Integer,
     * java.sql Date, Time, Timestamp, or Object for no conversion). null stays null.
     * @param format unused for the types above, which are read in their JDBC escape form
     * @param locale unused
     */
    public static Object simpleTypeConvert(Object obj, String type, String format, Locale locale) throws GeneralException {
        if (obj == null || type == null || "java.lang.Object".equals(type) || "Object".equals(type)) return obj;
        if (!(obj instanceof String)) {
            if (instanceOf(obj, type)) return obj;
            obj = obj.toString();
        }
        String str = ((String) obj).trim();
        try {
            if ("java.lang.String".equals(type) || "String".equals(type)) return obj;
            if (str.length() == 0) return null;
            if ("java.lang.Boolean".equals(type) || "Boolean".equals(type)) return Boolean.valueOf(UtilMisc.toBoolean(str, false));
            if ("java.lang.Double".equals(type) || "Double".equals(type)) return Double.valueOf(str);
            if ("java.lang.Float".equals(type) || "Float".equals(type)) return Float.valueOf(str);
            if ("java.lang.Long".equals(type) || "Long".equals(type)) return Long.valueOf(str);
            if ("java.lang.Integer".equals(type) || "Integer".equals(type)) return Integer.valueOf(str);
            if ("java.sql.Date".equals(type) || "Date".equals(type)) return Date.valueOf(str);
            if ("java.sql.Time".equals(type) || "Time".equals(type)) return Time.valueOf(str);
            if ("java.sql.Timestamp".equals(type) || "Timestamp".equals(type)) {
                return str.length() > 10 ? Timestamp.valueOf(str) : new Timestamp(Date.valueOf(str).getTime());
            }
        } catch (IllegalArgumentException e) {
            throw new GeneralException("Could not convert " + str + " to " + type, e);
        }
        throw new GeneralException("Conversion from String to " + type + " not supported");
    }
}
