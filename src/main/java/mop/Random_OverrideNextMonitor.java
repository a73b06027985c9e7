/*
 * Checks, once per static initialization event, whether a subclass of java.util.Random declares
 * its own next(int), and logs a critical violation when none does. event_staticinit does the check
 * by reflection on the class that owns the initializer. The static counters record created, cloned
 * and finalized monitors, and terminateInternal never marks a monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

/**
 * Monitor with no state machine. Its only event checks whether a subclass of java.util.Random
 * declares its own next(int).
 */
class Random_OverrideNextMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Clones bump the same total as construction, so the monitor count includes both.
	 */
	protected Object clone() {
		Random_OverrideNext_Monitor_num++;
		try {
			Random_OverrideNextMonitor ret = (Random_OverrideNextMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Random_OverrideNext_Monitor_num = 0;
	protected static long Random_OverrideNext_CollectedMonitor_num = 0;
	protected static long Random_OverrideNext_TerminatedMonitor_num = 0;
	protected static long Random_OverrideNext_staticinit_num = 0;

	Random_OverrideNextMonitor() {
		Random_OverrideNext_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Random_OverrideNext_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Random_OverrideNext_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Random_OverrideNext_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();

		eventCounters.put("staticinit", Random_OverrideNext_staticinit_num);

		return eventCounters;
	}

	/**
	 * Walks from the class being initialized up to java.util.Random, whose own next(int) never
	 * counts, and logs a violation when no class on the way declares next(int). Always returns
	 * true.
	 */
	final boolean event_staticinit(JoinPoint.StaticPart joinpoint, Signature staticsig) {
		RVM_lastevent = 0;

		Class klass = staticsig.getDeclaringType();
		java.lang.reflect.Method overriden = null;

		// The walk stops before reaching java.util.Random, so Random's own next(int) is never
		// found. A class outside Random's hierarchy runs up through Object to null, and a null
		// declaring type skips the loop; both end with no method found and a logged violation.
		for (; klass != null && !klass.getName().equals("java.util.Random"); klass = klass.getSuperclass()) {
			try {
				// getDeclaredMethod sees a next(int) of any access level declared on that exact
				// class, and the first hit ends the walk. Example: A extends B extends Random with
				// next(int) only in B: A throws, B matches, nothing is logged.
				overriden = klass.getDeclaredMethod("next", int.class);
				break;
			} catch (NoSuchMethodException e) {
			}
		}

		if (overriden == null) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Random_OverrideNext has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Random_OverrideNext.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A Random class should override the next(int) method.");
		}
		return true;
	}

	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:
			return;
		// No case sets RVM_terminated, so this monitor is never counted as terminated.
		case 0:
			return;
		}
	}

	protected void finalize() throws Throwable {
		try {
			Random_OverrideNext_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
