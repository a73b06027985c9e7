package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Tracks one synchronized collection through a five-state machine, states 0 to 4. Reaching state 3
 * sets the match category. State 4 is a sink that every undefined transition leads to. For
 * example, sync, asyncCreateIter goes 0 to 1 to 3, and sync, syncCreateIter, accessIter goes 0 to
 * 1 to 2 to 3.
 */
class Collections_SynchronizedCollectionMonitor extends AbstractSynchronizedMonitor
		implements Cloneable, RVMObject {
	/**
	 * Cloning skips the constructor, so the clone is counted toward the monitor total here.
	 */
	protected Object clone() {
		Collections_SynchronizedCollection_Monitor_num++;
		try {
			Collections_SynchronizedCollectionMonitor ret = (Collections_SynchronizedCollectionMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/* Declarations for the Book-keeping */
	protected static long Collections_SynchronizedCollection_Monitor_num = 0;
	protected static long Collections_SynchronizedCollection_CollectedMonitor_num = 0;
	protected static long Collections_SynchronizedCollection_TerminatedMonitor_num = 0;
	protected static long Collections_SynchronizedCollection_syncCreateIter_num = 0;
	protected static long Collections_SynchronizedCollection_asyncCreateIter_num = 0;
	protected static long Collections_SynchronizedCollection_accessIter_num = 0;
	protected static long Collections_SynchronizedCollection_sync_num = 0;

	protected static long Collections_SynchronizedCollection_1_match_num = 0;

	public static long getTotalMonitorCount() {
		return Collections_SynchronizedCollection_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Collections_SynchronizedCollection_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Collections_SynchronizedCollection_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("syncCreateIter", Collections_SynchronizedCollection_syncCreateIter_num);
		eventCounters.put("asyncCreateIter", Collections_SynchronizedCollection_asyncCreateIter_num);
		eventCounters.put("accessIter", Collections_SynchronizedCollection_accessIter_num);
		eventCounters.put("sync", Collections_SynchronizedCollection_sync_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", Collections_SynchronizedCollection_1_match_num);
		return categoryCounters;
	}

	// the synchronized collection whose lock is checked by the iterator events
	Collection col;

	// For Prop 1
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and yields the next one, so all must keep five
	 * entries. From state 3, every event moves to 4.
	 */
	final static int Prop_1_transition_sync[] = { 1, 4, 4, 4, 4 };
	final static int Prop_1_transition_syncCreateIter[] = { 4, 2, 4, 4, 4 };
	final static int Prop_1_transition_asyncCreateIter[] = { 4, 3, 4, 4, 4 };
	final static int Prop_1_transition_accessIter[] = { 4, 4, 3, 4, 4 };

	boolean Collections_SynchronizedCollectionMonitor_Prop_1_Category_match = false;

	/**
	 * Starts in state 0 and counts itself toward the monitor total.
	 */
	Collections_SynchronizedCollectionMonitor() {
		Prop_1_state = 0;
		Collections_SynchronizedCollection_Monitor_num++;
	}

	final boolean Prop_1_event_sync(JoinPoint.StaticPart joinpoint, Collection col) {
		// The iterator events pass this field to Thread.holdsLock. So sync must run first, since
		// holdsLock throws NullPointerException on null.
		this.col = col;

		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_sync[Prop_1_state];

		// Recomputed after every transition, so leaving state 3 clears it.
		Collections_SynchronizedCollectionMonitor_Prop_1_Category_match = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_syncCreateIter(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		// Without the lock, the event is rejected and the state is unchanged. The aspect sends
		// this event and the async variant for every iterator() call, and this test lets exactly
		// one of them through.
		if (!Thread.holdsLock(this.col))
			return false;

		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_syncCreateIter[Prop_1_state];

		Collections_SynchronizedCollectionMonitor_Prop_1_Category_match = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_asyncCreateIter(JoinPoint.StaticPart joinpoint, Collection col, Iterator iter) {
		// Mirror of the sync variant: the event is accepted only when the current thread does not
		// hold the collection's lock.
		if (Thread.holdsLock(this.col))
			return false;

		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_asyncCreateIter[Prop_1_state];

		Collections_SynchronizedCollectionMonitor_Prop_1_Category_match = (Prop_1_state == 3);
		return true;
	}

	final boolean Prop_1_event_accessIter(JoinPoint.StaticPart joinpoint, Iterator iter) {
		// Only iterator calls made without the collection's lock advance the state; otherwise
		// false is returned and nothing changes.
		if (Thread.holdsLock(this.col))
			return false;

		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_accessIter[Prop_1_state];

		Collections_SynchronizedCollectionMonitor_Prop_1_Category_match = (Prop_1_state == 3);
		return true;
	}

	/**
	 * Logs the violation on every call, but the match counter is bumped only when the last
	 * transition landed in state 3.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint) {
		if (Collections_SynchronizedCollectionMonitor_Prop_1_Category_match) {
			Collections_SynchronizedCollection_1_match_num++;
		}

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Collections_SynchronizedCollection"
				+ " has been violated on line " + (ViolationRecorder.getLineOfCode(joinpoint)) + ". "
				+ "Documentation for this property can be found at http://monitor-docs.example/monitor/annotated-java/__properties/html/mop/Collections_SynchronizedCollection.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"A synchronized collection was accessed in a thread-unsafe manner.");
	}

	/**
	 * Cleared cumulatively by terminateInternal: idnum 0 clears flag 0, and idnum 1 clears both.
	 */
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;

	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		case 1:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			break;
		}
		// Termination depends on the last event. After sync, any idnum ends the monitor; after
		// syncCreateIter, only idnum 1. After asyncCreateIter or accessIter, it never ends.
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0: //sync
			if (alive_parameters_0) {
			} else {
				RVM_terminated = true;
				Collections_SynchronizedCollection_TerminatedMonitor_num++;
			}
			break;

		case 1: //syncCreateIter
			if (alive_parameters_1) {
			} else {
				RVM_terminated = true;
				Collections_SynchronizedCollection_TerminatedMonitor_num++;
			}
			break;
		case 2: //asyncCreateIter
			break;
		case 3: //accessIter
			break;
		}
		return;
	}

	/**
	 * Counts monitors reclaimed by the garbage collector; super.finalize runs even if the
	 * increment throws.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			Collections_SynchronizedCollection_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
