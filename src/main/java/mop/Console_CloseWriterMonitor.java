package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Console_CloseWriterMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	/**
	 * A clone counts as a new monitor, so the total covers both constructed and cloned instances;
	 * because the class implements Cloneable, super.clone does not throw here.
	 */
	protected Object clone() {
		Console_CloseWriter_Monitor_num++;
		try {
			Console_CloseWriterMonitor ret = (Console_CloseWriterMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Console_CloseWriter_Monitor_num = 0;
	protected static long Console_CloseWriter_CollectedMonitor_num = 0;
	protected static long Console_CloseWriter_TerminatedMonitor_num = 0;

	protected static long Console_CloseWriter_getwriter_num = 0;
	protected static long Console_CloseWriter_close_num = 0;

	protected static long Console_CloseWriter_1_match_num = 0;

	/**
	 * Current automaton state, from 0 to 3, used directly as an index into both transition arrays,
	 * so it must stay within their four entries.
	 */
	int Prop_1_state;
	/**
	 * Trace: from state 0, getwriter goes to 2, and close then goes to 1, the match state. A
	 * further close stays at 1, while a later getwriter goes to 3. State 3 is a sink, and close
	 * before any getwriter also leads there.
	 */
	static final int[] Prop_1_transition_getwriter = {2,3,3,3};
	static final int[] Prop_1_transition_close = {3,1,1,3};

	/**
	 * True exactly when the last event left the automaton in state 1.
	 */
	boolean Console_CloseWriterMonitor_Prop_1_Category_match = false;

	Console_CloseWriterMonitor() {
		Prop_1_state = 0;

		Console_CloseWriter_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Console_CloseWriter_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Console_CloseWriter_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Console_CloseWriter_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("getwriter", Console_CloseWriter_getwriter_num);
		eventCounters.put("close", Console_CloseWriter_close_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Console_CloseWriter_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_getwriter(JoinPoint.StaticPart joinpoint, Writer w) {
		// Recorded so terminateInternal knows an event has occurred; 0 stands for getwriter.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_getwriter[Prop_1_state];
		Console_CloseWriterMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, Writer w) {
		// 1 stands for close in the switch of terminateInternal.
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		Console_CloseWriterMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}


	/**
	 * Increments the match count only when the flag is set, but prints both warnings on every
	 * call, with the source line taken from the join point.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		if (Console_CloseWriterMonitor_Prop_1_Category_match) {
			Console_CloseWriter_1_match_num++;
		}
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification Console_CloseWriter has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Console_CloseWriter.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Invoking close() on the object returned by Console.writer() does not close the underlying stream.");
	}

	/**
	 * Returns the monitor to its initial state; setting lastevent to -1 makes terminateInternal
	 * leave it live until the next event.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Console_CloseWriterMonitor_Prop_1_Category_match = false;
	}


	/**
	 * Cleared once the writer bound to parameter 0 is reported gone.
	 */
	boolean alive_parameters_0 = true;
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		// The monitor is marked terminated and counted only if its writer is dead and some event
		// was seen since reset; with lastevent at -1 it stays live.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			//getwriter
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Console_CloseWriter_TerminatedMonitor_num++;
			}
			return;
			case 1:
			//close
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Console_CloseWriter_TerminatedMonitor_num++;
			}
			return;
		}
		return;
	}

	/**
	 * Counts monitors reclaimed by the garbage collector; super.finalize runs even if the
	 * increment throws.
	 */
	protected void finalize() throws Throwable {
		try {
			Console_CloseWriter_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	public static int getNumberOfEvents() {
		return 2;
	}

	/**
	 * Matches the four entries in each transition array, just as the event count matches the two
	 * event methods.
	 */
	public static int getNumberOfStates() {
		return 4;
	}

}
