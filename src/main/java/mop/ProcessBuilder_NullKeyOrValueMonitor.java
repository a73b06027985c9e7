/*
 * Tracks one map through a four-state machine: a createMap event moves state 0 to 1, and a null
 * put or null query then moves 1 to 2, the matching state. An event before createMap, or a second
 * createMap, sends the monitor to state 3, which never leaves. Each event method first filters out
 * non-null arguments, then looks up the next state in its transition table and sets the match
 * flag. RVM_lastevent records the last accepted event, so terminateInternal can decide whether the
 * monitor ends when its map parameter is reported dead. Static counters gather statistics for the
 * aspect's report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ProcessBuilder_NullKeyOrValueMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	/**
	 * Each clone counts as a new monitor in the total, just as the constructor does.
	 */
	protected Object clone() {
		ProcessBuilder_NullKeyOrValue_Monitor_num++;
		try {
			ProcessBuilder_NullKeyOrValueMonitor ret = (ProcessBuilder_NullKeyOrValueMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone is not expected to throw here.
			throw new InternalError(e.toString());
		}
	}

	// counters for essential information (used in statistics)
	protected static long ProcessBuilder_NullKeyOrValue_Monitor_num = 0L;
	protected static long ProcessBuilder_NullKeyOrValue_CollectedMonitor_num = 0L;
	protected static long ProcessBuilder_NullKeyOrValue_TerminatedMonitor_num = 0L;
	// event counters (used in statistics)
	protected static long ProcessBuilder_NullKeyOrValue_nullPut_num = 0;
	protected static long ProcessBuilder_NullKeyOrValue_nullQuery_num = 0;
	protected static long ProcessBuilder_NullKeyOrValue_createMap_num = 0;
	// category counters (used in statistics)
	protected static long ProcessBuilder_NullKeyOrValue_1_match_num = 0;

	// Declarations for the Local variables
	int Prop_1_state;

	// Declarations for the static info
	static final int[] Prop_1_transition_createMap = { 1, 3, 3, 3 };
	/**
	 * Indexed by the current state: from 0 or 3 the result is 3, and from 1 or 2 it is 2.
	 */
	static final int[] Prop_1_transition_nullPut = { 3, 2, 2, 3 };
	static final int[] Prop_1_transition_nullQuery = { 3, 2, 2, 3 };

	// Declarations for the categories
	boolean ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = false;

	/**
	 * Every monitor starts in state 0, before any createMap.
	 */
	ProcessBuilder_NullKeyOrValueMonitor() {
		Prop_1_state = 0;

		ProcessBuilder_NullKeyOrValue_Monitor_num++;	// increase the counter
	}

	/* statistical information */
	// essential information
	public static long getTotalMonitorCount() {
		return ProcessBuilder_NullKeyOrValue_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ProcessBuilder_NullKeyOrValue_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ProcessBuilder_NullKeyOrValue_TerminatedMonitor_num;
	}

	// event counters
	public static Map<String, Long> getEventCounters() {
		// Builds a new map on each call, holding the current counter values.
		HashMap<String, Long> eventCounters = new HashMap<>();
		eventCounters.put("nullPut", ProcessBuilder_NullKeyOrValue_nullPut_num);
		eventCounters.put("nullQuery", ProcessBuilder_NullKeyOrValue_nullQuery_num);
		eventCounters.put("createMap", ProcessBuilder_NullKeyOrValue_createMap_num);
		return eventCounters;
	}

	// category counters
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<>();
		categoryCounters.put("match", ProcessBuilder_NullKeyOrValue_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	/**
	 * Always accepted; from state 0 it gives 1, and from any other state it gives 3.
	 */
	final boolean Prop_1_event_createMap(JoinPoint.StaticPart joinpoint, Map map) {
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_createMap[Prop_1_state];
		ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);

		return true;
	}

	/**
	 * Only a put with a null key or value counts; put("A", null) in state 1 moves to 2 and sets
	 * match, while put("A", "B") returns false and leaves the state alone.
	 */
	final boolean Prop_1_event_nullPut(JoinPoint.StaticPart joinpoint, Map map, Object key, Object value) {
		if (!(key == null || value == null)) {
			return false;
		}
		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_nullPut[Prop_1_state];
		ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);

		return true;
	}

	final boolean Prop_1_event_nullPut(JoinPoint.StaticPart joinpoint, Map map, Map map2) {
		// Only a map that holds a null key or value advances the state. A map that refuses null
		// queries (Map.of, TreeMap, ConcurrentHashMap) holds no null.
		try {
			if (!(map2.containsKey(null) || map2.containsValue(null))) {
				return false;
			}
		} catch (NullPointerException e) {
			return false;
		}
		// A separate event index from single put, though it uses the same transition table.
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_nullPut[Prop_1_state];
		ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);

		return true;
	}

	/**
	 * Only a null argument counts, so get(null) in state 1 moves to 2.
	 */
	final boolean Prop_1_event_nullQuery(JoinPoint.StaticPart joinpoint, Map map, Object o) {
		if (!(o == null)) {
			return false;
		}
		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_nullQuery[Prop_1_state];
		ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);

		return true;
	}

	/**
	 * The match count rises only when the flag is set, but both warnings are printed on every
	 * call.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		if (ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match) {
			ProcessBuilder_NullKeyOrValue_1_match_num++;	// increase the number of matches
		}

		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification ProcessBuilder_NullKeyOrValue has been violated on line " 
			+ ViolationRecorder.getLineOfCode(joinpoint) 
			+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ProcessBuilder_NullKeyOrValue.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING, "null key or value is not permitted in the map from ProcessBuilder.environment()");
	}

	/**
	 * Returns to the initial state; lastevent -1 makes terminateInternal return without
	 * terminating.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = false;
	}

	// Termination Flags
	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the map parameter dead. After that, any recorded event (0 to 3) terminates the
	 * monitor and adds one to the terminated count; with no event recorded (-1), nothing happens.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		}
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			/* event createMap */
			if (!alive_parameters_0) {
				RVM_terminated = true;
				ProcessBuilder_NullKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;
		case 1:
			/* event nullPut */
			if (!alive_parameters_0) {
				RVM_terminated = true;
				ProcessBuilder_NullKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;
		case 2:
			/* event nullPut */
			if (!alive_parameters_0) {
				RVM_terminated = true;
				ProcessBuilder_NullKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;
		case 3:
			/* event nullQuery */
			if (!alive_parameters_0) {
				RVM_terminated = true;
				ProcessBuilder_NullKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;
		}
	}

	/**
	 * Called by the garbage collector, so the collected count depends on when finalization runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			ProcessBuilder_NullKeyOrValue_CollectedMonitor_num++;	// increase the number of collected monitors
		} finally {
			super.finalize();
		}
	}

	public static int getNumberOfEvents() {
		// Matches the four RVM_lastevent values 0 to 3, which count the two kinds of nullPut
		// separately.
		return 4;
	}

	public static int getNumberOfStates() {
		// Matches the four entries in each transition table.
		return 4;
	}

}
