/*
 * Tracks one URLConnection with a three-state machine. State 0 means not yet connected, state 1
 * means connected, and state 2 means an option was set after the connection was made. Each event
 * looks up its next state in a transition table and recomputes the fail flag. Example: set,
 * connect, set goes from 0 to 0, then to 1, then to 2, and the last step raises fail. Static
 * counters and the logging handler report violations, and terminateInternal retires the monitor
 * once its connection parameter is gone.
 */
package mop;

import java.util.HashMap;
import java.util.Map;

class URLConnection_SetBeforeConnectMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		URLConnection_SetBeforeConnect_Monitor_num++;
		try {
			URLConnection_SetBeforeConnectMonitor ret = (URLConnection_SetBeforeConnectMonitor)super.clone();			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long URLConnection_SetBeforeConnect_Monitor_num = 0;
	protected static long URLConnection_SetBeforeConnect_CollectedMonitor_num = 0;
	protected static long URLConnection_SetBeforeConnect_TerminatedMonitor_num = 0;

	protected static long URLConnection_SetBeforeConnect_set_num = 0;
	protected static long URLConnection_SetBeforeConnect_connect_num = 0;
	protected static long URLConnection_SetBeforeConnect_1_fail_num = 0;

	int Prop_1_state;
	/**
	 * Index 0 is left at the array default of 0, so setting options before connecting keeps the
	 * machine in state 0; from state 1 a set moves to 2, and 2 is a sink.
	 */
	final static int[] Prop_1_transition_set;
	static {
		Prop_1_transition_set = new int[3];
		Prop_1_transition_set[1] = 2;
		Prop_1_transition_set[2] = 2;
	}
	final static int[] Prop_1_transition_connect;
	static {
		// connect moves 0 to 1 and leaves 1 at 1; calling connect again is not a violation, but
		// state 2 never recovers.
		Prop_1_transition_connect = new int[3];
		Prop_1_transition_connect[0] = 1;
		Prop_1_transition_connect[1] = 1;
		Prop_1_transition_connect[2] = 2;
	}

	/**
	 * Recomputed after every event, so it reflects only whether the latest transition landed in
	 * state 2.
	 */
	boolean URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = false;

	URLConnection_SetBeforeConnectMonitor(){
		Prop_1_state = 0;
		URLConnection_SetBeforeConnect_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return URLConnection_SetBeforeConnect_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return URLConnection_SetBeforeConnect_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return URLConnection_SetBeforeConnect_TerminatedMonitor_num;
	}
	
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("set", URLConnection_SetBeforeConnect_set_num);
		eventCounters.put("connect", URLConnection_SetBeforeConnect_connect_num);
		return eventCounters;
	}
	
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", URLConnection_SetBeforeConnect_1_fail_num);
		return categoryCounters;
	}

	public final int getState(){
		return Prop_1_state;
	}

	final boolean Prop_1_event_set(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.URLConnection ucon){
		// Records which event ran last so terminateInternal can tell that the monitor has seen at
		// least one event.
		RVM_lastevent = 0;
		{
		Prop_1_state = Prop_1_transition_set[Prop_1_state];
		URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = (Prop_1_state == 2);
	}
		return true;
	}

	final boolean Prop_1_event_connect(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.URLConnection ucon){
		RVM_lastevent = 1;
		{
		Prop_1_state = Prop_1_transition_connect[Prop_1_state];
		URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = (Prop_1_state == 2);
	}
		return true;
	}

	/**
	 * Increments the fail count only when the flag is set, but logs both messages every time it is
	 * called.
	 */
	final void Prop_1_handler_fail(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		if(URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail) URLConnection_SetBeforeConnect_1_fail_num++;
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification URLConnection_SetBeforeConnect has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://spec-docs.example/monitor/annotated-java/__properties/html/mop/URLConnection_SetBeforeConnect.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Options were specified after the connection was made.");
	}

	/**
	 * Becomes false once the connection parameter, id 0, is reported gone.
	 */
	boolean alive_parameters_0 = true;

	final void reset() { // only resets the monitor states.
		RVM_lastevent = -1;
		Prop_1_state = 0;
		URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = false;
	}

	/**
	 * After the connection dies, a monitor that has seen a set (0) or connect (1) is marked
	 * terminated and counted. After reset, the last event is -1, so it returns without
	 * terminating.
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
			if(!alive_parameters_0){
				RVM_terminated = true;
				URLConnection_SetBeforeConnect_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			if(!alive_parameters_0){
				RVM_terminated = true;
				URLConnection_SetBeforeConnect_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			URLConnection_SetBeforeConnect_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
	/**
	 * These match the table layout: two transition tables (set, connect), each with three entries.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 3;
	}
}
