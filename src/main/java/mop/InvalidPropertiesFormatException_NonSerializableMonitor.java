/*
 * Treats every serialization or deserialization of an InvalidPropertiesFormatException as a
 * violation. Each event logs two critical lines with no condition to check. The monitor has no
 * property state: getState returns -1 and RVM_lastevent records only the last event. Static
 * counters for monitors that are created, cloned and finalized, and per-event counters, are
 * exposed through the static getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

/** Monitor */
class InvalidPropertiesFormatException_NonSerializableMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	@Override
	protected Object clone() {
		// A clone counts as a new monitor, so the total includes copies.
		InvalidPropertiesFormatException_NonSerializable_Monitor_num++;
		try {
			InvalidPropertiesFormatException_NonSerializableMonitor ret = (InvalidPropertiesFormatException_NonSerializableMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long InvalidPropertiesFormatException_NonSerializable_Monitor_num = 0;
	protected static long InvalidPropertiesFormatException_NonSerializable_CollectedMonitor_num = 0;
	protected static long InvalidPropertiesFormatException_NonSerializable_TerminatedMonitor_num = 0;
	/**
	 * The two event counters are reported under the keys "serialize" and "deserialize" by
	 * getEventCounters.
	 */
	protected static long InvalidPropertiesFormatException_NonSerializable_serialize_num = 0;
	protected static long InvalidPropertiesFormatException_NonSerializable_deserialize_num = 0;

	InvalidPropertiesFormatException_NonSerializableMonitor() {
		InvalidPropertiesFormatException_NonSerializable_Monitor_num++;
	}
	/** Basic event statistics */
	public static long getTotalMonitorCount(){return InvalidPropertiesFormatException_NonSerializable_Monitor_num;}
	public static long getCollectedMonitorCount(){return InvalidPropertiesFormatException_NonSerializable_CollectedMonitor_num;}
	public static long getTerminatedMonitorCount(){return InvalidPropertiesFormatException_NonSerializable_TerminatedMonitor_num;}
	/** Return event counters */
	public static java.util.Map<String, Long> getEventCounters(){
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("serialize", InvalidPropertiesFormatException_NonSerializable_serialize_num);
		eventCounters.put("deserialize", InvalidPropertiesFormatException_NonSerializable_deserialize_num);
		return eventCounters;
	}
	/** Return category counters */
	public static java.util.Map<String, Long> getCategoryCounters(){
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		return categoryCounters;
	}
		
	/**
	 * -1 because the monitor keeps no finite-state position.
	 */
	public final int getState(){
		return -1;
	}

    final boolean event_serialize(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.ObjectOutputStream  out, java.util.InvalidPropertiesFormatException  obj) {
        // 0 marks serialize as the last event and 1 marks deserialize. terminateInternal switches
        // on these values.
        RVM_lastevent = 0;
		
		// Logged without any check every time the event reaches this monitor. The line number
		// comes from ViolationRecorder using the join point.
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "InvalidPropertiesFormatException_NonSerializable" + " has been violated on line "
        + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
        + ". Documentation for this property can be found"
        + " at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InvalidPropertiesFormatException_NonSerializable.html");
		
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "InvalidPropertiesFormatException is not intended to be Serialized.");
		// Returns true whether or not anything else happens.
		return true;
	}

    final boolean event_deserialize(org.aspectj.lang.JoinPoint.StaticPart joinpoint,java.io.ObjectInputStream  in, java.util.InvalidPropertiesFormatException  obj) {
        RVM_lastevent = 1;
		
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "InvalidPropertiesFormatException_NonSerializable" + " has been violated on line "
        + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
        + ". Documentation for this property can be found"
        + " at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InvalidPropertiesFormatException_NonSerializable.html");
		
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "InvalidPropertiesFormatException is not intended to be Serialized.");
		return true;
	}
	
	final void reset() {
		RVM_lastevent = -1;
	}
	
	protected final void terminateInternal(int idnum) {
		// Each value RVM_lastevent can hold returns immediately, so termination does nothing here.
		switch(RVM_lastevent){
			case -1:
			return;
			case 0:
			return;
			case 1:
			return;
		}
		
	}

	
	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts the monitor as collected. The finally block makes sure super.finalize still
			// runs.
			InvalidPropertiesFormatException_NonSerializable_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
