/*
 * Keeps, for each list, whether a binary search follows a sort that matches it. A sort without a
 * comparator allows a plain search, and a comparator sort allows a search with the same comparator
 * object. Any modification drops the list back to unsorted. Each event method records its
 * last-event index, steps the state through its own transition table, and flags failure when the
 * state reaches 3. The comparator search events pass their guards by reference equality with the
 * comparator stored at the last comparator sort. Static counters collect totals for reporting, and
 * terminateInternal ends the monitor once the list is gone.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;

class Collections_SortBeforeBinarySearchMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		// A clone adds to the total monitor count the same way a constructed instance does.
		Collections_SortBeforeBinarySearch_Monitor_num++;
		try {
		    Collections_SortBeforeBinarySearchMonitor ret = (Collections_SortBeforeBinarySearchMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	//Pointer to the comparator given to sort2()
	Comparator comp = null;
	
	//alive_parameters
	boolean alive_parameters_0 = true;

	//Static Counters
	protected static long Collections_SortBeforeBinarySearch_Monitor_num = 0;
	protected static long Collections_SortBeforeBinarySearch_CollectedMonitor_num = 0;
	protected static long Collections_SortBeforeBinarySearch_TerminatedMonitor_num = 0;
	protected static long Collections_SortBeforeBinarySearch_modify_num = 0;
	protected static long Collections_SortBeforeBinarySearch_bad_bsearch2_num = 0;
	protected static long Collections_SortBeforeBinarySearch_bsearch1_num = 0;
	protected static long Collections_SortBeforeBinarySearch_sort1_num = 0;
	protected static long Collections_SortBeforeBinarySearch_sort2_num = 0;
	protected static long Collections_SortBeforeBinarySearch_bsearch2_num = 0;
	
	//Static Counters for fail/match categories
	protected static long Collections_SortBeforeBinarySearch_1_fail_num = 0;
	
	int Prop_1_state;
	/**
	 * States: 0 unsorted, 1 sorted without a comparator, 2 sorted with a comparator, and 3 failed,
	 * which maps to itself in every table. From states 0 to 2, sort1 leads to 1, sort2 to 2 and
	 * modify to 0.
	 */
	static final int Prop_1_transition_sort1[] = {1, 1, 1, 3};
	static final int Prop_1_transition_sort2[] = {2, 2, 2, 3};
	static final int Prop_1_transition_modify[] = {0, 0, 0, 3};
	/**
	 * A plain search is allowed only from 1 and a comparator search only from 2, and bad_bsearch2
	 * fails from every state. Trace: sort1 gives 1 and bsearch1 keeps 1; then modify gives 0, and
	 * a following bsearch1 gives 3.
	 */
	static final int Prop_1_transition_bsearch1[] = {3, 1, 3, 3};
	static final int Prop_1_transition_bsearch2[] = {3, 3, 2, 3};
	static final int Prop_1_transition_bad_bsearch2[] = {3, 3, 3, 3};
	
	//Boolean Flags for fail/match categories
	boolean Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;
	
	Collections_SortBeforeBinarySearchMonitor(){
		Prop_1_state = 0;
		Collections_SortBeforeBinarySearch_Monitor_num++;
	}
	public static long getTotalMonitorCount() {
		return Collections_SortBeforeBinarySearch_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return Collections_SortBeforeBinarySearch_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return Collections_SortBeforeBinarySearch_TerminatedMonitor_num;
	}
	public static java.util.Map<String,Long> getEventCounters(){
		java.util.HashMap<String,Long> eventCounters = new java.util.HashMap<String,Long>();
		eventCounters.put("modify", Collections_SortBeforeBinarySearch_modify_num);
		eventCounters.put("bad_bsearch2", Collections_SortBeforeBinarySearch_bad_bsearch2_num);
		eventCounters.put("bsearch1", Collections_SortBeforeBinarySearch_bsearch1_num);
		eventCounters.put("sort1", Collections_SortBeforeBinarySearch_sort1_num);
		eventCounters.put("sort2", Collections_SortBeforeBinarySearch_sort2_num);
		eventCounters.put("bsearch2", Collections_SortBeforeBinarySearch_bsearch2_num);
		return eventCounters;
	}
	public static java.util.Map<String,Long> getCategoryCounters(){
		java.util.HashMap<String,Long> categoryCounters = new java.util.HashMap<String,Long>();
		categoryCounters.put("fail", Collections_SortBeforeBinarySearch_1_fail_num);
		return categoryCounters;
	}
	public static int getNumberOfEvents() {
		return 6;
	}
	public static int getNumberOfStates() {
		return 4;
	}

	public final int getState(){
		return Prop_1_state;
	}

	/**
	 * sort1 has no guard and leaves comp untouched.
	 */
	final boolean Prop_1_event_sort1(JoinPoint.StaticPart joinpoint, List list){
		boolean result_entered = false;

		return_statement: {
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 0;
			Prop_1_state = Prop_1_transition_sort1[Prop_1_state];
			Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		}
		return result_entered;
	}
	
	final boolean Prop_1_event_sort2(JoinPoint.StaticPart joinpoint, List list, Comparator comp2){
		boolean result_entered = false;

		return_statement: {
			result_entered = true;
	
			//Initialize variables in the monitor from the parameters.
			comp = comp2;	
			RVM_lastevent = 1;
			Prop_1_state = Prop_1_transition_sort2[Prop_1_state];
			Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		}
		return result_entered;
	}
	
	final boolean Prop_1_event_modify(JoinPoint.StaticPart joinpoint, List list){
		boolean result_entered = false;

		return_statement: {
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 2;
			Prop_1_state = Prop_1_transition_modify[Prop_1_state];
			Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		}
		return result_entered;
	}
	
	final boolean Prop_1_event_bsearch1(JoinPoint.StaticPart joinpoint, List list){
		boolean result_entered = false;

		return_statement: {
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 3;
			Prop_1_state = Prop_1_transition_bsearch1[Prop_1_state];
			Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		}
		return result_entered;
	}
	
	final boolean Prop_1_event_bsearch2(JoinPoint.StaticPart joinpoint, List list, Comparator comp2){
		boolean result_entered = false;

		return_statement: {
			//Let's test the guard
			if(!((comp == comp2))) {
				break return_statement;
			}
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 4;
			// Because comp survives later events, sort2 with c, then modify, then sort1 leaves
			// comp as c and the state at 1. A search with c then passes the guard but moves from 1
			// to 3.
			Prop_1_state = Prop_1_transition_bsearch2[Prop_1_state];
			Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		}
		return result_entered;
	}
	
	final boolean Prop_1_event_bad_bsearch2(JoinPoint.StaticPart joinpoint, List list, Comparator comp2){
		boolean result_entered = false;

		return_statement: {
			//Let's test the guard
			if(!!(comp == comp2)) {
				break return_statement;
			}
			result_entered = true;
	
			//statechanging
			RVM_lastevent = 5;
			Prop_1_state = Prop_1_transition_bad_bsearch2[Prop_1_state];
			Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		}
		return result_entered;
	}
	
	/**
	 * The fail counter rises only if the latest transition reached state 3. Both log lines are
	 * written either way, with the source line taken from the join point.
	 */
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		if(Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
				Collections_SortBeforeBinarySearch_1_fail_num++;
		}
		java.lang.StringBuilder str = new java.lang.StringBuilder();
		str.append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint));
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification Collections_SortBeforeBinarySearch has been violated on line " + str + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Collections_SortBeforeBinarySearch.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"The list must be sorted prior to making binarySearch() call.");
	}
	
	/**
	 * This returns the state and flag to their initial values and sets the last event to -1, but
	 * comp is not cleared.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = 0;
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;
	}
	
	protected final void terminateInternal(int idnum) {
		// Parameter 0 is the list. For any last event from 0 to 5, the monitor is terminated once
		// the list is gone; only -1, meaning no event yet, keeps it alive regardless.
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
					Collections_SortBeforeBinarySearch_TerminatedMonitor_num++;
					return;
				}
				break;
			case 1:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					Collections_SortBeforeBinarySearch_TerminatedMonitor_num++;
					return;
				}
				break;
			case 2:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					Collections_SortBeforeBinarySearch_TerminatedMonitor_num++;
					return;
				}
				break;
			case 3:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					Collections_SortBeforeBinarySearch_TerminatedMonitor_num++;
					return;
				}
				break;
			case 4:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					Collections_SortBeforeBinarySearch_TerminatedMonitor_num++;
					return;
				}
				break;
			case 5:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					Collections_SortBeforeBinarySearch_TerminatedMonitor_num++;
					return;
				}
				break;
		}
		return;
	}
	protected void finalize() throws Throwable {
		try {
			// Counts monitors reclaimed by the garbage collector, and the finally block makes
			// super.finalize run even if the increment throws.
			Collections_SortBeforeBinarySearch_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
