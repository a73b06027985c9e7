/*
 * Checks each port number passed in a construct_port event and writes two CRITICAL log lines when
 * it falls outside the allowed range. The monitor has no automaton: getState reports -1, reset
 * only clears the last event code, and terminateInternal never flags termination. Static counters
 * record created and garbage-collected monitors for reporting.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
* Monitor checking that a server socket port lies in the valid range.
*/
class ServerSocket_PortMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	protected Object clone() {
	// Clones count as new monitors in the total.
	ServerSocket_Port_Monitor_num++;
		try {
			ServerSocket_PortMonitor ret = (ServerSocket_PortMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	protected static long ServerSocket_Port_Monitor_num = 0;
	protected static long ServerSocket_Port_CollectedMonitor_num = 0;
	protected static long ServerSocket_Port_TerminatedMonitor_num = 0;

	protected static long ServerSocket_Port_construct_port_num = 0;

	public static long getTotalMonitorCount() {
		return ServerSocket_Port_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return ServerSocket_Port_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return ServerSocket_Port_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("construct_port", ServerSocket_Port_construct_port_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState(){
		// Returns -1 because this monitor keeps no state between events.
		return -1 ;
	}



	// Declarations for the Constructors

	ServerSocket_PortMonitor() {

		ServerSocket_Port_Monitor_num++;
	}

	// Declarations for the functions for use inside the AspectJ code.

	final boolean event_construct_port(JoinPoint.StaticPart joinpoint,int port){
			RVM_lastevent = 0;

		// Both bounds are inclusive: 0 and 65535 pass silently, while -1 or 65536 log a violation
		// with the port value and the source line from the join point.
		if ((port >= 0 && port <= 65535))
			{

			}
		else {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ServerSocket_Port has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint)+ "." + " Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_Port.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The specified port " + port + " is out of range; [0 ~ 65535]");	}
		// Returns true whether or not the port was valid.
		return true;
	}

final void reset() {
	RVM_lastevent = -1;
}

	protected final void terminateInternal(int idnum) {

		// Neither case sets RVM_terminated or increments the terminated counter, so the recorded
		// event code makes no difference here.
		switch(RVM_lastevent) {
case -1:
	return;
case 0:
	return;
		}
	}

	// Override the finalize function
	protected void finalize() throws Throwable {
		try {
			ServerSocket_Port_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
