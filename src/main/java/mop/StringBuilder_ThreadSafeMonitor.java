/*
 * Tracks, for each monitored StringBuilder, which thread first used it, and moves a two-state
 * machine into its fail state when another thread uses it. The safe_oper event claims the builder
 * for the calling thread and leaves the state unchanged, while unsafe_oper fires only for a thread
 * other than the owner and moves the machine to state 1. Static counters record created, collected
 * and terminated monitors and fail hits, and the fail handler logs the violation and resets the
 * state. RVM_lastevent and RVM_terminated are inherited from AbstractSynchronizedMonitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class StringBuilder_ThreadSafeMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    @Override
    protected Object clone() {
        // Copies count as new monitors, so the total includes clones as well as constructed
        // instances.
        StringBuilder_ThreadSafe_Monitor_num++;
        try {
            StringBuilder_ThreadSafeMonitor ret = (StringBuilder_ThreadSafeMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    // * number of monitors
    protected static long StringBuilder_ThreadSafe_Monitor_num = 0;

    // * number of collected monitors
    protected static long StringBuilder_ThreadSafe_CollectedMonitor_num = 0;

    // * number of terminated monitors
    protected static long StringBuilder_ThreadSafe_TerminatedMonitor_num = 0;

    // * number of safe_oper events
    protected static long StringBuilder_ThreadSafe_safe_oper_num = 0;

    // * number of unsafe_oper events
    protected static long StringBuilder_ThreadSafe_unsafe_oper_num = 0;

    // * number of  violations in TOVERALL for property 1
    protected static long StringBuilder_ThreadSafe_1_fail_num = 0;

    int Prop_1_state;

    /**
     * Each array is indexed by the current state to give the next state, and unset entries default
     * to 0. safe_oper keeps 0 at 0 and 1 at 1, and unsafe_oper sends both states to 1, so state 1
     * (fail) can only be left through reset.
     */
    final static int Prop_1_transition_safe_oper[];
    final static int Prop_1_transition_unsafe_oper[];
    static {
        Prop_1_transition_safe_oper = new int[2];
        Prop_1_transition_safe_oper[1] = 1;
        Prop_1_transition_unsafe_oper = new int[2];
        Prop_1_transition_unsafe_oper[0] = 1;
        Prop_1_transition_unsafe_oper[1] = 1;
    }

    // indicates whether the monitored parameter has not been GC'ed.
    boolean alive_parameters_0 = true;

    StringBuilder_ThreadSafeMonitor() {
        Prop_1_state = 0;

        StringBuilder_ThreadSafe_Monitor_num++;
    }

    // * number of created monitors
    public static long getTotalMonitorCount() {
        return StringBuilder_ThreadSafe_Monitor_num;
    }

    // * number of collected monitors
    public static long getCollectedMonitorCount() {
        return StringBuilder_ThreadSafe_CollectedMonitor_num;
    }

    // * number of terminated monitors
    public static long getTerminatedMonitorCount() {
        return StringBuilder_ThreadSafe_TerminatedMonitor_num;
    }

    // * event counters
    public static Map<String, Long> getEventCounters() {
        Map<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("safe_oper", StringBuilder_ThreadSafe_safe_oper_num);
        eventCounters.put("unsafe_oper", StringBuilder_ThreadSafe_unsafe_oper_num);

        return eventCounters;
    }

    public static Map<String, Long> getCategoryCounters() {
        Map<String, Long> categoryCounters = new HashMap<String, Long>();
        categoryCounters.put("fail", StringBuilder_ThreadSafe_1_fail_num);

        return categoryCounters;
    }

    public final int getState() {
        return Prop_1_state;
    }

    boolean StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;

    /**
     * Set by the first accepted safe_oper and never cleared here, not even by reset, so ownership
     * lasts for the monitor's lifetime.
     */
    Thread owner = null;

    final boolean Prop_1_event_safe_oper(JoinPoint.StaticPart joinpoint, StringBuilder b, Thread t)  {
        // A call from a non-owning thread is rejected here, so the state changes only for the
        // owner; returning false tells the caller that no transition happened.
        if(owner != null && owner != t) {
            return false;
        }
        owner=t;

        // Core Transition function
        {
            RVM_lastevent = 0;

            Prop_1_state = Prop_1_transition_safe_oper[Prop_1_state];

            StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (Prop_1_state == 1);
        }

        return true;
    }

    final boolean Prop_1_event_unsafe_oper(JoinPoint.StaticPart joinpoint, StringBuilder b, Thread t)  {
        // Fires only when some other thread already owns the builder. Example: thread A's
        // safe_oper sets owner A in state 0; thread B then triggers unsafe_oper, A != B, so the
        // state becomes 1 and the fail flag is set, while B's own safe_oper returns false.
        if(owner != null && owner != t) {
            // Core Transition function
            {
                RVM_lastevent = 1;

                Prop_1_state = Prop_1_transition_unsafe_oper[Prop_1_state];

                StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (Prop_1_state == 1);
            }

            return true;
        }
        return false;
    }

    final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {

        // statistics
        if (StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail) (StringBuilder_ThreadSafe_1_fail_num)++;

        RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder().append("Specification StringBuilder_ThreadSafe has been violated on line ").append(ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/StringBuilder_ThreadSafe.html").toString());
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "More than two threads attempted to use a StringBuilder instance, which may lead to a race condition. Use StringBuffer instead.");
        // Returns the state to 0 so that later uses by other threads can fail and be reported
        // again.
        reset();
    }

    final void reset() {
        // event reset
        RVM_lastevent = -1;

        // Reset property states
        Prop_1_state = 0;

        // Category reset
        StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;
    }

    /**
     * Id 0 marks the monitored builder as collected. Once the builder is gone, a monitor that has
     * seen at least one event (RVM_lastevent 0 or 1) is marked terminated and counted, while one
     * with no events (-1) is left as is.
     */
    protected final void terminateInternal(int idnum) {
        switch(idnum) {
            case 0:
                alive_parameters_0 = false;
                break;
        }
        switch(RVM_lastevent) {
            case -1:
                return;
            case 0:
            if(!alive_parameters_0) { // if terminated
                RVM_terminated = true;
                StringBuilder_ThreadSafe_TerminatedMonitor_num++;
                return;
            }
            break;
            case 1:
            if(!alive_parameters_0) { // if terminated
                RVM_terminated = true;
                StringBuilder_ThreadSafe_TerminatedMonitor_num++;
                return;
            }
            break;
        }
    }

    /**
     * Counts the monitor itself being garbage collected, which is separate from termination caused
     * by its builder.
     */
    protected void finalize() throws Throwable {
        try {
            StringBuilder_ThreadSafe_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

    public static int getNumberOfEvents() {
        return 2;
    }

    public static int getNumberOfStates() {
        return 2;
    }

}
