/*
 * Intercepts calls to setTimeToLive(int) and setTTL(byte) on MulticastSocket and its subtypes,
 * binds the TTL argument, and forwards it before the call to MultiSpec_1RuntimeMonitor as a set2
 * or set1 event. Calls made from inside the monitoring runtime, from advice, or rejected by
 * BaseAspect.notwithin are excluded. A singleton instance is created in the static initializer. If
 * that fails, the cause is kept and aspectOf throws. After a forked Surefire booter runs its
 * suites, MulticastSocket_TTLMonitor's monitor and event counts are printed to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MulticastSocket_TTLMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock MulticastSocket_TTL_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	/**
	 * The condition is tied to the lock above, so awaiting or signalling it requires holding that
	 * lock.
	 */
	static java.util.concurrent.locks.Condition MulticastSocket_TTL_MOPLock_cond = MulticastSocket_TTL_MOPLock.newCondition();

	// Prints the monitor statistics once the test suites have run
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start MulticastSocket_TTL ==");
		System.err.println("#monitors: " + MulticastSocket_TTLMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + MulticastSocket_TTLMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + MulticastSocket_TTLMonitor.getTerminatedMonitorCount());
		System.err.println("#event - set2: " + MulticastSocket_TTLMonitor.getEventCounters().get("set2"));
		System.err.println("#event - set1: " + MulticastSocket_TTLMonitor.getEventCounters().get("set1"));
		System.err.println("==end MulticastSocket_TTL ==");
	}
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
		return;
	}
	/**
	 * args(ttl) binds the int argument, so the advice receives the exact value passed before the
	 * socket sees it.
	 */
	@Pointcut("((call(* java.net.MulticastSocket+.setTimeToLive(int)) && args(ttl)) && MOP_CommonPointCut())")
	void MulticastSocket_TTL_set2(int ttl) {
		return;
	}

	@Before("MulticastSocket_TTL_set2(ttl)")
	public void beforeSet2(int ttl, JoinPoint.StaticPart thisJoinPointStaticPart) {


		/* spec:MulticastSocket_TTL */
		MultiSpec_1RuntimeMonitor.MulticastSocket_TTL_set2Event(thisJoinPointStaticPart,  ttl );
	}
	/**
	 * The byte overload is matched separately and its value is forwarded signed;
	 * MulticastSocket_TTLMonitor.event_set1 masks it to 0..255.
	 */
	@Pointcut("((call(* java.net.MulticastSocket+.setTTL(byte)) && args(ttl)) && MOP_CommonPointCut())")
	void MulticastSocket_TTL_set1(byte ttl) {
		return;
	}

	@Before("MulticastSocket_TTL_set1(ttl)")
	public void beforeSet1(byte ttl, JoinPoint.StaticPart thisJoinPointStaticPart) {


		/* spec:MulticastSocket_TTL */
		MultiSpec_1RuntimeMonitor.MulticastSocket_TTL_set1Event(thisJoinPointStaticPart,  ttl );
	}

	
	public static MulticastSocket_TTLMonitorAspect aspectOf() {
		if(ajc$perSingletonInstance == null) {
			// The aspect name and the stored initialization failure are passed along, so a failed
			// static initializer surfaces here instead of as a null.
			throw new org.aspectj.lang.NoAspectBoundException("mop_MulticastSocket_TTLMonitorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}
	
	// Implementation of aspects
	
	public static MulticastSocket_TTLMonitorAspect ajc$perSingletonInstance;
	
	static {
		try { 
			ajc$postClinit(); 
		} catch(java.lang.Throwable __cause) { 
			ajc$initFailureCause = __cause;
		}
	}
	
	private static java.lang.Throwable ajc$initFailureCause;
	
	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new MulticastSocket_TTLMonitorAspect();
		
	}


}
