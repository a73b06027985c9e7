/*
 * Monitor entry built from a long tau handed to DisableHolder; it never reports itself terminated
 * and answers -1 for both last event and state.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder;

class NavigableMap_UnsafeIteratorDisableHolder extends DisableHolder implements INavigableMap_UnsafeIteratorMonitor {
	NavigableMap_UnsafeIteratorDisableHolder(long tau) {
		super(tau);
	}

	public final boolean isTerminated(){
           return false;
	}

	public int getLastEvent() {
		return -1;
	}

	public int getState() {
		return -1;
	}
}
