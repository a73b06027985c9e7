/*
 * Acts as a monitor that reports a critical violation when a CharSequence that is neither a String
 * nor a CharBuffer goes into a set, either through a single add or inside a collection passed to
 * addAll. Both event methods share the FSMAbort flag, so each instance reports at most once and
 * ignores every event after that. Static counters track monitors created through the constructor
 * or clone and monitors finalized, and the aspect's end-of-run report reads them through the
 * static getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class CharSequence_NotInSetMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	/**
	 * A clone counts as a new monitor. CloneNotSupportedException cannot occur because the class
	 * implements Cloneable, so it is wrapped in InternalError rather than declared.
	 */
	protected Object clone(){
		CharSequence_NotInSet_Monitor_num++;
		try{
			CharSequence_NotInSetMonitor ret = (CharSequence_NotInSetMonitor)super.clone();
					
			return ret;
		} 
		catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	
	
	/**
	 * Set by the first report from either event method, and reset() leaves it alone, so it stays
	 * true for the rest of the instance's life.
	 */
	boolean FSMAbort = false;
	
	
	protected static long CharSequence_NotInSet_Monitor_num = 0;
	public static long getTotalMonitorCount() {
		return CharSequence_NotInSet_Monitor_num;
	}

	
	protected static long CharSequence_NotInSet_CollectedMonitor_num = 0;
	public static long getCollectedMonitorCount() {
		return CharSequence_NotInSet_CollectedMonitor_num;
	}

	
	protected static long CharSequence_NotInSet_TerminatedMonitor_num = 0;
	public static long getTerminatedMonitorCount() {
		return CharSequence_NotInSet_TerminatedMonitor_num;
	}

	

	
	protected static long CharSequence_NotInSet_set_add_num = 0;
	protected static long CharSequence_NotInSet_set_addall_num = 0;

	/**
	 * Builds a new map on each call, boxing the counters as they are at that moment. Later changes
	 * to the counters do not show in a map that was already returned.
	 */
	public static java.util.Map<String,Long> getEventCounters() {
		java.util.HashMap<String,Long> eventCounters = new java.util.HashMap<String,Long>();
		
		eventCounters.put("set_add", new Long(CharSequence_NotInSet_set_add_num));
		eventCounters.put("set_addall", new Long(CharSequence_NotInSet_set_addall_num));

		return eventCounters;
	}

	
	/**
	 * Always returns an empty map.
	 */
	public static java.util.Map<String,Long> getCategoryCounters() {
		java.util.HashMap<String,Long> categoryCounters = new java.util.HashMap<String,Long>();
		
		return categoryCounters;
	}

	

	CharSequence_NotInSetMonitor(){
		CharSequence_NotInSet_Monitor_num++;
	}

	/**
	 * No automaton state is kept, so the state is a fixed -1.
	 */
	public final int getState(){
		return -1;
	}

	
	
	/**
	 * The aspect's pointcut has already filtered the argument type, so this method does no type
	 * check. The first call logs two CRITICAL lines and returns true, and any later call returns
	 * false with no output.
	 */
	final boolean event_set_add(org.aspectj.lang.JoinPoint.StaticPart r_125_path_character_sequence_not_in_set_Java_SetAdd__aspectJPointCutLocation /* set.add(character_sequence) */){
		
		// Recorded before the abort check, so an ignored event still updates the last event that
		// terminateInternal switches on.
		RVM_lastevent = 0;

		if(FSMAbort)
			return false;

		// Set before logging, so the set_add and set_addall events that follow stop at the check
		// above.
		FSMAbort = true;
				
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"Specification " + "CharSequence_NotInSet" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(r_125_path_character_sequence_not_in_set_Java_SetAdd__aspectJPointCutLocation) + ". " + "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/CharSequence_NotInSet.html");
		
			
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
			"It might not be safe to add a CharSequence instance into a set");		
			
		
				return true;
	}
			
	/**
	 * Walks c looking for an element whose runtime type passes the same filter the add pointcut
	 * applies. For example, with c = ["a", new StringBuilder("b")], "a" is skipped as a String and
	 * the StringBuilder matches, logs and aborts. A null c throws NullPointerException from the
	 * for-each.
	 */
	final boolean event_set_addall(org.aspectj.lang.JoinPoint.StaticPart r_125_path_character_sequence_not_in_set_Java_SetAddAll__aspectJPointCutLocation, java.util.Collection c) {
		
		RVM_lastevent = 1;
		
		if(FSMAbort)
			return false;

		for (Object o : c) {
			if (o instanceof CharSequence && !(o instanceof String)
					&& !(o instanceof java.nio.CharBuffer)) {
				// The loop stops after the first match, so a single call logs at most once.
				FSMAbort = true;

				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
						.println(
								com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
								"Specification "
										+ "CharSequence_NotInSet"
										+ " has been violated on line "
										+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(r_125_path_character_sequence_not_in_set_Java_SetAddAll__aspectJPointCutLocation)
										+ ". "
										+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/CharSequence_NotInSet.html");

				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
						.println(
								com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
								"It might not be safe to add a CharSequence instance into a set");
				break;

			}

		}
		// Returns true whether or not an element matched, as long as the monitor had not already
		// aborted.
		return true;
	}
				

	/**
	 * Clears only the last event. FSMAbort keeps its value.
	 */
	final void reset(){
RVM_lastevent = -1;
	}

	/**
	 * Every branch returns at once, so termination leaves all fields unchanged.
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
	 * Counts the monitor as collected. The finally block makes sure super.finalize runs even if
	 * the increment throws.
	 */
	protected void finalize() throws Throwable {
		try{
		CharSequence_NotInSet_CollectedMonitor_num++;
		}
		finally{
			super.finalize();
		}
	}

}
