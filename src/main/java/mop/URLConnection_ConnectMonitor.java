/*
 * Tracks one URLConnection through a four-state, table-driven automaton fed by explicit and
 * implicit events, and sets the match flag whenever the state becomes 1. Prop_1_handler_match
 * counts a set flag and logs a CRITICAL violation. The monitor terminates once terminateInternal
 * reports its connection parameter dead after at least one event. Static counters record monitors
 * created, cloned, collected and terminated, and the getter methods copy them into fresh maps for
 * statistics.
 */
package mop;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

class URLConnection_ConnectMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	protected Object clone() {
		URLConnection_Connect_Monitor_num ++;

		try {
			URLConnection_ConnectMonitor ret = (URLConnection_ConnectMonitor) super.clone() ;
			return ret ;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString()) ;
		}
	}

	// number of created monitors
	protected static long URLConnection_Connect_Monitor_num = 0;
	// number of collected monitors
	protected static long URLConnection_Connect_CollectedMonitor_num = 0;
	// number of terminated monitors
	protected static long URLConnection_Connect_TerminatedMonitor_num = 0;

	// counters for events
	protected static long URLConnection_Connect_explicit_num = 0;
	protected static long URLConnection_Connect_implicit_num = 0;

	// counters for categories
	protected static long URLConnection_Connect_1_match_num = 0;


	//Declarations for Monitor States
	int Prop_1_state;

	//Transition of Prop_1
	static final int[] Prop_1_transition_explicit = {2, 1, 1, 3};
	/**
	 * An implicit event from 0 goes to 2, and from 1 or 2 it goes to 3; state 3 absorbs every
	 * event, so once there the monitor can never match.
	 */
	static final int[] Prop_1_transition_implicit = {2, 3, 3, 3};

	//Declarations for category flags
	boolean URLConnection_ConnectMonitor_Prop_1_Category_match = false;



	URLConnection_ConnectMonitor(){
		super();
		// Each new monitor begins in state 0, the start row of both transition arrays.
		Prop_1_state = 0;
		URLConnection_Connect_Monitor_num ++;
	}




	public static long getTotalMonitorCount() {
		return URLConnection_Connect_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return URLConnection_Connect_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return URLConnection_Connect_TerminatedMonitor_num;
	}

	// getting event counters

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();

		eventCounters.put("explicit", URLConnection_Connect_explicit_num);
		eventCounters.put("implicit", URLConnection_Connect_implicit_num);

		return eventCounters;
	}

	public static int getNumberOfEvents() {return 2;}
	/**
	 * These counts must equal the transition tables: one array per event, with four entries each.
	 */
	public static int getNumberOfStates() {return 4;}

	// getting category counters

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();

		categoryCounters.put("match", URLConnection_Connect_1_match_num);

		return categoryCounters;
	}

	public final int getState(){
		return Prop_1_state;
	}


	final boolean Prop_1_event_explicit(org.aspectj.lang.JoinPoint.StaticPart joinpoint, URLConnection c) {
		{
			RVM_lastevent = 0;
		}

		{
			// Trace: explicit, explicit goes 0 to 2 to 1 and sets the match flag; a third explicit
			// keeps state 1 and the flag true.
			Prop_1_state = Prop_1_transition_explicit[Prop_1_state];
			URLConnection_ConnectMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		}

		return true;
	}

	final boolean Prop_1_event_implicit(org.aspectj.lang.JoinPoint.StaticPart joinpoint, URLConnection c) {
		{
			RVM_lastevent = 1;
		}

		{
			// Trace: explicit then implicit goes 0 to 2 to 3; the flag turns false and no later
			// event can raise it again.
			Prop_1_state = Prop_1_transition_implicit[Prop_1_state];
			URLConnection_ConnectMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		}

		return true;
	}



	/**
	 * The match counter rises only when the flag is set, but the two log lines sit outside that
	 * check and run on every call.
	 */
	final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint){
		if(URLConnection_ConnectMonitor_Prop_1_Category_match){
			// do nothing but count for statistics purposes
			URLConnection_Connect_1_match_num ++;
		}

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification URLConnection_Connect has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/URLConnection_Connect.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "URLConnection.connect() has been called multiple twice.");
	}






	/**
	 * Returns the monitor to its constructor state with RVM_lastevent at -1, so a later
	 * terminateInternal will not end it until a new event arrives.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;

		URLConnection_ConnectMonitor_Prop_1_Category_match = false;
	}


	/**
	 * Cleared when parameter 0, the connection c, is reported dead; nothing shown sets it back to
	 * true, including reset.
	 */
	boolean alive_parameters_0 = true;



	protected final void terminateInternal(int idnum) {
		// idnum 0 is the only parameter; any other id just falls through to the last-event check.
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
		}

		switch(RVM_lastevent) {
			// -1 means no event since creation or reset, so a dead parameter alone does not
			// terminate the monitor.
			case -1:
				return;
			case 0:
			{
				// After either event, a dead connection means nothing more can be observed for it,
				// so the monitor marks itself terminated and raises the terminated count; while c
				// is alive, it stays active.
				if(! alive_parameters_0 /* c is dead */){
					RVM_terminated = true;
					URLConnection_Connect_TerminatedMonitor_num ++;
					return;
				}

			}
			break;

			case 1:
			{
				if(! alive_parameters_0 /* c is dead */){
					RVM_terminated = true;
					URLConnection_Connect_TerminatedMonitor_num ++;
					return;
				}

			}
			break;

		}
		return;
	}

	protected void finalize() throws Throwable {
		try {
			// Counted when the garbage collector finalizes the monitor; the finally block makes
			// sure the superclass finalizer still runs.
			URLConnection_Connect_CollectedMonitor_num ++;
		}
		finally {
			super.finalize();
		}
	}
}
