/*
 * Delivers each set1 or set2 event to every live MulticastSocket_TTLMonitor in the set, starting
 * from a capacity of four. Terminated monitors are compacted out in the same pass. The vacated
 * tail slots are nulled so the dropped monitors can be collected, and size shrinks to the live
 * count.
 */
package mop;

import org.aspectj.lang.JoinPoint;

final class MulticastSocket_TTLMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<MulticastSocket_TTLMonitor> {

	MulticastSocket_TTLMonitor_Set() {
		this.size = 0;
		this.elements = new MulticastSocket_TTLMonitor[4];
	}

	final void event_set1(JoinPoint.StaticPart joinpoint, byte ttl) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			MulticastSocket_TTLMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_set1(joinpoint, ttl);

			}
		}
		for(int i = numAlive; i < size; i++) {
			
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_set2(JoinPoint.StaticPart joinpoint, int ttl) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			MulticastSocket_TTLMonitor monitor = elements[i];
			if (!(monitor.isTerminated())) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_set2(joinpoint, ttl);

			}
		}
		for(int i = numAlive; i < size; i++) {
			
			elements[i] = null;
		}
		size = numAlive;
	}
}
