/*
 * Tracks, per monitored object, a five-state machine over register, unregister, start and awtcall
 * events, flags the unsafe state, and keeps static counters of monitors, events and violations.
 * Each event method indexes its transition table with the current state, stores the new state and
 * recomputes the unsafe flag; the unsafe handler then counts the violation and logs it. The number
 * of the last event is kept so terminateInternal can mark the monitor terminated once its
 * parameter is dead, and reset returns the monitor to state 0.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ShutdownHook_UnsafeAWTCallMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Clones share the static counters, and each clone adds one to the total monitor count, just
	 * as the constructor does.
	 */
	protected Object clone() {
		ShutdownHook_UnsafeAWTCall_Monitor_num++;
		try {
			ShutdownHook_UnsafeAWTCallMonitor ret = (ShutdownHook_UnsafeAWTCallMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** Used for counting purposes **/	
	protected static long ShutdownHook_UnsafeAWTCall_Monitor_num = 0;
	protected static long ShutdownHook_UnsafeAWTCall_CollectedMonitor_num = 0;
	protected static long ShutdownHook_UnsafeAWTCall_TerminatedMonitor_num = 0;
	protected static long ShutdownHook_UnsafeAWTCall_awtcall_num = 0;
	protected static long ShutdownHook_UnsafeAWTCall_unregister_num = 0;
	protected static long ShutdownHook_UnsafeAWTCall_start_num = 0;
	protected static long ShutdownHook_UnsafeAWTCall_register_num = 0;
	/**
	 * Counts only handler calls made while the unsafe flag is set, and is reported under the key
	 * "unsafe".
	 */
	protected static long ShutdownHook_UnsafeAWTCall_1_unsafe_num = 0;

	boolean skipEvent = false;

	// Declarations for the States
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state, 0 to 4. State 4 maps to itself in every table,
	 * so it traps. The only way into state 1 is register (0 to 3), start (3 to 2), then awtcall (2
	 * to 1), and a later awtcall keeps state 1. Unregister from state 3 goes back to 0, while
	 * register from 3 falls into 4.
	 */
	final static int Prop_1_transition_register[] = {3, 4, 4, 4, 4};
	final static int Prop_1_transition_unregister[] = {4, 4, 4, 0, 4};
	final static int Prop_1_transition_start[] = {4, 4, 4, 2, 4};
	final static int Prop_1_transition_awtcall[] = {4, 1, 1, 4, 4};

	// Declarations for Categories
	boolean ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = false;
    
	ShutdownHook_UnsafeAWTCallMonitor() {
		Prop_1_state = 0;
		ShutdownHook_UnsafeAWTCall_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return ShutdownHook_UnsafeAWTCall_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ShutdownHook_UnsafeAWTCall_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ShutdownHook_UnsafeAWTCall_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("awtcall", ShutdownHook_UnsafeAWTCall_awtcall_num);
		eventCounters.put("unregister", ShutdownHook_UnsafeAWTCall_unregister_num);
		eventCounters.put("start", ShutdownHook_UnsafeAWTCall_start_num);
		eventCounters.put("register", ShutdownHook_UnsafeAWTCall_register_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("unsafe", ShutdownHook_UnsafeAWTCall_1_unsafe_num);
		return categoryCounters;
	}

	// Return the current state
	public final int getState() {
		return Prop_1_state;
	}

	// Transition function for the event
	final boolean Prop_1_event_register(JoinPoint.StaticPart _aj_staticpart, Thread t) {
		// Event number 0 is what terminateInternal later switches on, so each event method must
		// store its own number before returning.
		RVM_lastevent = 0;

			Prop_1_state = Prop_1_transition_register[Prop_1_state];

			// State 1 is the unsafe category
			ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (Prop_1_state == 1);

		return true;
	}
	// Transition function for the event
	final boolean Prop_1_event_unregister(JoinPoint.StaticPart _aj_staticpart, Thread t) {
		RVM_lastevent = 1;

			Prop_1_state = Prop_1_transition_unregister[Prop_1_state];

			ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (Prop_1_state == 1);

		return true;
	}
	// Transition function for the event
	final boolean Prop_1_event_start(JoinPoint.StaticPart _aj_staticpart, Thread t) {
		RVM_lastevent = 2;

			Prop_1_state = Prop_1_transition_start[Prop_1_state];

			ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (Prop_1_state == 1);

		return true;
	}
	// Transition function for the event
	final boolean Prop_1_event_awtcall(JoinPoint.StaticPart _aj_staticpart, Thread t) {
		skipEvent = true;
		RVM_lastevent = 3;
			Prop_1_state = Prop_1_transition_awtcall[Prop_1_state];

			ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (Prop_1_state == 1);

		return true;
	}

	// Categories of handlers
	final void Prop_1_handler_unsafe(JoinPoint.StaticPart _aj_staticpart) {
		// The counter grows only while the flag is set, but the two messages below are printed on
		// every call.
		if(ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) {
			ShutdownHook_UnsafeAWTCall_1_unsafe_num++;
		}

			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ShutdownHook_UnsafeAWTCall has been violated on line " + ViolationRecorder.getLineOfCode(_aj_staticpart) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ShutdownHook_UnsafeAWTCall.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An operation that potentially leads to deadlocks was performed in a shutdown hook.");
	}

	/**
	 * Setting the last event to -1 matches no case in terminateInternal, so a reset monitor is not
	 * terminated until another event has been recorded.
	 */
	final void reset() {
		// initialize parameters

		RVM_lastevent = -1;

		// initialize states
		Prop_1_state = 0;

		ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = false;
	}

	// Alive Parameters
	boolean alive_parameters_0 = true;

	/**
	 * Id 0 marks the single parameter dead, and any other id leaves it alive. The monitor is then
	 * terminated only when the last event is 0 to 3 and the parameter is dead, and the terminated
	 * count grows by one.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		switch(RVM_lastevent) {
			case 0:
				if(!alive_parameters_0)
				{
					RVM_terminated = true;
					ShutdownHook_UnsafeAWTCall_TerminatedMonitor_num++;
					return;
				}
			break;
			case 1:
				if(!alive_parameters_0)
				{
					RVM_terminated = true;
					ShutdownHook_UnsafeAWTCall_TerminatedMonitor_num++;
					return;
				}
			break;
			case 2:
				if(!alive_parameters_0)
				{
					RVM_terminated = true;
					ShutdownHook_UnsafeAWTCall_TerminatedMonitor_num++;
					return;
				}
			break;
			case 3:
				if(!alive_parameters_0)
				{
					RVM_terminated = true;
					ShutdownHook_UnsafeAWTCall_TerminatedMonitor_num++;
					return;
				}
			break;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts this monitor as collected, and the finally block makes sure super.finalize
			// runs even if the count throws.
			ShutdownHook_UnsafeAWTCall_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	public static int getNumberOfEvents() {
		// Matches the four transition tables, each of which covers the five states returned below.
		return 4;
	}

	public static int getNumberOfStates() {
		return 5;
	}
}
