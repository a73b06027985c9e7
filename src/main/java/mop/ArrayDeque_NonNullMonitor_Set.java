package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

/**
 * Same in-place compaction as the other sets, but with no category flag to aggregate.
 */
final class ArrayDeque_NonNullMonitor_Set extends AbstractMonitorSet<ArrayDeque_NonNullMonitor>{


	ArrayDeque_NonNullMonitor_Set(){

		this.size = 0;
		this.elements = new ArrayDeque_NonNullMonitor[4];
	}

/* Base Event Methods */
	final void event_insertnull(JoinPoint.StaticPart joinpoint, Object e) {

		// this variable is needed to determine the termination of a monitor
		int numAlive = 0;

		// loop through the monitors in this set
		for (int j = 0; j < this.size; j++) {
			// get the monitor from the array
			ArrayDeque_NonNullMonitor monitor = elements[j];
			

			// if that monitor is not terminated
			if (!monitor.isTerminated()) {

				// updates monitor set
				elements[numAlive++] = monitor;

							// The return value is ignored because each monitor logs its own
							// violation.
							monitor.event_insertnull(joinpoint, e);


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
