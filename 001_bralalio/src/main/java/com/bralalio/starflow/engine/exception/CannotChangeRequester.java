package com.bralalio.starflow.engine.exception;

/**
 * The requester of the process cannot be changed.
 */
public class CannotChangeRequester extends WfException {

  public CannotChangeRequester() {
    super();
  }

  public CannotChangeRequester(String message) {
    super(message);
  }

  public CannotChangeRequester(String message, Throwable cause) {
    super(message, cause);
  }
}
