/*
 * A checked GeneralException for a failure to serialize or deserialize, built with no message, a
 * message, or a message and its cause.
 */
package com.bralalio.resourceone.service.serialize;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * An object could not be serialized or deserialized.
 */
public class SerializeException extends GeneralException {

    public SerializeException() {
        super();
    }

    public SerializeException(String msg) {
        super(msg);
    }

    public SerializeException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
