/*
 * Tracks, for each monitored Appendable, whether appends come from more than one thread, using a
 * two-state machine: state 0 is the initial state and state 1 is a fail state that is never left.
 * The first thread whose safe_append event applies becomes the owner. An append from any other
 * thread makes unsafe_append apply, which moves the machine to state 1 and sets the fail flag, so
 * Prop_1_handler_fail can count and log the violation. Static counters record monitors created,
 * collected and terminated and fail hits, and terminateInternal retires a monitor once its
 * Appendable is no longer alive.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Appendable_ThreadSafeMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		// A clone counts as a new monitor; super.clone copies the owner, state and fail flag into
		// it.
		Appendable_ThreadSafe_Monitor_num++;
		try{
			Appendable_ThreadSafeMonitor ret = (Appendable_ThreadSafeMonitor) super.clone();
			return ret;
		}
		catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Null until the first applied safe_append; reset leaves it unchanged, so ownership survives a
	 * reset.
	 */
	Thread owner = null;

	protected static long Appendable_ThreadSafe_Monitor_num = 0;
	protected static long Appendable_ThreadSafe_CollectedMonitor_num = 0;
	protected static long Appendable_ThreadSafe_TerminatedMonitor_num = 0;
	protected static long Appendable_ThreadSafe_safe_append_num = 0;
	protected static long Appendable_ThreadSafe_unsafe_append_num = 0;
	protected static long Appendable_ThreadSafe_1_fail_num = 0;

	// FSM: state 0 is the initial state, state 1 is the fail state

	int Prop_1_state;
	/**
	 * Each table maps the current state to the next one, indexed by Prop_1_state, and is filled in
	 * the static block.
	 */
	static final int Prop_1_transition_safe_append[];
	static final int Prop_1_transition_unsafe_append[];


	// categories
	boolean Appendable_ThreadSafeMonitor_Prop_1_Category_fail = false;


	Appendable_ThreadSafeMonitor(){
		this.Prop_1_state = 0;


		Appendable_ThreadSafe_Monitor_num++;
	}

	public static long getTotalMonitorCount(){
		return Appendable_ThreadSafe_Monitor_num;
	}

	public static long getCollectedMonitorCount(){
		return Appendable_ThreadSafe_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return Appendable_ThreadSafe_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("safe_append", Appendable_ThreadSafe_safe_append_num);
		eventCounters.put("unsafe_append", Appendable_ThreadSafe_unsafe_append_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", Appendable_ThreadSafe_1_fail_num);

		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	// the first thread that appends becomes the owner
	final boolean Prop_1_event_safe_append(JoinPoint.StaticPart joinpoint, Appendable a, Thread t)
	 {
		// With no owner, the calling thread claims the monitor, and the owner itself passes again.
		// Example: thread A appends, so the owner becomes A and the state stays 0; thread B then
		// appends, this guard fails and returns false, and the unsafe_append guard applies
		// instead.
		if(owner == null || owner == t)
		{
			owner = t;

			RVM_lastevent = 0;

			// Transition
			Prop_1_state = Prop_1_transition_safe_append[Prop_1_state];

			// Check whether it reaches to the fail state
			Appendable_ThreadSafeMonitor_Prop_1_Category_fail = (Prop_1_state == 1);

			return true;
		}
		return false;

	}

	// an append from a thread other than the owner
	final boolean Prop_1_event_unsafe_append(JoinPoint.StaticPart joinpoint, Appendable a, Thread t)
	 {
		// This guard is the exact complement of the safe_append guard, so for any owner and thread
		// only one of the two events applies; this one never changes the owner.
		if (!(owner == null || owner == t))
		{
			RVM_lastevent = 1;

			// Transition
			Prop_1_state = Prop_1_transition_unsafe_append[Prop_1_state];

			// Check whether it reaches to the fail state
			Appendable_ThreadSafeMonitor_Prop_1_Category_fail = (Prop_1_state == 1);

			return true;
		}
		return false;
	}



	/**
	 * Bumps the fail count only when the flag is set, but logs on every call, so callers check the
	 * flag first.
	 */
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {

		if(Appendable_ThreadSafeMonitor_Prop_1_Category_fail)
		{
			Appendable_ThreadSafe_1_fail_num++;

		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Appendable_ThreadSafe has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Appendable_ThreadSafe.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "More than two threads attempted to use an Appendable instance, which may lead to a race condition" );
	}


	/**
	 * Setting RVM_lastevent to -1 makes terminateInternal return early until another event
	 * arrives.
	 */
	final void reset() {
		RVM_lastevent = -1; 
		Prop_1_state = 0;

		// reset categories
		Appendable_ThreadSafeMonitor_Prop_1_Category_fail = false;

	}


	// alive_parameters_0: whether the Appendable a is still alive
	boolean alive_parameters_0 = true;




	static{
		// New arrays hold zeros, so safe_append from state 0 stays in state 0.
		Prop_1_transition_safe_append = new int[2];
		Prop_1_transition_safe_append[1] = 1; // fail -> fail
		Prop_1_transition_unsafe_append = new int[2];
		Prop_1_transition_unsafe_append[0] = 1; // initial -> fail
		Prop_1_transition_unsafe_append[1] = 1; // fail -> fail

	}

	/**
	 * idnum 0 refers to the Appendable parameter; after either event, a dead Appendable marks the
	 * monitor terminated and bumps the terminated count.
	 */
	final protected void terminateInternal(int idnum){

		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}

		switch(RVM_lastevent)
		{
			case -1:
			return;
			case 0:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Appendable_ThreadSafe_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Appendable_ThreadSafe_TerminatedMonitor_num++;
				return;
			}
			break;
		}




	}

	@Override
	protected void finalize() throws Throwable {
		try {

			// Counts the monitor as collected when it is finalized; super.finalize still runs if
			// counting throws.
			Appendable_ThreadSafe_CollectedMonitor_num++;
		}finally{
			super.finalize();
		}
	}

	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 2;
	}

}
