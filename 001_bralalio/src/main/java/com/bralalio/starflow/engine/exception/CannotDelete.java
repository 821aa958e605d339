/*
 * Signals that an object cannot be deleted; each constructor passes its message and cause to
 * WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The object cannot be deleted.
 */
public class CannotDelete extends WfException {

  public CannotDelete() {
    super();
  }

  public CannotDelete(String message) {
    super(message);
  }

  public CannotDelete(String message, Throwable cause) {
    super(message, cause);
  }
}
