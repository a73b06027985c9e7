/*
 * Tracks one runtime-verification property as a five-state machine. Each event method (register,
 * unregister, start, swingcall1, swingcall2) looks up the next state in that event's table,
 * indexed by the current state, and then sets the unsafe flag when the new state is 2.
 * Prop_1_handler_unsafe checks that flag to count violations, and it logs a critical message
 * whenever it is called. Static counters are shared by every instance and reported as maps.
 * Creation, cloning, garbage collection and termination each bump their own counter.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ShutdownHook_UnsafeSwingCallMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * A clone counts as a new monitor, so the total is raised before copying. Object.clone copies
	 * every field, so the copy starts in the same state as the original. The class implements
	 * Cloneable, so the catch only turns the checked exception into an error.
	 */
	protected Object clone() {
		ShutdownHook_UnsafeSwingCall_Monitor_num++;
		try {
			ShutdownHook_UnsafeSwingCallMonitor ret = (ShutdownHook_UnsafeSwingCallMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * These counters are static, so all instances of this monitor add to the same totals.
	 */
	protected static long ShutdownHook_UnsafeSwingCall_Monitor_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_CollectedMonitor_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_TerminatedMonitor_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_unregister_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_start_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_swingcall2_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_register_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_swingcall1_num = 0;
	protected static long ShutdownHook_UnsafeSwingCall_1_unsafe_num = 0;

	
	public static long getTotalMonitorCount() {
		return mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_Monitor_num;
	}
	
	public static long getCollectedMonitorCount() {
		return mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_CollectedMonitor_num;
	}
	
	public static long getTerminatedMonitorCount() {
		return mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_TerminatedMonitor_num;
	}
	
	/**
	 * Builds a new map on each call, holding the counter values as they are at that moment and
	 * keyed by event name.
	 */
	public static Map<String, Long> getEventCounters() {
		Map<String, Long> eventCounters = new HashMap<String, Long>();
		// Count event unregister
		eventCounters.put("unregister", mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_unregister_num);
		
		// Count event start
		eventCounters.put("start", mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_start_num);
		
		// Count event swingcall2
		eventCounters.put("swingcall2", mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_swingcall2_num);
		
		// Count event register
		eventCounters.put("register", mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_register_num);
		
		// Count event swingcall1
		eventCounters.put("swingcall1", mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_swingcall1_num);
		
		return eventCounters;
	}
	
	public static Map<String, Long> getCategoryCounters() {
		Map<String, Long> categoryCounters = new HashMap<String, Long>();
		// Count category unsafe
		categoryCounters.put("unsafe", mop.ShutdownHook_UnsafeSwingCallMonitor.ShutdownHook_UnsafeSwingCall_1_unsafe_num);
		
	
		return categoryCounters;
	}

	/**
	 * Returns the raw state index, 0 to 4. State 0 is the start state, 2 is unsafe and 4 is the
	 * sink every other table entry leads to.
	 */
	public final int getState() {
		return Prop_1_state;
	}

	
	/**
	 * Only the two swing-call events set this, and nothing in this class clears it.
	 */
	boolean skipEvent=false;
	
	// RVM Variable Definition for State
	int Prop_1_state;

	
	// Defining Transitions, indexed by the current state; state 2 is the unsafe category
	final static int[] Prop_1_transition_register = {
	 1,
	 4,
	 4,
	 4,
	 4
	
	};
	/**
	 * Unregister leads back to 0 only from state 1. For example, register then unregister gives
	 * 0→1→0, so the monitor can register again.
	 */
	final static int[] Prop_1_transition_unregister = {
	 4,
	 0,
	 4,
	 4,
	 4
	
	};
	/**
	 * Start is accepted only after a register. From state 1 it moves to 3, the state in which
	 * swing calls become unsafe.
	 */
	final static int[] Prop_1_transition_start = {
	 4,
	 3,
	 4,
	 4,
	 4
	
	};
	/**
	 * Both swing-call tables send states 2 and 3 to 2. For example, register, start, swingcall1
	 * gives 0→1→3→2, and a further swing call stays in 2.
	 */
	final static int[] Prop_1_transition_swingcall1 = {
	 4,
	 4,
	 2,
	 2,
	 4
	
	};
	final static int[] Prop_1_transition_swingcall2 = {
	 4,
	 4,
	 2,
	 2,
	 4
	
	};

	
	// Categories for Prop_1
	boolean ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = false;
	
	//Constructor function 
	ShutdownHook_UnsafeSwingCallMonitor () {
		// initialize states
		Prop_1_state = 0;
		
		// Counted here and in clone, so the total includes copies.
		ShutdownHook_UnsafeSwingCall_Monitor_num++;
	}
	

	final boolean Prop_1_event_register(JoinPoint.StaticPart sp, Thread t) {
		// Stores the index of the last event, 0 to 4, so terminateInternal knows which event came
		// last. The state update must follow this line.
		RVM_lastevent = 0;
		
		// update state
		Prop_1_state = Prop_1_transition_register[Prop_1_state];
		
		// set categories
		ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = ( (Prop_1_state==2) ?true: false);
		
		return true;
	}
	
	final boolean Prop_1_event_unregister(JoinPoint.StaticPart sp, Thread t) {
		RVM_lastevent = 1;
		
		// update state
		Prop_1_state = Prop_1_transition_unregister[Prop_1_state];
		
		// set categories
		ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = ( (Prop_1_state==2) ?true: false);
		
		return true;
	}
	
	final boolean Prop_1_event_start(JoinPoint.StaticPart sp, Thread t) {
		RVM_lastevent = 2;
		
		// update state
		Prop_1_state = Prop_1_transition_start[Prop_1_state];
		
		// set categories
		ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = ( (Prop_1_state==2) ?true: false);
		
		return true;
	}
	
	final boolean Prop_1_event_swingcall1(JoinPoint.StaticPart sp, Thread t) {
			skipEvent = true;
		
		RVM_lastevent = 3;
		
		// update state
		Prop_1_state = Prop_1_transition_swingcall1[Prop_1_state];
		
		// set categories
		ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = ( (Prop_1_state==2) ?true: false);
		
		return true;
	}
	
	final boolean Prop_1_event_swingcall2(JoinPoint.StaticPart sp, Thread t) {
			skipEvent = true;
		
		RVM_lastevent = 4;
		
		// update state
		Prop_1_state = Prop_1_transition_swingcall2[Prop_1_state];
		
		// set categories
		ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = ( (Prop_1_state==2) ?true: false);
		
		return true;
	}
	
	// handler code for state unsafe

	final void Prop_1_handler_unsafe(JoinPoint.StaticPart sp) {
			// Only counts when the last transition landed in state 2, but the messages below are
			// printed on every call.
			if(ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe){
				ShutdownHook_UnsafeSwingCall_1_unsafe_num++;
			}
			
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ShutdownHook_UnsafeSwingCall has been violated on line "+ViolationRecorder.getLineOfCode(sp)+". Documentation for this property can be found at http://monitor-docs.example/monitor/annotated-java/__properties/html/mop/ShutdownHook_UnsafeSwingCall.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An operation that potentially leads to deadlocks was performed in a shutdown hook.");
	}

	
	/**
	 * Puts the monitor back to its fresh state. The last event becomes -1, so terminateInternal
	 * returns early until another event arrives.
	 */
	final void reset(){
		RVM_lastevent = -1;		
		// resetting the states
		Prop_1_state=0;
		
		
		// resetting the categories
		ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = false;
	}
	

	// Setting the Alive Parameter Set
	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the monitor's only parameter as no longer alive. Any other idnum leaves the
	 * flag as it is.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
			break;
		}
		// Once at least one event has been seen and the parameter is dead, every case marks the
		// monitor terminated and counts it once. Before any event, case -1 returns without
		// terminating.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
			//register
						if(!(alive_parameters_0)){
							RVM_terminated = true;
							ShutdownHook_UnsafeSwingCall_TerminatedMonitor_num++;
							return;
						}

						break;
			case 1:
			//unregister
						if(!(alive_parameters_0)){
							RVM_terminated = true;
							ShutdownHook_UnsafeSwingCall_TerminatedMonitor_num++;
							return;
						}

						break;
			case 2:
			//start
						if(!(alive_parameters_0)){
							RVM_terminated = true;
							ShutdownHook_UnsafeSwingCall_TerminatedMonitor_num++;
							return;
						}

						break;
			case 3:
			//swingcall1
						if(!(alive_parameters_0)){
							RVM_terminated = true;
							ShutdownHook_UnsafeSwingCall_TerminatedMonitor_num++;
							return;
						}

						break;
			case 4:
			//swingcall2
						if(!(alive_parameters_0)){
							RVM_terminated = true;
							ShutdownHook_UnsafeSwingCall_TerminatedMonitor_num++;
							return;
						}

						break;
		}
		return;
	}
	

	/**
	 * Counts monitors reclaimed by the garbage collector. The finally block makes sure the
	 * superclass finalizer still runs.
	 */
	protected void finalize() throws Throwable {
		try{
			ShutdownHook_UnsafeSwingCall_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
	
	/**
	 * Five matches the five event methods and the length of each transition table.
	 */
	public static int getNumberOfEvents() {
		return 5;
	}
	
	/**
	 * Five matches the five entries in each transition table, indexed 0 to 4.
	 */
	public static int getNumberOfStates() {
		return 5;
	}
	

}
