/*
 * Tracks one thread through a four-state machine and flags it when it is started while registered
 * as a shutdown hook, or registered after it was already started. Each event method looks up the
 * next state in its own transition table, indexed by the current state. It records the event in
 * RVM_lastevent and sets the err flag when the new state is 1. Static counters tally the monitors
 * created, terminated and collected. terminateInternal uses the last event to decide whether a
 * dead thread ends the monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ShutdownHook_PrematureStartMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
    /**
     * Copies count as new monitors, so the total instance counter is raised before Object.clone
     * makes its field-by-field copy.
     */
    @Override
	protected Object clone() {
	    ShutdownHook_PrematureStart_Monitor_num++;
		try {
			ShutdownHook_PrematureStartMonitor ret = (ShutdownHook_PrematureStartMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Reached only if cloning is refused, which Cloneable prevents here; the checked
			// exception becomes an unchecked error so callers need not handle it.
			throw new InternalError(e.toString());
		}
	}

    /** Number of total monitors instances */
	protected static long ShutdownHook_PrematureStart_Monitor_num = 0;
	/**
	 * Raised from finalize and from terminateInternal respectively and never lowered.
	 */
	protected static long ShutdownHook_PrematureStart_CollectedMonitor_num = 0;
	protected static long ShutdownHook_PrematureStart_TerminatedMonitor_num = 0;
	
	/** Number of events. */
	protected static long ShutdownHook_PrematureStart_userstart_num = 0;
	protected static long ShutdownHook_PrematureStart_bad_register_num = 0;
	protected static long ShutdownHook_PrematureStart_unregister_num = 0;
	protected static long ShutdownHook_PrematureStart_good_register_num = 0;
	
    public static long getTotalMonitorCount(){
        return ShutdownHook_PrematureStart_Monitor_num;
    }
    public static long getCollectedMonitorCount(){
        return ShutdownHook_PrematureStart_CollectedMonitor_num;
    }
    public static long getTerminatedMonitorCount(){
        return ShutdownHook_PrematureStart_TerminatedMonitor_num;
    }
    /** Number of matched events */
	protected static long ShutdownHook_PrematureStart_1_err_num = 0;
	
	/**
	 * Builds a fresh map on each call, so the returned values are a snapshot of the counters at
	 * that moment.
	 */
	public static Map<String, Long> getEventCounters(){
        Map<String, Long> eventCounters = new HashMap<String, Long>();
        eventCounters.put("userstart", ShutdownHook_PrematureStart_userstart_num);
        eventCounters.put("bad_register", ShutdownHook_PrematureStart_bad_register_num);
        eventCounters.put("unregister", ShutdownHook_PrematureStart_unregister_num);
        eventCounters.put("good_register", ShutdownHook_PrematureStart_good_register_num);
        return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters(){
        Map<String, Long> categoryCounters = new HashMap<String, Long>();
        categoryCounters.put("err", ShutdownHook_PrematureStart_1_err_num);
        return categoryCounters;
	}

	/**
	 * State 3 is the failure sink to which every table sends events that are not allowed.
	 */
	public static int getNumberOfEvents() { return 4; }
	public static int getNumberOfStates() { return 4; }
	
	/** Auxiliary data structures required for the property */
	int Prop_1_state;
	
	/** Constructor */
	ShutdownHook_PrematureStartMonitor() {
		this.Prop_1_state = 0;
		ShutdownHook_PrematureStart_Monitor_num++;
	}

	public final int getState() {
		return Prop_1_state;
	}

	/** new event definitions */
	final static int[] Prop_1_transition_good_register = {2,//good_register:0 ->2 ShutdownHookCreated
												3,//good_register:1 ->MOP_fail:FAIL
												3,//good_register:2 ->MOP_fail:FAIL
												3//good_register:3 ->MOP_fail:FAIL
												};
	/**
	 * From the initial state, registering a thread that is already running goes straight to state
	 * 1, the err state; every other bad_register goes to state 3.
	 */
	final static int[] Prop_1_transition_bad_register = {1,//bad_register:0 ->1 AlreadyRegistered
												3,//bad_register:1 ->MOP_fail:FAIL
												3,//bad_register:2 ->MOP_fail:FAIL
												3//bad_register:3 ->MOP_fail:FAIL
												};
	/**
	 * Only state 2, a valid registration, accepts unregister and returns to state 0, so register,
	 * unregister and register again is allowed.
	 */
	final static int[] Prop_1_transition_unregister = {3,//unregister:0 ->MOP_fail:FAIL
												3,//unregister:1 ->MOP_fail:FAIL
												0,//unregister:2 ->0
												3//unregister:3 ->MOP_fail:FAIL
												};
	/**
	 * Starting a thread that is registered as a hook moves to the err state; for example
	 * good_register takes 0 to 2, then userstart takes 2 to 1 and sets the err flag.
	 */
	final static int[] Prop_1_transition_userstart = {3,//userstart:0 ->MOP_fail:FAIL
												3,//userstart:1 ->MOP_fail:FAIL
												1,//userstart:2 ->AlreadyRegistered
												3//userstart:3 ->MOP_fail:FAIL
												};

	/** general internal data */
	boolean ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = false;

	/** event methods */
	final boolean Prop_1_event_good_register(JoinPoint.StaticPart joinpoint, Thread t){
		// Guard: only a thread that has not been started yet counts as a good registration;
		// otherwise the method returns false and leaves both the state and RVM_lastevent
		// unchanged.
		if (!(t.getState() == Thread.State.NEW)) return false;
		
		RVM_lastevent = 0;

		/** dispatch: trigger relevant categories and handlers */
		Prop_1_state = Prop_1_transition_good_register[Prop_1_state];
		// Recomputed on every event, so err holds only while the current state is 1.
		ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = Prop_1_state == 1;
		return true;
	}

	final boolean Prop_1_event_bad_register(JoinPoint.StaticPart joinpoint, Thread t){
		// The opposite guard: it proceeds only for a thread already started, so for a given thread
		// state exactly one of the two register methods takes effect.
		if (!(t.getState() != Thread.State.NEW)) return false;
		
		RVM_lastevent = 1;

		/** dispatch: trigger relevant categories and handlers */
		Prop_1_state = Prop_1_transition_bad_register[Prop_1_state];
		ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = Prop_1_state == 1;
		return true;
	}

	final boolean Prop_1_event_unregister(JoinPoint.StaticPart joinpoint, Thread t){
		// No guard here; unregister applies whatever the thread state.
		RVM_lastevent = 2;

		/** dispatch: trigger relevant categories and handlers */
		Prop_1_state = Prop_1_transition_unregister[Prop_1_state];
		ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = Prop_1_state == 1;
		return true;
	}

	final boolean Prop_1_event_userstart(JoinPoint.StaticPart joinpoint, Thread t){
		RVM_lastevent = 3;

		/** dispatch: trigger relevant categories and handlers */
		Prop_1_state = Prop_1_transition_userstart[Prop_1_state];
		ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = Prop_1_state == 1;
		return true;
	}

	/** handler methods */
	final void Prop_1_handler_err(JoinPoint.StaticPart joinpoint){
		// The counter rises only when the err flag is set, while the messages below are printed on
		// every call.
		if (ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
			ShutdownHook_PrematureStart_1_err_num++;
		}
		{
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ShutdownHook_PrematureStart has been violated on line " +
						ViolationRecorder.getLineOfCode(joinpoint) +
						". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ShutdownHook_PrematureStart.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A virtual-machine shutdown hook has been started by the user code.");
  		}

	}

	/** reset method */
	final void reset(){
		// -1 means no event since the reset, which terminateInternal treats as nothing to decide.
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = false;
	}
   
	/** termination methods */
	boolean alive_parameters_0 = true;
	
	protected final void terminateInternal(int idnum) {
		// idnum 0 stands for the thread parameter; marking it dead is this switch's only effect.
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
			default:
		}
		// Termination depends on the last event: after good_register (0) or unregister (2), a dead
		// thread ends the monitor and raises the terminated counter. After bad_register (1),
		// userstart (3) or no event (-1), the monitor stays alive.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					ShutdownHook_PrematureStart_TerminatedMonitor_num++;
					return;
				}
				break;
			case 1:
				return;
			case 2:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					ShutdownHook_PrematureStart_TerminatedMonitor_num++;
					return;
				}
				break;
			case 3:
				return;
		}
	}

	protected void finalize() throws Throwable {
	    try {
	        // Counts monitors reclaimed by the garbage collector; the finally block runs the
	        // superclass finalizer regardless.
	        ShutdownHook_PrematureStart_CollectedMonitor_num++;
	    }
	    finally {
	        super.finalize();
	    }
	}
	
}
