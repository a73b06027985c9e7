/*
 * Checks an array about to be sorted for elements that cannot be compared, logging a critical
 * message for each problem found. The single event takes the array and reports every element that
 * does not implement Comparable. It then tries each remaining pair in both directions, reporting
 * pairs whose comparison throws ClassCastException. The monitor keeps no state machine: getState
 * returns -1, there are no categories, and terminateInternal never marks it terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Arrays_ComparableMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Copies count as monitors too.
	 */
	protected Object clone() {
		Arrays_Comparable_Monitor_num++;
		try{
			Arrays_ComparableMonitor ret = (Arrays_ComparableMonitor)super.clone();
			

			return ret;
		}
		catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}

	protected static long Arrays_Comparable_Monitor_num = 0;

	protected static long Arrays_Comparable_CollectedMonitor_num = 0;
	protected static long Arrays_Comparable_TerminatedMonitor_num = 0;

	protected static long Arrays_Comparable_invalid_sort_num = 0;

	public static long getTotalMonitorCount() {
		return Arrays_Comparable_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Arrays_Comparable_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return Arrays_Comparable_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("invalid_sort", Arrays_Comparable_invalid_sort_num);
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}


	//Constructor

	Arrays_ComparableMonitor(){
		Arrays_Comparable_Monitor_num++;
	}


	//Creation event for Arrays_Comparable
	final boolean event_invalid_sort(JoinPoint.StaticPart loc, Object[] arr) {
		RVM_lastevent = 0;
		// Each pair i<j is tried once in both directions, so an array of four elements makes six
		// pairs and twelve compareTo calls. The array must not be null, and an empty array logs
		// nothing.
		for (int i = 0; i < arr.length; i++) {
			Object obj = arr[i];
			// A null element also fails this test and is reported as not implementing Comparable.
			if (!(obj instanceof Comparable)) {
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"Specification Arrays_Comparable has been violated on line "+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(loc)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Arrays_Comparable.html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"" + i + "-th element does not implement the Comparable interface.");
				// A non-Comparable element is skipped as the left operand, but as a later element
				// j its cast below throws ClassCastException. So each pair it forms with an
				// earlier Comparable element is also reported.
				continue;
			}
			Comparable c1 = (Comparable) obj;
			for (int j = i + 1; j < arr.length; j++) {
				try {
					// For example, with the array "a", 1 the String at index 0 cannot accept an
					// Integer in compareTo, which throws ClassCastException, so the pair 0 and 1
					// is logged. Only ClassCastException is caught; any other exception from
					// compareTo leaves the method.
					Comparable c2 = (Comparable) arr[j];
					c1.compareTo(c2);
					c2.compareTo(c1);
				} catch (ClassCastException e) {
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"Specification Arrays_Comparable has been violated on line "+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(loc)+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Arrays_Comparable.html");
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"" + i + "-th element and " + j + "-th element are not comparable.");
				}
			}
		}
		// Returns true whatever was logged.
		return true;
	}

	
	final void reset() {
		RVM_lastevent = -1;
	}
	

	protected final void terminateInternal(int idnum) {
		// Both cases return without setting RVM_terminated, so this method never terminates the
		// monitor.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0://invalid_sort
			return;
		}
	}

	/**
	 * Counts monitors reclaimed by the garbage collector, then still runs super.finalize.
	 */
	protected void finalize() throws Throwable {
		try{
			Arrays_Comparable_CollectedMonitor_num++;
		}
		finally{
			super.finalize();
		}
	}

}
