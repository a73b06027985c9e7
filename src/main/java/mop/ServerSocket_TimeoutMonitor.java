/*
 * Checks one rule on each timeout set on a server socket: the value must be positive. It keeps no
 * state machine, so getState reports -1 and no categories are counted. Each check either passes
 * silently or prints two critical log lines that include the call site's line number. Static
 * counters shared by all instances track created and collected monitors.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ServerSocket_TimeoutMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
    /**
     * Like the constructor, counts the copy toward the total monitor count.
     */
    protected Object clone() {
        ServerSocket_Timeout_Monitor_num++;
        try {
            final ServerSocket_TimeoutMonitor ret = (ServerSocket_TimeoutMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    protected static long ServerSocket_Timeout_Monitor_num = 0;
    protected static long ServerSocket_Timeout_CollectedMonitor_num = 0;
    protected static long ServerSocket_Timeout_TerminatedMonitor_num = 0;
    protected static long ServerSocket_Timeout_set_num = 0;
    public static long getTotalMonitorCount() {
        return ServerSocket_Timeout_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return ServerSocket_Timeout_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return ServerSocket_Timeout_TerminatedMonitor_num;
    }

    public static Map<String, Long> getEventCounters() {
        HashMap<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("set", ServerSocket_Timeout_set_num);
        return eventCounters;
    }

    /**
     * Returns an empty map because this property defines no categories.
     */
    public static Map<String, Long> getCategoryCounters() {
        HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
        return categoryCounters;
    }

    ServerSocket_TimeoutMonitor() {
        ServerSocket_Timeout_Monitor_num++;
    }

    /**
     * -1 signals that this monitor has no state-machine state.
     */
    public final int getState() {
        return -1;
    }

    /**
     * Always returns true, so the result does not show whether the rule held.
     */
    final boolean event_set(JoinPoint.StaticPart sjp, int timeout) {
        RVM_lastevent = 0;


        // Example: a timeout of 3000 returns at once, while 0 or -5 falls through and is logged,
        // with the second message quoting the value.
        if ((timeout>0)) {
            return true;
        }

        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "ServerSocket_Timeout" + " has been violated on line " + ViolationRecorder.getLineOfCode(sjp) +
                ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_Timeout.html");


        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An invalid timeout value " + timeout + " was set to a ServerSocket object.");

        return true;
    }

    /**
     * Only clears the last event, since there is no other state.
     */
    final void reset() {
        RVM_lastevent = -1;
    }

    /**
     * Both possible last-event cases return at once, so this method never marks the monitor
     * terminated or counts it.
     */
    protected final void terminateInternal(int RVM_MatchedEventId) {
        switch (RVM_lastevent) {
            case -1:
                return;
            case 0:
                return;
        }
    }

    /**
     * Counts monitors reclaimed by the garbage collector, then defers to the superclass even if
     * the increment throws.
     */
    protected void finalize() throws Throwable {
        try {
            ServerSocket_Timeout_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

}
