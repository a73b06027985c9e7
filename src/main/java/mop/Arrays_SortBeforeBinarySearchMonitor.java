/*
 * Tracks, for each monitored array, whether a binary search follows a matching sort, using a
 * four-state machine whose next state is read from static tables indexed by the current state.
 * Each event method first records the sorted range and comparator, or checks the search against
 * them. It then sets the event id used for termination, steps Prop_1_state and recomputes the fail
 * flag. The search methods return false and change nothing when the search lies outside the last
 * sorted range or uses another comparator object. Prop_1_handler_fail reports a violation, reset
 * returns to state 0, and terminateInternal ends the monitor once the array is gone; static
 * counters feed the statistics getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

// Monitor for the Arrays_SortBeforeBinarySearch property, bound to one array.
// State 3 is the fail state; the index range and comparator of the last sort
// decide which binary searches count as events.
class Arrays_SortBeforeBinarySearchMonitor extends
	AbstractSynchronizedMonitor
	implements Cloneable, RVMObject
{
	/**
	 * Bounds of the range covered by the last sort, with toIndex exclusive as in Arrays.sort; a
	 * whole-array sort stores 0 and arr.length, and modify sets toIndex to 0.
	 */
	int fromIndex;
	int toIndex;
	
	@Override
	protected Object clone() {
		// A clone is a new monitor, so it is counted the same way as one built by the constructor.
		Arrays_SortBeforeBinarySearch_Monitor_num++;
		try {
			Arrays_SortBeforeBinarySearchMonitor ret = (Arrays_SortBeforeBinarySearchMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The checked exception becomes an unchecked InternalError, so clone needs no throws
			// clause.
			throw new InternalError(e.toString());
		}
	}
	

	/**
	 * Comparator passed to the last sort2 event; sort1 and modify leave it as it was, and bsearch2
	 * compares it with its own comparator by reference.
	 */
	Comparator comp = null;
	
	/****** Statistics *****/
	protected static long Arrays_SortBeforeBinarySearch_Monitor_num=0, Arrays_SortBeforeBinarySearch_CollectedMonitor_num=0, Arrays_SortBeforeBinarySearch_TerminatedMonitor_num=0;
	/**
	 * Counters shared by every instance; the aspect prints them through the getters below when the
	 * test run ends.
	 */
	protected static long Arrays_SortBeforeBinarySearch_modify_num=0, Arrays_SortBeforeBinarySearch_bsearch1_num=0, Arrays_SortBeforeBinarySearch_sort1_num=0, Arrays_SortBeforeBinarySearch_sort2_num=0, Arrays_SortBeforeBinarySearch_bsearch2_num=0, 
	Arrays_SortBeforeBinarySearch_1_fail_num=0;

	/** 
	 * number of monitors that are created.
	 */
	public static long getTotalMonitorCount(){
		return Arrays_SortBeforeBinarySearch_Monitor_num;
	}
	
	/** 
	 * collected number of monitors that are collected.
	 */
	public static long getCollectedMonitorCount(){
		return Arrays_SortBeforeBinarySearch_CollectedMonitor_num;
	}
	
	/** 
	 * collected number of monitors that are terminated.
	 */
	public static long getTerminatedMonitorCount(){
		return Arrays_SortBeforeBinarySearch_TerminatedMonitor_num;
	}

	/** 
	 * collected number of events that have entered monitors.
	 */
	public static Map<String, Long> getEventCounters(){
		// Builds a new map on each call, keyed by the event names that the aspect looks up when
		// printing.
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("modify", Arrays_SortBeforeBinarySearch_modify_num);
		eventCounters.put("bsearch1", Arrays_SortBeforeBinarySearch_bsearch1_num);
		eventCounters.put("sort1", Arrays_SortBeforeBinarySearch_sort1_num);
		eventCounters.put("sort2", Arrays_SortBeforeBinarySearch_sort2_num);
		eventCounters.put("bsearch2", Arrays_SortBeforeBinarySearch_bsearch2_num);
		return eventCounters; 
	}
	
	/** 
	 * collected number of events that match defined categories.
	 */
	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("fail", Arrays_SortBeforeBinarySearch_1_fail_num);
		return categoryCounters;
	}
	
	/* Center for the state machine */
	int Prop_1_state;

	/**
	 * Rows are indexed by the current state: 0 means not sorted since creation or the last modify,
	 * 1 sorted with a comparator, 2 sorted in natural order, 3 failed. Entry 3 is 3 in every
	 * table, so failure is final. For example 0 -sort1-> 2 -bsearch1-> 2, but 1 -bsearch1-> 3,
	 * because a comparator sort does not permit a natural-order search.
	 */
	final static int Prop_1_transition_sort1[] = {2, 2, 2, 3};
	final static int Prop_1_transition_sort2[] = {1, 1, 1, 3};
	final static int Prop_1_transition_modify[] = {0, 0, 0, 3};
	/**
	 * bsearch1 keeps state 2 and fails from every other state; bsearch2 keeps state 1 and fails
	 * from every other state.
	 */
	final static int Prop_1_transition_bsearch1[] = {3, 3, 2, 3};
	final static int Prop_1_transition_bsearch2[] = {3, 1, 3, 3};

	/**
	 * True exactly when the last step landed in state 3; Prop_1_handler_fail checks it before
	 * counting a violation.
	 */
	boolean Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;

	// Constructor
	Arrays_SortBeforeBinarySearchMonitor() {
		Prop_1_state = 0;
		Arrays_SortBeforeBinarySearch_Monitor_num++;
	}

	/* return the total state num utilized */
	public static int getNumberOfStates(){
		return 4;
	}
	
	/* return the total event kinds defined in the spec */
	public static int getNumberOfEvents(){
		// Nine event kinds, one per event method overload below, matching the RVM_lastevent ids 0
		// to 8.
		return 9;
	}
	
	/* return the current state */
	public final int getState(){
		return Prop_1_state;
	}
	
	/**
	 * Whole-array natural-order sort: records the range 0 to arr.length, leaves comp untouched,
	 * moves any non-failed state to 2 and always returns true.
	 */
	final boolean Prop_1_event_sort1(JoinPoint.StaticPart joinpoint, Object arr[])
	{
		fromIndex = 0; toIndex = arr.length;
	 {

	// Lets terminateInternal see that an event has occurred; each overload writes its own id.
	RVM_lastevent = 0;

	Prop_1_state = Prop_1_transition_sort1[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
	}
		return true;
	}
	
	/**
	 * Ranged natural-order sort: records from and to as the sorted range, so only searches inside
	 * it are counted later.
	 */
	final boolean Prop_1_event_sort1(JoinPoint.StaticPart joinpoint, Object arr[], int from, int to)
	{
		fromIndex = from; toIndex = to;
	 {

	RVM_lastevent = 1;

	Prop_1_state = Prop_1_transition_sort1[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
	}
		return true;
	}
	
	/**
	 * Comparator sort of the whole array: stores the comparator for later identity checks and
	 * moves any non-failed state to 1.
	 */
	final boolean Prop_1_event_sort2(JoinPoint.StaticPart joinpoint, Object arr[], Comparator comp)
	{
		fromIndex = 0; toIndex = arr.length;this.comp = comp;
	 {

	RVM_lastevent = 2;

	Prop_1_state = Prop_1_transition_sort2[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
	}
		return true;
	}
	
	final boolean Prop_1_event_sort2(JoinPoint.StaticPart joinpoint, Object arr[], int from, int to, Comparator comp)
	{
		fromIndex = from; toIndex = to;this.comp = comp;
	 {

	RVM_lastevent = 3;

	Prop_1_state = Prop_1_transition_sort2[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
	}
		return true;
	}
	
	/**
	 * Storing this array clears the sorted range and returns the machine to state 0, so a later
	 * search needs a new sort; fromIndex and comp keep their old values.
	 */
	final boolean Prop_1_event_modify(JoinPoint.StaticPart joinpoint, Object arr[])
	{
		toIndex = 0;
	 {

	RVM_lastevent = 4;

	Prop_1_state = Prop_1_transition_modify[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
	}
		return true;
	}
	
	final boolean Prop_1_event_bsearch1(JoinPoint.StaticPart joinpoint, Object arr[])
	{
		// Counts only if the whole array lies inside the last sorted range: after sort(arr, 2, 8)
		// on a ten-element array, 2 <= 0 is false, so the method returns false and the state is
		// untouched.
		if(fromIndex <= 0 && arr.length <= toIndex)
	 {

	RVM_lastevent = 5;

	Prop_1_state = Prop_1_transition_bsearch1[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}
		return false;
	}
	
	final boolean Prop_1_event_bsearch1(JoinPoint.StaticPart joinpoint, Object arr[], int from, int to)
	{
		// Containment check: after sort(arr, 2, 8), binarySearch(arr, 3, 6, key) passes (2 <= 3
		// and 6 <= 8) and steps the machine, while binarySearch(arr, 1, 6, key) fails the first
		// test and is ignored.
		if(fromIndex <= from && to <= toIndex)
	 {

	RVM_lastevent = 6;

	Prop_1_state = Prop_1_transition_bsearch1[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}
		return false;
	}
	
	final boolean Prop_1_event_bsearch2(JoinPoint.StaticPart joinpoint, Object arr[], Comparator c)
	{
		// comp == c compares references, so a search with a different Comparator object, even one
		// that orders the same way, does not match and returns false.
		if(fromIndex <= 0 && arr.length <= toIndex && comp == c)
	 {

	RVM_lastevent = 7;

	Prop_1_state = Prop_1_transition_bsearch2[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}
		return false;
	}
	
	final boolean Prop_1_event_bsearch2(JoinPoint.StaticPart joinpoint, Object arr[], int from, int to, Comparator c)
	{
		if(fromIndex <= from && to <= toIndex && comp == c)
	 {

	RVM_lastevent = 8;

	Prop_1_state = Prop_1_transition_bsearch2[Prop_1_state];

	Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (Prop_1_state == 3);
		return true;
	}
		return false;
	}
	
	/**
	 * Increments the violation count only when the fail flag is set, then logs two critical
	 * messages; the first names the source line taken from the join point.
	 */
	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint){
		if(Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
		Arrays_SortBeforeBinarySearch_1_fail_num++;
		}
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, 
			"Specification Arrays_SortBeforeBinarySearch has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + 
				". Documentation for this property can be found at " +
				"http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Arrays_SortBeforeBinarySearch.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, 
			"The array or part of the array must be sorted prior to making binarySearch() call." );
	}
	
	/* reset state for reuse */
	final void reset(){
		// -1 means no event seen, which terminateInternal treats as nothing to terminate.
		RVM_lastevent = -1;
		Prop_1_state = 0;

		Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;
	}
	
	/* counts the monitor as collected */
	@Override
	protected void finalize() throws Throwable {
		try {
			// Runs when the garbage collector reclaims the monitor; the finally block still runs
			// the superclass finalizer if counting throws.
			Arrays_SortBeforeBinarySearch_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	// alive_parameters_0 means arr is alive
	boolean alive_parameters_0 = true;

	/**
	 * Once arr is no longer alive and an event with id 0 to 8 has been seen, the monitor is marked
	 * terminated and counted. When the last event is -1 it returns without doing either. Case 0 of
	 * the first switch falls through into an empty default, which has no further effect.
	 */
	protected final void terminateInternal(int idnum){
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
			default:
		}
		switch(RVM_lastevent){
			case -1:
				/* DEAD */
				return;
			case 0:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 1:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 2:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 3:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 4:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 5:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 6:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 7:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			case 8:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				Arrays_SortBeforeBinarySearch_TerminatedMonitor_num++;
				return;
			}
			break;
			default:
		}
	}
}
