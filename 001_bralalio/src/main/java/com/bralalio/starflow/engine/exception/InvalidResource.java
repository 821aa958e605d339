/*
 * Workflow error extending WfException for a resource that is not valid; each constructor only
 * forwards message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * The resource is not valid.
 */
public class InvalidResource extends WfException {

  public InvalidResource() {
    super();
  }

  public InvalidResource(String message) {
    super(message);
  }

  public InvalidResource(String message, Throwable cause) {
    super(message, cause);
  }
}
