/*
 * Keeps a compacting array of PriorityQueue_NonComparableMonitor instances and forwards each
 * insert event to the ones not yet terminated, in stored order. Unlike the piped-stream set, it
 * tracks no fail flag and ignores the boolean each monitor returns.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;

final class PriorityQueue_NonComparableMonitor_Set extends
        AbstractMonitorSet<PriorityQueue_NonComparableMonitor> {

    PriorityQueue_NonComparableMonitor_Set() {
        this.size=0;
        this.elements = new PriorityQueue_NonComparableMonitor[4];
    }

    @SuppressWarnings("unchecked")
	final void event_insertnull(JoinPoint.StaticPart joinpoint, Object e) {
        // Survivors slide left into slots 0 to numAlive-1, tail slots up to the old size are
        // nulled, and size shrinks. A set of four with two terminated ends with size 2.
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            PriorityQueue_NonComparableMonitor monitor = elements[i];
            if(! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive++;
                monitor.event_insertnull(joinpoint, e);
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same pass for the collection form, with each live monitor scanning the whole collection c.
     */
    @SuppressWarnings("unchecked")
	final void event_insertnull(JoinPoint.StaticPart joinpoint, Collection c) {
        int numAlive = 0;
        for(int i = 0; i < size; i++){
            PriorityQueue_NonComparableMonitor monitor = elements[i];
            if(! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive++;
                monitor.event_insertnull(joinpoint, c);
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        size = numAlive;
    }
}
