/*
 * Tracks which thread uses one ProcessBuilder and flags use by any other thread as a failure. The
 * first thread to raise safe_oper becomes the owner. Later, unsafe_oper from a different thread
 * moves the two-entry transition tables from state 0 to state 1, the fail state. After each
 * accepted event, the fail flag mirrors state 1, and the monitor set then calls the fail handler,
 * which counts the failure, logs it and resets the monitor. Static counters shared by every
 * instance back the reporting getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class ProcessBuilder_ThreadSafeMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
    
	
	
	/**
	 * Counts the clone as a new monitor before copying; Object.clone copies fields shallowly, so
	 * the clone keeps the same owner reference.
	 */
	protected Object clone() {
		ProcessBuilder_ThreadSafe_Monitor_num++;
		try{
			ProcessBuilder_ThreadSafeMonitor ret = (ProcessBuilder_ThreadSafeMonitor)super.clone();
			
			
			return ret;
		}
		catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}
	
	/**
	 * Thread that first raised an accepted safe_oper; reset() leaves it, and no shown code clears
	 * it once set.
	 */
	Thread owner = null;

	

		/** Static counters for all monitors of this class */
	protected static long ProcessBuilder_ThreadSafe_Monitor_num = 0;
		
	protected static long ProcessBuilder_ThreadSafe_CollectedMonitor_num = 0;
	
	protected static long ProcessBuilder_ThreadSafe_TerminatedMonitor_num = 0;
	
	protected static long ProcessBuilder_ThreadSafe_safe_oper_num = 0;
	protected static long ProcessBuilder_ThreadSafe_unsafe_oper_num = 0;
	
		

	protected static long ProcessBuilder_ThreadSafe_1_fail_num = 0;
	
			
	
	public static long getTotalMonitorCount() {
		return ProcessBuilder_ThreadSafe_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ProcessBuilder_ThreadSafe_CollectedMonitor_num;
	}	

	public static long getTerminatedMonitorCount() {
		return ProcessBuilder_ThreadSafe_TerminatedMonitor_num;
	}	
	
	/**
	 * Matches the property's two events (safe_oper, unsafe_oper) and the two states used by the
	 * transition tables.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 2;
	}

		

		
	/**
	 * Builds a new map on each call from the current counter values, so callers get a snapshot
	 * rather than a live view.
	 */
	public static java.util.Map<String, Long> getEventCounters() {
		java.util.Map<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("safe_oper", ProcessBuilder_ThreadSafe_safe_oper_num);
		eventCounters.put("unsafe_oper", ProcessBuilder_ThreadSafe_unsafe_oper_num);
				
		return eventCounters;
	}
			
	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.Map<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("fail", ProcessBuilder_ThreadSafe_1_fail_num);
		return categoryCounters;
	}
	int Prop_1_state;

	/**
	 * idnum names the parameter that is no longer alive. The monitor terminates only when
	 * parameter 0 is dead and the last event was 0 or 1. With no event since creation or reset
	 * (-1), or any other value, it stays alive.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
		}
		switch(RVM_lastevent) {
			case -1: 
			return;
			case 0: 
			if(alive_parameters_0)
			{	
				return;
			}
			break;
			case 1: 
			if(alive_parameters_0)
			{	
				return;
			}
			break;
			default:
			return;
		}
		RVM_terminated = true;
				ProcessBuilder_ThreadSafe_TerminatedMonitor_num++;
	}

	
	public final int getState() {
		return Prop_1_state;
	}


	
	/**
	 * Next state after safe_oper, indexed by current state: 0 stays 0 (array default) and 1 stays
	 * 1.
	 */
	final static int[] Prop_1_transition_safe_oper;
	
	static {
		Prop_1_transition_safe_oper = new int[2];

				Prop_1_transition_safe_oper[1] = 1;
	}
	
	
	/**
	 * Next state after unsafe_oper: both states lead to 1, the fail state.
	 */
	final static int[] Prop_1_transition_unsafe_oper;
	
	static {
		Prop_1_transition_unsafe_oper = new int[2];

		Prop_1_transition_unsafe_oper[0] = 1;
		Prop_1_transition_unsafe_oper[1] = 1;
	}
	
	
	
	/**
	 * Accepts the event only if no owner exists yet or t is the owner, and claims ownership in the
	 * first case; a call from another thread returns false and leaves state and flag unchanged.
	 */
	final boolean Prop_1_event_safe_oper(org.aspectj.lang.JoinPoint.StaticPart joinpoint, ProcessBuilder p, Thread t) {
		if(owner == null || owner == t) {
			this.owner = t;
			this.RVM_lastevent = 0;
		}
		else 
			return false;
		
			Prop_1_state = Prop_1_transition_safe_oper[Prop_1_state];
			
			
			ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false; 
			ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (Prop_1_state == 1);
			
			return true;
			
	}
	
	
	
	/**
	 * Reverse test: applies only when an owner exists and t differs from it. Example: owner A and
	 * a call from B move state 0 to 1 and set the fail flag.
	 */
	final boolean Prop_1_event_unsafe_oper(org.aspectj.lang.JoinPoint.StaticPart joinpoint, ProcessBuilder p, Thread t) {
		if(owner == null || owner == t)
			return false;
		else 
			this.RVM_lastevent = 1;
		
			Prop_1_state = Prop_1_transition_unsafe_oper[Prop_1_state];
			
			
			ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false; 
			ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (Prop_1_state == 1);
			
			return true;
			
	}
	
	
	
	boolean ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;
	
	
		
	/**
	 * Logs two critical lines with the join point's source line, then resets so the next violation
	 * is detected from state 0.
	 */
	final void Prop_1_handler_fail(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		
		
			
			if( ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail )
				ProcessBuilder_ThreadSafe_1_fail_num++;
				
		
		
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ProcessBuilder_ThreadSafe has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + 
							". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ProcessBuilder_ThreadSafe.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "More than two threads attempted to use a ProcessBuilder instance, which may lead to a race condition");
			
			
		
		reset();
	}
	
	/**
	 * Returns to the initial state with no last event, keeping owner.
	 */
	final void reset() {
		RVM_lastevent = -1;
		
		Prop_1_state = 0;
		ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;
		
	}
	
	
	
	boolean alive_parameters_0 = true;
	
	ProcessBuilder_ThreadSafeMonitor() {
		super();
		Prop_1_state = 0;
		ProcessBuilder_ThreadSafe_Monitor_num++;
	}
	
	/**
	 * Counts the monitor as collected when the garbage collector finalizes it.
	 */
	protected void finalize() throws Throwable {
		try {
			ProcessBuilder_ThreadSafe_CollectedMonitor_num++;
		}finally {
			super.finalize();
		}
	}

		
	
}
