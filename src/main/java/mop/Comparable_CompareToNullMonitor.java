/*
 * Monitor for the Comparable_CompareToNull property. Its single event, event_nullcompare, is
 * reached through MultiSpec_1RuntimeMonitor whenever compareTo receives null, and it always logs a
 * CRITICAL violation with the source line of the join point. The class keeps no finite state, so
 * getState gives -1. Static counters record monitors built, cloned and finalized for the aspect's
 * statistics output.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Comparable_CompareToNullMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		// A clone counts as one more monitor in the total.
		Comparable_CompareToNull_Monitor_num++;
		try {
			Comparable_CompareToNullMonitor ret = (Comparable_CompareToNullMonitor)super.clone();

			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	// Static Statistics Counters
	protected static long Comparable_CompareToNull_Monitor_num = 0L;
	/**
	 * The collected count rises only in finalize; the terminated count is not changed in this
	 * class.
	 */
	protected static long Comparable_CompareToNull_CollectedMonitor_num = 0L;
	protected static long Comparable_CompareToNull_TerminatedMonitor_num = 0L;
	
	
	// Event Statistics Counters
	protected static long Comparable_CompareToNull_nullcompare_num = 0L;
	
	

	Comparable_CompareToNullMonitor() {
		Comparable_CompareToNull_Monitor_num++;
	}
	
	public static long getTotalMonitorCount() {return Comparable_CompareToNull_Monitor_num;}
	public static long getCollectedMonitorCount() {return Comparable_CompareToNull_CollectedMonitor_num;}
	public static long getTerminatedMonitorCount() {return Comparable_CompareToNull_TerminatedMonitor_num;}
	
	/**
	 * Returns a new map on each call with a snapshot of the one event counter.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		
		
		
		eventCounters.put("nullcompare", Comparable_CompareToNull_nullcompare_num);       
		
		
		return eventCounters;
	}
	
	/**
	 * No categories exist for this property, so the map stays empty.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		

		
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}
	
	/**
	 * The call itself is the violation, so there is no check here: it logs and returns true every
	 * time.
	 */
	final boolean event_nullcompare(JoinPoint.StaticPart joinpoint, Object o) {
		RVM_lastevent = 0;
		
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Comparable_CompareToNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Comparable_CompareToNull.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "null cannot be compared to any object");
		
		return true;
	}
	
	
	final void reset() {
		RVM_lastevent = -1;
	}
	
	/**
	 * Both cases simply return; termination has no effect.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent){
			case -1:
			
			return;
			case 0:
			
			return;
		}
		return;
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			Comparable_CompareToNull_CollectedMonitor_num++;
		} finally {
			// super.finalize runs in finally whatever happens above.
			super.finalize();
		}
	}

}
