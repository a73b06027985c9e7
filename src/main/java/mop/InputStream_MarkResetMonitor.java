/*
 * Reports a critical violation each time a mark_or_reset event reaches a monitor: it logs the
 * source line of the join point and a note naming the stream classes that lack mark and reset
 * support. There is no state machine, so getState always reports -1 and every event counts as a
 * violation. Static counters record how many monitors were created, by construction or by cloning,
 * and how many the garbage collector finalized; the static getters expose them.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class InputStream_MarkResetMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	/**
	 * Counts the copy as a new monitor before taking a shallow copy with Object.clone; the
	 * CloneNotSupportedException branch is not reached while the class implements Cloneable.
	 */
	protected Object clone(){
		InputStream_MarkReset_Monitor_num++;
		try{
			InputStream_MarkResetMonitor ret = (InputStream_MarkResetMonitor) super.clone();
			return ret;
		} catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}

	// Statistics
	protected static long InputStream_MarkReset_Monitor_num = 0;
	protected static long InputStream_MarkReset_CollectedMonitor_num = 0;
	protected static long InputStream_MarkReset_TerminatedMonitor_num = 0;
	protected static long InputStream_MarkReset_mark_or_reset_num = 0;

	public static long getTotalMonitorCount() { return InputStream_MarkReset_Monitor_num; }
	public static long getCollectedMonitorCount() { return InputStream_MarkReset_CollectedMonitor_num; }
	public static long getTerminatedMonitorCount() { return InputStream_MarkReset_TerminatedMonitor_num; }

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("mark_or_reset", InputStream_MarkReset_mark_or_reset_num);

		return eventCounters;
	}

	/**
	 * Always returns a new empty map, since no category counter is put into it.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	InputStream_MarkResetMonitor(){
		InputStream_MarkReset_Monitor_num++;

	}


	public final int getState() { return -1; }


	// Event Methods
	final boolean event_mark_or_reset(JoinPoint.StaticPart joinpoint) {

		RVM_lastevent = 0;


		{
			{
				RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification InputStream_MarkReset has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InputStream_MarkReset.html");
				RVMLogging.out.println(RVMLogging.Level.CRITICAL, "FileInputStream, PushbackInputStream, ObjectInputStream, PipedInputStream and SequenceInputStream do not support mark() and reset().");
			}
		}
		return true;
	}


	final void reset(){
		RVM_lastevent = -1;
	}

	// Termination Methods
	protected final void terminateInternal(int idnum) {
		// Neither case changes any state, so this method never sets the terminated flag for this
		// monitor.
		switch(RVM_lastevent){
			case -1:
				return;
			case 0:
			;
		}
	}

	protected void finalize() throws Throwable {
		try {
			InputStream_MarkReset_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}



}
