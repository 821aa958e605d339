package com.bralalio.starflow.engine.service;

/**
 * Entry point with an empty main; running it starts nothing.
 */
public class StartWorkflowEngine{
  public static void main(String[] args)
  {
  }
}
