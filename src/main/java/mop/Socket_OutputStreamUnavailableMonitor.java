/*
 * Tracks one socket through a five-state machine and flags a failure when an event arrives in a
 * state that does not allow it. Each event method stores its event code and looks up the next
 * state in that event's table, indexed by the current state. It then sets the fail flag when the
 * result is state 4. The static counters are shared by all instances and feed the statistics
 * getters. terminateInternal marks the monitor finished once its socket parameter is dead, and
 * reset returns it to the start state.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class Socket_OutputStreamUnavailableMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	/**
	 * A clone counts as a new monitor, as in the constructor. Object.clone copies the source's
	 * state and flags into it.
	 */
	@Override
	protected Object clone() {
		Socket_OutputStreamUnavailable_Monitor_num++;
		try {
			Socket_OutputStreamUnavailableMonitor ret = (Socket_OutputStreamUnavailableMonitor) super.clone();

			return ret;
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}




	/* Counters for events */
	
	
	
	protected static long Socket_OutputStreamUnavailable_Monitor_num = 0;
	
	/**
	 * Raised in finalize when the garbage collector reclaims a monitor.
	 */
	protected static long Socket_OutputStreamUnavailable_CollectedMonitor_num = 0;
	
	
	/**
	 * Raised each time terminateInternal marks a monitor terminated.
	 */
	protected static long Socket_OutputStreamUnavailable_TerminatedMonitor_num = 0;
	
	protected static long Socket_OutputStreamUnavailable_create_unconnected_num = 0;
	
	protected static long Socket_OutputStreamUnavailable_get_num = 0;
	
	protected static long Socket_OutputStreamUnavailable_close_num = 0;
	
	protected static long Socket_OutputStreamUnavailable_create_connected_num = 0;
	
	protected static long Socket_OutputStreamUnavailable_connect_num = 0;
	
	protected static long Socket_OutputStreamUnavailable_shutdown_num = 0;
	
	
	
	/* Counters for categories */
	
	
	
	
	protected static long Socket_OutputStreamUnavailable_1_fail_num = 0;
	
	
	
	public static long getTotalMonitorCount() {
		return Socket_OutputStreamUnavailable_Monitor_num;
	}

	public static long getCollectedMonitorCount(){
		return Socket_OutputStreamUnavailable_CollectedMonitor_num;
	}

	
	public static long getTerminatedMonitorCount(){
		return Socket_OutputStreamUnavailable_TerminatedMonitor_num;
	}

	/**
	 * Builds a new map on each call, holding the counter values as they are at that moment.
	 */
	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<>();
		
		
		eventCounters.put("create_unconnected", Socket_OutputStreamUnavailable_create_unconnected_num);
		
		eventCounters.put("get", Socket_OutputStreamUnavailable_get_num);
		
		eventCounters.put("close", Socket_OutputStreamUnavailable_close_num);
		
		eventCounters.put("create_connected", Socket_OutputStreamUnavailable_create_connected_num);
		
		eventCounters.put("connect", Socket_OutputStreamUnavailable_connect_num);
		
		eventCounters.put("shutdown", Socket_OutputStreamUnavailable_shutdown_num);
		
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<>();
		
		
		
		categoryCounters.put("fail", Socket_OutputStreamUnavailable_1_fail_num);
		
		return categoryCounters;
	}

	
	/**
	 * Current state, 0 to 4. Each table below has one entry per state, and state 4 maps to itself
	 * under every event.
	 */
	int Prop_1_state;
	/**
	 * Trace: an unconnected socket goes 0 to 1 on create_unconnected, then get maps 1 to 4, a
	 * failure. A connected socket goes 0 to 3, stays at 3 on get, goes to 2 on close, and a later
	 * get maps 2 to 4.
	 */
	static final int[] Prop_1_transition_create_connected = {3, 4, 4, 4, 4};
	static final int[] Prop_1_transition_create_unconnected = {1, 4, 4, 4, 4};
	/**
	 * Connect leads anywhere but 4 only from state 1, so connecting a socket that was created
	 * connected fails.
	 */
	static final int[] Prop_1_transition_connect = {4, 3, 4, 4, 4};
	static final int[] Prop_1_transition_get = {4, 4, 4, 3, 4};
	/**
	 * Close and shutdown lead to 2 from states 2 and 3, and to 4 from states 0 and 1.
	 */
	static final int[] Prop_1_transition_close = {4, 4, 2, 2, 4};
	static final int[] Prop_1_transition_shutdown = {4, 4, 2, 2, 4};
	
	
	/**
	 * True exactly when the last event left the machine in state 4. Since 4 is a sink, it stays
	 * true until reset.
	 */
	boolean Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = false;
	
	Socket_OutputStreamUnavailableMonitor(){
		Prop_1_state = 0;
		
		
		Socket_OutputStreamUnavailable_Monitor_num++;
	}
	public final int getState(){
		return Prop_1_state;
	}
	
	/**
	 * Every event method returns true. The stored code, 0 to 5, is what terminateInternal later
	 * switches on.
	 */
	final boolean Prop_1_event_create_connected (JoinPoint.StaticPart joinpoint, Socket sock) {
		
		RVM_lastevent = 0;
		
		
		
		Prop_1_state = Prop_1_transition_create_connected[Prop_1_state];
		
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}
	
	final boolean Prop_1_event_create_unconnected (JoinPoint.StaticPart joinpoint, Socket sock) {
		
		RVM_lastevent = 1;
		
		
		
		Prop_1_state = Prop_1_transition_create_unconnected[Prop_1_state];
		
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}
	
	final boolean Prop_1_event_connect (JoinPoint.StaticPart joinpoint, Socket sock) {
		
		RVM_lastevent = 2;
		
		
		
		Prop_1_state = Prop_1_transition_connect[Prop_1_state];
		
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}
	
	final boolean Prop_1_event_get (JoinPoint.StaticPart joinpoint, Socket sock) {
		
		RVM_lastevent = 3;
		
		
		
		Prop_1_state = Prop_1_transition_get[Prop_1_state];
		
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}
	
	final boolean Prop_1_event_close (JoinPoint.StaticPart joinpoint, Socket sock) {
		
		RVM_lastevent = 4;
		
		
		
		Prop_1_state = Prop_1_transition_close[Prop_1_state];
		
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}
	
	final boolean Prop_1_event_shutdown (JoinPoint.StaticPart joinpoint, Socket sock) {
		
		RVM_lastevent = 5;
		
		
		
		Prop_1_state = Prop_1_transition_shutdown[Prop_1_state];
		
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);
		return true;
	}
	
	/**
	 * Raises the fail count only when the flag is set, but writes both critical log lines on every
	 * call.
	 */
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint ) {
		if(Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail){
			Socket_OutputStreamUnavailable_1_fail_num++;
			
			
		}
		
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder().append("Specification Socket_OutputStreamUnavailable has been violated on line ").append(ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_OutputStreamUnavailable.html").toString());
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An output stream is unavailable if the socket is closed, is not connected, or the socket output has been shutdown.");
	}
	
	
	/**
	 * Setting RVM_lastevent to -1 makes terminateInternal return early until another event
	 * arrives.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = false;
		
	}
	boolean alive_parameters_0 = true;
	
	/**
	 * idnum 0 is the socket parameter. Once it is dead and at least one event has been seen, the
	 * monitor is marked terminated and counted.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
			
		}
		// All six event codes take the same branch; only -1 differs.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			if(!alive_parameters_0)
			{
				RVM_terminated = true;
				Socket_OutputStreamUnavailable_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			if(!alive_parameters_0)
			{
				RVM_terminated = true;
				Socket_OutputStreamUnavailable_TerminatedMonitor_num++;
				return;
			}
			break;
			case 2:
			if(!alive_parameters_0)
			{
				RVM_terminated = true;
				Socket_OutputStreamUnavailable_TerminatedMonitor_num++;
				return;
			}
			break;
			case 3:
			if(!alive_parameters_0)
			{
				RVM_terminated = true;
				Socket_OutputStreamUnavailable_TerminatedMonitor_num++;
				return;
			}
			break;
			case 4:
			if(!alive_parameters_0)
			{
				RVM_terminated = true;
				Socket_OutputStreamUnavailable_TerminatedMonitor_num++;
				return;
			}
			break;
			case 5:
			if(!alive_parameters_0)
			{
				RVM_terminated = true;
				Socket_OutputStreamUnavailable_TerminatedMonitor_num++;
				return;
			}
			break;
		}
		return;
	}
	
	
	
	
	/**
	 * The count is raised inside try so that the superclass finalizer always runs.
	 */
	protected void finalize() throws Throwable {
		try {
			
			Socket_OutputStreamUnavailable_CollectedMonitor_num++;
			
			
		}
		finally {
			super.finalize();
		}
	}

	
	/**
	 * Six matches the number of event methods, and five matches the length of each transition
	 * table.
	 */
	public static int getNumberOfEvents() {
		return 6;
	}

	public static int getNumberOfStates() {
		return 5;
	}
}
