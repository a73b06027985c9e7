/*
 * Tracks, per monitor instance, whether a SecurityManager permission check used a context that
 * came from getSecurityContext. Events enter through Prop_1_event_get and Prop_1_event_check,
 * which step a three-state table and set the fail flag when state 2 is reached.
 * Prop_1_handler_fail then counts and logs the violation. Static counters record monitors created,
 * cloned, terminated and finalized, and the event and category maps are rebuilt from them on each
 * call. reset returns an instance to its start state, and terminateInternal marks it terminated
 * once its monitored parameter is no longer alive.
 */
package mop;

import org.aspectj.lang.JoinPoint;

/**
 * * Monitor
 */

class SecurityManager_PermissionMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		// super.clone does not run the constructor, so the clone is counted here to keep the total
		// monitor count right.
		SecurityManager_Permission_Monitor_num++;
		try {
			SecurityManager_PermissionMonitor ret = (SecurityManager_PermissionMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long SecurityManager_Permission_Monitor_num = 0;
	protected static long SecurityManager_Permission_CollectedMonitor_num = 0;
	protected static long SecurityManager_Permission_TerminatedMonitor_num = 0;
	protected static long SecurityManager_Permission_get_num = 0;
	protected static long SecurityManager_Permission_check_num = 0;
	protected static long SecurityManager_Permission_1_fail_num = 0;

	public static long getTotalMonitorCount() {
		return SecurityManager_Permission_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return SecurityManager_Permission_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return SecurityManager_Permission_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("get", SecurityManager_Permission_get_num);
		eventCounters.put("check", SecurityManager_Permission_check_num);
		return eventCounters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		categoryCounters.put("fail", SecurityManager_Permission_1_fail_num);
		return categoryCounters;
	}

	// Property
	int Prop_1_state;
	/**
	 * Both tables are indexed by the current state. A get event moves states 0 and 1 to 1 and
	 * keeps 2 at 2. A check event moves 0 straight to 2, so a check with no prior get fails. For
	 * example, get then check goes 0, 1, 1, but check alone goes 0, 2. Neither event leads out of
	 * state 2.
	 */
	static final int[] Prop_1_transition_get = { 1, 1, 2 };
	static final int[] Prop_1_transition_check = { 2, 1, 2 };

	// Categories
	// Suppress warnings of unused variables for category: fail
	@SuppressWarnings("unused")
	boolean SecurityManager_PermissionMonitor_Prop_1_Category_fail = false;

	SecurityManager_PermissionMonitor() {
		this.Prop_1_state = 0;

		SecurityManager_Permission_Monitor_num++;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_get(JoinPoint.StaticPart joinpoint, SecurityManager manager, Object context) {
		RVM_lastevent = 0;
		Prop_1_state = Prop_1_transition_get[Prop_1_state];
		// The flag is recomputed on every event, so it reflects only the state just reached.
		SecurityManager_PermissionMonitor_Prop_1_Category_fail = Prop_1_state == 2;
		return true;
	}

	final boolean Prop_1_event_check(JoinPoint.StaticPart joinpoint, SecurityManager manager, Object context) {
		RVM_lastevent = 1;
		Prop_1_state = Prop_1_transition_check[Prop_1_state];
		SecurityManager_PermissionMonitor_Prop_1_Category_fail = Prop_1_state == 2;
		return true;
	}

	final void Prop_1_handler_fail(JoinPoint.StaticPart joinpoint) {
		// Only the counter depends on the flag; the two log lines below run whenever this handler
		// is called.
		if (SecurityManager_PermissionMonitor_Prop_1_Category_fail) {
			SecurityManager_Permission_1_fail_num++;

		}

		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
				.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
						("Specification SecurityManager_Permission has been violated on line "
								+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
								+ ". " + "Documentation for this property can be found at "
								+ "http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/SecurityManager_Permission.html"));
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
				.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
						"The context argument to checkPermission must come from getSecurityContext method call.");
	}

	final void reset() {
		RVM_lastevent = -1;

		this.Prop_1_state = 0;

		SecurityManager_PermissionMonitor_Prop_1_Category_fail = false;
	}

	// whether the monitored parameters are still alive
	boolean alive_parameters_0 = true;

	/**
	 * Both parameter ids clear the same liveness flag. After that, a monitor whose last event was
	 * get or check is marked terminated and counted once. A monitor whose last event is -1, as
	 * after reset, returns unchanged.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		case 1:
			alive_parameters_0 = false;
			break;
		default:
		}

		switch (RVM_lastevent) {
		case -1:
			return;

		case 0:
			if (!(alive_parameters_0)) {
				RVM_terminated = true;
				SecurityManager_Permission_TerminatedMonitor_num++;
				return;
			}

			break;

		case 1:
			if (!(alive_parameters_0)) {
				RVM_terminated = true;
				SecurityManager_Permission_TerminatedMonitor_num++;
				return;
			}

			break;

		default:
		}
	}

	/**
	 * Counts monitors reclaimed by the garbage collector; the finally block makes sure the
	 * superclass finalizer still runs.
	 */
	protected void finalize() throws Throwable {
		try {
			SecurityManager_Permission_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	// Number of events
	public static int getNumberOfEvents() {
		return 2;
	}

	// Number of states
	public static int getNumberOfStates() {
		return 3;
	}

}
