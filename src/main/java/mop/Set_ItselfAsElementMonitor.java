/*
 * Checks that a Set is never given itself as an element: add reports when the added object is the
 * set itself, and addAll reports each element of the source collection that is the set. Each
 * report is two critical log lines naming the source line. The monitor keeps no state, so getState
 * gives -1 and terminateInternal never ends it. Static counters for monitors created, collected
 * and terminated are exposed through the getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

class Set_ItselfAsElementMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor
		implements java.lang.Cloneable,
		com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Copies count as new monitors in the total.
	 */
	protected Object clone() {
		Set_ItselfAsElement_Monitor_num++;
		try {
			Set_ItselfAsElementMonitor ret = (Set_ItselfAsElementMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Set_ItselfAsElement_Monitor_num = 0;

	protected static long Set_ItselfAsElement_CollectedMonitor_num = 0;

	protected static long Set_ItselfAsElement_TerminatedMonitor_num = 0;

	protected static long Set_ItselfAsElement_add_num = 0;

	protected static long Set_ItselfAsElement_addall_num = 0;

	Set_ItselfAsElementMonitor() {
		Set_ItselfAsElement_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Set_ItselfAsElement_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Set_ItselfAsElement_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Set_ItselfAsElement_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();

		eventCounters.put("add", Set_ItselfAsElement_add_num);

		eventCounters.put("addall", Set_ItselfAsElement_addall_num);

		return eventCounters;
	}

	/**
	 * No categories are defined for this property, so the map is always empty.
	 */
	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<>();

		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}

	/**
	 * The last event is recorded before the check, so an ignored add still counts as the last
	 * event. The check is by reference, not equals, so a different set with equal contents is not
	 * reported. Returns true only when a violation was logged.
	 */
	final boolean event_add(JoinPoint.StaticPart joinpoint, Set s, Object elem) {
		RVM_lastevent = 0;

		if (elem != s) {
			// ignore
			return false;
		}

		RVMLogging
				.out
				.println(
						Level.CRITICAL,
						"Specification Set_ItselfAsElement has been violated on line "
								+ ViolationRecorder.getLineOfCode(joinpoint)
								+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Set_ItselfAsElement.html");
		RVMLogging.out.println(Level.CRITICAL,
				"A set cannot contain itself as an element.");

		return true;
	}

	/**
	 * Returns true whether or not anything was found, and logs once per matching element: a source
	 * holding the set twice yields two pairs of log lines. A null source fails in the for-each
	 * loop.
	 */
	final boolean event_addall(JoinPoint.StaticPart joinpoint, Set s,
			Collection src) {
		RVM_lastevent = 1;

		for (Object elem : src) {
			if (elem == s) {
				RVMLogging
						.out
						.println(
								Level.CRITICAL,
								"Specification Set_ItselfAsElement has been violated on line "
										+ ViolationRecorder
												.getLineOfCode(joinpoint)
										+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Set_ItselfAsElement.html");
				RVMLogging.out.println(Level.CRITICAL,
						"A set cannot contain itself as an element.");
			}
		}

		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Every case returns without marking the monitor terminated, so whatever idnum is passed,
	 * nothing changes and the terminated count is not raised.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:

			return;

		case 0:

			return;

		case 1:

			return;

		}
	}

	/**
	 * Adds to the collected count when the garbage collector reclaims the monitor; the superclass
	 * finalizer still runs if that fails.
	 */
	protected void finalize() throws Throwable {
		try {
			Set_ItselfAsElement_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
