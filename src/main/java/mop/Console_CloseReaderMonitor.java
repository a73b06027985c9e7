/*
 * Tracks, for each monitored Writer, whether close() is called on a writer obtained from
 * Console.writer(), using a four-state automaton driven by lookup tables. Each event method reads
 * the next state from a transition array indexed by the current state and recomputes the match
 * flag. The match handler then counts the match and logs the warning. Static counters shared by
 * all instances record monitors created, cloned, collected and terminated, and static accessors
 * expose them for reporting. terminateInternal retires the monitor once its writer parameter is
 * gone, but only if an event has been seen since the last reset.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Console_CloseReaderMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	protected Object clone() {
		Console_CloseReader_Monitor_num++;
		try {
			Console_CloseReaderMonitor ret = (Console_CloseReaderMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Console_CloseReader_Monitor_num = 0;
	protected static long Console_CloseReader_CollectedMonitor_num = 0;
	protected static long Console_CloseReader_TerminatedMonitor_num = 0;

	protected static long Console_CloseReader_close_num = 0;
	protected static long Console_CloseReader_getreader_num = 0;

	protected static long Console_CloseReader_1_match_num = 0;

	int Prop_1_state;
	static final int[] Prop_1_transition_getreader = {2,3,3,3};
	static final int[] Prop_1_transition_close = {3,1,1,3};

	boolean Console_CloseReaderMonitor_Prop_1_Category_match = false;

	Console_CloseReaderMonitor() {
		Prop_1_state = 0;

		Console_CloseReader_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Console_CloseReader_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Console_CloseReader_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Console_CloseReader_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("close", Console_CloseReader_close_num);
		eventCounters.put("getreader", Console_CloseReader_getreader_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Console_CloseReader_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_getreader(JoinPoint.StaticPart joinpoint, Reader r) {
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_getreader[Prop_1_state];
		Console_CloseReaderMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}

	final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, Reader r) {
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		Console_CloseReaderMonitor_Prop_1_Category_match = (Prop_1_state == 1);

		return true;
	}


	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		if (Console_CloseReaderMonitor_Prop_1_Category_match) {
			Console_CloseReader_1_match_num++;
		}
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification Console_CloseReader has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Console_CloseReader.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Invoking close() on the object returned by Console.reader() does not close the underlying stream.");
	}

	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Console_CloseReaderMonitor_Prop_1_Category_match = false;
	}


	boolean alive_parameters_0 = true;
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			//getreader
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Console_CloseReader_TerminatedMonitor_num++;
			}
			return;
			case 1:
			//close
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Console_CloseReader_TerminatedMonitor_num++;
			}
			return;
		}
		return;
	}

	protected void finalize() throws Throwable {
		try {
			Console_CloseReader_CollectedMonitor_num++;
		} finally {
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
