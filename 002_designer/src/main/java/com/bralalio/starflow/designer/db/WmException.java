/*
 * Workflow-management exception below WfException; each constructor forwards its message and cause
 * unchanged and adds no fields.
 */
package com.bralalio.starflow.designer.db;

import com.bralalio.starflow.engine.exception.WfException;

/**
 * 工作流管理异常
 */
public class WmException extends WfException {
  public WmException() {
    super();
  }

  public WmException(String message) {
    super(message);
  }

  public WmException(String message, Throwable cause) {
    super(message, cause);
  }
}
