/*
 * Tracks, for one thread, a three-state automaton that fails when setDaemon follows start or when
 * start comes twice. Each event method records its event id, moves to the next state from its
 * table and sets the fail flag when the new state is 2. Prop_1_handler_fail reads that flag. reset
 * returns to state 0, terminateInternal decides termination from the alive flag and last event id,
 * and static counters are shared by every instance.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

class Thread_SetDaemonBeforeStartMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		Thread_SetDaemonBeforeStart_Monitor_num++;
		try {
			Thread_SetDaemonBeforeStartMonitor ret = (Thread_SetDaemonBeforeStartMonitor) super.clone();
		return ret;
		} catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
	}

	protected static long Thread_SetDaemonBeforeStart_Monitor_num = 0;
	protected static long Thread_SetDaemonBeforeStart_CollectedMonitor_num = 0;
	protected static long Thread_SetDaemonBeforeStart_TerminatedMonitor_num = 0;

	protected static long Thread_SetDaemonBeforeStart_setDaemon_num = 0;
	protected static long Thread_SetDaemonBeforeStart_start_num = 0;

	protected static long Thread_SetDaemonBeforeStart_1_fail_num = 0;

	// State
	int Prop_1_state;
	/**
	 * State 0 is before start, 1 is after one start and 2 is the failing sink. Trace: setDaemon
	 * then start gives 0, then 1, with no failure; start then setDaemon gives 1, then 2, and sets
	 * the fail flag, as does a second start.
	 */
	static final int[] Prop_1_transition_start = {1, 2, 2};
	static final int[] Prop_1_transition_setDaemon = {0, 2, 2};


	// Categories
	boolean Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = false;

	Thread_SetDaemonBeforeStartMonitor () {
		Prop_1_state = 0;


		Thread_SetDaemonBeforeStart_Monitor_num++;
	}

	// Statistics Accessors
	public static long getTotalMonitorCount() { return Thread_SetDaemonBeforeStart_Monitor_num; }
	public static long getCollectedMonitorCount() { return Thread_SetDaemonBeforeStart_CollectedMonitor_num; }
	public static long getTerminatedMonitorCount() { return Thread_SetDaemonBeforeStart_TerminatedMonitor_num; }

	/**
	 * Map from event name to number of events of that kind.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("setDaemon", Thread_SetDaemonBeforeStart_setDaemon_num);
		eventCounters.put("start", Thread_SetDaemonBeforeStart_start_num);
		return eventCounters;
	}

	/**
	 * Map from category name to number of times the fail handler category was
	 * executed.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", Thread_SetDaemonBeforeStart_1_fail_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_start(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.Thread t)
	{

		// Id 0 marks start and 1 marks setDaemon; after reset the id is -1, which
		// terminateInternal treats as no event yet.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_start[Prop_1_state];
		Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_setDaemon(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.Thread t)
	{

		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_setDaemon[Prop_1_state];
		Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = (Prop_1_state == 2);
		return true;
	}

	final void Prop_1_handler_fail(org.aspectj.lang.JoinPoint.StaticPart joinpoint)
	{
		// Only the fail count depends on the flag; both critical messages print on every call.
		if(Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail) {
			Thread_SetDaemonBeforeStart_1_fail_num++;

		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder().append("Specification ").append("Thread_SetDaemonBeforeStart").append(" has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at ").append("http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Thread_SetDaemonBeforeStart.html").toString());

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "setDaemon should not be set after the thread started");
	}

	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = false;
	}

	/**
	 * Set false by terminateInternal for idnum 0; reset leaves it unchanged.
	 */
	boolean alive_parameters_0 = true;

	/**
	 * Terminates and counts the monitor only after some event has been seen and once parameter 0
	 * is dead; both event ids apply the same test.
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
			if(!alive_parameters_0
			) {
				RVM_terminated = true;
				Thread_SetDaemonBeforeStart_TerminatedMonitor_num++;
				return;
			}
			break;

			case 1:
			if(!alive_parameters_0
			) {
				RVM_terminated = true;
				Thread_SetDaemonBeforeStart_TerminatedMonitor_num++;
				return;
			}
			break;

		}
		return;
	}

	/**
	 * Counts the monitor as collected when reclaimed; the finally block keeps the superclass
	 * finalizer running.
	 */
	protected void finalize() throws Throwable {
		try {
			Thread_SetDaemonBeforeStart_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Ids 0 and 1, for start and setDaemon.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}

	/**
	 * States 0 to 2 of the transition tables.
	 */
	public static int getNumberOfStates() {
		return 3;
	}
}
