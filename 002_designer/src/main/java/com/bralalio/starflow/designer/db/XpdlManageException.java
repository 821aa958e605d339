/*
 * Final exception for XPDL definition maintenance failures, used by XpdlManager to wrap SQL and
 * DAO errors.
 */
package com.bralalio.starflow.designer.db;

/**
 * XPDL定义文件维护异常
 */
public final class XpdlManageException extends WmException {
  public XpdlManageException() {
    super();
  }

  public XpdlManageException(String message) {
    super(message);
  }

  public XpdlManageException(String message, Throwable cause) {
    super(message, cause);
  }
}
