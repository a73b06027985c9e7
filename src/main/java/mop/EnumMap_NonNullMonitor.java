/*
 * Runtime monitor for the rule that an EnumMap receives no null key. There are two event entry
 * points: one for the key passed to put and one for a whole map passed to putAll. Each records its
 * event number in RVM_lastevent and logs CRITICAL lines through RVMLogging when it finds a null
 * key. Static counters track monitors created by the constructor or by clone and monitors
 * finalized, and EnumMap_NonNullMonitorAspect prints them after a test run. reset returns
 * RVM_lastevent to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class EnumMap_NonNullMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

    /**
     * Each copy is counted as a new monitor. Because the class is Cloneable,
     * CloneNotSupportedException is not expected and is rethrown as an InternalError.
     */
    protected Object clone() {
        EnumMap_NonNull_Monitor_num++;
        try {
            final EnumMap_NonNullMonitor ret = (EnumMap_NonNullMonitor) super.clone();
            return ret;
        } catch (final CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Both the constructor and clone increment this, and getTotalMonitorCount returns it.
     */
    protected static long EnumMap_NonNull_Monitor_num         = 0;

    /**
     * Only finalize increments this, as the garbage collector finalizes monitors.
     */
    protected static long EnumMap_NonNull_CollectedMonitor_num  = 0;

    protected static long EnumMap_NonNull_TerminatedMonitor_num = 0;

    public static long getTotalMonitorCount() {
        return EnumMap_NonNull_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return EnumMap_NonNull_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return EnumMap_NonNull_TerminatedMonitor_num;
    }

    /**
     * getEventCounters reports this under "insertnull"; both event overloads share that one name.
     */
    protected static long EnumMap_NonNull_insertnull_num = 0;

    public static Map<String, Long> getEventCounters() {
        final Map<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("insertnull", EnumMap_NonNull_insertnull_num);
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

    EnumMap_NonNullMonitor() {
        EnumMap_NonNull_Monitor_num++;

    }

    /**
     * Single-key check: returns true and logs two CRITICAL lines only when e is null. Any non-null
     * key returns false without logging.
     */
    final boolean event_insertnull(JoinPoint.StaticPart joinpoint, Object e) {
        // Event number 0 marks the single-key form; the map form below uses 1.
        RVM_lastevent = 0;
        if (e == null) {
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumMap_NonNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". " + "Documentation for this property can be found at "
                    + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/EnumMap_NonNull.html");
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumMap does not permit null.");

            return true;
        }
        return false;
    }

    /**
     * Map check: walks every entry of m and logs the two CRITICAL lines once per null key. For a
     * HashMap holding keys null and A, two lines are logged. Values are never examined.
     */
    final boolean event_insertnull(JoinPoint.StaticPart joinpoint, Map m) {
        RVM_lastevent = 1;
        // The raw map's entry set is cast so that entries can be read as Object pairs. An empty
        // map runs no iterations and logs nothing, and a null m throws NullPointerException at
        // entrySet.
        for (Map.Entry<Object, Object> entry : ((Set<Map.Entry<Object, Object>>) m.entrySet())) {
            if ((entry.getKey() == null)) {
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumMap_NonNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". " + "Documentation for this property can be found at "
                        + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/EnumMap_NonNull.html");
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumMap does not permit null.");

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
            EnumMap_NonNull_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

}
