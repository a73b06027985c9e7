/*
 * Tracks a list and a list iterator through a five-state, table-driven automaton for the
 * List_UnsafeListIterator property. Each of the create, modify and useiter events indexes its own
 * transition array by the current state. Each event method binds the objects it receives through
 * weak references the first time, records the event's code in RVM_lastevent and sets the match
 * flag when the new state is 1. Prop_1_handler_match counts and logs a violation, and
 * terminateInternal marks the monitor terminated based on the last event and on which parameters
 * are no longer alive. Static counters, read through the static getters, track monitors created,
 * collected and terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class List_UnsafeListIteratorMonitor extends
		AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {

	/**
	 * Each clone counts toward the total monitor count, the same as a constructor call.
	 */
	protected Object clone() {
		List_UnsafeListIterator_Monitor_num++;
		try {
			List_UnsafeListIteratorMonitor ret = (List_UnsafeListIteratorMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Turns the checked exception into an unchecked InternalError, so callers need not
			// handle it.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Static totals shared by all monitors of this class: the constructor and clone raise the
	 * first, finalize the second and terminateInternal the third.
	 */
	protected static long List_UnsafeListIterator_Monitor_num = 0;
	protected static long List_UnsafeListIterator_CollectedMonitor_num = 0;
	protected static long List_UnsafeListIterator_TerminatedMonitor_num = 0;
	// event counters
	protected static long List_UnsafeListIterator_modify_num = 0;
	protected static long List_UnsafeListIterator_useiter_num = 0;
	protected static long List_UnsafeListIterator_create_num = 0;
	// category counters
	protected static long List_UnsafeListIterator_1_match_num = 0;

	/**
	 * Weak references, so the monitor does not by itself keep the iterator or list from being
	 * garbage collected.
	 */
	WeakReference Ref_i = null;
	WeakReference Ref_l = null;

	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and gives the next state. From state 0, create
	 * gives 3, useiter keeps 3, modify gives 2, and useiter then gives 1, the match state. State 1
	 * goes to 4 on any event, and all three tables map 4 to 4, so only reset leaves state 4.
	 */
	static final int Prop_1_transition_create[] = { 3, 4, 4, 4, 4 };
	static final int Prop_1_transition_modify[] = { 4, 4, 2, 2, 4 };
	static final int Prop_1_transition_useiter[] = { 4, 4, 1, 3, 4 };

	// set when the last event moved property 1 into its match state
	boolean List_UnsafeListIteratorMonitor_Prop_1_Category_match = false;

	List_UnsafeListIteratorMonitor() {

		Prop_1_state = 0;
		List_UnsafeListIterator_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return List_UnsafeListIterator_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return List_UnsafeListIterator_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return List_UnsafeListIterator_TerminatedMonitor_num;
	}

	/**
	 * Builds a new map on each call; the long values are boxed when put, so later counter changes
	 * do not alter the returned map.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<>();
		eventCounters.put("modify", List_UnsafeListIterator_modify_num);
		eventCounters.put("useiter", List_UnsafeListIterator_useiter_num);
		eventCounters.put("create", List_UnsafeListIterator_create_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<>();
		categoryCounters.put("match", List_UnsafeListIterator_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint, List l,
			ListIterator i) {
		// References are set only while still null, so the objects bound by the first event stay
		// bound; reset does not clear them.
		if (Ref_i == null)
			Ref_i = new WeakReference(i);
		if (Ref_l == null)
			Ref_l = new WeakReference(l);
		// Event codes read by terminateInternal: 0 is create, 1 is modify and 2 is useiter, while
		// -1 means no event since reset.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		List_UnsafeListIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		// Always returns true; no event is refused here.
		return true;
	}

	final boolean Prop_1_event_modify(JoinPoint.StaticPart joinpoint, List l) {
		ListIterator i = null;
		if (Ref_i != null)
			i = (ListIterator) Ref_i.get();
		if (Ref_l == null)
			Ref_l = new WeakReference(l);
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_modify[Prop_1_state];
		List_UnsafeListIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final boolean Prop_1_event_useiter(JoinPoint.StaticPart joinpoint, ListIterator i) {
		List l = null;
		if (Ref_l != null)
			l = (List) Ref_l.get();
		if (Ref_i == null)
			Ref_i = new WeakReference(i);
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_useiter[Prop_1_state];
		List_UnsafeListIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// The match counter moves only when the last event left the match flag set, but the two
		// critical log lines are written either way.
		if (List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
			List_UnsafeListIterator_1_match_num++;
		}
		RVMLogging.out.println(
				RVMLogging.Level.CRITICAL,
				new StringBuilder().append("Specification ").append("List_UnsafeListIterator")
						.append(" has been violated").append(" on line ")
						.append(ViolationRecorder.getLineOfCode(joinpoint))
						.append(". Documentation for this property can be found at").append(" http://runtimeverification.com/monitor/").append("annotated-java/__").append("properties").append("/")
								.append("html").append("/").append("mop").append("/List_UnsafeListIterator.").append("html").toString());
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"The list was modified while a list iterator is being used.");
	}

	final void reset() {
		// Restores state 0 and sets the event code to -1, so terminateInternal returns early until
		// a new event arrives.
		RVM_lastevent = -1;

		Prop_1_state = 0;
		List_UnsafeListIteratorMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;

	/**
	 * idnum 0 clears only the first alive flag, and idnum 1 clears both. The last event then
	 * decides: after create or useiter the monitor terminates once the first flag is false, and
	 * after modify once the second is. For example, a last event of modify with idnum 0 leaves
	 * alive_parameters_1 true, so the monitor does not terminate.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		case 1:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			break;
		}
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			if (!(alive_parameters_0)) {
				RVM_terminated = true;
				List_UnsafeListIterator_TerminatedMonitor_num++;
				return;
			}
			break;
		case 1:
			if (!(alive_parameters_1)) {
				RVM_terminated = true;
				List_UnsafeListIterator_TerminatedMonitor_num++;
				return;
			}
			break;
		case 2:
			if (!(alive_parameters_0)) {
				RVM_terminated = true;
				List_UnsafeListIterator_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}

	/**
	 * Counts the monitor as collected when the garbage collector finalizes it; the finally block
	 * still calls the superclass finalizer.
	 */
	protected void finalize() throws Throwable {
		try {
			List_UnsafeListIterator_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * These match the three transition tables and the five entries in each.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 5;
	}
}
