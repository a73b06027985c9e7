/*
 * Detects search operations on a Scanner after it has been closed, using a four-state table
 * machine driven by close and search events. Each Prop_1_event method moves Prop_1_state through
 * its table and sets a flag when the new state is 1. Prop_1_handler_match reads that flag when it
 * counts matches and logs. terminateInternal marks the monitor terminated once its single tracked
 * parameter has died, provided an event has been seen. Static counters of monitors, events and
 * matches are exposed through getters for the report.
 */
package mop;

class Scanner_SearchAfterCloseMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements com.runtimeverification.rvmonitor.java.rt.RVMObject, Cloneable {
    /**
     * A clone counts as a new monitor, the same as a constructor call.
     */
    protected Object clone() {
        Scanner_SearchAfterClose_Monitor_num++;
        try {
            Scanner_SearchAfterCloseMonitor ret = (Scanner_SearchAfterCloseMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    // Number of events specific to this property
    public static int getNumberOfEvents() {
        return 2;
    }

    // Number of possible states specific to this property
    public static int getNumberOfStates() {
        return 4;
    }

    protected static long Scanner_SearchAfterClose_Monitor_num = 0;
    protected static long Scanner_SearchAfterClose_CollectedMonitor_num = 0;
    protected static long Scanner_SearchAfterClose_TerminatedMonitor_num = 0;
    protected static long Scanner_SearchAfterClose_search_num = 0;
    protected static long Scanner_SearchAfterClose_close_num = 0;
    protected static long Scanner_SearchAfterClose_1_match_num = 0;

    public static long getTotalMonitorCount() {
        return Scanner_SearchAfterClose_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return Scanner_SearchAfterClose_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return Scanner_SearchAfterClose_TerminatedMonitor_num;
    }

    public static java.util.Map<String, Long> getEventCounters() {
        java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<>();
        eventCounters.put("search", Scanner_SearchAfterClose_search_num);
        eventCounters.put("close", Scanner_SearchAfterClose_close_num);
        return eventCounters;
    }

    public static java.util.Map<String, Long> getCategoryCounters() {
        java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<>();
        categoryCounters.put("match", Scanner_SearchAfterClose_1_match_num);
        return categoryCounters;
    }

    /**
     * Current state, from 0 to 3, used as the index into both transition arrays.
     */
    int Prop_1_state;
    // Next state per event, indexed by the current state
    static final int Prop_1_transition_close[] = {2, 3, 2, 3};
    /**
     * A close in state 0 goes to 2, and a following search goes to 1, the match state. Further
     * searches keep the state at 1, so each one matches, while a close in state 1 moves to 3.
     * State 3 maps to itself under both events, and a search in state 0 also leads to 3.
     */
    static final int Prop_1_transition_search[] = {3, 1, 1, 3};

    // Book-keeping variables for data-less (ENLIGHTENED) Monitor
    boolean Scanner_SearchAfterCloseMonitor_Prop_1_Category_match = false;


    // Constructor
    Scanner_SearchAfterCloseMonitor() {
        Prop_1_state = 0;
        Scanner_SearchAfterClose_Monitor_num++;
    }

    public final int getState() {
        return Prop_1_state;
    }

    /**
     * Records close as the last event and moves by the close table. The monitor keeps no reference
     * to the Scanner argument; only the state changes.
     */
    final boolean Prop_1_event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Scanner s) {

        RVM_lastevent = 0;
        Prop_1_state = Prop_1_transition_close[Prop_1_state];
        Scanner_SearchAfterCloseMonitor_Prop_1_Category_match = ((Prop_1_state == 1));
        return true;
    }

    /**
     * Records search as the last event; from state 1 or 2 the new state is 1, so the match flag
     * becomes true.
     */
    final boolean Prop_1_event_search(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Scanner s) {

        RVM_lastevent = 1;
        Prop_1_state = Prop_1_transition_search[Prop_1_state];
        Scanner_SearchAfterCloseMonitor_Prop_1_Category_match = ((Prop_1_state == 1));
        return true;
    }

    // Handler for this property
    final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
        // The match counter rises only when the flag is set, while the two CRITICAL log lines are
        // written on every call.
        if (Scanner_SearchAfterCloseMonitor_Prop_1_Category_match) {
            Scanner_SearchAfterClose_1_match_num++;
        }
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Scanner_SearchAfterClose has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Scanner_SearchAfterClose.html");
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A closed Scanner object attempted to perform search operations.");
    }

    /**
     * Returns to the initial state with no last event, so terminateInternal returns early until
     * the next event.
     */
    final void reset() {
        RVM_lastevent = -1;
        Prop_1_state = 0;
        Scanner_SearchAfterCloseMonitor_Prop_1_Category_match = false;
    }

    /**
     * The only liveness flag this monitor has; it is cleared when terminateInternal receives idnum
     * 0.
     */
    boolean alive_parameters_0 = true;

    /**
     * An idnum other than 0 changes nothing. After a close or a search, the monitor terminates
     * once alive_parameters_0 is false; with no event yet (-1) it stays live. For example, idnum 0
     * after a search sets RVM_terminated and adds one to the terminated count.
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
                    Scanner_SearchAfterClose_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 1:
                if (!(alive_parameters_0)) {
                    RVM_terminated = true;
                    Scanner_SearchAfterClose_TerminatedMonitor_num++;
                    return;
                }
                break;
        }
    }

    // Finalize Method
    protected void finalize() throws Throwable {
        // Counts this monitor as collected when it is finalized; the superclass finalizer runs
        // even if counting fails.
        try {
            Scanner_SearchAfterClose_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }
}
