/*
 * Checks elements inserted into a PriorityQueue for null and logs a critical violation when one is
 * found. Its structure mirrors PriorityQueue_NonComparableMonitor: two event_insertnull overloads
 * handle one element or a collection and set RVM_lastevent to 0 or 1. reset sets RVM_lastevent to
 * -1, and static counters are read by the getters for reporting.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class PriorityQueue_NonNullMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

		@Override
	protected Object clone() {
		// Clones are counted in the total, like constructed monitors.
		PriorityQueue_NonNull_Monitor_num++;
		try{
			PriorityQueue_NonNullMonitor ret = (PriorityQueue_NonNullMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
/**
 * Counters shared across every instance of this monitor class.
 */
protected static long PriorityQueue_NonNull_Monitor_num=0; 
protected static long PriorityQueue_NonNull_CollectedMonitor_num=0; 
protected static long PriorityQueue_NonNull_TerminatedMonitor_num=0; 
	

protected static long PriorityQueue_NonNull_insertnull_num=0; 

PriorityQueue_NonNullMonitor()
{
	PriorityQueue_NonNull_Monitor_num++;
}
public static long getTotalMonitorCount() {
	return PriorityQueue_NonNull_Monitor_num;
}
public static long getCollectedMonitorCount() {
	return PriorityQueue_NonNull_CollectedMonitor_num;
}
public static long getTerminatedMonitorCount() {
	return PriorityQueue_NonNull_TerminatedMonitor_num;
}
public static Map<String, Long> getEventCounters() {Map<String, Long> eventCounters = new HashMap<String, Long>();
	
	
	eventCounters.put("insertnull", PriorityQueue_NonNull_insertnull_num);
	return eventCounters;	
}
public static Map<String, Long> getCategoryCounters() {
	Map<String, Long> categoryCounters = new HashMap<String, Long>();
	
	
	return categoryCounters;
}

/**
 * Constant -1, since this property keeps no state between events.
 */
public final int getState() {
	return -1;
}

// event insertnull
final boolean event_insertnull(JoinPoint.StaticPart joinpoint , Object e)
{
	// 0 records that the single-element form ran last.
	RVM_lastevent = 0;
	
	// a non-null element is no violation
	if (e != null) {
		return false;
	}
	
	// Reached only for null, where the method logs two critical lines and returns true. A non-null
	// e returns false without logging.
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification PriorityQueue_NonNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PriorityQueue_NonNull.html");
		
	RVMLogging.out.println(RVMLogging.Level.CRITICAL, "PriorityQueue does not permit null.");
	
	return true;
}

// event insertnull
final boolean event_insertnull(JoinPoint.StaticPart joinpoint , Collection c)
{
	RVM_lastevent = 1;
	
	// Checks each element, so [a, null, b, null] logs four lines. The method returns true whether
	// or not any null was found.
	for(Object elem : c) {
		if(elem == null) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification PriorityQueue_NonNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PriorityQueue_NonNull.html");
				
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "PriorityQueue does not permit null.");
			
		}
	}
	
	return true;
}


/**
 * Resets the last-event marker to -1.
 */
final void reset() {
	RVM_lastevent = -1;
}

/**
 * Returns at once for -1, 0 and 1, leaving nothing to release.
 */
protected final void terminateInternal(int idnum){
	
	switch(RVM_lastevent){
		case -1:
		return;
		case 0:
		return;
		case 1:
		return;
		default:
	}
}

/**
 * Counts the monitor as collected on finalization, with super.finalize kept in the finally block.
 */
protected void finalize() throws Throwable
{
	try{
		PriorityQueue_NonNull_CollectedMonitor_num++;
	} finally {
		super.finalize();
	}
}


}
