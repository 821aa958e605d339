/*
 * Single-method predicate: accept returns true for objects a filter keeps.
 */
package com.bralalio.starflow.sdk.filter;

public interface UniversalFilter
{
    public boolean accept(Object obj);
}
