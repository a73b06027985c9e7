/*
 * Tracks one stream's mark and reset history with a three-state machine and flags a reset that
 * comes before any mark. Each event method finds the next state in a transition table indexed by
 * the current state, and sets the fail flag when state 2 is reached. The fail handler then counts
 * and logs the violation. Static counters record monitors created, collected and terminated, and
 * are read through the static getters. terminateInternal marks parameter 0 dead and ends the
 * monitor once it has seen an event.
 */
package mop;

class InputStream_UnmarkedResetMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone(){
		// Copies count as new monitors, so the total includes clones as well as constructed ones.
		InputStream_UnmarkedReset_Monitor_num++;
		try{
			InputStream_UnmarkedResetMonitor ret = (InputStream_UnmarkedResetMonitor)super.clone();
			return ret;
		} catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}

	protected static long InputStream_UnmarkedReset_Monitor_num = 0;
	protected static long InputStream_UnmarkedReset_CollectedMonitor_num = 0;
	protected static long InputStream_UnmarkedReset_TerminatedMonitor_num = 0;
	protected static long InputStream_UnmarkedReset_reset_num = 0;
	protected static long InputStream_UnmarkedReset_mark_num = 0;
	protected static long InputStream_UnmarkedReset_1_fail_num = 0;
	public static long getTotalMonitorCount() {
		return InputStream_UnmarkedReset_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return InputStream_UnmarkedReset_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return InputStream_UnmarkedReset_TerminatedMonitor_num;
	}
	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("reset", InputStream_UnmarkedReset_reset_num);
		eventCounters.put("mark", InputStream_UnmarkedReset_mark_num);
		return eventCounters;
	}
	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("fail", InputStream_UnmarkedReset_1_fail_num);
		return categoryCounters;
	}

		int Prop_1_state;
		/**
		 * Indexed by the current state, where 0 is the start, 1 means a mark has been seen and 2
		 * is the failing state; mark moves 0 to 1 and leaves 1 and 2 unchanged.
		 */
		final static int[] Prop_1_transition_mark = new int[] {1, 1, 2};
		/**
		 * Reset from the start state goes to 2, and from 1 it stays 1, so any number of resets
		 * after a mark pass. Example: reset then mark goes 0 to 2 to 2 and fails, while mark then
		 * reset goes 0 to 1 to 1 and does not.
		 */
		final static int[] Prop_1_transition_reset = new int[] {2, 1, 2};
		boolean InputStream_UnmarkedResetMonitor_Prop_1_Category_fail;
	
		
	// Constructor
	InputStream_UnmarkedResetMonitor(){
		
			this.Prop_1_state = 0;
			
			this.InputStream_UnmarkedReset_Monitor_num++;
	}
	
	public final int getState() {
		return Prop_1_state;
	}
  
	final boolean Prop_1_event_mark(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.InputStream i) {
		// Records mark as event 0 for terminateInternal, and reset below as event 1.
		RVM_lastevent = 0;
		this.Prop_1_state = Prop_1_transition_mark[this.Prop_1_state];
		InputStream_UnmarkedResetMonitor_Prop_1_Category_fail = this.Prop_1_state == 2;
		return true;
	}

	final boolean Prop_1_event_reset(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.InputStream i) {
		RVM_lastevent = 1;
		this.Prop_1_state = Prop_1_transition_reset[this.Prop_1_state];
		InputStream_UnmarkedResetMonitor_Prop_1_Category_fail = this.Prop_1_state == 2;
		return true;
	}
  
	final void Prop_1_handler_fail(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		// The if guards only the counter increment; both log lines below run on every call.
		if(InputStream_UnmarkedResetMonitor_Prop_1_Category_fail)
		InputStream_UnmarkedReset_1_fail_num++;
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification "+"InputStream_UnmarkedReset"+" has been violated on line "+com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) +". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InputStream_UnmarkedReset.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "BufferedInputStream, DataInputStream and LineNumberInputStream allow reset() only after mark() has been invoked.");
	}	
	
	final void reset(){
		// -1 means no event since this reset, which stops terminateInternal from ending the
		// monitor.
		RVM_lastevent = -1;
		this.Prop_1_state = 0;
		this.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail = false;
	}

	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		// A dead parameter terminates the monitor only after a mark or reset event, and each such
		// termination adds to the terminated count.
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:

			if(!(alive_parameters_0)){
				RVM_terminated = true;
				InputStream_UnmarkedReset_TerminatedMonitor_num++;
				return;
			}
					break;
			case 1:

			if(!(alive_parameters_0)){
				RVM_terminated = true;
				InputStream_UnmarkedReset_TerminatedMonitor_num++;
				return;
			}
			break;
			
		}
		return;
	}

	@Override
	protected void finalize() throws Throwable {
		try{
			// Counts the monitor as collected when the garbage collector finalizes it; the finally
			// block makes sure the superclass finalizer still runs.
			InputStream_UnmarkedReset_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Two events, mark and reset, one per transition table; the three states match the length of
	 * each table.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 3;
	}

}
