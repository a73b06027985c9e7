/*
 * Holds the PriorityQueue_NonNull monitors that share one binding and sends each insertnull event
 * to every live one. In the same pass it squeezes terminated monitors out of the backing array, so
 * later events skip them.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;

final class PriorityQueue_NonNullMonitor_Set extends AbstractMonitorSet<PriorityQueue_NonNullMonitor> {
	
	PriorityQueue_NonNullMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors.
		this.elements = new PriorityQueue_NonNullMonitor[4];
	}
	
	final void event_insertnull(JoinPoint.StaticPart joinpoint, Object e) {
		int numAlive = 0;
		// Compacts in place while dispatching; for example [A live, B terminated, C live] becomes
		// [A, C] and C gets the event after A.
		for(int i = 0; i < this.size; i++) {
			PriorityQueue_NonNullMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				monitor.event_insertnull(joinpoint, e);
			}
		}
		// Clears the vacated tail slots so dropped monitors are no longer referenced by this set.
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}
	
	/**
	 * Same compaction and dispatch as above, for the addAll overload that carries a collection.
	 */
	final void event_insertnull(JoinPoint.StaticPart joinpoint, Collection c) {
		int numAlive = 0;
		for(int i = 0; i < this.size; i++) {
			PriorityQueue_NonNullMonitor monitor = this.elements[i];
			if(!monitor.isTerminated()) {
				this.elements[numAlive] = monitor;
				numAlive++;
				monitor.event_insertnull(joinpoint, c);
			}
		}
		for(int i = numAlive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = numAlive;
	}
	
}
