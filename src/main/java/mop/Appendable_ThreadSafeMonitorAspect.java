/*
 * Intercepts append calls on Appendables and forwards them to MultiSpec_1RuntimeMonitor. After the
 * in-process test suite run, it prints Appendable_ThreadSafeMonitor's counters to standard error.
 * The aspect is a singleton built in the static initializer, and aspectOf throws if that failed.
 */
package mop;

import org.aspectj.lang.JoinPoint;

/**
 * An appendable object should not be shared betwen two threads: Appendable.append may not be serialized.
 */

@org.aspectj.lang.annotation.Aspect
public class Appendable_ThreadSafeMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock Appendable_ThreadSafe_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Appendable_ThreadSafe_MOPLock_cond = Appendable_ThreadSafe_MOPLock.newCondition();

	/**
	 * Runs after ForkedBooter.runSuitesInProcess returns, so each line reads the monitor's static
	 * counters as they stand at the end of the suite.
	 */
	@org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Appendable_ThreadSafe ==");
		System.err.println("#monitors: " + Appendable_ThreadSafeMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Appendable_ThreadSafeMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Appendable_ThreadSafeMonitor.getTerminatedMonitorCount());

		System.err.println("#event - safe_append: "
				+ Appendable_ThreadSafeMonitor.getEventCounters().get("safe_append"));
		System.err.println("#event - unsafe_append: "
				+ Appendable_ThreadSafeMonitor.getEventCounters().get("unsafe_append"));

		System.err.println(
				"#category - prop 1 - fail: " + Appendable_ThreadSafeMonitor.getCategoryCounters().get("fail"));

		System.err.println("==end Appendable_ThreadSafe ==");
	}

	// Pointcuts

	@org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * Matches calls to append on any Appendable subtype and binds the target as a. StringBuffer
	 * targets are left out, since its methods are synchronized. MOP_CommonPointCut excludes calls
	 * made from monitor code or advice.
	 */
	@org.aspectj.lang.annotation.Pointcut("((call(* java.lang.Appendable+.append(..)) && (target(a) && !target(StringBuffer))) && MOP_CommonPointCut())")
	void Appendable_ThreadSafe_safe_append(Appendable a) {
	}

	@org.aspectj.lang.annotation.Before("Appendable_ThreadSafe_safe_append(a)")
	public void beforeSafe_append(Appendable a,
			JoinPoint.StaticPart thisJoinPointStaticPart) {

		Thread t = Thread.currentThread();

		// Both events are sent for every matched append, unsafe_append first, with the same join
		// point, target and calling thread.
		MultiSpec_1RuntimeMonitor.Appendable_ThreadSafe_unsafe_appendEvent(thisJoinPointStaticPart, a, t);
		MultiSpec_1RuntimeMonitor.Appendable_ThreadSafe_safe_appendEvent(thisJoinPointStaticPart, a, t);
		return;

	}

	/**
	 * Passes any failure from static initialization on as the cause.
	 */
	public static Appendable_ThreadSafeMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_Appendable_ThreadSafeMonitorAspect",
					ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new Appendable_ThreadSafeMonitorAspect();
	}

	private static Throwable ajc$initFailureCause;
	public static Appendable_ThreadSafeMonitorAspect ajc$perSingletonInstance;
	static {
		try {
			// Catching here keeps a failed construction from breaking class loading; the cause is
			// kept for aspectOf.
			ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}

}
