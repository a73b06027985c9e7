/*
 * Binds the password-fill monitor to program events as a singleton AspectJ aspect, created during
 * static initialization. Before advice on Arrays.fill over a char array reports an obliterate.
 * After-returning advice on Console.readPassword reports a read with the returned array. A
 * shutdown hook registered by the constructor reports endProg. All three go through
 * MultiSpec_1RuntimeMonitor. After the test runner's runSuitesInProcess finishes, the aspect
 * prints the monitor's counters to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class Console_FillZeroPasswordMonitorAspect implements RVMObject {
	static java.util.concurrent.locks.ReentrantLock Console_FillZeroPassword_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Console_FillZeroPassword_MOPLock_cond = Console_FillZeroPassword_MOPLock.newCondition();

	/**
	 * Keeps any failure from creating the singleton, so aspectOf can report it as the cause
	 * instead of the exception escaping class initialization.
	 */
	private static Throwable initFailureCause;

	static {
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	public static Console_FillZeroPasswordMonitorAspect perSingletonInstance;

	public Console_FillZeroPasswordMonitorAspect() {
		// Each construction registers another hook; postClinit constructs the aspect once, during
		// class initialization.
		Runtime.getRuntime().addShutdownHook(new Console_FillZeroPassword_DummyHookThread());
	}

	// fires the endProg event when the JVM shuts down
	class Console_FillZeroPassword_DummyHookThread extends Thread {
		@Override
		public void run() {
			// No join point exists at shutdown, so null is passed.
			MultiSpec_1RuntimeMonitor.Console_FillZeroPassword_endProgEvent(null);
		}
	}

	@org.aspectj.lang.annotation.After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuites() {

		System.err.println("==" + "start " + "Console_FillZeroPassword" + " ==");

		System.err.println("#monitors: " + Console_FillZeroPasswordMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Console_FillZeroPasswordMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Console_FillZeroPasswordMonitor.getTerminatedMonitorCount());

		// getEventCounters builds a fresh map on each call, so each of these lines builds one.
		System.err.println("#event - " + "read" + ": " + Console_FillZeroPasswordMonitor.getEventCounters().get("read"));
		System.err.println("#event - " + "endProg" + ": " + Console_FillZeroPasswordMonitor.getEventCounters().get("endProg"));
		System.err.println("#event - " + "obliterate" + ": " + Console_FillZeroPasswordMonitor.getEventCounters().get("obliterate"));

		System.err.println(
				"#category - " + "prop 1" + " - "+ "violation" + ": " + Console_FillZeroPasswordMonitor.getCategoryCounters().get("violation"));

		System.err.println("==" + "end " + "Console_FillZeroPassword" + " ==");
	}

	// pointcuts

	@org.aspectj.lang.annotation.Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * args(pwd, ..) binds the first argument, the char array being filled, whatever fill value
	 * follows it.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.util.Arrays.fill(char[], ..)) && args(pwd, ..)) && MOP_CommonPointCut())", argNames = "pwd")
	void Console_FillZeroPassword_obliterate(Object pwd) {
	}

	@org.aspectj.lang.annotation.Before(value = "Console_FillZeroPassword_obliterate(pwd)", argNames = "pwd")
	public void beforeObliterate(Object pwd, JoinPoint.StaticPart joinpoint) {
		MultiSpec_1RuntimeMonitor.Console_FillZeroPassword_obliterateEvent(joinpoint, pwd);
	}

	@org.aspectj.lang.annotation.Pointcut(value = "(call(char[] java.io.Console+.readPassword(..)) && MOP_CommonPointCut())", argNames = "")
	void Console_FillZeroPassword_read() {
	}

	/**
	 * Only calls that return normally produce a read; a thrown exception skips it. The returned
	 * array, possibly null, becomes pwd.
	 */
	@org.aspectj.lang.annotation.AfterReturning(pointcut = "Console_FillZeroPassword_read()", returning = "pwd", argNames = "pwd")
	public void afterReturningRead(Object pwd, JoinPoint.StaticPart joinpoint) {
		MultiSpec_1RuntimeMonitor.Console_FillZeroPassword_readEvent(joinpoint, pwd);
	}

	public static Console_FillZeroPasswordMonitorAspect aspectOf() {
		// Null here means postClinit failed, so the stored cause is attached.
		if (perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_" + "Console_FillZeroPasswordMonitorAspect", initFailureCause);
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
		perSingletonInstance = new Console_FillZeroPasswordMonitorAspect();
	}

}
