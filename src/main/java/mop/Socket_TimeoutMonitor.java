/*
 * Checks each setSoTimeout argument on its own. event_set logs two CRITICAL messages, with the
 * source line from the join point, whenever the timeout is not positive. No automaton state is
 * kept, so getState reports -1, terminateInternal never sets RVM_terminated, and the category map
 * is empty. Static counters track created and collected instances for the statistics report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class Socket_TimeoutMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    // Number of event monitoring statistics
    protected static long Socket_Timeout_Monitor_num = 0;
    protected static long Socket_Timeout_CollectedMonitor_num = 0;
    protected static long Socket_Timeout_TerminatedMonitor_num = 0;

    // Event counters
    protected static long Socket_Timeout_set_num = 0;


    /**
     * There is no state to initialize; only the creation counter changes.
     */
    Socket_TimeoutMonitor() {
        Socket_Timeout_Monitor_num++;
    }

    @Override
    protected Object clone() {
        // Clones are counted as new monitors as well.
        Socket_Timeout_Monitor_num++;
        try {
            Socket_TimeoutMonitor ret = (Socket_TimeoutMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public static long getTotalMonitorCount() {
        return Socket_Timeout_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return Socket_Timeout_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return Socket_Timeout_TerminatedMonitor_num;
    }


    public static java.util.Map<String, Long> getEventCounters() {
        java.util.Map<String, Long> eventCounters =
                new java.util.HashMap<>();
        eventCounters.put("set",
                Socket_Timeout_set_num);
        return eventCounters;
    }

    public static java.util.Map<String, Long> getCategoryCounters() {
        java.util.Map<String, Long> categoryCounters =
                new java.util.HashMap<>();
        // This property has no categories, so the map is always empty.
        return categoryCounters;
    }


    /**
     * -1 signals that this monitor has no state machine.
     */
    public final int getState() {
        return -1;
    }

    /**
     * Records event index 0, then returns early for a positive timeout and otherwise logs.
     * Example: 30 passes silently, while 0 or -5 logs "An invalid timeout value 0 …" or "… -5 …".
     * Both paths return true.
     */
    final boolean event_set(JoinPoint.StaticPart joinpoint, int timeout) {
        RVM_lastevent = 0;
        if (timeout > 0) {
            return true;
        }
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_Timeout has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_Timeout.html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An invalid timeout value " + timeout + " was set to a Socket object.");
    return true;
    }

    /**
     * RVM_lastevent is the only field to clear.
     */
    final void reset() {
        RVM_lastevent = -1;
    }

    /**
     * idnum is ignored. Both -1 and 0 return without setting RVM_terminated, so this method never
     * increments Socket_Timeout_TerminatedMonitor_num.
     */
    protected final  void terminateInternal(int idnum) {
        final int lastevent = this.RVM_lastevent;

        // dead go cases:
        {
            switch (lastevent) {
                case -1:
                    return;

                case 0:
                    return;

            }
        }

    }

    /**
     * Counts garbage-collected instances; super.finalize runs regardless.
     */
    protected void finalize() throws Throwable {
        try {
            Socket_Timeout_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }
}
