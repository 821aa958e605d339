/*
 * Final exception for XPDL definition parsing failures; its constructors only forward the message
 * and cause to WmException.
 */
package com.bralalio.starflow.designer.db;

/**
 * XPDL定义文件解析异常
 */
public final class XpdlParseException extends WmException {
  public XpdlParseException() {
    super();
  }

  public XpdlParseException(String message) {
    super(message);
  }

  public XpdlParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
