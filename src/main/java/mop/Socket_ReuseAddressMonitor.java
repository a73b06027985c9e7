/*
 * Tracks one socket through a six-state, table-driven automaton and flags the case where
 * SO_REUSEADDR is set after the socket is bound. Each event method first records its event id in
 * RVM_lastevent. It then looks up the next state in that event's transition array and sets the
 * match flag when the new state is 4, after which Prop_1_handler_match logs the violation. Static
 * counters tally monitors created, cloned, collected and terminated, and matches, for the
 * end-of-run report. terminateInternal combines the last event with the socket's liveness to
 * decide when the monitor is retired.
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

class Socket_ReuseAddressMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
	/**
	 * A clone counts as a new monitor, so the total rises here as well as in the constructor.
	 */
	protected Object clone() {
		Socket_ReuseAddress_Monitor_num++;
		try {
			Socket_ReuseAddressMonitor ret = (Socket_ReuseAddressMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this path is not expected; the checked exception
			// is turned into an InternalError.
			throw new InternalError(e.toString());
		}
	}

	protected static long Socket_ReuseAddress_Monitor_num = 0;
	protected static long Socket_ReuseAddress_CollectedMonitor_num = 0;
	protected static long Socket_ReuseAddress_TerminatedMonitor_num = 0;
	/**
	 * Per-event and match tallies exposed through getEventCounters and getCategoryCounters, which
	 * build a new map on each call.
	 */
	protected static long Socket_ReuseAddress_bind_num = 0;
	protected static long Socket_ReuseAddress_set_num = 0;
	protected static long Socket_ReuseAddress_create_unconnected_num = 0;
	protected static long Socket_ReuseAddress_create_connected_num = 0;
	protected static long Socket_ReuseAddress_1_match_num = 0;
	public static long getTotalMonitorCount() { return Socket_ReuseAddress_Monitor_num; }
	public static long getCollectedMonitorCount() { return Socket_ReuseAddress_CollectedMonitor_num; }
	public static long getTerminatedMonitorCount() { return Socket_ReuseAddress_TerminatedMonitor_num; }
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("bind", Socket_ReuseAddress_bind_num);
		eventCounters.put("set", Socket_ReuseAddress_set_num);
		eventCounters.put("create_unconnected", Socket_ReuseAddress_create_unconnected_num);
		eventCounters.put("create_connected", Socket_ReuseAddress_create_connected_num);
		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Socket_ReuseAddress_1_match_num);
		return categoryCounters;
	}

	int Prop_1_state;
	
	/**
	 * One table per event, indexed by the current state 0 to 5. Unconnected socket:
	 * create_unconnected takes 0 to 2, set keeps 2, bind moves 2 to 3, and set then moves 3 to 4,
	 * the match state. Connected socket: create_connected takes 0 to 1, and set jumps straight to
	 * 4. From 4 or 5 every event leads to 5, which never leaves.
	 */
	final static int[] Prop_1_transition_create_connected = {1, 5, 5, 5, 5, 5};
	final static int[] Prop_1_transition_create_unconnected = {2, 5, 5, 5, 5, 5};
	final static int[] Prop_1_transition_bind = {5, 5, 3, 3, 5, 5};
	final static int[] Prop_1_transition_set = {5, 4, 2, 4, 5, 5};
	
	
	/**
	 * Recomputed after every transition, so it is true only for the event that entered state 4.
	 */
	boolean Socket_ReuseAddressMonitor_Prop_1_Category_match = false;

	Socket_ReuseAddressMonitor () {
		Prop_1_state = 0;
		Socket_ReuseAddress_Monitor_num++;
	}
	
	public final int getState() {
		return Prop_1_state;
	}
	
	final boolean Prop_1_event_create_connected(JoinPoint.StaticPart thisJoinPointStaticPart, java.net.Socket sock) {
		// The ids 0 to 3 recorded by the four event methods are the cases terminateInternal
		// switches on; -1 means no event seen yet.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_create_connected[Prop_1_state];
		

		Socket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);

		return true;
	}
	
	final boolean Prop_1_event_create_unconnected(JoinPoint.StaticPart thisJoinPointStaticPart, java.net.Socket sock) {
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_create_unconnected[Prop_1_state];
		

		Socket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);

		return true;
	}
	
	final boolean Prop_1_event_bind(JoinPoint.StaticPart thisJoinPointStaticPart, java.net.Socket sock) {
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_bind[Prop_1_state];
		

		Socket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);

		return true;
	}
	
	final boolean Prop_1_event_set(JoinPoint.StaticPart thisJoinPointStaticPart, java.net.Socket sock) {
		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_set[Prop_1_state];
		

		Socket_ReuseAddressMonitor_Prop_1_Category_match = (Prop_1_state == 4);

		return true;
	}
	
	/**
	 * The match counter rises only when the flag is set, but both critical log lines are printed
	 * on every call regardless of the flag.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart thisJoinPointStaticPart) {

		if(Socket_ReuseAddressMonitor_Prop_1_Category_match) {
			Socket_ReuseAddress_1_match_num++;
		}
		{
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_ReuseAddress has been violated on line " + ViolationRecorder.getLineOfCode(thisJoinPointStaticPart) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_ReuseAddress.html");
		}
		{
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The behavior of setting SO_REUSEADDR after a socket is bound is not defined.");
		}
	}
	
	/**
	 * Returns the monitor to its starting condition: state 0, no last event, no match.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
	
		Socket_ReuseAddressMonitor_Prop_1_Category_match = false;
	}

	// Whether the monitored socket is still reachable
	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the socket parameter as gone. Once any event has been seen, a gone socket
	 * terminates the monitor and bumps the terminated count. With no event yet (-1), it returns
	 * without terminating.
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
			//create_connected
			if(!alive_parameters_0){
				RVM_terminated = true;
				Socket_ReuseAddress_TerminatedMonitor_num++;
				return;
			}
			break;

			case 1:
			//create_unconnected
			if(!alive_parameters_0){
				RVM_terminated = true;
				Socket_ReuseAddress_TerminatedMonitor_num++;
				return;
			}
			break;

			case 2:
			//bind
			if(!alive_parameters_0){
				RVM_terminated = true;
				Socket_ReuseAddress_TerminatedMonitor_num++;
				return;
			}
			break;

			case 3:
			//set
			if(!alive_parameters_0){
				RVM_terminated = true;
				Socket_ReuseAddress_TerminatedMonitor_num++;
				return;
			}
			break;

		}
		return;
	}

	/**
	 * Counts monitors reclaimed by the garbage collector; the finally block keeps the superclass
	 * finalizer running even if counting throws.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			Socket_ReuseAddress_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Agrees with the four Prop_1_event methods and the six-entry transition arrays.
	 */
	public static int getNumberOfEvents() {
		return 4;
	}

	public static int getNumberOfStates() {
		return 6;
	}

}
