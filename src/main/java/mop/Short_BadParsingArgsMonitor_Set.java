/*
 * Holds a growable array of monitors and fans each event out to the live ones. In the same pass it
 * compacts the array, dropping monitors that have terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final
class Short_BadParsingArgsMonitor_Set extends AbstractMonitorSet<Short_BadParsingArgsMonitor> {

	Short_BadParsingArgsMonitor_Set() {
		this.size = 0;
		// The initial capacity is 4, and size counts only the filled leading slots.
		this.elements = new Short_BadParsingArgsMonitor[4];
	}

	final void event_bad_arg(org.aspectj.lang.JoinPoint.StaticPart joinpoint, String s, int radix) {
		int numAlive = 0;
		// Live monitors are shifted left before they receive the event. For example, with
		// [A(terminated), B, C], B moves to slot 0 and C to slot 1, and size becomes 2.
		for(int i = 0; i < size; i++){
			Short_BadParsingArgsMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				monitor.event_bad_arg(joinpoint, s, radix);
			}
		}
		// Nulling the vacated tail drops references to terminated monitors so they can be
		// collected.
		for(int i = numAlive; i < size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_bad_arg2(org.aspectj.lang.JoinPoint.StaticPart joinpoint, String s) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Short_BadParsingArgsMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				monitor.event_bad_arg2(joinpoint, s);
			}
		}
		for(int i = numAlive; i < size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}

}
