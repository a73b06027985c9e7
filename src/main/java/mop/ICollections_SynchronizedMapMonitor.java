package mop;

/**
 * What a Collections_SynchronizedMapMonitor shows of itself: its creation time, the time of the
 * last event at its binding, and its progress.
 */
interface ICollections_SynchronizedMapMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);

	boolean isTerminated();

	int getLastEvent();

	int getState();
}
