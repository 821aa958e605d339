/*
 * Workflow error extending WfException for an update that is not allowed; each constructor only
 * forwards message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The update is not allowed.
 */
public class UpdateNotAllowed extends WfException {

  public UpdateNotAllowed() {
    super();
  }

  public UpdateNotAllowed(String message) {
    super(message);
  }

  public UpdateNotAllowed(String message, Throwable cause) {
    super(message, cause);
  }
}
