package mop;

/**
 * The creation and disable times that a Console_FillZeroPassword monitor carries.
 */
interface IConsole_FillZeroPasswordMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);
}
