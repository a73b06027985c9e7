/*
 * Tracks one socket and the output stream it returned through a four-state automaton, driven by
 * setSoTimeout, getOutputStream, write-entry and write-exit events. Each Prop_1_event_* method
 * records its event index in RVM_lastevent, steps Prop_1_state through a lookup table and sets the
 * fail flag when the sink state 3 is reached. Prop_1_handler_fail then counts the failure, logs it
 * and resets. Both parameters are held weakly, and terminateInternal marks the monitor terminated
 * once both have died after an event. Static counters hold statistics shared by all instances.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class Socket_SetTimeoutBeforeBlockingOutputMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    // Number of event monitoring statistics
    protected static long Socket_SetTimeoutBeforeBlockingOutput_Monitor_num = 0;
    /**
     * Bumped in finalize when the garbage collector reclaims an instance, and read by
     * getCollectedMonitorCount.
     */
    protected static long Socket_SetTimeoutBeforeBlockingOutput_CollectedMonitor_num = 0;
    /**
     * Bumped by terminateInternal when both parameters are dead after at least one event.
     */
    protected static long Socket_SetTimeoutBeforeBlockingOutput_TerminatedMonitor_num = 0;

    // Event counters
    protected static long Socket_SetTimeoutBeforeBlockingOutput_set_num = 0;
    /**
     * Together with set_num above, these are exported by getEventCounters under the keys set,
     * getoutput, leave and enter.
     */
    protected static long Socket_SetTimeoutBeforeBlockingOutput_getoutput_num = 0;
    protected static long Socket_SetTimeoutBeforeBlockingOutput_leave_num = 0;
    protected static long Socket_SetTimeoutBeforeBlockingOutput_enter_num = 0;

    // Trace matching statistics
    protected static long Socket_SetTimeoutBeforeBlockingOutput_1_fail_num = 0;


    /**
     * Weak references let the socket and stream be collected while this monitor still exists. Each
     * is filled only by the first event that carries that object, so later events with a different
     * object never replace it.
     */
    WeakReference Ref_output = null;
    WeakReference Ref_sock = null;

    // Auxiliary Data
    int Prop_1_state;
    /**
     * Each table is indexed by the current state to give the next one. State 3 maps to itself in
     * every table, so a failed monitor stays failed until reset. Example of a valid run:
     * getOutputStream (0→1), write entry (1→2), write exit (2→1).
     */
    static final int[] Prop_1_transition_getoutput = {1, 1, 2, 3};
    /**
     * A write entry from state 0 (no stream obtained yet) or from state 2 (already inside a write)
     * goes to 3.
     */
    static final int[] Prop_1_transition_enter = {3, 2, 3, 3};
    /**
     * A write exit is valid only from state 2, returning to 1; from any other state it fails.
     */
    static final int[] Prop_1_transition_leave = {3, 3, 1, 3};
    /**
     * set keeps state 1 but fails from 0 or 2, so a timeout set before getOutputStream, or during
     * a write, reaches state 3.
     */
    static final int[] Prop_1_transition_set = {3, 1, 3, 3};


    /**
     * Mirrors whether Prop_1_state is 3 after the latest event; Prop_1_handler_fail counts a
     * failure only when it is true.
     */
    boolean Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail = false;

    /**
     * Starts in state 0, before any stream has been obtained.
     */
    Socket_SetTimeoutBeforeBlockingOutputMonitor() {
        this.Prop_1_state = 0;
        Socket_SetTimeoutBeforeBlockingOutput_Monitor_num++;
    }

    @Override
    protected Object clone() {
        // Clones count as new monitors too. Object.clone is shallow, so the copy shares the
        // original's weak references and copies its state values.
        Socket_SetTimeoutBeforeBlockingOutput_Monitor_num++;
        try {
            Socket_SetTimeoutBeforeBlockingOutputMonitor ret = (Socket_SetTimeoutBeforeBlockingOutputMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            // Object.clone throws here only when Cloneable is absent, and this class implements
            // it.
            throw new InternalError(e.toString());
        }
    }

    public static long getTotalMonitorCount() {
        return Socket_SetTimeoutBeforeBlockingOutput_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return Socket_SetTimeoutBeforeBlockingOutput_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return Socket_SetTimeoutBeforeBlockingOutput_TerminatedMonitor_num;
    }

    /**
     * Four events, matching the four transition tables.
     */
    public static int getNumberOfEvents() {
        return 4;
    }

    /**
     * States 0 to 3, with 3 as the failure sink.
     */
    public static int getNumberOfStates() {
        return 4;
    }

    public static java.util.Map<String, Long> getEventCounters() {
        java.util.Map<String, Long> eventCounters =
                new java.util.HashMap<>();
        eventCounters.put("set",
                Socket_SetTimeoutBeforeBlockingOutput_set_num);
        eventCounters.put("getoutput",
                Socket_SetTimeoutBeforeBlockingOutput_getoutput_num);
        eventCounters.put("leave",
                Socket_SetTimeoutBeforeBlockingOutput_leave_num);
        eventCounters.put("enter",
                Socket_SetTimeoutBeforeBlockingOutput_enter_num);
        return eventCounters;
    }

    public static java.util.Map<String, Long> getCategoryCounters() {
        java.util.Map<String, Long> categoryCounters =
                new java.util.HashMap<>();
        categoryCounters.put("fail",
                Socket_SetTimeoutBeforeBlockingOutput_1_fail_num);
        return categoryCounters;
    }


    /**
     * Returns the raw automaton state; 3 means the property failed.
     */
    public final int getState() {
        return Prop_1_state;
    }


    /**
     * getoutput is the only event that carries both the socket and the stream, so it can fill in
     * both references. It always returns true.
     */
    final boolean Prop_1_event_getoutput(JoinPoint.StaticPart joinpoint, Socket sock, OutputStream output) {
        if (Ref_output == null) {
            Ref_output = new WeakReference(output);
        }
        if (Ref_sock == null) {
            Ref_sock = new WeakReference(sock);
        }
        // The event indices 0 to 3 (getoutput, enter, leave, set) are the values terminateInternal
        // switches on.
        RVM_lastevent = 0;
        // inline matching:
        Prop_1_state = Prop_1_transition_getoutput[Prop_1_state];

        this.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

        return true;
    }

    /**
     * A write entry supplies only the stream. The socket is read back from the stored weak
     * reference, and it is null if none was bound or it has been collected. Always returns true.
     */
    final boolean Prop_1_event_enter(JoinPoint.StaticPart joinpoint, OutputStream output) {
        Socket sock = null;
        if (Ref_sock != null) {
            sock = (Socket) Ref_sock.get();
        }
        if (Ref_output == null) {
            Ref_output = new WeakReference(output);
        }
        RVM_lastevent = 1;
        // inline matching:
        Prop_1_state = Prop_1_transition_enter[Prop_1_state];

        this.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

        return true;
    }

    /**
     * A write exit moves state 2 back to 1; any other state reaches 3. Always returns true.
     */
    final boolean Prop_1_event_leave(JoinPoint.StaticPart joinpoint, OutputStream output) {
        Socket sock = null;
        if (Ref_sock != null) {
            sock = (Socket) Ref_sock.get();
        }
        if (Ref_output == null) {
            Ref_output = new WeakReference(output);
        }
        RVM_lastevent = 2;
        // inline matching:
        Prop_1_state = Prop_1_transition_leave[Prop_1_state];

        this.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

        return true;
    }

    /**
     * When timeout is 0, returns false and leaves the state, RVM_lastevent and both references
     * unchanged. Any other value, including a negative one, drives the set transition and returns
     * true.
     */
    final boolean Prop_1_event_set(JoinPoint.StaticPart joinpoint, Socket sock, int timeout) {
        OutputStream output = null;
        if (Ref_output != null) {
            output = (OutputStream) Ref_output.get();
        }
            if (timeout == 0) {
                return false;
            }
        if (Ref_sock == null) {
            Ref_sock = new WeakReference(sock);
        }
        RVM_lastevent = 3;
        // inline matching:
        Prop_1_state = Prop_1_transition_set[Prop_1_state];

        this.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

        return true;
    }

    /**
     * Logs at CRITICAL level with the source line of the join point, then resets so the next event
     * starts from state 0. Example: getOutputStream, then write entry, then setSoTimeout inside
     * the write gives states 1, 2, 3; the failure is logged and the state returns to 0.
     */
    final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
        // The fail counter rises only when the flag is set, but the messages print on every call.
        if (this.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail) {
            Socket_SetTimeoutBeforeBlockingOutput_1_fail_num++;
        }
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_SetTimeoutBeforeBlockingOutput has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_SetTimeoutBeforeBlockingOutput.html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Socket.setSoTimeout() should be set prior to entering the blocking operation.");
        reset();
    }

    /**
     * Returns to state 0 and RVM_lastevent -1, so terminateInternal treats the monitor as having
     * seen no event. The weak references are kept.
     */
    final void reset() {
        RVM_lastevent = -1;
        this.Prop_1_state = 0;

        this.Socket_SetTimeoutBeforeBlockingOutputMonitor_Prop_1_Category_fail = false;

    }

    /**
     * Cleared by terminateInternal for parameter ids 0 and 1.
     */
    boolean alive_parameters_0 = true;
    boolean alive_parameters_1 = true;

    /**
     * Marks the given parameter dead, then terminates only when both are dead and at least one
     * event has happened since creation or the last reset. An idnum other than 0 or 1 changes no
     * flag.
     */
    protected final  void terminateInternal(int idnum) {
        switch (idnum) {
            case 0:
                alive_parameters_0 = false;
                break;
            case 1:
                alive_parameters_1 = false;
                break;
        }
        // Read once, so every branch tests the same value.
        final int lastevent = this.RVM_lastevent;

        // dead go cases:
        {
            switch (lastevent) {
                // No event since creation or reset, so there is nothing to terminate.
                case -1:
                    return;

                // Every recorded event takes the same path: terminate and count when both
                // parameters are dead, otherwise keep monitoring.
                case 0:

                    if (!alive_parameters_0 && !alive_parameters_1) {
                        RVM_terminated = true;
                        Socket_SetTimeoutBeforeBlockingOutput_TerminatedMonitor_num++;
                        return;
                    }
                    break;

                case 1:

                    if (!alive_parameters_0 && !alive_parameters_1) {
                        RVM_terminated = true;
                        Socket_SetTimeoutBeforeBlockingOutput_TerminatedMonitor_num++;
                        return;
                    }
                    break;

                case 2:

                    if (!alive_parameters_0 && !alive_parameters_1) {
                        RVM_terminated = true;
                        Socket_SetTimeoutBeforeBlockingOutput_TerminatedMonitor_num++;
                        return;
                    }
                    break;

                case 3:

                    if (!alive_parameters_0 && !alive_parameters_1) {
                        RVM_terminated = true;
                        Socket_SetTimeoutBeforeBlockingOutput_TerminatedMonitor_num++;
                        return;
                    }
                    break;

            }
        }

    }

    /**
     * Counts instances reclaimed by the garbage collector; the finally block makes super.finalize
     * run even if the increment throws.
     */
    protected void finalize() throws Throwable {
        try {
            Socket_SetTimeoutBeforeBlockingOutput_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }
}
