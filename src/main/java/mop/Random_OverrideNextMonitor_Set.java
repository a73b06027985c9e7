/*
 * Forwards each static-initialization event to every live Random_OverrideNextMonitor in the set.
 * In the same pass it drops terminated monitors by shifting live ones down, nulling the freed
 * slots and shrinking size.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

final class Random_OverrideNextMonitor_Set extends AbstractMonitorSet<Random_OverrideNextMonitor> {

	
	Random_OverrideNextMonitor_Set() {
		this.size = 0;
		this.elements = new Random_OverrideNextMonitor[4];
	}
	
	
	/* staticinit */
	final void event_staticinit(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		int last = 0;
		// compacts the set, dropping terminated monitors
		for(int i = 0; i < size; i++) {
			final Random_OverrideNextMonitor monitor = elements[i];
			if(monitor.isTerminated()) {
			} else {
				elements[last] = monitor;
				last++;

					// No match flag or handler is checked here; whatever the event triggers
					// happens inside the monitor itself.
					monitor.event_staticinit(joinpoint, staticsig);
			}
		}
		for(int i = last; i < size; i++)
			elements[i] = null;
		size = last;
	}
	
}
