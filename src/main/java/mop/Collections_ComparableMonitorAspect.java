/*
 * Intercepts calls to `Collections.min`, `Collections.max` and `Collections.sort` that take an
 * explicit comparator, and passes the collection and the comparator to `MultiSpec_1RuntimeMonitor`
 * as events. Each event runs before the library call, so the pairwise comparability check sees the
 * elements before sorting touches them. One instance is created at class loading. The monitor's
 * counters are printed after the surefire booter runs its suites.
 */
package mop;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Collections_ComparableMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock Collections_Comparable_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Collections_Comparable_MOPLock_cond = Collections_Comparable_MOPLock.newCondition();

	/** Fail-safe handler for mop. */		
	private static Throwable initFailureCause;
				
	/** Singleton aspectOf method for mop. */		
	public static Collections_ComparableMonitorAspect aspectOf() {		
		// This throws with the cause saved by the static initializer if creating the aspect
		// failed.
		if (perSingletonInstance == null)		
			throw new NoAspectBoundException("mop_Collections_ComparableMonitorAspect", initFailureCause);		
		return perSingletonInstance;		
	}        		
	/** Singleton hasAspect method for mop. */		
	public static boolean hasAspect() {		
		if (perSingletonInstance != null)		
			return true;		
		return false;		
	}        		
	/** Singleton object reference for mop. */		
	public static Collections_ComparableMonitorAspect perSingletonInstance;		
				
	static {		
		try {		
			// Any Throwable is caught here, leaving `perSingletonInstance` null so that `aspectOf`
			// reports the failure later.
			perSingletonInstance = new Collections_ComparableMonitorAspect();
		} catch (Throwable e) {		
			initFailureCause = e;		
		}		
	}
	
	/**
	 * This runs after the forked surefire run, whether it returned or threw, and prints the
	 * monitor and event counters to stderr.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==" + "start Collections_Comparable" + " ==");
		System.err.println("#monitors: " + Collections_ComparableMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Collections_ComparableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Collections_ComparableMonitor.getTerminatedMonitorCount());
		{
			System.err.println("#event - " + "invalid_minmax: " + Collections_ComparableMonitor.getEventCounters().get("invalid_minmax"));
			System.err.println("#event - " + "invalid_sort: " + Collections_ComparableMonitor.getEventCounters().get("invalid_sort"));
		}
		System.err.println("==" + "end Collections_Comparable" + " ==");
	}

	/**
	 * Leaves out join points inside `RVMObject` types and inside advice, so the monitors' own
	 * calls do not raise events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * Only the two-argument forms of `min` and `max` match; `min(Collection)` and
	 * `max(Collection)` raise no event. A null comparator can still be bound here; the monitor
	 * treats null as natural order.
	 */
	@Pointcut(value = "(((call(* java.util.Collections.min(java.util.Collection, java.util.Comparator)) || call(* java.util.Collections.max(java.util.Collection, java.util.Comparator))) && args(col, comp)) && MOP_CommonPointCut())", argNames = "col,comp")
	void Collections_Comparable_invalid_minmax(Collection col, Comparator comp) {
	}

	@Before(value = "Collections_Comparable_invalid_minmax(col, comp)", argNames = "col,comp")
	public void beforeInvalidMinmax(Collection col, Comparator comp, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collections_Comparable_invalid_minmaxEvent(thisJoinPointStaticPart, col, comp);
	}

	/**
	 * Only `sort(List, Comparator)` matches; the one-argument `sort(List)` is not intercepted.
	 */
	@Pointcut(value = "((call(void java.util.Collections.sort(java.util.List, java.util.Comparator)) && args(list, comp)) && MOP_CommonPointCut())", argNames = "list,comp")
	void Collections_Comparable_invalid_sort(List list, Comparator comp) {
	}

	@Before(value = "Collections_Comparable_invalid_sort(list, comp)", argNames = "list,comp")
	public void beforeInvalidSort(List list, Comparator comp, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collections_Comparable_invalid_sortEvent(thisJoinPointStaticPart, list, comp);
	}

}
