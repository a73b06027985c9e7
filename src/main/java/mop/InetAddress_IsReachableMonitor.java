/*
 * Watches calls to InetAddress.isReachable and logs two critical lines when a ttl or timeout
 * argument is negative. Each event method records which overload fired in RVM_lastevent, checks
 * the arguments, and returns true. There is no property state, so getState reports -1 and
 * terminateInternal never marks a monitor terminated. Static counters track monitors created (by
 * constructor or clone) and collected (in finalize), and the static getters expose them for
 * reporting.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class InetAddress_IsReachableMonitor extends
        AbstractSynchronizedMonitor
        implements Cloneable, RVMObject {
    /**
     * A clone counts as a new monitor, so the total includes copies as well as constructed
     * instances.
     */
    protected Object clone() {
        InetAddress_IsReachable_Monitor_num++;
        try {
            InetAddress_IsReachableMonitor ret = (InetAddress_IsReachableMonitor) super
                    .clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to throw; the checked
            // exception is rethrown as an InternalError.
            throw new InternalError(e.toString());
        }
    }

    // Number of monitors
    protected static long InetAddress_IsReachable_Monitor_num = 0;
    /**
     * Raised only from finalize, once per monitor reclaimed by the garbage collector.
     */
    protected static long InetAddress_IsReachable_CollectedMonitor_num = 0;
    /**
     * terminateInternal here only returns, so this class itself never raises this count.
     */
    protected static long InetAddress_IsReachable_TerminatedMonitor_num = 0;

    // Number of events
    protected static long InetAddress_IsReachable_isreachable_num = 0;

    InetAddress_IsReachableMonitor() {
        InetAddress_IsReachable_Monitor_num++;
    }

    // Statistics methods
    public static long getTotalMonitorCount() {
        return InetAddress_IsReachable_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return InetAddress_IsReachable_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return InetAddress_IsReachable_TerminatedMonitor_num;
    }

    /**
     * Builds a new map on each call, so a caller can change it without touching the static
     * counters.
     */
    public static Map<String, Long> getEventCounters() {
        HashMap<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("isreachable", InetAddress_IsReachable_isreachable_num);
        return eventCounters;
    }

    /**
     * No categories are defined for this property, so the map is always empty.
     */
    public static Map<String, Long> getCategoryCounters() {
        HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
        return categoryCounters;
    }

    /**
     * -1 stands for "no state" because this property keeps no state machine.
     */
    public final int getState() {
        return -1;
    }

    /**
     * Handles the one-argument overload and records it as event 0. For timeout = -5 both critical
     * lines are logged; timeout = 0 is accepted, since only values below zero fail the check.
     */
    final boolean event_isreachable(JoinPoint.StaticPart joinpoint, int timeout) {
        RVM_lastevent = 0;
        if (timeout < 0) {
            RVMLogging.out
                    .println(
                            RVMLogging.Level.CRITICAL,
                            "Specification InetAddress_IsReachable has been violated on line "
                                    + ViolationRecorder.getLineOfCode(joinpoint)
                                    + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InetAddress_IsReachable.html");
            RVMLogging.out
                    .println(RVMLogging.Level.CRITICAL,
                            "The timeout value for InetAddress.isReachable() should not be a negative value.");
        }

        // The result is true whether or not a violation was logged.
        return true;
    }

    /**
     * Handles the overload that takes ttl and timeout and records it as event 1; the header line
     * is logged once if either value is negative.
     */
    final boolean event_isreachable(JoinPoint.StaticPart joinpoint, int ttl,
            int timeout) {
        RVM_lastevent = 1;
        if (ttl < 0 || timeout < 0) {
            RVMLogging.out
                    .println(
                            RVMLogging.Level.CRITICAL,
                            "Specification InetAddress_IsReachable has been violated on line "
                                    + ViolationRecorder.getLineOfCode(joinpoint)
                                    + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InetAddress_IsReachable.html");

            // Picks the detail line. For ttl = -1, timeout = 10 the ttl branch runs; for ttl = 3,
            // timeout = -1 the final else names the timeout.
            if (ttl < 0 && timeout < 0) {
                RVMLogging.out
                        .println(RVMLogging.Level.CRITICAL,
                                "The ttl value and the timeout value for InetAddress.isReachable() should not be negative values.");
            } else if (ttl < 0) {
                RVMLogging.out
                        .println(RVMLogging.Level.CRITICAL,
                                "The ttl value for InetAddress.isReachable() should not be a negative value.");
            } else {
                RVMLogging.out
                        .println(RVMLogging.Level.CRITICAL,
                                "The timeout value for InetAddress.isReachable() should not be a negative value.");
            }
        }

        return true;
    }

    /**
     * Clears the last event so terminateInternal sees -1.
     */
    final void reset() {
        RVM_lastevent = -1;
    }

    /**
     * Every case, including event 0 and event 1, returns at once, so RVM_terminated is never set
     * here.
     */
    protected final void terminateInternal(int idnum) {
        switch (RVM_lastevent) {
        case -1:
            return;
        case 0:
            return;
        case 1:
            return;
        }
    }

    /**
     * The count is raised before super.finalize, and the finally block makes the parent finalizer
     * run even if the increment throws.
     */
    protected void finalize() throws Throwable {
        try {
            InetAddress_IsReachable_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }
}
