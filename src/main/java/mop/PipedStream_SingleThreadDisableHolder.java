/*
 * A monitor-shaped holder of the tau value given to DisableHolder that never reports termination
 * and returns -1 for its last event and state.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

class PipedStream_SingleThreadDisableHolder extends DisableHolder implements IPipedStream_SingleThreadMonitor {

	PipedStream_SingleThreadDisableHolder(long tau) {
		super(tau);
	}

	public final boolean isTerminated() { return false; }
	public int getLastEvent() { return -1; }
	public int getState() { return -1; }

}
