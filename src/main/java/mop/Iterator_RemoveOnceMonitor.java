package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Tracks the next/remove order for one iterator. States: 0 start or after a remove, 1 after a
 * next, 2 fail, 3 sink after a fail. Example: next (0 to 1), remove (1 to 0), remove (0 to 2)
 * fails.
 */
class Iterator_RemoveOnceMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	@Override
	protected Object clone() {
		// A clone counts as a new monitor in the total.
		Iterator_RemoveOnce_Monitor_num++;
		try {
			Iterator_RemoveOnceMonitor ret = (Iterator_RemoveOnceMonitor) super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** Fields for counting. */
	protected static long Iterator_RemoveOnce_Monitor_num = 0;
	protected static long Iterator_RemoveOnce_CollectedMonitor_num = 0;
	protected static long Iterator_RemoveOnce_TerminatedMonitor_num = 0;

	protected static long Iterator_RemoveOnce_next_num = 0;
	protected static long Iterator_RemoveOnce_remove_num = 0;
	protected static long Iterator_RemoveOnce_1_fail_num = 0;

	/** static method for each property for counting. */

	public static long getTotalMonitorCount() {
		return Iterator_RemoveOnce_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Iterator_RemoveOnce_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Iterator_RemoveOnce_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> result = new HashMap<String, Long>();

		result.put("next", Iterator_RemoveOnce_next_num);
		result.put("remove", Iterator_RemoveOnce_remove_num);

		return result;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> result = new HashMap<String, Long>();

		result.put("fail", Iterator_RemoveOnce_1_fail_num);

		return result;
	}

	// Category fail
	boolean Iterator_RemoveOnceMonitor_Prop_1_Category_fail = false;

	// int Declarations for state and parameter of Prop_1
	int Prop_1_state;

	/**
	 * A next from 0 or 1 leads to 1, where one remove is allowed; from 2 or 3 it leads to sink 3.
	 */
	static final int[] Prop_1_transition_next = { 1, 1, 3, 3 };

	/**
	 * A remove from 1 uses up the next and goes back to 0. A remove from 0, with no next since the
	 * last remove or the start, goes to 2, the failure.
	 */
	static final int[] Prop_1_transition_remove = { 2, 0, 3, 3 };

	final boolean Prop_1_event_next(JoinPoint.StaticPart joinpoint, Iterator i) {
		RVM_lastevent = 0;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_next[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		Iterator_RemoveOnceMonitor_Prop_1_Category_fail = ((Prop_1_state == 2));

		return true;
	}

	final boolean Prop_1_event_remove(JoinPoint.StaticPart joinpoint, Iterator i) {
		RVM_lastevent = 1;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_remove[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		Iterator_RemoveOnceMonitor_Prop_1_Category_fail = ((Prop_1_state == 2));

		return true;
	}

	// Handlers for Prop_1
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		// The messages print on every call, but the counter only goes up when the fail flag is set.
		if (Iterator_RemoveOnceMonitor_Prop_1_Category_fail)
			Iterator_RemoveOnce_1_fail_num++;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Iterator_RemoveOnce has been violated on line "
				+ ViolationRecorder.getLineOfCode(joinpoint)
				+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Iterator_RemoveOnce.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Iterator.remove() can be called only once per call to next().");
	}

	Iterator_RemoveOnceMonitor() {
		this.Prop_1_state = 0;

		Iterator_RemoveOnce_Monitor_num++;
	}

	boolean alive_parameters_0 = true;

	// Terminate Monitor if Conditions are satisfied
	protected final void terminateInternal(int idnum) {
		// Id 0 marks the iterator parameter as gone. The monitor terminates only once it has seen
		// at least one event; with RVM_lastevent at -1 it stays alive.
		switch (idnum) {
		case 0: {
			alive_parameters_0 = false;
		}
		}
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				Iterator_RemoveOnce_TerminatedMonitor_num++;

				return;
			}
			break;
		case 1:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				Iterator_RemoveOnce_TerminatedMonitor_num++;

				return;
			}
			break;
		}
		return;

	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector; super.finalize still runs if
			// counting throws.
			Iterator_RemoveOnce_CollectedMonitor_num++;

		} finally {
			super.finalize();
		}
	}
}
