package com.bralalio.starflow.engine.exception;

/**
 * The source of the event is not available.
 */
public class SourceNotAvailable extends WfException {

  public SourceNotAvailable() {
    super();
  }

  public SourceNotAvailable(String message) {
    super(message);
  }

  public SourceNotAvailable(String message, Throwable cause) {
    super(message, cause);
  }
}
