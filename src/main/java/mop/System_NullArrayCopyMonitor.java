/*
 * Monitor for System_NullArrayCopy: its handler receives the arguments of a System.arraycopy call
 * and logs a CRITICAL violation when src or dest is null. It holds only RVM_lastevent, so getState
 * always returns -1 and terminateInternal returns in every case. Static counters track monitors
 * created through the constructor or clone, and monitors collected by finalization, for the
 * end-of-run report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
class System_NullArrayCopyMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Bumps the monitor total before copying, even if the copy then fails.
	 */
	protected Object clone() {
		System_NullArrayCopy_Monitor_num++;
		try {
			System_NullArrayCopyMonitor ret = (System_NullArrayCopyMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long System_NullArrayCopy_Monitor_num = 0, System_NullArrayCopy_CollectedMonitor_num = 0,
			System_NullArrayCopy_TerminatedMonitor_num = 0, System_NullArrayCopy_null_arraycopy_num = 0;

	System_NullArrayCopyMonitor() {
		System_NullArrayCopy_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return System_NullArrayCopy_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return System_NullArrayCopy_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return System_NullArrayCopy_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("null_arraycopy", System_NullArrayCopy_null_arraycopy_num);
		return eventCounters;
	}

	/**
	 * Always empty, since no categories are declared.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}

	/**
	 * srcPos, destPos and length are not checked, so bad indexes are left to arraycopy itself. For
	 * example, arraycopy(null, 0, b, 0, 3) logs and returns true, while arraycopy(a, 0, b, 0, 3)
	 * returns false with no output.
	 */
	final boolean event_null_arraycopy(JoinPoint.StaticPart joinpoint, Object src, int srcPos, Object dest, int destPos,
			int length) {
		// Set before the null check, so a passing call still counts as the last event.
		RVM_lastevent = 0;

		if (src != null && dest != null) {
			return false;
		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"Specification System_NullArrayCopy has been violated on line "
						+ ViolationRecorder.getLineOfCode(joinpoint)
						+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/System_NullArrayCopy.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"src or dest should not be null.");

		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			return;
		default:
			return;
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void finalize() throws Throwable {
		try {
			// Finally keeps the superclass finalizer running even if the increment throws.
			System_NullArrayCopy_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
