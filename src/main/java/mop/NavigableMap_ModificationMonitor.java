/*
 * Runs one finite-state property over eight events for a group of two navigable maps, a collection
 * and an iterator, and reports a violation when the state machine reaches state 1. Each
 * Prop_1_event method binds any parameter not yet bound through a weak reference, stores its event
 * code in RVM_lastevent, and advances Prop_1_state by indexing that event's transition table with
 * the current state. The match flag is recomputed after every event, and Prop_1_handler_match logs
 * the violation. terminateInternal clears liveness flags and marks the monitor terminated when the
 * flags tied to the last event are all cleared, while static counters expose totals across all
 * instances.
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
import java.util.NavigableMap;

import org.aspectj.lang.JoinPoint;

class NavigableMap_ModificationMonitor
		extends
		AbstractSynchronizedMonitor
		implements
		Cloneable, RVMObject, mop.INavigableMap_ModificationMonitor {

	/**
	 * Counts each clone as a new monitor, as the constructor does. Object.clone copies fields
	 * shallowly, so the copy starts in the same state with the same weak references and flags.
	 */
	@Override
	protected Object clone() {
		NavigableMap_Modification_Monitor_num++;
		try {
			NavigableMap_ModificationMonitor ret = (NavigableMap_ModificationMonitor) super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			// Cannot occur in practice because the class implements Cloneable. It is rethrown
			// unchecked so clone needs no throws clause.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Static counters are shared by every instance of this class and read through the static
	 * getters below.
	 */
	protected static long NavigableMap_Modification_Monitor_num = 0;
	protected static long NavigableMap_Modification_CollectedMonitor_num = 0;
	protected static long NavigableMap_Modification_TerminatedMonitor_num = 0;

	protected static long NavigableMap_Modification_getiter_num = 0;
	protected static long NavigableMap_Modification_modify1_num = 0;
	protected static long NavigableMap_Modification_getset2_num = 0;
	protected static long NavigableMap_Modification_getset1_num = 0;
	protected static long NavigableMap_Modification_useiter_num = 0;
	protected static long NavigableMap_Modification_create_num = 0;
	protected static long NavigableMap_Modification_modify3_num = 0;
	protected static long NavigableMap_Modification_modify2_num = 0;
	/**
	 * Incremented only in Prop_1_handler_match, and only while the match flag is set.
	 */
	protected static long NavigableMap_Modification_1_match_num = 0;

	/**
	 * Each reference is bound by the first event that carries that parameter and is never
	 * replaced, so the monitor does not keep those objects reachable.
	 */
	WeakReference Ref_c = null;
	WeakReference Ref_m1 = null;
	WeakReference Ref_m2 = null;
	WeakReference Ref_i = null;

	public static long getTotalMonitorCount() {
		return NavigableMap_Modification_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return NavigableMap_Modification_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return NavigableMap_Modification_TerminatedMonitor_num;
	}

	/**
	 * Builds a new map on each call, so changing the result does not affect the counters.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("getiter", NavigableMap_Modification_getiter_num);
		eventCounters.put("modify1", NavigableMap_Modification_modify1_num);
		eventCounters.put("getset2", NavigableMap_Modification_getset2_num);
		eventCounters.put("getset1", NavigableMap_Modification_getset1_num);
		eventCounters.put("useiter", NavigableMap_Modification_useiter_num);
		eventCounters.put("create", NavigableMap_Modification_create_num);
		eventCounters.put("modify3", NavigableMap_Modification_modify3_num);
		eventCounters.put("modify2", NavigableMap_Modification_modify2_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", NavigableMap_Modification_1_match_num);
		return categoryCounters;
	}

	/**
	 * Current automaton state from 0 to 6. It starts at 0, and reaching 1 is the match. State 6
	 * and state 1 both go to 6 on every event.
	 */
	int Prop_1_state;
	/**
	 * Each table is indexed by the current state and gives the next state. For example, create
	 * takes 0 to 5, getset1 takes 5 to 4, getiter takes 4 to 2, modify1 takes 2 to 3, and useiter
	 * takes 3 to 1, which is a match.
	 */
	static final int Prop_1_transition_create[] = { 5, 6, 6, 6, 6, 6, 6 };
	static final int Prop_1_transition_getset1[] = { 6, 6, 6, 6, 6, 4, 6 };
	static final int Prop_1_transition_getset2[] = { 6, 6, 6, 6, 6, 4, 6 };
	static final int Prop_1_transition_getiter[] = { 6, 6, 6, 6, 2, 6, 6 };
	static final int Prop_1_transition_modify1[] = { 6, 6, 3, 3, 4, 5, 6 };
	static final int Prop_1_transition_modify2[] = { 6, 6, 3, 3, 4, 5, 6 };
	/**
	 * Differs from modify1 and modify2 only at state 5, where it goes to 6 instead of staying at
	 * 5.
	 */
	static final int Prop_1_transition_modify3[] = { 6, 6, 3, 3, 4, 6, 6 };
	/**
	 * Using the iterator at state 2 keeps state 2. Only at state 3, after a modification, does it
	 * reach the match state 1.
	 */
	static final int Prop_1_transition_useiter[] = { 6, 6, 2, 1, 6, 6, 6 };

	public final int getState() {
		return Prop_1_state;
	}

	/**
	 * True only while Prop_1_state is 1. Every event overwrites it, so it reflects the most recent
	 * transition only.
	 */
	boolean NavigableMap_ModificationMonitor_Prop_1_Category_match = false;

	private final long tau;

	/**
	 * Holds -1 until setDisable is called.
	 */
	private long disable = -1;

	@Override
	final public long getTau() {
		return tau;
	}

	@Override
	final public long getDisable() {
		return disable;
	}

	@Override
	final public void setDisable(long value) {
		disable = value;
	}

	/**
	 * tau is fixed here and cannot change afterwards. Every monitor starts in state 0.
	 */
	NavigableMap_ModificationMonitor(long tau, CachedWeakReference RVMRef_m1, CachedWeakReference RVMRef_m2) {
		this.tau = tau;
		Prop_1_state = 0;
		this.RVMRef_m1 = RVMRef_m1;
		this.RVMRef_m2 = RVMRef_m2;
		NavigableMap_Modification_Monitor_num++;
	}

	final CachedWeakReference RVMRef_m1;
	final CachedWeakReference RVMRef_m2;

	/**
	 * Event code 0. From state 0 it moves to 5, and from any other state it moves to 6.
	 */
	final boolean Prop_1_event_create(JoinPoint.StaticPart staticPart, NavigableMap m1, NavigableMap m2) {
		if (Ref_c != null) {
			Collection collection = (Collection) Ref_c.get();
		}
		if (Ref_i != null) {
			Iterator iterator = (Iterator) Ref_i.get();
		}

		// Binds the map only the first time, so a later create keeps the map that was bound first.
		if (Ref_m1 == null)
			Ref_m1 = new WeakReference(m1);

		if (Ref_m2 == null)
			Ref_m2 = new WeakReference(m2);

		// terminateInternal reads this code to decide which liveness flags must be cleared.
		RVM_lastevent = 0;

		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	/**
	 * Event code 1. It advances only from state 5 to 4, and every other state goes to 6.
	 */
	final boolean Prop_1_event_getset1(JoinPoint.StaticPart staticPart, NavigableMap m1, Collection c) {
		if (Ref_m2 != null) {
			NavigableMap map = (NavigableMap) Ref_m2.get();
		}
		if (Ref_i != null) {
			Iterator iterator = (Iterator) Ref_i.get();
		}

		if (Ref_c == null)
			Ref_c = new WeakReference(c);

		if (Ref_m1 == null)
			Ref_m1 = new WeakReference(m1);

		RVM_lastevent = 1;

		Prop_1_state = Prop_1_transition_getset1[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	/**
	 * Event code 2. Its transitions are the same as getset1's, but it binds the second map.
	 */
	final boolean Prop_1_event_getset2(JoinPoint.StaticPart staticPart, NavigableMap m2, Collection c) {
		if (Ref_m1 != null) {
			NavigableMap map = (NavigableMap) Ref_m1.get();
		}
		if (Ref_i != null) {
			Iterator iterator = (Iterator) Ref_i.get();
		}

		if (Ref_c == null)
			Ref_c = new WeakReference(c);

		if (Ref_m2 == null)
			Ref_m2 = new WeakReference(m2);

		RVM_lastevent = 2;

		Prop_1_state = Prop_1_transition_getset2[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	/**
	 * Event code 3. It moves 4 to 2, and every other state goes to 6.
	 */
	final boolean Prop_1_event_getiter(JoinPoint.StaticPart staticPart, Collection c, Iterator i) {
		if (Ref_m1 != null) {
			NavigableMap map = (NavigableMap) Ref_m1.get();
		}
		if (Ref_m2 != null) {
			NavigableMap map = (NavigableMap) Ref_m2.get();
		}

		if (Ref_c == null)
			Ref_c = new WeakReference(c);

		if (Ref_i == null)
			Ref_i = new WeakReference(i);

		RVM_lastevent = 3;

		Prop_1_state = Prop_1_transition_getiter[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	/**
	 * Event code 4. It keeps states 3, 4 and 5, moves 2 to 3, and sends the rest to 6.
	 */
	final boolean Prop_1_event_modify1(JoinPoint.StaticPart staticPart, NavigableMap m1) {
		if (Ref_m2 != null) {
			NavigableMap map = (NavigableMap) Ref_m2.get();
		}
		if (Ref_c != null) {
			Collection collection = (Collection) Ref_c.get();
		}
		if (Ref_i != null) {
			Iterator iterator = (Iterator) Ref_i.get();
		}

		if (Ref_m1 == null)
			Ref_m1 = new WeakReference(m1);

		RVM_lastevent = 4;

		Prop_1_state = Prop_1_transition_modify1[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	final boolean Prop_1_event_modify2(JoinPoint.StaticPart staticPart, NavigableMap m2) {
		if (Ref_m1 != null) {
			NavigableMap map = (NavigableMap) Ref_m1.get();
		}
		if (Ref_c != null) {
			Collection collection = (Collection) Ref_c.get();
		}
		if (Ref_i != null) {
			Iterator iterator = (Iterator) Ref_i.get();
		}

		if (Ref_m2 == null)
			Ref_m2 = new WeakReference(m2);

		RVM_lastevent = 5;

		Prop_1_state = Prop_1_transition_modify2[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	/**
	 * Event code 6. It carries only the collection, so it can bind only Ref_c.
	 */
	final boolean Prop_1_event_modify3(JoinPoint.StaticPart staticPart, Collection c) {
		if (Ref_m1 != null) {
			NavigableMap map = (NavigableMap) Ref_m1.get();
		}
		if (Ref_m2 != null) {
			NavigableMap map = (NavigableMap) Ref_m2.get();
		}
		if (Ref_i != null) {
			Iterator iterator = (Iterator) Ref_i.get();
		}

		if (Ref_c == null)
			Ref_c = new WeakReference(c);

		RVM_lastevent = 6;

		Prop_1_state = Prop_1_transition_modify3[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	/**
	 * Event code 7. It binds the iterator on first use. At state 3 it produces the match.
	 */
	final boolean Prop_1_event_useiter(JoinPoint.StaticPart staticPart, Iterator i) {
		if (Ref_m1 != null) {
			NavigableMap map = (NavigableMap) Ref_m1.get();
		}
		if (Ref_m2 != null) {
			NavigableMap map = (NavigableMap) Ref_m2.get();
		}
		if (Ref_c != null) {
			Collection collection = (Collection) Ref_c.get();
		}

		if (Ref_i == null)
			Ref_i = new WeakReference(i);

		RVM_lastevent = 7;

		Prop_1_state = Prop_1_transition_useiter[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = Prop_1_state == 1;
		return true;
	}

	/**
	 * The match counter rises only when the flag is set, but both CRITICAL messages are printed on
	 * every call. The line of code comes from the join point's static part.
	 */
	final void Prop_1_handler_match(JoinPoint.StaticPart staticPart) {
		if (NavigableMap_ModificationMonitor_Prop_1_Category_match) {
			NavigableMap_Modification_1_match_num++;
		}
		((RVMLogging.out)).println(RVMLogging.Level.CRITICAL,
				(new StringBuilder("Specification NavigableMap_Modification has been violated on line ")
						.append(ViolationRecorder.getLineOfCode(staticPart))
						.append(
								". Documentation for this property can be found at http://monitor-docs.example/monitor/annotated-java/__properties/html/mop/NavigableMap_Modification.html")
						.toString()));
		((RVMLogging.out)).println(RVMLogging.Level.CRITICAL,
				"The NavigableMap was modified while an iteration over a collection view of a NavigableMap that shares the same storage.");
	}

	/**
	 * Returns to the initial state and sets RVM_lastevent to -1, so terminateInternal returns
	 * early until the next event. Bound weak references are kept.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;

		NavigableMap_ModificationMonitor_Prop_1_Category_match = false;
	}

	/**
	 * Liveness flags for parameter sets. They start true, and terminateInternal only ever clears
	 * them.
	 */
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	boolean alive_parameters_2 = true;
	boolean alive_parameters_3 = true;
	boolean alive_parameters_4 = true;
	boolean alive_parameters_5 = true;

	/**
	 * The first switch clears flags for idnum 0 to 3: idnum 3 clears all six, and any other value
	 * clears none. The second switch checks only the flags tied to the last event. For example,
	 * after create (code 0), idnum 2 alone clears flags 0 and 1 and terminates the monitor, while
	 * idnum 0 alone does not.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
			case 0:
				alive_parameters_0 = false;
				alive_parameters_3 = false;
			break;
			case 1:
				alive_parameters_1 = false;
				alive_parameters_4 = false;
			break;
			case 2:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				alive_parameters_2 = false;
			break;
			case 3:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				alive_parameters_2 = false;
				alive_parameters_3 = false;
				alive_parameters_4 = false;
				alive_parameters_5 = false;
			break;
		}
		// An event code of -1 means no event has occurred since construction or reset, so the
		// monitor is never marked terminated in that case.
		switch (RVM_lastevent) {
			case -1:
				return;
			case 0:
				if (!alive_parameters_0 && !alive_parameters_1) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
			case 1:
				if (!alive_parameters_2) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
			case 2:
				if (!alive_parameters_2) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
			case 3:
				// After getiter, idnum 3 alone clears flags 2, 3 and 4. idnum 0 and 1 together
				// clear flags 3 and 4 but leave flag 2 set.
				if (!alive_parameters_3 && !alive_parameters_4 && !alive_parameters_2) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
			case 4:
				// After modify1, modify2 or modify3, only flag 5 matters, and only idnum 3 clears
				// it.
				if (!alive_parameters_5) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
			case 5:
				if (!alive_parameters_5) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
			case 6:
				if (!alive_parameters_5) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
			case 7:
				if (!alive_parameters_3 && !alive_parameters_4 && !alive_parameters_2) {
					RVM_terminated = true;
					NavigableMap_Modification_TerminatedMonitor_num++;
					return;
				}
			break;
		}
		return;
	}

	/**
	 * Counts a monitor as collected when the garbage collector finalizes it. The superclass
	 * finalizer still runs because it is called in the finally block.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			NavigableMap_Modification_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Matches the eight transition tables.
	 */
	public static int getNumberOfEvents() {
		return 8;
	}

	/**
	 * Matches the seven entries in each transition table.
	 */
	public static int getNumberOfStates() {
		return 7;
	}
}
