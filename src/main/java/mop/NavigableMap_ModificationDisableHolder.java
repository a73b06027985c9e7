package mop;

// Plain disable holder for when a monitor has not yet been
// created
class NavigableMap_ModificationDisableHolder extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder implements
		INavigableMap_ModificationMonitor {

	/**
	 * Keeps only tau for a monitor that has not been created yet.
	 */
	NavigableMap_ModificationDisableHolder(long tau) {
		super(tau);
	}

	/**
	 * Never terminated, and reports -1 for both its last event and its state.
	 */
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
