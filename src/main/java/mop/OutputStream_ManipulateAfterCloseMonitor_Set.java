/*
 * Holds the monitors that share one OutputStream and delivers each event to them, dropping
 * terminated monitors in the same pass. Each event method sets the set-wide match flag to whether
 * any live monitor reached the match category, and runs that monitor's match handler.
 */
package mop;

final class OutputStream_ManipulateAfterCloseMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<OutputStream_ManipulateAfterCloseMonitor> {
	boolean matchOutputStreamManipulateAfterCloseMonitorProp1;

	OutputStream_ManipulateAfterCloseMonitor_Set() {
		this.size = 0;
		this.elements = new OutputStream_ManipulateAfterCloseMonitor[4];
	}

	final void event_manipulate(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.OutputStream o) {
		// Cleared so the flag reports only this event's result, not an earlier one.
		matchOutputStreamManipulateAfterCloseMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			OutputStream_ManipulateAfterCloseMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				// Compacts in place: numAlive never exceeds i, so no unread slot is overwritten.
				// For example, size 3 with the middle monitor terminated leaves m0 and m2 in slots
				// 0 and 1.
				elements[numAlive++] = monitor;
				OutputStream_ManipulateAfterCloseMonitor monitor1 = monitor;		
				monitor.Prop_1_event_manipulate(joinpoint, o);
						matchOutputStreamManipulateAfterCloseMonitorProp1 = matchOutputStreamManipulateAfterCloseMonitorProp1 | monitor.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match;
						if(monitor1.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
							monitor1.Prop_1_handler_match(joinpoint);
						}
			}
		}
		// Nulls the slots past the survivors so the array no longer holds the dropped monitors.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.OutputStream o) {
		matchOutputStreamManipulateAfterCloseMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			OutputStream_ManipulateAfterCloseMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				OutputStream_ManipulateAfterCloseMonitor monitor1 = monitor;		
				monitor.Prop_1_event_close(joinpoint, o);
						matchOutputStreamManipulateAfterCloseMonitorProp1 = matchOutputStreamManipulateAfterCloseMonitorProp1 | monitor.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match;
						if(monitor1.OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
							monitor1.Prop_1_handler_match(joinpoint);
						}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
