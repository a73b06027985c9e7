/*
 * AspectJ annotation-style aspect that, before each call to BufferedInputStream.fill() on a target
 * stream made outside the control flow of a call to any synchronized method and outside excluded
 * code, passes the stream to MultiSpec_1RuntimeMonitor. After Surefire's test run it prints the
 * monitor's counters to standard error. Static initialization first creates the cflow counter,
 * then the lock and condition, then the single instance, keeping any failure from the last two for
 * aspectOf.
 */
package mop;

import java.io.BufferedInputStream;

@org.aspectj.lang.annotation.Aspect
public class BufferedInputStream_SynchronizedFillMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	/**
	 * Runs after the forked test run ends, so the totals cover every test.
	 */
	@org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesReport() {
		System.err.println("==start " + "BufferedInputStream_SynchronizedFill" + " ==" );
		System.err.println("#monitors: " + mop.BufferedInputStream_SynchronizedFillMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + mop.BufferedInputStream_SynchronizedFillMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + mop.BufferedInputStream_SynchronizedFillMonitor.getTerminatedMonitorCount());
		System.err.println("#event - fill: " + mop.BufferedInputStream_SynchronizedFillMonitor.getEventCounters().get("fill"));
		// Reads the single key that getCategoryCounters puts in its map.
		System.err.println("#category - prop 1 - match: " + mop.BufferedInputStream_SynchronizedFillMonitor.getCategoryCounters().get("match"));
		System.err.println("==end " + "BufferedInputStream_SynchronizedFill" + " ==" );
  }

	static java.util.concurrent.locks.ReentrantLock BufferedInputStream_SynchronizedFill_MOPLock;
	static java.util.concurrent.locks.Condition BufferedInputStream_SynchronizedFill_MOPLock_cond;

    /**
     * Keeps monitoring classes, advice bodies and the packages excluded by BaseAspect.notwithin
     * from producing events.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {

	}

/* Symbol Pointcut Definition */

	@org.aspectj.lang.annotation.Pointcut("((call(* java.io.BufferedInputStream.fill(..)) && (target(i) && !cflow(call(synchronized * *(..))))) && MOP_CommonPointCut())")
	void BufferedInputStream_SynchronizedFill_fill(BufferedInputStream i) {}@org.aspectj.lang.annotation.Before("BufferedInputStream_SynchronizedFill_fill(i)")
		public void onBufferedInputStreamFill(BufferedInputStream i, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart){
		// Bound to the stream that is the call's target, so the event identifies which stream is
		// being filled.
		mop.MultiSpec_1RuntimeMonitor.BufferedInputStream_SynchronizedFill_fillEvent(thisJoinPointStaticPart, i);
	}

	// Aspect part 


	private static Throwable initFailureCause = null;

	public static BufferedInputStream_SynchronizedFillMonitorAspect perSingletonInstance = null;
	public static BufferedInputStream_SynchronizedFillMonitorAspect aspectOf() {
		// A null instance means static initialization failed, and the stored Throwable becomes the
		// cause.
		if (perSingletonInstance == null) { throw new org.aspectj.lang.NoAspectBoundException("mop_BufferedInputStream_SynchronizedFillMonitorAspect" , initFailureCause ) ; }
		return perSingletonInstance;
	}
	public static boolean hasAspect() {
		if (perSingletonInstance != null){ return true; }
		return false; 
	}

	static {
	// preClinit runs outside the try, so a failure there is not stored and propagates out of class
	// initialization.
	preClinit();
	try{
		BufferedInputStream_SynchronizedFill_MOPLock = new java.util.concurrent.locks.ReentrantLock();
		BufferedInputStream_SynchronizedFill_MOPLock_cond = BufferedInputStream_SynchronizedFill_MOPLock.newCondition();
		postClinit();
	}
	catch(Throwable throwable){
		// A failure in the lock setup or postClinit leaves the singleton null, so hasAspect
		// returns false.
		initFailureCause = throwable;
	}
	}

	private static void postClinit(){
		perSingletonInstance = new mop.BufferedInputStream_SynchronizedFillMonitorAspect();
	}

	private static void preClinit(){
		// Creates the counter before the try block, ahead of the locks and the singleton.
		cflowCounter = new org.aspectj.runtime.internal.CFlowCounter();
	}
	/**
	 * An AspectJ runtime cflow counter, the kind AspectJ uses to tell whether the current thread
	 * is inside the control flow of a join point.
	 */
	public static org.aspectj.runtime.internal.CFlowCounter cflowCounter;
}
