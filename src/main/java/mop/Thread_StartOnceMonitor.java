/*
 * Tracks calls to start() on one thread as a four-state machine driven by a transition table,
 * flagging a match when the state is 2 and logging a warning through RVMLogging. Static counters
 * record monitors created, monitors finalized, monitors terminated, start events and match hits;
 * the aspect prints them at the end of a run. A monitor set calls Prop_1_event_start, reads the
 * match flag and then calls Prop_1_handler_match. terminateInternal marks the monitor terminated
 * once its thread parameter is gone after a start event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Thread_StartOnceMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	@Override
	protected Object clone() {
		// Counted here because super.clone does not run the constructor that normally increments
		// the total.
		Thread_StartOnce_Monitor_num++;

		try {
			Thread_StartOnceMonitor ret = (Thread_StartOnceMonitor) super.clone();

		return ret;
		} catch (CloneNotSupportedException e) {
		throw new InternalError(e.toString());
		}
	}

	protected static long Thread_StartOnce_Monitor_num = 0;
	protected static long Thread_StartOnce_CollectedMonitor_num = 0;
	protected static long Thread_StartOnce_TerminatedMonitor_num = 0;
	protected static long Thread_StartOnce_start_num = 0;
	protected static long Thread_StartOnce_1_match_num = 0;
	public static long getTotalMonitorCount(){
		return Thread_StartOnce_Monitor_num;
	}
	public static long getCollectedMonitorCount(){
		return Thread_StartOnce_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount(){
		return Thread_StartOnce_TerminatedMonitor_num;
	}
	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("start", Thread_StartOnce_start_num);
		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Thread_StartOnce_1_match_num);
		return categoryCounters;
	}
	public static int getNumberOfEvents(){
		return 1;
	}

	public static int getNumberOfStates(){
		return 4;
	}

	int Prop_1_state;

	Thread_StartOnceMonitor(){
		Prop_1_state = 0;
		Thread_StartOnce_Monitor_num++;
	}
	public final int getState(){
		return Prop_1_state;
	}

	// next state for each current state on a start event
	static final int[] Prop_1_transition_start = {1, 2, 2, 3};

	boolean Thread_StartOnceMonitor_Prop_1_Category_match = false;

	final boolean Prop_1_event_start(JoinPoint.StaticPart joinpoint, java.lang.Thread t) {
	RVM_lastevent = Prop_1_MATCH_start;

	// From state 0, the first start gives 1 and the second gives 2; state 2 maps to itself, so
	// every later start stays at 2, and state 3 also maps to itself.
	Prop_1_state = Prop_1_transition_start[Prop_1_state];

	// Recomputed on each event, so once the state reaches 2 every further start sets the flag
	// again.
	Thread_StartOnceMonitor_Prop_1_Category_match = Prop_1_state == 2;

	return true;
	}

	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint){
		// Only the counter depends on the flag; the two warning lines print on every call.
		if(Thread_StartOnceMonitor_Prop_1_Category_match)
			Thread_StartOnce_1_match_num++;
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification Thread_StartOnce has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Thread_StartOnce.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Thread should not be started more than once.");
	}

	/**
	 * Last event -1 matches no case in terminateInternal, so a reset monitor is not terminated
	 * until another start arrives.
	 */
	final void reset(){
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Thread_StartOnceMonitor_Prop_1_Category_match = false;
	}

	final static int Prop_1_MATCH_start = 0;

	boolean alive_parameters_0 = true;

	/**
	 * Index 0 is the thread parameter; other indices change nothing. Termination is recorded only
	 * when that parameter is dead and the last event was start.
	 */
	protected final void terminateInternal(int idnum) {
	switch(idnum){
		case 0:
		alive_parameters_0 = false;
		break;
	}
	switch(RVM_lastevent) {
	case Prop_1_MATCH_start:
		if(!alive_parameters_0)
		{
			RVM_terminated = true;
			Thread_StartOnce_TerminatedMonitor_num++;
		}
		break;
	}
	return;
	}

	@Override
	protected void finalize() throws Throwable
	{
		try {
		// Counts monitors reclaimed by the garbage collector; super.finalize still runs even if
		// the increment throws.
		Thread_StartOnce_CollectedMonitor_num++;
		} finally {
		super.finalize();
		}
	}

}
