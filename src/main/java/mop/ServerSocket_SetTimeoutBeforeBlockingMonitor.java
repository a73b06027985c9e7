/*
 * Tracks, for one server socket, the order of timeout-setting calls and of entries into and exits
 * from a blocking accept. It does this with a five-state machine driven by three lookup tables
 * indexed by the current state. Each event method moves the state and recomputes the fail flag,
 * which is true only in state 4. The owning monitor set then calls the fail handler, which logs
 * the violation and returns the monitor to state 0. Static counters shared by all instances record
 * created, collected and terminated monitors and failures for the statistics report, and
 * terminateInternal retires a monitor once its socket is no longer alive.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ServerSocket_SetTimeoutBeforeBlockingMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
    /**
     * Cloning counts as creating a monitor, so the total is bumped before the copy is made; the
     * copy starts with the current state and fail flag.
     */
    protected Object clone() {
        ServerSocket_SetTimeoutBeforeBlocking_Monitor_num++;
        try {
            final ServerSocket_SetTimeoutBeforeBlockingMonitor ret = (ServerSocket_SetTimeoutBeforeBlockingMonitor) super
                    .clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; the catch only
            // satisfies the checked exception.
            throw new InternalError(e.toString());
        }
    }

    protected static long ServerSocket_SetTimeoutBeforeBlocking_Monitor_num = 0;
    protected static long ServerSocket_SetTimeoutBeforeBlocking_CollectedMonitor_num = 0;
    protected static long ServerSocket_SetTimeoutBeforeBlocking_TerminatedMonitor_num = 0;
    protected static long ServerSocket_SetTimeoutBeforeBlocking_set_num = 0;
    protected static long ServerSocket_SetTimeoutBeforeBlocking_leave_num = 0;
    protected static long ServerSocket_SetTimeoutBeforeBlocking_enter_num = 0;
    protected static long ServerSocket_SetTimeoutBeforeBlocking_1_fail_num = 0;
    public static long getTotalMonitorCount() {
        return ServerSocket_SetTimeoutBeforeBlocking_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return ServerSocket_SetTimeoutBeforeBlocking_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return ServerSocket_SetTimeoutBeforeBlocking_TerminatedMonitor_num;
    }

    public static Map<String, Long> getEventCounters() {
        HashMap<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("set", ServerSocket_SetTimeoutBeforeBlocking_set_num);
        eventCounters.put("leave", ServerSocket_SetTimeoutBeforeBlocking_leave_num);
        eventCounters.put("enter", ServerSocket_SetTimeoutBeforeBlocking_enter_num);
        return eventCounters;
    }

    public static Map<String, Long> getCategoryCounters() {
        HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
        categoryCounters.put("fail", ServerSocket_SetTimeoutBeforeBlocking_1_fail_num);
        return categoryCounters;
    }

    /**
     * Current state, 0 to 4; each transition table has five entries, so every state produced by
     * the tables is a valid index.
     */
    int Prop_1_state;

    /**
     * Next state when an accept begins: 0 and 3 go to 2, while 1, 2 and 4 go to the fail state 4,
     * so a second enter from 2 with no leave in between fails.
     */
    final static int[] Prop_1_transition_enter =
    {2, 4, 4, 2, 4};
    /**
     * Next state when an accept returns: only state 2 moves on, to 3; a leave from any other state
     * goes to the fail state 4.
     */
    final static int[] Prop_1_transition_leave =
    {4, 4, 3, 4, 4};
    final static int[] Prop_1_transition_set;
    static {
        Prop_1_transition_set = new int[5];
        Prop_1_transition_set[0] = 0;
        Prop_1_transition_set[1] = 1;
        Prop_1_transition_set[2] = 4;
        Prop_1_transition_set[3] = 1;
        Prop_1_transition_set[4] = 4;
    }

    /**
     * Recomputed after every event as state == 4; the monitor set reads it to decide whether to
     * call the fail handler.
     */
    boolean ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = false;

    /**
     * Starts in state 0 and counts toward the total monitor count.
     */
    ServerSocket_SetTimeoutBeforeBlockingMonitor() {
        Prop_1_state = 0;
        ServerSocket_SetTimeoutBeforeBlocking_Monitor_num++;
    }

    public final int getState() {
        return Prop_1_state;
    }

    final boolean Prop_1_event_enter(JoinPoint.StaticPart sjp, ServerSocket sock) {
        // Records the last event id (0 enter, 1 leave, 2 set) so that terminateInternal can decide
        // whether to retire the monitor.
        RVM_lastevent = 0;
        Prop_1_state = Prop_1_transition_enter[Prop_1_state];
        ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }

    final boolean Prop_1_event_leave(JoinPoint.StaticPart sjp, ServerSocket sock) {
        RVM_lastevent = 1;
        Prop_1_state = Prop_1_transition_leave[Prop_1_state];
        ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }

    final boolean Prop_1_event_set(JoinPoint.StaticPart sjp, ServerSocket sock, int timeout) {
        // A zero timeout is ignored: the state, last event and fail flag stay as they were, and
        // false is returned.
        if (timeout == 0) {
            return false;
        }
        RVM_lastevent = 2;
        Prop_1_state = Prop_1_transition_set[Prop_1_state];
        ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
        return true;
    }

    final void Prop_1_handler_fail(JoinPoint.StaticPart sjp) {
        // The fail counter moves only if the flag is set, but the log lines below are printed on
        // every call.
        if (ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail) {
            ServerSocket_SetTimeoutBeforeBlocking_1_fail_num++;
        }


        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "ServerSocket_SetTimeoutBeforeBlocking" + " has been violated on line " + ViolationRecorder.getLineOfCode(sjp) +
                ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_SetTimeoutBeforeBlocking.html");



        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "ServerSocket.setSoTimeout() should be set prior to entering the blocking operation.");


        // Returns the monitor to state 0 with no last event, so checking starts afresh after a
        // reported violation.
        reset();
    }

    final void reset() {
        RVM_lastevent = -1;
        Prop_1_state = 0;
        ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = false;
    }

    /**
     * Whether the socket parameter is still alive; cleared when terminateInternal is called with
     * event id 0.
     */
    boolean alive_parameters_0 = true;
    protected final void terminateInternal(int RVM_MatchedEventId) {
        switch(RVM_MatchedEventId)
        {
            case 0:
                alive_parameters_0 = false;
                break;
        }
        // With no event since creation or reset (-1), the monitor is kept. After any of the three
        // events, it is marked terminated and counted once the socket is dead.
        switch (RVM_lastevent) {
            case -1:
                return;
            case 0:
                if (!alive_parameters_0) {
                    RVM_terminated = true;
                    ServerSocket_SetTimeoutBeforeBlocking_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 1:
                if (!alive_parameters_0) {
                    RVM_terminated = true;
                    ServerSocket_SetTimeoutBeforeBlocking_TerminatedMonitor_num++;
                    return;
                }
                break;
            case 2:
                if (!alive_parameters_0) {
                    RVM_terminated = true;
                    ServerSocket_SetTimeoutBeforeBlocking_TerminatedMonitor_num++;
                    return;
                }
                break;
        }
    }

    /**
     * Counts monitors reclaimed by the garbage collector; super.finalize runs even if the
     * increment throws.
     */
    protected void finalize() throws Throwable {
        try {
            ServerSocket_SetTimeoutBeforeBlocking_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

    /**
     * Matches the three transition tables and their five-entry length.
     */
    public static int getNumberOfEvents() {
        return 3;
    }

    public static int getNumberOfStates() {
        return 5;
    }

}
