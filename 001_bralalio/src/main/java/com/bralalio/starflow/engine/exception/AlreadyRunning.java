/*
 * Signals that an execution object is already running; each constructor hands its arguments to
 * WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The execution object is already running.
 */
public class AlreadyRunning extends WfException {

  public AlreadyRunning() {
    super();
  }

  public AlreadyRunning(String message) {
    super(message);
  }

  public AlreadyRunning(String message, Throwable cause) {
    super(message, cause);
  }
}
