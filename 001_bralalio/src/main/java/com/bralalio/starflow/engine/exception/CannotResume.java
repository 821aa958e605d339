/*
 * Signals that an execution object cannot be resumed; each constructor hands its arguments to
 * WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The execution object cannot be resumed.
 */
public class CannotResume extends WfException {

  public CannotResume() {
    super();
  }

  public CannotResume(String message) {
    super(message);
  }

  public CannotResume(String message, Throwable cause) {
    super(message, cause);
  }
}
