/*
 * Checks Map put and putAll calls for a map being inserted as one of its own keys, comparing by
 * reference identity. event_put tests the single key, and event_putall tests every key among the
 * source map's entries. Each hit writes a violation line and an explanation at CRITICAL level
 * through RVMLogging. No automaton state is kept, so getState, reset and terminateInternal deal
 * only with the last-event code. Static counters of monitors and events are exposed for the
 * reporting aspect.
 */
package mop;

/**
 * Violation occurs if a Map contains itself as a key.
 */
class Map_ItselfAsKeyMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable,com.runtimeverification.rvmonitor.java.rt.RVMObject {
	 /**
	  * Each clone counts toward the total monitor count.
	  */
	 protected Object clone() { 	 	 Map_ItselfAsKey_Monitor_num++; 	 	 try { 	 	 	 Map_ItselfAsKeyMonitor ret = (Map_ItselfAsKeyMonitor) super.clone(); 	 	 	 return ret; 	 	 } catch (CloneNotSupportedException e) { 	 	 	 throw new InternalError(e.toString()); 	 	 } 	 }

 	protected static long Map_ItselfAsKey_Monitor_num=0;
 	protected static long Map_ItselfAsKey_CollectedMonitor_num=0;
 	protected static long Map_ItselfAsKey_TerminatedMonitor_num=0;
 	protected static long Map_ItselfAsKey_putall_num=0;
 	protected static long Map_ItselfAsKey_put_num=0;

 	public static long getTotalMonitorCount() { 	 	 return Map_ItselfAsKey_Monitor_num; 	 }
 	public static long getCollectedMonitorCount() { 	 	 return Map_ItselfAsKey_CollectedMonitor_num; 	 }
 	public static long getTerminatedMonitorCount() { 	 	 return Map_ItselfAsKey_TerminatedMonitor_num; 	 }

 	/**
 	 * Returns a new snapshot map on each call.
 	 */
 	public static java.util.Map<java.lang.String, java.lang.Long> getEventCounters() { 	 	 java.util.HashMap<java.lang.String, java.lang.Long> eventCounters = new java.util.HashMap<java.lang.String, java.lang.Long>(); 	 	 
 		eventCounters.put("putall",Map_ItselfAsKey_putall_num);
 		eventCounters.put("put",Map_ItselfAsKey_put_num);
  	 	 return eventCounters; 	 }

 	/**
 	 * No categories are defined, so the returned map is always empty.
 	 */
 	public static java.util.Map<java.lang.String, java.lang.Long> getCategoryCounters() { 	 	 java.util.HashMap<java.lang.String, java.lang.Long> categoryCounters = new java.util.HashMap<java.lang.String, java.lang.Long>(); 	 	 
  	 	 return categoryCounters; 	 }


	

	/**
	 * Always -1, since no automaton state exists.
	 */
	public final int getState(){

		return -1;			
	}





		//event dispatcher methods

 final boolean event_put(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map map ,java.lang.Object key ,java.lang.Object value ){
 	 	 	// Code 0 marks put as the last event.
 	 	 	RVM_lastevent = 0;


	// Uses reference comparison: m.put(m, v) logs, but m.put(new HashMap(m), v) does not, even
	// though that key equals m.
	if(key == map){
		{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,("Specification Map_ItselfAsKey has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Map_ItselfAsKey.html"));}
	{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,("A map cannot contain itself as a key."));}
	}



	// Returns true whether or not a violation was logged.
	return true;
}


 final boolean event_putall(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.util.Map map ,java.util.Map src ){
 	 	 	RVM_lastevent = 1;


	// A null src throws NullPointerException here. A violation is logged once per entry whose key
	// is the target map itself.
	for (java.util.Map.Entry entry : (java.util.Set<java.util.Map.Entry>) src.entrySet()) {
		if (entry.getKey() == map) {
			{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,("Specification Map_ItselfAsKey has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Map_ItselfAsKey.html"));}
		{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,("A map cannot contain itself as a key."));}
		}

	}



	return true;
}





	/**
	 * Only the last-event code is cleared, since there is no other state.
	 */
	final void reset(){
		RVM_lastevent = -1;


	}


		/**
		 * Returns for every last-event value without setting RVM_terminated, so this method never
		 * retires the monitor.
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
    * Counts the monitor as collected, then runs the superclass finalizer in the finally block.
    */
   protected void finalize() throws Throwable { try { 	 	 Map_ItselfAsKey_CollectedMonitor_num++; 	 } finally { 	 	 super.finalize(); 	 } }


}
