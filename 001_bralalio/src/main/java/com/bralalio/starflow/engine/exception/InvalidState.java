package com.bralalio.starflow.engine.exception;

/**
 * The state is not valid for the object.
 */
public class InvalidState extends WfException {

  public InvalidState() {
    super();
  }

  public InvalidState(String message) {
    super(message);
  }

  public InvalidState(String message, Throwable cause) {
    super(message, cause);
  }
}
