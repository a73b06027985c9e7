/*
 * Checks that multicast time-to-live values passed to setTTL or setTimeToLive fall within 0 to
 * 255, and logs a CRITICAL message naming the violating source line when they do not. The set1 and
 * set2 event methods build that message from the join point, call check, and record the last event
 * in RVM_lastevent, which reset sets back to -1. Static counters track created monitors (clones
 * included) and garbage-collected monitors, and are read through the static getters. The property
 * has no states, so getState is fixed at -1, and termination does nothing.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class MulticastSocket_TTLMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	/**
	 * A clone counts as a new monitor, so the total is bumped before copying.
	 */
	protected Object clone() {
		MulticastSocket_TTL_Monitor_num++;
		try {
			MulticastSocket_TTLMonitor ret = (MulticastSocket_TTLMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	private void check(java.lang.String rvm_msg, int ttl) {
		// Logging is the only effect, and the method returns the same way whether or not the value
		// is in range.
		if( ttl < 0 || ttl > 255 ) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, rvm_msg);
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The specified TTL " + ttl + " is out of range; [0 ~ 255]");
			return;
		}
		return;
	}


	///////////////////////////
	//// Statistics        ////
	///////////////////////////

	// Statistics of total monitors in current run
	protected static long MulticastSocket_TTL_Monitor_num = 0;
	protected static long MulticastSocket_TTL_CollectedMonitor_num = 0;
	protected static long MulticastSocket_TTL_TerminatedMonitor_num = 0;

	// Statistics of total events in current run
	protected static long MulticastSocket_TTL_set2_num = 0;
	protected static long MulticastSocket_TTL_set1_num = 0;

	MulticastSocket_TTLMonitor() {
		MulticastSocket_TTL_Monitor_num++;
	}

	/**
	 * Returns total number of monitors that have been created.
	 */
	public static long getTotalMonitorCount() {
		return MulticastSocket_TTL_Monitor_num;
	}

	/**
	 * Returns total number of monitors that have been collected.
	 */
	public static long getCollectedMonitorCount() {
		return MulticastSocket_TTL_CollectedMonitor_num;
	}

	/**
	 * Returns total number of monitors that become unnecessary.
	 */
	public static long getTerminatedMonitorCount() {
		return MulticastSocket_TTL_TerminatedMonitor_num;
	}

	/**
	 * Returns total number of events for each event declared in the spec.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("set2", MulticastSocket_TTL_set2_num);		eventCounters.put("set1", MulticastSocket_TTL_set1_num);		return eventCounters;
	}

	/**
	 * Returns total number of categories for each category declared in the spec.
	 */
	public static Map<String, Long> getCategoryCounters() {
		// No categories are declared for this property, so the returned map is always empty.
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}


	public final int getState() {
		return -1;
	}

	final boolean event_set1(JoinPoint.StaticPart rvm_joinpoint, byte ttl)  {
		RVM_lastevent = 0;
		java.lang.String rvm_msg = "Specification MulticastSocket_TTL has been violated on line " + ViolationRecorder.getLineOfCode(rvm_joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/MulticastSocket_TTL.html";
		// The byte is masked to its unsigned value, so -1 becomes 255 and every byte lands in
		// 0..255 and passes the check.
		check(rvm_msg, ttl &0xFF);
		return true;
	}
	final boolean event_set2(JoinPoint.StaticPart rvm_joinpoint, int ttl)  {
		RVM_lastevent = 1;
		java.lang.String rvm_msg = "Specification MulticastSocket_TTL has been violated on line " + ViolationRecorder.getLineOfCode(rvm_joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/MulticastSocket_TTL.html";
		// The int is checked unchanged, so 256 or -1 produces both log lines.
		check(rvm_msg, ttl);
		return true;
	}



	final void reset() {
		RVM_lastevent = -1;
	}

	// Terminate method
	protected final void terminateInternal(int idnum) {
		// Every last-event value, including the -1 set by reset, returns without any action.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;
			case 1:
				return;
			default:
				return;
		}
	}

	protected void finalize() throws Throwable {
		try {
			// Counts a collected monitor; the finally block makes super.finalize run even if this
			// step throws.
			MulticastSocket_TTL_CollectedMonitor_num++;
		}
		finally {
			super.finalize();
		}
	}

}
