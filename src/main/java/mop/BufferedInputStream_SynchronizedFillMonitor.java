/*
 * Monitors calls to BufferedInputStream.fill() made outside any synchronized method, using a
 * three-state automaton. Each fill event advances the state through a transition table and sets
 * the match flag when the new state is 1. The monitor set then calls Prop_1_handler_match, which
 * counts the match and logs a critical violation. Static counters feed the aspect's end-of-run
 * report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.BufferedInputStream;

class BufferedInputStream_SynchronizedFillMonitor extends
		AbstractSynchronizedMonitor 
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject  {
	
	//Monitor cloning
	protected Object clone() {
		BufferedInputStream_SynchronizedFill_Monitor_num++;
		try {
			
			
			BufferedInputStream_SynchronizedFillMonitor ret = (BufferedInputStream_SynchronizedFillMonitor)super.clone();
			
			return ret;
		}
		catch(java.lang.CloneNotSupportedException e) {
			throw new InternalError(e.toString());		
		}
	}	
	
	protected static long BufferedInputStream_SynchronizedFill_Monitor_num = 0;
	protected static long BufferedInputStream_SynchronizedFill_CollectedMonitor_num = 0;
	protected static long BufferedInputStream_SynchronizedFill_TerminatedMonitor_num = 0;

	protected static long BufferedInputStream_SynchronizedFill_fill_num = 0;

	protected static long BufferedInputStream_SynchronizedFill_1_match_num = 0;

	int Prop_1_state;
	/**
	 * Indexed by the current state: 0 goes to 1, 1 goes to 2, and 2 stays at 2. A fresh monitor
	 * therefore matches on its first fill, as in 0 to 1, and every later fill leaves it in state
	 * 2, so it matches no more until reset.
	 */
	static final int[] Prop_1_transition_fill = {1, 2, 2};




	
	//boolean field to record whether the category was reached
	boolean BufferedInputStream_SynchronizedFillMonitor_Prop_1_Category_match;
	/**
	 * Every monitor starts in state 0, where the next fill leads to a match.
	 */
	BufferedInputStream_SynchronizedFillMonitor(){
		Prop_1_state = 0;

		BufferedInputStream_SynchronizedFill_Monitor_num++;
	
	}

	public static long getTotalMonitorCount(){
		return BufferedInputStream_SynchronizedFill_Monitor_num;
	}
	
	public static long getCollectedMonitorCount(){
		return BufferedInputStream_SynchronizedFill_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount(){
		return BufferedInputStream_SynchronizedFill_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
    eventCounters.put("fill", BufferedInputStream_SynchronizedFill_fill_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
    categoryCounters.put("match", BufferedInputStream_SynchronizedFill_1_match_num);
		return categoryCounters;
	}

	public final int getState(){
		return Prop_1_state;
	}

	final boolean Prop_1_event_fill(final org.aspectj.lang.JoinPoint.StaticPart joinpoint,  BufferedInputStream i) {
		RVM_lastevent = 0;

		// The state is always 0, 1 or 2, so the index stays within the three-entry table.
		Prop_1_state = Prop_1_transition_fill[Prop_1_state];

		{
			// The flag is recomputed on every fill, so it is true only right after the step into
			// state 1.
			BufferedInputStream_SynchronizedFillMonitor_Prop_1_Category_match =  Prop_1_state == 1;
		}
		return true;

	}
	final void Prop_1_handler_match(final org.aspectj.lang.JoinPoint.StaticPart joinpoint){

		// The handler always logs, but the match counter grows only while the flag is set. The set
		// calls this only when the flag is set.
		if(BufferedInputStream_SynchronizedFillMonitor_Prop_1_Category_match){
			BufferedInputStream_SynchronizedFill_1_match_num++;
		}

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder("Specification BufferedInputStream_SynchronizedFill has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/BufferedInputStream_SynchronizedFill.html").toString());
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "BufferedInputStream.fill() is being called by a non-synchronized method.");
	}

	/**
	 * Returns the monitor to state 0 and clears the flag, so the next fill matches again.
	 */
	final void reset(){
		RVM_lastevent = -1;
		Prop_1_state = 0;

		BufferedInputStream_SynchronizedFillMonitor_Prop_1_Category_match = false;
	}

	protected final void terminateInternal(int idnum){
		// Every path returns without doing anything, whatever the id or the last event.
		switch(idnum){
			default:
			switch(RVM_lastevent) {
				case -1:
					return;
				case 0:
					return;

				default:
					return;
			}
		}
	}
    
	/**
	 * Counts the monitor as collected when it is finalized, and still runs the superclass
	 * finalizer.
	 */
	protected void finalize() throws Throwable{
		try {
			BufferedInputStream_SynchronizedFill_CollectedMonitor_num++;
		}
		finally {
			super.finalize();
		}
	}

	/**
	 * One event, fill, drives the automaton.
	 */
	public static int getNumberOfEvents(){
		return 1;
	}

	/**
	 * States 0, 1 and 2, matching the length of the transition table.
	 */
	public static int getNumberOfStates(){
		return 3;
	}
}
