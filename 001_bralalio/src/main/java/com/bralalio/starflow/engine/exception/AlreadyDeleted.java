/*
 * Signals that an assignment was already deleted; each constructor forwards its message and cause
 * to WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The assignment has already been deleted.
 */
public class AlreadyDeleted extends WfException {

  public AlreadyDeleted() {
    super();
  }

  public AlreadyDeleted(String message) {
    super(message);
  }

  public AlreadyDeleted(String message, Throwable cause) {
    super(message, cause);
  }
}
