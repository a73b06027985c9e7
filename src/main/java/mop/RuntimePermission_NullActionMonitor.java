/*
 * Checks each RuntimePermission built with the two-argument constructor and logs a CRITICAL
 * violation whenever the actions argument is not null. The monitor has no automaton state, so each
 * construction is judged on its own. Static counters shared by all instances count created, cloned
 * and garbage-collected monitors for the report printed by the aspect.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class RuntimePermission_NullActionMonitor extends
		AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Object.clone skips the constructor, so the monitor count is raised here too.
	 */
	protected Object clone() {
		RuntimePermission_NullAction_Monitor_num++;

		try {
			RuntimePermission_NullActionMonitor ret = (RuntimePermission_NullActionMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Unreachable while the class implements Cloneable; wrapped as an unchecked error.
			throw new InternalError(e.toString());
		}
	}

	protected static long RuntimePermission_NullAction_Monitor_num = 0;
	protected static long RuntimePermission_NullAction_CollectedMonitor_num = 0;
	protected static long RuntimePermission_NullAction_TerminatedMonitor_num = 0;
	protected static long RuntimePermission_NullAction_constructor_runtimeperm_num = 0;

	RuntimePermission_NullActionMonitor() {
		RuntimePermission_NullAction_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return RuntimePermission_NullAction_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return RuntimePermission_NullAction_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return RuntimePermission_NullAction_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();

		eventCounters.put("constructor_runtimeperm",
				RuntimePermission_NullAction_constructor_runtimeperm_num);

		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<>();

		return categoryCounters;
	}

	/**
	 * -1 because the property has no states.
	 */
	public final int getState() {
		return -1;
	}

	final boolean event_constructor_runtimeperm(JoinPoint.StaticPart joinpoint,
			String name, String actions, RuntimePermission r) {
		// Marks this construction as the last event, for terminateInternal.
		RVM_lastevent = 0;

		// Only null counts as correct; any other actions value, whatever its content, is reported.
		if (actions != null) {
			RVMLogging.out
					.println(
							RVMLogging.Level.CRITICAL,
							("Specification "
									+ "RuntimePermission_NullAction"
									+ " has been violated on line "
									+ ViolationRecorder
											.getLineOfCode(joinpoint)
									+ ". "
									+ "Documentation for this property can be found at "
									+ "http://docs.example/monitor/annotated-java/"
									+ "__properties/html/mop/"
									+ "RuntimePermission_NullAction" + ".html"));
			RVMLogging.out
					.println(RVMLogging.Level.CRITICAL,
							"The actions string should be null.");
			// True means a violation was logged; false means actions was null and nothing was
			// reported.
			return true;
		}

		return false;
	}

	/**
	 * -1 means no event has been seen since the reset.
	 */
	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Neither last-event value needs work on termination, so both return at once.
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
	 * Counts monitors reclaimed by the garbage collector before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable {
		try {
			RuntimePermission_NullAction_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
