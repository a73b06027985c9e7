/*
 * Detects mutation of a list returned by ResourceBundle.Control.getFormats or getCandidateLocales,
 * using a four-state machine per list. A create event moves a fresh monitor to state 2, and a
 * mutate event in state 2 moves it to state 1, the match state. Every other transition leads to
 * the sink state 3. The event methods update the state and the match flag, after which the caller
 * runs Prop_1_handler_match to count and log the match. Shared static counters feed the aspect's
 * statistics, and terminateInternal retires monitors whose list parameter has died after a create.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ResourceBundleControl_MutateFormatListMonitor extends AbstractSynchronizedMonitor implements Cloneable , RVMObject {
	/**
	 * Object.clone skips the constructor, so the monitor count is incremented here instead.
	 */
	protected Object clone(){
		ResourceBundleControl_MutateFormatList_Monitor_num++;
		try {
			ResourceBundleControl_MutateFormatListMonitor ret = (ResourceBundleControl_MutateFormatListMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	protected static long ResourceBundleControl_MutateFormatList_Monitor_num = 0;
	protected static long ResourceBundleControl_MutateFormatList_CollectedMonitor_num = 0;
	protected static long ResourceBundleControl_MutateFormatList_TerminatedMonitor_num = 0;
	protected static long ResourceBundleControl_MutateFormatList_mutate_num = 0;
	protected static long ResourceBundleControl_MutateFormatList_create_num = 0;
	protected static long ResourceBundleControl_MutateFormatList_1_match_num = 0;
	/**
	 * 0 is initial, 2 means the list was created, 1 means it was created and then mutated, and 3
	 * is the sink.
	 */
	int Prop_1_state;
	/**
	 * Worked trace: create from 0 gives 2, and mutate from 2 gives 1 and sets the match flag. A
	 * second mutate from 1 gives 3, so the match is reported once per list. Mutate from 0 goes
	 * straight to 3, so a list seen mutating before any create never matches.
	 */
	static final int Prop_1_transition_create[] ={2, 3, 3, 3};
	static final int Prop_1_transition_mutate[] ={3, 3, 1, 3};
	boolean ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match = false;
	ResourceBundleControl_MutateFormatListMonitor() {
		Prop_1_state = 0;

		ResourceBundleControl_MutateFormatList_Monitor_num++;
	}

	public static long getTotalMonitorCount(){ return ResourceBundleControl_MutateFormatList_Monitor_num;}

	public static long getCollectedMonitorCount(){ return ResourceBundleControl_MutateFormatList_CollectedMonitor_num;}

	public static long getTerminatedMonitorCount(){ return ResourceBundleControl_MutateFormatList_TerminatedMonitor_num;}

	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("mutate", ResourceBundleControl_MutateFormatList_mutate_num);
		eventCounters.put("create", ResourceBundleControl_MutateFormatList_create_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", ResourceBundleControl_MutateFormatList_1_match_num);
		return categoryCounters;
	}
	public final int getState(){
		return Prop_1_state;
	}

    final boolean Prop_1_event_create(JoinPoint.StaticPart profiledJoinPoint, List l) {
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		// The match flag is true only for state 1, which no create transition produces, so this is
		// false after every create.
		this.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match  = 	( Prop_1_state == 1 ? true : false );
		return true;
	}

    final boolean Prop_1_event_mutate(JoinPoint.StaticPart profiledJoinPoint, List l) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_mutate[Prop_1_state];
		this.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match  = 	( Prop_1_state == 1 ? true : false );
		return true;
	}

	/**
	 * The match counter grows only when the flag is set, while both log lines print on every call.
	 */
	final void Prop_1_handler_match (JoinPoint.StaticPart profiledJoinPoint){
		
		if(ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match){
			
			ResourceBundleControl_MutateFormatList_1_match_num ++;
			
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ResourceBundleControl_MutateFormatList has been violated on line " + ViolationRecorder.getLineOfCode(profiledJoinPoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ResourceBundleControl_MutateFormatList.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The list returned by ResourceBundle.Control.getFormats() or getCandidateLocales() was mutated.");
	}

	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match = false;
	}

    boolean alive_parameters_0 = true;

	/**
	 * Retires the monitor only when the list has died and the last event was create. After a
	 * mutate (1), or with no event since reset (-1), it stays alive.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				ResourceBundleControl_MutateFormatList_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			return;
		}
	}

	protected void finalize() throws Throwable {
		try {
			ResourceBundleControl_MutateFormatList_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	public static int getNumberOfEvents() { return 2; }

	public static int getNumberOfStates() { return 4; }
}
