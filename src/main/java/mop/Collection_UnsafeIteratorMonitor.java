/*
 * Tracks one collection and iterator pair through a five-state automaton driven by lookup tables,
 * and reports when the collection is changed while its iterator is still being stepped. Each
 * Prop_1_event_* method binds any missing parameter through a weak reference and records the event
 * kind in RVM_lastevent. It then takes the next state from its own transition array and recomputes
 * the match flag, which the owning monitor set reads to decide whether to call
 * Prop_1_handler_match. terminateInternal combines the parameter liveness flags with the last
 * event kind to set RVM_terminated. Static counters shared by all instances feed the summary
 * printed by the aspect.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("unused")
class Collection_UnsafeIteratorMonitor extends  AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
	/**
	 * A copy counts as a new monitor, so the total counter is raised before Object.clone makes a
	 * shallow field copy. The copy therefore holds the same weak references and the same state as
	 * the original.
	 */
	protected Object clone() {
	   Collection_UnsafeIterator_Monitor_num ++;
		try {
			Collection_UnsafeIteratorMonitor ret = (Collection_UnsafeIteratorMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}						

	Collection_UnsafeIteratorMonitor() {
		// Every monitor starts in state 0, the only state from which create leads anywhere other
		// than the sink state 4.
		Prop_1_state = 0;
        Collection_UnsafeIterator_Monitor_num ++;
	}

	// Counters for events and categories
	protected static long Collection_UnsafeIterator_Monitor_num = 0;
	/**
	 * The collected count is raised when a monitor is finalized; the terminated count is raised
	 * when terminateInternal retires a monitor whose parameters have died.
	 */
	protected static long Collection_UnsafeIterator_CollectedMonitor_num = 0;
	protected static long Collection_UnsafeIterator_TerminatedMonitor_num = 0;
	
	public static long getTotalMonitorCount() {
		return Collection_UnsafeIterator_Monitor_num;
	}
	
	public static long getCollectedMonitorCount() {
		return Collection_UnsafeIterator_CollectedMonitor_num;
	}
	
	public static long getTerminatedMonitorCount() {
		return Collection_UnsafeIterator_TerminatedMonitor_num;
	}
	
	
	
	/**
	 * These per-event counters are exposed through getEventCounters. The match counter is kept
	 * separately and is raised by Prop_1_handler_match.
	 */
	protected static  long Collection_UnsafeIterator_modify_num = 0;
	protected static  long Collection_UnsafeIterator_useiter_num = 0;
	protected static  long Collection_UnsafeIterator_create_num = 0;
	protected static  long Collection_UnsafeIterator_1_match_num = 0;	
	
	/**
	 * Builds a new map on each call, so the caller gets a snapshot of the three event counts, and
	 * later increments do not show up in it.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<>();
		eventCounters.put("modify", Collection_UnsafeIterator_modify_num);
		eventCounters.put("useiter", Collection_UnsafeIterator_useiter_num);
		eventCounters.put("create", Collection_UnsafeIterator_create_num);
		return eventCounters;
	}
		
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<>();
		categoryCounters.put("match", Collection_UnsafeIterator_1_match_num);
		return categoryCounters;
	}

// Weak references to the parameter objects
WeakReference Ref_c = null;
WeakReference Ref_i = null;


int Prop_1_state;


/**
 * Each array is indexed by the current state and gives the next one. State 4 maps to 4 in all
 * three arrays, so once reached it is never left. Worked trace: create 0→3, useiter 3→3, modify
 * 3→2, then useiter 2→1, which is the match state. Any event from state 1 goes to 4.
 */
static final int Prop_1_transition_create[] = {3, 4, 4, 4, 4};
static final int Prop_1_transition_modify[] = {4, 4, 2, 2, 4};
static final int Prop_1_transition_useiter[] = {4, 4, 1, 3, 4};

boolean Collection_UnsafeIteratorMonitor_Prop_1_Category_match = false;

public final int getState() {
	return Prop_1_state;
}
final boolean  Prop_1_event_create(JoinPoint.StaticPart JPoint, Collection c,Iterator i) {
	// Update refs to params (if not yet set)
	boolean return_ = true;
	// Parameters are bound only by the first event that supplies them, so a later create with
	// other objects does not rebind this monitor. Weak references leave the collection and
	// iterator free to be garbage collected.
	if (Ref_c == null) {
		Ref_c = new WeakReference(c);
	}
	if (Ref_i == null) {
		Ref_i = new WeakReference(i);
	}

	//Update the last event
	RVM_lastevent  = 0;

	{
	// Update the state
	Prop_1_state = Prop_1_transition_create[Prop_1_state] ;

	// The flag reflects only the state after this event. No entry of the create table is 1, so the
	// flag is always false here.
	Collection_UnsafeIteratorMonitor_Prop_1_Category_match = Prop_1_state == 1 ;

	}
	
	return return_;
}

final boolean  Prop_1_event_modify(JoinPoint.StaticPart JPoint, Collection c) {
	// Update refs to params (if not yet set)
	boolean return_ = true;
	Iterator i;
	if (Ref_i != null) {
		 i = (Iterator)Ref_i.get();
	}
	if (Ref_c == null) {
		Ref_c = new WeakReference(c);
	}

	//Update the last event
	RVM_lastevent  = 1;

	{
	// Update the state
	Prop_1_state = Prop_1_transition_modify[Prop_1_state] ;

	// The modify table {4,4,2,2,4} also never yields 1, so a modify event by itself clears the
	// flag.
	Collection_UnsafeIteratorMonitor_Prop_1_Category_match = Prop_1_state == 1 ;

	}
	
	return return_;
}

final boolean  Prop_1_event_useiter(JoinPoint.StaticPart JPoint, Iterator i) {
	// Update refs to params (if not yet set)
	boolean return_ = true;
	Collection c;
	if (Ref_c != null) {
		 c = (Collection)Ref_c.get();
	}
	if (Ref_i == null) {
		Ref_i = new WeakReference(i);
	}

	//Update the last event
	RVM_lastevent  = 2;

	{
	// Update the state
	Prop_1_state = Prop_1_transition_useiter[Prop_1_state] ;

	// Only useiter moving from state 2 to 1 sets the flag, meaning the iterator was stepped after
	// its collection was modified.
	Collection_UnsafeIteratorMonitor_Prop_1_Category_match = Prop_1_state == 1 ;

	}
	
	return return_;
}

/**
 * The match counter rises only when the flag is set, but both critical log lines print on every
 * call, so callers check the flag first, as the monitor set does. The reported line number comes
 * from ViolationRecorder for the given join point.
 */
final void Prop_1_handler_match(JoinPoint.StaticPart JPoint) {
	if(Collection_UnsafeIteratorMonitor_Prop_1_Category_match){
		Collection_UnsafeIterator_1_match_num ++;
	}
	 
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Collection_UnsafeIterator has been violated on line "+ViolationRecorder.getLineOfCode(JPoint)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collection_UnsafeIterator.html");
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The collection was modified while an iterator is being used.");
}

/**
 * Setting RVM_lastevent to -1 makes terminateInternal return early until a new event is recorded.
 */
final void reset() {
	RVM_lastevent  = -1;
	Prop_1_state = 0;
	
	Collection_UnsafeIteratorMonitor_Prop_1_Category_match = false ;
		
}


// Alive Parameters
boolean  alive_parameters_0 = true;
boolean  alive_parameters_1 = true;

/**
 * An idnum of 0 clears the first liveness flag, an idnum of 1 clears both, and any other value
 * clears neither. The last event kind then picks which flag is checked: the first after create or
 * useiter, the second after modify. For example, idnum 0 after a modify leaves the monitor
 * running, while idnum 1 after a modify terminates it and raises the terminated counter.
 */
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
		//event_create
		
		if(!alive_parameters_0){
			RVM_terminated = true;
			Collection_UnsafeIterator_TerminatedMonitor_num ++;
			return;
		}
		
		break;
		
		case 1:
		//event_modify
		
		if(!alive_parameters_1){
			RVM_terminated = true;
			Collection_UnsafeIterator_TerminatedMonitor_num ++;
			return;
		}
		
		break;
		
		case 2:
		//event_useiter
		
		if(!alive_parameters_0){
			RVM_terminated = true;
			Collection_UnsafeIterator_TerminatedMonitor_num ++;
			return;
		}
		
		break;
		
	}
	
	
}



/**
 * Counts the monitor as collected when the JVM finalizes it. The finally block ensures the
 * superclass finalizer still runs.
 */
protected void finalize() throws Throwable {
	try {
        	Collection_UnsafeIterator_CollectedMonitor_num ++;
	} finally {
    		super.finalize();
	} 	
} 
/**
 * Matches the three transition arrays; getNumberOfStates matches their five entries.
 */
public static int getNumberOfEvents() {
	return 3;
}

public static int getNumberOfStates() {
	return 5;
}

}
