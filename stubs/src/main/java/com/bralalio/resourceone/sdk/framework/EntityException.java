/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.framework.EntityException. */
package com.bralalio.resourceone.sdk.framework;

public class EntityException extends Exception {
    public EntityException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
