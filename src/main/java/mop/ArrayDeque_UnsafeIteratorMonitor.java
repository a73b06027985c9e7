/*
 * Tracks one deque and one iterator through a five-state machine driven by create, modify and
 * useiter events, so it can report an iterator used after its deque changed. Each event method
 * looks up the next state in its own transition table, indexed by the current state, and sets the
 * match flag when the result is state 1. Callers then invoke the match handler if that flag is
 * set. Parameters are held through weak references, and terminateInternal marks the monitor
 * terminated once parameters it still needs have been reclaimed.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ArrayDeque_UnsafeIteratorMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		// Copies count as new monitors; Object.clone copies fields shallowly, so a clone shares
		// the same WeakReference objects and starts in the same state.
		ArrayDeque_UnsafeIterator_Monitor_num++;
		try{
			ArrayDeque_UnsafeIteratorMonitor ret = (ArrayDeque_UnsafeIteratorMonitor)super.clone();
			

			return ret;
		}
		catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}

	protected static long ArrayDeque_UnsafeIterator_Monitor_num = 0;

	protected static long ArrayDeque_UnsafeIterator_CollectedMonitor_num = 0;
	protected static long ArrayDeque_UnsafeIterator_TerminatedMonitor_num = 0;

	protected static long ArrayDeque_UnsafeIterator_modify_num = 0;

	protected static long ArrayDeque_UnsafeIterator_useiter_num = 0;

	protected static long ArrayDeque_UnsafeIterator_create_num = 0;

	protected static long ArrayDeque_UnsafeIterator_1_match_num = 0;

	public static long getTotalMonitorCount() {
		return ArrayDeque_UnsafeIterator_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ArrayDeque_UnsafeIterator_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return ArrayDeque_UnsafeIterator_TerminatedMonitor_num;
	}

	/**
	 * Builds a fresh map on each call, holding the current counter values under the event names.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("modify", ArrayDeque_UnsafeIterator_modify_num);
		eventCounters.put("useiter", ArrayDeque_UnsafeIterator_useiter_num);
		eventCounters.put("create", ArrayDeque_UnsafeIterator_create_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", ArrayDeque_UnsafeIterator_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	public static int getNumberOfEvents() {
		// One per transition table below.
		return 3;
	}

	/**
	 * Matches the length of each transition table, states 0 to 4.
	 */
	public static int getNumberOfStates() {
		return 5;
	}


	WeakReference Ref_q;
	WeakReference Ref_i;


	//Declarations for the Settings fo this Monitor
	int Prop_1_state;
	/**
	 * From state 0, create leads to 3; in 3, useiter stays at 3 and modify moves to 2; in 2,
	 * useiter moves to 1, the match. So create, modify, useiter traces 0 to 3 to 2 to 1. Every
	 * other pairing, such as modify in state 0 or a second create, leads to 4, and 4 maps to
	 * itself for all three events.
	 */
	final static int Prop_1_transition_create[] = {3,4,4,4,4};
	final static int Prop_1_transition_modify[] = {4,4,2,2,4};
	final static int Prop_1_transition_useiter[] = {4,4,1,3,4};

	boolean ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match;

	//Constructor

	ArrayDeque_UnsafeIteratorMonitor(){
		Ref_q = null;
		Ref_i = null;

		this.Prop_1_state = 0;

		ArrayDeque_UnsafeIterator_Monitor_num++;
	}


	//Creation event for ArrayDeque_UnsafeIterator
	final boolean Prop_1_event_create(JoinPoint.StaticPart loc, ArrayDeque q, Iterator i) {
		// References are set only while still null, so the objects bound by the first event stay
		// bound and later events never rebind them.
		if(Ref_q == null) {
			Ref_q = new WeakReference(q);
		}
		if(Ref_i == null) {
			Ref_i = new WeakReference(i);
		}
		// Records which event came last; terminateInternal uses it to decide which reclaimed
		// parameters end the monitor.
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		// Recomputed on every event, so the flag holds only for the event that reached state 1;
		// any later event moves from 1 to 4 and clears it.
		ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 1) ;
		return true;
	}

	//Modeledevent for ArrayDeque_UnsafeIterator
	final boolean Prop_1_event_modify(JoinPoint.StaticPart loc, ArrayDeque q) {
		Iterator i = null;
		if(Ref_i != null) {
			i = (Iterator)Ref_i.get();
		}
		if(Ref_q == null) {
			Ref_q = new WeakReference(q);
		}
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_modify[Prop_1_state];
		ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 1) ;
		return true;
	}

	//Modeledevent for ArrayDeque_UnsafeIterator
	final boolean Prop_1_event_useiter(JoinPoint.StaticPart loc, Iterator i) {
		ArrayDeque q = null;
		if(Ref_q != null) {
			q = (ArrayDeque)Ref_q.get();
		}
		if(Ref_i == null) {
			Ref_i = new WeakReference(i);
		}
		RVM_lastevent = 2;
		Prop_1_state = Prop_1_transition_useiter[Prop_1_state];
		ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match = (Prop_1_state == 1) ;
		return true;
	}


	//Handlers
	final void Prop_1_handler_match(JoinPoint.StaticPart loc) {
		// The counter rises only when the flag is set, but the log lines are written on every
		// call, so callers check the flag first.
		if (ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match)
			ArrayDeque_UnsafeIterator_1_match_num++;

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"Specification ArrayDeque_UnsafeIterator has been violated on line "+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(loc)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ArrayDeque_UnsafeIterator.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"The deque was modified while an iterator is being used.");
	}

	/**
	 * Restores the initial state; with RVM_lastevent at -1, terminateInternal returns without
	 * terminating.
	 */
	final void reset() {
		RVM_lastevent = -1;
		this.Prop_1_state = 0;
		ArrayDeque_UnsafeIteratorMonitor_Prop_1_Category_match = false;
	}
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;


	protected final void terminateInternal(int idnum) {
		// idnum 0 clears only the first flag; idnum 1 clears both.
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
			case 1:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			break;
		}
		// After create or useiter the monitor ends once the first flag is cleared; after modify it
		// ends only once the second is cleared, which only idnum 1 does. Each call that ends the
		// monitor increments the static terminated counter.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0://create
			if(alive_parameters_0 == false) {
				RVM_terminated = true;
				ArrayDeque_UnsafeIterator_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1://modify
			if(alive_parameters_1 == false) {
				RVM_terminated = true;
				ArrayDeque_UnsafeIterator_TerminatedMonitor_num++;
				return;
			}
			break;
			case 2://useiter
			if(alive_parameters_0 == false) {
				RVM_terminated = true;
				ArrayDeque_UnsafeIterator_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}

	/**
	 * Counts monitors reclaimed by the garbage collector; super.finalize runs even if the
	 * increment throws.
	 */
	protected void finalize() throws Throwable {
		try{
			ArrayDeque_UnsafeIterator_CollectedMonitor_num++;
		}
		finally{
			super.finalize();
		}
	}

}
