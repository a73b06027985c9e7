/*
 * Groups the ServiceLoaderIterator_Remove monitors that share one parameter binding and sends each
 * create or remove event to the live ones. Each event pass compacts out terminated monitors and
 * calls the match handler on every monitor whose transition entered the match state. It also
 * leaves the set-wide match flag as the OR over the live monitors.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Iterator;
import java.util.ServiceLoader;

import org.aspectj.lang.JoinPoint;

final class ServiceLoaderIterator_RemoveMonitor_Set extends
        AbstractMonitorSet<ServiceLoaderIterator_RemoveMonitor> {
    /**
     * True after an event if at least one live monitor matched on that event, and reset at the
     * start of each event.
     */
    boolean matchServiceLoaderIteratorRemoveMonitorProp1;

    ServiceLoaderIterator_RemoveMonitor_Set() {
        // Starts empty with room for four monitors.
        this.size = 0;
        this.elements = new ServiceLoaderIterator_RemoveMonitor[4];
    }

    final void event_create(JoinPoint.StaticPart joinpoint,
            ServiceLoader s, Iterator i) {
        this.matchServiceLoaderIteratorRemoveMonitorProp1 = false;
        int numAlive = 0;
        for (int i_ = 0; i_ < this.size; i_++) {
            ServiceLoaderIterator_RemoveMonitor monitor = this.elements[i_];
            if (!(monitor.isTerminated())) {
                // perform an operation
                this.elements[numAlive] = monitor;
                numAlive++;
                ServiceLoaderIterator_RemoveMonitor finalMonitor = monitor;
                monitor.Prop_1_event_create(joinpoint, s, i);
                // The flag is read after the transition, so it reflects the state just entered.
                this.matchServiceLoaderIteratorRemoveMonitorProp1 |= finalMonitor.ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match;
                if (finalMonitor.ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match) {
                    finalMonitor.Prop_1_handler_match(joinpoint);
                }
            }
        }
        // Nulls the slots past the compacted live count so dropped monitors can be reclaimed, and
        // size then shrinks to that count.
        for (int i_ = numAlive; i_ < this.size; i_++) {
            this.elements[i_] = null;
        }
        this.size = numAlive;
    }

    final void event_remove(JoinPoint.StaticPart joinpoint, Iterator i) {
        this.matchServiceLoaderIteratorRemoveMonitorProp1 = false;
        int numAlive = 0;
        for (int i_ = 0; i_ < this.size; i_++) {
            ServiceLoaderIterator_RemoveMonitor monitor = this.elements[i_];
            if (!(monitor.isTerminated())) {
                // perform an operation
                this.elements[numAlive] = monitor;
                numAlive++;
                ServiceLoaderIterator_RemoveMonitor finalMonitor = monitor;
                monitor.Prop_1_event_remove(joinpoint, i);
                // Example: a monitor in state 2 moves to 1 on remove, so its flag becomes true,
                // the set flag turns true and the handler logs the violation.
                this.matchServiceLoaderIteratorRemoveMonitorProp1 |= finalMonitor.ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match;
                if (finalMonitor.ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match) {
                    finalMonitor.Prop_1_handler_match(joinpoint);
                }
            }
        }
        for (int i_ = numAlive; i_ < this.size; i_++) {
            this.elements[i_] = null;
        }
        this.size = numAlive;
    }

}
