package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * The application registry could not be read, written or reloaded.
 */
public class RegistryException extends GeneralException {

    public RegistryException() {
        super();
    }

    public RegistryException(String msg) {
        super(msg);
    }

    public RegistryException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
