package com.bralalio.starflow.engine.exception;

/**
 * The history of the object is not available.
 */
public class HistoryNotAvailable extends WfException {

  public HistoryNotAvailable() {
    super();
  }

  public HistoryNotAvailable(String message) {
    super(message);
  }

  public HistoryNotAvailable(String message, Throwable cause) {
    super(message, cause);
  }
}
