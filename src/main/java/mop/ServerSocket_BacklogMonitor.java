/*
 * Checks the backlog value given when a server socket is constructed or when its backlog is set,
 * and logs a violation whenever that value is not positive. event_construct and event_set each
 * build the violation text, including the call site's line, and pass it with the backlog to check,
 * which does the test and the logging. The monitor keeps no property state, so getState always
 * reports -1 and terminateInternal never ends a monitor. Static counters record monitors created,
 * cloned and finalized.
 */
package mop;

import org.aspectj.lang.JoinPoint;

/**
 * * Monitor
 */

class ServerSocket_BacklogMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		// Clones skip the constructor, so they are counted here.
		ServerSocket_Backlog_Monitor_num++;
		try {
			ServerSocket_BacklogMonitor ret = (ServerSocket_BacklogMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * For example, a backlog of 50 returns at once. A backlog of 0 or -5 logs the given message
	 * and then a line naming the bad value, both at critical level.
	 */
	private void check(int backlog, String msg) {
		if (backlog > 0)
			return;

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
				.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
						msg);
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
				.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
						("The backlog argument " + backlog + " is invalid; it should be greater than 0."));
	}

	protected static long ServerSocket_Backlog_Monitor_num = 0;
	protected static long ServerSocket_Backlog_CollectedMonitor_num = 0;
	protected static long ServerSocket_Backlog_TerminatedMonitor_num = 0;
	protected static long ServerSocket_Backlog_set_num = 0;
	protected static long ServerSocket_Backlog_construct_num = 0;

	public static long getTotalMonitorCount() {
		return ServerSocket_Backlog_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ServerSocket_Backlog_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ServerSocket_Backlog_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("set", ServerSocket_Backlog_set_num);
		eventCounters.put("construct", ServerSocket_Backlog_construct_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		return categoryCounters;
	}

	ServerSocket_BacklogMonitor() {
		ServerSocket_Backlog_Monitor_num++;
	}

	public final int getState() {
		return -1;

	}

	final boolean event_construct(JoinPoint.StaticPart joinpoint, int backlog) {
		RVM_lastevent = 0;
		// The message, including the line lookup, is built before check runs, so it is built even
		// when the backlog is valid.
		check(backlog, ("Specification ServerSocket_Backlog has been violated on line "
				+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". "
				+ "Documentation for this property can be found at "
				+ "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_Backlog.html"));
		return true;
	}

	final boolean event_set(JoinPoint.StaticPart joinpoint, int backlog) {
		RVM_lastevent = 1;
		check(backlog, ("Specification ServerSocket_Backlog has been violated on line "
				+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". "
				+ "Documentation for this property can be found at "
				+ "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServerSocket_Backlog.html"));
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;

	}

	/**
	 * Every branch returns without change, so RVM_terminated is not set here and this class never
	 * raises the terminated counter.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:
			return;

		case 0:
			return;

		case 1:
			return;

		default:
		}
	}

	protected void finalize() throws Throwable {
		try {
			ServerSocket_Backlog_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
