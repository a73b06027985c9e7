/*
 * Intercepts calls to ListIterator's previous, next, hasNext and hasPrevious that
 * MOP_CommonPointCut allows, and passes each one to a static event method of
 * MultiSpec_1RuntimeMonitor, together with its static join point and the iterator. For hasNext and
 * hasPrevious it also passes the returned boolean. previous and next are reported before the call
 * runs, while hasNext and hasPrevious are reported only after they return normally. When the
 * Surefire forked booter finishes running suites in process, the aspect prints monitor, event and
 * category tallies from ListIterator_hasNextPreviousMonitor to standard error. The class's static
 * initialization builds a single instance, which aspectOf returns.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.ListIterator;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ListIterator_hasNextPreviousMonitorAspect
		implements RVMObject {

	/**
	 * Class-wide lock created in the static block; the condition below comes from it, so awaiting
	 * or signalling that condition requires holding this lock.
	 */
	static ReentrantLock ListIterator_hasNextPrevious_MOPLock;
	static Condition ListIterator_hasNextPrevious_MOPLock_cond;

	static {
		// A throwable from this block is stored rather than rethrown, so class initialization
		// still completes, but no instance exists and aspectOf reports the stored cause.
		try {
			ListIterator_hasNextPrevious_MOPLock = new ReentrantLock();

			ListIterator_hasNextPrevious_MOPLock_cond = ListIterator_hasNextPrevious_MOPLock
					.newCondition();

			// Runs last in the try, so the singleton exists only when both lock objects were
			// created without error.
			postClinit();
		} catch (final java.lang.Throwable __ex) {
			initFailureCause = __ex;
		}
	}

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start ListIterator_hasNextPrevious ==");
		System.err.println(new StringBuilder()
				.append("#monitors: ")
				.append(ListIterator_hasNextPreviousMonitor.getTotalMonitorCount())
				.toString());
		System.err
				.println(new StringBuilder()
						.append("#collected monitors: ")
						.append(ListIterator_hasNextPreviousMonitor
								.getCollectedMonitorCount()).toString());
		System.err
				.println(new StringBuilder()
						.append("#terminated monitors: ")
						.append(ListIterator_hasNextPreviousMonitor
								.getTerminatedMonitorCount()).toString());
		// The counts come from a map keyed by event name; a missing key prints as null, because
		// Map.get yields null and StringBuilder appends it as text.
		System.err.println(new StringBuilder()
				.append("#event - next: ")
				.append(ListIterator_hasNextPreviousMonitor.getEventCounters()
						.get("next")).toString());
		System.err.println(new StringBuilder()
				.append("#event - hasprevioustrue: ")
				.append(ListIterator_hasNextPreviousMonitor
						.getEventCounters().get("hasprevioustrue")).toString());
		System.err.println(new StringBuilder()
				.append("#event - hasnexttrue: ")
				.append(ListIterator_hasNextPreviousMonitor.getEventCounters()
						.get("hasnexttrue")).toString());
		System.err.println(new StringBuilder()
				.append("#event - previous: ")
				.append(ListIterator_hasNextPreviousMonitor
						.getEventCounters().get("previous")).toString());
		System.err
				.println(new StringBuilder()
						.append("#event - haspreviousfalse: ")
						.append(ListIterator_hasNextPreviousMonitor
								.getEventCounters().get("haspreviousfalse"))
						.toString());
		System.err.println(new StringBuilder()
				.append("#event - hasnextfalse: ")
				.append(ListIterator_hasNextPreviousMonitor
						.getEventCounters().get("hasnextfalse")).toString());
		// Only the fail category of property 1 is reported.
		System.err
				.println(new StringBuilder()
						.append("#category - prop 1 - fail: ")
						.append(ListIterator_hasNextPreviousMonitor
								.getCategoryCounters().get("fail")).toString());
		System.err.println("==end ListIterator_hasNextPrevious ==");
	}

	/**
	 * Leaves out join points inside RVMObject and its subtypes, which this aspect and the monitors
	 * implement, and inside advice execution, so the monitoring code's own iterator calls are not
	 * reported as events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	@Pointcut(value = "((call(* java.util.ListIterator.previous()) && target(i)) && MOP_CommonPointCut())", argNames = "i")
	void ListIterator_hasNextPrevious_previous(final ListIterator i) {
	}

	/**
	 * Before advice, so the event is recorded even if previous() then throws.
	 */
	@Before(value = "ListIterator_hasNextPrevious_previous(i)", argNames = "i")
	public void beforePrevious(
			final ListIterator i,
			final JoinPoint.StaticPart thisJoinPointStaticPart) {
		mop.MultiSpec_1RuntimeMonitor.ListIterator_hasNextPrevious_previousEvent(
				thisJoinPointStaticPart, i);
	}

	@Pointcut(value = "((call(* java.util.ListIterator.next()) && target(i)) && MOP_CommonPointCut())", argNames = "i")
	void ListIterator_hasNextPrevious_next(final ListIterator i) {
	}

	@Before(value = "ListIterator_hasNextPrevious_next(i)", argNames = "i")
	public void beforeNext(
			final ListIterator i,
			final JoinPoint.StaticPart thisJoinPointStaticPart) {
		mop.MultiSpec_1RuntimeMonitor.ListIterator_hasNextPrevious_nextEvent(
				thisJoinPointStaticPart, i);
	}

	@Pointcut(value = "((call(* java.util.ListIterator.hasNext()) && target(i)) && MOP_CommonPointCut())", argNames = "i")
	void ListIterator_hasNextPrevious_hasnexttrue(final ListIterator i) {
	}

	/**
	 * Runs only when hasNext() returns normally, so a thrown exception produces no event. The true
	 * and false entry points both receive the same returned value b, so any choice by value is
	 * made inside those calls, not here.
	 */
	@AfterReturning(pointcut = "ListIterator_hasNextPrevious_hasnexttrue(i)", returning = "b", argNames = "i,b")
	public void afterReturningHasNextTrue(
			final ListIterator i,
			final boolean b,
			final JoinPoint.StaticPart thisJoinPointStaticPart) {
		mop.MultiSpec_1RuntimeMonitor.ListIterator_hasNextPrevious_hasnexttrueEvent(
				thisJoinPointStaticPart, i, b);

		mop.MultiSpec_1RuntimeMonitor.ListIterator_hasNextPrevious_hasnextfalseEvent(
				thisJoinPointStaticPart, i, b);
	}

	@Pointcut(value = "((call(* java.util.ListIterator.hasPrevious()) && target(i)) && MOP_CommonPointCut())", argNames = "i")
	void ListIterator_hasNextPrevious_hasprevioustrue(
			final ListIterator i) {
	}

	@AfterReturning(pointcut = "ListIterator_hasNextPrevious_hasprevioustrue(i)", returning = "b", argNames = "i,b")
	public void afterReturningHasPreviousTrue(
			final ListIterator i,
			final boolean b,
			final JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Same pattern as for hasNext: both entry points get the result b of hasPrevious().
		mop.MultiSpec_1RuntimeMonitor.ListIterator_hasNextPrevious_hasprevioustrueEvent(
				thisJoinPointStaticPart, i, b);

		mop.MultiSpec_1RuntimeMonitor.ListIterator_hasNextPrevious_haspreviousfalseEvent(
				thisJoinPointStaticPart, i, b);
	}

	// Aspect part
	private static java.lang.Throwable initFailureCause;

	/**
	 * Returns the instance built during class initialization. If none was built, it throws
	 * NoAspectBoundException carrying initFailureCause, which is null when initialization did not
	 * fail.
	 */
	public static ListIterator_hasNextPreviousMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException(
					"mop_ListIterator_hasNextPreviousMonitorAspect",
					initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	/**
	 * Declared without an initializer, so it keeps the instance set by postClinit in the earlier
	 * static block; static initializers run in textual order, so an explicit = null here would
	 * clear it.
	 */
	public static ListIterator_hasNextPreviousMonitorAspect perSingletonInstance;

	private static void postClinit() {
		perSingletonInstance = new ListIterator_hasNextPreviousMonitorAspect();
	}

}
