/*
 * Tracks whether remove is called on an iterator obtained from ServiceLoader.iterator(), using a
 * four-state automaton driven by two lookup tables. Each event method advances Prop_1_state and
 * recomputes the match flag, and the owning set then calls the match handler, which counts and
 * logs the violation. Static counters record monitors made or cloned, collected and terminated,
 * plus per-event and per-category totals for the end-of-run report. terminateInternal uses the
 * last event seen and which parameters are still alive to decide when the monitor can be marked
 * terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import org.aspectj.lang.JoinPoint;

class ServiceLoaderIterator_RemoveMonitor extends AbstractSynchronizedMonitor
        implements Cloneable, RVMObject {
    @Override
    protected Object clone() {
        // A clone is a new monitor instance, so it is counted in the total just like one made by
        // the constructor.
        ServiceLoaderIterator_Remove_Monitor_num++;
        try {
            ServiceLoaderIterator_RemoveMonitor ret = (ServiceLoaderIterator_RemoveMonitor) super.clone();

            return ret;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so the checked exception is rethrown as an error
            // rather than declared.
            throw new InternalError(e.toString());
        }
    }

    protected static long ServiceLoaderIterator_Remove_Monitor_num = 0;

    public static long getTotalMonitorCount() {
        return ServiceLoaderIterator_Remove_Monitor_num;
    }

    protected static long ServiceLoaderIterator_Remove_CollectedMonitor_num = 0;

    public static long getCollectedMonitorCount() {
        return ServiceLoaderIterator_Remove_CollectedMonitor_num;
    }

    protected static long ServiceLoaderIterator_Remove_TerminatedMonitor_num = 0;

    public static long getTerminatedMonitorCount() {
        return ServiceLoaderIterator_Remove_TerminatedMonitor_num;
    }

    protected static long ServiceLoaderIterator_Remove_create_num = 0;
    protected static long ServiceLoaderIterator_Remove_remove_num = 0;

    public static Map<String, Long> getEventCounters() {
        HashMap<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("create", ServiceLoaderIterator_Remove_create_num);
        eventCounters.put("remove", ServiceLoaderIterator_Remove_remove_num);
        return eventCounters;
    }

    protected static long ServiceLoaderIterator_Remove_1_match_num = 0;

    public static Map<String, Long> getCategoryCounters() {
        HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
        categoryCounters.put("match", ServiceLoaderIterator_Remove_1_match_num);
        return categoryCounters;
    }

    int Prop_1_state;

    public final int getState() {
        return Prop_1_state;
    }

    /**
     * Both tables are indexed by the current state. create moves 0 to 2 and every other state to
     * 3, and remove moves 2 to 1 and every other state to 3, so 3 is a sink and state 1 is reached
     * only by create followed by remove. Example: from 0, create gives 2, then remove gives 1 and
     * match becomes true, and a second remove gives 3 and match clears.
     */
    static final int[] Prop_1_transition_create = { 2, 3, 3, 3 };
    static final int[] Prop_1_transition_remove = { 3, 3, 1, 3 };

    boolean ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = false;

    ServiceLoaderIterator_RemoveMonitor() {
        this.Prop_1_state = 0;
        ServiceLoaderIterator_Remove_Monitor_num++;
    }

    final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint,
            ServiceLoader s, Iterator i) {
        RVM_lastevent = 0;
        this.Prop_1_state = Prop_1_transition_create[this.Prop_1_state];
        // The flag reflects only the state just entered, so any later transition out of state 1
        // clears it again.
        ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = this.Prop_1_state == 1;
        return true;
    }

    final boolean Prop_1_event_remove(JoinPoint.StaticPart joinpoint, Iterator i) {
        RVM_lastevent = 1;
        this.Prop_1_state = Prop_1_transition_remove[this.Prop_1_state];
        ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = this.Prop_1_state == 1;
        return true;
    }

    /**
     * The counter is guarded by the match flag, while both log lines are written whenever this
     * method runs. The monitor set shown calls it only after a transition into state 1.
     */
    final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
        if (ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match) {
            ServiceLoaderIterator_Remove_1_match_num++;
        }
        RVMLogging.out.println(
                RVMLogging.Level.CRITICAL,
                "Specification ServiceLoaderIterator_Remove has been violated on line "
                        + ViolationRecorder.getLineOfCode(joinpoint)
                        + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServiceLoaderIterator_Remove.html");
        RVMLogging.out.println(
                RVMLogging.Level.CRITICAL, "The iterator returned by "
                        + "ServiceLoader" + ".iterator()" + " does not support removal.");
    }

    /**
     * Returns the monitor to its initial state with no last event, which terminateInternal treats
     * as nothing to decide.
     */
    final void reset() {
        RVM_lastevent = -1;
        this.Prop_1_state = 0;
        ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = false;
    }

    public static int getNumberOfEvents() {
        return 2;
    }

    public static int getNumberOfStates() {
        return 4;
    }

    boolean alive_parameters_0 = true;

    /**
     * idnum 0 marks the first monitored parameter as no longer alive. The monitor terminates only
     * if create was the last event and that parameter is dead, and after remove or with no event
     * it stays live. Example: after create, terminateInternal(0) clears the flag, sets
     * RVM_terminated, increments the terminated count and returns.
     */
    protected final void terminateInternal(int idnum) {
        switch (idnum) {
            case 0:
                alive_parameters_0 = false;
                break;
        }
        switch (RVM_lastevent) {
            case -1:
                return;
            case 0:

                if (!alive_parameters_0) {
                    RVM_terminated = true;
                    ServiceLoaderIterator_Remove_TerminatedMonitor_num++;
                    return;
                }

                break;
            case 1:

                return;
            default:
        }

    }

    protected void finalize() throws Throwable {
        try {
            // Counts monitors reclaimed by the garbage collector, and the finally block ensures
            // the superclass finalizer still runs.
            ServiceLoaderIterator_Remove_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }

    }

}
