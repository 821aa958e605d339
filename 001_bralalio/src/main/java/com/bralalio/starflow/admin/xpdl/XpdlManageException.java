/*
 * Checked exception for failures while deleting XPDL package data; XpdlManager wraps SQL and DAO
 * errors in it.
 */
package com.bralalio.starflow.admin.xpdl;

import com.bralalio.starflow.sdk.WmException;

public final class XpdlManageException extends WmException {

  public XpdlManageException() {
  }

  public XpdlManageException(String msg) {
    super(msg);
  }

  public XpdlManageException(String msg, Throwable nested) {
    super(msg, nested);
  }
}
