/*
 * Hooks every call to Collections.newSetFromMap whose argument is a HashMap or TreeMap and
 * forwards it, with its static join point, to MultiSpec_1RuntimeMonitor as an unnecessary event.
 * After Surefire's ForkedBooter.runSuitesInProcess returns, it prints the monitor and event counts
 * held by Collections_UnnecessaryNewSetFromMapMonitor to standard error. One aspect instance is
 * built in the static initializer and handed out by aspectOf.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Collections_UnnecessaryNewSetFromMapMonitorAspect implements RVMObject {
	/**
	 * Lock and condition shared across this specification; nothing inside this class itself
	 * acquires them.
	 */
	static ReentrantLock Collections_UnnecessaryNewSetFromMap_MOPLock = new ReentrantLock();
	static Condition Collections_UnnecessaryNewSetFromMap_MOPLock_cond = Collections_UnnecessaryNewSetFromMap_MOPLock.newCondition(); 
	/**
	 * A Throwable from building the singleton is stored here instead of failing class loading, so
	 * aspectOf can report it as the cause.
	 */
	private static Throwable initFailureCause;
	public static Collections_UnnecessaryNewSetFromMapMonitorAspect perSingletonInstance;
	static {
		try {
			postClinit();
		} catch (final Throwable t) {
			initFailureCause = t;
		}
	}

	// Statistics
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics() {
		// The counters are read only once, after the in-process suite run has returned.
		System.err.println("==start " + "Collections_UnnecessaryNewSetFromMap" + " ==");
		
		System.err.println("#monitors: " + Collections_UnnecessaryNewSetFromMapMonitor.getTotalMonitorCount()); 
		System.err.println("#collected monitors: " + Collections_UnnecessaryNewSetFromMapMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Collections_UnnecessaryNewSetFromMapMonitor.getTerminatedMonitorCount());
		
		System.err.println("#event - " + "unnecessary" + ": " + Collections_UnnecessaryNewSetFromMapMonitor.getEventCounters().get("unnecessary"));
		System.err.println("==end " + "Collections_UnnecessaryNewSetFromMap" + " ==");
	}

	/**
	 * Excludes join points inside any RVMObject implementation, inside advice bodies, and wherever
	 * mop.BaseAspect.notwithin rules out, so the monitoring code does not trigger itself.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}
	/**
	 * args tests the runtime type of the single argument, so a HashMap passed through a Map-typed
	 * variable still matches, as do subclasses of either map; a ConcurrentHashMap argument does
	 * not.
	 */
	@Pointcut("((call(* java.util.Collections.newSetFromMap(java.util.Map)) && (args(java.util.HashMap) || args(java.util.TreeMap))) && MOP_CommonPointCut())")
	void Collections_UnnecessaryNewSetFromMap_unnecessary(){}
	
	@Before("Collections_UnnecessaryNewSetFromMap_unnecessary()")
	public void beforeUnnecessary(JoinPoint.StaticPart thisJoinPointStaticPart) {
        // Before advice records the event even if newSetFromMap then throws.
        MultiSpec_1RuntimeMonitor.Collections_UnnecessaryNewSetFromMap_unnecessaryEvent(thisJoinPointStaticPart);
	}
	
	public static Collections_UnnecessaryNewSetFromMapMonitorAspect aspectOf() {
		// A null instance here means the static initializer caught a failure.
		if(perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Collections_UnnecessaryNewSetFromMapMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	private static void postClinit() {
		perSingletonInstance = new Collections_UnnecessaryNewSetFromMapMonitorAspect();
	}
}
