/*
 * Holds the Math_ContendedRandomMonitor instances that share one parameter binding and delivers
 * each event to all of them in one pass. Each event method compacts terminated monitors out of the
 * array and runs the property event on the survivors. It records in
 * failMathContendedRandomMonitorProp1 whether any survivor is in the fail category, and calls the
 * fail handler of each monitor on which the event applied and left it failing.
 */
package mop;

import org.aspectj.lang.JoinPoint;

final class Math_ContendedRandomMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Math_ContendedRandomMonitor> {
	Math_ContendedRandomMonitor_Set() {
		this.size = 0;
		this.elements = new Math_ContendedRandomMonitor[4];
	}

	// Declare boolean values
	boolean failMathContendedRandomMonitorProp1;

	final void event_onethread_use(JoinPoint.StaticPart joinpoint, Thread t) {
		failMathContendedRandomMonitorProp1 = false;
		int numAlive = 0;
		// Compaction happens in place. With size 3 and the monitor at index 1 terminated, index 0
		// stays, index 2 moves to 1, index 2 is nulled and size becomes 2. A monitor that
		// terminates during this event is only removed on the next one.
		for (int i = 0; i < size; i++) {
			Math_ContendedRandomMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[numAlive] = monitor;
				numAlive++;
				Math_ContendedRandomMonitor monitorfinalMonitor = monitor;
				boolean applied = monitor.Prop_1_event_onethread_use(joinpoint, t);
				failMathContendedRandomMonitorProp1 = failMathContendedRandomMonitorProp1
						|| monitorfinalMonitor.Math_ContendedRandomMonitor_Prop_1_Category_fail;
				if (applied && monitorfinalMonitor.Math_ContendedRandomMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_otherthread_use(JoinPoint.StaticPart joinpoint, Thread t) {
		failMathContendedRandomMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Math_ContendedRandomMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[numAlive] = monitor;
				numAlive++;
				Math_ContendedRandomMonitor monitorfinalMonitor = monitor;
				boolean applied = monitor.Prop_1_event_otherthread_use(joinpoint, t);
				failMathContendedRandomMonitorProp1 = failMathContendedRandomMonitorProp1
						|| monitorfinalMonitor.Math_ContendedRandomMonitor_Prop_1_Category_fail;
				if (applied && monitorfinalMonitor.Math_ContendedRandomMonitor_Prop_1_Category_fail) {
					monitorfinalMonitor.Prop_1_handler_fail(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
