package com.bralalio.starflow.engine.exception;

/**
 * A transition condition could not be evaluated.
 */
public class EvaluationException extends WfException {

  public EvaluationException() {
    super();
  }

  public EvaluationException(String message) {
    super(message);
  }

  public EvaluationException(String message, Throwable cause) {
    super(message, cause);
  }
}
