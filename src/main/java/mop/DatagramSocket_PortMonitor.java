/*
 * Checks the port passed to a DatagramSocket constructor against the range 0 to 65535 and logs two
 * critical messages when it falls outside. The monitor keeps no state between events, so getState
 * reports -1 and termination does nothing. Static counters track created and cloned monitors,
 * monitors reclaimed by the garbage collector, terminated monitors and construct_port events, and
 * DatagramSocket_PortMonitorAspect prints them after a forked Surefire run.
 */
package mop;

class DatagramSocket_PortMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Clones bypass the constructor, so they are counted here instead.
	 */
	protected Object clone() {
		DatagramSocket_Port_Monitor_num++;

		try{ 
			DatagramSocket_PortMonitor ret = (DatagramSocket_PortMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) { throw new InternalError(e.toString());
		}
	}

	DatagramSocket_PortMonitor(){
		DatagramSocket_Port_Monitor_num ++;
	}

	protected static long DatagramSocket_Port_Monitor_num = 0;
	protected static long DatagramSocket_Port_CollectedMonitor_num = 0;
	protected static long DatagramSocket_Port_TerminatedMonitor_num = 0;
	protected static long DatagramSocket_Port_construct_port_num = 0;

	public static long getTotalMonitorCount() { return DatagramSocket_Port_Monitor_num; }

	public static long getCollectedMonitorCount() { return DatagramSocket_Port_CollectedMonitor_num; }

	public static long getTerminatedMonitorCount() { return DatagramSocket_Port_TerminatedMonitor_num; }

	/**
	 * Returns a fresh map on each call, holding a snapshot of the event tally.
	 */
	public static java.util.Map<String, Long> getEventCounters() { 
		java.util.Map<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("construct_port", DatagramSocket_Port_construct_port_num);
 
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() { 
		java.util.Map<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
 
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}



	final boolean event_construct_port(org.aspectj.lang.JoinPoint.StaticPart joinpoint, int port) {
		// 0 is the event code this method sets, and terminateInternal handles it.
		RVM_lastevent = 0;

		
		// Both ends are inclusive: 0 and 65535 return at once, while -1 or 65536 fall through to
		// the log.
		if (port >= 0 && port <= 65535) return true;
		
		// matching
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification DatagramSocket_Port has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/DatagramSocket_Port.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The specified port " + port + " is out of range; [0 ~ 65535]");

		// Returns true on both paths; a bad port is only logged.
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;

	}


	/**
	 * Returns for -1 and 0 alike, so termination changes no counter here.
	 */
	protected final void terminateInternal(int idnum){
		switch(RVM_lastevent){
			case -1:
			return;
			case 0:
			return;
		}
		return;
	}

	/**
	 * Counts monitors reclaimed by the collector, then delegates to the superclass in finally.
	 */
	protected void finalize() throws Throwable {
		try{
		DatagramSocket_Port_CollectedMonitor_num++;

		}
		finally{
			super.finalize();
		}
	}
}
