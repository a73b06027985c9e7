/*
 * Stand-in for the monitoring runtime library, which cannot be had here: a marker interface that
 * the aspects and monitors implement, so that their own calls are never monitored.
 */
package com.runtimeverification.rvmonitor.java.rt;

public interface RVMObject {
}
