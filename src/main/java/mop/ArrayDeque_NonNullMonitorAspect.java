/*
 * Before each ArrayDeque insertion call runs, forwards the inserted argument and the join point to
 * MultiSpec_1RuntimeMonitor. After the in-process test suite run, it prints
 * ArrayDeque_NonNullMonitor's counters to standard error. The aspect is a singleton created in the
 * static initializer, and aspectOf throws if that failed.
 */
package mop;

import org.aspectj.lang.JoinPoint;

/**
 * ArrayDeque does not permit null. This aspect will capture all the calls made
 * with a null parameter.
 */

@org.aspectj.lang.annotation.Aspect
public class ArrayDeque_NonNullMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock ArrayDeque_NonNull_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition ArrayDeque_NonNull_MOPLock_cond = ArrayDeque_NonNull_MOPLock.newCondition();



	@org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess(){
	System.err.println("==start ArrayDeque_NonNull ==");
	System.err.println("#monitors: " + ArrayDeque_NonNullMonitor.getTotalMonitorCount());
	System.err.println("#collected monitors: " + ArrayDeque_NonNullMonitor.getCollectedMonitorCount());
	System.err.println("#terminated monitors: " + ArrayDeque_NonNullMonitor.getTerminatedMonitorCount());

	// Only the insertnull event counter is printed, since the monitor defines no categories.
	System.err.println("#event - insertnull: " + ArrayDeque_NonNullMonitor.getEventCounters().get("insertnull"));



	
	System.err.println("==end ArrayDeque_NonNull ==");
	}

	// Pointcuts

	@org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}


	/**
	 * Matches add*, offer* and push calls on ArrayDeque that take exactly one reference argument,
	 * bound as e. add* also catches one-argument calls such as addAll, where e is the collection.
	 * Calls from monitor code or advice are excluded.
	 */
	@org.aspectj.lang.annotation.Pointcut("(((call(* java.util.ArrayDeque.add*(..)) || (call(* java.util.ArrayDeque.offer*(..)) || call(* java.util.ArrayDeque.push(..)))) && (args(Object+) && args(e))) && MOP_CommonPointCut())")
	void ArrayDeque_NonNull_insertnull(Object e){}

	@org.aspectj.lang.annotation.Before("ArrayDeque_NonNull_insertnull(e)")
	public void beforeInsertnull(Object e, JoinPoint.StaticPart thisJoinPointStaticPart) {

		// Only the join point and the argument are passed; the current thread is not.
		MultiSpec_1RuntimeMonitor.ArrayDeque_NonNull_insertnullEvent(thisJoinPointStaticPart, e);
		return;

	}



	public static ArrayDeque_NonNullMonitorAspect aspectOf() {
		if(ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_ArrayDeque_NonNullMonitorAspect",ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		if(ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new ArrayDeque_NonNullMonitorAspect();
	}

	private static Throwable ajc$initFailureCause;
	public static ArrayDeque_NonNullMonitorAspect ajc$perSingletonInstance;
	static {
		try {
			// A failure here is stored rather than thrown, so aspectOf can report it later.
			ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}


}
