package com.bralalio.starflow.engine.exception;

/**
 * The data given to the execution object are not valid.
 */
public class InvalidData extends WfException {

  public InvalidData() {
    super();
  }

  public InvalidData(String message) {
    super(message);
  }

  public InvalidData(String message, Throwable cause) {
    super(message, cause);
  }
}
