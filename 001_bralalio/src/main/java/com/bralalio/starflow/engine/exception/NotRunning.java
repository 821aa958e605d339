/*
 * Workflow error extending WfException for an execution object that is not running; constructors
 * only forward message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The execution object is not running.
 */
public class NotRunning extends WfException {

  public NotRunning() {
    super();
  }

  public NotRunning(String message) {
    super(message);
  }

  public NotRunning(String message, Throwable cause) {
    super(message, cause);
  }
}
