package com.bralalio.resourceone.service.util;

/**
 * Base of the checked exceptions of the service framework and the workflow engine.
 */
public class GeneralException extends Exception {

    public GeneralException() {
        super();
    }

    public GeneralException(String msg) {
        super(msg);
    }

    public GeneralException(Throwable nested) {
        super(nested);
    }

    public GeneralException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
