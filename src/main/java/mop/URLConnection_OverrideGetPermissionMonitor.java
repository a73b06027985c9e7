/*
 * Checks, when a URLConnection subclass is statically initialized, whether that class or one of
 * its superclasses below URLConnection declares a no-argument getPermission(). It does this by
 * reflection rather than with a state machine. If no such declaration is found, it logs two
 * CRITICAL messages. There are no categories and no fail state: getState is fixed at -1, and the
 * monitor is never terminated. Static counters for created and finalized monitors feed the summary
 * that the aspect prints.
 */
package mop;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class URLConnection_OverrideGetPermissionMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		// A clone counts as a newly created monitor, just as the constructor does.
		URLConnection_OverrideGetPermission_Monitor_num++;
		try {
			URLConnection_OverrideGetPermissionMonitor ret = (URLConnection_OverrideGetPermissionMonitor)super.clone();			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Static counts shared across all instances of this monitor; the aspect reads them through the
	 * getters below when it prints its summary.
	 */
	protected static long URLConnection_OverrideGetPermission_Monitor_num = 0;
	protected static long URLConnection_OverrideGetPermission_CollectedMonitor_num = 0;
	protected static long URLConnection_OverrideGetPermission_TerminatedMonitor_num = 0;

	protected static long URLConnection_OverrideGetPermission_staticinit_num = 0;

	URLConnection_OverrideGetPermissionMonitor(){
		URLConnection_OverrideGetPermission_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return URLConnection_OverrideGetPermission_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return URLConnection_OverrideGetPermission_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return URLConnection_OverrideGetPermission_TerminatedMonitor_num;
	}
	
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("staticinit", URLConnection_OverrideGetPermission_staticinit_num);		return eventCounters;
	}
	
	/**
	 * Empty because this property defines no categories, so the summary has no category line for
	 * it.
	 */
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		
		return categoryCounters;
	}

	/**
	 * There is no finite-state machine behind this property, so no real state exists to report.
	 */
	public final int getState(){
		return -1;
	}

	/**
	 * Example: for class A extends B extends URLConnection, if only B declares getPermission(),
	 * the loop checks A, moves up to B, finds the method and logs nothing. If neither declares it,
	 * the walk stops at URLConnection and the messages are logged. If the declaring type is
	 * URLConnection itself, the loop never runs and the messages are logged.
	 */
	final boolean event_staticinit(org.aspectj.lang.JoinPoint.StaticPart joinpoint, org.aspectj.lang.Signature staticsig){
		RVM_lastevent = 0;
		{
		// Walk up to URLConnection looking for a no-argument getPermission() declaration
		Class klass = staticsig.getDeclaringType();
		Method overriden = null;
		// Stops before URLConnection so its own getPermission() does not count as an override;
		// reaching null above Object also ends the walk.
		while(klass != null && !klass.getName().equals("java.net.URLConnection")) {
			// A SecurityException from getDeclaredMethods is swallowed, so that class is treated
			// as declaring nothing and the walk continues with its superclass.
			try {
				for(Method m: klass.getDeclaredMethods()) {
					// Only the zero-parameter form counts; overloads that take arguments are
					// ignored.
					if(m.getName().equals("getPermission") && m.getParameterTypes().length == 0) {
						overriden = m;
						break;
					}
				}
				// The inner break only leaves the for loop, so this check is what stops the climb
				// once a declaration is found.
				if(overriden != null)
					break;
			} catch(SecurityException e) {
			}
			klass = klass.getSuperclass();
		}
		if(overriden == null) {
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification URLConnection_OverrideGetPermission has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://spec-docs.example/monitor/annotated-java/__properties/html/mop/URLConnection_OverrideGetPermission.html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A URLConnection class should override the getPermission() method.");
		}
		}
		return true;
	}

	final void reset() { // only resets the monitor states.
		RVM_lastevent = -1;
	}

	/**
	 * Every case returns without setting the terminated flag, so this monitor stays live in its
	 * set for good.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent){
			case -1:
				return;
			case 0:
				return;
		}
	}

	/**
	 * Counts a monitor as collected when the garbage collector finalizes it.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			URLConnection_OverrideGetPermission_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
