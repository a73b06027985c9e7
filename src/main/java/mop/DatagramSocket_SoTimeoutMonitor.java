/*
 * Checks the timeout passed in a settimeout event, accepting zero and above and logging two
 * critical messages for any negative value. No state is kept between events, so getState returns
 * -1 and terminateInternal does nothing for either event code. Static counters for created and
 * cloned monitors, collected monitors, terminated monitors and settimeout events are exposed
 * through static getters for an end-of-run report.
 */
package mop;

class DatagramSocket_SoTimeoutMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Clones skip the constructor, so the total is raised here too.
	 */
	protected Object clone() {
		DatagramSocket_SoTimeout_Monitor_num++;

		try{ 
			DatagramSocket_SoTimeoutMonitor ret = (DatagramSocket_SoTimeoutMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) { throw new InternalError(e.toString());
		}
	}

	DatagramSocket_SoTimeoutMonitor(){
		DatagramSocket_SoTimeout_Monitor_num ++;
	}

	protected static long DatagramSocket_SoTimeout_Monitor_num = 0;
	protected static long DatagramSocket_SoTimeout_CollectedMonitor_num = 0;
	protected static long DatagramSocket_SoTimeout_TerminatedMonitor_num = 0;
	protected static long DatagramSocket_SoTimeout_settimeout_num = 0;

	public static long getTotalMonitorCount() { return DatagramSocket_SoTimeout_Monitor_num; }

	public static long getCollectedMonitorCount() { return DatagramSocket_SoTimeout_CollectedMonitor_num; }

	public static long getTerminatedMonitorCount() { return DatagramSocket_SoTimeout_TerminatedMonitor_num; }

	/**
	 * Builds a new map on each call with the current settimeout tally.
	 */
	public static java.util.Map<String, Long> getEventCounters() { 
		java.util.Map<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("settimeout", DatagramSocket_SoTimeout_settimeout_num);
 
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() { 
		java.util.Map<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
 
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}



	/**
	 * Records 0 as the last event, the value terminateInternal expects after settimeout.
	 */
	final boolean event_settimeout(org.aspectj.lang.JoinPoint.StaticPart joinpoint, int timeout) {
		RVM_lastevent = 0;

		
		// Only the lower bound is checked: 0 and Integer.MAX_VALUE return at once, while -1 falls
		// through to the log, and the message's "[0 ~ ]" reflects that the range is open above.
		if (timeout >= 0) return true;
		
		// matching
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification DatagramSocket_SoTimeout has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/DatagramSocket_SoTimeout.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The timeout value " + timeout + " is out of range; [0 ~ ]");

		// Returns true on both paths; a negative timeout is only logged.
		return true;
	}

	/**
	 * Restores -1, the no-event value.
	 */
	final void reset() {
		RVM_lastevent = -1;

	}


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
	 * Counts monitors reclaimed by the garbage collector, and finally makes sure the superclass's
	 * finalize still runs.
	 */
	protected void finalize() throws Throwable {
		try{
		DatagramSocket_SoTimeout_CollectedMonitor_num++;

		}
		finally{
			super.finalize();
		}
	}
}
