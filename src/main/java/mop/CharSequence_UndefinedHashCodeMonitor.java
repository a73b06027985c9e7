/*
 * Acts as a monitor that logs a critical violation each time equals or hashCode is called on a
 * CharSequence that is neither a String nor a CharBuffer. Unlike a flag-guarded monitor, it keeps
 * no abort state, so every event produces a report and returns true. Static counters for created
 * and finalized monitors, and an event-counter map, are read by the aspect's end-of-run report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class CharSequence_UndefinedHashCodeMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	/**
	 * A clone counts as a new monitor. CloneNotSupportedException cannot occur because the class
	 * implements Cloneable.
	 */
	protected Object clone(){
		CharSequence_UndefinedHashCode_Monitor_num++;
		try{
			CharSequence_UndefinedHashCodeMonitor ret = (CharSequence_UndefinedHashCodeMonitor)super.clone();
					
			return ret;
		} 
		catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	

	
	
	
	/**
	 * Incremented by the constructor and by clone.
	 */
	protected static long CharSequence_UndefinedHashCode_Monitor_num = 0;
	public static long getTotalMonitorCount() {
		return CharSequence_UndefinedHashCode_Monitor_num;
	}

	
	protected static long CharSequence_UndefinedHashCode_CollectedMonitor_num = 0;
	public static long getCollectedMonitorCount() {
		return CharSequence_UndefinedHashCode_CollectedMonitor_num;
	}

	
	protected static long CharSequence_UndefinedHashCode_TerminatedMonitor_num = 0;
	public static long getTerminatedMonitorCount() {
		return CharSequence_UndefinedHashCode_TerminatedMonitor_num;
	}

	

	
	protected static long CharSequence_UndefinedHashCode_hashCode_num = 0;
	protected static long CharSequence_UndefinedHashCode_equals_num = 0;

	/**
	 * Returns a new map of boxed snapshots on each call, keyed "hashCode" and "equals".
	 */
	public static java.util.Map<String,Long> getEventCounters() {
		java.util.HashMap<String,Long> eventCounters = new java.util.HashMap<String,Long>();
		
		eventCounters.put("hashCode", new Long(CharSequence_UndefinedHashCode_hashCode_num));
		eventCounters.put("equals", new Long(CharSequence_UndefinedHashCode_equals_num));

		return eventCounters;
	}

	
	/**
	 * Always returns an empty map.
	 */
	public static java.util.Map<String,Long> getCategoryCounters() {
		java.util.HashMap<String,Long> categoryCounters = new java.util.HashMap<String,Long>();
		
		return categoryCounters;
	}

	

	CharSequence_UndefinedHashCodeMonitor(){
		CharSequence_UndefinedHashCode_Monitor_num++;
	}

	/**
	 * No automaton state is tracked, so the state is a fixed -1.
	 */
	public final int getState(){
		return -1;
	}

	
	/**
	 * Has no guard, so every call logs both CRITICAL lines. Three equals calls on one
	 * StringBuilder give three pairs of lines, and the method always returns true.
	 */
	final boolean event_equals(org.aspectj.lang.JoinPoint.StaticPart r_148_character_sequence_undefined_hash_code_Java_Equals__aspectJPointCutLocation /* character_sequence.equals */){
		
		// Within this class, 0 marks equals and 1 marks hashCode, and terminateInternal switches
		// on these values.
		RVM_lastevent = 0;
			
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"Specification " + "CharSequence_UndefinedHashCode" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(r_148_character_sequence_undefined_hash_code_Java_Equals__aspectJPointCutLocation) + ". " + "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/CharSequence_UndefinedHashCode.html");
		
			
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"equals and hashCode methods might not be supported in CharSequence");		
			
		
				return true;
			}
				
	
	/**
	 * Same as event_equals except that it records event 1 and uses the hashCode join-point
	 * location in the first line.
	 */
	final boolean event_hashCode(org.aspectj.lang.JoinPoint.StaticPart r_148_character_sequence_undefined_hash_code_Java_HashCode__aspectJPointCutLocation) {
		
		RVM_lastevent = 1;
			
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"Specification " + "CharSequence_UndefinedHashCode" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(r_148_character_sequence_undefined_hash_code_Java_HashCode__aspectJPointCutLocation) + ". " + "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/CharSequence_UndefinedHashCode.html");
		
			
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"equals and hashCode methods might not be supported in CharSequence");		
			
		
				return true;
			}
				

	/**
	 * Only clears the last event, since this monitor keeps no other state.
	 */
	final void reset(){
RVM_lastevent = -1;
	}

	/**
	 * Every branch returns at once, so termination has no effect on the monitor.
	 */
	protected final void terminateInternal(int idnum){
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
	
	/**
	 * Counts the monitor as collected, and the finally block always runs super.finalize.
	 */
	protected void finalize() throws Throwable {
		try{
		CharSequence_UndefinedHashCode_CollectedMonitor_num++;
		}
		finally{
			super.finalize();
		}
	}

}
