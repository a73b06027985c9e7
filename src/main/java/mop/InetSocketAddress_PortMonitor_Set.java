/*
 * Holds a growable array of port monitors, passes an event to each live one, and compacts the
 * array in place, dropping terminated monitors.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class InetSocketAddress_PortMonitor_Set extends
		AbstractMonitorSet<InetSocketAddress_PortMonitor> {
	InetSocketAddress_PortMonitor_Set() {
		size = 0;
		elements = new InetSocketAddress_PortMonitor[4];
	}

	/**
	 * Live monitors are shifted down to index numAlive as they are found, so order is kept. For
	 * [live, dead, live] the third moves to slot 1 and size becomes 2.
	 */
	final void event_construct(JoinPoint.StaticPart joinpoint, int port) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			InetSocketAddress_PortMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_construct(joinpoint, port);
			}
		}
		// Clears the vacated tail slots so dropped monitors are no longer referenced from the
		// array.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
