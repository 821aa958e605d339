package com.bralalio.starflow.engine.exception;

/**
 * The execution object cannot be started (for example, it waits for a manual start).
 */
public class CannotStart extends WfException {

  public CannotStart() {
    super();
  }

  public CannotStart(String message) {
    super(message);
  }

  public CannotStart(String message, Throwable cause) {
    super(message, cause);
  }
}
