/*
 * Stand-in for the monitoring runtime library, which cannot be had here: the base of every
 * monitor, with its last event and whether it has ended.
 */
package com.runtimeverification.rvmonitor.java.rt.tablebase;

public abstract class AbstractSynchronizedMonitor {
	/** The index of the last event, or -1 before any. */
	protected int RVM_lastevent = -1;
	protected boolean RVM_terminated = false;

	public boolean isTerminated() {
		return RVM_terminated;
	}

	public int getLastEvent() {
		return RVM_lastevent;
	}

	/** Parameter idnum of this monitor's binding is gone; the monitor decides whether it ends. */
	public final synchronized void terminate(int idnum) {
		terminateInternal(idnum);
	}

	protected abstract void terminateInternal(int idnum);
}
