/*
 * Tracks a four-state automaton over shutdown-hook register, unregister and start events, together
 * with the set of threads seen through register. Register adds the thread to the set and
 * unregister removes it. Start is ignored unless its thread is in the set. Each accepted event
 * moves Prop_1_state through its transition table, and state 1 is the match state. Static counters
 * record monitors created, collected and terminated, and the handler logs critical messages.
 */
package mop;

class ShutdownHook_LateRegisterMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		// Each clone is counted as a new monitor in the total, just as the constructor counts one.
		ShutdownHook_LateRegister_Monitor_num++;
		try {
			ShutdownHook_LateRegisterMonitor ret = (ShutdownHook_LateRegisterMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this exception is treated as an internal failure
			// instead of being declared.
			throw new InternalError(e.toString());
		}
	}
	java.util.HashSet<Thread> threadSet = new java.util.HashSet<Thread>();

	protected static long ShutdownHook_LateRegister_Monitor_num = 0L;
	protected static long ShutdownHook_LateRegister_CollectedMonitor_num = 0L;
	protected static long ShutdownHook_LateRegister_TerminatedMonitor_num = 0L;
	protected static long ShutdownHook_LateRegister_unregister_num = 0L;
	protected static long ShutdownHook_LateRegister_start_num = 0L;
	protected static long ShutdownHook_LateRegister_register_num = 0L;

	protected static long ShutdownHook_LateRegister_1_match_num = 0L;

	/**
	 * Holds a value from 0 to 3 and is used as the index into each transition table.
	 */
	int Prop_1_state;
	// next state for each event, indexed by the current state
	static final int Prop_1_transition_register[] = {0, 3, 1, 3};
	static final int Prop_1_transition_unregister[] = {0, 3, 1, 3};
	/**
	 * For example, start moves state 0 to 2, then register moves 2 to 1, the match. Any event in
	 * state 1 or 3 leads to 3, which never leaves.
	 */
	static final int Prop_1_transition_start[] = {2, 3, 2, 3};

	/**
	 * This is true only while the most recent transition landed in state 1.
	 */
	boolean ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = false;

	ShutdownHook_LateRegisterMonitor() {
		Prop_1_state = 0;

		ShutdownHook_LateRegister_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return ShutdownHook_LateRegister_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ShutdownHook_LateRegister_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ShutdownHook_LateRegister_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String,  Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("unregister", ShutdownHook_LateRegister_unregister_num);
		eventCounters.put("start", ShutdownHook_LateRegister_start_num);
		eventCounters.put("register", ShutdownHook_LateRegister_register_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String,  Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("match", ShutdownHook_LateRegister_1_match_num);
		return categoryCounters;
	}

	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}

	public final int getState() {
		return Prop_1_state;
	}


	final boolean Prop_1_event_register(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		// The thread is recorded before the transition, so a later start for it is accepted.
		threadSet.add(t);

		// This records which event ran last, for terminateInternal and reset to read.
		RVM_lastevent = 0;


		Prop_1_state = Prop_1_transition_register[Prop_1_state];
		ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = (Prop_1_state == 1);



		return true;
	}
	final boolean Prop_1_event_unregister(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		threadSet.remove(t);

		RVM_lastevent = 1;


		Prop_1_state = Prop_1_transition_unregister[Prop_1_state];
		ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = (Prop_1_state == 1);



		return true;
	}
	final boolean Prop_1_event_start(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		// Returns false without touching state when the thread was never registered or has since
		// been unregistered.
		if (!threadSet.contains(t)) {
			return false;
		}

		RVM_lastevent = 2;


		Prop_1_state = Prop_1_transition_start[Prop_1_state];
		ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = (Prop_1_state == 1);



		return true;
	}

	final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		// Only the match count depends on the flag, and both critical messages are logged on every
		// call.
		if (ShutdownHook_LateRegisterMonitor_Prop_1_Category_match) {
			ShutdownHook_LateRegister_1_match_num++;
		}
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder().append("Specification ShutdownHook_LateRegister has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ShutdownHook_LateRegister.html").toString());
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder().append("A shutdown hook was registered/unregister after the shutdown sequence had begun.").toString());

	}

	/**
	 * Restores the initial automaton state but leaves threadSet unchanged.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = false;

	}

	protected final void terminateInternal(int idnum) {
		// Every possible last-event value returns immediately, so termination has no effect here.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;
			case 1:
				return;
			case 2:
				return;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector, and super.finalize still runs
			// from the finally block.
			ShutdownHook_LateRegister_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
