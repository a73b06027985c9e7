/*
 * Tracks, for each monitored Writer, whether write or flush calls follow a close, using a
 * four-state automaton that the two event methods step through the transition tables. A match is
 * state 1, reached by a close and then a manipulate. The caller checks the match flag after each
 * event and calls the handler, which logs a critical violation. Static counters record monitors
 * created, cloned, collected by finalization and terminated, for the statistics getters.
 * terminateInternal ends a monitor once its parameter is dead and at least one event has been seen
 * since the last reset.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Writer_ManipulateAfterCloseMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		// Cloning skips the constructor, so the total monitor count is bumped here to include
		// copies.
		Writer_ManipulateAfterClose_Monitor_num++;
		try {
			Writer_ManipulateAfterCloseMonitor ret = (Writer_ManipulateAfterCloseMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	// Monitor counters
	protected static long Writer_ManipulateAfterClose_Monitor_num = 0;
	protected static long Writer_ManipulateAfterClose_CollectedMonitor_num = 0;
	protected static long Writer_ManipulateAfterClose_TerminatedMonitor_num = 0;
	// Event counters
	protected static long Writer_ManipulateAfterClose_close_num = 0;
	protected static long Writer_ManipulateAfterClose_manipulate_num = 0;
	// Category counters
	protected static long Writer_ManipulateAfterClose_1_match_num = 0;

	public static long getTotalMonitorCount() {
		return Writer_ManipulateAfterClose_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return Writer_ManipulateAfterClose_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return Writer_ManipulateAfterClose_TerminatedMonitor_num;
	}
	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("close", Writer_ManipulateAfterClose_close_num);
		eventCounters.put("manipulate", Writer_ManipulateAfterClose_manipulate_num);
		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Writer_ManipulateAfterClose_1_match_num);
		return categoryCounters;
	}

	int Prop_1_state;
	/**
	 * Indexed by current state: manipulate keeps state 1 and moves state 2 to 1, the match, while
	 * states 0 and 3 go to 3.
	 */
	static final int[] Prop_1_transition_manipulate = {3,1,1,3};
	/**
	 * From state 0, close goes to 2, and a close after a match (state 1) goes to 3, which both
	 * tables keep forever. Trace: close then write gives 0 to 2 to 1, a match.
	 */
	static final int[] Prop_1_transition_close = {2,3,2,3};
	boolean Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
	Writer_ManipulateAfterCloseMonitor () {
		Prop_1_state = 0;
		Writer_ManipulateAfterClose_Monitor_num++;
	}
	  public final int getState(){
	  	return Prop_1_state;
	  }
	final boolean Prop_1_event_manipulate(JoinPoint.StaticPart joinpoint, Writer w) {
		// Records the last event id (0 for manipulate, 1 for close), which terminateInternal
		// reads.
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_manipulate[Prop_1_state];
		// Recomputed after every step, so the flag reflects only the latest transition.
		Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		return true;
	}
	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, Writer w) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		return true;
	}

	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// Only the counter is gated on the flag; the two log lines print on every call.
		if(Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
			Writer_ManipulateAfterClose_1_match_num++;
		}
		{ RVMLogging.out.println(RVMLogging.Level.CRITICAL , "Specification Writer_ManipulateAfterClose" + " has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". " + "Documentation for this property can be found at " + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Writer_ManipulateAfterClose.html"); }
		{ RVMLogging.out.println(RVMLogging.Level.CRITICAL, "write() or flush() was invoked after close().");}
	}

	final void reset() {
		// Setting -1 makes terminateInternal treat the monitor as having seen no event.
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;

	}


	boolean alive_parameters_0 = true;


	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;

				break;
		}
		// A dead parameter terminates the monitor only after some event has been recorded; with -1
		// the monitor stays live.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Writer_ManipulateAfterClose_TerminatedMonitor_num++;
				return;
			}
				break;
			case 1:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Writer_ManipulateAfterClose_TerminatedMonitor_num++;
				return;
			}
				break;
		}
		return;
	}
	protected void finalize() throws Throwable {
		try{
			// Counts monitors reclaimed by the garbage collector; super.finalize runs even if this
			// throws.
			Writer_ManipulateAfterClose_CollectedMonitor_num++;
		}
		finally{
			super.finalize();
		}
	}
	  public static int getNumberOfEvents() {
	    return 2;
	  }

	  public static int getNumberOfStates() {
	    return 4;
	  }

}
