/*
 * Checks each NetPermission construction for a non-null actions argument and, when one is found,
 * logs a critical violation naming the source line. Static counters track how many monitors were
 * made, including clones, and how many were finalized; the static getters read them for the
 * end-of-run report. The monitor keeps only the last event number: 0 after construct, -1 after
 * reset.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class NetPermission_ActionsMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject  {
	/**
	 * Copies count as new monitors, so cloning raises the total just as the constructor does.
	 */
	protected Object clone() {
		NetPermission_Actions_Monitor_num++;
		try {
			NetPermission_ActionsMonitor ret = (NetPermission_ActionsMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	protected static long NetPermission_Actions_Monitor_num = 0;

	protected static long NetPermission_Actions_CollectedMonitor_num = 0;

	protected static long NetPermission_Actions_TerminatedMonitor_num = 0;

	protected static long NetPermission_Actions_construct_num = 0;

	NetPermission_ActionsMonitor(){
		NetPermission_Actions_Monitor_num++;
	}
	
	public static long getTotalMonitorCount(){
		return NetPermission_Actions_Monitor_num;
	}
	
	public static long getCollectedMonitorCount(){
		return NetPermission_Actions_CollectedMonitor_num;
	}
	
	public static long getTerminatedMonitorCount(){
		return NetPermission_Actions_TerminatedMonitor_num;
	}
	
	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		
		eventCounters.put("construct",NetPermission_Actions_construct_num);

		return eventCounters;
	}
	
	/**
	 * Returns a new empty map on each call; no category is counted.
	 */
	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();

		return categoryCounters;
	}

	public final int getState(){ return -1; }

	/**
	 * Always returns true. A null actions value only records the event and logs nothing.
	 */
	final boolean event_construct(JoinPoint.StaticPart joinpoint, String actions){
		RVM_lastevent = 0;
		if (actions != null) {
			RVMLogging.out
					.println(
							RVMLogging.Level.CRITICAL,"Specification NetPermission_Actions has been violated on line " 
									+ ViolationRecorder.getLineOfCode(joinpoint)
					+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/NetPermission_Actions.html");
			RVMLogging.out
					.println(RVMLogging.Level.CRITICAL,
							"The \'actions\' value should be null.");
		}
		
		return true;
	}
	
	final void reset(){
		RVM_lastevent = -1;
	}

	/**
	 * Every value of the last event leads to a plain return, so terminating this monitor does
	 * nothing further.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
			case -1:
				return;
			case 0:
				return;
		}
		return;
	}

	/**
	 * Counts the monitor as collected before the superclass finalizer runs. The finally block
	 * makes sure the superclass finalizer still runs even if counting throws.
	 */
	protected void finalize() throws Throwable {
		try{
			NetPermission_Actions_CollectedMonitor_num++;
		}
		finally{
			super.finalize();
		}
	}
}
