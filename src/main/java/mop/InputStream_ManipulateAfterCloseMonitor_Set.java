/*
 * Holds a group of InputStream_ManipulateAfterCloseMonitor instances and feeds each event to all
 * of them. Both event methods walk the array once and drop monitors that report isTerminated. They
 * pass the event to the survivors and call a survivor's match handler when its match flag is set.
 * They also record in matchInputStreamManipulateAfterCloseMonitorProp1 whether any survivor
 * matched.
 */
package mop;

final class InputStream_ManipulateAfterCloseMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<InputStream_ManipulateAfterCloseMonitor>{
    /**
     * Reset to false at the start of each event and OR-ed over the live monitors, so after a call
     * it is true when at least one monitor matched on that event.
     */
    boolean matchInputStreamManipulateAfterCloseMonitorProp1;
    
    InputStream_ManipulateAfterCloseMonitor_Set() {
        this.size = 0;
        // Starts with room for four monitors; size, not the array length, marks the live prefix.
        this.elements = new InputStream_ManipulateAfterCloseMonitor[4];
    }
    
    final void event_manipulate(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.InputStream i) {
        matchInputStreamManipulateAfterCloseMonitorProp1 = false;
        int numAlive = 0;
        // Compacts in place: numAlive never exceeds index, so each write lands on a slot already
        // read. Example: size 3 with the middle monitor terminated leaves the first and third in
        // slots 0 and 1.
        for(int index = 0; index < size; index++){
            InputStream_ManipulateAfterCloseMonitor monitor = elements[index];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                InputStream_ManipulateAfterCloseMonitor monitorfinalMonitor = monitor;
                
                monitor.Prop_1_event_manipulate(joinpoint, i);
                matchInputStreamManipulateAfterCloseMonitorProp1 |= monitorfinalMonitor.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
                    monitorfinalMonitor.Prop_1_handler_match(joinpoint);
                }
            }
        }
        
        // Clearing the stale tail drops references to terminated monitors so they can be
        // garbage-collected; size then shrinks to the live count.
        for(int index = numAlive; index < size; index++) {
            elements[index] = null;
        }
        
        size = numAlive;
    }
    
    final void event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.InputStream i) {
        matchInputStreamManipulateAfterCloseMonitorProp1 = false;
        int numAlive = 0;
        for(int index = 0; index < size; index++){
            InputStream_ManipulateAfterCloseMonitor monitor = elements[index];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                InputStream_ManipulateAfterCloseMonitor monitorfinalMonitor = monitor;
                
                // Same pass as event_manipulate, differing only in the transition method invoked.
                monitor.Prop_1_event_close(joinpoint, i);
                matchInputStreamManipulateAfterCloseMonitorProp1 |= monitorfinalMonitor.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match;
                if (monitorfinalMonitor.InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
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
