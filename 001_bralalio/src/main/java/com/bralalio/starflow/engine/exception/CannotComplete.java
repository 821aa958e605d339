/*
 * Signals that an activity cannot be completed yet; each constructor forwards its arguments to
 * WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The activity cannot be completed yet.
 */
public class CannotComplete extends WfException {

  public CannotComplete() {
    super();
  }

  public CannotComplete(String message) {
    super(message);
  }

  public CannotComplete(String message, Throwable cause) {
    super(message, cause);
  }
}
