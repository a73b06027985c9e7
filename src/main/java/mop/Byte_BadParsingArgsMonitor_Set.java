/*
 * Holds the monitors for Byte_BadParsingArgs, starting empty with room for four, and passes each
 * event to every live monitor in order.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class Byte_BadParsingArgsMonitor_Set extends AbstractMonitorSet<Byte_BadParsingArgsMonitor> {
	Byte_BadParsingArgsMonitor_Set() {
		this.size = 0;
		this.elements = new Byte_BadParsingArgsMonitor[4];
	}

	/**
	 * Compacts the array in place while dispatching: live monitors shift forward and get the
	 * event, and terminated ones are dropped with their tail slots nulled. For example, [A, B
	 * terminated, C] becomes [A, C, null] with size 2.
	 */
	final void event_bad_arg(JoinPoint.StaticPart joinpoint, String s, int radix) {
		int numAlive = 0;
		for(int i = 0; i < size; i++) {
			Byte_BadParsingArgsMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.event_bad_arg(joinpoint,  s, radix);
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_bad_arg2(JoinPoint.StaticPart joinpoint, String s) {
		int numAlive = 0;
		for(int i = 0; i < size; i++) {
			Byte_BadParsingArgsMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.event_bad_arg2(joinpoint,  s);
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
