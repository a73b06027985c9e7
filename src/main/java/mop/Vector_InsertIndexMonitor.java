/*
 * Checks each insertElementAt call against the vector it targets: an index below zero or above
 * v.size() is logged as two critical messages that name the call site. It keeps no property state
 * between events, so getState returns -1 and reset only clears RVM_lastevent. Static counters
 * track monitors created (clones included) and monitors finalized for the aspect's end-of-run
 * report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import org.aspectj.lang.JoinPoint;

class Vector_InsertIndexMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject{
	protected Object clone(){
		// super.clone does not run the instance initializer, so the clone is counted here; each
		// monitor adds one.
		Vector_InsertIndex_Monitor_num++; 
		try {
			Vector_InsertIndexMonitor ret = (Vector_InsertIndexMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	protected static long Vector_InsertIndex_Monitor_num = 0;
	protected static long Vector_InsertIndex_CollectedMonitor_num = 0;
	protected static long Vector_InsertIndex_TerminatedMonitor_num = 0;
	protected static long Vector_InsertIndex_insert_num = 0;
	public static long getTotalMonitorCount(){
		return Vector_InsertIndex_Monitor_num;
	}
	public static long getCollectedMonitorCount(){
		return Vector_InsertIndex_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount(){
		return Vector_InsertIndex_TerminatedMonitor_num;
	}
	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("insert", Vector_InsertIndex_insert_num);
		return eventCounters;
	}
	
	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		return categoryCounters;
	}
	/**
	 * This property has no state machine, so -1 is returned no matter which events have arrived.
	 */
	public final int getState(){
		return -1;
	}
	{
		Vector_InsertIndex_Monitor_num++; 
	}
	/**
	 * Returns true on every path, whether or not a violation was logged. Example: for a vector of
	 * size 3, index 3 passes because inserting at the end is allowed, while -1 and 4 are both
	 * reported.
	 */
	final boolean event_insert(JoinPoint.StaticPart staticpart_insert,java.util.Vector v,int index){
		this.RVM_lastevent= 0;
		{
 
				// The negative check returns right after logging, so a negative index is reported
				// only once and never reaches the upper-bound check.
				if(!(index >= 0) ){
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Vector_InsertIndex has been violated on line " +com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(staticpart_insert) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Vector_InsertIndex.html");
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"The index passed to insertElementAt() is invalid.");
					
					return true;
				}
				// Reads v.size() from before advice, before insertElementAt runs, so the bound is
				// the size of the vector before the insert.
				if(!(index <= v.size()) ){
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Vector_InsertIndex has been violated on line " +com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(staticpart_insert) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Vector_InsertIndex.html");
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"The index passed to insertElementAt() is invalid.");
					
					return true;
				}
				
		}
		return true;
	}
	final void reset(){
		RVM_lastevent = -1;
	}
	/**
	 * Each case returns at once, so termination does nothing for any last event.
	 */
	protected final void terminateInternal(int idnum){
		switch(RVM_lastevent){
			case -1:
				return;
			case 0:
				return;
			default:
				return;
		}
	}

	/**
	 * Counts monitors the garbage collector reclaims; super.finalize is in finally so it still
	 * runs if the increment throws.
	 */
	protected void finalize() throws java.lang.Throwable{
		try{
			Vector_InsertIndex_CollectedMonitor_num++;
			
		}
		finally{super.finalize();}
	}
}
