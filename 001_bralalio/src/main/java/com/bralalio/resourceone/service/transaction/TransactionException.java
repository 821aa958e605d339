package com.bralalio.resourceone.service.transaction;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * A transaction or its connection could not be begun, used or committed.
 */
public class TransactionException extends GeneralException {

    public TransactionException() {
        super();
    }

    public TransactionException(String msg) {
        super(msg);
    }

    public TransactionException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
