/*
 * Tracks whether a ServiceLoader is used from a thread other than the one that created it, as a
 * four-state machine stepped by the create, gooduse and baduse event methods through their
 * transition tables. A create event records the creating thread. Gooduse applies only on that
 * thread and baduse only on any other, and each returns false when it ignores an event. After each
 * applied event the match flag is set exactly when the state is 1, and the caller is expected to
 * call the match handler to log it. Static counters for monitors created, collected and terminated
 * are read by the reporting getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.aspectj.lang.JoinPoint;

class ServiceLoader_MultipleConcurrentThreadsMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor
		implements java.lang.Cloneable,
		com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Thread that fired the create event; gooduse and baduse compare against it by reference, and
	 * it stays null until create runs.
	 */
	Thread t;

	/**
	 * Clones count as new monitors, so the total includes copies as well as constructed instances.
	 */
	protected Object clone() {
		ServiceLoader_MultipleConcurrentThreads_Monitor_num++;
		try {
			ServiceLoader_MultipleConcurrentThreadsMonitor ret = (ServiceLoader_MultipleConcurrentThreadsMonitor) super
					.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long ServiceLoader_MultipleConcurrentThreads_Monitor_num = 0;

	protected static long ServiceLoader_MultipleConcurrentThreads_CollectedMonitor_num = 0;

	protected static long ServiceLoader_MultipleConcurrentThreads_TerminatedMonitor_num = 0;

	protected static long ServiceLoader_MultipleConcurrentThreads_baduse_num = 0;

	protected static long ServiceLoader_MultipleConcurrentThreads_create_num = 0;

	protected static long ServiceLoader_MultipleConcurrentThreads_gooduse_num = 0;

	protected static long ServiceLoader_MultipleConcurrentThreads_1_match_num = 0;

	/**
	 * Index into the transition tables, 0 to 3: 0 is the start, 2 means created and used only by
	 * the creating thread, 1 is the matching state, and no table leads out of 3.
	 */
	int Prop_1_state;
	/**
	 * Indexed by the current state: create moves 0 to 2 and any other state to 3, so a second
	 * create on one monitor ends in 3.
	 */
	final static int Prop_1_transition_create[] = { 2, 3, 3, 3 };

	final static int Prop_1_transition_gooduse[] = { 3, 3, 2, 3 };

	/**
	 * Only state 2 leads to 1. Trace: create moves 0 to 2, gooduse on the same thread keeps 2,
	 * then baduse on another thread moves 2 to 1 and sets the match flag; any applied event after
	 * that moves 1 to 3 and clears it.
	 */
	final static int Prop_1_transition_baduse[] = { 3, 3, 1, 3 };

	boolean ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match = false;

	ServiceLoader_MultipleConcurrentThreadsMonitor() {
		this.Prop_1_state = 0;

		ServiceLoader_MultipleConcurrentThreads_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return ServiceLoader_MultipleConcurrentThreads_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ServiceLoader_MultipleConcurrentThreads_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ServiceLoader_MultipleConcurrentThreads_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<>();

		eventCounters.put("baduse",
				ServiceLoader_MultipleConcurrentThreads_baduse_num);

		eventCounters.put("create",
				ServiceLoader_MultipleConcurrentThreads_create_num);

		eventCounters.put("gooduse",
				ServiceLoader_MultipleConcurrentThreads_gooduse_num);

		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<>();

		categoryCounters.put("match",
				ServiceLoader_MultipleConcurrentThreads_1_match_num);

		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint,
			Thread thread, ServiceLoader s) {
		t = thread;
		// Records create as the last applied event so terminateInternal can decide whether a dead
		// parameter ends this monitor.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_create[Prop_1_state];

		this.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match = this.Prop_1_state == 1;
		return true;

	}

	final boolean Prop_1_event_gooduse(JoinPoint.StaticPart joinpoint,
			ServiceLoader s, Thread thread) {

		// Only uses on the creating thread advance the state; while t is still null, every thread
		// is ignored here.
		if (t != thread) {
			return false; // ignore
		}

		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_gooduse[Prop_1_state];

		this.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match = this.Prop_1_state == 1;
		return true;

	}

	final boolean Prop_1_event_baduse(JoinPoint.StaticPart joinpoint,
			ServiceLoader s, Thread thread) {

		// A use on the creating thread leaves state and flag untouched; while t is null any thread
		// counts as another, so from state 0 this goes to 3.
		if (t == thread) {
			return false; // ignore
		}

		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_baduse[Prop_1_state];

		this.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match = this.Prop_1_state == 1;
		return true;

	}

	/**
	 * Raises the match count only when the flag is set, then logs two critical lines naming the
	 * source line taken from the join point.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {

		if (ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match) {
			ServiceLoader_MultipleConcurrentThreads_1_match_num++;
		}

		RVMLogging
				.out
				.println(
						Level.CRITICAL,
						"Specification ServiceLoader_MultipleConcurrentThreads has been violated on line "
								+ ViolationRecorder
										.getLineOfCode(joinpoint)
								+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ServiceLoader_MultipleConcurrentThreads.html");
		RVMLogging.out.println(Level.CRITICAL,
				"A ServiceLoader object has been used by multiple threads.");
	}

	/**
	 * Returns state, flag and last event to their freshly built values; the stored thread t is
	 * kept.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;

		ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match = false;

	}

	/**
	 * Set to false once terminateInternal reports the parameter with id 0 as dead.
	 */
	boolean alive_parameters_0 = true;

	/**
	 * A dead parameter ends the monitor only if the last event was create or gooduse. With no
	 * event yet, or after baduse, it returns and the monitor stays live. Each call that ends it
	 * raises the terminated count.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		default:
		}
		switch (RVM_lastevent) {
		case -1:
			return;

		case 0:

			if(!alive_parameters_0){
				RVM_terminated = true;
				ServiceLoader_MultipleConcurrentThreads_TerminatedMonitor_num++;
				return;
			}

			break;

		case 1:

			if(!alive_parameters_0){
				RVM_terminated = true;
				ServiceLoader_MultipleConcurrentThreads_TerminatedMonitor_num++;
				return;
			}

			break;

		case 2:

			return;

		}
	}

	/**
	 * Runs when the garbage collector reclaims the monitor and adds it to the collected count; the
	 * superclass finalizer still runs if the increment throws.
	 */
	protected void finalize() throws Throwable {
		try {
			ServiceLoader_MultipleConcurrentThreads_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Agrees with the three event methods and the four entries in each transition table.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}
}
