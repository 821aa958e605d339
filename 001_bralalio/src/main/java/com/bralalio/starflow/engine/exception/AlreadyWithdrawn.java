/*
 * Signals that an assignment has already been withdrawn; each constructor passes its message and
 * cause to WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The assignment has already been withdrawn.
 */
public class AlreadyWithdrawn extends WfException {

  public AlreadyWithdrawn() {
    super();
  }

  public AlreadyWithdrawn(String message) {
    super(message);
  }

  public AlreadyWithdrawn(String message, Throwable cause) {
    super(message, cause);
  }
}
