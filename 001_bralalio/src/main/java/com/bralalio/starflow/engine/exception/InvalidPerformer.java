package com.bralalio.starflow.engine.exception;

/**
 * The performer is not valid for the activity.
 */
public class InvalidPerformer extends WfException {

  public InvalidPerformer() {
    super();
  }

  public InvalidPerformer(String message) {
    super(message);
  }

  public InvalidPerformer(String message, Throwable cause) {
    super(message, cause);
  }
}
