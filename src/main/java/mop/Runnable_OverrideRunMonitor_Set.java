/*
 * Delivers a staticinit event to each live monitor in order, ignoring the boolean it returns.
 * Terminated monitors are dropped in the same pass by shifting later live ones left and nulling
 * the vacated tail, e.g. [A, T, B] becomes [A, B] with size 2.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

final class Runnable_OverrideRunMonitor_Set extends
		AbstractMonitorSet<Runnable_OverrideRunMonitor> {
	Runnable_OverrideRunMonitor_Set() {
		this.size = 0;
		this.elements = new Runnable_OverrideRunMonitor[4];
	}

	final void event_staticinit(JoinPoint.StaticPart joinpoint,
			Signature staticsig) {
		Runnable_OverrideRunMonitor monitor = null;
		int numTerminatedMonitors = 0;
		for (int i = 0; i < this.size; i++) {
			monitor = this.elements[i];
			if (monitor.isTerminated()) {
				numTerminatedMonitors++;
			} else {
				if (numTerminatedMonitors != 0) {
					this.elements[i - numTerminatedMonitors] = monitor;
				}

				monitor.event_staticinit(joinpoint, staticsig);
			}
		}

		for (int i = this.size - numTerminatedMonitors; i < this.size; i++) {
			this.elements[i] = null;
		}

		this.size -= numTerminatedMonitors;
	}
}
