/*
 * Holds a growable array of Socket_PerformancePreferencesMonitor instances that share one
 * parameter binding, and passes each socket event on to them. Each of the four event methods runs
 * the same single pass. It clears the set-wide match flag, then drops terminated monitors by
 * compacting the survivors toward the front. It feeds the event to each survivor and records and
 * handles any match. Finally it nulls the leftover tail and shrinks size.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.Socket;

import org.aspectj.lang.JoinPoint;

final class Socket_PerformancePreferencesMonitor_Set extends
		AbstractMonitorSet<Socket_PerformancePreferencesMonitor> {

	/**
	 * True after an event call when at least one live monitor reported a match for that event;
	 * every event method resets it first, so it reflects only the most recent event.
	 */
	boolean matchSocketPerformancePreferencesMonitorProp1;

	Socket_PerformancePreferencesMonitor_Set() {
		size = 0;
		// Starts empty with room for four monitors; size, not the array length, bounds the valid
		// slots.
		elements = new Socket_PerformancePreferencesMonitor[4];
	}

	final void event_create_connected(JoinPoint.StaticPart joinpoint, Socket sock) {
		this.matchSocketPerformancePreferencesMonitorProp1 = false;
		int numAlive = 0;

		for (int i = 0; i < size; i++) {
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if (monitor.isTerminated()) {
				continue;
			} else {
				// In-place compaction never overwrites an unvisited slot because numAlive never
				// exceeds i. Example: size 3 with element 1 terminated keeps elements 0 and 2 in
				// slots 0 and 1.
				elements[numAlive++] = monitor;

				Socket_PerformancePreferencesMonitor monitorfinalMonitor = monitor;

				monitor.Prop_1_event_create_connected(joinpoint, sock);

				// The flag is read after the monitor's transition, so it describes this event;
				// OR-ing lets one match anywhere set the set-wide flag.
				matchSocketPerformancePreferencesMonitorProp1 |= monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match;

				if ( monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match ) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}

		// Clears slots freed by compaction so dropped monitors are no longer referenced; in the
		// example slot 2 becomes null and size becomes 2.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass as event_create_connected, driving the create_unconnected transition instead.
	 */
	final void event_create_unconnected(JoinPoint.StaticPart joinpoint, Socket sock) {
		this.matchSocketPerformancePreferencesMonitorProp1 = false;
		int numAlive = 0;

		for (int i = 0; i < size; i++) {
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if (monitor.isTerminated()) {
				continue;
			} else {
				elements[numAlive++] = monitor;

				Socket_PerformancePreferencesMonitor monitorfinalMonitor = monitor;

				monitor.Prop_1_event_create_unconnected(joinpoint, sock);

				matchSocketPerformancePreferencesMonitorProp1 |= monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match;

				if ( monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match ) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}

		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass, driving the connect transition.
	 */
	final void event_connect(JoinPoint.StaticPart joinpoint, Socket sock) {
		this.matchSocketPerformancePreferencesMonitorProp1 = false;
		int numAlive = 0;

		for (int i = 0; i < size; i++) {
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if (monitor.isTerminated()) {
				continue;
			} else {
				elements[numAlive++] = monitor;

				Socket_PerformancePreferencesMonitor monitorfinalMonitor = monitor;

				monitor.Prop_1_event_connect(joinpoint, sock);

				matchSocketPerformancePreferencesMonitorProp1 |= monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match;

				if ( monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match ) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}

		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass, driving the set transition.
	 */
	final void event_set(JoinPoint.StaticPart joinpoint, Socket sock) {
		this.matchSocketPerformancePreferencesMonitorProp1 = false;
		int numAlive = 0;

		for (int i = 0; i < size; i++) {
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if (monitor.isTerminated()) {
				continue;
			} else {
				elements[numAlive++] = monitor;

				Socket_PerformancePreferencesMonitor monitorfinalMonitor = monitor;

				monitor.Prop_1_event_set(joinpoint, sock);

				matchSocketPerformancePreferencesMonitorProp1 |= monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match;

				if ( monitorfinalMonitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match ) {
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}

		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
