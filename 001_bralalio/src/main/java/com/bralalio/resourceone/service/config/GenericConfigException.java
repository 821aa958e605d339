package com.bralalio.resourceone.service.config;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * A configuration file or resource could not be found or read.
 */
public class GenericConfigException extends GeneralException {

    public GenericConfigException() {
        super();
    }

    public GenericConfigException(String msg) {
        super(msg);
    }

    public GenericConfigException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
