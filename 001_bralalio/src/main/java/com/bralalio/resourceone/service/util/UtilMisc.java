package com.bralalio.resourceone.service.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Small conversions shared by the service framework, the engine and the sdk.
 */
public final class UtilMisc {

    private UtilMisc() {
    }

    /**
     * Formats a workflow package or process id with its version as "id[version]", or just "id"
     * when the version is null; getWfFormatId and getWfFormatVersion take it apart again.
     */
    public static String getWfFormatName(String id, String version) {
        if (version == null) return id;
        return new StringBuffer().append(id).append("[").append(version).append("]").toString();
    }

    public static String getWfFormatId(String formatName) {
        if (formatName == null) return null;
        int i = formatName.indexOf('[');
        return (i < 0 || !formatName.endsWith("]")) ? formatName : formatName.substring(0, i);
    }

    public static String getWfFormatVersion(String formatName) {
        if (formatName == null) return null;
        int i = formatName.indexOf('[');
        return (i < 0 || !formatName.endsWith("]")) ? null : formatName.substring(i + 1, formatName.length() - 1);
    }

    /** "Y", "YES", "TRUE" and "1" are true, "N", "NO", "FALSE" and "0" are false, anything else the default. */
    public static boolean toBoolean(String value, boolean defaultValue) {
        if (value == null) return defaultValue;
        String v = value.trim();
        if ("Y".equalsIgnoreCase(v) || "YES".equalsIgnoreCase(v) || "TRUE".equalsIgnoreCase(v) || "1".equals(v)) return true;
        if ("N".equalsIgnoreCase(v) || "NO".equalsIgnoreCase(v) || "FALSE".equalsIgnoreCase(v) || "0".equals(v)) return false;
        return defaultValue;
    }

    public static Integer toInteger(String value, Integer defaultValue) {
        if (value == null || value.trim().length() == 0) return defaultValue;
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static List toList(Object obj) {
        List list = new ArrayList();
        list.add(obj);
        return list;
    }

    public static Map toMap(String name, Object value) {
        Map map = new HashMap();
        map.put(name, value);
        return map;
    }

    /** Turns [a, b] into 'a','b' for an SQL IN list, doubling quotes; null stays null. */
    public static String getSqlInSentence4String(List values) {
        if (values == null) return null;
        StringBuffer sb = new StringBuffer();
        Iterator i = values.iterator();
        while (i.hasNext()) {
            String v = String.valueOf(i.next());
            sb.append("'").append(UtilString.replace(v, "'", "''")).append("'");
            if (i.hasNext()) sb.append(",");
        }
        return sb.toString();
    }
}
