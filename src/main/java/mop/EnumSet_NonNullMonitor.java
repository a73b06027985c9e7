/*
 * Runtime monitor for the rule that an EnumSet receives no null element. One event overload checks
 * a single element passed to add, and the other walks a whole collection passed to addAll. Each
 * stores its event number in RVM_lastevent and logs CRITICAL lines through RVMLogging for every
 * null found. Static counters track monitors created through the constructor or clone and monitors
 * finalized, and EnumSet_NonNullMonitorAspect prints them after a test run. reset puts
 * RVM_lastevent back to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class EnumSet_NonNullMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

    /**
     * Each copy is counted as a new monitor. Because the class is Cloneable,
     * CloneNotSupportedException is not expected and is rethrown as an InternalError.
     */
    protected Object clone() {
        EnumSet_NonNull_Monitor_num++;
        try {
            final EnumSet_NonNullMonitor ret = (EnumSet_NonNullMonitor) super.clone();
            return ret;
        } catch (final CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Both the constructor and clone increment this, and getTotalMonitorCount returns it.
     */
    protected static long EnumSet_NonNull_Monitor_num         = 0;

    /**
     * Only finalize increments this, when the garbage collector finalizes a monitor.
     */
    protected static long EnumSet_NonNull_CollectedMonitor_num  = 0;

    protected static long EnumSet_NonNull_TerminatedMonitor_num = 0;

    public static long getTotalMonitorCount() {
        return EnumSet_NonNull_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return EnumSet_NonNull_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return EnumSet_NonNull_TerminatedMonitor_num;
    }

    /**
     * getEventCounters reports this under "insertnull"; both overloads share that name.
     */
    protected static long EnumSet_NonNull_insertnull_num = 0;

    public static Map<String, Long> getEventCounters() {
        final Map<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("insertnull", EnumSet_NonNull_insertnull_num);
        return eventCounters;
    }

    /**
     * No categories are defined, so the returned map is always empty.
     */
    public static Map<String, Long> getCategoryCounters() {
        final Map<String, Long> categoryCounters = new HashMap<String, Long>();
        return categoryCounters;
    }

    public final int getState() {
        return -1;
    }

    EnumSet_NonNullMonitor() {
        EnumSet_NonNull_Monitor_num++;

    }

    /**
     * Single-element check: returns true after logging two CRITICAL lines only when e is null. A
     * non-null element returns false silently.
     */
    final boolean event_insertnull(JoinPoint.StaticPart joinpoint, Object e) {
        // Event number 0 marks the single-element form; the collection form uses 1.
        RVM_lastevent = 0;
        if (e == null) {
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumSet_NonNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". " + "Documentation for this property can be found at "
                    + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/EnumSet_NonNull.html");
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumSet does not permit null.");

            return true;
        }
        return false;
    }

    /**
     * Collection check: iterates c and logs the two CRITICAL lines once per null element. A list
     * [A, null, null] therefore yields four lines, while an empty collection logs nothing. A null
     * c throws NullPointerException when the loop starts.
     */
    final boolean event_insertnull(JoinPoint.StaticPart joinpoint, Collection c) {
        // Records the collection form, event number 1, as the last event.
        RVM_lastevent = 1;
        for (Object elem : ((Collection<Object>) c)) {
            if ((elem == null)) {
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumSet_NonNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". " + "Documentation for this property can be found at "
                        + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/EnumSet_NonNull.html");
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumSet does not permit null.");

            }
        }
        return true;
    }

    /**
     * -1 means no event has been seen since the reset.
     */
    final void reset() {
        RVM_lastevent = -1;

    }

    /**
     * Every branch returns without acting, whichever of -1, 0 or 1 was recorded last.
     */
    protected final void terminateInternal(final int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    /**
     * The finally block keeps the superclass finalization running even if the counter update
     * throws.
     */
    protected void finalize() throws Throwable {
        try {
            EnumSet_NonNull_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

}
