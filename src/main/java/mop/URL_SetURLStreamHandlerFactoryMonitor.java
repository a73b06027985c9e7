/*
 * Tracks calls to URL.setURLStreamHandlerFactory with a four-state table. Each set event moves
 * Prop_1_state through Prop_1_transition_set, and reaching state 2 raises the match flag. The
 * owning monitor set checks that flag before it calls Prop_1_handler_match, which counts the match
 * and logs the violation. Static counters record monitors created (clones included), monitors
 * finalized and matches, and the aspect reads them in its end-of-run report.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import org.aspectj.lang.JoinPoint;

class URL_SetURLStreamHandlerFactoryMonitor extends AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject{
	protected Object clone(){
		// A clone skips the instance initializer, so it is counted here instead; each monitor,
		// original or clone, adds exactly one.
		URL_SetURLStreamHandlerFactory_Monitor_num++; 
		try {
			URL_SetURLStreamHandlerFactoryMonitor ret = (URL_SetURLStreamHandlerFactoryMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	protected static long URL_SetURLStreamHandlerFactory_Monitor_num = 0;
	protected static long URL_SetURLStreamHandlerFactory_CollectedMonitor_num = 0;
	protected static long URL_SetURLStreamHandlerFactory_TerminatedMonitor_num = 0;
	protected static long URL_SetURLStreamHandlerFactory_set_num = 0;
	protected static long URL_SetURLStreamHandlerFactory_1_match_num = 0;
	public static long getTotalMonitorCount(){
		return URL_SetURLStreamHandlerFactory_Monitor_num;
	}
	public static long getCollectedMonitorCount(){
		return URL_SetURLStreamHandlerFactory_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount(){
		return URL_SetURLStreamHandlerFactory_TerminatedMonitor_num;
	}
	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("set", URL_SetURLStreamHandlerFactory_set_num);
		return eventCounters;
	}
	
	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("match", URL_SetURLStreamHandlerFactory_1_match_num);
		return categoryCounters;
	}
	public final int getState(){
		return Prop_1_state;
	}
	//Number of events that the monitor receives, which is used to determine the size of enabledness map.
	public static int getNumberOfEvents(){ return 1; }
	public static int getNumberOfStates(){ return 4; }
	int Prop_1_state;
	/**
	 * Indexed by the current state: 0 goes to 1 on the first call, 1 goes to 2 on the second, and
	 * 2 stays at 2, so every call after the first one is a match; 3 maps only to itself.
	 */
	static final int[] Prop_1_transition_set = new int[]{1, 2, 2, 3};
	/**
	 * Recomputed after every set event, so it is true only while the current state is 2 and does
	 * not remember earlier matches.
	 */
	boolean URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match;
	{
		Prop_1_state = 0;
		URL_SetURLStreamHandlerFactory_Monitor_num++; 
	}
	final boolean Prop_1_event_set(JoinPoint.StaticPart staticpart_set){
		// Event index 0 identifies set as the last event seen; reset stores -1 and
		// terminateInternal switches on this value.
		this.RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_set[Prop_1_state];
		URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match = Prop_1_state == 2;
		return true;
	}
	/**
	 * Increments the match counter only when the flag is set, but logs both critical lines on
	 * every call; the monitor set calls it only after a match, using the static part to report the
	 * call site's line.
	 */
	final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart staticpart_set){
		if (URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match) {
			URL_SetURLStreamHandlerFactory_1_match_num++; 
		}
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification URL_SetURLStreamHandlerFactory has been violated on line " +com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(staticpart_set) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/URL_SetURLStreamHandlerFactory.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,"URL.setURLStreamHandlerFactory() can be called at most once in a given Java Virtual Machine.");
		
	}
	/**
	 * Returns the monitor to its initial state 0 with no last event and no match.
	 */
	final void reset(){
		RVM_lastevent = -1;
	
		Prop_1_state = 0;
	
		URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match = false;
	
	}
	/**
	 * Each case returns at once, so termination takes no action whatever the last event was.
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
	 * Counts monitors reclaimed by the garbage collector; super.finalize sits in finally so it
	 * runs even if the increment throws.
	 */
	protected void finalize() throws java.lang.Throwable{
		try{
			URL_SetURLStreamHandlerFactory_CollectedMonitor_num++;
			
		}
		finally{super.finalize();}
	}
}
