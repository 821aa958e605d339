/*
 * Workflow error extending WfException for a requester that is not valid; each constructor only
 * forwards message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The requester is not valid.
 */
public class InvalidRequester extends WfException {

  public InvalidRequester() {
    super();
  }

  public InvalidRequester(String message) {
    super(message);
  }

  public InvalidRequester(String message, Throwable cause) {
    super(message, cause);
  }
}
