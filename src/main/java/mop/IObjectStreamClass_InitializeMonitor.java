package mop;

/**
 * What an ObjectStreamClass_Initialize monitor and its DisableHolder both answer: the creation
 * time tau, the time an event last arrived for the binding without a monitor, and the state.
 */
interface IObjectStreamClass_InitializeMonitor {
	long getTau();

	long getDisable();

	void setDisable(long value);

	boolean isTerminated();

	int getLastEvent();

	int getState();
}
