/*
 * The SDK's checked exception; because it extends WfException, handlers for WfException also catch
 * it, and nested keeps the engine cause.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.starflow.engine.exception.WfException;

/**
 * Represents common SDK exceptions.
 */
public class WmException extends WfException
{

  public WmException()
  {
    super();
  }

  public WmException(String message)
  {
    super(message);
  }

  public WmException(String message, Throwable nested)
  {
    super(message, nested);
  }
}
