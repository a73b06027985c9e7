/*
 * Logs a critical violation, with the source line of the join point, on every event_unnecessary
 * call; the message says Collections.newSetFromMap is not needed on HashMap or TreeMap. The
 * monitor keeps no automaton, so reset and terminateInternal deal only with the last-event marker.
 * Static counters track the monitors created, collected and terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Collections_UnnecessaryNewSetFromMapMonitor extends AbstractSynchronizedMonitor
        implements Cloneable, RVMObject {
	/**
	 * Clones count toward the total monitor counter, the same as new monitors.
	 */
	protected Object clone() {
		Collections_UnnecessaryNewSetFromMap_Monitor_num++;
		try {
			Collections_UnnecessaryNewSetFromMapMonitor ret = (Collections_UnnecessaryNewSetFromMapMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/* Declarations for the Book-keeping */
	protected static long Collections_UnnecessaryNewSetFromMap_Monitor_num = 0;
	protected static long Collections_UnnecessaryNewSetFromMap_CollectedMonitor_num = 0;
	protected static long Collections_UnnecessaryNewSetFromMap_TerminatedMonitor_num = 0;
	protected static long Collections_UnnecessaryNewSetFromMap_unnecessary_num = 0;

	public static long getTotalMonitorCount() {
		return Collections_UnnecessaryNewSetFromMap_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Collections_UnnecessaryNewSetFromMap_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Collections_UnnecessaryNewSetFromMap_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("unnecessary", Collections_UnnecessaryNewSetFromMap_unnecessary_num);
		return eventCounters;
	}

	/**
	 * No categories apply here, so the returned map is always empty.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	Collections_UnnecessaryNewSetFromMapMonitor() {
		Collections_UnnecessaryNewSetFromMap_Monitor_num++;
	}

	/**
	 * Always -1, because this monitor keeps no state.
	 */
	public final int getState() {
		return -1;
	}

	/**
	 * Records event 0 and logs two critical lines. With no transition or flag to check, every call
	 * reports.
	 */
	final boolean event_unnecessary(JoinPoint.StaticPart joinpoint) {
		RVM_lastevent = 0;

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Collections_UnnecessaryNewSetFromMap"
				+ " has been violated on line " + (ViolationRecorder.getLineOfCode(joinpoint)) + ". "
				+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_UnnecessaryNewSetFromMap.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"There is no need to use Collections.newSetFromMap() on HashMap or TreeMap.");

		return true;
	}

	final void reset() {
		RVM_lastevent = -1;

	}

	/**
	 * Never sets RVM_terminated: with no event recorded it returns at once, and after event 0 it
	 * does nothing.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			break;
		}
		return;
	}

	/**
	 * Counts the monitor as collected during finalization, then runs the superclass finalizer in
	 * the finally block.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			Collections_UnnecessaryNewSetFromMap_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
