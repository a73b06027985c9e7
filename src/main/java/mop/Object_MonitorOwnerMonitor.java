/*
 * Holds a monitor for the Object_MonitorOwner property, which has no state machine: each event
 * method logs a critical violation message with the source line taken from the join point and
 * returns true. Static counters track how many monitors were created, finalized by the garbage
 * collector and terminated. Static getters expose those counts as numbers or as maps keyed by name
 * for the statistics report. RVM_lastevent records the latest event (0 for bad_notify, 1 for
 * bad_wait, -1 after reset) for terminateInternal to inspect.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Object_MonitorOwnerMonitor extends AbstractSynchronizedMonitor
 implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		// The copy is counted as a new monitor before it is made, so the total includes clones as
		// well as constructed instances.
		Object_MonitorOwner_Monitor_num++;

		try {
			final Object_MonitorOwnerMonitor ret = 
				(Object_MonitorOwnerMonitor)super.clone();


			return ret;
		} catch (CloneNotSupportedException e) {
			// Because the class implements Cloneable, the checked exception is rewrapped as an
			// unchecked error rather than declared.
			throw new InternalError(e.toString());
		}
	}

	protected static long Object_MonitorOwner_Monitor_num = 0;
	protected static long Object_MonitorOwner_CollectedMonitor_num = 0;
	protected static long Object_MonitorOwner_TerminatedMonitor_num = 0;
	protected static long Object_MonitorOwner_bad_wait_num = 0;
	protected static long Object_MonitorOwner_bad_notify_num = 0;

	Object_MonitorOwnerMonitor() {
		Object_MonitorOwner_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Object_MonitorOwner_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Object_MonitorOwner_CollectedMonitor_num;

	}

	public static long getTerminatedMonitorCount() {
		return Object_MonitorOwner_TerminatedMonitor_num;

	}

	/**
	 * Builds a fresh map on every call with the current values of both event counters, keyed by
	 * event name.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("bad_wait", Object_MonitorOwner_bad_wait_num);
		eventCounters.put("bad_notify", Object_MonitorOwner_bad_notify_num);
		return eventCounters;
	}

	/**
	 * Returns an empty map because this property declares no categories.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	/**
	 * There is no finite-state property here, so -1 stands for having no state.
	 */
	public final int getState() {
		return -1;
	}

	final boolean event_bad_notify(JoinPoint.StaticPart joinpoint, Object o) {
		RVM_lastevent = 0;

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Object_MonitorOwner has been violated on line "+ViolationRecorder.getLineOfCode(joinpoint)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Object_MonitorOwner.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "notify() and notifyAll() can be called only by the owner of this object's monitor.");
		return true;
	}

	final boolean event_bad_wait(JoinPoint.StaticPart joinpoint, Object o) {
		RVM_lastevent = 1;

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Object_MonitorOwner has been violated on line "+ViolationRecorder.getLineOfCode(joinpoint)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Object_MonitorOwner.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "wait() can be called only by the owner of this object's monitor.");
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;

	}

	/**
	 * Every branch returns without touching RVM_terminated, so this method never marks the monitor
	 * terminated, whatever the last event was.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;
			case 1:
				return;
		}
		return;
	}

	protected void finalize() throws Throwable{
		try {
			// The superclass finalizer sits in finally so it runs after the collected count is
			// incremented.
			Object_MonitorOwner_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
