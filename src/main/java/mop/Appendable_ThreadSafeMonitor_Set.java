package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

/**
 * Holds monitors for one parameter binding. Each event compacts out terminated monitors in place
 * while dispatching.
 */
final class Appendable_ThreadSafeMonitor_Set extends AbstractMonitorSet<Appendable_ThreadSafeMonitor> {

	/**
	 * Whether to report category - fail
	 */
	boolean failAppendableThreadSafeMonitorProp1;

	Appendable_ThreadSafeMonitor_Set() {

		this.size = 0;
		// Starts empty with room for 4 monitors.
		this.elements = new Appendable_ThreadSafeMonitor[4];
	}

	/* Base Event Methods */
	final void event_safe_append(JoinPoint.StaticPart joinpoint, Appendable a, Thread t) {

		// init for the categories
		failAppendableThreadSafeMonitorProp1 = false;

		// this variable is needed to determine the termination of a monitor
		int numAlive = 0;

		// loop through the monitors in this set
		for (int j = 0; j < this.size; j++) {
			// get the monitor from the array
			Appendable_ThreadSafeMonitor monitor = elements[j];

			// if that monitor is not terminated
			if (!monitor.isTerminated()) {

				// updates monitor set
				elements[numAlive++] = monitor;

				Appendable_ThreadSafeMonitor finalMonitor = monitor;

				// dispatch event
				boolean applied = monitor.Prop_1_event_safe_append(joinpoint, a, t);

				// Reset at the start of each event and ORed across the set, so it is true if any
				// monitor ended this event in fail.
				failAppendableThreadSafeMonitorProp1  |= finalMonitor.Appendable_ThreadSafeMonitor_Prop_1_Category_fail;
				// The flag is only rewritten when an event applies, so only the event that applied
				// may log. Fail is absorbing, so a failed monitor logs again on every later append,
				// and n failing monitors log n times.
				if(applied && finalMonitor.Appendable_ThreadSafeMonitor_Prop_1_Category_fail) finalMonitor.Prop_1_handler_fail(joinpoint);

			}
		}
		// null out deleted monitors
		for (int j = numAlive; j < this.size; j++) {
			// Clears the stale tail slots so removed monitors can be collected and counted by
			// finalize.
			elements[j] = null;
		}

		// new size of the monitor set
		size = numAlive;
	}

	/**
	 * Mirrors event_safe_append with the unsafe_append transition.
	 */
	final void event_unsafe_append(JoinPoint.StaticPart joinpoint, Appendable a, Thread t) {

		// init for the categories
		failAppendableThreadSafeMonitorProp1 = false;

		// this variable is needed to determine the termination of a monitor
		int numAlive = 0;

		// loop through the monitors in this set
		for (int j = 0; j < this.size; j++) {
			// get the monitor from the array
			Appendable_ThreadSafeMonitor monitor = elements[j];

			// if that monitor is not terminated
			if (!monitor.isTerminated()) {

				// updates monitor set
				elements[numAlive++] = monitor;

				Appendable_ThreadSafeMonitor finalMonitor = monitor;

				// dispatch event
				boolean applied = monitor.Prop_1_event_unsafe_append(joinpoint, a, t);

				failAppendableThreadSafeMonitorProp1  |= finalMonitor.Appendable_ThreadSafeMonitor_Prop_1_Category_fail;
				if(applied && finalMonitor.Appendable_ThreadSafeMonitor_Prop_1_Category_fail) finalMonitor.Prop_1_handler_fail(joinpoint);


			}
		}
		// null out deleted monitors
		for (int j = numAlive; j < this.size; j++) {
			elements[j] = null;
		}

		// new size of the monitor set
		size = numAlive;
	}

}
