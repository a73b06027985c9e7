/*
 * Holds an array of TreeMap_ComparableMonitor instances and sends each create, put or putall event
 * to every monitor that has not terminated, compacting the array in the same pass. The size and
 * elements fields come from AbstractMonitorSet, and the three event methods share one pattern,
 * differing only in the monitor method they call.
 */
package mop;

import java.util.Map;

final class TreeMap_ComparableMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<TreeMap_ComparableMonitor>{

	/**
	 * Starts empty with room for four monitors.
	 */
	TreeMap_ComparableMonitor_Set() {
		this.size = 0;
		this.elements = new TreeMap_ComparableMonitor[4];
	}

	final void event_create(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Map src) {
		int numAlive = 0;
		// Live monitors slide down over terminated ones and keep their order: with [A, B, C] and B
		// terminated, A stays at 0, C moves to 1, and both get the event while B gets none.
		for(int i = 0; i < size; i++){
			TreeMap_ComparableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_create(joinpoint, src);
			}
		}

		// Clearing the vacated tail drops references to terminated monitors; in the example, slot
		// 2 is nulled and size becomes 2.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}

		size = numAlive;
	}

	final void event_put(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Object key) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			TreeMap_ComparableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_put(joinpoint, key);
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}

		size = numAlive;
	}

	final void event_putall(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Map src) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			TreeMap_ComparableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_putall(joinpoint, src);
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}

		size = numAlive;
	}


}
