/*
 * A stateless monitor for inserts into an ArrayDeque: event_insertnull logs a critical violation
 * and returns true when the inserted element is null, and returns false otherwise. With no state
 * machine, getState reports -1 and reset only clears the last event. Static counters record
 * monitors created, cloned and collected, and terminateInternal returns in every case without
 * marking the monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ArrayDeque_NonNullMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		// Clones count toward the total as new monitors.
		ArrayDeque_NonNull_Monitor_num++;
		try {
			ArrayDeque_NonNullMonitor ret = (ArrayDeque_NonNullMonitor) super.clone();
			return ret;
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
			
	protected static long ArrayDeque_NonNull_Monitor_num = 0;
	protected static long ArrayDeque_NonNull_CollectedMonitor_num = 0;
	protected static long ArrayDeque_NonNull_TerminatedMonitor_num = 0;
	protected static long ArrayDeque_NonNull_insertnull_num = 0;

	ArrayDeque_NonNullMonitor(){
		

		ArrayDeque_NonNull_Monitor_num++;
	}
	public static long getTotalMonitorCount(){
		return ArrayDeque_NonNull_Monitor_num;
	}
	
	public static long getCollectedMonitorCount(){
		return ArrayDeque_NonNull_CollectedMonitor_num;
	}
	
	public static long getTerminatedMonitorCount(){
		return ArrayDeque_NonNull_TerminatedMonitor_num;
	}
	
	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("insertnull", ArrayDeque_NonNull_insertnull_num);
		return eventCounters;
	}
	
	/**
	 * No categories are defined, so this map is always empty.
	 */
	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState() {
		// Returns -1 because this monitor has no state machine.
		return -1;
	}

	// reports a violation when a null element is inserted
	final boolean event_insertnull(JoinPoint.StaticPart joinpoint, Object e)
	 {
		// Set before the null check, so a non-null insert also counts as a seen event.
		RVM_lastevent = 0;

		if (e != null) {
			return false;
		}
		
		
		
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification ArrayDeque_NonNull has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ArrayDeque_NonNull.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"ArrayDeque does not permit null." );
	
		return true;
	}



	final void reset() {
		RVM_lastevent = -1; 
		
	}


	/**
	 * idnum is ignored and no path sets RVM_terminated, so the monitor is never retired here.
	 */
	final protected void terminateInternal(int idnum){

			
		
		switch(RVM_lastevent)
		{
		
			case -1:
			return;
			case 0:
			// insertnull
			{
				
				return;
			}
			
		}
		
			
		
	}

	@Override
	protected void finalize() throws Throwable {
		try{

			ArrayDeque_NonNull_CollectedMonitor_num++;
		}finally{
			super.finalize();
		}
	}

	
}
