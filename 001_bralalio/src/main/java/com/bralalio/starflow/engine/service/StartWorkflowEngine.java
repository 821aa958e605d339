package com.bralalio.starflow.engine.service;

import com.bralalio.resourceone.service.WebAppDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.starflow.sdk.WmFactory;

/**
 * Starts the service runtime without a servlet container, as ServiceStartupServlet does:
 * transactions, a dispatcher with its engines and job poller, then the workflow SDK. Arguments:
 * the dispatcher name (the service loader name of its jobs, default "starflow"), the workflow
 * package id and version (both optional). Runs until the JVM is stopped.
 */
public class StartWorkflowEngine{
  public static void main(String[] args) throws Exception
  {
    TransactionFactory.init();
    WebAppDispatcher dispatcher = new WebAppDispatcher(args.length > 0 ? args[0] : "starflow", null);
    WmFactory.init(dispatcher, args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null);
    Thread.currentThread().join();
  }
}
