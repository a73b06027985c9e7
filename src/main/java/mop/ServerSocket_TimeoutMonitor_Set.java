/*
 * Holds the monitors that share one parameter binding and sends each setSoTimeout event to the
 * live ones, dropping terminated monitors in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class ServerSocket_TimeoutMonitor_Set extends
        AbstractMonitorSet<ServerSocket_TimeoutMonitor> {
    ServerSocket_TimeoutMonitor_Set() {
        this.size = 0;
        this.elements = new ServerSocket_TimeoutMonitor[4];
    }

    final void event_set(JoinPoint.StaticPart joinpoint, int timeout) {
        int numAlive = 0;
        for (int i = 0; i < this.size; i++) {
            ServerSocket_TimeoutMonitor monitor = this.elements[i];
            // Live monitors slide down to index numAlive, so the array is compacted in place while
            // events are dispatched.
            if (!(monitor.isTerminated())) {
                // perform an operation
                this.elements[numAlive] = monitor;
                numAlive++;
                monitor.event_set(joinpoint, timeout);
            }
        }
        // Clearing the vacated tail lets dropped monitors be garbage-collected.
        for (int i = numAlive; i < this.size; i++) {
            this.elements[i] = null;
        }
        this.size = numAlive;
    }

}
