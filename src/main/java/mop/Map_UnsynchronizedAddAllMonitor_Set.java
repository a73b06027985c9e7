/*
 * Holds the monitors that share one parameter binding and delivers each event to all of them in
 * array order. Each event method resets the set-wide fail flag and walks the array, skipping
 * terminated monitors and compacting live ones to the front. It passes the event to each live
 * monitor and calls that monitor's fail handler when it ends in the fail state. Slots past the new
 * size are then cleared so the array no longer references dropped monitors.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

final class Map_UnsynchronizedAddAllMonitor_Set extends
		AbstractMonitorSet<Map_UnsynchronizedAddAllMonitor> {
	/**
	 * True after an event pass if any monitor reached fail during that pass; reset at the start of
	 * every pass.
	 */
	boolean failMapUnsynchronizedAddAllMonitorProp1;

	Map_UnsynchronizedAddAllMonitor_Set() {

		size = 0;
		// Starts empty with room for four monitors.
		elements = new Map_UnsynchronizedAddAllMonitor[4];
	}

	final void event_enter(JoinPoint.StaticPart joinpoint, Map t, Map s) {
		failMapUnsynchronizedAddAllMonitorProp1 = false;
		int numAlive = 0;
		// Compaction example: with size 3 and [A, B terminated, C], A is copied to slot 0 and C to
		// slot 1, leaving [A, C, C]. The tail loop then clears slot 2 and size becomes 2.
		for (int i = 0; i < size; i++) {
			Map_UnsynchronizedAddAllMonitor monitor = elements[i];

			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Map_UnsynchronizedAddAllMonitor monitorfinalMonitor = monitor;

				monitor.Prop_1_event_enter(joinpoint, t, s);
				failMapUnsynchronizedAddAllMonitorProp1 |= monitorfinalMonitor.Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail;
				if (monitorfinalMonitor.Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) {
					// The handler runs once per failing monitor, so a single event can log several
					// violations.
					monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
				}

			}
		}
		// Clears leftover references between the new and the old size.
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}
	/**
	 * Same pass as event_enter, delivering modify with only the map argument.
	 */
	final void event_modify(JoinPoint.StaticPart joinpoint, Map s) {
		failMapUnsynchronizedAddAllMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Map_UnsynchronizedAddAllMonitor monitor = elements[i];

			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Map_UnsynchronizedAddAllMonitor monitorfinalMonitor = monitor;

				monitor.Prop_1_event_modify(joinpoint, s);
				failMapUnsynchronizedAddAllMonitorProp1 |= monitorfinalMonitor.Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail;
				if (monitorfinalMonitor.Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
				}

			}
		}
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}
	/**
	 * Same pass as event_enter, delivering leave with both maps.
	 */
	final void event_leave(JoinPoint.StaticPart joinpoint, Map t, Map s) {
		failMapUnsynchronizedAddAllMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Map_UnsynchronizedAddAllMonitor monitor = elements[i];

			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Map_UnsynchronizedAddAllMonitor monitorfinalMonitor = monitor;

				monitor.Prop_1_event_leave(joinpoint, t, s);
				failMapUnsynchronizedAddAllMonitorProp1 |= monitorfinalMonitor.Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail;
				if (monitorfinalMonitor.Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
				}

			}
		}
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}

}
