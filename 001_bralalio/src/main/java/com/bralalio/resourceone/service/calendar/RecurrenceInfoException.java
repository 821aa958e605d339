package com.bralalio.resourceone.service.calendar;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * A recurrence could not be made, stored or read.
 */
public class RecurrenceInfoException extends GeneralException {

    public RecurrenceInfoException() {
        super();
    }

    public RecurrenceInfoException(String msg) {
        super(msg);
    }

    public RecurrenceInfoException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
