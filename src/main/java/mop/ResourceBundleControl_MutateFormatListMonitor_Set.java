/*
 * Fans each event out to every live monitor in a small array, compacting terminated monitors out
 * in place during the same pass. For each live monitor it advances that monitor with the event,
 * folds its match flag into a set-wide flag and runs its match handler if it matched. The set-wide
 * flag is reset at the start of each event, so it only reflects the most recent event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.List;

import org.aspectj.lang.JoinPoint;

final class ResourceBundleControl_MutateFormatListMonitor_Set extends
		AbstractMonitorSet<ResourceBundleControl_MutateFormatListMonitor> {
	/**
	 * True after an event when at least one live monitor matched on that event; every event_
	 * method first resets it to false.
	 */
	boolean matchResourceBundleControlMutateFormatListMonitorProp1;

	ResourceBundleControl_MutateFormatListMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors while size is 0, so every slot is empty.
		this.elements = new ResourceBundleControl_MutateFormatListMonitor[4];
	}

	final void event_create(JoinPoint.StaticPart joinpoint, List formats) {
		ResourceBundleControl_MutateFormatListMonitor monitor = null;
		matchResourceBundleControlMutateFormatListMonitorProp1 = false;
		final int currentSize = this.size;
		int numTerminatedMonitors = 0;
		for (int i = 0; i < currentSize; i++) {
			monitor = this.elements[i];
			if (monitor.isTerminated()) {
				numTerminatedMonitors++;
			} else {
				// Live monitors shift left by the number of terminated ones seen so far, e.g. [A,
				// T, B] with T terminated moves B from index 2 to index 1.
				if (numTerminatedMonitors != 0) {
					this.elements[i - numTerminatedMonitors] = monitor;
				}

				monitor.Prop_1_event_create(joinpoint, formats);
				matchResourceBundleControlMutateFormatListMonitorProp1 |= monitor.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match;

				// The handler runs for each matching monitor right after that monitor's own step,
				// before the next monitor sees the event.
				if (monitor.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match(joinpoint);
				}
			}
		}

		// Clears the tail slots left behind by compaction, e.g. index 2 for [A, B, B] after the
		// shift, so removed monitors are no longer held.
		for (int i = this.size - numTerminatedMonitors; i < this.size; i++) {
			this.elements[i] = null;
		}

		this.size -= numTerminatedMonitors;
	}

	final void event_mutate(JoinPoint.StaticPart joinpoint, List formats) {
		ResourceBundleControl_MutateFormatListMonitor monitor = null;
		matchResourceBundleControlMutateFormatListMonitorProp1 = false;
		int numTerminatedMonitors = 0;
		for (int i = 0; i < size; i++) {
			monitor = this.elements[i];
			if (monitor.isTerminated()) {
				numTerminatedMonitors++;
			} else {
				if (numTerminatedMonitors != 0) {
					this.elements[i - numTerminatedMonitors] = monitor;
				}

				monitor.Prop_1_event_mutate(joinpoint, formats);
				matchResourceBundleControlMutateFormatListMonitorProp1 |= monitor.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match;

				if (monitor.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match(joinpoint);
				}
			}
		}

		for (int i = size - numTerminatedMonitors; i < size; i++) {
			this.elements[i] = null;
		}

		this.size -= numTerminatedMonitors;
	}
}
