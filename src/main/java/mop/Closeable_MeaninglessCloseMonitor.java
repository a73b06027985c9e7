/*
 * Reports every close event it receives as a violation: event_close logs two CRITICAL lines naming
 * the source line from the join point and returns true. Which close calls reach it is decided by
 * its caller, not here. Static counters track monitors created or cloned and monitors finalized,
 * and the getters expose them for statistics. RVM_lastevent records the last event, 0 for close,
 * and reset sets it to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Closeable_MeaninglessCloseMonitor extends AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {
	/**
	 * Object.clone skips the constructor, so the clone is counted here as a new monitor.
	 */
	protected Object clone() {
		Closeable_MeaninglessClose_Monitor_num++;
		try {
			Closeable_MeaninglessCloseMonitor ret = (Closeable_MeaninglessCloseMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Shared by all instances and updated without synchronization; counts constructed plus cloned
	 * monitors.
	 */
	protected static long Closeable_MeaninglessClose_Monitor_num = 0;
	protected static long Closeable_MeaninglessClose_CollectedMonitor_num = 0;
	protected static long Closeable_MeaninglessClose_TerminatedMonitor_num = 0;
	
	protected static long Closeable_MeaninglessClose_close_num = 0;

	/* Monitor related functions */
	Closeable_MeaninglessCloseMonitor() {
		Closeable_MeaninglessClose_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Closeable_MeaninglessClose_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Closeable_MeaninglessClose_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Closeable_MeaninglessClose_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<>();
		
		eventCounters.put("close", Closeable_MeaninglessClose_close_num);
		
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<>();
		
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}

	/* ALL SYNCHRONIZED TRANSITIONS APPEAR HERE */
	 
	final boolean event_close(JoinPoint.StaticPart joinpoint) {
		RVM_lastevent = 0;
		// No condition guards this report, so the same monitor logs a violation for every close it
		// sees.
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Closeable_MeaninglessClose has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Closeable_MeaninglessClose.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "close() has no effect.");
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/* TERMINATE THIS MONITOR */	
	protected final void terminateInternal(int idnum) {
		// Every case returns with no action; termination needs no cleanup.
		switch(RVM_lastevent){
		case -1:
			return;
		case 0:
		return;
		}
		return;
	}
	
	protected void finalize() throws Throwable
	{
		try {
			// Counted when the garbage collector finalizes the monitor; super.finalize runs in
			// finally even if this step throws.
			Closeable_MeaninglessClose_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
