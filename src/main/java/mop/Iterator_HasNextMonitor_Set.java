/*
 * Holds a growable array of Iterator_HasNextMonitor instances and passes each hasNext or next
 * event to every live member, removing terminated ones in the same pass. After each dispatch,
 * violationIteratorHasNextMonitorProp1 tells whether any member reached the violation state on
 * that event. Each violating member has already reported through its own handler by then.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;

final class Iterator_HasNextMonitor_Set extends AbstractMonitorSet<Iterator_HasNextMonitor> {
	/**
	 * Reset to false at the start of every event method and then ORed over live monitors, so it
	 * reflects only the latest event.
	 */
	boolean violationIteratorHasNextMonitorProp1;

	Iterator_HasNextMonitor_Set() {
		this.size = 0;
		this.elements = new Iterator_HasNextMonitor[4];
	}

	final void event_hasnexttrue(JoinPoint.StaticPart joinpoint, Iterator i, boolean b) {
		violationIteratorHasNextMonitorProp1 = false;

		// Live monitors slide down in order while they are dispatched. For example, [A, T, B, C]
		// with T terminated leaves [A, B, C, null] and size 3.
		int last_alive_index = 0;
		for (int i_1 = 0; i_1 < size; i_1++) {
			Iterator_HasNextMonitor monitor = elements[i_1];
			if (!monitor.isTerminated()) {
				elements[last_alive_index++] = monitor;

				Iterator_HasNextMonitor monitor_Prop_1 = monitor;
				// The flag read next is the one set by this transition; the handler then runs once
				// for each monitor that entered state 2.
				monitor.Prop_1_event_hasnexttrue(joinpoint, i, b);
				violationIteratorHasNextMonitorProp1 |= monitor_Prop_1.Iterator_HasNextMonitor_Prop_1_Category_violation;
				if (monitor_Prop_1.Iterator_HasNextMonitor_Prop_1_Category_violation) {
					monitor_Prop_1.Prop_1_handler_violation(joinpoint);
				}
			}
		}
		// Nulling the tail lets removed monitors be reclaimed and keeps slots past size empty.
		for (int i_2 = last_alive_index; i_2 < size; i_2++) {
			elements[i_2] = null;
		}
		size = last_alive_index;

	}

	final void event_hasnextfalse(JoinPoint.StaticPart joinpoint, Iterator i, boolean b) {
		violationIteratorHasNextMonitorProp1 = false;

		int last_alive_index = 0;
		for (int i_1 = 0; i_1 < size; i_1++) {
			Iterator_HasNextMonitor monitor = elements[i_1];
			if (!monitor.isTerminated()) {
				elements[last_alive_index++] = monitor;

				Iterator_HasNextMonitor monitor_Prop_1 = monitor;
				monitor.Prop_1_event_hasnextfalse(joinpoint, i, b);
				violationIteratorHasNextMonitorProp1 |= monitor_Prop_1.Iterator_HasNextMonitor_Prop_1_Category_violation;
				if (monitor_Prop_1.Iterator_HasNextMonitor_Prop_1_Category_violation) {
					monitor_Prop_1.Prop_1_handler_violation(joinpoint);
				}
			}
		}
		for (int i_2 = last_alive_index; i_2 < size; i_2++) {
			elements[i_2] = null;
		}
		size = last_alive_index;

	}

	final void event_next(JoinPoint.StaticPart joinpoint, Iterator i) {
		violationIteratorHasNextMonitorProp1 = false;

		int last_alive_index = 0;
		for (int i_1 = 0; i_1 < size; i_1++) {
			Iterator_HasNextMonitor monitor = elements[i_1];
			if (!monitor.isTerminated()) {
				elements[last_alive_index++] = monitor;

				Iterator_HasNextMonitor monitor_Prop_1 = monitor;
				monitor.Prop_1_event_next(joinpoint, i);
				violationIteratorHasNextMonitorProp1 |= monitor_Prop_1.Iterator_HasNextMonitor_Prop_1_Category_violation;
				if (monitor_Prop_1.Iterator_HasNextMonitor_Prop_1_Category_violation) {
					monitor_Prop_1.Prop_1_handler_violation(joinpoint);
				}
			}
		}
		for (int i_2 = last_alive_index; i_2 < size; i_2++) {
			elements[i_2] = null;
		}
		size = last_alive_index;

	}

}
