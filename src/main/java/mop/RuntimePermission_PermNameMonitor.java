/*
 * Checks the name given when a RuntimePermission is constructed: a wildcard '*' is allowed only as
 * the final character and only right after a '.', or as the whole name. Any other placement logs a
 * CRITICAL violation. The monitor has no automaton state; static counters shared by all instances
 * count created, cloned and garbage-collected monitors for reporting.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class RuntimePermission_PermNameMonitor extends AbstractSynchronizedMonitor
		implements Cloneable, RVMObject {
	/**
	 * Object.clone does not run the constructor, so the count of monitors is raised here.
	 */
	protected Object clone() {
		RuntimePermission_PermName_Monitor_num++;

		try {
			RuntimePermission_PermNameMonitor ret = (RuntimePermission_PermNameMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable; wrapped as an unchecked error.
			throw new InternalError(e.toString());
		}
	}

	protected static long RuntimePermission_PermName_Monitor_num = 0;
	protected static long RuntimePermission_PermName_CollectedMonitor_num = 0;
	protected static long RuntimePermission_PermName_TerminatedMonitor_num = 0;
	protected static long RuntimePermission_PermName_constructor_runtimeperm_num = 0;

	RuntimePermission_PermNameMonitor() {
		RuntimePermission_PermName_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return RuntimePermission_PermName_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return RuntimePermission_PermName_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return RuntimePermission_PermName_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();

		eventCounters.put("constructor_runtimeperm",
				RuntimePermission_PermName_constructor_runtimeperm_num);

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
			String name, RuntimePermission r) {
		// Records this construction as the last event for terminateInternal.
		RVM_lastevent = 0;

		// A null name throws NullPointerException here, before any check. Only the first '*' is
		// located.
		int index = name.indexOf("*");
		// A name of just "*" has length 1 and is accepted. A name with no '*' is never checked
		// further.
		if (index != -1 && name.length() > 1) {
			// A first '*' that is not last is invalid, e.g. "*.a" (index 0, length 3) or "a.*.*"
			// (first '*' at 2, length 5).
			if (index != name.length() - 1) {
				RVMLogging.out.println(RVMLogging.Level.CRITICAL, ("Specification " + "RuntimePermission_PermName" + " has been violated on line "
								+ ViolationRecorder.getLineOfCode(joinpoint)
								+ ". " + "Documentation for this property can be found at " + "http://docs.example/monitor/annotated-java/" + "__properties/html/mop/"
								+ "RuntimePermission_PermName" + ".html"));
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,
						"The permission name for RuntimePermission is invalid");
			} else if (name.charAt(index - 1) != '.') {
				RVMLogging.out.println(RVMLogging.Level.CRITICAL, ("Specification " + "RuntimePermission_PermName" + " has been violated on line "
								+ ViolationRecorder.getLineOfCode(joinpoint)
								+ ". " + "Documentation for this property can be found at " + "http://docs.example/monitor/annotated-java/" + "__properties/html/mop/"
								+ "RuntimePermission_PermName" + ".html"));
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,
						"The permission name for RuntimePermission is invalid");
			}
		}

		// Returns true whether or not a violation was logged.
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Both last-event values return at once; nothing is done on termination.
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
			RuntimePermission_PermName_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
