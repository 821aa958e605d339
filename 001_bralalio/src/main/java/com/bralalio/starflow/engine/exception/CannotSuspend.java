/*
 * Workflow error extending WfException, raised when an execution object cannot be suspended;
 * constructors only forward message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The execution object cannot be suspended.
 */
public class CannotSuspend extends WfException {

  public CannotSuspend() {
    super();
  }

  public CannotSuspend(String message) {
    super(message);
  }

  public CannotSuspend(String message, Throwable cause) {
    super(message, cause);
  }
}
