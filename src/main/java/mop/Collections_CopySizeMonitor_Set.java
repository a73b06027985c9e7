/*
 * Holds the live copy-size monitors and forwards each bad_copy event to them, removing the
 * terminated monitors in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.List;

import org.aspectj.lang.JoinPoint;

final class Collections_CopySizeMonitor_Set extends AbstractMonitorSet<Collections_CopySizeMonitor> {
    
    Collections_CopySizeMonitor_Set() {
        this.size = 0;
        // The set starts empty, with room for four monitors.
        this.elements = new Collections_CopySizeMonitor[4];
    }
    
    final void event_bad_copy(JoinPoint.StaticPart joinpoint, List dest, List src) {
        int numAlive = 0;
        // Survivors move down to index numAlive and keep their order; for example, with [a,
        // b(terminated), c], c lands at index 1 and size becomes 2.
        for(int i = 0; i < this.size; i++){
            Collections_CopySizeMonitor monitor = this.elements[i];
            if(!monitor.isTerminated()) {
                this.elements[numAlive] = monitor;
                numAlive++;
                monitor.event_bad_copy(joinpoint, dest, src);
                
            }
        }
        // Clears the stale slots past the survivors, so the dropped monitors are no longer
        // referenced from the array.
        for(int i = numAlive; i < this.size; i++){
            this.elements[i] = null;
        }
        this.size = numAlive;
    }
    
}
