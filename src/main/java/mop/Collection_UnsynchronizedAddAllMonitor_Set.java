/*
 * Holds the monitors that share one binding of parameters and passes each event to every monitor
 * still alive. Each event method also compacts the array in the same pass by dropping terminated
 * monitors. The shared flag tells whether any monitor reached the fail category on the most recent
 * event. It is reset at the start of every event.
 */
package mop;

final class Collection_UnsynchronizedAddAllMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Collection_UnsynchronizedAddAllMonitor>{
	// flags
	boolean failCollectionUnsynchronizedAddAllMonitorProp1;


	Collection_UnsynchronizedAddAllMonitor_Set() {
		this.size = 0;
		// The set starts empty, with room for four monitors.
		this.elements = new Collection_UnsynchronizedAddAllMonitor[4];
	}
	/**
	 * A monitor that terminates during this call stays in the array until the next event, because
	 * termination is checked before delivery.
	 */
	final void event_enter(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Collection t, java.util.Collection s) {
		int numAlive = 0;

		//flags
		failCollectionUnsynchronizedAddAllMonitorProp1 = false;

		// for all monitors
		for (int i = 0; i < size; i++) {
			Collection_UnsynchronizedAddAllMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				// Live monitors slide down over terminated ones, in place. Example:
				// `[A(terminated), B, C]` puts B in slot 0 and C in slot 1, so size becomes 2 and
				// slot 2 is cleared below.
				elements[numAlive] = monitor;
				numAlive++;
				Collection_UnsynchronizedAddAllMonitor finalMonitor = monitor;
				// process and compute flags from propertyies
				monitor.Prop_1_event_enter(joinpoint, t, s);
				// The flag is OR-ed over all live monitors, so one failing monitor is enough to
				// set it. Each failing monitor still gets its own handler call just below.
				failCollectionUnsynchronizedAddAllMonitorProp1 |= finalMonitor.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail;
				// trigger
				if(finalMonitor.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail( joinpoint );
				}
			}
		}

		// The slots past the live monitors are set to null, so the array no longer holds
		// terminated monitors.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	/**
	 * Same compact-and-dispatch pass as `event_enter`, for a modify on collection `s`.
	 */
	final void event_modify(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Collection s) {
		int numAlive = 0;

		//flags
		failCollectionUnsynchronizedAddAllMonitorProp1 = false;

		// for all monitors
		for (int i = 0; i < size; i++) {
			Collection_UnsynchronizedAddAllMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				Collection_UnsynchronizedAddAllMonitor finalMonitor = monitor;
				// process and compute flags from propertyies
				monitor.Prop_1_event_modify(joinpoint, s);
				failCollectionUnsynchronizedAddAllMonitorProp1 |= finalMonitor.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail;
				// trigger
				if(finalMonitor.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail( joinpoint );
				}
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	/**
	 * Same pass again, delivering leave with the `(t, s)` pair that was bound at enter.
	 */
	final void event_leave(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Collection t, java.util.Collection s) {
		int numAlive = 0;

		//flags
		failCollectionUnsynchronizedAddAllMonitorProp1 = false;

		// for all monitors
		for (int i = 0; i < size; i++) {
			Collection_UnsynchronizedAddAllMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				Collection_UnsynchronizedAddAllMonitor finalMonitor = monitor;
				// process and compute flags from propertyies
				monitor.Prop_1_event_leave(joinpoint, t, s);
				failCollectionUnsynchronizedAddAllMonitorProp1 |= finalMonitor.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail;
				// trigger
				if(finalMonitor.Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) {
					finalMonitor.Prop_1_handler_fail( joinpoint );
				}
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
