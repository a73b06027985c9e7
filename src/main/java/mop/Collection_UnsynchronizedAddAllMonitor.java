/*
 * Follows collection t through an enter event and a leave event with a four-state automaton driven
 * by lookup tables, in which state 3 is the failure state. Enter and leave bind t through a weak
 * reference. A modify event between them, or events in an order the tables do not allow, lead to
 * state 3. After each event the fail flag is recomputed for whatever code owns the monitor.
 * terminateInternal retires the monitor once t's liveness flag has been cleared. Static counters
 * shared by all instances feed the summary reporting.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("unused")
class Collection_UnsynchronizedAddAllMonitor extends  AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
	/**
	 * A copy counts as a new monitor, so the total counter is raised before the shallow field
	 * copy, which shares Ref_t with the original.
	 */
	protected Object clone() {
	   Collection_UnsynchronizedAddAll_Monitor_num ++;
		try {
			Collection_UnsynchronizedAddAllMonitor ret = (Collection_UnsynchronizedAddAllMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}						

	/**
	 * Every monitor starts in state 0.
	 */
	Collection_UnsynchronizedAddAllMonitor() {
		Prop_1_state = 0;
        Collection_UnsynchronizedAddAll_Monitor_num ++;
	}

	// Counters for events and categories
	protected static long Collection_UnsynchronizedAddAll_Monitor_num = 0;
	/**
	 * The collected count is raised when a monitor is finalized; the terminated count is raised
	 * when terminateInternal retires a monitor.
	 */
	protected static long Collection_UnsynchronizedAddAll_CollectedMonitor_num = 0;
	protected static long Collection_UnsynchronizedAddAll_TerminatedMonitor_num = 0;
	
	public static long getTotalMonitorCount() {
		return Collection_UnsynchronizedAddAll_Monitor_num;
	}
	
	public static long getCollectedMonitorCount() {
		return Collection_UnsynchronizedAddAll_CollectedMonitor_num;
	}
	
	public static long getTerminatedMonitorCount() {
		return Collection_UnsynchronizedAddAll_TerminatedMonitor_num;
	}
	
	
	
	protected static  long Collection_UnsynchronizedAddAll_modify_num = 0;
	protected static  long Collection_UnsynchronizedAddAll_leave_num = 0;
	protected static  long Collection_UnsynchronizedAddAll_enter_num = 0;
	protected static  long Collection_UnsynchronizedAddAll_1_fail_num = 0;	
	
	/**
	 * Returns a new map on each call, a snapshot of the three event counts.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<>();
		eventCounters.put("modify", Collection_UnsynchronizedAddAll_modify_num);
		eventCounters.put("leave", Collection_UnsynchronizedAddAll_leave_num);
		eventCounters.put("enter", Collection_UnsynchronizedAddAll_enter_num);
		return eventCounters;
	}
		
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<>();
		categoryCounters.put("fail", Collection_UnsynchronizedAddAll_1_fail_num);
		return categoryCounters;
	}

// Weak reference to the parameter object
WeakReference Ref_t = null;


int Prop_1_state;


/**
 * Indexed by the current state. Trace: enter 0→2, leave 2→1, modify 1→1, enter 1→2, then modify
 * 2→3, which fails. Entering twice without a leave also goes 2→3, and modify or leave from state 0
 * goes straight to 3. State 3 maps to 3 in every array, so failure lasts until reset.
 */
static final int Prop_1_transition_enter[] = {2, 2, 3, 3};
static final int Prop_1_transition_modify[] = {3, 1, 3, 3};
static final int Prop_1_transition_leave[] = {3, 3, 1, 3};

boolean Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = false;

public final int getState() {
	return Prop_1_state;
}
final boolean  Prop_1_event_enter(JoinPoint.StaticPart JPoint, Collection t,Collection s) {
	// Update ref to params (if not yet set)
	boolean return_ = true;
	// Only t is bound, by whichever of enter or leave comes first. s is never stored, so the
	// monitor keeps no reference to it.
	if (Ref_t == null) {
		Ref_t = new WeakReference(t);
	}

	//Update the last event
	RVM_lastevent  = 0;

	{
	// Update the state
	Prop_1_state = Prop_1_transition_enter[Prop_1_state] ;

	// The fail flag is true whenever the state is 3. Since state 3 is a sink, the flag stays true
	// after every later event.
	Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = Prop_1_state == 3 ;

	}
	
	return return_;
}

/**
 * modify leaves Ref_t untouched, so a monitor whose first event is modify has no bound t, and it
 * moves from state 0 directly to 3.
 */
final boolean  Prop_1_event_modify(JoinPoint.StaticPart JPoint, Collection s) {
	boolean return_ = true;
	Collection t;
	if (Ref_t != null) {
		 t = (Collection)Ref_t.get();
	}

	//Update the last event
	RVM_lastevent  = 1;

	{
	// Update the state
	Prop_1_state = Prop_1_transition_modify[Prop_1_state] ;

	Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = Prop_1_state == 3 ;

	}
	
	return return_;
}

final boolean  Prop_1_event_leave(JoinPoint.StaticPart JPoint, Collection t,Collection s) {
	// Update ref to params (if not yet set)
	boolean return_ = true;
	if (Ref_t == null) {
		Ref_t = new WeakReference(t);
	}

	//Update the last event
	RVM_lastevent  = 2;

	{
	// Update the state
	Prop_1_state = Prop_1_transition_leave[Prop_1_state] ;

	Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = Prop_1_state == 3 ;

	}
	
	return return_;
}

/**
 * The fail counter rises only when the flag is set, but both critical log lines print on every
 * call, so callers must check the flag first.
 */
final void Prop_1_handler_fail(JoinPoint.StaticPart JPoint) {
	if(Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail){
		Collection_UnsynchronizedAddAll_1_fail_num ++;
	}
	 
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Collection_UnsynchronizedAddAll has been violated on line "+ViolationRecorder.getLineOfCode(JPoint)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collection_UnsynchronizedAddAll.html");
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The source collection of addAll() has been modified.");
}

/**
 * Setting RVM_lastevent to -1 makes terminateInternal return early until the next event.
 */
final void reset() {
	RVM_lastevent  = -1;
	Prop_1_state = 0;
	
	Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = false ;
		
}


// Alive Parameters
boolean  alive_parameters_0 = true;

/**
 * Only an idnum of 1 clears the liveness flag; 0 or any other value changes nothing. After any of
 * the three event kinds, the monitor terminates and the terminated counter rises once that flag is
 * false. A monitor with no event since reset is never terminated here.
 */
protected final void terminateInternal(int idnum) {
	switch(idnum){
		case 1:
		alive_parameters_0 = false;
		break;
	}
	switch(RVM_lastevent) {
		case -1:
		return;
		case 0:
		//event_enter
		
		if(!alive_parameters_0){
			RVM_terminated = true;
			Collection_UnsynchronizedAddAll_TerminatedMonitor_num ++;
			return;
		}
		
		break;
		
		case 1:
		//event_modify
		
		if(!alive_parameters_0){
			RVM_terminated = true;
			Collection_UnsynchronizedAddAll_TerminatedMonitor_num ++;
			return;
		}
		
		break;
		
		case 2:
		//event_leave
		
		if(!alive_parameters_0){
			RVM_terminated = true;
			Collection_UnsynchronizedAddAll_TerminatedMonitor_num ++;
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
        	Collection_UnsynchronizedAddAll_CollectedMonitor_num ++;
	} finally {
    		super.finalize();
	} 	
} 
/**
 * Matches the three transition arrays; getNumberOfStates matches their four entries.
 */
public static int getNumberOfEvents() {
	return 3;
}

public static int getNumberOfStates() {
	return 4;
}

}
