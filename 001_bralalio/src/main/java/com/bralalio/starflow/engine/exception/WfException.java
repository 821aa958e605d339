/*
 * Workflow-processing exception that adds no state of its own and passes every constructor
 * argument unchanged to GeneralException.
 */
package com.bralalio.starflow.engine.exception;

import com.bralalio.resourceone.service.util.GeneralException;

/**
 * 工作流处理异常
 */
public class WfException extends GeneralException {
  public WfException() {
    super();
  }

  public WfException(String message) {
    super(message);
  }

  public WfException(String message, Throwable cause) {
    super(message, cause);
  }
}
