package mop;

/**
 * What a NavigableMap_UnsafeIteratorMonitor and the NavigableMap_UnsafeIteratorDisableHolder
 * standing for it before it exists have in common: their creation time, the time of the last
 * event at their binding, and their progress.
 */
interface INavigableMap_UnsafeIteratorMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);

	boolean isTerminated();

	int getLastEvent();

	int getState();
}
