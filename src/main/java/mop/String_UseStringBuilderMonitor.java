/*
 * Per-object monitor for the String_UseStringBuilder property, whose event handler treats every
 * creation of a String from a StringBuilder as a violation and logs it at CRITICAL level. It keeps
 * no state beyond RVM_lastevent, so getState always returns -1 and terminateInternal returns in
 * every case. Static counters record monitors created, by constructor or by clone, and monitors
 * collected through finalization. The static getters expose these counters for the end-of-run
 * report.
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
class String_UseStringBuilderMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Cloning counts as creating a monitor, and the total rises even if super.clone throws.
	 */
	protected Object clone() {
		String_UseStringBuilder_Monitor_num++;
		try {
			String_UseStringBuilderMonitor ret = (String_UseStringBuilderMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Wraps the checked exception in an Error, so callers need not declare it, since
			// Cloneable is implemented.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Shared by all instances. constructor_create_num is the value reported for the
	 * constructor_create event.
	 */
	protected static long String_UseStringBuilder_Monitor_num = 0, String_UseStringBuilder_CollectedMonitor_num = 0,
			String_UseStringBuilder_TerminatedMonitor_num = 0, String_UseStringBuilder_constructor_create_num = 0;

	String_UseStringBuilderMonitor() {
		String_UseStringBuilder_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return String_UseStringBuilder_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return String_UseStringBuilder_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return String_UseStringBuilder_TerminatedMonitor_num;
	}

	/**
	 * Builds a fresh map on each call, so changing the returned map leaves the static counters
	 * untouched.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("constructor_create", String_UseStringBuilder_constructor_create_num);
		return eventCounters;
	}

	/**
	 * No categories are defined, so the returned map is always empty.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}

	/**
	 * The builder is never inspected, and every call logs the join point's source line and returns
	 * true.
	 */
	final boolean event_constructor_create(JoinPoint.StaticPart joinpoint, String builder) {
		// Index 0 is the only event, and terminateInternal switches on this value.
		RVM_lastevent = 0;

		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"Specification String_UseStringBuilder has been violated on line "
						+ ViolationRecorder.getLineOfCode(joinpoint)
						+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/String_UseStringBuilder.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"Using the constructor String(StringBuilder builder) is inefficient. Use toString() method on the StringBuilder.");

		return true;
	}

	final void reset() {
		// -1 marks that no event has been seen.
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
			// Counts the monitor as collected when the JVM finalizes it, and finally keeps the
			// superclass finalizer running even if this throws.
			String_UseStringBuilder_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
