/*
 * Hooks java.util.Scanner usage into a runtime monitor. Before each call to a find, has, match,
 * next or skip method on a Scanner, it forwards the call site and the target scanner to
 * MultiSpec_1RuntimeMonitor as a search event. Before each call to close, it forwards them as a
 * close event. A shared pointcut keeps these hooks from firing inside monitor objects, inside
 * advice, or wherever mop.BaseAspect.notwithin excludes. The static initializer builds the
 * singleton that AspectJ binds through aspectOf. After the test runner's in-process suite run
 * finishes, the aspect prints monitor and event totals from Scanner_SearchAfterCloseMonitor to
 * standard error.
 */
package mop;

import java.util.Scanner;

import org.aspectj.lang.JoinPoint;

@org.aspectj.lang.annotation.Aspect
public class Scanner_SearchAfterCloseMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock Scanner_SearchAfterClose_MOPLock;
	static java.util.concurrent.locks.Condition Scanner_SearchAfterClose_MOPLock_cond;

	private static Throwable initFailureCause;
	public static Scanner_SearchAfterCloseMonitorAspect ajc$perSingletonInstance;

	static {
		// Any failure while creating the lock, condition or singleton is kept rather than thrown,
		// so class loading still succeeds and aspectOf can report the cause later.
		try {
			Scanner_SearchAfterClose_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			Scanner_SearchAfterClose_MOPLock_cond = Scanner_SearchAfterClose_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	// Advice
	@org.aspectj.lang.annotation.After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		// Runs once the forked test runner returns from running its suites, so the printed totals
		// cover the whole run as they stand at that moment.
		System.err.println("==start Scanner_SearchAfterClose ==");
		System.err.println((new StringBuilder("#monitors: ")).append(Scanner_SearchAfterCloseMonitor.getTotalMonitorCount()).toString());
		System.err.println((new StringBuilder("#collected monitors: ")).append(Scanner_SearchAfterCloseMonitor.getCollectedMonitorCount()).toString());
		System.err.println((new StringBuilder("#terminated monitors: ")).append(Scanner_SearchAfterCloseMonitor.getTerminatedMonitorCount()).toString());
		System.err.println((new StringBuilder("#event - search: ")).append(Scanner_SearchAfterCloseMonitor.getEventCounters().get("search")).toString());
		System.err.println((new StringBuilder("#event - close: ")).append(Scanner_SearchAfterCloseMonitor.getEventCounters().get("close")).toString());
		System.err.println((new StringBuilder("#category - prop 1 - match: ")).append(Scanner_SearchAfterCloseMonitor.getCategoryCounters().get("match")).toString());
		System.err.println("==end Scanner_SearchAfterClose ==");
	}

	// Pointcut

	@org.aspectj.lang.annotation.Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * Matches every method whose name starts with find, has or next, plus match and skip, on
	 * Scanner or a subtype; target(s) binds the scanner the call is made on.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "(((call(* java.util.Scanner+.find*(..)) || (call(* java.util.Scanner+.has*(..)) || (call(* java.util.Scanner+.match(..)) || (call(* java.util.Scanner+.next*(..)) || call(* java.util.Scanner+.skip(..)))))) && target(s)) && MOP_CommonPointCut())", argNames = "s")
	void Scanner_SearchAfterClose_search(Scanner s) {
	}

	// Advice
	@org.aspectj.lang.annotation.Before(value = "Scanner_SearchAfterClose_search(s)", argNames = "s")
	public void beforeSearch(Scanner s, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Scanner_SearchAfterClose_searchEvent(thisJoinPointStaticPart, s);
	}

	// Pointcut

	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.util.Scanner+.close(..)) && target(s)) && MOP_CommonPointCut())", argNames = "s")
	void Scanner_SearchAfterClose_close(Scanner s) {
	}

	// Advice
	@org.aspectj.lang.annotation.Before(value = "Scanner_SearchAfterClose_close(s)", argNames = "s")
	public void beforeClose(Scanner s, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Scanner_SearchAfterClose_closeEvent(thisJoinPointStaticPart, s);
	}

	/**
	 * Aspect binding
	 */
	public static Scanner_SearchAfterCloseMonitorAspect aspectOf() {
		// A null instance means the static initializer failed, and the stored cause is attached to
		// the exception.
		if (ajc$perSingletonInstance == null)
			throw new org.aspectj.lang.NoAspectBoundException("mop_Scanner_SearchAfterCloseMonitorAspect", initFailureCause);
		return ajc$perSingletonInstance;
	}

	/**
	 * has Aspect
	 */
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * Creates the singleton aspect instance.
	 */
	private static void postClinit() {
		ajc$perSingletonInstance = new Scanner_SearchAfterCloseMonitorAspect();
	}

}
