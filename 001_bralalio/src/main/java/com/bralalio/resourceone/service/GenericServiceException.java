package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * A service could not be found, defined or run.
 */
public class GenericServiceException extends GeneralException {

    public GenericServiceException() {
        super();
    }

    public GenericServiceException(String msg) {
        super(msg);
    }

    public GenericServiceException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
