/*
 * Tracks one socket with a six-state automaton over four socket events and reports when
 * setPerformancePreferences comes at a point the property rejects. Each Prop_1_event_* method
 * records which event came last and moves Prop_1_state through that event's transition table. It
 * then recomputes the match flag, which is true only in state 4. Static counters record created or
 * cloned monitors, terminated and finalized ones, and match-handler hits, and the static getters
 * expose them for reporting. terminateInternal uses the last recorded event and whether the socket
 * parameter is still alive to decide when to mark the monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Socket_PerformancePreferencesMonitor extends AbstractSynchronizedMonitor
        implements Cloneable, RVMObject {

    @Override
    protected Object clone() {
        // A clone counts as a new monitor in the total.
        ++Socket_PerformancePreferences_Monitor_num;

        try {
            // Object.clone copies fields shallowly, so the copy starts with the same state, match
            // flag, last event and alive flag.
            final Socket_PerformancePreferencesMonitor ret = (Socket_PerformancePreferencesMonitor)super.clone();
            return ret;
        }
        catch (CloneNotSupportedException e) {
            // Cannot happen in practice, because the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    /**
     * Static, so these counters are shared by every monitor instance.
     */
    protected static long Socket_PerformancePreferences_Monitor_num = 0;
    protected static long Socket_PerformancePreferences_CollectedMonitor_num = 0;
    protected static long Socket_PerformancePreferences_TerminatedMonitor_num = 0;

    /* Event counts */
    protected static long Socket_PerformancePreferences_set_num = 0;
    protected static long Socket_PerformancePreferences_create_unconnected_num = 0;
    protected static long Socket_PerformancePreferences_create_connected_num = 0;
    protected static long Socket_PerformancePreferences_connect_num = 0;

    /* Category counts */
    protected static long Socket_PerformancePreferences_1_match_num = 0;

    public static long getTotalMonitorCount(){
        return Socket_PerformancePreferences_Monitor_num;
    }

    public static long getCollectedMonitorCount(){
        return Socket_PerformancePreferences_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount(){
        return Socket_PerformancePreferences_TerminatedMonitor_num;
    }

    /**
     * Builds a new map on each call, holding the counter values as they are at that moment.
     */
    public static Map<String,Long> getEventCounters() {
        Map<String,Long> eventCounters = new HashMap<String,Long>();
        eventCounters.put("set", Socket_PerformancePreferences_set_num);
        eventCounters.put("create_unconnected", Socket_PerformancePreferences_create_unconnected_num);
        eventCounters.put("create_connected", Socket_PerformancePreferences_create_connected_num);
        eventCounters.put("connect", Socket_PerformancePreferences_connect_num);
        return eventCounters;
    }

    public static Map<String,Long> getCategoryCounters() {
        Map<String,Long> categoryCounters = new HashMap<String,Long>();
        categoryCounters.put("match", Socket_PerformancePreferences_1_match_num);
        return categoryCounters;
    }

    public final int getState(){
        return Prop_1_state;
    }

    /**
     * Indexes the transition tables and must stay within 0 to 5. Every table entry is in that
     * range, so any event keeps it there.
     */
    int Prop_1_state;
    /* Number of states for Prop_1: 6 */
    /* Number of events for Prop_1: 4 */
    static final int[] Prop_1_transition_create_connected = {1, 5, 5, 5, 5, 5};
    /**
     * Example traces: create_connected takes 0 to 1, then set takes 1 to 4, which is a match.
     * create_unconnected takes 0 to 2, set keeps it at 2, connect takes 2 to 3, and set takes 3 to
     * 4, which is a match. Every table maps 5 to 5, so once an out-of-order event lands there (for
     * example connect from 0), no event leaves it.
     */
    static final int[] Prop_1_transition_create_unconnected = {2, 5, 5, 5, 5, 5};
    static final int[] Prop_1_transition_connect = {5, 5, 3, 3, 5, 5};
    /**
     * Every table also maps 4 to 5, so the match flag stays true for only one event.
     */
    static final int[] Prop_1_transition_set = {5, 4, 2, 4, 5, 5};

    /**
     * Recomputed after every event rather than latched, so it describes only the latest
     * transition.
     */
    boolean Socket_PerformancePreferencesMonitor_Prop_1_Category_match;

    Socket_PerformancePreferencesMonitor() {
        // Every monitor starts in state 0, where only a create event leads anywhere other than 5.
        this.Prop_1_state = 0;



        ++Socket_PerformancePreferences_Monitor_num;
    }

    final boolean Prop_1_event_create_connected(JoinPoint.StaticPart joinpoint, Socket sock)  {
        // These codes 0 to 3 are the ones terminateInternal switches on. Its value of -1 means no
        // event has been seen yet.
        this.RVM_lastevent = 0;

        Prop_1_state = Prop_1_transition_create_connected[Prop_1_state];
        Socket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_create_unconnected(JoinPoint.StaticPart joinpoint, Socket sock)  {
        this.RVM_lastevent = 1;

        Prop_1_state = Prop_1_transition_create_unconnected[Prop_1_state];
        Socket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_connect(JoinPoint.StaticPart joinpoint, Socket sock)  {
        this.RVM_lastevent = 2;

        Prop_1_state = Prop_1_transition_connect[Prop_1_state];
        Socket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);

        return true;
    }

    final boolean Prop_1_event_set(JoinPoint.StaticPart joinpoint, Socket sock)  {
        this.RVM_lastevent = 3;

        Prop_1_state = Prop_1_transition_set[Prop_1_state];
        Socket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);

        return true;
    }

    final void Prop_1_handler_match (JoinPoint.StaticPart joinpoint) {
        // The match counter goes up only while the flag is set. The two log lines below are
        // written on every call.
        if(Socket_PerformancePreferencesMonitor_Prop_1_Category_match) { Socket_PerformancePreferences_1_match_num++; };


        // ViolationRecorder turns the join point into the source line that is reported.
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_PerformancePreferences has been violated on line "
                + ViolationRecorder.getLineOfCode(joinpoint)
                + ". Documentation for this property can be found at "
                + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_PerformancePreferences.html");

        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Invoking Socket.setPerformancePreferences() after the socket has been bound will have no effect.");

    }

    /**
     * Returns the monitor to its fresh state. Setting the last event to -1 makes terminateInternal
     * return without terminating.
     */
    final void reset() {
        this.RVM_lastevent = -1;

        this.Prop_1_state = 0;

        this.Socket_PerformancePreferencesMonitor_Prop_1_Category_match = false;

    }

    /**
     * Tracks whether the socket parameter, id 0, is still alive. It is cleared only through
     * terminateInternal.
     */
    boolean alive_parameters_0 = true;

    /**
     * Marks the monitor terminated once the socket is gone and at least one event has been seen.
     * The terminated count rises once on each call that meets both conditions.
     */
    protected final void terminateInternal(int idnum) {
        switch(idnum){
            case 0:
                alive_parameters_0 = false;
                break;
        }
        // Every event code from 0 to 3 applies the same test. Other idnum values leave
        // alive_parameters_0 unchanged, so they can only terminate a monitor whose socket was
        // already marked dead.
        switch(this.RVM_lastevent) {
            case -1:
                return;
            /* create_connected */
            case 0:
                if(!alive_parameters_0) {
                    this.RVM_terminated = true;
                    Socket_PerformancePreferences_TerminatedMonitor_num++;

                    return;
                }
                break;
            /* create_unconnected */
            case 1:
                if(!alive_parameters_0) {
                    this.RVM_terminated = true;
                    Socket_PerformancePreferences_TerminatedMonitor_num++;

                    return;
                }
                break;
            /* connect */
            case 2:
                if(!alive_parameters_0) {
                    this.RVM_terminated = true;
                    Socket_PerformancePreferences_TerminatedMonitor_num++;

                    return;
                }
                break;
            /* set */
            case 3:
                if(!alive_parameters_0) {
                    this.RVM_terminated = true;
                    Socket_PerformancePreferences_TerminatedMonitor_num++;

                    return;
                }
                break;
        }
        return;
    }

    protected void finalize() throws Throwable {
        try {
            // Counts the monitor as collected when the garbage collector finalizes it.
            // super.finalize still runs if this fails.
            Socket_PerformancePreferences_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

    /**
     * Matches the four transition tables.
     */
    public static int getNumberOfEvents() {
        return 4;
    }

    /**
     * Matches the six entries in each transition table.
     */
    public static int getNumberOfStates() {
        return 6;
    }

}
