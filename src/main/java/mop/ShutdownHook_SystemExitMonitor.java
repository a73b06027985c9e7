/*
 * Tracks one property per monitor as a five-state automaton driven by four events: register,
 * unregister, start and exit. Each event method records which event came last, looks up the next
 * state in that event's table using the current state as the index, and sets the unsafe flag when
 * the new state is 1. The handler counts and logs violations. Static counters record monitors
 * created, terminated and collected, and the static getters report them. reset returns the monitor
 * to its initial state, and terminateInternal marks it terminated once its parameter is no longer
 * alive.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Map;

class ShutdownHook_SystemExitMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Counts the clone as a newly created monitor before the copy is made.
	 */
	protected Object clone() {
		ShutdownHook_SystemExit_Monitor_num++;
		try{
			ShutdownHook_SystemExitMonitor ret = (ShutdownHook_SystemExitMonitor) super.clone();
			return ret;
		}
		catch(CloneNotSupportedException e){
			// The class implements Cloneable, so this branch is reached only if a superclass clone
			// refuses; the checked exception is rethrown as an unchecked error.
			throw new InternalError(e.toString());
		}
	}

	/** number of ShutdownHook_SystemExitMonitor created */
	protected static long ShutdownHook_SystemExit_Monitor_num = 0;

	/** the number of ShutdownHook_SystemExitMonitor which is collected */
	protected static long ShutdownHook_SystemExit_CollectedMonitor_num = 0;

	/** the number of ShutdownHook_SystemExitMonitor which is terminated */
	protected static long ShutdownHook_SystemExit_TerminatedMonitor_num = 0;


	/** number of exit events */
	protected static long ShutdownHook_SystemExit_exit_num = 0;

	/** number of unregister events */
	protected static long ShutdownHook_SystemExit_unregister_num = 0;

	/** number of start events */
	protected static long ShutdownHook_SystemExit_start_num = 0;

	/** number of register events */
	protected static long ShutdownHook_SystemExit_register_num = 0;

	/** number of unsafe matches for property 1 */
	protected static long ShutdownHook_SystemExit_1_unsafe_num = 0;

	public static long getTotalMonitorCount() {
		return ShutdownHook_SystemExit_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ShutdownHook_SystemExit_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ShutdownHook_SystemExit_TerminatedMonitor_num;
	}

	/**
	 * Builds a new map on each call, so callers get a snapshot of the four counters keyed by event
	 * name.
	 */
	public static Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("exit", ShutdownHook_SystemExit_exit_num);
		eventCounters.put("unregister", ShutdownHook_SystemExit_unregister_num);
		eventCounters.put("start", ShutdownHook_SystemExit_start_num);
		eventCounters.put("register", ShutdownHook_SystemExit_register_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("unsafe", ShutdownHook_SystemExit_1_unsafe_num);
		return categoryCounters;
	}

	/**
	 * Set to true only by the exit event.
	 */
	boolean skipEvent = false;

	/** Fields for Prop_1; state 1 is the unsafe state, state 4 the dead state */
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and gives the next state. For example, state 0
	 * goes to 3 on register, then to 2 on start, then to 1 (unsafe) on exit, while unregister
	 * takes state 3 back to 0. Every entry for state 4 is 4, so the dead state is absorbing, and a
	 * repeated exit keeps state 1 at 1.
	 */
	static final int Prop_1_transition_register[] = {3, 4, 4, 4, 4};
	static final int Prop_1_transition_unregister[] = {4, 4, 4, 0, 4};
	static final int Prop_1_transition_start[] = {4, 4, 4, 2, 4};
	static final int Prop_1_transition_exit[] = {4, 1, 1, 4, 4};

	boolean ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = false;

	/** Constructor */
	ShutdownHook_SystemExitMonitor() {
		Prop_1_state = 0;

		ShutdownHook_SystemExit_Monitor_num++;
	}

	public final int getState(){
		return Prop_1_state;
	}

	/** Event register */
	final boolean Prop_1_event_register(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		// store the idnum of the last event
		RVM_lastevent = 0;

		// The state must already lie in 0..4 for the lookup; every table entry is in that range,
		// so the invariant holds after each event.
		Prop_1_state = Prop_1_transition_register[Prop_1_state];

		// Recomputed after every event, so the flag reflects only the latest state.
		ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = Prop_1_state == 1;

		return true;
	}

	/** Event unregister */
	final boolean Prop_1_event_unregister(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		// store the idnum of the last event
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_unregister[Prop_1_state];

		ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = Prop_1_state == 1;

		return true;
	}

	/** Event start */
	final boolean Prop_1_event_start(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		// store the idnum of the last event
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_start[Prop_1_state];

		ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = Prop_1_state == 1;

		return true;
	}

	/** Event exit */
	final boolean Prop_1_event_exit(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		skipEvent = true;

		// store the idnum of the last event
		RVM_lastevent = 3;

		// An exit that follows register without a start leads from state 3 to the dead state, not
		// the unsafe one.
		Prop_1_state = Prop_1_transition_exit[Prop_1_state];

		ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = Prop_1_state == 1;

		return true;
	}

	/** Handler unsafe */
	final void Prop_1_handler_unsafe(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		// Only the counter depends on the flag; both log lines are printed on every call. The
		// reported line is taken from the join point.
		if (ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe)
			ShutdownHook_SystemExit_1_unsafe_num++;
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification ShutdownHook_SystemExit has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
				+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties" + "/" +  "html/mop" + "/" +  "ShutdownHook_SystemExit.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"" +
			"Invoking System.exit() in a shutdown hook was suppressed because it may lead to deadlocks.");
	}

	final void reset() {
		// Setting the last event to -1 makes terminateInternal return early until a new event
		// arrives.
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = false;
	}

	/** all_params are alive */
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		// Id 0 marks the only parameter as dead. Termination is then recorded only if some event
		// has occurred. The four event cases behave the same: they set the terminated flag and
		// count the monitor once.
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
			if(!alive_parameters_0) {
					RVM_terminated = true;
				ShutdownHook_SystemExit_TerminatedMonitor_num++;
			return;
			}
			break;
			case 1:
			if(!alive_parameters_0) {
					RVM_terminated = true;
				ShutdownHook_SystemExit_TerminatedMonitor_num++;
			return;
			}
			break;
			case 2:
			if(!alive_parameters_0) {
					RVM_terminated = true;
				ShutdownHook_SystemExit_TerminatedMonitor_num++;
			return;
			}
			break;
			case 3:
			if(!alive_parameters_0) {
					RVM_terminated = true;
				ShutdownHook_SystemExit_TerminatedMonitor_num++;
			return;
			}
			break;
		}
	}

	protected void finalize() throws Throwable {
		try {
			// The finally block makes sure superclass finalization still runs after the collected
			// count is updated.
			ShutdownHook_SystemExit_CollectedMonitor_num++;
		}
		finally {
			super.finalize();
		}
	}

	public static int getNumberOfEvents() {
		// Matches the four transition tables.
		return 4;
	}

	public static int getNumberOfStates() {
		// Matches the length of each transition table, covering states 0 through 4.
		return 5;
	}
}
