/*
 * Tracks whether the stream, reader or channel a Scanner was built on is used after that Scanner
 * has been closed. The create, close and manipulate events drive a five-state table machine
 * through the Prop_1_event methods, and state 1 marks a violation. Each event method sets a match
 * flag that Prop_1_handler_match reads when it counts and logs a match. The source and the Scanner
 * are held through weak references, and terminateInternal combines which parameters have died with
 * the last event seen to decide termination. The aspect's end-of-run report reads the static
 * counters.
 */
package mop;

import java.lang.ref.WeakReference;

class Scanner_ManipulateAfterCloseMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements com.runtimeverification.rvmonitor.java.rt.RVMObject, Cloneable {
    /**
     * A clone counts as a new monitor, so the total grows just as it does in the constructor.
     */
    protected Object clone() {
        Scanner_ManipulateAfterClose_Monitor_num++;
        try {
            Scanner_ManipulateAfterCloseMonitor ret = (Scanner_ManipulateAfterCloseMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    // Number of events specific to this property
    public static int getNumberOfEvents() {
        return 3;
    }

    // Number of possible states specific to this property
    public static int getNumberOfStates() {
        return 5;
    }

    protected static long Scanner_ManipulateAfterClose_Monitor_num = 0;
    protected static long Scanner_ManipulateAfterClose_CollectedMonitor_num = 0;
    protected static long Scanner_ManipulateAfterClose_TerminatedMonitor_num = 0;
    protected static long Scanner_ManipulateAfterClose_create_num = 0;
    protected static long Scanner_ManipulateAfterClose_close_num = 0;
    protected static long Scanner_ManipulateAfterClose_manipulate_num = 0;
    protected static long Scanner_ManipulateAfterClose_1_match_num = 0;

    public static long getTotalMonitorCount() {
        return Scanner_ManipulateAfterClose_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return Scanner_ManipulateAfterClose_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return Scanner_ManipulateAfterClose_TerminatedMonitor_num;
    }

    public static java.util.Map<String, Long> getEventCounters() {
        java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<>();
        eventCounters.put("create", Scanner_ManipulateAfterClose_create_num);
        eventCounters.put("close", Scanner_ManipulateAfterClose_close_num);
        eventCounters.put("manipulate", Scanner_ManipulateAfterClose_manipulate_num);
        return eventCounters;
    }

    public static java.util.Map<String, Long> getCategoryCounters() {
        java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<>();
        categoryCounters.put("match", Scanner_ManipulateAfterClose_1_match_num);
        return categoryCounters;
    }

    /**
     * Current state, from 0 to 4, used as the index into each transition array.
     */
    int Prop_1_state;
    // Next state per event, indexed by the current state
    static final int Prop_1_transition_create[] = {3, 4, 4, 4, 4};
    /**
     * Following the tables, create takes 0 to 3, close takes 3 to 2 and keeps 2 at 2, and
     * manipulate takes 2 to 1, the match state. Every other step leads to 4, and 4 maps to itself
     * under all three events, so a monitor in state 4 never matches again.
     */
    static final int Prop_1_transition_close[] = {4, 4, 2, 2, 4};
    static final int Prop_1_transition_manipulate[] = {4, 4, 1, 4, 4};

    // Book-keeping variables for data-less (ENLIGHTENED) Monitor
    boolean Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;


    // Constructor
    Scanner_ManipulateAfterCloseMonitor() {
        Prop_1_state = 0;
        Scanner_ManipulateAfterClose_Monitor_num++;
    }

    public final int getState() {
        return Prop_1_state;
    }

    /**
     * Each weak reference is created only on the first event that supplies its object, so later
     * events never replace it. RVM_lastevent 0 tells terminateInternal that create came last.
     * Always returns true.
     */
    final boolean Prop_1_event_create(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.Closeable c, java.util.Scanner s) {
        if (Ref_c == null) Ref_c = new WeakReference<>(c);
        if (Ref_s == null) Ref_s = new WeakReference<>(s);
        RVM_lastevent = 0;
        Prop_1_state = Prop_1_transition_create[Prop_1_state];
        Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match = ((Prop_1_state == 1));
        return true;
    }

    /**
     * Stores the Scanner reference if none is held yet and records close as the last event; a
     * close in state 3 or 2 leaves the monitor in state 2, ready for a manipulate.
     */
    final boolean Prop_1_event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Scanner s) {
        if (Ref_c != null) {
            java.io.Closeable c = (java.io.Closeable) Ref_c.get();
        }
        if (Ref_s == null) Ref_s = new WeakReference<>(s);
        RVM_lastevent = 1;
        Prop_1_state = Prop_1_transition_close[Prop_1_state];
        Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match = ((Prop_1_state == 1));
        return true;
    }

    /**
     * Records manipulate as the last event; only from state 2, reached by create and then close,
     * does this step reach match state 1.
     */
    final boolean Prop_1_event_manipulate(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.io.Closeable c) {
        if (Ref_s != null) {
            java.util.Scanner s = (java.util.Scanner) Ref_s.get();
        }
        if (Ref_c == null) Ref_c = new WeakReference<>(c);
        RVM_lastevent = 2;
        Prop_1_state = Prop_1_transition_manipulate[Prop_1_state];
        Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match = ((Prop_1_state == 1));
        return true;
    }

    // Handler for this property
    final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
        // The match counter rises only when the flag is set, but the two CRITICAL log lines, with
        // the source line taken from the join point, are written on every call.
        if (Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
            Scanner_ManipulateAfterClose_1_match_num++;
        }
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Scanner_ManipulateAfterClose has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Scanner_ManipulateAfterClose.html");
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The source stream or reader was used after the Scanner had been closed.");
    }

    /**
     * Returns to the initial state with no last event, so terminateInternal returns early until a
     * new event arrives.
     */
    final void reset() {
        RVM_lastevent = -1;
        Prop_1_state = 0;
        Scanner_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
    }

    /**
     * Weak references let the Closeable and the Scanner be garbage collected while this monitor
     * still exists.
     */
    WeakReference Ref_c = null;
    WeakReference Ref_s = null;
    boolean alive_parameters_0 = true;
    boolean alive_parameters_1 = true;

    /**
     * idnum 0 marks only parameter 0 dead, and idnum 1 marks both dead. Termination then depends
     * on the last event: after create it needs parameter 0 dead, after close it needs parameter 1
     * dead, and after manipulate, or before any event, it never terminates here. For example,
     * close as the last event with idnum 0 leaves alive_parameters_1 true, so the monitor stays
     * live.
     */
    protected final void terminateInternal(int idnum) {
        switch (idnum) {
            case 0:
                alive_parameters_0 = false;
                break;
            case 1:
                alive_parameters_0 = false;
                alive_parameters_1 = false;
                break;
        }
        switch (RVM_lastevent) {
            case -1:
                return;
            case 0:
                if (!(alive_parameters_0)) {
                    RVM_terminated = true;
                    Scanner_ManipulateAfterClose_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 1:
                if (!(alive_parameters_1)) {
                    RVM_terminated = true;
                    Scanner_ManipulateAfterClose_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 2:
                return;
        }
    }

    // Finalize Method
    protected void finalize() throws Throwable {
        // Counts this monitor as collected when it is finalized; the finally block makes sure the
        // superclass finalizer still runs.
        try {
            Scanner_ManipulateAfterClose_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }
}
