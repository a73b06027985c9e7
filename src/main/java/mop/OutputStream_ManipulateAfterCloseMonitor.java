/*
 * Detects an OutputStream being manipulated after it has been closed, using a four-state machine
 * kept in Prop_1_state. Two transition tables, indexed by the current state, drive the machine.
 * Each event records its id in RVM_lastevent, steps the state and sets the match flag when state 1
 * is reached. Prop_1_handler_match then counts and logs the violation. terminateInternal marks the
 * monitor terminated once parameter 0 is reported no longer alive after at least one event, and
 * static counters feed the statistics getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class OutputStream_ManipulateAfterCloseMonitor extends AbstractSynchronizedMonitor
 implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		OutputStream_ManipulateAfterClose_Monitor_num++;

		try {
			final OutputStream_ManipulateAfterCloseMonitor ret = 
				(OutputStream_ManipulateAfterCloseMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long OutputStream_ManipulateAfterClose_Monitor_num = 0;
	protected static long OutputStream_ManipulateAfterClose_CollectedMonitor_num = 0;
	protected static long OutputStream_ManipulateAfterClose_TerminatedMonitor_num = 0;
	protected static long OutputStream_ManipulateAfterClose_close_num = 0;
	protected static long OutputStream_ManipulateAfterClose_manipulate_num = 0;
	protected static long OutputStream_ManipulateAfterClose_1_match_num = 0;

	int Prop_1_state;
	/**
	 * Indexed by current state: manipulate moves state 0 to 3 and states 1 or 2 to 1, and state 3
	 * stays at 3.
	 */
	static final int[] Prop_1_transition_manipulate = {3, 1, 1, 3};
	/**
	 * Close moves 0 or 2 to 2 and 1 or 3 to 3. Trace: close (0 to 2) then manipulate (2 to 1)
	 * reaches the match state, and a further manipulate stays at 1. A manipulate before any close
	 * sends the monitor to 3, where it stays.
	 */
	static final int[] Prop_1_transition_close = {2, 3, 2, 3};
	boolean OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;

	OutputStream_ManipulateAfterCloseMonitor() {
		Prop_1_state = 0;

		OutputStream_ManipulateAfterClose_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return OutputStream_ManipulateAfterClose_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return OutputStream_ManipulateAfterClose_CollectedMonitor_num;

	}

	public static long getTerminatedMonitorCount() {
		return OutputStream_ManipulateAfterClose_TerminatedMonitor_num;

	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("close", OutputStream_ManipulateAfterClose_close_num);
		eventCounters.put("manipulate", OutputStream_ManipulateAfterClose_manipulate_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", OutputStream_ManipulateAfterClose_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_manipulate(JoinPoint.StaticPart joinpoint, OutputStream o) {
		RVM_lastevent = 0;



		Prop_1_state = Prop_1_transition_manipulate[Prop_1_state];
		// Recomputed on every event, so the flag is true only while the latest event left the
		// machine in state 1.
		OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, OutputStream o) {
		RVM_lastevent = 1;



		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// Only the match counter depends on the flag; the two log lines below are printed on every
		// call.
		if(OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
			OutputStream_ManipulateAfterClose_1_match_num++;
		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification OutputStream_ManipulateAfterClose has been violated on line "+ViolationRecorder.getLineOfCode(joinpoint)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/OutputStream_ManipulateAfterClose.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "write() or flush() was invoked after close().");
	}

	/**
	 * Restores the initial state and clears the last event, so terminateInternal's case -1 treats
	 * the monitor as having seen nothing.
	 */
	final void reset() {
		RVM_lastevent = -1;

		Prop_1_state = 0;
		OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;

	}
	/**
	 * Every new monitor starts with parameter 0 marked alive; terminateInternal clears it when
	 * called with idnum 0.
	 */
	boolean alive_parameters_0;{alive_parameters_0 = true;}

	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
		}
		// A monitor with no event since creation or reset is never terminated here. After a
		// manipulate or close, it is terminated and counted once parameter 0 is no longer alive.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				if(!alive_parameters_0)
				{
					RVM_terminated = true;
					OutputStream_ManipulateAfterClose_TerminatedMonitor_num++;
					return;
				}
				break;
			case 1:
				if(!alive_parameters_0)
				{
					RVM_terminated = true;
					OutputStream_ManipulateAfterClose_TerminatedMonitor_num++;
					return;
				}
				break;
		}
		return;
	}

	/**
	 * The superclass finalizer sits in finally so it runs after the collected count is
	 * incremented.
	 */
	protected void finalize() throws Throwable{
		try {
			OutputStream_ManipulateAfterClose_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Matches the two transition tables above, manipulate and close.
	 */
	public static int getNumberOfEvents() {
		final int result = 2;
		return result;
	}

	/**
	 * Matches the four slots in each transition table, states 0 to 3.
	 */
	public static int getNumberOfStates() {
		final int result = 4;
		return result;
	}

}
