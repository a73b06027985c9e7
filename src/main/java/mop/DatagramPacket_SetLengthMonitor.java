/*
 * Checks each DatagramPacket.setLength call separately, testing that the packet's current offset
 * plus the requested length fits in its backing array, and logs two critical messages when it
 * doesn't. Offset and buffer are read from the packet itself rather than kept in the monitor, so
 * getState has no states to report. Static counters cover created and cloned monitors, collected
 * and terminated monitors, and setlength events, and the aspect's end-of-run report reads them
 * through the static getters.
 */
package mop;

class DatagramPacket_SetLengthMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Cloning skips the constructor, so the count is bumped here as well; without it, copies would
	 * be missing from the total. The class implements Cloneable, so the catch only turns the
	 * checked exception into an error.
	 */
	protected Object clone() {
		DatagramPacket_SetLength_Monitor_num++;

		try{ 
			DatagramPacket_SetLengthMonitor ret = (DatagramPacket_SetLengthMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) { throw new InternalError(e.toString());
		}
	}

	DatagramPacket_SetLengthMonitor(){
		DatagramPacket_SetLength_Monitor_num ++;
	}

	/**
	 * Static, so these tallies are kept per class across all instances, not per monitor.
	 */
	protected static long DatagramPacket_SetLength_Monitor_num = 0;
	protected static long DatagramPacket_SetLength_CollectedMonitor_num = 0;
	protected static long DatagramPacket_SetLength_TerminatedMonitor_num = 0;
	protected static long DatagramPacket_SetLength_setlength_num = 0;

	public static long getTotalMonitorCount() { return DatagramPacket_SetLength_Monitor_num; }

	public static long getCollectedMonitorCount() { return DatagramPacket_SetLength_CollectedMonitor_num; }

	public static long getTerminatedMonitorCount() { return DatagramPacket_SetLength_TerminatedMonitor_num; }

	/**
	 * Builds a new map on each call holding the counter's value at that moment, so changes to the
	 * map don't reach the counter.
	 */
	public static java.util.Map<String, Long> getEventCounters() { 
		java.util.Map<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("setlength", DatagramPacket_SetLength_setlength_num);
 
		return eventCounters;
	}

	/**
	 * No categories are put, so callers always get an empty map.
	 */
	public static java.util.Map<String, Long> getCategoryCounters() { 
		java.util.Map<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
 
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}



	/**
	 * Sets RVM_lastevent to 0, the code terminateInternal recognizes for setlength, then reads the
	 * offset and buffer from the packet and compares them with the new length.
	 */
	final boolean event_setlength(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.DatagramPacket packet, int length) {
		RVM_lastevent = 0;

		
		int offset;
		// The counter is raised before getOffset and lowered in finally, so it stays balanced even
		// if the call throws; the same pairing wraps getData below.
		BufferedInputStream_SynchronizedFillMonitorAspect.cflowCounter.inc();
		try {
			offset= packet.getOffset();
		}
		finally {
			BufferedInputStream_SynchronizedFillMonitorAspect.cflowCounter.dec();
		}
		int offsetCopy = offset;
		
		byte[] buffer;
		BufferedInputStream_SynchronizedFillMonitorAspect.cflowCounter.inc();
		try {
			buffer= packet.getData();
		}
		finally {
			BufferedInputStream_SynchronizedFillMonitorAspect.cflowCounter.dec();
		}
		
		// Passes when offset plus length stays within the array: offset 4 and length 10 with a
		// 16-byte array give 14 <= 16 and return at once, while a 12-byte array gives 14 > 12 and
		// falls through to the log lines.
		if (length + offsetCopy <= buffer.length) return true;
		
		// matching
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification DatagramPacket_SetLength has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/DatagramPacket_SetLength.html");
		// The second message spells out the numbers, for example "4 + 10 > 12" in the case above.
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The length argument is out of range; " + offsetCopy + 
 				 " + " + length + " > " + buffer.length);

		// Both paths return true, so the result doesn't show whether the bound held; the outcome
		// appears only in the log.
		return true;
	}

	/**
	 * -1 is the no-event value, matching the first case in terminateInternal.
	 */
	final void reset() {
		RVM_lastevent = -1;

	}


	/**
	 * Both known last-event values return without action, so termination does no work here and
	 * leaves the terminated counter unchanged.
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
	 * Counts monitors reclaimed by the garbage collector; finally keeps the superclass's finalize
	 * running regardless.
	 */
	protected void finalize() throws Throwable {
		try{
		DatagramPacket_SetLength_CollectedMonitor_num++;

		}
		finally{
			super.finalize();
		}
	}
}
