/*
 * Fans Object_MonitorOwner events out to the live monitors in the inherited elements array,
 * dropping terminated ones in the same pass. Each monitor logs its own violation message, so n
 * live monitors give n log entries per event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class Object_MonitorOwnerMonitor_Set extends AbstractMonitorSet<Object_MonitorOwnerMonitor>{

	Object_MonitorOwnerMonitor_Set(){
		size = 0;
		elements = new Object_MonitorOwnerMonitor[4];
	}

	final void event_bad_notify(JoinPoint.StaticPart joinpoint, Object o) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Object_MonitorOwnerMonitor monitor = elements[i];
			if (!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				monitor.event_bad_notify(joinpoint, o);
			}
		}
		// Nulls the freed tail so compacted-away monitors are not held by the array.
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}

	final void event_bad_wait(JoinPoint.StaticPart joinpoint, Object o) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Object_MonitorOwnerMonitor monitor = elements[i];
			if (!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				monitor.event_bad_wait(joinpoint, o);
			}
		}
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}


}
