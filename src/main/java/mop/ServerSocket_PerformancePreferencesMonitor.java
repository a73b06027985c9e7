/*
 * Tracks one ServerSocket through a six-state, table-driven automaton and flags a
 * setPerformancePreferences call made after the socket is bound. Each Prop_1_event_* method
 * records an event code in RVM_lastevent, looks up the next state in its transition array indexed
 * by the current state, and sets the match flag. Prop_1_handler_match logs the violation and
 * counts it when that flag is set. Static counters accumulate creation, collection and termination
 * totals across all instances for reporting. terminateInternal flags the monitor terminated once
 * its parameter is dead and an event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
* This class implements an automaton.
* There is one final state for each property.
*/
class ServerSocket_PerformancePreferencesMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	protected Object clone() {
	// Clones count as new monitors, so getTotalMonitorCount includes copies as well as constructed
	// monitors.
	ServerSocket_PerformancePreferences_Monitor_num++;
		try {
			ServerSocket_PerformancePreferencesMonitor ret = (ServerSocket_PerformancePreferencesMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this exception cannot arise here; it is rethrown
			// as InternalError only to satisfy the checked signature.
			throw new InternalError(e.toString());
		}
	}
	protected static long ServerSocket_PerformancePreferences_Monitor_num = 0;
	protected static long ServerSocket_PerformancePreferences_CollectedMonitor_num = 0;
	protected static long ServerSocket_PerformancePreferences_TerminatedMonitor_num = 0;

	protected static long ServerSocket_PerformancePreferences_bind_num = 0;
	protected static long ServerSocket_PerformancePreferences_set_num = 0;
	protected static long ServerSocket_PerformancePreferences_create_unbound_num = 0;
	protected static long ServerSocket_PerformancePreferences_create_bound_num = 0;
	protected static long ServerSocket_PerformancePreferences_1_match_num = 0;

	public static long getTotalMonitorCount() {
		return ServerSocket_PerformancePreferences_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return ServerSocket_PerformancePreferences_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return ServerSocket_PerformancePreferences_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		// Builds a fresh map on each call, so callers get a snapshot that later events do not
		// change.
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("bind", ServerSocket_PerformancePreferences_bind_num);
		eventCounters.put("set", ServerSocket_PerformancePreferences_set_num);
		eventCounters.put("create_unbound", ServerSocket_PerformancePreferences_create_unbound_num);
		eventCounters.put("create_bound", ServerSocket_PerformancePreferences_create_bound_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", ServerSocket_PerformancePreferences_1_match_num);
		return categoryCounters;
	}

	public final int getState(){
		return Prop_1_state ;
	}

	// Declarations for the Data structures
	int Prop_1_state;

	/**
	 * Each array maps the current state (index 0 to 5) to the next state for one event. Trace:
	 * create_bound takes 0 to 1, then set takes 1 to 4. Likewise create_unbound takes 0 to 2, set
	 * keeps 2, bind moves to 3, and set from 3 reaches 4.
	 */
	static final int[] Prop_1_transition_create_bound = {1, 5, 5, 5, 5, 5} ;
	static final int[] Prop_1_transition_create_unbound = {2, 5, 5, 5, 5, 5} ;

	/**
	 * Index 5 maps to 5 in every table, so no event leaves state 5. State 4 also moves to 5 on any
	 * further event, so a match lasts for one event only.
	 */
	static final int[] Prop_1_transition_bind = {5, 5, 3, 3, 5, 5} ;
	static final int[] Prop_1_transition_set = {5, 4, 2, 4, 5, 5} ;



	// Declarations for the Constructors

	ServerSocket_PerformancePreferencesMonitor() {
		Prop_1_state = 0;

		ServerSocket_PerformancePreferences_Monitor_num++;
	}

	// Declarations for the functions for use inside the AspectJ code.

	boolean ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = false;

	// State 4 is the matching (violating) state.

	final boolean Prop_1_event_create_bound(JoinPoint.StaticPart joinpoint,ServerSocket sock){
			// Event codes stored in RVM_lastevent are 0 create_bound, 1 create_unbound, 2 bind and
			// 3 set. terminateInternal reads this code to tell whether any event has been seen.
			RVM_lastevent = 0;

		this.Prop_1_state = Prop_1_transition_create_bound[Prop_1_state];

		// Recomputed on every event, so the flag is true only when this event entered state 4.
		ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);


		// Always returns true, so the result carries no information.
		return true;
	}

	final boolean Prop_1_event_create_unbound(JoinPoint.StaticPart joinpoint,ServerSocket sock){
			RVM_lastevent = 1;

		this.Prop_1_state = Prop_1_transition_create_unbound[Prop_1_state];

		ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);


		return true;
	}

	final boolean Prop_1_event_bind(JoinPoint.StaticPart joinpoint,ServerSocket sock){
			RVM_lastevent = 2;

		this.Prop_1_state = Prop_1_transition_bind[Prop_1_state];

		ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);


		return true;
	}

	final boolean Prop_1_event_set(JoinPoint.StaticPart joinpoint,ServerSocket sock){
			RVM_lastevent = 3;

		this.Prop_1_state = Prop_1_transition_set[Prop_1_state];

		ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (Prop_1_state == 4);


		return true;
	}



	final void Prop_1_handler_match (JoinPoint.StaticPart joinpoint) {
		// Only the counter update depends on the flag. The two CRITICAL log lines are written
		// whenever this method runs, with the source line taken from the join point.
		if (ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
			ServerSocket_PerformancePreferences_1_match_num++;
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ServerSocket_PerformancePreferences has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint)+ "." + " Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_PerformancePreferences.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Invoking ServerSocket.setPerformancePreferences() after the socket has been bound will have no effect.");	}

/**
 * Puts the monitor back in state 0 with no recorded event, so terminateInternal returns early
 * again until a new event arrives.
 */
final void reset() {
	RVM_lastevent = -1;
	Prop_1_state = 0;

	ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = false;
}
	public static int getNumberOfEvents() {
		return 4;
	}
	public static int getNumberOfStates() {
		return 6;
	}

	// Declarations for verification goal. 
	boolean alive_parameters_0 = true; 

	/**
	 * idnum 0 clears alive_parameters_0. If any event has been recorded, the monitor is then
	 * flagged terminated and counted. With RVM_lastevent at -1 the parameter is still marked dead,
	 * but termination is not flagged.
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
	if(!alive_parameters_0)
{
		RVM_terminated = true;
		ServerSocket_PerformancePreferences_TerminatedMonitor_num++;
	}
	return;
case 1:
	if(!alive_parameters_0)
{
		RVM_terminated = true;
		ServerSocket_PerformancePreferences_TerminatedMonitor_num++;
	}
	return;
case 2:
	if(!alive_parameters_0)
{
		RVM_terminated = true;
		ServerSocket_PerformancePreferences_TerminatedMonitor_num++;
	}
	return;
case 3:
	if(!alive_parameters_0)
{
		RVM_terminated = true;
		ServerSocket_PerformancePreferences_TerminatedMonitor_num++;
	}
	return;
		}
	}

	// Override the finalize function
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector; the finally block ensures
			// super.finalize still runs.
			ServerSocket_PerformancePreferences_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
