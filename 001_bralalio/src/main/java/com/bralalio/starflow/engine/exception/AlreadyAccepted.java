/*
 * Signals that an assignment was already accepted; each constructor hands its message and cause to
 * WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The assignment has already been accepted.
 */
public class AlreadyAccepted extends WfException {

  public AlreadyAccepted() {
    super();
  }

  public AlreadyAccepted(String message) {
    super(message);
  }

  public AlreadyAccepted(String message, Throwable cause) {
    super(message, cause);
  }
}
