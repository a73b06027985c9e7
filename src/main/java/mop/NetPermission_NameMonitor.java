/*
 * Checks each NetPermission construction it is told about and logs a critical message, with the
 * call site's line, when an asterisk appears anywhere in the target name except as the last
 * character. The monitor keeps no property state: getState reports -1 and the event returns true
 * whether or not the name passes. Static counters record how many monitors were created, by
 * constructor or by clone, and how many were garbage-collected. getEventCounters exposes a
 * construct counter, which the aspect's statistics printout reads.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class NetPermission_NameMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		// A clone counts as a new monitor, so the total includes copies as well as constructed
		// instances.
		NetPermission_Name_Monitor_num++;
		try {
			NetPermission_NameMonitor ret = (NetPermission_NameMonitor)super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch is not expected; wrapping it in an
			// unchecked error means clone needs no throws clause.
			throw new InternalError(e.toString());
		}
	}

	protected static long NetPermission_Name_Monitor_num = 0;
	protected static long NetPermission_Name_CollectedMonitor_num = 0;
	protected static long NetPermission_Name_TerminatedMonitor_num = 0;

	protected static long NetPermission_Name_construct_num = 0;


	NetPermission_NameMonitor () {
		NetPermission_Name_Monitor_num++;
	}

	public static long getTotalMonitorCount(){
		return NetPermission_Name_Monitor_num;
	}
	public static long getCollectedMonitorCount(){
		return NetPermission_Name_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount(){
		return NetPermission_Name_TerminatedMonitor_num;
	}
	public static Map<String, Long> getEventCounters(){
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("construct", NetPermission_Name_construct_num);
		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters(){
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}
	public final int getState(){
		return -1;
	}

	final boolean event_construct(JoinPoint.StaticPart joinpoint, String name) {
		RVM_lastevent = 0;



		// An asterisk is only allowed as the last character of the name
		boolean valid = true;
		// The loop stops one short of the end, so the last character is never tested: "foo.*"
		// passes, while "a*b" fails at index 1. An empty name makes the bound -1, so the loop does
		// not run and the name counts as valid.
		for(int i = 0; i < name.length() - 1; i++){
			char c = name.charAt(i);
			if(c == '*'){
				valid = false;
				break;
			}
		}
		if(!valid){
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "NetPermission_Name" +" has been violated on line "+ ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" +"NetPermission_Name" + ".html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The target name " + name + " does not conform to the naming convention.");
		}
		// A bad name is reported only through the log; the caller always gets true.
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Both last-event values the monitor can hold return at once, so this monitor never marks
	 * itself terminated.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			return;
		}
		return;
	}

	protected void finalize() throws Throwable {
		try {
			// The collected count rises only when the garbage collector actually finalizes a
			// monitor.
			NetPermission_Name_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
