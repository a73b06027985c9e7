/*
 * Reports, once per monitor, a map key that is a CharSequence other than a String or a CharBuffer.
 * event_map_put logs on the first call it sees, because the advice has already filtered the key
 * type. event_map_putall inspects the keys of the incoming map itself. Both record the last event
 * in RVM_lastevent, and static counters feed the statistics getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class CharSequence_NotInMapMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	CharSequence_NotInMapMonitor() {
		super();
		CharSequence_NotInMap_Monitor_num++;
	}

	/**
	 * Clones count as new monitors as well.
	 */
	protected Object clone() {
		CharSequence_NotInMap_Monitor_num++;
		try {
			CharSequence_NotInMapMonitor ret = (CharSequence_NotInMapMonitor) super.clone();
			return ret;
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long CharSequence_NotInMap_Monitor_num = 0L;
	protected static long CharSequence_NotInMap_CollectedMonitor_num = 0L;
	protected static long CharSequence_NotInMap_TerminatedMonitor_num = 0L;
	protected static long CharSequence_NotInMap_map_put_num = 0L;
	protected static long CharSequence_NotInMap_map_putall_num = 0L;

	public static long getTotalMonitorCount() {return CharSequence_NotInMap_Monitor_num;}
	public static long getCollectedMonitorCount() {return CharSequence_NotInMap_CollectedMonitor_num;}
	public static long getTerminatedMonitorCount() {return CharSequence_NotInMap_TerminatedMonitor_num;}
	/**
	 * Builds a new map on each call from the counter values at that moment.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("map_put", CharSequence_NotInMap_map_put_num);
		eventCounters.put("map_putall", CharSequence_NotInMap_map_putall_num);
		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}

	// set once a violation has been reported, so it is reported only once per monitor
	boolean flag = false;

	/**
	 * Once flag is set, returns false and logs nothing; the first call sets flag and returns true.
	 * The map argument is not read.
	 */
	final boolean event_map_put(JoinPoint.StaticPart joinpoint, Map map) {
		RVM_lastevent = 0;
		if(flag) return false;
		flag = true;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification CharSequence_NotInMap has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/CharSequence_NotInMap.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"It might not be safe to add a CharSequence instance into a map as a key");
		return true;
	}

	/**
	 * Returns false only if flag was already set; otherwise it returns true, whether or not a key
	 * matched. An empty m leaves flag clear. For example, keys "a" and a StringBuilder produce one
	 * report for the StringBuilder, since "a" is a String; whatever order keySet gives, one match
	 * is enough.
	 */
	final boolean event_map_putall(JoinPoint.StaticPart joinpoint, Map map, Map m) {
		RVM_lastevent = 1;
		if(flag) return false;
		for(Object o : m.keySet()) {
			if(o instanceof CharSequence
				&& !(o instanceof String)
				&& !(o instanceof CharBuffer)) {
				// Once the flag is set, later events on this monitor return early, and the loop
				// stops, so one call logs at most once.
				flag = true;
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification CharSequence_NotInMap has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/CharSequence_NotInMap.html");
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,"It might not be safe to add a CharSequence instance into a map as a key");
				break;
			}
		}
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Every path returns without action, whatever idnum or RVM_lastevent holds.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum) {
			default:
			switch(RVM_lastevent) {
				case -1:
				return;
				case 0:
				return;
				case 1:
				return;
			}
			return;
		}
	}

	/**
	 * Counts the monitor as collected when it is finalized; super.finalize runs in every case.
	 */
	protected void finalize() throws Throwable {
		try {
			CharSequence_NotInMap_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
