/*
 * A compact list of Set_ItselfAsElementMonitor objects, kept in the inherited elements array and
 * size. Each event method sends the event to every live monitor and, in the same pass, removes
 * terminated ones while keeping the order of the rest.
 */
package mop;

@SuppressWarnings("all")
final class Set_ItselfAsElementMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Set_ItselfAsElementMonitor> {

    Set_ItselfAsElementMonitor_Set() {
        this.size = 0;
        this.elements = new Set_ItselfAsElementMonitor[4];
    }

    final void event_add(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Set s, java.lang.Object elem) {
        int num_alive_parameters = 0;

        // Compaction in place: for [A, B(terminated), C] with size 3, A stays at 0, C moves to 1
        // and gets the event, and B gets nothing.
        for (int i = 0; i < this.size; i++) {
            Set_ItselfAsElementMonitor monitor = this.elements[i];
    
            if (!monitor.isTerminated()) {
                this.elements[num_alive_parameters] = monitor;
                num_alive_parameters++;
    
                monitor.event_add(joinpoint, s, elem);
            }
        }

        // Clearing the slots left over after compaction drops the set's references to removed
        // monitors. In the example above, slot 2 becomes null and size becomes 2.
        for(int i = num_alive_parameters; i < this.size; i++)
            this.elements[i] = null;

        this.size = num_alive_parameters;
    }

    final void event_addall(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Set s, java.util.Collection src) {
        int num_alive_parameters = 0;

        for (int i = 0; i < this.size; i++) {
            Set_ItselfAsElementMonitor monitor = this.elements[i];
    
            if (!monitor.isTerminated()) {
                this.elements[num_alive_parameters] = monitor;
                num_alive_parameters++;
    
                monitor.event_addall(joinpoint, s, src);
            }
        }

        for(int i = num_alive_parameters; i < this.size; i++)
            this.elements[i] = null;

        this.size = num_alive_parameters;
    }

}
