/*
 * Tracks one InputStream through a four-state table to detect read-like use after close. Each
 * event method looks up the next state in its transition array and sets the match flag when the
 * new state is 1. Prop_1_handler_match counts a match and logs it. terminateInternal marks the
 * monitor terminated only when the stream parameter is gone and the last event was close. Static
 * counters record monitors created, collected and terminated, plus event and match totals.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class InputStream_ManipulateAfterCloseMonitor extends
		AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {
	protected Object clone() {
		InputStream_ManipulateAfterClose_Monitor_num++;
		try {
			InputStream_ManipulateAfterCloseMonitor ret = (InputStream_ManipulateAfterCloseMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	// Number of monitors
	protected static long InputStream_ManipulateAfterClose_Monitor_num = 0;
	protected static long InputStream_ManipulateAfterClose_CollectedMonitor_num = 0;
	protected static long InputStream_ManipulateAfterClose_TerminatedMonitor_num = 0;

	// Number of events
	protected static long InputStream_ManipulateAfterClose_close_num = 0;
	protected static long InputStream_ManipulateAfterClose_manipulate_num = 0;

	// Number of triggers, one for each category
	protected static long InputStream_ManipulateAfterClose_1_match_num = 0;

	// State variables
	// Prop_1
	int Prop_1_state;

	// Prop_1 definition
	// next state on manipulate, indexed by the current state
	static final int[] Prop_1_transition_manipulate = new int[] { 3, 3, 1, 3 };

	// next state on close, indexed by the current state
	static final int[] Prop_1_transition_close = new int[] { 2, 3, 2, 3 };

	// Category match
	boolean InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;

	InputStream_ManipulateAfterCloseMonitor() {
		Prop_1_state = 0;

		InputStream_ManipulateAfterClose_Monitor_num++;
	}

	// Statistics methods
	public static long getTotalMonitorCount() {
		return InputStream_ManipulateAfterClose_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return InputStream_ManipulateAfterClose_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return InputStream_ManipulateAfterClose_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("close", InputStream_ManipulateAfterClose_close_num);
		eventCounters
				.put("manipulate", InputStream_ManipulateAfterClose_manipulate_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match",
				InputStream_ManipulateAfterClose_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	// Events
	final boolean Prop_1_event_manipulate(JoinPoint.StaticPart joinpoint, InputStream i) {
		RVM_lastevent = 0;
		// Trace: close moves 0 to 2, then read moves 2 to 1 and the flag turns true. Read first
		// moves 0 to 3, and no later event leaves 3.
		Prop_1_state = Prop_1_transition_manipulate[Prop_1_state];
		InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1) ? true
				: false;

		return true;
	}

	/**
	 * Records event 1, which terminateInternal uses to decide termination.
	 */
	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, InputStream i) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1) ? true
				: false;

		return true;
	}

	// Handlers
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// The two log lines are written on every call, while the match counter rises only when the
		// flag is set.
		if (InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
			InputStream_ManipulateAfterClose_1_match_num++;
		}
		RVMLogging.err.println(RVMLogging.Level.CRITICAL,
				"Specification InputStream_ManipulateAfterClose has been violated on line "
						+ ViolationRecorder.getLineOfCode(joinpoint)
						+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InputStream_ManipulateAfterClose.html");
		RVMLogging.err.println(RVMLogging.Level.CRITICAL,
				"read(), available(), reset() or skip() was invoked after close().");

	}

	/**
	 * Returns the monitor to its initial state 0 with no match and no last event.
	 */
	final void reset() {
		RVM_lastevent = -1;

		Prop_1_state = 0;
		InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;

	}

	// Alive parameters
	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 means the stream parameter is no longer alive. Termination happens only when the
	 * last event was close; after a manipulate (event 0) or no event (-1) the monitor stays live.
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
			return;
		case 1:
			if (!(alive_parameters_0)) {
				RVM_terminated = true;
				InputStream_ManipulateAfterClose_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}

	/**
	 * Counts the monitor as collected, then always runs the parent finalizer.
	 */
	protected void finalize() throws Throwable {
		try {
			InputStream_ManipulateAfterClose_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Two events, manipulate and close, match the two transition arrays.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}

	/**
	 * Four states, matching the length of each transition array.
	 */
	public static int getNumberOfStates() {
		return 4;
	}
}
