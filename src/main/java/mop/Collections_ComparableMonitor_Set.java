/*
 * Passes each Collections_Comparable event to every monitor that has not terminated, and compacts
 * the array in the same pass. Unlike the AddAll set, it keeps no fail flag and triggers no
 * handlers. The monitors only log during validation.
 */
package mop;

final class Collections_ComparableMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Collections_ComparableMonitor>{

	Collections_ComparableMonitor_Set() {
		this.size = 0;
		// The set starts empty, with room for four monitors.
		this.elements = new Collections_ComparableMonitor[4];
	}
	final void event_invalid_sort(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.List list, java.util.Comparator comp) {
		int numAlive = 0;

		// for all monitors
		for (int i = 0; i < size; i++) {
			Collections_ComparableMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				// Live monitors move down over terminated ones, keeping their order. The tail is
				// then cleared and size is set to the live count.
				elements[numAlive] = monitor;
				numAlive++;
				// process the event
				monitor.event_invalid_sort(joinpoint, list, comp);
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	/**
	 * Same compact-and-dispatch pass as `event_invalid_sort`, for `min` and `max` calls.
	 */
	final void event_invalid_minmax(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Collection col, java.util.Comparator comp) {
		int numAlive = 0;

		// for all monitors
		for (int i = 0; i < size; i++) {
			Collections_ComparableMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// process the event
				monitor.event_invalid_minmax(joinpoint, col, comp);
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
