/*
 * Checks that keys entering a TreeMap are Comparable, logging critical messages for each key that
 * is not. put checks one key through validate, while create and putall walk every key of a source
 * map through validateAll. The monitor keeps no automaton, so getState reports -1, no categories
 * are counted, and events only record their code in RVM_lastevent. Static counters track monitors
 * created (clones included) and collected.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class TreeMap_ComparableMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		// Clones count toward the created-monitor total.
		TreeMap_Comparable_Monitor_num++;
		try {
			TreeMap_ComparableMonitor ret = (TreeMap_ComparableMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	
	private void validate(Object elem, String msg) {
		// instanceof is false for null, so a null key is reported too; two CRITICAL lines are
		// logged per offending key, the caller's message then a fixed explanation.
		if (!(elem instanceof Comparable)) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, msg);
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"A non-comparable object is being inserted into a TreeMap object.");
		}
	}
	private void validateAll(Map src, String msg){
		// Only keys are checked, one validate call per entry: a source map with three
		// non-comparable keys logs six lines, and an empty map logs nothing.
		for(Object entry_obj : src.entrySet()){
			java.util.Map.Entry entry = (java.util.Map.Entry)entry_obj;
			validate(entry.getKey(), msg);
		}
	}
	// number of monitors created
	protected static long TreeMap_Comparable_Monitor_num = 0;
	// number of monitors collected
	protected static long TreeMap_Comparable_CollectedMonitor_num = 0;
	// number of monitors terminated
	protected static long TreeMap_Comparable_TerminatedMonitor_num = 0;
	
	// number of events for each event kind
	protected static long TreeMap_Comparable_putall_num = 0;
	protected static long TreeMap_Comparable_create_num = 0;
	protected static long TreeMap_Comparable_put_num = 0;
	
	TreeMap_ComparableMonitor() {
		TreeMap_Comparable_Monitor_num++;
	}
	
	static public long getTotalMonitorCount() {
		return TreeMap_Comparable_Monitor_num;
	}

	static public long getCollectedMonitorCount() {
		return TreeMap_Comparable_CollectedMonitor_num;
	}

	static public long getTerminatedMonitorCount() {
		return TreeMap_Comparable_TerminatedMonitor_num;
	}
	
	static public Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("putall", TreeMap_Comparable_putall_num);
		eventCounters.put("create", TreeMap_Comparable_create_num);
		eventCounters.put("put", TreeMap_Comparable_put_num);
		return eventCounters;
	}

	static public Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	/**
	 * There is no automaton here, so a fixed -1 is returned.
	 */
	public final int getState() {
		return -1;
	}
	
	/**
	 * Event code 0; validates every key of the map the TreeMap is built from. The message,
	 * including the line lookup, is built on every call even when all keys pass.
	 */
	final boolean event_create(final JoinPoint.StaticPart joinpoint, final Map src) {
		RVM_lastevent = 0;
		
		{
			validateAll(src, "Specification TreeMap_Comparable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/TreeMap_Comparable.html");
		}
		
		return true;
	}
	
	/**
	 * Event code 1; checks the single key being inserted.
	 */
	final boolean event_put(final JoinPoint.StaticPart joinpoint, final Object key) {
		RVM_lastevent = 1;
		
		{
			validate(key, "Specification TreeMap_Comparable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/TreeMap_Comparable.html");
		}
		
		return true;
	}
	
	/**
	 * Event code 2; same key walk as create, over the map being copied in.
	 */
	final boolean event_putall(final JoinPoint.StaticPart joinpoint, final Map src) {
		RVM_lastevent = 2;
		
		{
			validateAll(src, "Specification TreeMap_Comparable has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/TreeMap_Comparable.html");
		}
		
		return true;
	}
	
	final void reset() {
		RVM_lastevent = -1;
	}
	
	/**
	 * idnum is ignored and every branch just breaks without setting RVM_terminated, so the
	 * terminated counter never rises for this monitor.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
				return;
			
			case 0:
				
				break;
			
			case 1:
				
				break;
			
			case 2:
				
				break;
			
		}

	}
	/**
	 * The finally block ensures the superclass finalizer runs after the collected count is bumped.
	 */
	protected void finalize() throws Throwable { 
		try {
		TreeMap_Comparable_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
