/*
 * Workflow error extending WfException for a result asked for before it is available; constructors
 * only forward message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The result is not available yet.
 */
public class ResultNotAvailable extends WfException {

  public ResultNotAvailable() {
    super();
  }

  public ResultNotAvailable(String message) {
    super(message);
  }

  public ResultNotAvailable(String message, Throwable cause) {
    super(message, cause);
  }
}
