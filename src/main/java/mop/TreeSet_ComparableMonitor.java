/*
 * Checks that elements added to a TreeSet implement Comparable. It logs a CRITICAL violation for
 * each add of a non-Comparable object and for each non-Comparable element of an addAll collection.
 * It keeps no property state: getState reports -1, and each event only records in RVM_lastevent
 * which event came last. Static counters track monitors that are constructed, cloned and
 * finalized, and the getter methods expose them as fresh maps for the statistics printout. Both
 * event methods always return true.
 */
package mop;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class TreeSet_ComparableMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Cloning counts as creating a monitor, so the created total includes copies as well as
	 * constructor calls.
	 */
	protected Object clone() {
		TreeSet_Comparable_Monitor_num ++;

		try {
			TreeSet_ComparableMonitor ret = (TreeSet_ComparableMonitor) super.clone() ;
			return ret ;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this cannot occur; it is wrapped as InternalError
			// so that clone declares no checked exception.
			throw new InternalError(e.toString()) ;
		}
	}

	// number of created monitors
	protected static long TreeSet_Comparable_Monitor_num = 0;
	// number of collected monitors
	protected static long TreeSet_Comparable_CollectedMonitor_num = 0;
	// number of terminated monitors
	protected static long TreeSet_Comparable_TerminatedMonitor_num = 0;

	// counters for events
	protected static long TreeSet_Comparable_add_num = 0;
	protected static long TreeSet_Comparable_addall_num = 0;




	TreeSet_ComparableMonitor(){
		super();
		TreeSet_Comparable_Monitor_num ++;
	}




	public static long getTotalMonitorCount() {
		return TreeSet_Comparable_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return TreeSet_Comparable_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return TreeSet_Comparable_TerminatedMonitor_num;
	}

	// getting event counters

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();

		eventCounters.put("add", TreeSet_Comparable_add_num);
		eventCounters.put("addall", TreeSet_Comparable_addall_num);

		return eventCounters;
	}

	// getting category counters


	public static Map<String, Long> getCategoryCounters() {
		// No categories are defined for this property, so the returned map is always empty.
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();


		return categoryCounters;
	}

	public final int getState(){
		return -1; //there is no state
	}


	final boolean event_add(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Object e) {
		{
			// 0 marks add and 1 marks addAll; terminateInternal switches on these values, and
			// reset restores -1.
			RVM_lastevent = 0;
		}

		// null fails instanceof, so adding null is also reported as a violation.
		if(!(e instanceof Comparable)){
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification TreeSet_Comparable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/TreeSet_Comparable.html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A non-comparable object is being inserted into a TreeSet object.");
		}
		return true;
	}

	final boolean event_addall(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Collection c) {
		{
			RVM_lastevent = 1;
		}

		// Each offending element logs its own pair of lines: addAll of [1, null, new Object()]
		// reports two violations, four lines in all. A null collection makes this loop throw
		// NullPointerException.
		for(Object o: c){
			if(!(o instanceof Comparable)){
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification TreeSet_Comparable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/TreeSet_Comparable.html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A non-comparable object is being inserted into a TreeSet object.");
			}
		}
		return true;
	}



	final void reset() {
		RVM_lastevent = -1;
	}




	protected final void terminateInternal(int idnum) {
		// Every case returns without setting RVM_terminated, so a dead parameter never ends this
		// monitor here and the terminated counter is not raised.
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:
			{return;}

			case 1:
			{return;}

		}
	}

	protected void finalize() throws Throwable {
		try {
			// Runs when the garbage collector finalizes the monitor; the finally block makes sure
			// the superclass finalizer still runs.
			TreeSet_Comparable_CollectedMonitor_num ++;
		}
		finally {
			super.finalize();
		}
	}
}
