/*
 * Signals that an assignment is already waiting; each constructor forwards its message and cause
 * to WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The assignment is already waiting.
 */
public class AlreadyWaiting extends WfException {

  public AlreadyWaiting() {
    super();
  }

  public AlreadyWaiting(String message) {
    super(message);
  }

  public AlreadyWaiting(String message, Throwable cause) {
    super(message, cause);
  }
}
