/* Stand-in for the maker's com.bralalio.j2ee.util.SystemUtil: attributes kept per thread. */
package com.bralalio.j2ee.util;

import java.util.HashMap;
import java.util.Map;

public class SystemUtil {
    private static final ThreadLocal attributes = new ThreadLocal() {
        protected Object initialValue() {
            return new HashMap();
        }
    };

    public static Object getCurThreadAttribute(String name) {
        return ((Map) attributes.get()).get(name);
    }

    public static void setCurThreadAttribute(String name, Object value) {
        ((Map) attributes.get()).put(name, value);
    }
}
