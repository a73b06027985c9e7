/*
 * Timestamp-only entry of the password property's monitor type: it never terminates and reports -1
 * as both its state and its last event.
 */
package mop;

class PasswordAuthentication_FillZeroPasswordDisableHolder extends com.runtimeverification.rvmonitor.java.rt.tablebase.DisableHolder
implements IPasswordAuthentication_FillZeroPasswordMonitor{
	
	PasswordAuthentication_FillZeroPasswordDisableHolder(long timestamp) {
		super(timestamp);
	}
	
	public final boolean isTerminated() {
		return false;
	}

	public int getLastEvent(){
		return -1;
	}

	public int getState(){
		return -1;
	}
}
