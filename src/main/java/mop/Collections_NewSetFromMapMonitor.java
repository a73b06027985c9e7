/*
 * Keeps, for one map, a four-state automaton over three events: a set created from an empty map, a
 * set created from a non-empty map, and any call on the map. Each event method first checks a
 * guard on the map's size, if it has one. It then looks up the next state in that event's
 * transition table and sets the match flag when the new state is 1. The match handler counts and
 * logs that outcome. Static counters gather totals across all instances for reporting, and
 * terminateInternal marks the monitor terminated once the map is gone after a create event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * RVM_lastevent and RVM_terminated are not declared here, so they come from the synchronized
 * monitor base class; the event methods and terminateInternal share them.
 */
class Collections_NewSetFromMapMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		// A clone adds to the total monitor count the same way a constructed instance does, and
		// the count rises before the copy is made.
		Collections_NewSetFromMap_Monitor_num++;
		try {
		    Collections_NewSetFromMapMonitor ret = (Collections_NewSetFromMapMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	//alive_parameters
	boolean alive_parameters_0 = true;

	//Static Counters
	protected static long Collections_NewSetFromMap_Monitor_num = 0;
	protected static long Collections_NewSetFromMap_CollectedMonitor_num = 0;
	protected static long Collections_NewSetFromMap_TerminatedMonitor_num = 0;
	protected static long Collections_NewSetFromMap_bad_create_num = 0;
	protected static long Collections_NewSetFromMap_access_num = 0;
	protected static long Collections_NewSetFromMap_create_num = 0;
	
	//Static Counters for fail/match categories
	protected static long Collections_NewSetFromMap_1_match_num = 0;
	
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state, 0 to 3, and state 3 maps to 3 in every table, so
	 * it is never left. Trace: bad_create from 0 gives 1, a match. create from 0 gives 2, a
	 * following access gives 1, a match, and any later event gives 3.
	 */
	static final int Prop_1_transition_create[] = {2, 3, 3, 3};
	static final int Prop_1_transition_bad_create[] = {1, 3, 3, 3};
	static final int Prop_1_transition_access[] = {3, 3, 1, 3};
	
	//Boolean Flags for fail/match categories
	boolean Collections_NewSetFromMapMonitor_Prop_1_Category_match = false;
	
	Collections_NewSetFromMapMonitor(){
		Prop_1_state = 0;
		Collections_NewSetFromMap_Monitor_num++;
	}
	public static long getTotalMonitorCount() {
		return Collections_NewSetFromMap_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return Collections_NewSetFromMap_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return Collections_NewSetFromMap_TerminatedMonitor_num;
	}
	public static java.util.Map<String,Long> getEventCounters(){
		java.util.HashMap<String,Long> eventCounters = new java.util.HashMap<String,Long>();
		eventCounters.put("bad_create", Collections_NewSetFromMap_bad_create_num);
		eventCounters.put("access", Collections_NewSetFromMap_access_num);
		eventCounters.put("create", Collections_NewSetFromMap_create_num);
		return eventCounters;
	}
	public static java.util.Map<String,Long> getCategoryCounters(){
		java.util.HashMap<String,Long> categoryCounters = new java.util.HashMap<String,Long>();
		categoryCounters.put("match", Collections_NewSetFromMap_1_match_num);
		return categoryCounters;
	}
	public static int getNumberOfEvents() {
		return 3;
	}
	public static int getNumberOfStates() {
		return 4;
	}

	public final int getState(){
		return Prop_1_state;
	}

	final boolean Prop_1_event_create(JoinPoint.StaticPart joinpoint, Map map) {
		boolean result_entered = false;

		return_statement: {
			//Let's test the guard
			if(!(map.size() == 0)) {
				break return_statement;
			}
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 0;
			Prop_1_state = Prop_1_transition_create[Prop_1_state];
			Collections_NewSetFromMapMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		}
		// A false result means the guard rejected the event, and the state, flag and last event
		// are left as they were.
		return result_entered;
	}
	
	final boolean Prop_1_event_bad_create(JoinPoint.StaticPart joinpoint, Map map) {
		boolean result_entered = false;

		return_statement: {
			//Let's test the guard
			if(!(map.size() > 0)) {
				break return_statement;
			}
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 1;
			Prop_1_state = Prop_1_transition_bad_create[Prop_1_state];
			Collections_NewSetFromMapMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		}
		return result_entered;
	}
	
	final boolean Prop_1_event_access(JoinPoint.StaticPart joinpoint, Map map) {
		boolean result_entered = false;

		return_statement: {
			// access has no guard, so every call on the map moves the state.
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 2;
			Prop_1_state = Prop_1_transition_access[Prop_1_state];
			Collections_NewSetFromMapMonitor_Prop_1_Category_match = (Prop_1_state == 1);
		}
		return result_entered;
	}
	
	/**
	 * The match counter rises only if the latest transition left the state at 1. Both log lines
	 * are written either way, with the source line taken from the join point.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		if(Collections_NewSetFromMapMonitor_Prop_1_Category_match){
				Collections_NewSetFromMap_1_match_num++;
		}
		java.lang.StringBuilder str = new java.lang.StringBuilder();
		str.append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint));
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification Collections_NewSetFromMap has been violated on line " + str + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_NewSetFromMap.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"The map used in Collections.newSetFromMap() must be empty before calling this method, and should not be accessed directly after this method returns.");
	}
	
	final void reset() {
		RVM_lastevent = -1;
		// Last event -1 is the value that terminateInternal treats as no event seen.
		Prop_1_state = 0;
		Collections_NewSetFromMapMonitor_Prop_1_Category_match = false;
	}
	
	protected final void terminateInternal(int idnum) {
		// Parameter 0 is the map. The monitor is terminated only when the map is gone and the last
		// event was create; after bad_create, access or no event it stays alive.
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
					Collections_NewSetFromMap_TerminatedMonitor_num++;
					return;
				}
				break;
			case 1:
				return;
			case 2:
				return;
		}
		return;
	}
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector, and the finally block makes
			// super.finalize run even if the increment throws.
			Collections_NewSetFromMap_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
