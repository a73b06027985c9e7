/*
 * Holds the live comparability monitors and forwards sort and min/max events to each of them. Both
 * event methods use the same compaction pass: terminated monitors are dropped, survivors shift
 * down in their original order, and the freed slots are set to null. After each pass, size counts
 * only the monitors that were still live.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;
import java.util.List;

import org.aspectj.lang.JoinPoint;

final class Collections_ImplementComparableMonitor_Set extends AbstractMonitorSet<Collections_ImplementComparableMonitor> {
    
    Collections_ImplementComparableMonitor_Set() {
        this.size = 0;
        // The set starts empty, with room for four monitors.
        this.elements = new Collections_ImplementComparableMonitor[4];
    }
    
    final void event_invalid_sort(JoinPoint.StaticPart joinpoint, List list) {
        int numAlive = 0;
        // Example: with size 3 and only index 0 terminated, index 1 moves to 0 and index 2 moves
        // to 1, then slot 2 is set to null and size becomes 2.
        for(int i = 0; i < this.size; i++){
            Collections_ImplementComparableMonitor monitor = this.elements[i];
            if(!monitor.isTerminated()) {
                this.elements[numAlive] = monitor;
                numAlive++;
                // The event is dispatched right after a monitor is kept, so the dispatch order
                // follows the array order.
                monitor.event_invalid_sort(joinpoint, list);
                
            }
        }
        // Clears the stale slots past the survivors, so the dropped monitors are no longer
        // referenced from the array.
        for(int i = numAlive; i < this.size; i++){
            this.elements[i] = null;
        }
        this.size = numAlive;
    }
    
    final void event_invalid_minmax(JoinPoint.StaticPart joinpoint, Collection col) {
        int numAlive = 0;
        // This is the same compaction pass as the sort event, dispatching the min/max event to
        // each survivor instead.
        for(int i = 0; i < this.size; i++){
            Collections_ImplementComparableMonitor monitor = this.elements[i];
            if(!monitor.isTerminated()) {
                this.elements[numAlive] = monitor;
                numAlive++;
                monitor.event_invalid_minmax(joinpoint, col);
                
            }
        }
        for(int i = numAlive; i < this.size; i++){
            this.elements[i] = null;
        }
        this.size = numAlive;
    }
    
}
