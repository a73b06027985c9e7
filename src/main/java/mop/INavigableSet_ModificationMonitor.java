package mop;

/**
 * What a NavigableSet_ModificationMonitor and the NavigableSet_ModificationDisableHolder
 * standing for it before it exists have in common: their creation time, the time of the last
 * event at their binding, and their progress.
 */
interface INavigableSet_ModificationMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);

	boolean isTerminated();

	int getLastEvent();

	int getState();
}
