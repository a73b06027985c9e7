/*
 * Uses AspectJ to turn calls that obtain a ServiceLoader from a load method into create events,
 * and calls to iterator() or reload() on a loader into baduse and gooduse events, each tagged with
 * the current thread and passed to MultiSpec_1RuntimeMonitor. A shared pointcut keeps advice out
 * of runtime-verification classes and out of advice execution. After Surefire's forked booter
 * finishes running the test suites, the monitor's counters are printed to standard error. The
 * aspect is a singleton built in the static initializer, and a failure there is kept and reported
 * through aspectOf.
 */
package mop;

import java.util.ServiceLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ServiceLoader_MultipleConcurrentThreadsMonitorAspect implements
		com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock ServiceLoader_MultipleConcurrentThreads_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition ServiceLoader_MultipleConcurrentThreads_MOPLock_cond = ServiceLoader_MultipleConcurrentThreads_MOPLock
			.newCondition();

	// Prints the monitor statistics once the test suites have run.
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err
				.println("==start ServiceLoader_MultipleConcurrentThreads ==");
		System.err
				.println("#monitors: "
						+ ServiceLoader_MultipleConcurrentThreadsMonitor
								.getTotalMonitorCount());
		System.err
				.println("#collected monitors: "
						+ ServiceLoader_MultipleConcurrentThreadsMonitor
								.getCollectedMonitorCount());
		System.err
				.println("#terminated monitors: "
						+ ServiceLoader_MultipleConcurrentThreadsMonitor
								.getTerminatedMonitorCount());

		// Event and category counts are looked up by key in freshly built maps, so a key that was
		// not put would print null.
		System.err
				.println("#event - baduse: "
						+ ServiceLoader_MultipleConcurrentThreadsMonitor
								.getEventCounters().get("baduse"));

		System.err
				.println("#event - create: "
						+ ServiceLoader_MultipleConcurrentThreadsMonitor
								.getEventCounters().get("create"));

		System.err
				.println("#event - gooduse: "
						+ ServiceLoader_MultipleConcurrentThreadsMonitor
								.getEventCounters().get("gooduse"));

		System.err
				.println("#category - prop 1 - match: "
						+ ServiceLoader_MultipleConcurrentThreadsMonitor
								.getCategoryCounters().get("match"));

		System.err.println("==end ServiceLoader_MultipleConcurrentThreads ==");
	}

	// Define the pointcuts.

	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {

	}

	/**
	 * Matches calls rather than executions, so only call sites in woven code fire; the target
	 * binding passes the loader in use to the advice.
	 */
	@Pointcut("(((call(* java.util.ServiceLoader+.iterator()) || call(* java.util.ServiceLoader+.reload())) && target(s)) && MOP_CommonPointCut())")
	void ServiceLoader_MultipleConcurrentThreads_gooduse(ServiceLoader s) {
	}

	@Before("ServiceLoader_MultipleConcurrentThreads_gooduse(s)")
	public void beforeGooduse(ServiceLoader s, JoinPoint.StaticPart thisJoinPointStaticPart) {

		// Both events carry the same thread. A monitor ignores baduse on its creating thread and
		// gooduse on any other, so for a monitor that receives both, at most one changes its
		// state.
		Thread thread = Thread.currentThread();

		// to notify that a new thread use the service loader
		MultiSpec_1RuntimeMonitor.ServiceLoader_MultipleConcurrentThreads_baduseEvent(thisJoinPointStaticPart, s, thread);

		// this event should come later!
		MultiSpec_1RuntimeMonitor.ServiceLoader_MultipleConcurrentThreads_gooduseEvent(thisJoinPointStaticPart, s, thread);
	}

	/**
	 * The return type limits this to load methods that return a ServiceLoader.
	 */
	@Pointcut("(call(java.util.ServiceLoader java.util.ServiceLoader+.load*(..)) && MOP_CommonPointCut())")
	void ServiceLoader_MultipleConcurrentThreads_create() {
	}

	/**
	 * Runs only after a normal return, so a load call that throws produces no create event; the
	 * returned loader is bound as s.
	 */
	@AfterReturning(pointcut = "ServiceLoader_MultipleConcurrentThreads_create()", returning = "s")
	public void afterReturningCreate(ServiceLoader s, JoinPoint.StaticPart thisJoinPointStaticPart) {

		Thread thread = Thread.currentThread();

		MultiSpec_1RuntimeMonitor.ServiceLoader_MultipleConcurrentThreads_createEvent(thisJoinPointStaticPart, thread, s);
	}

	/**
	 * The Error that caused static initialization to fail, if any
	 */
	private static Throwable initFailureCause;

	public static ServiceLoader_MultipleConcurrentThreadsMonitorAspect perSingletonInstance;

	/**
	 * Throws NoAspectBoundException, carrying the stored initialization error, when the singleton
	 * was never built.
	 */
	public static ServiceLoader_MultipleConcurrentThreadsMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException(
					"mop_ServiceLoader_MultipleConcurrentThreadsMonitorAspect",
					initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null)
			return true;
		else
			return false;
	}

	private static void postClinit() {
		perSingletonInstance = new ServiceLoader_MultipleConcurrentThreadsMonitorAspect();
	}
	static {
		// Any throwable from building the instance is caught so that class loading still
		// completes; aspectOf reports it later.
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}

	}

}
