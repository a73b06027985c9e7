/*
 * Tracks, for one reader, how many characters have been read since mark() against the limit given
 * to mark(), and flags a reset() that comes after that limit was passed. Each Prop_1_event_*
 * method first updates the limit and rest counters, then moves Prop_1_State through that event's
 * transition table and sets the match flag. The monitor set reads that flag to decide whether to
 * call Prop_1_handler_match. Static counters shared by all instances record monitors created,
 * collected and terminated, and matches, for the statistics report. terminateInternal marks a
 * monitor terminated once parameter 0 is reported dead after at least one event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Reader_ReadAheadLimitMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
    /**
     * A clone counts as a new monitor, so the total is bumped before copying; Object.clone copies
     * limit, rest, LOC and state as they are at that moment.
     */
    protected java.lang.Object clone() {
        Reader_ReadAheadLimit_Monitor_num++;
        try {
            Reader_ReadAheadLimitMonitor ret = (Reader_ReadAheadLimitMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            // Only reachable if the class were not Cloneable; it is rethrown as an unchecked error
            // so clone keeps its signature.
            throw new InternalError(e.toString());
        }
    }

    /**
     * Read-ahead limit from the last mark(); goodreset refills rest from it and badreset sets it
     * to 0.
     */
    int limit = 0;
    /**
     * Characters still allowed before the mark is lost; it goes negative once reads pass the
     * limit, and its sign decides whether a reset is a goodreset (rest >= 0) or a badreset (rest <
     * 0).
     */
    int rest = 0;
    /**
     * Call site of the latest read that left rest below zero; null until that happens, and printed
     * by the match handler when set.
     */
    String LOC = null;
    /**
     * True right after an event that left the state at S2; the monitor set checks it to decide
     * whether to fire the handler.
     */
    boolean Reader_ReadAheadLimitMonitor_Prop_1_Category_match = false;

    /**
     * Shared by every instance and read by the static getters below; getEventCounters reports the
     * per-event values under the keys badreset, goodreset, readn, mark and read1.
     */
    protected static long Reader_ReadAheadLimit_Monitor_num = 0, Reader_ReadAheadLimit_CollectedMonitor_num = 0, Reader_ReadAheadLimit_TerminatedMonitor_num = 0, Reader_ReadAheadLimit_badreset_num = 0, Reader_ReadAheadLimit_goodreset_num = 0, Reader_ReadAheadLimit_readn_num = 0, Reader_ReadAheadLimit_mark_num = 0, Reader_ReadAheadLimit_read1_num = 0, Reader_ReadAheadLimit_1_match_num = 0;


    public static long getTotalMonitorCount() {
        return Reader_ReadAheadLimit_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return Reader_ReadAheadLimit_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return Reader_ReadAheadLimit_TerminatedMonitor_num;
    }

    public static java.util.Map<String, Long> getEventCounters() {
        java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
        eventCounters.put("badreset", Reader_ReadAheadLimit_badreset_num);
        eventCounters.put("goodreset", Reader_ReadAheadLimit_goodreset_num);
        eventCounters.put("readn", Reader_ReadAheadLimit_readn_num);
        eventCounters.put("mark", Reader_ReadAheadLimit_mark_num);
        eventCounters.put("read1", Reader_ReadAheadLimit_read1_num);
        return eventCounters;
    }

    public static java.util.Map<String, Long> getCategoryCounters() {
        java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
        categoryCounters.put("match", Reader_ReadAheadLimit_1_match_num);
        return categoryCounters;
    }

    //Number of states of Prop_1
    final static int STATENUM = 3;
    //Initial state for Prop_1
    final static int Prop_1_S1 = 0;
    //Match state for Prop_1
    final static int Prop_1_S2 = 1;

    //Dead state for Prop_1
    final static int Prop_1_DEAD = 2;
    // Current state for Prop_1
    int Prop_1_State;
    // Transition table for Prop_1_mark event

    final static int[] Prop_1_mark_delta = new int[STATENUM];

    static {
        // Slot S1 keeps Java's default of 0, which is S1 itself, so mark in the initial state
        // stays there; from S2 or DEAD it goes to DEAD.
        Prop_1_mark_delta[Prop_1_S2] = Prop_1_DEAD;
        Prop_1_mark_delta[Prop_1_DEAD] = Prop_1_DEAD;
    }

    // Transition table for Prop_1_read1 event

    final static int[] Prop_1_read1_delta = new int[STATENUM];

    static {
        // Same shape as mark: reads leave S1 unchanged, so only badreset, whose table sends S1 and
        // S2 to S2, can reach the match state.
        Prop_1_read1_delta[Prop_1_S2] = Prop_1_DEAD;
        Prop_1_read1_delta[Prop_1_DEAD] = Prop_1_DEAD;
    }

    // Transition table for Prop_1_readn event

    final static int[] Prop_1_readn_delta = new int[STATENUM];

    static {
        // Array reads follow the same table as single reads.
        Prop_1_readn_delta[Prop_1_S2] = Prop_1_DEAD;
        Prop_1_readn_delta[Prop_1_DEAD] = Prop_1_DEAD;
    }

    // Transition table for Prop_1_badreset event

    final static int[] Prop_1_badreset_delta = {Prop_1_S2, Prop_1_S2, Prop_1_DEAD};

    // Transition table for Prop_1_goodreset event

    final static int[] Prop_1_goodreset_delta = new int[STATENUM];

    static {
        // A goodreset never leaves S1 either; after a match it leads to DEAD like the other
        // non-badreset events.
        Prop_1_goodreset_delta[Prop_1_S2] = Prop_1_DEAD;
        Prop_1_goodreset_delta[Prop_1_DEAD] = Prop_1_DEAD;
    }

    final public int getState() {
        return Prop_1_State;
    }

    /**
     * Every monitor starts in S1 and is counted in the total.
     */
    Reader_ReadAheadLimitMonitor() {
        Reader_ReadAheadLimit_Monitor_num++;
        Prop_1_State = Prop_1_S1;
    }

    /**
     * A new mark sets both the limit and the remaining budget to l, so mark(3) gives limit 3 and
     * rest 3. RVM_lastevent 0 is what terminateInternal treats as mark.
     */
    final boolean Prop_1_event_mark(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r, int l) {
        limit = l;
        rest = l;
        RVM_lastevent = 0;
        Prop_1_State = Prop_1_mark_delta[Prop_1_State];
        Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (Prop_1_State == Prop_1_S2);

        return true;
    }

    /**
     * A read that did not hit end of stream (-1) uses one unit of budget: with rest 1 it drops to
     * 0, and a second read makes it -1 and stores the call site in LOC.
     */
    final boolean Prop_1_event_read1(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r, int n) {
        if (n != -1) {
            rest -= 1;
            if (rest < 0) {
                LOC = ViolationRecorder.getLineOfCode(joinpoint);

            }

        }

        RVM_lastevent = 1;
        Prop_1_State = Prop_1_read1_delta[Prop_1_State];
        Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (Prop_1_State == Prop_1_S2);

        return true;
    }

    /**
     * Subtracts the number of characters returned: after mark(3), a read returning 5 leaves rest
     * at -2 and stores LOC. A result of -1 leaves rest unchanged.
     */
    final boolean Prop_1_event_readn(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r, int n) {
        if (n != -1) {
            rest -= n;
            if (rest < 0) {
                LOC = ViolationRecorder.getLineOfCode(joinpoint);

            }

        }

        RVM_lastevent = 2;
        Prop_1_State = Prop_1_readn_delta[Prop_1_State];
        Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (Prop_1_State == Prop_1_S2);

        return true;
    }

    /**
     * Applies only when rest is negative; otherwise it returns false with state and flag
     * untouched. When it applies, limit and rest drop to 0 and S1 or S2 becomes S2, which sets the
     * match flag.
     */
    final boolean Prop_1_event_badreset(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r) {
        if (rest >= 0)
            return false;
        limit = 0;
        rest = 0;
        RVM_lastevent = 3;
        Prop_1_State = Prop_1_badreset_delta[Prop_1_State];
        Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (Prop_1_State == Prop_1_S2);

        return true;
    }

    /**
     * Refused when rest is negative; otherwise rest is refilled to limit, so after mark(3) and two
     * single reads (rest 1) a reset makes rest 3 again.
     */
    final boolean Prop_1_event_goodreset(org.aspectj.lang.JoinPoint.StaticPart  joinpoint, java.io.Reader r) {
        if (rest < 0)
            return false;
        rest = limit;
        RVM_lastevent = 4;
        Prop_1_State = Prop_1_goodreset_delta[Prop_1_State];
        Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (Prop_1_State == Prop_1_S2);

        return true;
    }

    /**
     * Counts the match only when the flag is set, then logs the violation at CRITICAL with the
     * call site taken from the join point, plus the read that went past the limit when LOC was
     * recorded.
     */
    final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart  joinpoint) {
        if (Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
            Reader_ReadAheadLimit_1_match_num++;
        }


        {
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, ("Specification " + "Reader_ReadAheadLimit" + " has been violated on line " + ViolationRecorder.getLineOfCode((joinpoint)) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Reader_ReadAheadLimit.html"));

            RVMLogging.out.println(RVMLogging.Level.CRITICAL, ("The position mark has been invalidated."));

            if (this.LOC != null) RVMLogging.out.println(RVMLogging.Level.CRITICAL, ("read() at line " + this.LOC + " invalidated the mark."));

        }

    }

    /**
     * Returns the automaton to S1 with no last event and no match; limit, rest and LOC keep their
     * values.
     */
    final void reset() {
        RVM_lastevent = -1;
        Prop_1_State = Prop_1_S1;
        Reader_ReadAheadLimitMonitor_Prop_1_Category_match = false;
    }

    /**
     * Whether parameter 0 is still alive; terminateInternal(0) clears it.
     */
    boolean alive_parameters_0 = true;


    /**
     * An idnum other than 0 leaves the liveness flag as it is. A monitor that has seen no event
     * (last event -1) is not terminated here; for each of the five events the rule is the same:
     * once parameter 0 is dead, set terminated and count it.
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
                //mark
                if (alive_parameters_0 == false) {
                    RVM_terminated = true;
                    Reader_ReadAheadLimit_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 1:
                //read1
                if (alive_parameters_0 == false) {
                    RVM_terminated = true;
                    Reader_ReadAheadLimit_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 2:
                //readn
                if (alive_parameters_0 == false) {
                    RVM_terminated = true;
                    Reader_ReadAheadLimit_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 3:
                //badreset
                if (alive_parameters_0 == false) {
                    RVM_terminated = true;
                    Reader_ReadAheadLimit_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 4:
                //goodreset
                if (alive_parameters_0 == false) {
                    RVM_terminated = true;
                    Reader_ReadAheadLimit_TerminatedMonitor_num++;
                    return;
                }
                break;
        }
    }

    /**
     * Counts the monitor as collected when it is finalized; super.finalize runs even if the
     * increment throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            Reader_ReadAheadLimit_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

    /**
     * Five events: mark, read1, readn, badreset and goodreset.
     */
    public static int getNumberOfEvents() {
        return 5;
    }

    public static int getNumberOfStates() {
        return STATENUM;
    }
}
