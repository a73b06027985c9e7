/*
 * Reports every compareTo call whose argument is null as a nullcompare event, passing the argument
 * and static join point to MultiSpec_1RuntimeMonitor before the call runs. The if() test in the
 * pointcut calls isNull, so non-null calls never reach the advice. The singleton is built in the
 * static initializer, and aspectOf rethrows any failure from that step. After Surefire's
 * runSuitesInProcess, the counts from Comparable_CompareToNullMonitor are printed to standard
 * error.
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
public class Comparable_CompareToNullMonitorAspect implements RVMObject {
	static ReentrantLock Comparable_CompareToNull_MOPLock = new ReentrantLock();
	static Condition Comparable_CompareToNull_MOPLock_cond = Comparable_CompareToNull_MOPLock.newCondition(); 
	private static Throwable initFailureCause;
	public static Comparable_CompareToNullMonitorAspect perSingletonInstance;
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
		System.err.println("==start " + "Comparable_CompareToNull" + " ==");
		
		System.err.println("#monitors: " + Comparable_CompareToNullMonitor.getTotalMonitorCount()); 
		System.err.println("#collected monitors: " + Comparable_CompareToNullMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Comparable_CompareToNullMonitor.getTerminatedMonitorCount());
		
		System.err.println("#event - " + "nullcompare" + ": " + Comparable_CompareToNullMonitor.getEventCounters().get("nullcompare"));
		System.err.println("==end " + "Comparable_CompareToNull" + " ==");
	}

	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}
	// Matches only compareTo calls whose argument is null
	@Pointcut("((call(* java.lang.Comparable+.compareTo(..)) && (args(o) && if())) && MOP_CommonPointCut())")
	public static boolean Comparable_CompareToNull_nullcompare(Object o){
		return isNull(o);
	}
	
	/**
	 * Runs before the call, so the event is recorded even when compareTo then throws.
	 */
	@Before("Comparable_CompareToNull_nullcompare(o)")
	public void beforeNullcompare(Object o, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Comparable_CompareToNull_nullcompareEvent(thisJoinPointStaticPart, o);
	}
	
	public final static boolean isNull(final Object elem) {
		return elem == null;
	}
		
	public static Comparable_CompareToNullMonitorAspect aspectOf() {
		// Reached only when the static initializer failed, so initFailureCause carries the reason.
		if(perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Comparable_CompareToNullMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	private static void postClinit() {
		perSingletonInstance = new Comparable_CompareToNullMonitorAspect();
	}
}
