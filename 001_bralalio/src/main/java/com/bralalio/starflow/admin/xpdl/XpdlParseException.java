/*
 * Checked exception for XPDL parsing failures, optionally carrying a message and an underlying
 * cause.
 */
package com.bralalio.starflow.admin.xpdl;

import com.bralalio.starflow.sdk.WmException;

public final class XpdlParseException extends WmException {

  public XpdlParseException() {
  }

  public XpdlParseException(String msg) {
    super(msg);
  }

  public XpdlParseException(String msg, Throwable nested) {
    super(msg, nested);
  }
}
