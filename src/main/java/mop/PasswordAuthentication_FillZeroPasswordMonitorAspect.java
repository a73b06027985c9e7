/*
 * Feeds the password property's events to MultiSpec_1RuntimeMonitor and prints its statistics
 * after a surefire forked test run. The static initializer creates a lock and its condition, then
 * the singleton. Building the singleton registers a shutdown hook whose thread raises endProg with
 * a null join point, so the program's end becomes an event. If initialization throws, the cause is
 * kept and aspectOf reports it.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Singleton aspect that turns getPassword results, Arrays.fill(char[], ..) calls and JVM
 * shutdown into read, obliterate and endProg events.
 */
@Aspect
public class PasswordAuthentication_FillZeroPasswordMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock PasswordAuthentication_FillZeroPassword_MOPLock;
	static java.util.concurrent.locks.Condition PasswordAuthentication_FillZeroPassword_MOPLock_cond;
	static {
		try {
			PasswordAuthentication_FillZeroPassword_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			PasswordAuthentication_FillZeroPassword_MOPLock_cond = PasswordAuthentication_FillZeroPassword_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	// pointcut definitions:
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}
	
	/**
	 * Both char[] overloads are matched. Their first argument, the array, is the tracked pwd,
	 * whatever the fill character.
	 */
	@Pointcut(value = "((call(* java.util.Arrays.fill(char[], ..)) && args(pwd, ..)) && MOP_CommonPointCut())", argNames = "pwd")
	void PasswordAuthentication_FillZeroPassword_obliterate(Object pwd) {};

	/**
	 * Runs before fill writes anything, so the event sees the array while its contents are still
	 * unchanged.
	 */
	@Before(value = "PasswordAuthentication_FillZeroPassword_obliterate(pwd)", argNames = "pwd")
	public void beforeObliterate(Object pwd, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.PasswordAuthentication_FillZeroPassword_obliterateEvent(thisJoinPointStaticPart, pwd);
	}

	/**
	 * Matches getPassword on PasswordAuthentication and its subclasses. There is no target
	 * binding, so the event is keyed only by the returned array.
	 */
	@Pointcut("(call(char[] java.net.PasswordAuthentication+.getPassword(..)) && MOP_CommonPointCut())")
	void PasswordAuthentication_FillZeroPassword_read() {};

	/**
	 * AfterReturning binds the returned array as pwd; a call that throws raises no read event.
	 */
	@AfterReturning(pointcut = "PasswordAuthentication_FillZeroPassword_read()", returning="pwd", argNames = "pwd")
	public void afterReadReturning(Object pwd, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.PasswordAuthentication_FillZeroPassword_readEvent(thisJoinPointStaticPart, pwd);
	}

	/**
	 * Each getEventCounters call builds a fresh map, so the three event lines create three maps.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start PasswordAuthentication_FillZeroPassword ==");
		System.err.println("#monitors: " + PasswordAuthentication_FillZeroPasswordMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + PasswordAuthentication_FillZeroPasswordMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + PasswordAuthentication_FillZeroPasswordMonitor.getTerminatedMonitorCount());

		System.err.println("#event - read: " + PasswordAuthentication_FillZeroPasswordMonitor.getEventCounters().get("read"));
		System.err.println("#event - endProg: " + PasswordAuthentication_FillZeroPasswordMonitor.getEventCounters().get("endProg"));
		System.err.println("#event - obliterate: " + PasswordAuthentication_FillZeroPasswordMonitor.getEventCounters().get("obliterate"));

		System.err.println("#category - prop 1 - violation: " + PasswordAuthentication_FillZeroPasswordMonitor.getCategoryCounters().get("violation"));

		System.err.println("==end PasswordAuthentication_FillZeroPassword ==");
    }

	/**
	 * An inner class, so each instance belongs to an aspect instance. run passes null as the join
	 * point because there is no call site at shutdown.
	 */
	class PasswordAuthentication_FillZeroPassword_DummyHookThread extends java.lang.Thread {
		public PasswordAuthentication_FillZeroPassword_DummyHookThread() {}
		public void run() {
				MultiSpec_1RuntimeMonitor.PasswordAuthentication_FillZeroPassword_endProgEvent(null);
		}
	}

	/**
	 * Each construction registers another hook. postClinit constructs the aspect once, so one hook
	 * is added per class initialization.
	 */
	public PasswordAuthentication_FillZeroPasswordMonitorAspect() {
		java.lang.Runtime.getRuntime().addShutdownHook(new PasswordAuthentication_FillZeroPassword_DummyHookThread());
	}

	private static Throwable initFailureCause;
	public static PasswordAuthentication_FillZeroPasswordMonitorAspect aspectOf() {
		// Throws NoAspectBoundException with the stored initializer failure when the singleton was
		// never set.
		if(perSingletonInstance == null) { throw new org.aspectj.lang.NoAspectBoundException("mop_PasswordAuthentication_FillZeroPasswordMonitorAspect", initFailureCause); } return perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}
	
	// Set by postClinit() from the static initializer; no initializer here so it is not reset afterwards.
	public static PasswordAuthentication_FillZeroPasswordMonitorAspect perSingletonInstance;

	private static void postClinit() {
		perSingletonInstance = new PasswordAuthentication_FillZeroPasswordMonitorAspect();
	}
}
