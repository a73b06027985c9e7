package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Tracks the hasNext/next and hasPrevious/previous order for one list iterator. States: 0 start,
 * 1 after a true hasNext, 2 after a true hasPrevious, 3 after both, 4 fail, 5 sink after a fail.
 * Example: hasPrevious true (0 to 2), previous (2 to 0), next (0 to 4) fails.
 */
class ListIterator_hasNextPreviousMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	@Override
	protected Object clone() {
		// A clone counts as a new monitor in the total.
		ListIterator_hasNextPrevious_Monitor_num++;
		try {
			ListIterator_hasNextPreviousMonitor ret = (ListIterator_hasNextPreviousMonitor) super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** Fields for counting. */
	protected static long ListIterator_hasNextPrevious_Monitor_num = 0;
	protected static long ListIterator_hasNextPrevious_CollectedMonitor_num = 0;
	protected static long ListIterator_hasNextPrevious_TerminatedMonitor_num = 0;

	protected static long ListIterator_hasNextPrevious_previous_num = 0;
	protected static long ListIterator_hasNextPrevious_next_num = 0;
	protected static long ListIterator_hasNextPrevious_hasnexttrue_num = 0;
	protected static long ListIterator_hasNextPrevious_hasnextfalse_num = 0;
	protected static long ListIterator_hasNextPrevious_hasprevioustrue_num = 0;
	protected static long ListIterator_hasNextPrevious_haspreviousfalse_num = 0;
	protected static long ListIterator_hasNextPrevious_1_fail_num = 0;

	/** static method for each property for counting. */

	public static long getTotalMonitorCount() {
		return ListIterator_hasNextPrevious_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ListIterator_hasNextPrevious_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ListIterator_hasNextPrevious_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> result = new HashMap<String, Long>();

		result.put("previous", ListIterator_hasNextPrevious_previous_num);
		result.put("next", ListIterator_hasNextPrevious_next_num);
		result.put("hasnexttrue", ListIterator_hasNextPrevious_hasnexttrue_num);
		result.put("hasnextfalse", ListIterator_hasNextPrevious_hasnextfalse_num);
		result.put("hasprevioustrue", ListIterator_hasNextPrevious_hasprevioustrue_num);
		result.put("haspreviousfalse", ListIterator_hasNextPrevious_haspreviousfalse_num);

		return result;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> result = new HashMap<String, Long>();

		result.put("fail", ListIterator_hasNextPrevious_1_fail_num);

		return result;
	}

	// Category fail
	boolean ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail = false;

	// int Declarations for state and parameter of Prop_1
	int Prop_1_state;

	/**
	 * A true hasNext allows one next and keeps an allowed previous (0 to 1, 2 to 3); a false one
	 * takes the next away (1 to 0, 3 to 2). hasPrevious does the same for previous. Every event
	 * from 4 or 5 leads to sink 5.
	 */
	static final int[] Prop_1_transition_hasnexttrue = { 1, 1, 3, 3, 5, 5 };
	static final int[] Prop_1_transition_hasnextfalse = { 0, 0, 2, 2, 5, 5 };
	static final int[] Prop_1_transition_hasprevioustrue = { 2, 3, 2, 3, 5, 5 };
	static final int[] Prop_1_transition_haspreviousfalse = { 0, 1, 0, 1, 5, 5 };

	/**
	 * A next or previous that was allowed moves the cursor and goes back to 0, so every call needs
	 * its own earlier true check. One that was not allowed goes to 4, the failure.
	 */
	static final int[] Prop_1_transition_next = { 4, 0, 4, 0, 5, 5 };
	static final int[] Prop_1_transition_previous = { 4, 4, 0, 0, 5, 5 };

	final boolean Prop_1_event_previous(JoinPoint.StaticPart joinpoint, ListIterator i) {
		RVM_lastevent = 0;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_previous[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail = ((Prop_1_state == 4));

		return true;
	}

	final boolean Prop_1_event_next(JoinPoint.StaticPart joinpoint, ListIterator i) {
		RVM_lastevent = 1;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_next[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail = ((Prop_1_state == 4));

		return true;
	}

	/**
	 * When b is false nothing changes and false is returned; only a true hasNext result counts as
	 * this event.
	 */
	final boolean Prop_1_event_hasnexttrue(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		// tau(e)
		if (!(b))
			return false;
		RVM_lastevent = 2;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_hasnexttrue[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail = ((Prop_1_state == 4));

		return true;
	}

	final boolean Prop_1_event_hasnextfalse(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		// tau(e)
		if ((b))
			return false;
		RVM_lastevent = 3;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_hasnextfalse[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail = ((Prop_1_state == 4));

		return true;
	}

	final boolean Prop_1_event_hasprevioustrue(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		// tau(e)
		if (!(b))
			return false;
		RVM_lastevent = 4;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_hasprevioustrue[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail = ((Prop_1_state == 4));

		return true;
	}

	final boolean Prop_1_event_haspreviousfalse(JoinPoint.StaticPart joinpoint, ListIterator i, boolean b) {
		// tau(e)
		if ((b))
			return false;
		RVM_lastevent = 5;
		// Compute next state of the monitor
		Prop_1_state = Prop_1_transition_haspreviousfalse[Prop_1_state];
		// Categories are computed after transition in state machine

		// Category fail
		ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail = ((Prop_1_state == 4));

		return true;
	}

	// Handlers for Prop_1
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		// The warnings print on every call, but the counter only goes up when the fail flag is set.
		if (ListIterator_hasNextPreviousMonitor_Prop_1_Category_fail)
			ListIterator_hasNextPrevious_1_fail_num++;
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification ListIterator_hasNextPrevious has been violated on line "
				+ ViolationRecorder.getLineOfCode(joinpoint)
				+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ListIterator_hasNextPrevious.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING,
				"ListIterator.hasNext()/hasPrevious() was not called before calling next()/previous().");
	}

	ListIterator_hasNextPreviousMonitor() {
		this.Prop_1_state = 0;

		ListIterator_hasNextPrevious_Monitor_num++;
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
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				ListIterator_hasNextPrevious_TerminatedMonitor_num++;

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
			ListIterator_hasNextPrevious_CollectedMonitor_num++;

		} finally {
			super.finalize();
		}
	}
}
