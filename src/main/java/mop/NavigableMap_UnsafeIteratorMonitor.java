/*
 * Tracks one binding of a property over a navigable map, a key set taken from it and an iterator
 * over that set, as a six-state machine driven by five events. Each Prop_1_event_* method binds
 * any parameter not yet held through a weak reference and records its event number in
 * RVM_lastevent. It then advances Prop_1_state through that event's transition table and sets the
 * match flag when the new state is 4, after which Prop_1_handler_match counts and logs the match.
 * Static counters tally monitors created or cloned, terminated and finalized, and the static
 * getters expose them to the aspect's statistics report. terminateInternal retires a monitor once
 * the parameter groups that the last event still needs are gone.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

class NavigableMap_UnsafeIteratorMonitor extends
        AbstractSynchronizedMonitor implements Cloneable, RVMObject,
        INavigableMap_UnsafeIteratorMonitor {
    /**
     * Counts the copy as a new monitor, incrementing before super.clone runs; a
     * CloneNotSupportedException is rethrown as an InternalError, since the class implements
     * Cloneable.
     */
    @Override
    protected Object clone() {
        NavigableMap_UnsafeIterator_Monitor_num++;
        try {
            NavigableMap_UnsafeIteratorMonitor ret = (NavigableMap_UnsafeIteratorMonitor) super
                    .clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    // Number of monitors.
    protected static long NavigableMap_UnsafeIterator_Monitor_num = 0;

    /**
     * Incremented only in finalize, so it counts monitors the garbage collector has reclaimed, not
     * ones that terminated.
     */
    protected static long NavigableMap_UnsafeIterator_CollectedMonitor_num = 0;

    /**
     * Incremented by terminateInternal each time it marks a monitor terminated.
     */
    protected static long NavigableMap_UnsafeIterator_TerminatedMonitor_num = 0;

    // Event counters
    protected static long NavigableMap_UnsafeIterator_getiter_num =	0;
    protected static long NavigableMap_UnsafeIterator_getset_num =	0;
    protected static long NavigableMap_UnsafeIterator_modifyMap_num =	0;
    protected static long NavigableMap_UnsafeIterator_useiter_num =	0;
    protected static long NavigableMap_UnsafeIterator_modifySet_num =	0;

    // Category counters
    protected static long NavigableMap_UnsafeIterator_1_match_num = 0;

    
    // Declarations for the Reference fields of NavigableMap_UnsafeIterator
    WeakReference Ref_s = null;
    /**
     * Each of Ref_s, Ref_i and Ref_m starts null and is set once, by the first event that carries
     * that parameter; weak references let the set, iterator and map be collected while the monitor
     * lives.
     */
    WeakReference Ref_i = null;
    WeakReference Ref_m = null;


    public static long getTotalMonitorCount() {
        return NavigableMap_UnsafeIterator_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return NavigableMap_UnsafeIterator_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return NavigableMap_UnsafeIterator_TerminatedMonitor_num;
    }
    
    /**
     * Builds a fresh map on every call from the current static counts, keyed by event name;
     * printStatistics in the aspect looks entries up by these exact keys.
     */
    public static Map<String, Long> getEventCounters() {
        HashMap<String, Long> eventCounters = new HashMap<>();
        eventCounters.put("getiter", NavigableMap_UnsafeIterator_getiter_num);
        eventCounters.put("getset", NavigableMap_UnsafeIterator_getset_num);
        eventCounters.put("modifyMap", NavigableMap_UnsafeIterator_modifyMap_num);
        eventCounters.put("useiter", NavigableMap_UnsafeIterator_useiter_num);
        eventCounters.put("modifySet", NavigableMap_UnsafeIterator_modifySet_num);
        return eventCounters;
    }

    public static Map<String, Long> getCategoryCounters() {
        HashMap<String, Long> categoryCounters = new HashMap<>();
        categoryCounters.put("match", NavigableMap_UnsafeIterator_1_match_num);
        return categoryCounters;
    }


    /**
     * Returns the current state, from 0 to 5, as set by the transition tables below.
     */
    public final int getState() {
        return Prop_1_state;
    }

    // Number of events.
    public static int getNumberOfEvents() {
        // Matches the five Prop_1_transition_* tables.
        return 5;
    }

    // Number of states.
    public static int getNumberOfStates() {
        // Matches the length of each transition table, states 0 through 5.
        return 6;
    }


    /**
     * Starts at -1 and changes only through setDisable.
     */
    private long disable = -1;
    /**
     * Map reference given at construction, kept apart from Ref_m, which the event methods fill in.
     */
    final CachedWeakReference RVMRef_m;

    @Override
    public final long getTau() {
        return tau;
    }

    @Override
    public final long getDisable() {
        return disable;
    }

    @Override
    public final void setDisable(long t) {
        disable = t;
    }

    /**
     * Fixed at construction from the t argument and reported by getTau.
     */
    private final long tau;

    // Constructor
    NavigableMap_UnsafeIteratorMonitor(long t, CachedWeakReference RVMRef_m) {
        super();
        tau = t;

        // Initialize the state machine
        Prop_1_state = 0;

        this.RVMRef_m = RVMRef_m;

        // Increment the number of monitors
        NavigableMap_UnsafeIterator_Monitor_num++;

        return;
    }


    /**
     * Index into every Prop_1_transition_* table; starts at 0 and is put back to 0 by reset.
     */
    int Prop_1_state;

    /**
     * Each table maps the current state to the next one for its event. Trace of a match: getset
     * takes 0 to 3, getiter takes 3 to 1, modifyMap takes 1 to 2, useiter takes 2 to 4; state 4
     * goes to 5 on any event and 5 never leaves.
     */
    final static int[] Prop_1_transition_getset = { 3, 5, 5, 5, 5, 5 };

    final static int[] Prop_1_transition_getiter = { 5, 5, 5, 1, 5, 5 };

    /**
     * In states 1 and 2 a change moves to 2; in state 3, before any iterator exists, it stays at
     * 3.
     */
    final static int[] Prop_1_transition_modifyMap = { 5, 2, 2, 3, 5, 5 };

    final static int[] Prop_1_transition_modifySet = { 5, 2, 2, 3, 5, 5 };

    /**
     * Using the iterator keeps state 1 at 1 but takes state 2 to 4, the only entry into state 4
     * across all five tables.
     */
    final static int[] Prop_1_transition_useiter = { 5, 1, 4, 5, 5, 5 };

    /**
     * True only when the latest transition landed in state 4; every event method rewrites it.
     */
    boolean NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match = false;

    /**
     * Event 0; binds m and s on first use, then steps the machine, and always returns true.
     */
    final boolean Prop_1_event_getset(JoinPoint.StaticPart OWNERjoinpoint,
            NavigableMap m, Set s) {

        if (Ref_i != null) {
            Iterator i = (Iterator) Ref_i.get();
        }

        if (Ref_s == null) {
            Ref_s = new WeakReference(s);
        }

        if (Ref_m == null) {
            Ref_m = new WeakReference<>(m);
        }

        // Stored so terminateInternal knows which parameter groups the monitor still needs.
        RVM_lastevent = 0;
        Prop_1_state = Prop_1_transition_getset[Prop_1_state];
        NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 4) ? true
                : false;

        return true;
    }

    /**
     * Event 1, raised once an iterator has been obtained from s; from state 3 it moves to 1, from
     * any other state to 5.
     */
    final boolean Prop_1_event_getiter(JoinPoint.StaticPart OWNERjoinpoint,
            Set s, Iterator i) {

        if (Ref_m != null) {
            NavigableMap m = (NavigableMap) Ref_m.get();
        }

        if (Ref_s == null) {
            Ref_s = new WeakReference(s);
        }

        if (Ref_i == null) {
            Ref_i = new WeakReference(i);
        }

        RVM_lastevent = 1;
        Prop_1_state = Prop_1_transition_getiter[Prop_1_state];
        NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 4) ? true
                : false;

        return true;
    }

    /**
     * Event 2; only the map is bound here, so Ref_s and Ref_i stay as earlier events left them.
     */
    final boolean Prop_1_event_modifyMap(JoinPoint.StaticPart OWNERjoinpoint,
            NavigableMap m) {

        if (Ref_s != null) {
            Set s = (Set) Ref_s.get();
        }

        if (Ref_i != null) {
            Iterator i = (Iterator) Ref_i.get();
        }

        if (Ref_m == null) {
            Ref_m = new WeakReference(m);
        }

        RVM_lastevent = 2;
        Prop_1_state = Prop_1_transition_modifyMap[Prop_1_state];
        NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 4) ? true
                : false;

        return true;
    }

    /**
     * Event 3; its table equals the modifyMap table, so a change through the key set steps the
     * machine exactly like a change to the map.
     */
    final boolean Prop_1_event_modifySet(JoinPoint.StaticPart OWNERjoinpoint,
            Set s) {

        if (Ref_m != null) {
            NavigableMap m = (NavigableMap) Ref_m.get();
        }

        if (Ref_i != null) {
            Iterator i = (Iterator) Ref_i.get();
        }

        if (Ref_s == null) {
            Ref_s = new WeakReference(s);
        }

        RVM_lastevent = 3;
        Prop_1_state = Prop_1_transition_modifySet[Prop_1_state];
        NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 4) ? true
                : false;

        return true;
    }

    /**
     * Event 4; the only event that can reach state 4, and only from state 2.
     */
    final boolean Prop_1_event_useiter(JoinPoint.StaticPart OWNERjoinpoint,
            Iterator i) {

        if (Ref_m != null) {
            NavigableMap m = (NavigableMap) Ref_m.get();
        }

        if (Ref_s != null) {
            Set s = (Set) Ref_s.get();
        }

        if (Ref_i == null) {
            Ref_i = new WeakReference(i);
        }

        RVM_lastevent = 4;
        Prop_1_state = Prop_1_transition_useiter[Prop_1_state];
        NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 4) ? true
                : false;

        return true;
    }

    /**
     * The match counter rises only when the flag is set; both CRITICAL messages are printed on
     * every call, the first naming the source line taken from the join point.
     */
    final void Prop_1_handler_match(JoinPoint.StaticPart OWNERjoinpoint) {

        if (NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match) {
            NavigableMap_UnsafeIterator_1_match_num++;
        }

        RVMLogging.out
                .println(RVMLogging.Level.CRITICAL,
                        new StringBuilder(
                                "Specification NavigableMap_UnsafeIterator has been violated on line ")
                                .append(ViolationRecorder
                                        .getLineOfCode(OWNERjoinpoint))
                                .append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/NavigableMap_UnsafeIterator.html")
                                .toString());
        RVMLogging.out
                .println(
                        RVMLogging.Level.CRITICAL,
                        "The NavigableMap was modified while an iteration over the set is in progress.");

        return;
    }


    /**
     * Returns the machine to state 0 with no event seen; the bound weak references are left in
     * place.
     */
    final void reset() {
        RVM_lastevent = -1; // If we reset, we haven't seen any events yet
        Prop_1_state = 0;
        NavigableMap_UnsafeIteratorMonitor_Prop_1_Category_match = false;
    }

    /**
     * One flag per parameter group, cleared by terminateInternal according to the idnum it
     * receives.
     */
    boolean alive_parameters_0 = true;
    boolean alive_parameters_1 = true;
    boolean alive_parameters_2 = true;

    /**
     * Clears alive flags for idnum (0 clears group 1, 1 clears group 0, 2 clears all), then checks
     * the groups the last event needs. Example: after useiter, idnum 0 clears group 1 but group 0
     * is still alive, so the monitor stays; a later idnum 1 clears group 0 and terminates it.
     */
    protected final void terminateInternal(int idnum) {
        switch (idnum) {
        case 0:
            alive_parameters_1 = false;
            break;
        case 1:
            alive_parameters_0 = false;
            break;
        case 2:
            alive_parameters_0 = false;
            alive_parameters_1 = false;
            alive_parameters_2 = false;
            break;
        }

        // Terminate the monitor once the parameters needed after the last event are dead
        switch (RVM_lastevent) {
        // With no event seen, the monitor is never terminated here.
        case -1:
            return;

        case 0:
            if (!alive_parameters_0) {
                RVM_terminated = true;
                NavigableMap_UnsafeIterator_TerminatedMonitor_num++;
                return;
            }
            break;

        case 1:
            if (!alive_parameters_1 && !alive_parameters_0) {
                RVM_terminated = true;
                NavigableMap_UnsafeIterator_TerminatedMonitor_num++;
                return;
            }
            break;

        // After modifyMap only group 2 matters, and only idnum 2 clears it.
        case 2:
            if (!alive_parameters_2) {
                RVM_terminated = true;
                NavigableMap_UnsafeIterator_TerminatedMonitor_num++;
                return;
            }
            break;

        case 3:
            if (!alive_parameters_2) {
                RVM_terminated = true;
                NavigableMap_UnsafeIterator_TerminatedMonitor_num++;
                return;
            }
            break;

        case 4:
            if (!alive_parameters_1 && !alive_parameters_0) {
                RVM_terminated = true;
                NavigableMap_UnsafeIterator_TerminatedMonitor_num++;
                return;
            }
            break;
        }

        return;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            NavigableMap_UnsafeIterator_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }
}
