/*
 * Watches which threads send use events and flags the case where more than one thread takes part,
 * using a two-state automaton whose state 1 is failure. The first thread seen by the one-thread
 * event is recorded in th. Uses from that thread keep state 0, and a use from any other thread
 * moves the state to 1, which both tables keep. The fail handler counts and logs but does not
 * reset, and static counters gather totals for reporting.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class StrictMath_ContendedRandomMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Counts the clone as a new monitor because Object.clone skips the constructor; the copy also
	 * keeps th, the recorded thread.
	 */
	protected Object clone() {
		StrictMath_ContendedRandom_Monitor_num++;
		try{
			StrictMath_ContendedRandomMonitor ret = (StrictMath_ContendedRandomMonitor)super.clone();
			return ret;
		}
		catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}

	/**
	 * The thread recorded by the first applied one-thread event. It is null until then, and reset
	 * leaves it in place.
	 */
	Thread th = null;

	//Number of monitor instances created
	protected static long StrictMath_ContendedRandom_Monitor_num = 0;
	//Number of collected monitors
	protected static long StrictMath_ContendedRandom_CollectedMonitor_num = 0;
	//Number of terminated monitors
	protected static long StrictMath_ContendedRandom_TerminatedMonitor_num = 0;
	//Event counters
	protected static long StrictMath_ContendedRandom_onethread_use_num = 0;
	protected static long StrictMath_ContendedRandom_otherthread_use_num = 0;
	//Number of fail-events
	protected static long StrictMath_ContendedRandom_1_fail_num = 0;

	//State and transition tables; state 1 is the failure state
	int Prop_1_state;
	/**
	 * Indexed by the current state. State 1 maps to 1 in both tables, so once the monitor fails it
	 * stays failed.
	 */
	static final int[] Prop_1_transition_onethread_use = {0, 1};
	static final int[] Prop_1_transition_otherthread_use = {1, 1};
	boolean StrictMath_ContendedRandomMonitor_Prop_1_Category_fail = false;

	//Constructor
	StrictMath_ContendedRandomMonitor() {
		Prop_1_state = 0;
		StrictMath_ContendedRandom_Monitor_num++;
	}

	public static long getTotalMonitorCount(){
		return StrictMath_ContendedRandom_Monitor_num;
	}

	public static long getCollectedMonitorCount(){
		return StrictMath_ContendedRandom_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return StrictMath_ContendedRandom_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters(){
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("onethread_use", StrictMath_ContendedRandom_onethread_use_num);
		eventCounters.put("otherthread_use", StrictMath_ContendedRandom_otherthread_use_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters(){
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("fail", StrictMath_ContendedRandom_1_fail_num);
		return categoryCounters;
	}

	public final int getState(){
		return Prop_1_state;
	}

	//Logic of events and categories
	final boolean Prop_1_event_onethread_use(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {

		// Skipped when a different thread is already recorded. Otherwise t is recorded, so the
		// first call fixes th and later calls from that thread keep state 0.
		if (th != null && th != t)
		{
			return false;
		}
		th = t;
		this.RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_onethread_use[Prop_1_state];
		StrictMath_ContendedRandomMonitor_Prop_1_Category_fail = (Prop_1_state == 1);
		return true;
	}

	final boolean Prop_1_event_otherthread_use(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Thread t) {
		// Skipped only for the recorded thread; while th is still null, any non-null t differs and
		// the event applies. Example: thread A sends a one-thread use, so th = A and the state
		// stays 0. Thread B then sends an other-thread use, the state becomes
		// Prop_1_transition_otherthread_use[0] = 1, and the fail flag is set.
		if (th == t)
		{
			return false;
		}

		this.RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_otherthread_use[Prop_1_state];
		StrictMath_ContendedRandomMonitor_Prop_1_Category_fail = (Prop_1_state == 1);
		return true;
	}

	/**
	 * Counts a failure only when the flag is set, then logs two CRITICAL messages with the source
	 * line. It does not reset, so the state stays 1 and later events keep the flag set.
	 */
	final void Prop_1_handler_fail(org.aspectj.lang.JoinPoint.StaticPart joinpoint){
		if (StrictMath_ContendedRandomMonitor_Prop_1_Category_fail){
			StrictMath_ContendedRandom_1_fail_num++;
		}

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification StrictMath_ContendedRandom has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/StrictMath_ContendedRandom.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "StrictMath.random() is used by multiple threads. If there is contention, we recommend you to use Random.nextDouble().");
	}

	/**
	 * Clears the state and the fail flag but not th.
	 */
	final void  reset(){
		RVM_lastevent = -1;
 		Prop_1_state = 0;
		StrictMath_ContendedRandomMonitor_Prop_1_Category_fail = false;
	}

	/*monitor for StrictMath_ContendedRandom*/
	protected final void terminateInternal(int idnum){
		// Every case returns without setting RVM_terminated, so this method never marks the
		// monitor terminated or adds to the terminated count.
		switch(RVM_lastevent){
			case -1:
			return;
			//onethread_use
			case 0:
			return;
			//otherthread_use
			case 1:
			return;
		}
	}
	/**
	 * Counts this monitor as collected when the garbage collector finalizes it; the superclass
	 * finalizer still runs from finally.
	 */
	protected void finalize() throws Throwable {
			try{
				StrictMath_ContendedRandom_CollectedMonitor_num++;	
		} finally {
			super.finalize();
		}
	}

	/**
	 * Two events and two states, matching the two transition tables of length 2.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 2;
	}

}
