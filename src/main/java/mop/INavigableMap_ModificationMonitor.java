package mop;

/**
 * What a NavigableMap_ModificationMonitor and the NavigableMap_ModificationDisableHolder
 * standing for it before it exists have in common: their creation time, the time of the last
 * event at their binding, and their progress.
 */
interface INavigableMap_ModificationMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);

	boolean isTerminated();

	int getLastEvent();

	int getState();
}
