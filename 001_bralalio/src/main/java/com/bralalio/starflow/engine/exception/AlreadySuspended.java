/*
 * Signals that an execution object is already suspended; each of the three constructors passes its
 * arguments to WfException.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The execution object is already suspended.
 */
public class AlreadySuspended extends WfException {

  public AlreadySuspended() {
    super();
  }

  public AlreadySuspended(String message) {
    super(message);
  }

  public AlreadySuspended(String message, Throwable cause) {
    super(message, cause);
  }
}
