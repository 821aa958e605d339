/*
 * Signals that an assignment was already declined; each constructor passes its message and cause
 * to WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The assignment has already been declined.
 */
public class AlreadyDeclined extends WfException {

  public AlreadyDeclined() {
    super();
  }

  public AlreadyDeclined(String message) {
    super(message);
  }

  public AlreadyDeclined(String message, Throwable cause) {
    super(message, cause);
  }
}
