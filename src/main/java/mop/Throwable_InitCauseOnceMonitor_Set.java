/*
 * Holds the monitors for one binding and delivers each event to all of them, compacting out
 * terminated monitors as it goes. For every event it resets the aggregate match flag, steps each
 * live monitor, ORs in that monitor's match flag and calls its handler when set. The three event
 * methods differ only in which monitor event they invoke.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class Throwable_InitCauseOnceMonitor_Set extends
		AbstractMonitorSet<Throwable_InitCauseOnceMonitor> {
	/**
	 * OR of the match flags of the live monitors after the latest event; stays false when the set
	 * is empty.
	 */
	boolean matchThrowableInitCauseOnceMonitorProp1;

	Throwable_InitCauseOnceMonitor_Set() {
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new Throwable_InitCauseOnceMonitor[4];
	}

	final void event_createWithoutThrowable(
			final JoinPoint.StaticPart joinpoint, final Throwable t) {
		matchThrowableInitCauseOnceMonitorProp1 = false;
		int numAlive = 0;
		// In-place compaction: numAlive never exceeds i, so writing elements[numAlive] never
		// overwrites an unvisited monitor. Example: [a, b terminated, c] becomes [a, c] with size
		// 2.
		for (int i = 0; i < this.size; i++) {
			Throwable_InitCauseOnceMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[numAlive++] = monitor;
				final Throwable_InitCauseOnceMonitor finalMonitor = monitor;
				monitor.Prop_1_event_createWithoutThrowable(joinpoint, t);
					matchThrowableInitCauseOnceMonitorProp1 |= finalMonitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match;
				// The handler is called per matching monitor, so several matching monitors each
				// log their own violation.
				if (finalMonitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// Nulls the leftover tail slots so dropped monitors are no longer referenced by the array.
		for (int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_createWithThrowable(final JoinPoint.StaticPart joinpoint,
			final Throwable t) {
		matchThrowableInitCauseOnceMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < this.size; i++) {
			Throwable_InitCauseOnceMonitor monitor = this.elements[i];
			// Same compaction and dispatch as above, driving the cause-supplying creation event.
			if (!monitor.isTerminated()) {
				this.elements[numAlive++] = monitor;
				final Throwable_InitCauseOnceMonitor finalMonitor = monitor;
				monitor.Prop_1_event_createWithThrowable(joinpoint, t);
					matchThrowableInitCauseOnceMonitorProp1 |= finalMonitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match;
				if (finalMonitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_initCause(final JoinPoint.StaticPart joinpoint,
			final Throwable t) {
		matchThrowableInitCauseOnceMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < this.size; i++) {
			Throwable_InitCauseOnceMonitor monitor = this.elements[i];
			// Same compaction and dispatch, driving initCause, the only event that can produce a
			// match.
			if (!monitor.isTerminated()) {
				this.elements[numAlive++] = monitor;
				final Throwable_InitCauseOnceMonitor finalMonitor = monitor;
				monitor.Prop_1_event_initCause(joinpoint, t);
					matchThrowableInitCauseOnceMonitorProp1 |= finalMonitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match;
				if (finalMonitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match) {
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

}
