/*
 * Workflow error extending WfException for a state transition that is not allowed; each
 * constructor only forwards message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The state transition is not allowed.
 */
public class TransitionNotAllowed extends WfException {

  public TransitionNotAllowed() {
    super();
  }

  public TransitionNotAllowed(String message) {
    super(message);
  }

  public TransitionNotAllowed(String message, Throwable cause) {
    super(message, cause);
  }
}
