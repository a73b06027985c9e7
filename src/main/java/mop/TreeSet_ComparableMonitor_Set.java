/*
 * Keeps a compacting array of TreeSet_ComparableMonitor instances and delivers add and addall
 * events, in stored order, to each one not yet terminated. Each pass slides live monitors down
 * over terminated ones, nulls the vacated tail and shrinks size.
 */
package mop;

import java.util.Collection;

final class TreeSet_ComparableMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<TreeSet_ComparableMonitor>{

	TreeSet_ComparableMonitor_Set() {
		this.size = 0;
		this.elements = new TreeSet_ComparableMonitor[4];
	}

	final void event_add(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Object e) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			TreeSet_ComparableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_add(joinpoint, e);
			}
		}

		// With size 3 and one terminated monitor, numAlive ends at 2 and only slot 2 is cleared.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}

		size = numAlive;
	}

	final void event_addall(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Collection c) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			TreeSet_ComparableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_addall(joinpoint, c);
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}

		size = numAlive;
	}


}
