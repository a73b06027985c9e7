/*
 * Tracks, for one monitored map, a four-state automaton that reaches a match when a null put, a
 * null query or a non-String query follows the createMap event. Each Prop_1_event_* method first
 * checks its guard and returns false, leaving the state alone, when the guard fails. Otherwise it
 * records its event id, takes the next state from that event's transition table and sets the match
 * flag when the new state is 2. Prop_1_handler_match reads that flag, reset returns to the start,
 * and terminateInternal uses the recorded event id; static counters are shared by every instance.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

class System_WrongKeyOrValueMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Clones add to the same total as constructed monitors, so getTotalMonitorCount covers both.
	 */
	protected Object clone() {
		System_WrongKeyOrValue_Monitor_num++;
		try {
			System_WrongKeyOrValueMonitor ret = (System_WrongKeyOrValueMonitor) super.clone();
		return ret;
		} catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
	}

	protected static long System_WrongKeyOrValue_Monitor_num = 0;
	protected static long System_WrongKeyOrValue_CollectedMonitor_num = 0;
	protected static long System_WrongKeyOrValue_TerminatedMonitor_num = 0;

	protected static long System_WrongKeyOrValue_nullPut_num = 0;
	protected static long System_WrongKeyOrValue_nullQuery_num = 0;
	protected static long System_WrongKeyOrValue_createMap_num = 0;
	protected static long System_WrongKeyOrValue_notStringQuery_num = 0;

	protected static long System_WrongKeyOrValue_1_match_num = 0;

	// State
	int Prop_1_state;
	/**
	 * State 0 is the start, 1 follows the first createMap, 2 is the match state and 3 a sink no
	 * event leaves. Trace: createMap takes 0 to 1, then nullPut takes 1 to 2 and sets the match
	 * flag; a second createMap from 1 goes to 3, and a query or put seen first goes from 0
	 * straight to 3.
	 */
	static final int[] Prop_1_transition_createMap = {1, 3, 3, 3};
	static final int[] Prop_1_transition_nullPut = {3, 2, 2, 3};
	static final int[] Prop_1_transition_nullQuery = {3, 2, 2, 3};
	static final int[] Prop_1_transition_notStringQuery = {3, 2, 2, 3};


	// Categories
	boolean System_WrongKeyOrValueMonitor_Prop_1_Category_match = false;

	System_WrongKeyOrValueMonitor () {
		Prop_1_state = 0;


		System_WrongKeyOrValue_Monitor_num++;
	}

	// Statistics Accessors
	public static long getTotalMonitorCount() { return System_WrongKeyOrValue_Monitor_num; }
	public static long getCollectedMonitorCount() { return System_WrongKeyOrValue_CollectedMonitor_num; }
	public static long getTerminatedMonitorCount() { return System_WrongKeyOrValue_TerminatedMonitor_num; }

	/**
	 * Map from event name to number of events of that kind.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("nullPut", System_WrongKeyOrValue_nullPut_num);
		eventCounters.put("nullQuery", System_WrongKeyOrValue_nullQuery_num);
		eventCounters.put("createMap", System_WrongKeyOrValue_createMap_num);
		eventCounters.put("notStringQuery", System_WrongKeyOrValue_notStringQuery_num);
		return eventCounters;
	}

	/**
	 * Map from category name to number of times the match handler category was
	 * executed.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", System_WrongKeyOrValue_1_match_num);
		return categoryCounters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_createMap(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map map)
	{

		// Event ids run 0 to 4 over the five event methods in order, and terminateInternal reads
		// them later.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_createMap[Prop_1_state];
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_nullPut(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map map, java.lang.Object key, java.lang.Object value)
	{

		// Fires when either the key or the value is null; a put with both non-null returns false.
		if(!(
			key == null || 
			value == null
		))
			return false;

		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_nullPut[Prop_1_state];
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_nullPut(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map map, java.util.Map map2)
	{

		// Only a source map holding a null key or a null value counts. A map that refuses null
		// queries holds no null.
		try {
			if(!(
				map2.containsKey(null) ||
				map2.containsValue(null)
			))
				return false;
		} catch (NullPointerException e) {
			return false;
		}

		// Id 2 keeps putAll apart from the two-argument put (id 1), though both use the nullPut
		// table.
		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_nullPut[Prop_1_state];
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_nullQuery(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map map, java.lang.Object o)
	{

		if(!(
			o == null
		))
			return false;

		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_nullQuery[Prop_1_state];
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final boolean Prop_1_event_notStringQuery(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map map, java.lang.Object o)
	{

		// Null is not an instance of String, so a null query passes this guard and the nullQuery
		// guard alike.
		if(
			o instanceof java.lang.String
		)
			return false;

		RVM_lastevent = 4;

		Prop_1_state = Prop_1_transition_notStringQuery[Prop_1_state];
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = (Prop_1_state == 2);
		return true;
	}

	final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint)
	{
		// Only the match count depends on the flag; the two warnings below print on every call.
		if(System_WrongKeyOrValueMonitor_Prop_1_Category_match) {
			System_WrongKeyOrValue_1_match_num++;

		}

		RVMLogging.out.println(RVMLogging.Level.WARNING, new StringBuilder().append("Specification ").append("System_WrongKeyOrValue").append(" has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at ").append("http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/System_WrongKeyOrValue.html").toString());

		RVMLogging.out.println(RVMLogging.Level.WARNING, "null key or value is not permitted in the map from System.getenv(). Also key or value which is not of type String is not allowed.");
	}

	/**
	 * Id -1 means no event since the reset, which terminateInternal treats as nothing to
	 * terminate.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = false;
	}

	/**
	 * Set false by terminateInternal for idnum 0; reset does not restore it.
	 */
	boolean alive_parameters_0 = true;

	/**
	 * Marks the parameter dead when idnum is 0, then terminates and counts the monitor only if
	 * some event has been seen and the parameter is dead; ids 0 to 4 apply the same test.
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
			if(!alive_parameters_0
			) {
				RVM_terminated = true;
				System_WrongKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;

			case 1:
			if(!alive_parameters_0
			) {
				RVM_terminated = true;
				System_WrongKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;

			case 2:
			if(!alive_parameters_0
			) {
				RVM_terminated = true;
				System_WrongKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;

			case 3:
			if(!alive_parameters_0
			) {
				RVM_terminated = true;
				System_WrongKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;

			case 4:
			if(!alive_parameters_0
			) {
				RVM_terminated = true;
				System_WrongKeyOrValue_TerminatedMonitor_num++;
				return;
			}
			break;

		}
		return;
	}

	/**
	 * Counts the monitor as collected when reclaimed; the finally block keeps the superclass
	 * finalizer running even if the count update throws.
	 */
	protected void finalize() throws Throwable {
		try {
			System_WrongKeyOrValue_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Five ids, 0 to 4, because nullPut has two forms.
	 */
	public static int getNumberOfEvents() {
		return 5;
	}

	public static int getNumberOfStates() {
		return 4;
	}
}
