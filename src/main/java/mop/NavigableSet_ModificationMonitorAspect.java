/*
 * Hooks calls on sets and iterators, forwards each matching call to MultiSpec_1RuntimeMonitor as a
 * named event, and prints monitor statistics when a Surefire in-process test run ends. One
 * instance is created during class initialization. aspectOf returns that instance, or throws
 * NoAspectBoundException carrying the recorded cause if initialization threw. Every pointcut is
 * combined with MOP_CommonPointCut so that the monitoring classes and advice bodies do not observe
 * themselves. Iterator creation and descendingSet are reported after they return, so the new
 * object can be passed along, while modifications and iterator use are reported before the call
 * runs.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Iterator;
import java.util.NavigableSet;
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
public class NavigableSet_ModificationMonitorAspect implements RVMObject {
	public static NavigableSet_ModificationMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null)
			throw new NoAspectBoundException(
					"mop_NavigableSet_ModificationMonitorAspect",
					ajc$initFailureCause);
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * Holds the throwable caught by the static initializer, and stays null when initialization
	 * succeeded.
	 */
	private static Throwable ajc$initFailureCause;
	public static NavigableSet_ModificationMonitorAspect ajc$perSingletonInstance;
	static ReentrantLock NavigableSet_Modification_MOPLock;
	static Condition NavigableSet_Modification_MOPLock_cond;
	static {
		// The lock and condition are created before the singleton. Any throwable from these steps
		// is kept rather than rethrown, so class loading still succeeds and the failure shows up
		// later through aspectOf.
		try {
			NavigableSet_Modification_MOPLock = new ReentrantLock();
			NavigableSet_Modification_MOPLock_cond = NavigableSet_Modification_MOPLock
					.newCondition();

			ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}

	/**
	 * Runs when runSuitesInProcess finishes, whether it returns or throws, and writes the totals
	 * to standard error. An event name absent from the counter map prints as null.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start NavigableSet_Modification ==");
		System.err.println("#monitors: "
				+ NavigableSet_ModificationMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "
				+ NavigableSet_ModificationMonitor
						.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "
				+ NavigableSet_ModificationMonitor.getTerminatedMonitorCount());
		System.err
				.println("#event - modify1: "
						+ NavigableSet_ModificationMonitor.getEventCounters()
								.get("modify1"));
		System.err
				.println("#event - useiter: "
						+ NavigableSet_ModificationMonitor.getEventCounters()
								.get("useiter"));
		System.err
				.println("#event - create: "
						+ NavigableSet_ModificationMonitor.getEventCounters()
								.get("create"));
		System.err.println("#event - getiter2: "
				+ NavigableSet_ModificationMonitor.getEventCounters().get(
						"getiter2"));
		System.err
				.println("#event - modify2: "
						+ NavigableSet_ModificationMonitor.getEventCounters()
								.get("modify2"));
		System.err.println("#event - getiter1: "
				+ NavigableSet_ModificationMonitor.getEventCounters().get(
						"getiter1"));

		System.err.println("#category - prop 1 - match: "
				+ NavigableSet_ModificationMonitor.getCategoryCounters().get(
						"match"));

		System.err.println("==end NavigableSet_Modification ==");
	}

	/**
	 * Excludes join points inside any RVMObject type, which covers this aspect, and inside advice
	 * execution, so the monitoring code does not trigger its own events.
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * Matches both hasNext and next on an Iterator target, so one loop step can produce two
	 * useiter events.
	 */
	@Pointcut(value = "(((call(* java.util.Iterator.hasNext(..)) || call(* java.util.Iterator.next(..))) && target(i)) && MOP_CommonPointCut())", argNames = "i")
	void NavigableSet_Modification_useiter(Iterator i) {
	}

	@Before(value = "NavigableSet_Modification_useiter(i)", argNames = "i")
	public void beforeUseiter(Iterator i,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.NavigableSet_Modification_useiterEvent(thisJoinPointStaticPart, i);
	}
	/**
	 * The target is bound as NavigableSet, so add, clear, remove and retain calls on collections
	 * that are not a NavigableSet at runtime are not matched. The expression equals modify1 apart
	 * from the variable name, so one such call runs both beforeModify2 and beforeModify1.
	 */
	@Pointcut(value = "(((call(* java.util.Collection+.add*(..)) || (call(* java.util.Collection+.clear(..)) || (call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retain*(..))))) && target(s2)) && MOP_CommonPointCut())", argNames = "s2")
	void NavigableSet_Modification_modify2(NavigableSet s2) {
	}

	@Before(value = "NavigableSet_Modification_modify2(s2)", argNames = "s2")
	public void beforeModify2(NavigableSet s2,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.NavigableSet_Modification_modify2Event(thisJoinPointStaticPart, s2);
	}
	@Pointcut(value = "(((call(* java.util.Collection+.add*(..)) || (call(* java.util.Collection+.clear(..)) || (call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retain*(..))))) && target(s1)) && MOP_CommonPointCut())", argNames = "s1")
	void NavigableSet_Modification_modify1(NavigableSet s1) {
	}

	@Before(value = "NavigableSet_Modification_modify1(s1)", argNames = "s1")
	public void beforeModify1(NavigableSet s1,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.NavigableSet_Modification_modify1Event(thisJoinPointStaticPart, s1);
	}
	/**
	 * Matches only descendingSet calls declared to return NavigableSet, and binds the receiver as
	 * s1.
	 */
	@Pointcut(value = "((call(java.util.NavigableSet java.util.NavigableSet+.descendingSet()) && target(s1)) && MOP_CommonPointCut())", argNames = "s1")
	void NavigableSet_Modification_create(NavigableSet s1) {
	}

	/**
	 * Runs only when descendingSet returns normally, and passes the original set together with the
	 * returned view.
	 */
	@AfterReturning(pointcut = "NavigableSet_Modification_create(s1)", returning = "s2", argNames = "s1,s2" +
		"")
	public void afterReturningCreate(NavigableSet s1,
			NavigableSet s2, JoinPoint.StaticPart thisJoinPointStaticPart) {

		MultiSpec_1RuntimeMonitor.NavigableSet_Modification_createEvent(thisJoinPointStaticPart, s1, s2);
	}
	/**
	 * Same expression as getiter2 apart from the variable name, so each iterator() call on a
	 * NavigableSet produces both a getiter1 and a getiter2 event, each carrying the returned
	 * iterator.
	 */
	@Pointcut(value = "((call(java.util.Iterator java.lang.Iterable+.iterator()) && target(s1)) && MOP_CommonPointCut())", argNames = "s1")
	void NavigableSet_Modification_getiter1(NavigableSet s1) {
	}

	@AfterReturning(pointcut = "NavigableSet_Modification_getiter1(s1)", returning = "i", argNames = "s1,i" +
		"")
	public void afterReturningGetiter1(NavigableSet s1, Iterator i,
			JoinPoint.StaticPart thisJoinPointStaticPart) {

		MultiSpec_1RuntimeMonitor.NavigableSet_Modification_getiter1Event(thisJoinPointStaticPart, s1, i);
	}
	@Pointcut(value = "((call(java.util.Iterator java.lang.Iterable+.iterator()) && target(s2)) && MOP_CommonPointCut())", argNames = "s2")
	void NavigableSet_Modification_getiter2(NavigableSet s2) {
	}

	@AfterReturning(pointcut = "NavigableSet_Modification_getiter2(s2)", returning = "i", argNames = "s2,i" +
		"")
	public void afterReturningGetiter2(NavigableSet s2, Iterator i,
			JoinPoint.StaticPart thisJoinPointStaticPart) {

		MultiSpec_1RuntimeMonitor.NavigableSet_Modification_getiter2Event(thisJoinPointStaticPart, s2, i);
	}

	/**
	 * Called from the static initializer after the lock is created. An exception here leaves the
	 * instance null and is recorded as the failure cause.
	 */
	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new NavigableSet_ModificationMonitorAspect();
	}
}
