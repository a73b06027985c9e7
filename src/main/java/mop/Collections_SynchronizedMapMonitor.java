/*
 * Tracks, for one synchronized map, a six-state automaton over five events: wrapping a map with a
 * synchronized factory, taking a key, entry or value view, creating an iterator on that view with
 * or without holding the map's lock, and calling that iterator without the lock. State 4 is the
 * match state. It is reached either by creating the iterator without the lock, or by creating it
 * under the lock and later using it without the lock, and the match handler then logs a critical
 * violation. Each event method keeps weak references to the objects it sees, records the last
 * event for terminateInternal and recomputes the match flag. Static counters, printed by the
 * aspect, tally the monitors created, collected and terminated and each event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Collections_SynchronizedMapMonitor extends AbstractSynchronizedMonitor
		implements Cloneable, RVMObject, ICollections_SynchronizedMapMonitor {
	/**
	 * Copies count as new monitors, so the total counter goes up before super.clone(). Because the
	 * class implements Cloneable, a CloneNotSupportedException is turned into an InternalError.
	 */
	protected Object clone() {
		Collections_SynchronizedMap_Monitor_num++;
		try {
			Collections_SynchronizedMapMonitor ret = (Collections_SynchronizedMapMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/* Declarations for the Book-keeping */
	protected static long Collections_SynchronizedMap_Monitor_num = 0;
	protected static long Collections_SynchronizedMap_CollectedMonitor_num = 0;
	protected static long Collections_SynchronizedMap_TerminatedMonitor_num = 0;
	protected static long Collections_SynchronizedMap_syncCreateIter_num = 0;
	protected static long Collections_SynchronizedMap_asyncCreateIter_num = 0;
	protected static long Collections_SynchronizedMap_accessIter_num = 0;
	protected static long Collections_SynchronizedMap_createSet_num = 0;
	protected static long Collections_SynchronizedMap_sync_num = 0;

	/**
	 * Raised only by a match handler run while the match flag is set, and reported under the match
	 * category.
	 */
	protected static long Collections_SynchronizedMap_1_match_num = 0;

	public static long getTotalMonitorCount() {
		return Collections_SynchronizedMap_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Collections_SynchronizedMap_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Collections_SynchronizedMap_TerminatedMonitor_num;
	}

	/**
	 * Builds a fresh map on every call, so each caller gets the counter values read at that
	 * moment.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("syncCreateIter", Collections_SynchronizedMap_syncCreateIter_num);
		eventCounters.put("asyncCreateIter", Collections_SynchronizedMap_asyncCreateIter_num);
		eventCounters.put("accessIter", Collections_SynchronizedMap_accessIter_num);
		eventCounters.put("createSet", Collections_SynchronizedMap_createSet_num);
		eventCounters.put("sync", Collections_SynchronizedMap_sync_num);
		return eventCounters;
	}

	/**
	 * Agrees with the five transition tables below.
	 */
	public static int getNumberOfEvents() {
		return 5;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Collections_SynchronizedMap_1_match_num);
		return categoryCounters;
	}

	/**
	 * Equals the length of each transition table, which covers states 0 through 5.
	 */
	public static int getNumberOfStates() {
		return 6;
	}

	// the synchronized map whose lock is checked by the iterator events
	Map map;
	/**
	 * Weak references let the watched objects be collected. Each one is set once, by the first
	 * event that carries that object, and is never replaced.
	 */
	WeakReference Ref_col = null;
	WeakReference Ref_syncMap = null;
	WeakReference Ref_iter = null;

	// For Prop 1
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and gives the next one. The path to match is sync
	 * 0→3, createSet 3→1, then either asyncCreateIter 1→4, or syncCreateIter 1→2 followed by
	 * accessIter 2→4. Every other pairing, including any event in state 4 or 5, leads to 5, and no
	 * event leaves 5.
	 */
	final static int Prop_1_transition_sync[] = { 3, 5, 5, 5, 5, 5 };
	final static int Prop_1_transition_createSet[] = { 5, 5, 5, 1, 5, 5 };
	final static int Prop_1_transition_syncCreateIter[] = { 5, 2, 5, 5, 5, 5 };
	final static int Prop_1_transition_asyncCreateIter[] = { 5, 4, 5, 5, 5, 5 };
	final static int Prop_1_transition_accessIter[] = { 5, 5, 4, 5, 5, 5 };

	/**
	 * True exactly while the automaton sits in state 4; each event method recomputes it after its
	 * transition.
	 */
	boolean Collections_SynchronizedMapMonitor_Prop_1_Category_match = false;

	private final long tau;

	/**
	 * Starts in state 0 and counts itself. It stores the given cached reference in RVMRef_syncMap,
	 * and disable stays at -1 until setDisable is called.
	 */
	Collections_SynchronizedMapMonitor(long tau, CachedWeakReference RVMRef_syncMap) {
		this.tau = tau;
		Prop_1_state = 0;
		this.RVMRef_syncMap = RVMRef_syncMap;
		Collections_SynchronizedMap_Monitor_num++;
	}

	public final int getState() {
		return Prop_1_state;
	}

	private long disable = -1;

	public final long getTau() {
		return this.tau;
	}

	public final long getDisable() {
		return this.disable;
	}

	public final void setDisable(long value) {
		disable = value;
	}

	final CachedWeakReference RVMRef_syncMap;

	final boolean Prop_1_event_sync(JoinPoint.StaticPart joinpoint, Map syncMap) {
		Collection col;
		Iterator iter;
		if (Ref_col != null) {
			col = (Collection) Ref_col.get();
		}
		if (Ref_iter != null) {
			iter = (Iterator) Ref_iter.get();
		}
		// The map stored here is the object whose lock the iterator events later test with
		// Thread.holdsLock, and this method is the only one that assigns it.
		map = syncMap;

		if (Ref_syncMap == null)
			Ref_syncMap = new WeakReference(syncMap);

		// RVM_lastevent comes from the base monitor and tells terminateInternal which alive flag
		// to check; 0 means alive_parameters_0.
		RVM_lastevent = 0;

		// From the start state 0 this gives 3; from any other state it gives 5.
		Prop_1_state = Prop_1_transition_sync[Prop_1_state];

		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_createSet(JoinPoint.StaticPart joinpoint, Map syncMap, Collection col) {
		Iterator iter;
		if (Ref_iter != null) {
			iter = (Iterator) Ref_iter.get();
		}
		if (Ref_col == null)
			Ref_col = new WeakReference(col);
		if (Ref_syncMap == null)
			Ref_syncMap = new WeakReference(syncMap);

		RVM_lastevent = 1;

		// Only state 3, reached after sync, moves to 1; every other state lands in 5.
		Prop_1_state = Prop_1_transition_createSet[Prop_1_state];

		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_syncCreateIter(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		Map map;
		if (Ref_syncMap != null) {
			map = (Map) Ref_syncMap.get();
		}

		// Tests this.map, the field set by the sync event, not the local just read. When the
		// current thread does not hold that lock, the method returns false and leaves the state,
		// references and last event unchanged.
		if (!Thread.holdsLock(this.map))
			return false;

		if (Ref_col == null)
			Ref_col = new WeakReference(col);
		if (Ref_iter == null)
			Ref_iter = new WeakReference(iter);

		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_syncCreateIter[Prop_1_state];

		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_asyncCreateIter(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		Map map;
		if (Ref_syncMap != null) {
			map = (Map) Ref_syncMap.get();
		}

		// The mirror of the synchronized case: this event goes on only when the lock is not held,
		// so a single iterator() call advances at most one of the two creation events.
		if (Thread.holdsLock(this.map))
			return false;

		if (Ref_col == null)
			Ref_col = new WeakReference(col);
		if (Ref_iter == null)
			Ref_iter = new WeakReference(iter);

		RVM_lastevent = 3;

		// From state 1 this jumps straight to 4, the match state.
		Prop_1_state = Prop_1_transition_asyncCreateIter[Prop_1_state];

		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	final boolean Prop_1_event_accessIter(JoinPoint.StaticPart joinpoint, Iterator iter) {
		Map syncMap;
		Collection col;
		if (Ref_syncMap != null) {
			syncMap = (Map) Ref_syncMap.get();
		}

		if (Ref_col != null) {
			col = (Collection) Ref_col.get();
		}

		// Iterator calls made under the lock are ignored, and only an unlocked call counts, moving
		// state 2 to 4.
		if (Thread.holdsLock(this.map))
			return false;

		if (Ref_iter == null)
			Ref_iter = new WeakReference(iter);

		RVM_lastevent = 4;

		Prop_1_state = Prop_1_transition_accessIter[Prop_1_state];

		Collections_SynchronizedMapMonitor_Prop_1_Category_match = (Prop_1_state == 4);
		return true;
	}

	/**
	 * Raises the match counter only when the flag is set, then writes two critical log lines that
	 * name the violated specification and the source line of the join point.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		if (Collections_SynchronizedMapMonitor_Prop_1_Category_match) {
			Collections_SynchronizedMap_1_match_num++;
		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Collections_SynchronizedMap"
				+ " has been violated on line " + (ViolationRecorder.getLineOfCode(joinpoint)) + ". "
				+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_SynchronizedMap.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"A collection view of a synchronized map was accessed in a thread-unsafe manner.");
	}

	/**
	 * Returns to the start state with no last event, so a later terminateInternal call returns at
	 * once.
	 */
	final void reset() {
		RVM_lastevent = -1;

		Prop_1_state = 0;

		Collections_SynchronizedMapMonitor_Prop_1_Category_match = false;
	}

	/**
	 * terminateInternal clears these flags in a nested pattern: idnum 0 clears only the first, 1
	 * clears the first two and 2 clears all three.
	 */
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	boolean alive_parameters_2 = true;

	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		case 1:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			break;
		case 2:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			alive_parameters_2 = false;
			break;
		}
		// Terminates only if the flag tied to the last event has been cleared. Example: with last
		// event createSet (1), idnum 0 leaves alive_parameters_1 true, so nothing happens, while
		// idnum 1 clears it, sets RVM_terminated and raises the terminated counter. After
		// asyncCreateIter or accessIter the monitor never terminates here.
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0: //sync
			if (alive_parameters_0) {
			} else {
				RVM_terminated = true;
				Collections_SynchronizedMap_TerminatedMonitor_num++;
			}
			break;

		case 1: //createSet
			if (alive_parameters_1) {
			} else {
				RVM_terminated = true;
				Collections_SynchronizedMap_TerminatedMonitor_num++;
			}
			break;

		case 2: //syncCreateIter
			if (alive_parameters_2) {
			} else {
				RVM_terminated = true;
				Collections_SynchronizedMap_TerminatedMonitor_num++;
			}
			break;
		case 3: //asyncCreateIter
			break;
		case 4: //accessIter
			break;
		}
		return;
	}

	/**
	 * Counts the monitor as collected when finalization runs, and the finally block makes sure the
	 * superclass finalizer still runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			Collections_SynchronizedMap_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
