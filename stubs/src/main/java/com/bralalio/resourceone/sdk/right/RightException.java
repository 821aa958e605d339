/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.right.RightException. */
package com.bralalio.resourceone.sdk.right;

public class RightException extends Exception {
    public RightException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
