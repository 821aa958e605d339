package com.bralalio.starflow.engine.exception;

/**
 * The execution object or assignment has already been completed.
 */
public class AlreadyCompleted extends WfException {

  public AlreadyCompleted() {
    super();
  }

  public AlreadyCompleted(String message) {
    super(message);
  }

  public AlreadyCompleted(String message, Throwable cause) {
    super(message, cause);
  }
}
