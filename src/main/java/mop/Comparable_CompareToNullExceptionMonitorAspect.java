/*
 * Routes compareTo calls with a null argument into the Comparable_CompareToNullException monitor.
 * An exception thrown by such a call becomes a badexception event, and a normal int return becomes
 * a badcompare event; both go with the static join point to MultiSpec_1RuntimeMonitor. The
 * singleton is built in the static initializer, with any failure kept for aspectOf. Counts from
 * Comparable_CompareToNullExceptionMonitor are printed to standard error after Surefire's
 * runSuitesInProcess.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Comparable_CompareToNullExceptionMonitorAspect implements RVMObject {
	static ReentrantLock Comparable_CompareToNullException_MOPLock = new ReentrantLock();
	static Condition Comparable_CompareToNullException_MOPLock_cond = Comparable_CompareToNullException_MOPLock.newCondition(); 
	private static Throwable initFailureCause;
	public static Comparable_CompareToNullExceptionMonitorAspect perSingletonInstance;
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
		System.err.println("==start " + "Comparable_CompareToNullException" + " ==");
		
		System.err.println("#monitors: " + Comparable_CompareToNullExceptionMonitor.getTotalMonitorCount()); 
		System.err.println("#collected monitors: " + Comparable_CompareToNullExceptionMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Comparable_CompareToNullExceptionMonitor.getTerminatedMonitorCount());
		
		System.err.println("#event - " + "badexception" + ": " + Comparable_CompareToNullExceptionMonitor.getEventCounters().get("badexception"));
		System.err.println("#event - " + "badcompare" + ": " + Comparable_CompareToNullExceptionMonitor.getEventCounters().get("badcompare"));
		System.err.println("==end " + "Comparable_CompareToNullException" + " ==");
	}

	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}
	// Matches only compareTo calls whose argument is null
	@Pointcut("((call(* java.lang.Comparable+.compareTo(..)) && (args(o) && if())) && MOP_CommonPointCut())")
	public static boolean Comparable_CompareToNullException_badexception(Object o){
		return isNull(o);
	}
	
	/**
	 * Binding the thrown value as Exception means Errors thrown from compareTo do not reach this
	 * advice.
	 */
	@AfterThrowing(pointcut = "Comparable_CompareToNullException_badexception(o)", throwing = "e")
	public void afterThrowingBadexception(Object o, Exception e, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Comparable_CompareToNullException_badexceptionEvent(thisJoinPointStaticPart, o, e);
	}
	
	/**
	 * Uses the badexception pointcut but reports the badcompare event, because returning normally
	 * at all with a null argument is what this property flags.
	 */
	@AfterReturning(pointcut = "Comparable_CompareToNullException_badexception(o)", returning = "i")
	public void afterReturningBadexception(Object o, int i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Comparable_CompareToNullException_badcompareEvent(thisJoinPointStaticPart, o, i);
	}
	
	/**
	 * Shared by the if() pointcut above.
	 */
	public final static boolean isNull(final Object elem) {
		return elem == null;
	}
		
	public static Comparable_CompareToNullExceptionMonitorAspect aspectOf() {
		if(perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Comparable_CompareToNullExceptionMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	private static void postClinit() {
		perSingletonInstance = new Comparable_CompareToNullExceptionMonitorAspect();
	}
}
