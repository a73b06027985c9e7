/*
 * Tracks one iterator against the rule that next must follow a true hasNext, using a four-state
 * machine driven by table lookups. Each event method records its event index in RVM_lastevent,
 * moves Prop_1_state through its transition array, and sets the violation flag when the new state
 * is 2; callers then decide whether to run the violation handler. Static counters record created,
 * cloned, collected and terminated monitors and handled violations, and getters expose these
 * counters along with per-event counts. terminateInternal marks the monitor terminated once its
 * iterator parameter is gone, provided an event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Iterator_HasNextMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	/**
	 * A clone does not pass through the constructor, so it is counted here as a new monitor; the
	 * copy carries the current Prop_1_state and flags.
	 */
	@Override
	protected Object clone() {
		Iterator_HasNext_Monitor_num++;
		try {
			Iterator_HasNextMonitor ret = (Iterator_HasNextMonitor) super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** Fields for counting. */
	protected static long Iterator_HasNext_Monitor_num = 0;
	protected static long Iterator_HasNext_CollectedMonitor_num = 0;
	protected static long Iterator_HasNext_TerminatedMonitor_num = 0;

	protected static long Iterator_HasNext_next_num = 0;
	protected static long Iterator_HasNext_hasnexttrue_num = 0;
	protected static long Iterator_HasNext_hasnextfalse_num = 0;
	protected static long Iterator_HasNext_1_violation_num = 0;

	/** static method for each property for counting. */

	public static long getTotalMonitorCount() {
		return Iterator_HasNext_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Iterator_HasNext_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Iterator_HasNext_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> result = new HashMap<String, Long>();

		result.put("next", Iterator_HasNext_next_num);
		result.put("hasnexttrue", Iterator_HasNext_hasnexttrue_num);
		result.put("hasnextfalse", Iterator_HasNext_hasnextfalse_num);

		return result;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> result = new HashMap<String, Long>();

		result.put("violation", Iterator_HasNext_1_violation_num);

		return result;
	}

	/* Number of events and states */
	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}

	public final int getState() {
		return Prop_1_state;
	}

	// Category violation
	boolean Iterator_HasNextMonitor_Prop_1_Category_violation = false;

	// int Declarations for state and parameter of Prop_1
	int Prop_1_state;
	/**
	 * Indexed by the current state: states 0 and 1 go to 1, and states 2 and 3 go to 3, so state 3
	 * is never left once reached.
	 */
	static final int[] Prop_1_transition_hasnexttrue;

	static {
		int[] Prop_1_transition_hasnexttrue_init = { 1, 1, 3, 3 };
		Prop_1_transition_hasnexttrue = Prop_1_transition_hasnexttrue_init;
	}

	/**
	 * When b is false this returns false and leaves the state unchanged, so only a true hasNext
	 * result drives this table.
	 */
	final boolean Prop_1_event_hasnexttrue(JoinPoint.StaticPart joinpoint, Iterator i, boolean b) {
		// tau(e)
		if (!(b))
			return false;
		RVM_lastevent = 0;
		// Compute next state of the monitor
		// delta(hasNext)
		Prop_1_state = Prop_1_transition_hasnexttrue[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category violation
		Iterator_HasNextMonitor_Prop_1_Category_violation = ((Prop_1_state == 2));

		return true;
	}

	static final int[] Prop_1_transition_hasnextfalse;
	static {
		// Entries left unset stay 0, so a false hasNext sends states 0 and 1 back to 0, while
		// states 2 and 3 go to 3.
		int[] Prop_1_transition_hasnextfalse_init = new int[4];
		Prop_1_transition_hasnextfalse_init[2] = 3;
		Prop_1_transition_hasnextfalse_init[3] = 3;
		Prop_1_transition_hasnextfalse = Prop_1_transition_hasnextfalse_init;
	}

	final boolean Prop_1_event_hasnextfalse(JoinPoint.StaticPart joinpoint, Iterator i, boolean b) {
		// tau(e)
		if ((b))
			return false;
		RVM_lastevent = 1;
		// Compute next state of the monitor
		// delta(hasNext)
		Prop_1_state = Prop_1_transition_hasnextfalse[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category violation
		Iterator_HasNextMonitor_Prop_1_Category_violation = ((Prop_1_state == 2));

		return true;
	}

	static final int[] Prop_1_transition_next;
	static {
		// From state 0, next goes to 2, the violation state. From state 1 it returns to 0 because
		// that entry stays 0. Example: two next calls on a fresh monitor go 0 to 2 to 3, which
		// flags only the first call.
		int[] Prop_1_transition_next_init = new int[4];
		Prop_1_transition_next_init[0] = 2;
		Prop_1_transition_next_init[2] = 3;
		Prop_1_transition_next_init[3] = 3;
		Prop_1_transition_next = Prop_1_transition_next_init;
	}

	/**
	 * Unlike the hasNext events there is no guard here, so every next call makes a transition.
	 */
	final boolean Prop_1_event_next(JoinPoint.StaticPart joinpoint, Iterator i) {
		RVM_lastevent = 2;
		// Compute next state of the monitor
		// delta(next)
		Prop_1_state = Prop_1_transition_next[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category violation
		Iterator_HasNextMonitor_Prop_1_Category_violation = ((Prop_1_state == 2));

		return true;
	}

	// Handlers for Prop_1
	final void Prop_1_handler_violation(JoinPoint.StaticPart joinpoint) {
		if (Iterator_HasNextMonitor_Prop_1_Category_violation)
			Iterator_HasNext_1_violation_num++;
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification Iterator_HasNext has been violated on line "
				+ ViolationRecorder.getLineOfCode(joinpoint)
				+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Iterator_HasNext.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Iterator.hasNext() was not called before calling next().");
	}

	/**
	 * Returns to state 0 and marks that no event has been seen, which makes terminateInternal
	 * return without terminating.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;

		Iterator_HasNextMonitor_Prop_1_Category_violation = false;
	}

	Iterator_HasNextMonitor() {
		this.Prop_1_state = 0;

		Iterator_HasNext_Monitor_num++;
	}

	boolean alive_parameters_0 = true;

	// Terminate Monitor if Conditions are satisfied
	protected final void terminateInternal(int idnum) {
		// idnum 0 marks the iterator parameter as gone; any other value leaves alive_parameters_0
		// unchanged.
		switch (idnum) {
		case 0: {
			alive_parameters_0 = false;
		}
		}
		// With no event since reset (-1) the monitor stays alive. After any of the three events,
		// it terminates and bumps the terminated counter once the iterator is gone.
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				Iterator_HasNext_TerminatedMonitor_num++;

				return;
			}
			break;
		case 1:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				Iterator_HasNext_TerminatedMonitor_num++;

				return;
			}
			break;
		case 2:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				Iterator_HasNext_TerminatedMonitor_num++;

				return;
			}
			break;
		}
		return;

	}

	@Override
	protected void finalize() throws Throwable {
		try {
			Iterator_HasNext_CollectedMonitor_num++;

		} finally {
			super.finalize();
		}
	}
}
