/*
 * Groups InputStream_MarkAfterCloseMonitor instances and dispatches mark and close events to them.
 * Each event method drops terminated monitors while advancing the live ones. It invokes
 * Prop_1_handler_match on any monitor whose match flag was set by that event, and records in
 * matchInputStreamMarkAfterCloseMonitorProp1 whether any did.
 */
package mop;

final class InputStream_MarkAfterCloseMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<InputStream_MarkAfterCloseMonitor>{
    /**
     * True after an event only when some live monitor reached state 1 on it.
     */
    boolean matchInputStreamMarkAfterCloseMonitorProp1;
    
    InputStream_MarkAfterCloseMonitor_Set() {
        this.size = 0;
        // Initial capacity of four; only slots below size hold monitors.
        this.elements = new InputStream_MarkAfterCloseMonitor[4];
    }
    
    final void event_mark(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.InputStream i) {
        matchInputStreamMarkAfterCloseMonitorProp1 = false;
        int numAlive = 0;
        // In-place compaction keeps order by shifting live monitors left into slots already
        // visited. Example: size 2 with the first monitor terminated leaves the second in slot 0
        // and size 1.
        for(int index = 0; index < size; index++){
            InputStream_MarkAfterCloseMonitor monitor = elements[index];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                InputStream_MarkAfterCloseMonitor monitorfinalMonitor = monitor;
                
                monitor.Prop_1_event_mark(joinpoint, i);
                matchInputStreamMarkAfterCloseMonitorProp1 |= monitorfinalMonitor.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match;
                // Each matching monitor logs its own violation, so one mark or close can be
                // reported several times.
                if (monitorfinalMonitor.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match(joinpoint);
                }
            }
        }
        
        // Nulls the vacated slots so terminated monitors are no longer reachable from this set.
        for(int index = numAlive; index < size; index++) {
            elements[index] = null;
        }
        
        size = numAlive;
    }
    
    /**
     * Same pass as event_mark, using the close transition.
     */
    final void event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.InputStream i) {
        matchInputStreamMarkAfterCloseMonitorProp1 = false;
        int numAlive = 0;
        for(int index = 0; index < size; index++){
            InputStream_MarkAfterCloseMonitor monitor = elements[index];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                InputStream_MarkAfterCloseMonitor monitorfinalMonitor = monitor;
                
                monitor.Prop_1_event_close(joinpoint, i);
                matchInputStreamMarkAfterCloseMonitorProp1 |= monitorfinalMonitor.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match(joinpoint);
                }
            }
        }
        
        for(int index = numAlive; index < size; index++) {
            elements[index] = null;
        }
        
        size = numAlive;
    }

    
}
