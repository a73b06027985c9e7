/*
 * Delivers a RuntimePermission construction event to each live monitor in order, ignoring whether
 * each one reported a violation. Terminated monitors are removed in the same pass by shifting
 * later live ones left and nulling the freed tail, e.g. [T, A] becomes [A] with size 1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class RuntimePermission_NullActionMonitor_Set extends
		AbstractMonitorSet<RuntimePermission_NullActionMonitor> {
	RuntimePermission_NullActionMonitor_Set() {
		this.size = 0;
		this.elements = new RuntimePermission_NullActionMonitor[4];
	}

	final void event_constructor_runtimeperm(JoinPoint.StaticPart joinpoint,
			String name, String actions, RuntimePermission r) {
		RuntimePermission_NullActionMonitor monitor = null;
		int numTerminatedMonitors = 0;
		for (int i = 0; i < this.size; i++) {
			monitor = this.elements[i];
			if (monitor.isTerminated()) {
				numTerminatedMonitors++;
			} else {
				if (numTerminatedMonitors != 0) {
					this.elements[i - numTerminatedMonitors] = monitor;
				}

				monitor.event_constructor_runtimeperm(joinpoint, name, actions,
						r);
			}
		}

		for (int i = this.size - numTerminatedMonitors; i < this.size; i++) {
			this.elements[i] = null;
		}

		this.size -= numTerminatedMonitors;
	}
}
