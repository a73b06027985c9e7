/*
 * Holds RuntimePermission_PermNameMonitor instances in an array that starts with four slots, and
 * passes each constructor_runtimeperm event on to the monitors that are still live.
 */
package mop;

final class RuntimePermission_PermNameMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<RuntimePermission_PermNameMonitor> {
    RuntimePermission_PermNameMonitor_Set() {
        this.size = 0;
        this.elements = new RuntimePermission_PermNameMonitor[4];
    }

    /**
     * Forwards the event to each live monitor and compacts the array in place; with size 3 and
     * only the middle monitor terminated, elements becomes {m0, m2, null} and size becomes 2.
     */
    final void event_constructor_runtimeperm(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.String name, java.lang.RuntimePermission r) {
        int numAlive = 0;
        for (int i = 0; i < this.size; i++) {
            RuntimePermission_PermNameMonitor monitor = this.elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                monitor.event_constructor_runtimeperm(joinpoint, name, r);
            }
        }
        // Clears the vacated tail slots so the array no longer references terminated monitors.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
}
