/*
 * Workflow error extending WfException for a process manager that is not enabled; constructors
 * only forward message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The process manager is not enabled.
 */
public class NotEnabled extends WfException {

  public NotEnabled() {
    super();
  }

  public NotEnabled(String message) {
    super(message);
  }

  public NotEnabled(String message, Throwable cause) {
    super(message, cause);
  }
}
