/*
 * Runtime monitor for the rule that a Dictionary put carries neither a null key nor a null value.
 * event_putnull receives the target, key and value of one put call and writes warnings through
 * RVMLogging when the rule breaks. Static counters record how many monitors came from the
 * constructor or from clone and how many were finalized, and
 * Dictionary_NullKeyOrValueMonitorAspect prints them after a test run. RVM_lastevent is the only
 * per-instance state: event_putnull sets it to 0 and reset sets it to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class Dictionary_NullKeyOrValueMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

    /**
     * Each copy is counted as a new monitor, just like a constructed one. The class implements
     * Cloneable, so a CloneNotSupportedException is not expected and is rethrown as an
     * InternalError.
     */
    protected Object clone() {
        Dictionary_NullKeyOrValue_Monitor_num++;
        try {
            final Dictionary_NullKeyOrValueMonitor ret = (Dictionary_NullKeyOrValueMonitor) super.clone();
            return ret;
        } catch (final CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Both the constructor and clone increment this, and getTotalMonitorCount reads it.
     */
    protected static long Dictionary_NullKeyOrValue_Monitor_num         = 0;

    /**
     * Only finalize increments this, so it rises as the garbage collector finalizes monitors.
     */
    protected static long Dictionary_NullKeyOrValue_CollectedMonitor_num  = 0;

    protected static long Dictionary_NullKeyOrValue_TerminatedMonitor_num = 0;

    public static long getTotalMonitorCount() {
        return Dictionary_NullKeyOrValue_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return Dictionary_NullKeyOrValue_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return Dictionary_NullKeyOrValue_TerminatedMonitor_num;
    }

    /**
     * getEventCounters reports this value under the key "putnull".
     */
    protected static long Dictionary_NullKeyOrValue_putnull_num = 0;

    public static Map<String, Long> getEventCounters() {
        final Map<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("putnull", Dictionary_NullKeyOrValue_putnull_num);
        return eventCounters;
    }

    /**
     * This property defines no categories, so the returned map is always empty.
     */
    public static Map<String, Long> getCategoryCounters() {
        final Map<String, Long> categoryCounters = new HashMap<String, Long>();
        return categoryCounters;
    }

    public final int getState() {
        return -1;
    }

    Dictionary_NullKeyOrValueMonitor() {
        Dictionary_NullKeyOrValue_Monitor_num++;

    }

    /**
     * Returns true exactly when the put breaks the rule, that is, when the key, the value or both
     * are null. For put("a", null), key != null is true but value != null is false, so the negated
     * conjunction is true: two WARNING lines naming the call's source line are logged and true is
     * returned. put("a", "b") logs nothing and returns false. The d argument is not read.
     */
    final boolean event_putnull(JoinPoint.StaticPart joinpoint, Dictionary d, Object key, Object value) {
        // Records putnull, event number 0, as the last event seen. terminateInternal switches on
        // this value.
        RVM_lastevent = 0;
        if (!(((key != null) && (value != null)))) {
            RVMLogging.out.println(RVMLogging.Level.WARNING,
                    "Specification Dictionary_NullKeyOrValue has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint)
                            + ". " + "Documentation for this property can be found at "
                            + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Dictionary_NullKeyOrValue.html");
            RVMLogging.out.println(RVMLogging.Level.WARNING, "Dictionary allow neither null key nor null value.");

            return true;
        }
        return false;
    }

    /**
     * -1 means no event has been seen since the reset.
     */
    final void reset() {
        RVM_lastevent = -1;

    }

    /**
     * Every branch returns without acting, so termination changes neither the counters nor
     * RVM_lastevent.
     */
    protected final void terminateInternal(final int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * The finally block makes sure the superclass finalization runs even if the counter update
     * throws.
     */
    protected void finalize() throws Throwable {
        try {
            Dictionary_NullKeyOrValue_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

}
