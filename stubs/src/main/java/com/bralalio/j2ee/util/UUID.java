/* Stand-in for the maker's com.bralalio.j2ee.util.UUID: a random 32-character hex id. */
package com.bralalio.j2ee.util;

public class UUID {
    private final String id = java.util.UUID.randomUUID().toString().replaceAll("-", "");

    public String toString() {
        return id;
    }
}
