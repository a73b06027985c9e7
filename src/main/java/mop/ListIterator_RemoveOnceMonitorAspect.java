/*
 * Feeds ListIterator use to a runtime monitor and reports its totals. Before each previous(),
 * next() or void remove() call whose target is a ListIterator, advice passes the call site and the
 * iterator to MultiSpec_1RuntimeMonitor. Once the surefire forked booter has run its suites,
 * totals from ListIterator_RemoveOnceMonitor go to standard error. The shared pointcut leaves out
 * code inside RVMObject types, this aspect among them, as well as advice execution and whatever
 * mop.BaseAspect.notwithin() excludes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.ListIterator;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ListIterator_RemoveOnceMonitorAspect implements RVMObject {
	public ListIterator_RemoveOnceMonitorAspect() {
	}

	// Start Main

	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}
	// Start Event previous

	@Pointcut(value = "call(* java.util.ListIterator+.previous()) && target(i) && MOP_CommonPointCut()", argNames = "i")
	void ListIterator_RemoveOnce_previous(ListIterator i) {}

	/**
	 * previous() is declared on ListIterator, so only calls through ListIterator or its subtypes
	 * match here.
	 */
	@Before(value = "ListIterator_RemoveOnce_previous(i)", argNames = "i")
	public void beforePrevious(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ListIterator_RemoveOnce_previousEvent(thisJoinPointStaticPart, i);
	}

	// Start Event next

	@Pointcut(value = "call(* java.util.Iterator+.next()) && target(i) && MOP_CommonPointCut()", argNames = "i")
	void ListIterator_RemoveOnce_next(ListIterator i) {}

	/**
	 * The pointcut names Iterator.next() but binds the target as a ListIterator. A call through a
	 * plain Iterator reference therefore still matches when the object is a ListIterator at run
	 * time, and is skipped otherwise.
	 */
	@Before(value = "ListIterator_RemoveOnce_next(i)", argNames = "i")
	public void beforeNext(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ListIterator_RemoveOnce_nextEvent(thisJoinPointStaticPart, i);
	}

	// Start Event remove

	@Pointcut(value = "call(void java.util.Iterator+.remove()) && target(i) && MOP_CommonPointCut()", argNames = "i")
	void ListIterator_RemoveOnce_remove(ListIterator i) {}

	/**
	 * The same narrowing as for next applies: remove() called on an Iterator reaches the monitor
	 * only when the target is a ListIterator at run time.
	 */
	@Before(value = "ListIterator_RemoveOnce_remove(i)", argNames = "i")
	public void beforeRemove(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ListIterator_RemoveOnce_removeEvent(thisJoinPointStaticPart, i);
	}
	
	
	static ReentrantLock ListIterator_RemoveOnce_MOPLock = new ReentrantLock();
	static Condition ListIterator_RemoveOnce_MOPLock_cond = ListIterator_RemoveOnce_MOPLock.newCondition();
	
	

	/**
	 * After advice prints whether runSuitesInProcess returns or throws, giving one report per
	 * execution.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
	    System.err.println("==start ListIterator_RemoveOnce ==");
	    System.err.println("#monitors: " +ListIterator_RemoveOnceMonitor.getTotalMonitorCount());
	    System.err.println("#collected monitors: " +ListIterator_RemoveOnceMonitor.getCollectedMonitorCount());
	    System.err.println("#terminated monitors: " +ListIterator_RemoveOnceMonitor.getTerminatedMonitorCount());
	    System.err.println("#event - next: " +ListIterator_RemoveOnceMonitor.getEventCounters().get("next"));
	    System.err.println("#event - previous: " +ListIterator_RemoveOnceMonitor.getEventCounters().get("previous"));
	    System.err.println("#event - remove: " +ListIterator_RemoveOnceMonitor.getEventCounters().get("remove"));
		System.err.println("#category - prop 1 - fail: " +ListIterator_RemoveOnceMonitor.getCategoryCounters().get("fail"));
	    System.err.println("==end ListIterator_RemoveOnce ==");
	}
}
