/*
 * Signals that an assignment was already delegated; each of the three constructors forwards its
 * arguments to WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The assignment has already been delegated.
 */
public class AlreadyDelegated extends WfException {

  public AlreadyDelegated() {
    super();
  }

  public AlreadyDelegated(String message) {
    super(message);
  }

  public AlreadyDelegated(String message, Throwable cause) {
    super(message, cause);
  }
}
