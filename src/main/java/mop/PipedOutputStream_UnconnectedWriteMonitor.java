/*
 * Tracks one PipedOutputStream through a four-state machine driven by six events. State 0 is the
 * start and state 3 is the failing state. Each event method records which event came last, looks
 * up the next state in that event's transition table and sets the fail flag when the new state is
 * 3. A caller then invokes Prop_1_handler_fail to count and log the violation. Static counters
 * tally how many monitors were created, collected and terminated. TerminateInternal uses the last
 * event seen, together with whether the parameter is still alive, to decide when the monitor ends.
 */
package mop;

import java.io.PipedOutputStream;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class PipedOutputStream_UnconnectedWriteMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements
		Cloneable,
		com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Counts each clone as a new monitor. Object.clone copies the fields, so the copy resumes from
	 * the same state, last event and fail flag. The class implements Cloneable, so the catch only
	 * turns an unexpected CloneNotSupportedException into an InternalError.
	 */
	@Override
	protected Object clone() {
		PipedOutputStream_UnconnectedWrite_Monitor_num++;
		try {
			PipedOutputStream_UnconnectedWriteMonitor ret = (PipedOutputStream_UnconnectedWriteMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Incremented by both the constructor and clone, so it counts every monitor instance that was
	 * made.
	 */
	protected static long PipedOutputStream_UnconnectedWrite_Monitor_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_CollectedMonitor_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_connect2_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_create_io_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_create_oi_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_create_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_connect1_num = 0;

	protected static long PipedOutputStream_UnconnectedWrite_write_num = 0;

	/**
	 * Incremented only by Prop_1_handler_fail, and only while the fail flag is set.
	 */
	protected static long PipedOutputStream_UnconnectedWrite_1_fail_num = 0;
	/**
	 * Current state, from 0 to 3, used as the index into every transition table below. State 3
	 * never leaves itself, because every table maps index 3 to 3.
	 */
	int Prop_1_state;
	/**
	 * From the start state, create goes to 1. Any other state goes to 3.
	 */
	final static int Prop_1_transition_create[] = { 1, 3, 3, 3 };
	/**
	 * From the start, create_io goes straight to 2, the state in which write is allowed.
	 */
	final static int Prop_1_transition_create_io[] = { 2, 3, 3, 3 };
	/**
	 * From state 1, this event (like connect1 and connect2) goes to 2. From state 0 it goes to 3.
	 * Example: create then connect1 gives 0 to 1 to 2.
	 */
	final static int Prop_1_transition_create_oi[] = { 3, 2, 3, 3 };
	final static int Prop_1_transition_connect1[] = { 3, 2, 3, 3 };
	final static int Prop_1_transition_connect2[] = { 3, 2, 3, 3 };
	/**
	 * Write stays in 2 and fails from any other state. Example: create then write gives 0 to 1 to
	 * 3, which sets the fail flag.
	 */
	final static int Prop_1_transition_write[] = { 3, 3, 2, 3 };

	/**
	 * Recomputed after every event, so once state 3 is reached it stays true on each later event.
	 */
	boolean PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = false;

	PipedOutputStream_UnconnectedWriteMonitor() {
		Prop_1_state = 0;

		PipedOutputStream_UnconnectedWrite_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return PipedOutputStream_UnconnectedWrite_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return PipedOutputStream_UnconnectedWrite_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("connect2", PipedOutputStream_UnconnectedWrite_connect2_num);
		eventCounters.put("create_io", PipedOutputStream_UnconnectedWrite_create_io_num);
		eventCounters.put("create_oi", PipedOutputStream_UnconnectedWrite_create_oi_num);
		eventCounters.put("create", PipedOutputStream_UnconnectedWrite_create_num);
		eventCounters.put("connect1", PipedOutputStream_UnconnectedWrite_connect1_num);
		eventCounters.put("write", PipedOutputStream_UnconnectedWrite_write_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("fail", PipedOutputStream_UnconnectedWrite_1_fail_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	/**
	 * The event indices 0 to 5 set here and below are the cases that terminateInternal switches
	 * on. The method always returns true.
	 */
	final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint,
			PipedOutputStream p) {
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	final boolean Prop_1_event_create_io(JoinPoint.StaticPart joinpoint,
			PipedOutputStream p) {
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_create_io[Prop_1_state];
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	final boolean Prop_1_event_create_oi(JoinPoint.StaticPart joinpoint,
			PipedOutputStream p) {
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_create_oi[Prop_1_state];
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	final boolean Prop_1_event_connect1(JoinPoint.StaticPart joinpoint,
			PipedOutputStream p) {
		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_connect1[Prop_1_state];
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	final boolean Prop_1_event_connect2(JoinPoint.StaticPart joinpoint,
			PipedOutputStream p) {
		RVM_lastevent = 4;

		Prop_1_state = Prop_1_transition_connect2[Prop_1_state];
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	final boolean Prop_1_event_write(JoinPoint.StaticPart joinpoint,
			PipedOutputStream p) {
		RVM_lastevent = 5;

		Prop_1_state = Prop_1_transition_write[Prop_1_state];
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	/**
	 * Adds to the fail count only if the flag is set, but it logs both CRITICAL messages on every
	 * call. The reported line comes from the join point.
	 */
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		if (PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail)
			PipedOutputStream_UnconnectedWrite_1_fail_num++;

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
				.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
						"Specification PipedOutputStream_UnconnectedWrite has been violated on line "
								+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
								+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PipedOutputStream_UnconnectedWrite.html");

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
				.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
						"An unconnected PipedOutputStream performed write() operation.");

	}

	/**
	 * Returns the monitor to the state it had just after construction: no event seen, state 0 and
	 * no failure.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = false;

	}

	/**
	 * Cleared by terminateInternal when it is called with time 0.
	 */
	boolean alive_parameters_0 = true;

	/**
	 * Time 0 marks the monitored stream as no longer alive. After that, any recorded event makes
	 * the monitor terminated and counted. A monitor that has seen no event, with RVM_lastevent at
	 * -1, returns without terminating.
	 */
	protected final void terminateInternal(int time) {
		switch (time) {
			case 0:
				alive_parameters_0 = false;
			default:
				break;
		}
		switch (RVM_lastevent) {
			case -1:
				return;
			case 0:
				if (!alive_parameters_0) {
					RVM_terminated = true;
					PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num++;
					return;
				}

				break;
			case 1:
				if (!alive_parameters_0) {
					RVM_terminated = true;
					PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num++;
					return;
				}

				break;
			case 2:
				if (!alive_parameters_0) {
					RVM_terminated = true;
					PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num++;
					return;
				}

				break;
			case 3:
				if (!alive_parameters_0) {
					RVM_terminated = true;
					PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num++;
					return;
				}

				break;
			case 4:
				if (!alive_parameters_0) {
					RVM_terminated = true;
					PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num++;
					return;
				}

				break;
			case 5:
				if (!alive_parameters_0) {
					RVM_terminated = true;
					PipedOutputStream_UnconnectedWrite_TerminatedMonitor_num++;
					return;
				}

				break;
		}
		return;
	}

	/**
	 * Counts each monitor as collected when finalized, and always runs super.finalize because of
	 * the finally block.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			PipedOutputStream_UnconnectedWrite_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}

	}

	/**
	 * Matches the six event methods and transition tables above.
	 */
	public static int getNumberOfEvents() {
		return 6;
	}

	/**
	 * Matches the four entries in each transition table, for states 0 to 3.
	 */
	public static int getNumberOfStates() {
		return 4;
	}
}
