/*
 * Hands a service outcome from the thread that runs it to threads waiting for it. All state is
 * guarded by this object's monitor. Each receive method records the outcome, sets the status and
 * wakes every waiter. waitForResult blocks while the status is still running, then returns the
 * result or throws.
 */
package com.bralalio.resourceone.service;

import java.util.Map;

/**
 * A ResultWaiter the caller can block on.
 */
public class GenericResultWaiter implements ResultWaiter {

    public static final int SERVICE_RUNNING = -1;
    public static final int SERVICE_FAILED = 0;
    public static final int SERVICE_FINISHED = 1;

    private String name;
    /**
     * Starts as running, so a waiter blocks until one of the receive methods is called. If both
     * are called, the later call decides the final status.
     */
    private int status = SERVICE_RUNNING;
    private Map result;
    private Exception exception;

    public GenericResultWaiter(String name) {
        this.name = name;
    }

    public synchronized void receiveResult(Map result) {
        this.result = result;
        status = SERVICE_FINISHED;
        // notifyAll rather than notify, so every thread blocked in waitForResult wakes.
        notifyAll();
    }

    public synchronized void receiveException(Exception e) {
        this.exception = e;
        status = SERVICE_FAILED;
        notifyAll();
    }

    /** SERVICE_RUNNING until an outcome arrives, then SERVICE_FINISHED or SERVICE_FAILED. */
    public synchronized int status() {
        return status;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Blocks until the outcome arrives; an exception received is thrown wrapped. */
    public synchronized Map waitForResult() throws GenericServiceException {
        try {
            while (status == SERVICE_RUNNING) wait();
        } catch (InterruptedException e) {
            // The status is not changed, so the caller may call waitForResult again.
            throw new GenericServiceException("Interrupted while waiting for " + name, e);
        }
        // The received exception is kept as the cause, and its message is added to the thrown one.
        if (status == SERVICE_FAILED) throw new GenericServiceException(name + " failed: " + exception.getMessage(), exception);
        return result;
    }

    public String toString() {
        return name;
    }
}
