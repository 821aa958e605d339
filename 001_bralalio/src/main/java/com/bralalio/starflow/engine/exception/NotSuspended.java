/*
 * Workflow error extending WfException for an execution object that is not suspended; constructors
 * only forward message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The execution object is not suspended.
 */
public class NotSuspended extends WfException {

  public NotSuspended() {
    super();
  }

  public NotSuspended(String message) {
    super(message);
  }

  public NotSuspended(String message, Throwable cause) {
    super(message, cause);
  }
}
