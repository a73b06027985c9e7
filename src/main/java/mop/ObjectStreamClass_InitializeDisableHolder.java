/*
 * Placeholder for ObjectStreamClass_Initialize that only carries the tau value through
 * DisableHolder; it never reports itself terminated and returns -1 for last event and state.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

class ObjectStreamClass_InitializeDisableHolder extends DisableHolder implements IObjectStreamClass_InitializeMonitor {

	ObjectStreamClass_InitializeDisableHolder(final long tau) {
		super(tau);
	}

	public final boolean isTerminated() {
		return false;
	}
	public int getLastEvent() {
		return -1;
	}
	public int getState() {
		return -1;
	}
}
