/* Stand-in for the maker's com.bralalio.j2ee.audit.core.Parameters: the named values of one audit record. */
package com.bralalio.j2ee.audit.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Parameters {
    private final Map values = new LinkedHashMap();

    public void setParameter(String name, Object value) {
        values.put(name, value);
    }

    public String toString() {
        return values.toString();
    }
}
