package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.aspectj.lang.JoinPoint;

/**
 * Per-StringTokenizer monitor. Each nextToken/nextElement must follow a
 * hasMoreTokens/hasMoreElements call that returned true. No other next or false result may come in
 * between.
 */
@SuppressWarnings("all")
class StringTokenizer_HasMoreElementsMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    @Override
    protected Object clone() {
        StringTokenizer_HasMoreElements_Monitor_num++;
        try {
            StringTokenizer_HasMoreElementsMonitor ret = (StringTokenizer_HasMoreElementsMonitor) super.clone();
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    // * number of monitors
    protected static long StringTokenizer_HasMoreElements_Monitor_num = 0;

    // * number of collected monitors
    protected static long StringTokenizer_HasMoreElements_CollectedMonitor_num = 0;

    // * number of terminated monitors
    protected static long StringTokenizer_HasMoreElements_TerminatedMonitor_num = 0;

    // * number of next events
    protected static long StringTokenizer_HasMoreElements_next_num = 0;

    // * number of hasnexttrue events
    protected static long StringTokenizer_HasMoreElements_hasnexttrue_num = 0;

    // * number of hasnextfalse events
    protected static long StringTokenizer_HasMoreElements_hasnextfalse_num = 0;

    // * number of  violations in TOVERALL for property 1
    protected static long StringTokenizer_HasMoreElements_1_violation_num = 0;

    int Prop_1_state;

    final static int Prop_1_transition_hasnexttrue[];
    final static int Prop_1_transition_hasnextfalse[];
    final static int Prop_1_transition_next[];
    static {
        // States: 0 means no pending true check, 1 means the last check returned true, 2 is
        // violation, 3 is a sink. Unset entries are 0. Example: true, next, next gives 1, 0, 2.
        Prop_1_transition_hasnexttrue = new int[4];
        Prop_1_transition_hasnexttrue[0] = 1;
        Prop_1_transition_hasnexttrue[1] = 1;
        Prop_1_transition_hasnexttrue[2] = 3;
        Prop_1_transition_hasnexttrue[3] = 3;
        Prop_1_transition_hasnextfalse = new int[4];
        // From 0 and 1 a false check falls back to 0 by default, which cancels an earlier true
        // result.
        Prop_1_transition_hasnextfalse[2] = 3;
        Prop_1_transition_hasnextfalse[3] = 3;
        Prop_1_transition_next = new int[4];
        Prop_1_transition_next[0] = 2;
        // next from 1 uses up the true check and returns to 0. Every event from 2 or 3 leads to 3.
        Prop_1_transition_next[2] = 3;
        Prop_1_transition_next[3] = 3;
    }

    // indicates whether the monitored parameter has not been GC'ed.
    boolean alive_parameters_0 = true;

    StringTokenizer_HasMoreElementsMonitor() {
        Prop_1_state = 0;

        StringTokenizer_HasMoreElements_Monitor_num++;
    }

    // * number of created monitors
    public static long getTotalMonitorCount() {
        return StringTokenizer_HasMoreElements_Monitor_num;
    }

    // * number of collected monitors
    public static long getCollectedMonitorCount() {
        return StringTokenizer_HasMoreElements_CollectedMonitor_num;
    }

    // * number of terminated monitors
    public static long getTerminatedMonitorCount() {
        return StringTokenizer_HasMoreElements_TerminatedMonitor_num;
    }

    // * event counters
    public static Map<String, Long> getEventCounters() {
        Map<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("next", StringTokenizer_HasMoreElements_next_num);
        eventCounters.put("hasnexttrue", StringTokenizer_HasMoreElements_hasnexttrue_num);
        eventCounters.put("hasnextfalse", StringTokenizer_HasMoreElements_hasnextfalse_num);

        return eventCounters;
    }

    public static Map<String, Long> getCategoryCounters() {
        Map<String, Long> categoryCounters = new HashMap<String, Long>();
        categoryCounters.put("violation", StringTokenizer_HasMoreElements_1_violation_num);

        return categoryCounters;
    }

    public final int getState() {
        return Prop_1_state;
    }

    boolean StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = false;

    final boolean Prop_1_event_hasnexttrue(JoinPoint.StaticPart joinpoint, StringTokenizer t, boolean result)  {

        // Only a true result applies; anything else returns false and leaves the state as it was.
        // hasnextfalse mirrors this, so each check applies exactly one of the two.
        if (!result) {
            return false;
        }

        // Core Transition function
        {
            // lastevent codes: 0 is hasnexttrue, 1 is hasnextfalse, 2 is next. reset sets -1,
            // which terminateInternal treats as no event seen.
            RVM_lastevent = 0;

            Prop_1_state = Prop_1_transition_hasnexttrue[Prop_1_state];

            StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        }

        return true;
    }

    final boolean Prop_1_event_hasnextfalse(JoinPoint.StaticPart joinpoint, StringTokenizer t, boolean result)  {

        if (result) {
            return false;
        }

        // Core Transition function
        {
            RVM_lastevent = 1;

            Prop_1_state = Prop_1_transition_hasnextfalse[Prop_1_state];

            StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        }

        return true;
    }

    final boolean Prop_1_event_next(JoinPoint.StaticPart joinpoint, StringTokenizer t)  {

        // Core Transition function
        {
            RVM_lastevent = 2;

            Prop_1_state = Prop_1_transition_next[Prop_1_state];

            StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        }

        return true;
    }

    /**
     * The count rises only while the state is 2. This handler does not reset, so the next event
     * moves the monitor to 3. There it stays, and no further violation is flagged for this
     * tokenizer.
     */
    final void Prop_1_handler_violation(JoinPoint.StaticPart joinpoint) {

        // statistics
        if (StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation) (StringTokenizer_HasMoreElements_1_violation_num)++;

        RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder().append("Specification StringTokenizer_HasMoreElements has been violated on line ").append(ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/StringTokenizer_HasMoreElements.html").toString());
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "StringTokenizer.hasMoreTokens()/hasMoreElements() did not return true before calling nextToken()/nextElement().");
    }

    final void reset() {
        // event reset
        RVM_lastevent = -1;

        // Reset property states
        Prop_1_state = 0;

        // Category reset
        StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = false;
    }

    /**
     * Index 0 is the tokenizer parameter. Termination needs that parameter gone and at least one
     * event since the last reset.
     */
    protected final void terminateInternal(int idnum) {
        switch(idnum) {
            case 0:
                alive_parameters_0 = false;
                break;
        }
        switch(RVM_lastevent) {
            case -1:
                return;
            case 0:
            if(!alive_parameters_0) { // if terminated
                RVM_terminated = true;
                StringTokenizer_HasMoreElements_TerminatedMonitor_num++;
                return;
            }
            break;
            case 1:
            if(!alive_parameters_0) { // if terminated
                RVM_terminated = true;
                StringTokenizer_HasMoreElements_TerminatedMonitor_num++;
                return;
            }
            break;
            case 2:
            if(!alive_parameters_0) { // if terminated
                RVM_terminated = true;
                StringTokenizer_HasMoreElements_TerminatedMonitor_num++;
                return;
            }
            break;
        }
    }

    protected void finalize() throws Throwable {
        try {
            StringTokenizer_HasMoreElements_CollectedMonitor_num++;
        } finally {
            super.finalize();
        }
    }

    /**
     * Must match the table lengths: three events and four states.
     */
    public static int getNumberOfEvents() {
        return 3;
    }

    public static int getNumberOfStates() {
        return 4;
    }

}
