package com.bralalio.starflow.designer.db;

/**
 * 工作流处理异常
 */
public class WfException extends GeneralException {
  /**
   * Root of the workflow exceptions; adds nothing to GeneralException.
   */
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
