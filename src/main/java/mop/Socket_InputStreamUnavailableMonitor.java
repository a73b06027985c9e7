/*
 * Tracks one socket through a five-state machine driven by six events, and flags failure once the
 * socket enters state 4, which every table maps back to itself. Each event method looks up the
 * next state in its own table, indexed by the current state, records which event came last and
 * recomputes the fail flag; the handler then counts and logs the violation. Static counters tally
 * monitors created, cloned, finalized and terminated, and the aspect prints them at the end of a
 * run. terminateInternal marks the socket parameter as dead and, once some event has been seen,
 * ends the monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Socket_InputStreamUnavailableMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * A clone counts as a new monitor, so the total rises just as it does in the constructor; the
	 * copy starts with the original's current state and flags.
	 */
	@Override
	protected Object clone() {
		Socket_InputStreamUnavailable_Monitor_num++;
		try {
			Socket_InputStreamUnavailableMonitor ret = (Socket_InputStreamUnavailableMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Socket_InputStreamUnavailable_Monitor_num = 0;
	protected static long Socket_InputStreamUnavailable_CollectedMonitor_num = 0;
	protected static long Socket_InputStreamUnavailable_TerminatedMonitor_num = 0;

	protected static long Socket_InputStreamUnavailable_create_unconnected_num = 0;
	protected static long Socket_InputStreamUnavailable_get_num = 0;
	protected static long Socket_InputStreamUnavailable_close_num = 0;
	protected static long Socket_InputStreamUnavailable_create_connected_num = 0;
	protected static long Socket_InputStreamUnavailable_connect_num = 0;
	protected static long Socket_InputStreamUnavailable_shutdown_num = 0;

	/**
	 * Incremented by the fail handler, and only while the fail flag is set.
	 */
	protected static long Socket_InputStreamUnavailable_1_fail_num = 0;

	public static long getTotalMonitorCount() {
		return Socket_InputStreamUnavailable_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return Socket_InputStreamUnavailable_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return Socket_InputStreamUnavailable_TerminatedMonitor_num;
	}

	/**
	 * Builds a fresh map from the counters' current values on each call, so a map already returned
	 * does not change afterwards.
	 */
	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("create_unconnected", Socket_InputStreamUnavailable_create_unconnected_num);
		eventCounters.put("get", Socket_InputStreamUnavailable_get_num);
		eventCounters.put("close", Socket_InputStreamUnavailable_close_num);
		eventCounters.put("create_connected", Socket_InputStreamUnavailable_create_connected_num);
		eventCounters.put("connect", Socket_InputStreamUnavailable_connect_num);
		eventCounters.put("shutdown", Socket_InputStreamUnavailable_shutdown_num);

		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters .put("fail", Socket_InputStreamUnavailable_1_fail_num);

		return categoryCounters;
	}

/**
 * Current state, from 0 to 4; each transition table below has five entries and is indexed by this
 * value.
 */
int Prop_1_state;

/**
 * Worked traces: new Socket(host, port) moves 0 to 3, getInputStream keeps 3, close moves 3 to 2,
 * and a second getInputStream moves 2 to 4. new Socket() moves 0 to 1 and connect moves 1 to 3,
 * while getInputStream straight from 1 gives 4. Row 4 sends every event to 4, so failure lasts
 * until reset.
 */
static final int Prop_1_transition_create_connected[] = {3, 4, 4, 4, 4};
static final int Prop_1_transition_create_unconnected[] = {1, 4, 4, 4, 4};
static final int Prop_1_transition_connect[] = {4, 3, 4, 4, 4};
static final int Prop_1_transition_get[] = {4, 4, 4, 3, 4};
static final int Prop_1_transition_close[] = {4, 4, 2, 2, 4};
static final int Prop_1_transition_shutdown[] = {4, 4, 2, 2, 4};

boolean Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = false;

Socket_InputStreamUnavailableMonitor() {
		Prop_1_state = 0;

		Socket_InputStreamUnavailable_Monitor_num++;
}

public final int getState() {
	return Prop_1_state;
}

/**
 * All six event methods follow this pattern. Each stores its event code, 0 to 5, for
 * terminateInternal, advances the state and sets the fail flag exactly when the new state is 4;
 * each returns true.
 */
final boolean Prop_1_event_create_connected(JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
  RVM_lastevent = 0;

	Prop_1_state = Prop_1_transition_create_connected[Prop_1_state];

	//update the verdict flag
	Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

	return true;
}
final boolean Prop_1_event_create_unconnected(JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
  RVM_lastevent = 1;

	Prop_1_state = Prop_1_transition_create_unconnected[Prop_1_state];

	//update the verdict flag
	Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

	return true;
}
final boolean Prop_1_event_connect(JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
  RVM_lastevent = 2;

	Prop_1_state = Prop_1_transition_connect[Prop_1_state];

	//update the verdict flag
	Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

	return true;
}
final boolean Prop_1_event_get(JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
  RVM_lastevent = 3;

	Prop_1_state = Prop_1_transition_get[Prop_1_state];

	//update the verdict flag
	Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

	return true;
}
final boolean Prop_1_event_close(JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
  RVM_lastevent = 4;

	Prop_1_state = Prop_1_transition_close[Prop_1_state];

	//update the verdict flag
	Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

	return true;
}
final boolean Prop_1_event_shutdown(JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
  RVM_lastevent = 5;

	Prop_1_state = Prop_1_transition_shutdown[Prop_1_state];

	//update the verdict flag
	Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (Prop_1_state == 4);

	return true;
}
/**
 * The counter rises only while the fail flag is set, but both messages are logged on every call,
 * naming the source line taken from the join point.
 */
final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
	if(Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
		Socket_InputStreamUnavailable_1_fail_num ++;
	}
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_InputStreamUnavailable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_InputStreamUnavailable.html");
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An input stream is unavailable if the socket is closed, is not connected, or the socket input has been shutdown.");
}

/**
 * Returns the monitor to its freshly built condition: no last event, state 0 and the fail flag
 * cleared.
 */
final void reset() {
	RVM_lastevent = -1;

	Prop_1_state = 0;

	Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = false;
}

/**
 * Whether the monitored socket is still alive; terminateInternal with id 0 clears it.
 */
boolean alive_parameters_0 = true;

/**
 * Ids other than 0 change nothing. With last event -1 the monitor keeps running. After any of the
 * six events, a dead socket raises the terminated count and sets the inherited RVM_terminated
 * flag. Example: after a close event (code 4), terminateInternal(0) adds one terminated monitor.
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
//alive_sock
if(!(alive_parameters_0)) {
Socket_InputStreamUnavailable_TerminatedMonitor_num++;
RVM_terminated = true;
return;
} //event create_connected
break;
case 1:
//alive_sock
if(!(alive_parameters_0)) {
Socket_InputStreamUnavailable_TerminatedMonitor_num++;
RVM_terminated = true;
return;
} //event create_unconnected
break;
case 2:
//alive_sock
if(!(alive_parameters_0)) {
Socket_InputStreamUnavailable_TerminatedMonitor_num++;
RVM_terminated = true;
return;
} //event connect
break;
case 3:
//alive_sock
if(!(alive_parameters_0)) {
Socket_InputStreamUnavailable_TerminatedMonitor_num++;
RVM_terminated = true;
return;
} //event get
break;
case 4:
//alive_sock
if(!(alive_parameters_0)) {
Socket_InputStreamUnavailable_TerminatedMonitor_num++;
RVM_terminated = true;
return;
} //event close
break;
case 5:
//alive_sock
if(!(alive_parameters_0)) {
Socket_InputStreamUnavailable_TerminatedMonitor_num++;
RVM_terminated = true;
return;
} //event shutdown
break;
}
return;
}

/**
 * Counts the monitor as collected when it is finalized; the finally block makes sure the
 * superclass finalizer still runs.
 */
protected void finalize() throws java.lang.Throwable {
	try {
	Socket_InputStreamUnavailable_CollectedMonitor_num++;
} finally {
	super.finalize();
}
}

/**
 * Six matches the six event methods and transition tables, and five matches the length of each
 * table.
 */
public static int getNumberOfEvents() {
    return 6;
}

public static int getNumberOfStates() {
    return 5;
}

}
