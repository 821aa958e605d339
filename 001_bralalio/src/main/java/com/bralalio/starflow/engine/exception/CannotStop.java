/*
 * Signals that an execution object cannot be stopped; each constructor forwards its message and
 * cause to WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The execution object cannot be stopped.
 */
public class CannotStop extends WfException {

  public CannotStop() {
    super();
  }

  public CannotStop(String message) {
    super(message);
  }

  public CannotStop(String message, Throwable cause) {
    super(message, cause);
  }
}
