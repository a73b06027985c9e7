/*
 * Runs a four-state machine over enter, modify and leave events for one target map and keeps
 * static counters that a report reads. State 3 is the failure state. It is reached by a modify or
 * leave before any enter, by a second enter, or by a modify between enter and leave. A monitor set
 * calls the Prop_1_event methods, reads the fail flag each one leaves, and calls the fail handler
 * when that flag is set. The target map is held weakly in Ref_t. Once terminateInternal reports it
 * dead after some event, the monitor flags itself terminated so sets can drop it.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Map_UnsynchronizedAddAllMonitor extends
		AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	// Declaration
	
	@Override
	protected Object clone() {
		// Object.clone copies fields without running the constructor, so the copy is counted here
		// instead.
		Map_UnsynchronizedAddAll_Monitor_num++;
		try {
			Map_UnsynchronizedAddAllMonitor ret = (Map_UnsynchronizedAddAllMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * These static counters are shared by every monitor of this class and printed by the aspect's
	 * end-of-run summary.
	 */
	protected static long Map_UnsynchronizedAddAll_Monitor_num = 0;
	protected static long Map_UnsynchronizedAddAll_CollectedMonitor_num = 0;
	protected static long Map_UnsynchronizedAddAll_TerminatedMonitor_num = 0;

	protected static long Map_UnsynchronizedAddAll_modify_num = 0;
	protected static long Map_UnsynchronizedAddAll_leave_num = 0;
	protected static long Map_UnsynchronizedAddAll_enter_num = 0;
	protected static long Map_UnsynchronizedAddAll_1_fail_num = 0;

	public static long getTotalMonitorCount() {
		return Map_UnsynchronizedAddAll_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Map_UnsynchronizedAddAll_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Map_UnsynchronizedAddAll_TerminatedMonitor_num;
	}
	/**
	 * Builds a new map on every call, so the values are a snapshot of the counters taken at that
	 * moment.
	 */
	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("modify", Map_UnsynchronizedAddAll_modify_num);
		eventCounters.put("leave", Map_UnsynchronizedAddAll_leave_num);
		eventCounters.put("enter", Map_UnsynchronizedAddAll_enter_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", Map_UnsynchronizedAddAll_1_fail_num);
		return categoryCounters;
	}

	// Declaration Ends

	// Monitor
	WeakReference Ref_t = null;

	// RVM_lastevent: -1 (no event), 0 (enter), 1 (modify), 2 (leave)

	// state
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and gives the next state. Enter moves 0 or 1 to
	 * 2, meaning inside a putAll, and moves 2 to 3, so a repeated enter without a leave fails.
	 */
	static final int Prop_1_transition_enter[] = { 2, 2, 3, 3 };
	/**
	 * Modify keeps state 1 at 1 but sends 0 and 2 to 3. For example, enter (0→2) followed by
	 * modify (2→3) raises fail.
	 */
	static final int Prop_1_transition_modify[] = { 3, 1, 3, 3 };
	/**
	 * Leave takes 2 back to 1, closing the putAll; from 0 or 1 it fails. State 3 maps to 3 in all
	 * three tables, so failure is permanent.
	 */
	static final int Prop_1_transition_leave[] = { 3, 3, 1, 3 };

	/**
	 * Recomputed after every event as state == 3, so it stays true once state 3 is reached.
	 */
	boolean Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = false;
	Map_UnsynchronizedAddAllMonitor() {
		Prop_1_state = 0;

		

		Map_UnsynchronizedAddAll_Monitor_num++;
	}
	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_enter(JoinPoint.StaticPart joinpoint, Map t,
			Map s) {
		// Only the first event carrying the target binds Ref_t; later events keep the original.
		// The weak reference lets the map be collected while this monitor lives.
		if (Ref_t == null) {
			Ref_t = new WeakReference(t);
		}


		// Records that an event has been seen, which decides whether terminateInternal may mark
		// the monitor terminated.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_enter[Prop_1_state];
		Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	final boolean Prop_1_event_modify(JoinPoint.StaticPart joinpoint, Map s) {
		Map t = null;
		if (Ref_t != null) {
			t = (Map)Ref_t.get();
		}


		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_modify[Prop_1_state];
		Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	final boolean Prop_1_event_leave(JoinPoint.StaticPart joinpoint, Map t,
			Map s) {
		if (Ref_t == null) {
			Ref_t = new WeakReference(t);
		}


		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_leave[Prop_1_state];
		Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = (Prop_1_state == 3);

		return true;
	}

	/**
	 * Logs a critical message with the source line taken from the join point. The fail counter
	 * rises only when the fail flag is set.
	 */
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		if (Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail) {
			Map_UnsynchronizedAddAll_1_fail_num++;
		}
		RVMLogging.out.println(
				RVMLogging.Level.CRITICAL,
				"Specification Map_UnsynchronizedAddAll has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". " 
						+ "Documentation for this property can be found at " + "http://properties.example/monitor/annotated-java/__properties/html/mop/" + "Map_UnsynchronizedAddAll.html");

		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"The source map of putAll() has been modified.");
	}

	/**
	 * Returns to state 0 and to "no event", a case that terminateInternal never terminates.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Map_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = false;
	}
	

	boolean alive_parameters_0 = true;

	@Override
	protected final void terminateInternal(int idnum) {
		// Id 1 is the only id that clears alive_parameters_0; any other id leaves it set.
		switch (idnum) {
		case 1:
			alive_parameters_0 = false;
			break;
		}
		switch (RVM_lastevent) {
		// A monitor that has seen no event is never flagged terminated here.
		case -1:

			return;
		case 0: // enter

			// The parameter is dead and an event has been seen, so the monitor is flagged
			// terminated and counted. Monitor sets skip and drop terminated monitors on their next
			// pass.
			if (!(alive_parameters_0)) {
				// no need for dispatch
				RVM_terminated = true;
				Map_UnsynchronizedAddAll_TerminatedMonitor_num++;
				return;
			}

			break;
		case 1: // modify

			if (!(alive_parameters_0)) {
				// no need for dispatch
				RVM_terminated = true;
				Map_UnsynchronizedAddAll_TerminatedMonitor_num++;
				return;
			}

			break;
		case 2: // leave

			if (!(alive_parameters_0)) {
				// no need for dispatch
				RVM_terminated = true;
				Map_UnsynchronizedAddAll_TerminatedMonitor_num++;
				return;
			}

			break;
		}

		return;
	}

	// Finalize function is used for counting the number of collected objects.
	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector; super.finalize runs even if the
			// count throws.
			Map_UnsynchronizedAddAll_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
	/**
	 * Matches the three transition tables: enter, modify and leave.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}
	/**
	 * Matches the length of each transition table, covering states 0 to 3.
	 */
	public static int getNumberOfStates() {
		return 4;
	}
}
