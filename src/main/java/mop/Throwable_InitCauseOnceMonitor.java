/*
 * Tracks one Throwable through a five-state table-driven automaton to detect initCause being
 * applied to it more than once. Each Prop_1_event_* method records its event code in
 * RVM_lastevent, steps Prop_1_state through that event's transition array and recomputes the match
 * flag; a caller that sees the flag set invokes Prop_1_handler_match to count and log the
 * violation. Static counters track monitors created (clones included), collected and terminated,
 * and the static getters expose them as numbers or name-keyed maps. terminateInternal marks the
 * monitor terminated once parameter 0 has died and at least one event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Throwable_InitCauseOnceMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Each clone counts as a new monitor, so the created total rises here as well as in the
	 * constructor.
	 */
	protected Object clone() {
		Throwable_InitCauseOnce_Monitor_num++;
		try {
			Throwable_InitCauseOnceMonitor ret = (Throwable_InitCauseOnceMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this is not expected; wrapping in an unchecked
			// error spares clone from declaring the checked exception.
			throw new InternalError(e.toString());
		}
	}

	// number of monitors created
	protected static long Throwable_InitCauseOnce_Monitor_num = 0;
	// number of monitors collected
	protected static long Throwable_InitCauseOnce_CollectedMonitor_num = 0;
	// number of monitors terminated
	protected static long Throwable_InitCauseOnce_TerminatedMonitor_num = 0;
	
	// number of events for each event kind
	protected static long Throwable_InitCauseOnce_createWithoutThrowable_num = 0;
	protected static long Throwable_InitCauseOnce_initCause_num = 0;
	protected static long Throwable_InitCauseOnce_createWithThrowable_num = 0;
	
	// number of events for each category kind
	protected static long Throwable_InitCauseOnce_1_match_num = 0;
	
	/**
	 * Current state, 0 through 4, used directly as an index into the three transition arrays, so
	 * it must stay in that range.
	 */
	int Prop_1_state;
	/**
	 * Indexed by current state: only state 0 moves to 2, the state for a Throwable created without
	 * a cause; every other state falls into 4, which all three arrays map back to 4.
	 */
	static final int Prop_1_transition_createWithoutThrowable[] = {2, 4, 4, 4, 4};
	/**
	 * From state 0 a creation that already supplies a cause moves to 3, where one more initCause
	 * matches; any other state goes to 4.
	 */
	static final int Prop_1_transition_createWithThrowable[] = {3, 4, 4, 4, 4};
	/**
	 * initCause maps 2 to 3, maps 3 and 1 to 1 (the match state), and maps 0 and 4 to 4. Example:
	 * uncaused creation 0→2, initCause 2→3, second initCause 3→1 sets the match flag; a third
	 * initCause stays in 1 and matches again.
	 */
	static final int Prop_1_transition_initCause[] = {4, 1, 3, 1, 4};
	
	/**
	 * True only while Prop_1_state is 1; recomputed after every event and read by the monitor set
	 * to decide whether to call the handler.
	 */
	boolean Throwable_InitCauseOnceMonitor_Prop_1_Category_match = false;
	
	Throwable_InitCauseOnceMonitor() {
		Prop_1_state = 0;
		Throwable_InitCauseOnce_Monitor_num++;
	}
	
	static public long getTotalMonitorCount() {
		return Throwable_InitCauseOnce_Monitor_num;
	}

	static public long getCollectedMonitorCount() {
		return Throwable_InitCauseOnce_CollectedMonitor_num;
	}

	static public long getTerminatedMonitorCount() {
		return Throwable_InitCauseOnce_TerminatedMonitor_num;
	}
	
	static public Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("createWithoutThrowable", Throwable_InitCauseOnce_createWithoutThrowable_num);
		eventCounters.put("initCause", Throwable_InitCauseOnce_initCause_num);
		eventCounters.put("createWithThrowable", Throwable_InitCauseOnce_createWithThrowable_num);
		return eventCounters;
	}

	static public Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Throwable_InitCauseOnce_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}
	
	/**
	 * Event code 0 tells terminateInternal that an event has occurred; every event method returns
	 * true.
	 */
	final boolean Prop_1_event_createWithoutThrowable(final JoinPoint.StaticPart joinpoint, final Throwable t) {
		// State Transition
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_createWithoutThrowable[Prop_1_state];
		Throwable_InitCauseOnceMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		
		return true;
	}
	
	final boolean Prop_1_event_createWithThrowable(final JoinPoint.StaticPart joinpoint, final Throwable t) {
		// State Transition
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_createWithThrowable[Prop_1_state];
		Throwable_InitCauseOnceMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		
		return true;
	}
	
	/**
	 * Event code 2; neither creation array ever yields state 1, so this is the only event that can
	 * set the match flag.
	 */
	final boolean Prop_1_event_initCause(final JoinPoint.StaticPart joinpoint, final Throwable t) {
		// State Transition
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_initCause[Prop_1_state];
		Throwable_InitCauseOnceMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		
		return true;
	}
	
	
	/**
	 * Counts the match only if the flag is set, but logs both warnings either way, taking the
	 * source line from the join point.
	 */
	final void Prop_1_handler_match(final JoinPoint.StaticPart joinpoint) {
	    if(Throwable_InitCauseOnceMonitor_Prop_1_Category_match) Throwable_InitCauseOnce_1_match_num++;

 		RVMLogging.out.println(RVMLogging.Level.WARNING,"Specification Throwable_InitCauseOnce has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Throwable_InitCauseOnce.html");
 		RVMLogging.out.println(RVMLogging.Level.WARNING,"initCause should not be called more than once.");
	}
	
	/**
	 * Event code -1 means no event seen, which terminateInternal treats as not terminable.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Throwable_InitCauseOnceMonitor_Prop_1_Category_match = false;
	}
	boolean alive_parameters_0 = true;
	
	/**
	 * Only idnum 0 clears the liveness flag. If an event with code 0, 1 or 2 has been seen and
	 * parameter 0 is dead, the monitor is marked terminated and counted; with no event seen it
	 * returns at once.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum) {
			case 0:
				alive_parameters_0 = false;
				break;
		}
		switch(RVM_lastevent) {
			case -1:
				return;
			
			case 0:
				if(!alive_parameters_0) 
				{
					RVM_terminated = true;
					Throwable_InitCauseOnce_TerminatedMonitor_num++;
					return;
				}
				break;
			
			case 1:
				if(!alive_parameters_0) 
				{
					RVM_terminated = true;
					Throwable_InitCauseOnce_TerminatedMonitor_num++;
					return;
				}
				break;
			
			case 2:
				if(!alive_parameters_0) 
				{
					RVM_terminated = true;
					Throwable_InitCauseOnce_TerminatedMonitor_num++;
					return;
				}
				break;
			
		}

	}
	/**
	 * The finally block ensures the superclass finalizer runs after the collected count is bumped.
	 */
	protected void finalize() throws Throwable { 
		try {
		Throwable_InitCauseOnce_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * These match the three event codes and the five states used by the transition arrays.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 5;
	}

}
