/*
 * Holds Short_BadDecodeArgMonitor objects and sends each decode event to every live one.
 * Terminated monitors are compacted out in order, and the leftover slots are set to null.
 */
package mop;

@SuppressWarnings("all")
final class Short_BadDecodeArgMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Short_BadDecodeArgMonitor> {

    Short_BadDecodeArgMonitor_Set() {
        this.size = 0;
        this.elements = new Short_BadDecodeArgMonitor[4];
    }

    final void event_decode(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.Short s, java.lang.String nm) {
        int num_alive_parameters = 0;

        for (int i = 0; i < this.size; i++) {
            Short_BadDecodeArgMonitor monitor = this.elements[i];
    
            // The termination check comes before dispatch, so a monitor that terminates during
            // this event is removed only on the next pass.
            if (!monitor.isTerminated()) {
                this.elements[num_alive_parameters] = monitor;
                num_alive_parameters++;
    
                monitor.event_decode(joinpoint, s, nm);
            }
        }

        for(int i = num_alive_parameters; i < this.size; i++)
            this.elements[i] = null;

        this.size = num_alive_parameters;
    }

}
