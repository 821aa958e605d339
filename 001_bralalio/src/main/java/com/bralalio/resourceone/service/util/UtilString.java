package com.bralalio.resourceone.service.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * String helpers: splitting, replacing, and the "key=value|key=value" form in which the engine
 * and the designer keep small maps (break points, extended attributes) in one column.
 */
public final class UtilString {

    private static final String module = UtilString.class.getName();

    private UtilString() {
    }

    /** Splits at any of the delimiter characters; a null string gives an empty list. */
    public static List split(String str, String delim) {
        List splitList = new ArrayList();
        if (str == null) return splitList;
        StringTokenizer st = (delim == null) ? new StringTokenizer(str) : new StringTokenizer(str, delim);
        while (st.hasMoreTokens()) {
            splitList.add(st.nextToken());
        }
        return splitList;
    }

    public static String replace(String mainString, String oldString, String newString) {
        if (mainString == null) return null;
        if (oldString == null || oldString.length() == 0) return mainString;
        if (newString == null) newString = "";
        StringBuffer sb = new StringBuffer();
        int from = 0;
        int i;
        while ((i = mainString.indexOf(oldString, from)) >= 0) {
            sb.append(mainString.substring(from, i)).append(newString);
            from = i + oldString.length();
        }
        sb.append(mainString.substring(from));
        return sb.toString();
    }

    /**
     * Writes a map as "key=value|key=value", keys and values URL-encoded.
     * @param trim trim keys and values first
     */
    public static String mapToStr(Map map, boolean trim) {
        if (map == null) return null;
        StringBuffer sb = new StringBuffer();
        Iterator i = map.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            if (!(e.getKey() instanceof String) || !(e.getValue() instanceof String)) continue;
            String key = (String) e.getKey();
            String value = (String) e.getValue();
            if (trim) {
                key = key.trim();
                value = value.trim();
            }
            if (sb.length() > 0) sb.append("|");
            sb.append(encode(key)).append("=").append(encode(value));
        }
        return sb.toString();
    }

    /**
     * Reads the form that mapToStr writes; null for a null or empty string.
     * @param trim trim keys and values
     */
    public static Map strToMap(String str, boolean trim) {
        if (str == null || str.trim().length() == 0) return null;
        Map decodedMap = new HashMap();
        List elements = split(str, "|");
        Iterator i = elements.iterator();
        while (i.hasNext()) {
            String s = (String) i.next();
            int eq = s.indexOf('=');
            if (eq < 0) continue;
            String key = decode(s.substring(0, eq));
            String value = decode(s.substring(eq + 1));
            if (trim) {
                key = key.trim();
                value = value.trim();
            }
            decodedMap.put(key, value);
        }
        return decodedMap;
    }

    /** The characters that may not stand in a designer id or name. */
    private static final String ILLEGAL_CHARS = "./\\";

    /** Replaces each of ".", "/" and "\\" by "_". */
    public static String replaceStringToUline(String str) {
        if (str == null) return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            sb.append(ILLEGAL_CHARS.indexOf(c) >= 0 ? '_' : c);
        }
        return sb.toString();
    }

    /** A name typed by the user is valid when it is not blank and holds no ".", "/" or "\\". */
    public static boolean validateString(String str) {
        if (str == null || str.trim().length() == 0) return false;
        for (int i = 0; i < str.length(); i++) {
            if (ILLEGAL_CHARS.indexOf(str.charAt(i)) >= 0) return false;
        }
        return true;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Debug.error(e, module);
            return s;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Debug.error(e, module);
            return s;
        }
    }
}
