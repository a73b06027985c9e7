/*
 * Monitor for the Comparable_CompareToNullException property, driven through
 * MultiSpec_1RuntimeMonitor. event_badexception examines the exception thrown by a compareTo call
 * with a null argument, and event_badcompare handles such a call that returned normally. Each
 * violation is logged at CRITICAL level with the source line taken from the join point.
 * RVM_lastevent records the last event (0 or 1, or -1 after reset). Static counters track monitors
 * built, cloned and finalized, and the aspect's statistics printer reads them.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Comparable_CompareToNullExceptionMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		// Clones count as new monitors, so the total covers copies as well as constructed
		// instances.
		Comparable_CompareToNullException_Monitor_num++;
		try {
			Comparable_CompareToNullExceptionMonitor ret = (Comparable_CompareToNullExceptionMonitor)super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone is not expected to raise this; it is
			// rethrown unchecked so callers need no catch.
			throw new InternalError(e.toString());
		}
	}
	
	// Static Statistics Counters
	protected static long Comparable_CompareToNullException_Monitor_num = 0L;
	/**
	 * The collected count rises only in finalize; this class never changes the terminated count.
	 */
	protected static long Comparable_CompareToNullException_CollectedMonitor_num = 0L;
	protected static long Comparable_CompareToNullException_TerminatedMonitor_num = 0L;
	
	
	// Event Statistics Counters
	protected static long Comparable_CompareToNullException_badexception_num = 0L;
	
	
	
	protected static long Comparable_CompareToNullException_badcompare_num = 0L;
	
	

	Comparable_CompareToNullExceptionMonitor() {
		Comparable_CompareToNullException_Monitor_num++;
	}
	
	public static long getTotalMonitorCount() {return Comparable_CompareToNullException_Monitor_num;}
	public static long getCollectedMonitorCount() {return Comparable_CompareToNullException_CollectedMonitor_num;}
	public static long getTerminatedMonitorCount() {return Comparable_CompareToNullException_TerminatedMonitor_num;}
	
	/**
	 * Builds a fresh map on each call, holding snapshots of both event counters keyed by event
	 * name.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		
		
		
		eventCounters.put("badexception", Comparable_CompareToNullException_badexception_num);       
		
		eventCounters.put("badcompare", Comparable_CompareToNullException_badcompare_num);       
		
		
		return eventCounters;
	}
	
	/**
	 * This property defines no categories, so the returned map is always empty.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		

		
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}
	
	/**
	 * Returns true only when a violation was reported. For example, compareTo(null) throwing
	 * NullPointerException returns false and logs nothing, while throwing ClassCastException logs
	 * twice and returns true.
	 */
	final boolean event_badexception(JoinPoint.StaticPart joinpoint, Object o, Exception e) {
		RVM_lastevent = 0;
		
		if (e instanceof NullPointerException) {
			return false;
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Comparable_CompareToNullException has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Comparable_CompareToNullException.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "NullPointerException should be thrown when an object is compared to null");
		
		return true;
	}
	
	/**
	 * Any normal return from a null-argument compareTo counts as a violation, whatever i is, so
	 * this always logs and returns true.
	 */
	final boolean event_badcompare(JoinPoint.StaticPart joinpoint, Object o, int i) {
		RVM_lastevent = 1;
		
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Comparable_CompareToNullException has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Comparable_CompareToNullException.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "NullPointerException should be thrown when an object is compared to null");
		
		return true;
	}
	
	
	final void reset() {
		RVM_lastevent = -1;
	}
	
	/**
	 * Every branch returns at once, so termination does nothing whatever the last event was.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent){
			case -1:
			
			return;
			case 0:
			
			return;
			case 1:
			
			return;
		}
		return;
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			Comparable_CompareToNullException_CollectedMonitor_num++;
		} finally {
			// super.finalize runs in the finally block whatever happens above.
			super.finalize();
		}
	}

}
