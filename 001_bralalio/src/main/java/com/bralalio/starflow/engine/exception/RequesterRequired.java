/*
 * Workflow error extending WfException, raised where a requester is needed but none is given;
 * constructors forward message and cause.
 */
package com.bralalio.starflow.engine.exception;

/**
 * A requester is required.
 */
public class RequesterRequired extends WfException {

  public RequesterRequired() {
    super();
  }

  public RequesterRequired(String message) {
    super(message);
  }

  public RequesterRequired(String message, Throwable cause) {
    super(message, cause);
  }
}
