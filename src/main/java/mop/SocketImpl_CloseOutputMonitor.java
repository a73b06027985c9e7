/*
 * Tracks one socket implementation and one of its output streams through a five-state table
 * machine, flagging when the stream is used after a close event. Each event method stores weak
 * references to its arguments on first sight, records which event came last, steps Prop_1_state
 * through that event's transition table and recomputes the match flag. The caller then runs the
 * match handler when that flag is set. terminateInternal combines the last event with the
 * parameters reported dead to decide whether the monitor can end, and static counters feed the
 * statistics getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.OutputStream;
import java.net.SocketImpl;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
* Basic Monitor for SocketImpl_CloseOutput
*/
class SocketImpl_CloseOutputMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	// Encapsulated RVMStateInfo
	@Override
	protected Object clone() {
		// Clones count as monitors too, so the total covers copies as well as constructed
		// instances.
		SocketImpl_CloseOutput_Monitor_num++;
		try {
			SocketImpl_CloseOutputMonitor ret = (SocketImpl_CloseOutputMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone() cannot throw here; the checked
			// exception is handled only because the language requires it.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * These counters are static and shared by every instance: the first grows in the constructor
	 * and clone, the next two in finalize and terminateInternal.
	 */
	protected static long SocketImpl_CloseOutput_Monitor_num = 0;
	protected static long SocketImpl_CloseOutput_CollectedMonitor_num = 0;
	protected static long SocketImpl_CloseOutput_TerminatedMonitor_num = 0;

	protected static long SocketImpl_CloseOutput_getoutput_num = 0;
	protected static long SocketImpl_CloseOutput_use_num = 0;
	protected static long SocketImpl_CloseOutput_close_num = 0;

	protected static long SocketImpl_CloseOutput_1_match_num = 0;

	// Refs
	java.lang.ref.WeakReference Ref_sock = null;
	/**
	 * Held weakly so the monitor does not keep the socket or stream reachable; each is set by the
	 * first event carrying that argument and is not replaced afterwards, not even by reset.
	 */
	java.lang.ref.WeakReference Ref_output = null;

	// Monitor States
	int Prop_1_state;

	/**
	 * Each table is indexed by the current state and gives the next state. A match needs
	 * getoutput, then close, then use: 0 -> 2 -> 3 -> 1. A use in state 2 (before any close)
	 * stays in 2. State 4 is a sink that every table maps to itself.
	 */
	static final int[] Prop_1_transition_getoutput = { 2, 4, 4, 4, 4 };
	/**
	 * A close before any getoutput, or a second getoutput, falls into sink 4; a close in state 3
	 * also sinks, so getoutput, close, close, use never matches.
	 */
	static final int[] Prop_1_transition_close = { 4, 4, 3, 4, 4 };
	/**
	 * State 1 stays 1 on further uses, so every later use of the stream reports again, while a
	 * close in state 1 sinks to 4.
	 */
	static final int[] Prop_1_transition_use = { 4, 1, 2, 1, 4 };

	// Local: Category or Events
	boolean SocketImpl_CloseOutputMonitor_Prop_1_Category_match = false;

	// Constructors
	SocketImpl_CloseOutputMonitor() {
		Prop_1_state = 0;
		SocketImpl_CloseOutput_Monitor_num++;
	}

	// Statistics
	public static long getTotalMonitorCount() {
		return SocketImpl_CloseOutput_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return SocketImpl_CloseOutput_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return SocketImpl_CloseOutput_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();
		eventCounters.put("getoutput", SocketImpl_CloseOutput_getoutput_num);
		eventCounters.put("use", SocketImpl_CloseOutput_use_num);
		eventCounters.put("close", SocketImpl_CloseOutput_close_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<>();
		categoryCounters.put("match", SocketImpl_CloseOutput_1_match_num);
		return categoryCounters;
	}

	// Get Current State for each plugin
	public final int getState() {
		return Prop_1_state;
	}

	// Event Methods
	final boolean Prop_1_event_getoutput(JoinPoint.StaticPart joinpoint, java.net.SocketImpl sock,
			java.io.OutputStream output) {

		// The reference is created only when absent, so a later getoutput with a different stream
		// leaves the first one tracked.
		if (Ref_output == null)
			Ref_output = new java.lang.ref.WeakReference(output);

		if (Ref_sock == null)
			Ref_sock = new java.lang.ref.WeakReference(sock);

		// Codes 0, 1 and 2 for getoutput, close and use tell terminateInternal which parameter
		// flag decides termination.
		RVM_lastevent = 0;

		// Event Transition
		Prop_1_state = Prop_1_transition_getoutput[Prop_1_state];

		// Update Category
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, java.net.SocketImpl sock) {

		// Global: Mapping
		if (Ref_output != null) {
			OutputStream output = (OutputStream) Ref_output.get();
		}

		if (Ref_sock == null)
			Ref_sock = new java.lang.ref.WeakReference(sock);

		RVM_lastevent = 1;

		// Event Transition
		Prop_1_state = Prop_1_transition_close[Prop_1_state];

		// Update Category
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final boolean Prop_1_event_use(JoinPoint.StaticPart joinpoint, java.io.OutputStream output) {

		// Global: Mapping
		if (Ref_sock != null) {
			SocketImpl sock = (SocketImpl) Ref_sock.get();
		}

		if (Ref_output == null)
			Ref_output = new java.lang.ref.WeakReference(output);

		RVM_lastevent = 2;

		// Event Transition
		Prop_1_state = Prop_1_transition_use[Prop_1_state];

		// Update Category
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	// Property: 1.(match)match
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// Counting follows the current match flag; the log lines then report the source line of
		// the join point.
		if (SocketImpl_CloseOutputMonitor_Prop_1_Category_match) {
			SocketImpl_CloseOutput_1_match_num++;
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"Specification SocketImpl_CloseOutput has been violated on line "
						+ ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/SocketImpl_CloseOutput.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The output stream of a closed socket is about to be used.");
	}

	// Reset
	final void reset() {
		// With -1, terminateInternal returns at once until a new event arrives.
		RVM_lastevent = -1;

		// Reset each plugin
		Prop_1_state = 0;
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = false;

	}

	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;

	protected final void terminateInternal(int idnum) {
		// idnum 0 clears only the first flag, idnum 1 clears both, and any other value clears
		// nothing.
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		case 1:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			break;
		}
		// After getoutput only the first flag matters, after close or use only the second, so a
		// monitor whose last event was close survives idnum 0 but terminates on idnum 1.
		switch (RVM_lastevent) {
		case -1:
			return;
		/* getoutput */
		case 0:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				SocketImpl_CloseOutput_TerminatedMonitor_num++;
				return;
			}
			break;
		/* close */
		case 1:
			if (!alive_parameters_1) {
				RVM_terminated = true;
				SocketImpl_CloseOutput_TerminatedMonitor_num++;
				return;
			}
			break;
		/* use */
		case 2:
			if (!alive_parameters_1) {
				RVM_terminated = true;
				SocketImpl_CloseOutput_TerminatedMonitor_num++;
				return;
			}
			break;
		}
		return;
	}

	protected void finalize() throws Throwable {
		try {
			// Runs when the garbage collector reclaims a monitor, so this count only grows and
			// lags behind actual collection.
			SocketImpl_CloseOutput_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 5;
	}
}
