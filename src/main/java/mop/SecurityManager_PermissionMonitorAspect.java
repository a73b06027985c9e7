/*
 * Feeds SecurityManager permission-check usage into the runtime monitor. After each call to
 * getSecurityContext returns, the manager and the returned context go to MultiSpec_1RuntimeMonitor
 * as a get event. Before each call to checkPermission(Permission, Object), the manager and its
 * context argument go there as a check event. A shared pointcut excludes monitor objects, advice
 * execution and whatever mop.BaseAspect.notwithin rules out. The static initializer creates the
 * singleton that aspectOf hands to AspectJ. When the forked test runner finishes its suites, the
 * aspect prints SecurityManager_PermissionMonitor totals to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;

@org.aspectj.lang.annotation.Aspect
public class SecurityManager_PermissionMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock SecurityManager_Permission_MOPLock;
	static java.util.concurrent.locks.Condition SecurityManager_Permission_MOPLock_cond;

	private static Throwable initFailureCause;
	public static SecurityManager_PermissionMonitorAspect ajc$perSingletonInstance;

	static {
		// A failure here is kept in initFailureCause instead of escaping, so loading the class
		// does not fail; aspectOf reports it later.
		try {
			SecurityManager_Permission_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			SecurityManager_Permission_MOPLock_cond = SecurityManager_Permission_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	// Advice
	@org.aspectj.lang.annotation.After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		// The event and category lines each call a getter that builds a fresh map, then read one
		// key from it.
		System.err.println("==start SecurityManager_Permission ==");
		System.err.println((new StringBuilder("#monitors: ")).append(SecurityManager_PermissionMonitor.getTotalMonitorCount()).toString());
		System.err.println((new StringBuilder("#collected monitors: ")).append(SecurityManager_PermissionMonitor.getCollectedMonitorCount()).toString());
		System.err.println((new StringBuilder("#terminated monitors: ")).append(SecurityManager_PermissionMonitor.getTerminatedMonitorCount()).toString());
		System.err.println((new StringBuilder("#event - get: ")).append(SecurityManager_PermissionMonitor.getEventCounters().get("get")).toString());
		System.err.println((new StringBuilder("#event - check: ")).append(SecurityManager_PermissionMonitor.getEventCounters().get("check")).toString());
		System.err.println((new StringBuilder("#category - prop 1 - fail: ")).append(SecurityManager_PermissionMonitor.getCategoryCounters().get("fail")).toString());
		System.err.println("==end SecurityManager_Permission ==");
	}

	// Pointcut

	@org.aspectj.lang.annotation.Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * args(.., context) binds the last argument, which for this two-argument signature is the
	 * Object context.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.lang.SecurityManager.checkPermission(java.security.Permission, java.lang.Object)) && (target(manager) && args(.., context))) && MOP_CommonPointCut())", argNames = "manager,context")
	void SecurityManager_Permission_check(SecurityManager manager, Object context) {
	}

	// Advice
	@org.aspectj.lang.annotation.Before(value = "SecurityManager_Permission_check(manager, context)", argNames = "manager,context")
	public void beforeCheck(SecurityManager manager, Object context,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.SecurityManager_Permission_checkEvent(
				thisJoinPointStaticPart, manager, context);
	}

	// Pointcut

	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.lang.SecurityManager.getSecurityContext(..)) && target(manager)) && MOP_CommonPointCut())", argNames = "manager")
	void SecurityManager_Permission_get(SecurityManager manager) {
	}

	// Advice
	@org.aspectj.lang.annotation.AfterReturning(pointcut = "SecurityManager_Permission_get(manager)", returning = "context", argNames = "manager,context")
	public void afterReturningGet(SecurityManager manager, Object context,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Runs only when getSecurityContext returns normally, so context is its return value; a
		// call that throws produces no get event.
		MultiSpec_1RuntimeMonitor.SecurityManager_Permission_getEvent(
				thisJoinPointStaticPart, manager, context);
	}

	/**
	 * Aspect binding
	 */
	public static SecurityManager_PermissionMonitorAspect aspectOf() {
		// Null means the static initializer did not finish creating the singleton.
		if (ajc$perSingletonInstance == null)
			throw new org.aspectj.lang.NoAspectBoundException(
					"mop_SecurityManager_PermissionMonitorAspect",
					initFailureCause);
		return ajc$perSingletonInstance;
	}

	/**
	 * has Aspect
	 */
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * Creates the singleton aspect instance.
	 */
	private static void postClinit() {
		ajc$perSingletonInstance = new SecurityManager_PermissionMonitorAspect();
	}

}
