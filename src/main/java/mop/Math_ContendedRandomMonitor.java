/*
 * Tracks which threads trigger its events with a two-state machine, where state 1 marks that a
 * second thread acted after a first one was bound. The first accepted onethread_use binds th to
 * its thread. Later onethread_use events from other threads are rejected, and otherthread_use is
 * accepted only from a thread other than th. Rejected events return false and change neither the
 * state, the fail flag nor the last event. Static counters feed reporting, and terminateInternal
 * never flags this monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Math_ContendedRandomMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	// Declaration
	
	@Override
	protected Object clone() {
		// Object.clone copies fields without running the constructor, so the copy is counted here
		// instead.
		Math_ContendedRandom_Monitor_num++;
		try {
			Math_ContendedRandomMonitor ret = (Math_ContendedRandomMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * The bound thread, null until the first accepted onethread_use.
	 */
	Thread th = null;

	protected static long Math_ContendedRandom_Monitor_num = 0;
	protected static long Math_ContendedRandom_CollectedMonitor_num = 0;
	protected static long Math_ContendedRandom_TerminatedMonitor_num = 0;

	protected static long Math_ContendedRandom_onethread_use_num = 0;
	protected static long Math_ContendedRandom_otherthread_use_num = 0;
	protected static long Math_ContendedRandom_1_fail_num = 0;
	
	public static long getTotalMonitorCount(){
		return Math_ContendedRandom_Monitor_num;
	}
	public static long getCollectedMonitorCount(){
		return Math_ContendedRandom_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount(){
		return Math_ContendedRandom_TerminatedMonitor_num;
	}
	public static Map<String, Long> getEventCounters(){
		Map<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("onethread_use", Math_ContendedRandom_onethread_use_num);
		eventCounters.put("otherthread_use", Math_ContendedRandom_otherthread_use_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters(){
		Map<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", Math_ContendedRandom_1_fail_num);
		return categoryCounters;
	}


	// Declaration Ends

	// Monitor

	// RVM_lastevent: -1 (no event), 0 (onethread_use), 1 (otherthread_use)

	// state
	int Prop_1_state;
	/**
	 * Onethread_use keeps state 0 at 0 and state 1 at 1, so it never clears a failure.
	 */
	static final int Prop_1_transition_onethread_use[] = { 0, 1 };
	/**
	 * Any accepted otherthread_use moves to state 1, whatever the current state.
	 */
	static final int Prop_1_transition_otherthread_use[] = { 1, 1 };

	boolean Math_ContendedRandomMonitor_Prop_1_Category_fail = false;

	Math_ContendedRandomMonitor() {
		Prop_1_state = 0;

		

		Math_ContendedRandom_Monitor_num++;
	}
	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_onethread_use(JoinPoint.StaticPart joinpoint, Thread t) {

		// Trace: onethread_use from T1 binds th to T1 and keeps state 0. A later call from T2 sees
		// th is T1 and returns false with no change.
		if (th != null && th != t) {
			return false;
		} else {
			th = t;
		}

		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_onethread_use[Prop_1_state];
		Math_ContendedRandomMonitor_Prop_1_Category_fail = (Prop_1_state == 1);

		return true;
	}

	final boolean Prop_1_event_otherthread_use(JoinPoint.StaticPart joinpoint, Thread t) {

		// only a thread other than the bound one triggers this event
		if (th != null && th != t) {
		} else {
			// Rejects the event when no thread is bound yet or when the caller is the bound
			// thread. After T1 is bound, otherthread_use from T2 moves 0 to 1 and sets the fail
			// flag, while the same event from T1 returns false.
			return false;
		}

		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_otherthread_use[Prop_1_state];
		// Stays true from then on because state 1 is never left, so later onethread_use events
		// from the bound thread also report fail.
		Math_ContendedRandomMonitor_Prop_1_Category_fail = (Prop_1_state == 1);

		return true;
	}

	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		// The fail counter rises only when the flag is set; the log lines are written on every
		// call.
		if (Math_ContendedRandomMonitor_Prop_1_Category_fail) {
			Math_ContendedRandom_1_fail_num++;
		}
		RVMLogging.out.println(
				RVMLogging.Level.CRITICAL,
				"Specification Math_ContendedRandom has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". " 
						+ "Documentation for this property can be found at " + "http://properties.example/monitor/annotated-java/__properties/html/mop/" + "Math_ContendedRandom.html");

		RVMLogging.out.println(
				RVMLogging.Level.CRITICAL,
				"Math.random() is used by multiple threads. If there is contention, we recommend you to use Random.nextDouble().");
	}

	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Math_ContendedRandomMonitor_Prop_1_Category_fail = false;
	}
	

	@Override
	protected final void terminateInternal(int idnum) {
		// Every branch returns without setting RVM_terminated and idnum is never read, so the only
		// end of this monitor's life the code records is garbage collection.
		switch (RVM_lastevent) {
		case -1:

			return;
		case 0: // onethread_use

			return;
		case 1: // otherthread_use

			return;
		}

		return;
	}

	// Finalize function is used for counting the number of collected objects.
	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector; super.finalize runs even if the
			// count throws.
			Math_ContendedRandom_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
	/**
	 * Matches the two transition tables.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}
	/**
	 * Matches the length of each transition table, covering states 0 and 1.
	 */
	public static int getNumberOfStates() {
		return 2;
	}

}
