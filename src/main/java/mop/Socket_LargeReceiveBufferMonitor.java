/*
 * Tracks one socket with a six-state, table-driven automaton that matches when a receive buffer
 * larger than 65536 bytes is set after the socket is already connected. Each event method looks up
 * the next state in its own transition array, indexed by the current state, and recomputes the
 * match flag as state 4. Static counters record monitors created or cloned, terminated and
 * collected, plus handled matches, and are exposed as maps for reporting. terminateInternal ends
 * the monitor once its socket parameter is reported dead after an event.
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

class Socket_LargeReceiveBufferMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
	    // Clones count toward the total monitor count, the same as constructed monitors.
	    Socket_LargeReceiveBuffer_Monitor_num++;
	    try {
	        Socket_LargeReceiveBufferMonitor ret = (Socket_LargeReceiveBufferMonitor) super.clone();
	        return ret;
	    } catch (CloneNotSupportedException e) {
	        throw new InternalError(e.toString());
	    }
	}

    protected static long Socket_LargeReceiveBuffer_Monitor_num = 0;
    protected static long Socket_LargeReceiveBuffer_CollectedMonitor_num = 0;
    protected static long Socket_LargeReceiveBuffer_TerminatedMonitor_num = 0;
    protected static long Socket_LargeReceiveBuffer_set_num = 0;
    protected static long Socket_LargeReceiveBuffer_create_unconnected_num = 0;
    protected static long Socket_LargeReceiveBuffer_create_connected_num = 0;
    protected static long Socket_LargeReceiveBuffer_connect_num = 0;
    protected static long Socket_LargeReceiveBuffer_1_match_num = 0;

    public static long getTotalMonitorCount() {
        return Socket_LargeReceiveBuffer_Monitor_num;
    }

    public static long getCollectedMonitorCount() {
        return Socket_LargeReceiveBuffer_CollectedMonitor_num;
    }

    public static long getTerminatedMonitorCount() {
        return Socket_LargeReceiveBuffer_TerminatedMonitor_num;
    }

    /**
     * Builds a fresh map on each call, keyed by event name.
     */
    public static Map<String,Long> getEventCounters() {
        HashMap<String,Long> result = new HashMap<>();
        result.put("set", Socket_LargeReceiveBuffer_set_num);
        result.put("create_unconnected", Socket_LargeReceiveBuffer_create_unconnected_num);
        result.put("create_connected", Socket_LargeReceiveBuffer_create_connected_num);
        result.put("connect", Socket_LargeReceiveBuffer_connect_num);
        return result;
    }

    public static Map<String,Long> getCategoryCounters() {
        HashMap<String,Long> result = new HashMap<>();
        result.put("match", Socket_LargeReceiveBuffer_1_match_num);
        return result;
    }

	int Prop_1_state;
	/**
	 * Each array has one entry per state, six in all. State 0 is the start, create_connected leads
	 * to 1, create_unconnected leads to 2, connect from 2 leads to 3, 4 is the match, and 5 is a
	 * sink where every event stays.
	 */
	final static int Prop_1_transition_create_connected[] = { 1, 5, 5, 5, 5, 5 };
	final static int Prop_1_transition_create_unconnected[] = { 2, 5, 5, 5, 5, 5 };
	final static int Prop_1_transition_connect[] = { 5, 5, 3, 3, 5, 5 };
	/**
	 * Traces: create_unconnected goes 0 to 2, set keeps 2, connect goes to 3, then set goes to 4
	 * and matches. create_connected goes 0 to 1, then set goes to 4. A set made before connect
	 * never reaches 4.
	 */
	final static int Prop_1_transition_set[] = { 5, 4, 2, 4, 5, 5 };

	/**
	 * True only while the state is 4. Any later event moves 4 to 5 and clears it.
	 */
	boolean Socket_LargeReceiveBufferMonitor_Prop_1_Category_match;

	Socket_LargeReceiveBufferMonitor() {
		this.Prop_1_state = 0;

        Socket_LargeReceiveBuffer_Monitor_num++;
	}

	public static int getNumberOfEvents() {
		return 4;
	}

	public static int getNumberOfStates() {
		return 6;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_create_connected(JoinPoint.StaticPart joinpoint, Socket sock) {
		// The event codes 0 to 3 stored in RVM_lastevent are what terminateInternal switches on.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_create_connected[Prop_1_state];
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_create_unconnected(JoinPoint.StaticPart joinpoint, Socket sock) {
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_create_unconnected[Prop_1_state];
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_connect(JoinPoint.StaticPart joinpoint, Socket sock) {
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_connect[Prop_1_state];
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_set(JoinPoint.StaticPart joinpoint, Socket sock, int size) {
		// Sizes up to 65536 are not events here. The method returns false without touching the
		// state or RVM_lastevent, so 65536 is ignored while 65537 moves the automaton.
		if(size <= 65536){
			return false;
		}

		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_set[Prop_1_state];
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
        // Only the counter depends on the flag; the two log lines below are written on every call.
        if(Socket_LargeReceiveBufferMonitor_Prop_1_Category_match){
            ++Socket_LargeReceiveBuffer_1_match_num;
        }

		RVMLogging
				.out
				.println(
						RVMLogging.Level.CRITICAL,
						"Specification Socket_LargeReceiveBuffer has been violated on line "
								+ ViolationRecorder.getLineOfCode(joinpoint)
								+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_LargeReceiveBuffer.html");

		RVMLogging.out.println(
				RVMLogging.Level.CRITICAL,
				"A receive window large than 64K bytes must be set before the socket is connected.");

	}

	final void reset() {
		// Returns to the start state with no last event, so terminateInternal does nothing until a
		// new event arrives.
		RVM_lastevent = -1;
		this.Prop_1_state = 0;

		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = false;
	}

	/**
	 * Liveness of the single socket parameter, cleared only by terminateInternal with idnum 0.
	 */
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		// Termination needs both a recorded event and a dead socket parameter. After reset, -1
		// returns without terminating, and cases 0 to 3 all apply the same check.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			//create_connected
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Socket_LargeReceiveBuffer_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			//create_unconnected
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Socket_LargeReceiveBuffer_TerminatedMonitor_num++;
				return;
			}
			break;
			case 2:
			//connect
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Socket_LargeReceiveBuffer_TerminatedMonitor_num++;
				return;
			}
			break;
			case 3:
			//set
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				Socket_LargeReceiveBuffer_TerminatedMonitor_num++;
				return;
			}
			break;
		}
		return;
	}

	protected void finalize() throws Throwable
	{
		try{
			// Counts the monitor as collected when the JVM finalizes it; super.finalize still runs
			// even if counting throws.
			Socket_LargeReceiveBuffer_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
