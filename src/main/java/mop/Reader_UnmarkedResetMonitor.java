/*
 * Tracks, for one monitored reader, whether reset was called before any mark, using a three-state
 * machine driven by the transition tables. Each event method moves Prop_1_state through its table
 * and recomputes the fail flag. Callers such as Reader_UnmarkedResetMonitor_Set then invoke
 * Prop_1_handler_fail when that flag is set. State 2 is a sink: once it is reached, both events
 * keep the monitor there. Static counters shared by all instances feed the statistics the aspect
 * prints, and terminateInternal retires a monitor once its reader parameter is reported dead.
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

class Reader_UnmarkedResetMonitor extends AbstractSynchronizedMonitor implements Cloneable , RVMObject {
	/**
	 * Object.clone copies the fields without running the constructor, so the monitor count is
	 * bumped here to keep it equal to the number of monitors made. The class implements Cloneable,
	 * so the catch is not expected to run.
	 */
	protected Object clone(){
		Reader_UnmarkedReset_Monitor_num++;
		try {
			Reader_UnmarkedResetMonitor ret = (Reader_UnmarkedResetMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	protected static long Reader_UnmarkedReset_Monitor_num = 0;
	protected static long Reader_UnmarkedReset_CollectedMonitor_num = 0;
	protected static long Reader_UnmarkedReset_TerminatedMonitor_num = 0;
	protected static long Reader_UnmarkedReset_reset_num = 0;
	protected static long Reader_UnmarkedReset_mark_num = 0;
	protected static long Reader_UnmarkedReset_1_fail_num = 0;
	/**
	 * Current state: 0 before any event, 1 once mark has been seen, and 2 after a reset that
	 * arrived while still in state 0.
	 */
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and gives the next one. For example, mark in
	 * state 0 gives 1 and reset in state 0 gives 2, while both events leave state 1 at 1 and state
	 * 2 at 2.
	 */
	static final int Prop_1_transition_mark[] ={1, 1, 2};
	static final int Prop_1_transition_reset[] ={2, 1, 2};
	boolean Reader_UnmarkedResetMonitor_Prop_1_Category_fail = false;
	Reader_UnmarkedResetMonitor() {
		Prop_1_state = 0;

		Reader_UnmarkedReset_Monitor_num++;
	}

	public static long getTotalMonitorCount(){ return Reader_UnmarkedReset_Monitor_num;}

	public static long getCollectedMonitorCount(){ return Reader_UnmarkedReset_CollectedMonitor_num;}

	public static long getTerminatedMonitorCount(){ return Reader_UnmarkedReset_TerminatedMonitor_num;}

	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("reset", Reader_UnmarkedReset_reset_num);
		eventCounters.put("mark", Reader_UnmarkedReset_mark_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", Reader_UnmarkedReset_1_fail_num);
		return categoryCounters;
	}
	public final int getState(){
		return Prop_1_state;
	}

    final boolean Prop_1_event_mark(JoinPoint.StaticPart profiledJoinPoint, Reader r) {
		// Records which event came last so that terminateInternal can decide whether the monitor
		// may be retired.
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_mark[Prop_1_state];
		this.Reader_UnmarkedResetMonitor_Prop_1_Category_fail  = 	( Prop_1_state == 2 ? true : false );
		return true;
	}

    final boolean Prop_1_event_reset(JoinPoint.StaticPart profiledJoinPoint, Reader r) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_reset[Prop_1_state];
		this.Reader_UnmarkedResetMonitor_Prop_1_Category_fail  = 	( Prop_1_state == 2 ? true : false );
		return true;
	}

	/**
	 * Counts a violation only when the fail flag is set, but prints both log lines on every call;
	 * the reported location comes from the static join point of the triggering call.
	 */
	final void Prop_1_handler_fail (JoinPoint.StaticPart profiledJoinPoint){
		
		if(Reader_UnmarkedResetMonitor_Prop_1_Category_fail){
			
			Reader_UnmarkedReset_1_fail_num ++;
			
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Reader_UnmarkedReset has been violated on line " + ViolationRecorder.getLineOfCode(profiledJoinPoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Reader_UnmarkedReset.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "BufferedReader and LineNumberReader allow reset() only after mark() has been invoked.");
	}

	/**
	 * Returns the monitor to its starting state; setting lastevent to -1 makes terminateInternal
	 * leave it alive.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Reader_UnmarkedResetMonitor_Prop_1_Category_fail = false;
	}

    boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the reader parameter dead. After that, if the last event was mark (0) or reset
	 * (1), the monitor is flagged terminated and counted, while -1 returns with no change.
	 */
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
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Reader_UnmarkedReset_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Reader_UnmarkedReset_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}

	protected void finalize() throws Throwable {
		try {
			Reader_UnmarkedReset_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	public static int getNumberOfEvents() { return 2; }

	public static int getNumberOfStates() { return 3; }
}
