/*
 * Checks that a class implementing Runnable offers its own public run(): when told that such a
 * class was statically initialized, it looks up run() and logs a CRITICAL violation if there is
 * none or the one found is Thread's. The monitor keeps no automaton state, so each event is judged
 * on its own. Static counters, shared by all instances, count created, cloned and
 * garbage-collected monitors and are read through the static getters by the report the aspect
 * prints.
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

class Runnable_OverrideRunMonitor extends AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {
	/**
	 * Object.clone does not run the constructor, so the count of monitors is raised here as well.
	 */
	protected Object clone() {
		Runnable_OverrideRun_Monitor_num++;

		try {
			Runnable_OverrideRunMonitor ret = (Runnable_OverrideRunMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable; turned into an unchecked error
			// so callers need no handler.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Shared by all instances and read only through the static getters below.
	 */
	protected static long Runnable_OverrideRun_Monitor_num = 0;
	protected static long Runnable_OverrideRun_CollectedMonitor_num = 0;
	protected static long Runnable_OverrideRun_TerminatedMonitor_num = 0;
	protected static long Runnable_OverrideRun_staticinit_num = 0;

	Runnable_OverrideRunMonitor() {
		Runnable_OverrideRun_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Runnable_OverrideRun_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Runnable_OverrideRun_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Runnable_OverrideRun_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();

		eventCounters.put("staticinit", Runnable_OverrideRun_staticinit_num);

		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<>();

		return categoryCounters;
	}

	/**
	 * -1 because the property has no states; it is decided within a single event.
	 */
	public final int getState() {
		return -1;
	}

	final boolean event_staticinit(JoinPoint.StaticPart joinpoint,
			Signature staticsig) {
		// Records staticinit as the last event, which terminateInternal switches on.
		RVM_lastevent = 0;

		Class klass = staticsig.getDeclaringType();

		// A null declaring type skips the check and logs nothing.
		if (klass != null) {
			try {
				// getMethod finds the public run() the class has, its own or inherited. Thread's own
				// run() overrides nothing; like a missing one, it is the violation reported below.
				if (klass.getMethod("run").getDeclaringClass() == Thread.class) {
					throw new NoSuchMethodException("run");
				}
			} catch (NoSuchMethodException e) {
				// the class does not provide a public run(), log a violation
				RVMLogging.out
						.println(
								RVMLogging.Level.CRITICAL,
								("Specification "
										+ "Runnable_OverrideRun"
										+ " has been violated on line "
										+ ViolationRecorder
												.getLineOfCode(joinpoint)
										+ ". "
										+ "Documentation for this property can be found at "
										+ "http://docs.example/monitor/annotated-java/"
										+ "__properties/html/mop/"
										+ "Runnable_OverrideRun"
										+ ".html"));
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,
						"A Runnable class should provide/override run() method.");
			}

		}

		// Returns true whether or not a violation was logged.
		return true;
	}

	/**
	 * -1 marks the monitor as having seen no event since the reset.
	 */
	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Both known last-event values, -1 and 0, return at once, so termination needs no action.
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
	 * Counts monitors reclaimed by the garbage collector before normal finalization continues.
	 */
	protected void finalize() throws Throwable {
		try {
			Runnable_OverrideRun_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
