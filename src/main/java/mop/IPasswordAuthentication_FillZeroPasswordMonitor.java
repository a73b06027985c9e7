package mop;

/**
 * What a PasswordAuthentication_FillZeroPasswordMonitor and the
 * PasswordAuthentication_FillZeroPasswordDisableHolder standing for it before it exists have in
 * common: their creation time, the time of the last event at their binding, and their progress.
 */
interface IPasswordAuthentication_FillZeroPasswordMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);

	boolean isTerminated();

	int getLastEvent();

	int getState();
}
