/*
 * Tracks one binding of a backing list and a sub-list through a five-state automaton. A match is
 * flagged when the backing list is modified after a sub-list was created and the sub-list is then
 * used. Each event method records the first lists it sees in weak references, notes which event
 * came last, and steps Prop_1_state through that event's transition table. It then sets the match
 * flag when the new state is 1. terminateInternal combines the liveness flags with the last event
 * to decide when the monitor is terminated, while static counters track created, collected and
 * terminated monitors and matches.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class List_UnsynchronizedSubListMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

/** Returns a clone of this object, including the monitor's state.
	*/
	@Override
	protected Object clone() {
		// Clones count as new monitors, so the total includes both constructed and cloned
		// instances.
		List_UnsynchronizedSubList_Monitor_num++;
		List_UnsynchronizedSubListMonitor ret;
		try {
		// Object.clone makes a shallow copy: the clone shares the weak references with the
		// original but has its own state and flags.
		ret = ((List_UnsynchronizedSubListMonitor)super.clone());
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
		return ret;
	}
	
	protected static long List_UnsynchronizedSubList_Monitor_num = 0;
	protected static long List_UnsynchronizedSubList_CollectedMonitor_num = 0;
	protected static long List_UnsynchronizedSubList_TerminatedMonitor_num = 0;
	protected static long List_UnsynchronizedSubList_usesublist_num = 0;
	protected static long List_UnsynchronizedSubList_createsublist_num = 0;
	protected static long List_UnsynchronizedSubList_modifybackinglist_num = 0;
	protected static long List_UnsynchronizedSubList_1_match_num = 0;
	
	public static long getTotalMonitorCount() {
		return List_UnsynchronizedSubList_Monitor_num;
	}
	
	public static long getCollectedMonitorCount() {
		return List_UnsynchronizedSubList_CollectedMonitor_num;
	}
	
	public static long getTerminatedMonitorCount() {
		return List_UnsynchronizedSubList_TerminatedMonitor_num;
	}
	
	public static Map<String,Long> getEventCounters() {
		HashMap<String,Long> eventCounters = new HashMap<String,Long>();
		eventCounters.put("usesublist", List_UnsynchronizedSubList_usesublist_num);
		eventCounters.put("createsublist", List_UnsynchronizedSubList_createsublist_num);
		eventCounters.put("modifybackinglist", List_UnsynchronizedSubList_modifybackinglist_num);
		return eventCounters;
	}
	
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", List_UnsynchronizedSubList_1_match_num);
		return categoryCounters;
	}

	/**
	 * Weak references let the lists be garbage collected while the monitor lives. Each reference
	 * is set only once, by the first event that binds it.
	 */
	WeakReference Ref_b = null; // slicing var
	WeakReference Ref_s = null; // slicing var
	
	// Automaton of Prop 1
	int Prop_1_state; // state
	/**
	 * Each table is indexed by the current state and gives the next state. Tracing createsublist,
	 * modifybackinglist, usesublist, state 0 goes to 3, then 3 goes to 2, then 2 goes to 1, which
	 * is the match state. Repeated use in state 3 or repeated modification in state 2 stays put.
	 * State 4 is a sink: every table maps 4 to 4, and any event taken from state 1 also lands in
	 * 4.
	 */
	static final int[] Prop_1_transition_createsublist = {3, 4, 4, 4, 4 };
	static final int[] Prop_1_transition_modifybackinglist = {4, 4, 2, 2, 4 };
	static final int[] Prop_1_transition_usesublist = {4, 4, 1, 3, 4 };
	
	/**
	 * The flag is true only while Prop_1_state is 1 and is recomputed after every transition.
	 */
	boolean List_UnsynchronizedSubListMonitor_Prop_1_Category_match = false;
	
	
	List_UnsynchronizedSubListMonitor() {
		// initialize state for Prop 1
		Prop_1_state = 0;
		List_UnsynchronizedSubList_Monitor_num ++;

	}
	
	final public int getState(){
		return Prop_1_state;
	}
		
	final boolean Prop_1_event_createsublist(JoinPoint.StaticPart joinpoint, List b, List s) {
		{
			if(Ref_b == null) Ref_b = new WeakReference(b);
			if(Ref_s == null) Ref_s = new WeakReference(s);
		}
		
		// The codes 0, 1 and 2 stand for createsublist, modifybackinglist and usesublist, and
		// terminateInternal switches on them.
		RVM_lastevent = 0;
		
		Prop_1_state = Prop_1_transition_createsublist[Prop_1_state];
		List_UnsynchronizedSubListMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		return true;
	}
		
	final boolean Prop_1_event_modifybackinglist(JoinPoint.StaticPart joinpoint, List b) {
		List s = null;
		{
			if(Ref_s != null ) s = (List) Ref_s.get();
			
			if(Ref_b == null) Ref_b = new WeakReference(b);
		}
		
		RVM_lastevent = 1;
		
		Prop_1_state = Prop_1_transition_modifybackinglist[Prop_1_state];
		List_UnsynchronizedSubListMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		return true;
	}
		
	final boolean Prop_1_event_usesublist(JoinPoint.StaticPart joinpoint, List s) {
		List b = null;
		{
			if(Ref_b != null ) b = (List) Ref_b.get();
			
			if(Ref_s == null) Ref_s = new WeakReference(s);
		}
		
		RVM_lastevent = 2;
		
		Prop_1_state = Prop_1_transition_usesublist[Prop_1_state];
		List_UnsynchronizedSubListMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		return true;
	}
	
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		// The match counter grows only when the latest transition reached state 1. The violation
		// text includes the source line taken from the join point.
		if(List_UnsynchronizedSubListMonitor_Prop_1_Category_match) {
			List_UnsynchronizedSubList_1_match_num++;
		}
		// emit log
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "List_UnsynchronizedSubList" + " has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://monitor-docs.example/monitor/annotated-java/__properties/html/mop/" + "List_UnsynchronizedSubList" + ".html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The backing list was modified while a sub-list is being used." );
	}
	
	
	/**
	 * This puts the automaton back in its start state with no last event, so a later
	 * terminateInternal call returns without terminating.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		List_UnsynchronizedSubListMonitor_Prop_1_Category_match = false;

	}
	
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	/**
	 * idnum 0 marks only the first parameter dead, and idnum 1 marks both. The monitor then
	 * terminates when the parameter tied to the last event is dead: the first one after
	 * createsublist or usesublist, the second one after modifybackinglist. For example, after
	 * modifybackinglist, terminateInternal(0) leaves the monitor running, while
	 * terminateInternal(1) terminates it.
	 */
	@Override
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
			case 1:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				break;
		}
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
				if(!alive_parameters_0){
					RVM_terminated = true;
					List_UnsynchronizedSubList_TerminatedMonitor_num ++;
					return;
				}
				break;
			case 1:
				if(!alive_parameters_1){
					RVM_terminated = true;
					List_UnsynchronizedSubList_TerminatedMonitor_num ++;
					return;
				}
				break;
			case 2:
				if(!alive_parameters_0){
					RVM_terminated = true;
					List_UnsynchronizedSubList_TerminatedMonitor_num ++;
					return;
				}
			break;
		}
		return;
	}
	
	/**
	 * These counts match the three transition tables and their five entries each.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}
	public static int getNumberOfStates() {
		return 5;
	}

	@Override
	protected void finalize() throws Throwable {
		// This counts monitors reclaimed by the garbage collector, and the finally block makes
		// sure the superclass finalizer runs in every case.
		try {
		List_UnsynchronizedSubList_CollectedMonitor_num++;
		}
		finally {
			super.finalize();
		}
	}
}
