/*
 * Checks the port passed to InetSocketAddress constructors and createUnresolved, and logs two
 * critical lines when it lies outside 0 to 65535 inclusive. The event method only records event 0
 * and checks the range, so there is no state and monitors are never terminated here. Static
 * counters track monitors created by constructor or clone and those collected in finalize.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class InetSocketAddress_PortMonitor extends
		AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {
	/**
	 * Each clone is counted as a new monitor.
	 */
	protected Object clone() {
		InetSocketAddress_Port_Monitor_num++;
		try {
			InetSocketAddress_PortMonitor ret = (InetSocketAddress_PortMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	// Number of monitors
	protected static long InetSocketAddress_Port_Monitor_num = 0;
	protected static long InetSocketAddress_Port_CollectedMonitor_num = 0;
	protected static long InetSocketAddress_Port_TerminatedMonitor_num = 0;

	// Number of events
	protected static long InetSocketAddress_Port_construct_num = 0;

	InetSocketAddress_PortMonitor() {
		InetSocketAddress_Port_Monitor_num++;
	}

	// Statistics methods
	public static long getTotalMonitorCount() {
		return InetSocketAddress_Port_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return InetSocketAddress_Port_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return InetSocketAddress_Port_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("construct", InetSocketAddress_Port_construct_num);
		return eventCounters;
	}

	/**
	 * No categories exist for this property, so the map is always empty.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	/**
	 * -1 because this property keeps no state machine.
	 */
	public final int getState() {
		return -1;
	}

	/**
	 * Both ends of the range are valid. For port = 65535 or 0 nothing is logged; port = 65536 or
	 * -1 logs the header and a line naming the port.
	 */
	final boolean event_construct(JoinPoint.StaticPart joinpoint, int port) {
		RVM_lastevent = 0;
		if (port < 0 || port > 65535) {
			RVMLogging.out
					.println(
							RVMLogging.Level.CRITICAL,
							"Specification InetSocketAddress_Port has been violated on line "
									+ ViolationRecorder.getLineOfCode(joinpoint)
									+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InetSocketAddress_Port.html");
			RVMLogging.out.println(
					RVMLogging.Level.CRITICAL,
					"The specified port " + port + " is out of range; [0 ~ 65535]");
		}

		// Returns true whether or not the port was out of range.
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Both possible last-event values return at once, so a monitor of this class is never marked
	 * terminated.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			return;
		}
	}

	/**
	 * Counts the monitor as collected, then always runs the parent finalizer.
	 */
	protected void finalize() throws Throwable {
		try {
			InetSocketAddress_Port_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
