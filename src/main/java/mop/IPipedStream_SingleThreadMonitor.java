package mop;

/**
 * What a PipedStream_SingleThread monitor and its DisableHolder both offer: the creation and
 * disable times, whether it has ended, its last event and its state.
 */
interface IPipedStream_SingleThreadMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);

	boolean isTerminated();

	int getLastEvent();

	int getState();
}
