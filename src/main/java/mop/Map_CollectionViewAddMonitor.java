/*
 * Tracks, per map, a four-state automaton fed by two events: getset, when a view is obtained from
 * a map, and add, when something is added to a collection. Each event method records the event
 * code for terminateInternal, looks up the next state in that event's transition table, and sets
 * the match flag, which is true only in state 1. Prop_1_handler_match reads that flag. The map is
 * held only weakly. Static counters are exposed for the reporting aspect.
 */
package mop;

import java.lang.ref.WeakReference;

/**
 * Violation occurs if the add method of a collection view is invoked.
 * Category 
 * 		match: add is invoked on a collection view returned by a keySet, entrySet, or values method.
 */
class Map_CollectionViewAddMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable,com.runtimeverification.rvmonitor.java.rt.RVMObject {
	 /**
	  * Each clone counts toward the total monitor count, just as the constructor does.
	  */
	 protected Object clone() { 	 	 Map_CollectionViewAdd_Monitor_num++; 	 	 try { 	 	 	 Map_CollectionViewAddMonitor ret = (Map_CollectionViewAddMonitor) super.clone(); 	 	 	 return ret; 	 	 } catch (CloneNotSupportedException e) { 	 	 	 throw new InternalError(e.toString()); 	 	 } 	 }

 	/**
 	 * Process-wide counters shared by every instance: the total rises in clone and the
 	 * constructor, the terminated count in terminateInternal, the collected count in finalize.
 	 */
 	protected static long Map_CollectionViewAdd_Monitor_num=0;
 	protected static long Map_CollectionViewAdd_CollectedMonitor_num=0;
 	protected static long Map_CollectionViewAdd_TerminatedMonitor_num=0;
 	protected static long Map_CollectionViewAdd_add_num=0;
 	protected static long Map_CollectionViewAdd_getset_num=0;
 	protected static long Map_CollectionViewAdd_1_match_num=0;

 	public static long getTotalMonitorCount() { 	 	 return Map_CollectionViewAdd_Monitor_num; 	 }
 	public static long getCollectedMonitorCount() { 	 	 return Map_CollectionViewAdd_CollectedMonitor_num; 	 }
 	public static long getTerminatedMonitorCount() { 	 	 return Map_CollectionViewAdd_TerminatedMonitor_num; 	 }

 	/**
 	 * Builds a new map on each call, so callers get a snapshot of the counter values rather than a
 	 * live view.
 	 */
 	public static java.util.Map<java.lang.String, java.lang.Long> getEventCounters() { 	 	 java.util.HashMap<java.lang.String, java.lang.Long> eventCounters = new java.util.HashMap<java.lang.String, java.lang.Long>(); 	 	 
 		eventCounters.put("add",Map_CollectionViewAdd_add_num);
 		eventCounters.put("getset",Map_CollectionViewAdd_getset_num);
  	 	 return eventCounters; 	 }

 	public static java.util.Map<java.lang.String, java.lang.Long> getCategoryCounters() { 	 	 java.util.HashMap<java.lang.String, java.lang.Long> categoryCounters = new java.util.HashMap<java.lang.String, java.lang.Long>(); 	 	 
 		categoryCounters.put("match",Map_CollectionViewAdd_1_match_num);
  	 	 return categoryCounters; 	 }

	/**
	 * Weak reference to the map from the first getset, so the monitor does not keep that map
	 * reachable; it is null until a getset arrives.
	 */
	WeakReference Ref_m = null;
	

	
	/**
	 * Raw automaton state, always in 0..3.
	 */
	public final int getState(){

		return Prop_1_state;			
	}








	//Prop_1
	int Prop_1_state;

	/**
	 * Tables are indexed by the current state. getset moves 0 to 2 and every other state to 3; add
	 * moves 1 and 2 to 1, and 0 and 3 to 3. Example: getset then add goes 0→2→1 and matches, and a
	 * further add stays at 1 and matches again. An add before any getset goes 0→3, and neither
	 * event leaves state 3.
	 */
	final static int[] Prop_1_transition_getset = {2, 3, 3, 3};

	final static int[] Prop_1_transition_add = {3, 1, 1, 3};

	/**
	 * Set after every event, so it drops back to false once the state leaves 1. For example, a
	 * getset after a match moves 1 to 3.
	 */
	boolean Map_CollectionViewAddMonitor_Prop_1_Category_match = false;

	Map_CollectionViewAddMonitor(){
		Prop_1_state = 0;
		Map_CollectionViewAdd_Monitor_num++;
	}
		//event dispatcher methods

 final boolean Prop_1_event_getset(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map m ,java.util.Collection c ){
 	 	 // Only the first getset binds the map; later ones keep the original reference.
 	 	 if (Ref_m == null) { 		 Ref_m = new WeakReference(m);	 }

 	// Code 0 lets terminateInternal retire the monitor; while the code is -1 it returns at once.
 	RVM_lastevent = 0;
	Prop_1_state = Prop_1_transition_getset[Prop_1_state];
	Map_CollectionViewAddMonitor_Prop_1_Category_match = (Prop_1_state == 1) ? true : false;

	return true;
}



 final boolean Prop_1_event_add(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Collection c ){
 	 	 java.util.Map m = null;
 	 	 // Yields null if no getset has bound a map or the map has been garbage-collected.
 	 	 if (Ref_m != null) { 		 m = (java.util.Map) Ref_m.get(); 	 }

 	RVM_lastevent = 1;
	Prop_1_state = Prop_1_transition_add[Prop_1_state];
	Map_CollectionViewAddMonitor_Prop_1_Category_match = (Prop_1_state == 1) ? true : false;

	return true;
}


		//category handler methods

		final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint){
			// The match counter rises only on calls made while the flag is set.
			if(Map_CollectionViewAddMonitor_Prop_1_Category_match){
	 			Map_CollectionViewAdd_1_match_num++;

			}
 			{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,("Specification Map_CollectionViewAdd has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Map_CollectionViewAdd.html"));}
 			{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,("A collection/set view of a map does not support add()/addAll()."));}
		}





	/**
	 * Restores the initial state 0, no match, and last event -1. The weak reference and the alive
	 * flag are left unchanged.
	 */
	final void reset(){
		RVM_lastevent = -1;


		Prop_1_state = 0;
		Map_CollectionViewAddMonitor_Prop_1_Category_match = false;
	}

	 	//local variables for each parameter
	    //this will be used to check if every parameter is dead and this object is unnecessary.

	    boolean alive_parameters_0 = true;

		/**
		 * Id 1 marks the map dead before the last-event check, so the flag sticks even when the
		 * method returns early on -1. After a getset (0) or add (1), a dead map sets
		 * RVM_terminated and increments the terminated counter. Any other id leaves the flag as it
		 * was.
		 */
		protected final void terminateInternal(int idnum){
		switch(idnum){
			case 1:
				alive_parameters_0 = false;
			break;
		}
		switch(RVM_lastevent){
			case -1:
			return;
			case 0:
				//m

			if(!alive_parameters_0){
					RVM_terminated = true; 
					Map_CollectionViewAdd_TerminatedMonitor_num++;

					return;
			}
			break;
			case 1:
				//m

			if(!alive_parameters_0){
					RVM_terminated = true; 
					Map_CollectionViewAdd_TerminatedMonitor_num++;

					return;
			}
			break;
		}
		return;
	}

   /**
    * The finally block passes control to the superclass finalizer after the collected count is
    * increased.
    */
   protected void finalize() throws Throwable { try { 	 	 Map_CollectionViewAdd_CollectedMonitor_num++; 	 } finally { 	 	 super.finalize(); 	 } }


    /**
     * Match the tables: two events and four states.
     */
    public final static int getNumberOfEvents(){return 2;}

    public final static int getNumberOfStates(){return 4;}

}
