/*
 * Intercepts every call to Math.random made outside the monitoring runtime and forwards it, with
 * the calling thread, to MultiSpec_1RuntimeMonitor as two Math_ContendedRandom events. A singleton
 * instance is built in the static initializer and exposed through aspectOf and hasAspect. After a
 * forked Surefire booter runs its test suites, it prints Math_ContendedRandomMonitor's counts of
 * monitors, events and fail categories to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Math_ContendedRandomMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock Math_ContendedRandom_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	/**
	 * The condition is bound to the lock above, so any await or signal on it must happen while
	 * that lock is held.
	 */
	static java.util.concurrent.locks.Condition Math_ContendedRandom_MOPLock_cond = Math_ContendedRandom_MOPLock
			.newCondition();

	// Prints the monitor statistics once the test suites have run
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Math_ContendedRandom ==");
		System.err.println("#monitors: " + Math_ContendedRandomMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Math_ContendedRandomMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Math_ContendedRandomMonitor.getTerminatedMonitorCount());
		System.err.println("#event - onethread_use: " + Math_ContendedRandomMonitor.getEventCounters().get("onethread_use"));
		System.err.println("#event - otherthread_use: " + Math_ContendedRandomMonitor.getEventCounters().get("otherthread_use"));
		System.err.println("#category - prop 1 - fail: " + Math_ContendedRandomMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end Math_ContendedRandom ==");
	}

	/**
	 * Shared filter that excludes join points inside any RVMObject type, inside advice bodies, and
	 * those rejected by BaseAspect.notwithin, so the monitoring code does not trigger itself.
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
		return;
	}
	@Pointcut("(call(* java.lang.Math.random(..)) && MOP_CommonPointCut())")
	void Math_ContendedRandom_onethread_use() {
		return;
	}

	@Before("Math_ContendedRandom_onethread_use()")
	public void beforeOnethread_use(JoinPoint.StaticPart thisJoinPointStaticPart) {
	Thread t = Thread.currentThread();

		/* spec:Math_ContendedRandom */

		MultiSpec_1RuntimeMonitor.Math_ContendedRandom_otherthread_useEvent(thisJoinPointStaticPart, t);

		// Both events are raised for the same call and thread, and otherthread_use is delivered
		// before onethread_use.
		MultiSpec_1RuntimeMonitor.Math_ContendedRandom_onethread_useEvent(thisJoinPointStaticPart, t);
	}

	public static Math_ContendedRandomMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			// Reached when the static initializer failed; the stored cause is attached so the
			// original error stays visible.
			throw new org.aspectj.lang.NoAspectBoundException("mop_Math_ContendedRandomMonitorAspect",
					ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	// Implementation of aspects

	public static Math_ContendedRandomMonitorAspect ajc$perSingletonInstance;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable __cause) {
			ajc$initFailureCause = __cause;
		}
	}

	private static Throwable ajc$initFailureCause;

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new Math_ContendedRandomMonitorAspect();
	}

}
