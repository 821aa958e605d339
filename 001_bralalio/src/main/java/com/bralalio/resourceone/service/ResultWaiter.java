package com.bralalio.resourceone.service;

import java.util.Map;

/**
 * Receives the outcome of a service or job run in another thread: a result or an exception.
 */
public interface ResultWaiter {

    public void receiveResult(Map result);

    public void receiveException(Exception e);
}
