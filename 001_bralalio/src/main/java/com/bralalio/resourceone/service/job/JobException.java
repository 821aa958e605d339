package com.bralalio.resourceone.service.job;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * A job could not be scheduled or run.
 */
public class JobException extends GeneralException {

    public JobException() {
        super();
    }

    public JobException(String msg) {
        super(msg);
    }

    public JobException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
