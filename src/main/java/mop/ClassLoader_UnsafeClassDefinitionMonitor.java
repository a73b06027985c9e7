/*
 * Flags class definitions that request a name under the java. package. event_defineClass logs two
 * CRITICAL lines naming the source line from the join point and returns true, or returns false
 * when the name is null or lacks that prefix. Static counters record monitors created or cloned
 * and monitors finalized, and the static getters read them. No state is carried between events
 * beyond RVM_lastevent, which reset returns to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class ClassLoader_UnsafeClassDefinitionMonitor extends AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {
	/**
	 * Object.clone skips the constructor, so the creation count is raised here so that each clone
	 * is counted.
	 */
	protected Object clone() {
		ClassLoader_UnsafeClassDefinition_Monitor_num++;
		try {
			ClassLoader_UnsafeClassDefinitionMonitor ret = (ClassLoader_UnsafeClassDefinitionMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Shared across instances and not synchronized; counts constructed plus cloned monitors.
	 */
	protected static long ClassLoader_UnsafeClassDefinition_Monitor_num = 0;
	protected static long ClassLoader_UnsafeClassDefinition_CollectedMonitor_num = 0;
	protected static long ClassLoader_UnsafeClassDefinition_TerminatedMonitor_num = 0;
	
	/**
	 * Reported under the key defineClass by getEventCounters.
	 */
	protected static long ClassLoader_UnsafeClassDefinition_defineClass_num = 0;

	/* Monitor related functions */
	ClassLoader_UnsafeClassDefinitionMonitor() {
		ClassLoader_UnsafeClassDefinition_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return ClassLoader_UnsafeClassDefinition_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return ClassLoader_UnsafeClassDefinition_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return ClassLoader_UnsafeClassDefinition_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<>();
		
		eventCounters.put("defineClass", ClassLoader_UnsafeClassDefinition_defineClass_num);
		
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<>();
		
		return categoryCounters;
	}

	/**
	 * Returns -1 for every monitor, since the property has no states.
	 */
	public final int getState() {
		return -1;
	}

	/* ALL SYNCHRONIZED TRANSITIONS APPEAR HERE */
	 
	final boolean event_defineClass(JoinPoint.StaticPart joinpoint, String name) {
		// 0 records defineClass as the last event for terminateInternal.
		RVM_lastevent = 0;
		// Only classes defined in the java.* namespace violate the property
		if(name == null || !name.startsWith("java."))
		{
			// No violation gives false. For example, "com.example.Foo" and "javax.Foo" return
			// false, because the prefix includes the dot. A null name (allowed: the name is not
			// known) is no violation either.
			return false;
		}
		// Reached only for a non-null name with the prefix, such as java.lang.Foo.
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ClassLoader_UnsafeClassDefinition has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/ClassLoader_UnsafeClassDefinition.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An invalid binary name is used");
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/* TERMINATE THIS MONITOR */	
	protected final void terminateInternal(int idnum) {
		// Both the reset value -1 and event 0 return with no action.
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
			// finally regardless.
			ClassLoader_UnsafeClassDefinition_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
