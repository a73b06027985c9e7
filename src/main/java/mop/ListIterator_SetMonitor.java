/*
 * Tracks, for each list iterator, whether set() is called only when the last move was next() or
 * previous() with no remove() or add() since. Each event method looks up the next state in a
 * static table, indexed by the current state, and raises the fail flag when that state is 4. State
 * 4 is a sink that every table maps to itself. Static counters shared by all instances record
 * monitors created, collected and terminated, and the fail count. terminateInternal ends the
 * monitor once parameter 0 is reported dead after at least one event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ListIterator_SetMonitor extends AbstractSynchronizedMonitor implements
        Cloneable, RVMObject {
    /**
     * Counts each clone as a new monitor, as the constructor does; a CloneNotSupportedException
     * from the superclass is rethrown as InternalError.
     */
    protected Object clone() {
        ListIterator_Set_Monitor_num++;
        try {
            ListIterator_SetMonitor ret = (ListIterator_SetMonitor) super
                    .clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Static, so one count is shared by every monitor of this class; the getters below and the
     * aspect's statistics printout read them.
     */
    protected static long ListIterator_Set_Monitor_num = 0;
    protected static long ListIterator_Set_CollectedMonitor_num = 0;
    protected static long ListIterator_Set_TerminatedMonitor_num = 0;
    protected static long ListIterator_Set_add_num = 0;
    protected static long ListIterator_Set_next_num = 0;
    protected static long ListIterator_Set_set_num = 0;
    protected static long ListIterator_Set_previous_num = 0;
    protected static long ListIterator_Set_create_num = 0;
    protected static long ListIterator_Set_remove_num = 0;
    protected static long ListIterator_Set_1_fail_num = 0;

    /**
     * Automaton state from 0 to 4: 0 before create, 2 after create or add, 1 after next, previous
     * or an allowed set, 3 after remove, and 4 is failure.
     */
    int Prop_1_state;
    /**
     * create is legal only from the start state 0.
     */
    static final int Prop_1_transition_create[] = { 2, 4, 4, 4, 4 };
    /**
     * remove is legal only in state 1; remove on a fresh iterator, after add, or a second remove
     * goes to 4.
     */
    static final int Prop_1_transition_remove[] = { 4, 3, 4, 4, 4 };
    /**
     * add enters or keeps state 2, so a following set fails; add right after remove (state 3)
     * fails at once.
     */
    static final int Prop_1_transition_add[] = { 4, 2, 2, 4, 4 };
    /**
     * next or previous from 1, 2 or 3 returns to 1, which re-enables set.
     */
    static final int Prop_1_transition_next[] = { 4, 1, 1, 1, 4 };
    static final int Prop_1_transition_previous[] = { 4, 1, 1, 1, 4 };
    /**
     * set is legal only in state 1 and stays there, so next, set, set passes.
     */
    static final int Prop_1_transition_set[] = { 4, 1, 4, 4, 4 };
    /**
     * True exactly when the latest transition landed in state 4; every event recomputes it.
     */
    boolean ListIterator_SetMonitor_Prop_1_Category_fail = false;

    ListIterator_SetMonitor() {
        Prop_1_state = 0;

        ListIterator_Set_Monitor_num++;
    }

    public static long getTotalMonitorCount() {
        return ListIterator_Set_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return ListIterator_Set_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return ListIterator_Set_TerminatedMonitor_num;
    }

    public static Map<String, Long> getEventCounters() {
        Map<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("add", ListIterator_Set_add_num);
        eventCounters.put("next", ListIterator_Set_next_num);
        eventCounters.put("set", ListIterator_Set_set_num);
        eventCounters.put("previous", ListIterator_Set_previous_num);
        eventCounters.put("create", ListIterator_Set_create_num);
        eventCounters.put("remove", ListIterator_Set_remove_num);
        return eventCounters;
    }

    public static Map<String, Long> getCategoryCounters() {
        Map<String, Long> categoryCounters = new HashMap<String, Long>();
        categoryCounters.put("fail", ListIterator_Set_1_fail_num);
        return categoryCounters;
    }

    public final int getState() {
        return Prop_1_state;
    }

    final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint,
            ListIterator i) {
        // Event ids run create 0, remove 1, add 2, next 3, previous 4, set 5; terminateInternal
        // checks the last one.
        RVM_lastevent = 0;

        Prop_1_state = Prop_1_transition_create[Prop_1_state];
        ListIterator_SetMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_remove(JoinPoint.StaticPart joinpoint,
            ListIterator i) {
        RVM_lastevent = 1;

        Prop_1_state = Prop_1_transition_remove[Prop_1_state];
        ListIterator_SetMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_add(JoinPoint.StaticPart joinpoint,
            ListIterator i) {
        RVM_lastevent = 2;

        Prop_1_state = Prop_1_transition_add[Prop_1_state];
        ListIterator_SetMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_next(JoinPoint.StaticPart joinpoint,
            ListIterator i) {
        RVM_lastevent = 3;

        Prop_1_state = Prop_1_transition_next[Prop_1_state];
        ListIterator_SetMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_previous(JoinPoint.StaticPart joinpoint,
            ListIterator i) {
        RVM_lastevent = 4;

        Prop_1_state = Prop_1_transition_previous[Prop_1_state];
        ListIterator_SetMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_set(JoinPoint.StaticPart joinpoint,
            ListIterator i) {
        RVM_lastevent = 5;

        Prop_1_state = Prop_1_transition_set[Prop_1_state];
        // Example: create, next, remove, set moves 0 to 2 to 1 to 3 to 4, so the flag turns true
        // here.
        ListIterator_SetMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

        return true;
    }

    /**
     * Increments the fail count only when the flag is set, but writes both critical lines either
     * way; the reported line number comes from the join point.
     */
    final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
        if (ListIterator_SetMonitor_Prop_1_Category_fail)
            ListIterator_Set_1_fail_num++;

        RVMLogging.out.println(
                RVMLogging.Level.CRITICAL,
                "Specification ListIterator_Set has been violated on line "
                        + ViolationRecorder.getLineOfCode(joinpoint)
                        + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ListIterator_Set.html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, (
                "ListIterator.set() can be made only if neither remove() nor add() have been called after the last call to next() or previous()."));
    }

    /**
     * Returns to the pre-create state with no last event, so terminateInternal won't terminate the
     * monitor until a new event arrives.
     */
    final void reset() {
        RVM_lastevent = -1;

        Prop_1_state = 0;

        ListIterator_SetMonitor_Prop_1_Category_fail = false;

    }

    boolean alive_parameters_0 = true;

    /**
     * Id 0 is the only parameter; once it is marked dead and any event 0 to 5 has been seen, the
     * monitor is flagged terminated and counted. With last event -1 it stays live.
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
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                ListIterator_Set_TerminatedMonitor_num++;
                return;
            }
            break;
        case 1:
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                ListIterator_Set_TerminatedMonitor_num++;
                return;
            }
            break;
        case 2:
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                ListIterator_Set_TerminatedMonitor_num++;
                return;
            }
            break;
        case 3:
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                ListIterator_Set_TerminatedMonitor_num++;
                return;
            }
            break;
        case 4:
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                ListIterator_Set_TerminatedMonitor_num++;
                return;
            }
            break;
        case 5:
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                ListIterator_Set_TerminatedMonitor_num++;
                return;
            }
            break;
        }
        return;
    }

    /**
     * Counts the monitor as collected when the garbage collector finalizes it; super.finalize()
     * sits in finally so it still runs.
     */
    protected void finalize() throws Throwable {
        try {
            ListIterator_Set_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

    /**
     * These totals match the six transition tables and the states 0 to 4.
     */
    public static int getNumberOfEvents() {
        return 6;
    }

    public static int getNumberOfStates() {
        return 5;
    }
}
