/*
 * Tracks one Socket through a four-state automaton that flags a bind or connect coming after a
 * close, and keeps static counters of monitors created, collected and terminated. Each
 * Prop_1_event_* method stores its event code in RVM_lastevent and steps the state through its
 * transition table. It sets the match flag when the state becomes 2, and the owning set then calls
 * Prop_1_handler_match. terminateInternal combines the last event code with the liveness of the
 * socket parameter to decide when the monitor is finished.
 */
package mop;

import java.util.HashMap;
import java.util.Map;

class Socket_ReuseSocketMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * A clone counts as a new monitor, so the total counter is bumped before the field-wise copy.
	 * The class implements Cloneable, so the catch is not expected to run.
	 */
	protected Object clone() {
		Socket_ReuseSocket_Monitor_num++;
		try{
			Socket_ReuseSocketMonitor ret = (Socket_ReuseSocketMonitor) super.clone();
			return ret;
		} catch(CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Socket_ReuseSocket_Monitor_num = 0;
	protected static long Socket_ReuseSocket_CollectedMonitor_num = 0;
	protected static long Socket_ReuseSocket_TerminatedMonitor_num = 0;


	protected static long Socket_ReuseSocket_bind_num = 0;

	protected static long Socket_ReuseSocket_close_num = 0;

	protected static long Socket_ReuseSocket_connect_num = 0;

	protected static long Socket_ReuseSocket_1_match_num = 0;

	public static long getTotalMonitorCount(){
		return Socket_ReuseSocket_Monitor_num;
	}

	public static long getCollectedMonitorCount(){
		return Socket_ReuseSocket_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return Socket_ReuseSocket_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("bind", Socket_ReuseSocket_bind_num);
		eventCounters.put("close", Socket_ReuseSocket_close_num);
		eventCounters.put("connect", Socket_ReuseSocket_connect_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Socket_ReuseSocket_1_match_num);
		return categoryCounters;
	}

	int Prop_1_state;

	/**
	 * Each table is indexed by the current state and gives the next one. State 0 is the start, and
	 * close moves it to 1. From 1 or 2, bind or connect gives 2, the match. State 3 absorbs every
	 * event. Example: close then connect goes 0 to 1 to 2 and matches; connect first goes 0 to 3,
	 * and after that nothing can match.
	 */
	final static int[] Prop_1_transition_close = new int[] {1,3,3,3};
	final static int[] Prop_1_transition_bind = new int[] {3,2,2,3};
	final static int[] Prop_1_transition_connect = new int[] {3,2,2,3};
	boolean Socket_ReuseSocketMonitor_Prop_1_Category_match = false;

	Socket_ReuseSocketMonitor() {
		this.Prop_1_state = 0;

		Socket_ReuseSocket_Monitor_num++;
	}

	public final int getState() {
		return this.Prop_1_state;
	}

	final boolean Prop_1_event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		Socket_ReuseSocketMonitor_Prop_1_Category_match = ((Prop_1_state)==(2));
		return true;
	}

	final boolean Prop_1_event_bind(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_bind[Prop_1_state];
		Socket_ReuseSocketMonitor_Prop_1_Category_match = ((Prop_1_state)==(2));
		return true;
	}

	final boolean Prop_1_event_connect(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_connect[Prop_1_state];
		Socket_ReuseSocketMonitor_Prop_1_Category_match = ((Prop_1_state)==(2));
		return true;
	}

	/**
	 * Counts the match only when the flag is set, but logs the two critical messages on every
	 * call, using the source line taken from the join point. The set guards the call with the same
	 * flag.
	 */
	final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint){
		if(Socket_ReuseSocketMonitor_Prop_1_Category_match){
			Socket_ReuseSocket_1_match_num++;

		}
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Socket_ReuseSocket" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at " + "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_ReuseSocket.html");
		{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder().append("Once a socket has been closed, it is not available for further networking use; " + "a new socket needs to be created.").toString());}



	}

	/**
	 * Returns to the start state; lastevent -1 marks "no event seen", which makes
	 * terminateInternal return without terminating.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Socket_ReuseSocketMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 is the socket parameter. Once it is no longer alive and at least one event has been
	 * seen, the monitor is marked terminated and counted, and sets drop it on their next pass.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
		}
		switch(RVM_lastevent){
			case -1:
				return;
			case 0:
				if(!(alive_parameters_0)){
					RVM_terminated = true;
					Socket_ReuseSocket_TerminatedMonitor_num++;
					return;
				}
				break;
			case 1:
				if(!(alive_parameters_0)){
					RVM_terminated = true;
					Socket_ReuseSocket_TerminatedMonitor_num++;
					return;
				}
				break;
			case 2:
				if(!(alive_parameters_0)){
					RVM_terminated = true;
					Socket_ReuseSocket_TerminatedMonitor_num++;
					return;
				}
				break;
		}
		return;
	}

	/**
	 * Counts garbage-collected monitors before delegating to Object's finalizer.
	 */
	protected void finalize() throws Throwable {
		try{
			Socket_ReuseSocket_CollectedMonitor_num++;
		}finally{
			super.finalize();
		}
	}

	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}
