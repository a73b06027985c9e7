/*
 * Intercepts add and addAll calls whose runtime target is a TreeSet. Before each call runs, it
 * forwards the static join point and the added element or collection to
 * MultiSpec_1RuntimeMonitor's event methods. When the surefire forked booter finishes running
 * suites, it prints TreeSet_ComparableMonitor's monitor totals and add/addall counts to standard
 * error between banner lines.
 */
package mop;

import java.util.Collection;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class TreeSet_ComparableMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static ReentrantLock TreeSet_Comparable_MOPLock = new ReentrantLock();;
	static Condition TreeSet_Comparable_MOPLock_cond = TreeSet_Comparable_MOPLock.newCondition();

	public TreeSet_ComparableMonitorAspect() {
	}


	// Aspect to call a handler on the termination of an RV program
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))" )
	public void printStatistics() {
		// @After fires on both normal return and exception, so the statistics appear even when the
		// suite run fails.
		System.err.println("==start TreeSet_Comparable ==");

		System.err.println("#monitors: " + TreeSet_ComparableMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + TreeSet_ComparableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + TreeSet_ComparableMonitor.getTerminatedMonitorCount());

		System.err.println("#event - add: " + TreeSet_ComparableMonitor.getEventCounters().get("add"));
		System.err.println("#event - addall: " + TreeSet_ComparableMonitor.getEventCounters().get("addall"));

		System.err.println("==end TreeSet_Comparable ==");
	}

	// MOP common pointcut

	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() &&  mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}


	// All pointcuts


	@Pointcut (value = "((call(* java.util.Collection+.addAll(java.util.Collection)) && (target(java.util.TreeSet) && args(c))) && MOP_CommonPointCut())", argNames = "c")
	void TreeSet_Comparable_addall (Collection c) {}



	// Advice to call the event method
	@Before(value = "TreeSet_Comparable_addall(c)", argNames = "c")
	public void beforeAddall(Collection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// The event fires before addAll runs, so the set's contents are still unchanged when the
		// collection reference is handed over.
		MultiSpec_1RuntimeMonitor.TreeSet_Comparable_addallEvent(thisJoinPointStaticPart, c);
	}


	/**
	 * A single args(e) binding limits matches to one-argument add calls, and
	 * target(java.util.TreeSet) is checked at run time, so subclasses and calls through a
	 * Collection-typed reference both match.
	 */
	@Pointcut (value = "((call(* java.util.Collection+.add(..)) && (target(java.util.TreeSet) && args(e))) && MOP_CommonPointCut())", argNames = "e")
	void TreeSet_Comparable_add (Object e) {}



	// Advice to call the event method
	@Before(value = "TreeSet_Comparable_add(e)", argNames = "e")
	public void beforeAdd(Object e, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// The element is passed as is, and that includes null.
		MultiSpec_1RuntimeMonitor.TreeSet_Comparable_addEvent(thisJoinPointStaticPart, e);
	}



}
