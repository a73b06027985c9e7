/*
 * Follows one binding of two sets and an iterator through a six-state, table-driven automaton and
 * reports when a set is modified after an iterator is obtained and before that iterator is used
 * again. Each Prop_1_event_* method records weak references to the objects it sees when they are
 * not yet set, and stores its event code in RVM_lastevent (create 0 through useiter 5). It then
 * steps Prop_1_state through that event's table and sets the match flag when the new state is 1.
 * terminateInternal uses the last event code to decide which dead parameters end the monitor, and
 * static counters track monitors and matches.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableSet;

/** Reports a modification of a NavigableSet while iterating over a NavigableSet that shares the same storage. **/
class NavigableSet_ModificationMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject, INavigableSet_ModificationMonitor {

    /**
     * Each clone counts as a new monitor, so the total goes up before copying. The checked
     * CloneNotSupportedException is rethrown as InternalError.
     */
    @Override
    protected Object clone() {
        NavigableSet_Modification_Monitor_num++;

        try {
            NavigableSet_ModificationMonitor ret = (NavigableSet_ModificationMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    protected static long NavigableSet_Modification_Monitor_num = 0L;
    protected static long NavigableSet_Modification_CollectedMonitor_num = 0L;
    protected static long NavigableSet_Modification_TerminatedMonitor_num = 0L;
    protected static long NavigableSet_Modification_modify1_num = 0L;
    protected static long NavigableSet_Modification_useiter_num = 0L;
    protected static long NavigableSet_Modification_create_num = 0L;
    protected static long NavigableSet_Modification_getiter2_num = 0L;
    protected static long NavigableSet_Modification_modify2_num = 0L;
    protected static long NavigableSet_Modification_getiter1_num = 0L;
    protected static long NavigableSet_Modification_1_match_num = 0L;
    /**
     * Filled in by the first event that carries each object, so the monitor does not keep the sets
     * or the iterator reachable.
     */
    WeakReference Ref_i = null;
    WeakReference Ref_s1 = null;
    WeakReference Ref_s2 = null;

    /**
     * Current automaton state, 0 to 5, used as the index into every transition table. State 1
     * means a match, and state 5 is a sink that every table maps back to 5.
     */
    int Prop_1_state;
    /**
     * Each table maps the current state to the next one for a single event. A match traces as:
     * create takes 0 to 3, getiter1 or getiter2 takes 3 to 4, useiter keeps 4, a modify takes 4 to
     * 2, later modifies keep 2, and useiter then takes 2 to 1. Out-of-order events, such as
     * useiter in state 3, fall to 5, while a modify in state 3 stays at 3.
     */
    static final int[] Prop_1_transition_create = {3, 5, 5, 5, 5, 5};
    static final int[] Prop_1_transition_getiter1 = {5, 5, 5, 4, 5, 5};
    static final int[] Prop_1_transition_getiter2 = {5, 5, 5, 4, 5, 5};
    static final int[] Prop_1_transition_modify1 = {5, 5, 2, 3, 2, 5};
    static final int[] Prop_1_transition_modify2 = {5, 5, 2, 3, 2, 5};
    static final int[] Prop_1_transition_useiter = {5, 5, 1, 5, 4, 5};

    /**
     * True only when the latest transition landed in state 1; every event overwrites it and reset
     * clears it.
     */
    boolean NavigableSet_ModificationMonitor_Prop_1_Category_match = false;

    private final long tau;

    /**
     * Starts in state 0 with RVMRef_s1 and RVMRef_s2 bound and counts itself in the total; the
     * Ref_ fields stay null until events arrive.
     */
    NavigableSet_ModificationMonitor(long tau, CachedWeakReference RVMRef_s1, CachedWeakReference RVMRef_s2) {
        this.tau = tau;
        this.Prop_1_state = 0;
        this.RVMRef_s1 = RVMRef_s1;
        this.RVMRef_s2 = RVMRef_s2;
        NavigableSet_Modification_Monitor_num++;
    }

    public static long getTotalMonitorCount() { return NavigableSet_Modification_Monitor_num; }
    public static long getCollectedMonitorCount() { return NavigableSet_Modification_CollectedMonitor_num; }
    public static long getTerminatedMonitorCount() { return NavigableSet_Modification_TerminatedMonitor_num; }

    /**
     * Builds a new map on each call, so a returned map holds the values as they were at that
     * moment.
     */
    public static Map<String, Long> getEventCounters() {
        HashMap<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("modify1", NavigableSet_Modification_modify1_num);
        eventCounters.put("useiter", NavigableSet_Modification_useiter_num);
        eventCounters.put("create", NavigableSet_Modification_create_num);
        eventCounters.put("getiter2", NavigableSet_Modification_getiter2_num);
        eventCounters.put("modify2", NavigableSet_Modification_modify2_num);
        eventCounters.put("getiter1", NavigableSet_Modification_getiter1_num);

        return eventCounters;
    }

    public static Map<String, Long> getCategoryCounters() {
        HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
        categoryCounters.put("match", NavigableSet_Modification_1_match_num);

        return categoryCounters;
    }

    public final int getState() {
        return this.Prop_1_state;
    }

    private long disable = -1L;

    @Override
    public final long getTau() {
        return tau;
    }

    final CachedWeakReference RVMRef_s1;

    final CachedWeakReference RVMRef_s2;

    @Override
    public final long getDisable() {
        return disable;
    }

    @Override
    public final void setDisable(long value) {
        this.disable = value;
    }

    /**
     * Binds s1 and s2 only if they are still unset; a reference that is already set is kept. Only
     * from state 0 does create lead out of the sink path, to state 3.
     */
    final boolean Prop_1_event_create(org.aspectj.lang.JoinPoint.StaticPart timestamp_, NavigableSet s1, NavigableSet s2) {
        Iterator i = Ref_i != null ? (Iterator) Ref_i.get() : null;

        if (!(Ref_s1 != null)) {
            Ref_s1 = new WeakReference(s1);
        }

        if (!(Ref_s2 != null)) {
            Ref_s2 = new WeakReference(s2);
        }

        this.RVM_lastevent = 0;

        int Prop_1_state_ = this.Prop_1_state;
        Prop_1_state = Prop_1_transition_create[Prop_1_state_];
        NavigableSet_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;

        return true;
    }

    /**
     * Event code 1; binds i and s1 if unset. It moves state 3 to 4 and every other state to 5.
     */
    final boolean Prop_1_event_getiter1(org.aspectj.lang.JoinPoint.StaticPart timestamp_, NavigableSet s1, Iterator i) {
        NavigableSet s2 = Ref_s2 != null ? (NavigableSet) Ref_s2.get() : null;

        if (!(Ref_i != null)) {
            Ref_i = new WeakReference(i);
        }

        if (!(Ref_s1 != null)) {
            Ref_s1 = new WeakReference(s1);
        }

        this.RVM_lastevent = 1;

        int Prop_1_state_ = this.Prop_1_state;
        Prop_1_state = Prop_1_transition_getiter1[Prop_1_state_];
        NavigableSet_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;

        return true;
    }

    /**
     * Mirror of getiter1 for s2, with event code 2 and the same table values.
     */
    final boolean Prop_1_event_getiter2(org.aspectj.lang.JoinPoint.StaticPart timestamp_, NavigableSet s2, Iterator i) {
        NavigableSet s1 = Ref_s1 != null ? (NavigableSet) Ref_s1.get() : null;

        if (!(Ref_i != null)) {
            Ref_i = new WeakReference(i);
        }

        if (!(Ref_s2 != null)) {
            Ref_s2 = new WeakReference(s2);
        }

        this.RVM_lastevent = 2;

        int Prop_1_state_ = this.Prop_1_state;
        Prop_1_state = Prop_1_transition_getiter2[Prop_1_state_];
        NavigableSet_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;

        return true;
    }

    /**
     * Event code 3; binds s1 if unset. It keeps 3 at 3, sends 4 and 2 to 2, and sends 0, 1 and 5
     * to 5.
     */
    final boolean Prop_1_event_modify1(org.aspectj.lang.JoinPoint.StaticPart timestamp_, NavigableSet s1) {
        NavigableSet s2 = Ref_s2 != null ? (NavigableSet) Ref_s2.get() : null;
        Iterator i = Ref_i != null ? (Iterator) Ref_i.get() : null;

        if (!(Ref_s1 != null)) {
            Ref_s1 = new WeakReference(s1);
        }

        this.RVM_lastevent = 3;

        int Prop_1_state_ = this.Prop_1_state;
        Prop_1_state = Prop_1_transition_modify1[Prop_1_state_];
        NavigableSet_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;

        return true;
    }

    /**
     * Same as modify1 for s2, with event code 4.
     */
    final boolean Prop_1_event_modify2(org.aspectj.lang.JoinPoint.StaticPart timestamp_, NavigableSet s2) {
        NavigableSet s1 = Ref_s1 != null ? (NavigableSet) Ref_s1.get() : null;
        Iterator i = Ref_i != null ? (Iterator) Ref_i.get() : null;

        if (!(Ref_s2 != null)) {
            Ref_s2 = new WeakReference(s2);
        }

        this.RVM_lastevent = 4;

        int Prop_1_state_ = this.Prop_1_state;
        Prop_1_state = Prop_1_transition_modify2[Prop_1_state_];
        NavigableSet_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;

        return true;
    }

    /**
     * Event code 5; binds i if unset. From state 2, after a modify, it reaches match state 1; in
     * state 4 it stays at 4.
     */
    final boolean Prop_1_event_useiter(org.aspectj.lang.JoinPoint.StaticPart timestamp_, Iterator i) {
        NavigableSet s1 = Ref_s1 != null ? (NavigableSet) Ref_s1.get() : null;
        NavigableSet s2 = Ref_s2 != null ? (NavigableSet) Ref_s2.get() : null;

        if (!(Ref_i != null)) {
            Ref_i = new WeakReference(i);
        }

        this.RVM_lastevent = 5;

        int Prop_1_state_ = this.Prop_1_state;
        Prop_1_state = Prop_1_transition_useiter[Prop_1_state_];
        NavigableSet_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;

        return true;
    }

    /**
     * Counts a match only when the flag is set, but logs both critical messages on every call,
     * taking the source line from the join point.
     */
    final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart timestamp_) {
        if (NavigableSet_ModificationMonitor_Prop_1_Category_match) {
            NavigableSet_Modification_1_match_num++;
        }

        RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("Specification NavigableSet_Modification has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(timestamp_)).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/NavigableSet_Modification.html").toString());
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("The NavigableSet was modified while an iteration over a NavigableSet that shares the same storage.").toString());
    }

    /**
     * Returns to state 0 with no last event, so terminateInternal returns early until another
     * event arrives. Bound references are left in place.
     */
    final void reset() {
        this.RVM_lastevent = -1;
        this.Prop_1_state = 0;
        NavigableSet_ModificationMonitor_Prop_1_Category_match = false;
    }

    /**
     * Liveness of the three parameter slots; terminateInternal clears these flags and nothing sets
     * them back.
     */
    boolean alive_parameters_0 = true;

    boolean alive_parameters_1 = true;

    boolean alive_parameters_2 = true;

    /**
     * Slot 2 dying clears all three flags, and an idnum outside 0 to 2 changes nothing. Example:
     * after modify1 (code 3), killing slot 0 leaves alive_parameters_2 true, so the monitor lives
     * on; killing slot 2 terminates it and raises the terminated count.
     */
    protected final void terminateInternal(int idnum) {
        switch (idnum) {
            case 0:
                alive_parameters_0 = false;
                break;
            case 1:
                alive_parameters_1 = false;
                break;
            case 2:
                alive_parameters_0 = false;
                alive_parameters_1 = false;
                alive_parameters_2 = false;
                break;
        }

        // the monitor terminates once the parameters it still depends on after the last event are dead
        switch (RVM_lastevent) {
            // No event since construction or reset.
            case -1:
                return;
            case 0:
                if(!alive_parameters_0 && !alive_parameters_1){
                    RVM_terminated = true;
                    NavigableSet_Modification_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 1:
                if(!alive_parameters_0 && !alive_parameters_1){
                    RVM_terminated = true;
                    NavigableSet_Modification_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 2:
                if(!alive_parameters_0 && !alive_parameters_1){
                    RVM_terminated = true;
                    NavigableSet_Modification_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 3:
                if(!alive_parameters_2){
                    RVM_terminated = true;
                    NavigableSet_Modification_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 4:
                if(!alive_parameters_2){
                    RVM_terminated = true;
                    NavigableSet_Modification_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 5:
                if(!alive_parameters_0 && !alive_parameters_1){
                    RVM_terminated = true;
                    NavigableSet_Modification_TerminatedMonitor_num++;
                    return;
                }
                break;
        }

        return;
    }

    /**
     * Counts the monitor as collected when it is finalized; super.finalize still runs from the
     * finally block.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            NavigableSet_Modification_CollectedMonitor_num++;
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Match the six event codes and the six entries in every transition table.
     */
    public static int getNumberOfEvents() { return 6; }
    public static int getNumberOfStates() { return 6; }
}
