/*
 * Checks elements inserted into a PriorityQueue for Comparable and logs a critical violation for
 * each one that is not. Two event_insertnull overloads handle a single element and a whole
 * collection, and each records in RVM_lastevent which form ran. reset clears that value and
 * terminateInternal reads it. Static counters track created, collected and terminated monitors and
 * are exposed through static getters for end-of-run reporting.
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

class PriorityQueue_NonComparableMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

		/**
		 * Copies count as new monitors, so the total rises on clone as well as on construction.
		 * Because the class implements Cloneable, the catch only wraps the checked exception.
		 */
		@Override
	protected Object clone() {
		PriorityQueue_NonComparable_Monitor_num++;
		try{
			PriorityQueue_NonComparableMonitor ret = (PriorityQueue_NonComparableMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
/**
 * Class-wide counters shared by every monitor instance and read by the static getters.
 */
protected static long PriorityQueue_NonComparable_Monitor_num=0; 
protected static long PriorityQueue_NonComparable_CollectedMonitor_num=0; 
protected static long PriorityQueue_NonComparable_TerminatedMonitor_num=0; 
	

protected static long PriorityQueue_NonComparable_insertnull_num=0; 

PriorityQueue_NonComparableMonitor()
{
	PriorityQueue_NonComparable_Monitor_num++;
}
public static long getTotalMonitorCount() {
	return PriorityQueue_NonComparable_Monitor_num;
}
public static long getCollectedMonitorCount() {
	return PriorityQueue_NonComparable_CollectedMonitor_num;
}
public static long getTerminatedMonitorCount() {
	return PriorityQueue_NonComparable_TerminatedMonitor_num;
}
public static Map<String, Long> getEventCounters() {Map<String, Long> eventCounters = new HashMap<String, Long>();
	
	
	eventCounters.put("insertnull", PriorityQueue_NonComparable_insertnull_num);
	return eventCounters;	
}
public static Map<String, Long> getCategoryCounters() {
	Map<String, Long> categoryCounters = new HashMap<String, Long>();
	
	
	return categoryCounters;
}

/**
 * Always -1, since the property has no state machine, only direct checks in the event methods.
 */
public final int getState() {
	return -1;
}

// event insertnull
final boolean event_insertnull(JoinPoint.StaticPart joinpoint , Object e)
{
	RVM_lastevent = 0;
	
	// null also fails instanceof, so inserting null is logged here too. Adding a String logs
	// nothing, while adding a plain Object logs two critical lines.
	if(!(e instanceof Comparable)) {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification PriorityQueue_NonComparable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PriorityQueue_NonComparable.html");
			
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "PriorityQueue does not permit non-comparable objects.");
		
	}
	
	return true;
}

// event insertnull
final boolean event_insertnull(JoinPoint.StaticPart joinpoint , Collection c)
{
	// 1 marks the collection form, as opposed to 0 for the single-element form.
	RVM_lastevent = 1;
	
	// Each offending element logs its own pair of lines, so [1, new Object(), new Object()] logs
	// four and an empty collection logs none. A null c throws NullPointerException from the loop.
	for(Object elem : c) {
		if(!(elem instanceof Comparable)) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification PriorityQueue_NonComparable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/PriorityQueue_NonComparable.html");
				
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "PriorityQueue does not permit non-comparable objects.");
			
		}
	}
	
	return true;
}


/**
 * -1 marks that no event has been recorded.
 */
final void reset() {
	RVM_lastevent = -1;
}

/**
 * Each recorded value of RVM_lastevent (-1, 0 or 1) returns without action, so termination changes
 * nothing in this monitor.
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
 * Counts the monitor as collected when the garbage collector finalizes it. super.finalize still
 * runs because it sits in the finally block.
 */
protected void finalize() throws Throwable
{
	try{
		PriorityQueue_NonComparable_CollectedMonitor_num++;
	} finally {
		super.finalize();
	}
}


}
