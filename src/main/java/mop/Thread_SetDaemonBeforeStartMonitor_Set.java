/*
 * Holds a growable array of per-thread monitors for the set-daemon-before-start property and sends
 * start and setDaemon events to each live one, dropping terminated monitors during the same pass.
 * Each event method clears the shared fail flag, feeds the event to every live monitor, ORs their
 * fail flags into that field, and runs the fail handler of each failing monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class Thread_SetDaemonBeforeStartMonitor_Set extends AbstractMonitorSet<Thread_SetDaemonBeforeStartMonitor>{
	Thread_SetDaemonBeforeStartMonitor_Set(){
		this.size = 0;
		this.elements = new Thread_SetDaemonBeforeStartMonitor[4];
	}

	boolean failThreadSetDaemonBeforeStartMonitorProp1;
	final void event_start(JoinPoint.StaticPart joinpoint, java.lang.Thread t) {
		// Cleared first so the flag reflects only this event, not an earlier one.
		failThreadSetDaemonBeforeStartMonitorProp1 = false; 
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Thread_SetDaemonBeforeStartMonitor monitor = elements[i];
							
			if(monitor.isTerminated()){
			}
			else{
				// Live monitors are shifted down in place: with size 3 and element 1 terminated,
				// elements 0 and 2 end at slots 0 and 1 and numAlive is 2.
				elements[numAlive] = monitor;
				numAlive++; 
				{
					Thread_SetDaemonBeforeStartMonitor monitorfinalMonitor = monitor;
										monitor.Prop_1_event_start(joinpoint, t);
					failThreadSetDaemonBeforeStartMonitorProp1 |= monitorfinalMonitor.Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail;
					if(monitorfinalMonitor.Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail) {
						monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
					}
				}
			}
		}
		// Nulling the tail slots drops references to removed monitors so they can be reclaimed.
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass as event_start, but feeding setDaemon to each monitor.
	 */
	final void event_setDaemon(JoinPoint.StaticPart joinpoint, java.lang.Thread t) {
		failThreadSetDaemonBeforeStartMonitorProp1 = false; 
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Thread_SetDaemonBeforeStartMonitor monitor = elements[i];
							
			if(monitor.isTerminated()){
			}
			else{
				elements[numAlive] = monitor;
				numAlive++; 
				{
					Thread_SetDaemonBeforeStartMonitor monitorfinalMonitor = monitor;
										monitor.Prop_1_event_setDaemon(joinpoint, t);
					failThreadSetDaemonBeforeStartMonitorProp1 |= monitorfinalMonitor.Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail;
					if(monitorfinalMonitor.Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail) {
						monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

}
