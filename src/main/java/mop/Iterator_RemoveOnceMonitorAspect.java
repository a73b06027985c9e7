/*
 * Feeds iterator use to a runtime monitor and reports its totals. Before each call to next() or
 * void remove() on any Iterator, advice passes the call site and the iterator to
 * MultiSpec_1RuntimeMonitor. When the surefire forked booter has run its suites, totals from
 * Iterator_RemoveOnceMonitor go to standard error. The shared pointcut leaves out code inside
 * RVMObject types, which includes this aspect since it implements RVMObject. It also leaves out
 * advice execution and whatever mop.BaseAspect.notwithin() excludes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Iterator;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Iterator_RemoveOnceMonitorAspect implements RVMObject {
	public Iterator_RemoveOnceMonitorAspect() {
	}

	// Start Main

	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}

	// Start Event next

	@Pointcut(value = "call(* java.util.Iterator+.next()) && target(i) && MOP_CommonPointCut()", argNames = "i")
	void Iterator_RemoveOnce_next(Iterator i) {}

	/**
	 * Being before advice, this reports the next event before the call runs, so the event reaches
	 * the monitor even if next() then throws; the static part supplies the call site.
	 */
	@Before(value = "Iterator_RemoveOnce_next(i)", argNames = "i")
	public void beforeNext(Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Iterator_RemoveOnce_nextEvent(thisJoinPointStaticPart, i);
	}

	// Start Event remove

	@Pointcut(value = "call(void java.util.Iterator+.remove()) && target(i) && MOP_CommonPointCut()", argNames = "i")
	void Iterator_RemoveOnce_remove(Iterator i) {}

	/**
	 * Only remove() calls returning void match, and the iterator is passed the same way as in the
	 * next advice.
	 */
	@Before(value = "Iterator_RemoveOnce_remove(i)", argNames = "i")
	public void beforeRemove(Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Iterator_RemoveOnce_removeEvent(thisJoinPointStaticPart, i);
	}
	
	
	static ReentrantLock Iterator_RemoveOnce_MOPLock = new ReentrantLock();
	static Condition Iterator_RemoveOnce_MOPLock_cond = Iterator_RemoveOnce_MOPLock.newCondition();
	
	

	/**
	 * After advice runs whether runSuitesInProcess returns or throws, so one report is printed per
	 * execution, once the suites are done.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
	    System.err.println("==start Iterator_RemoveOnce ==");
	    System.err.println("#monitors: " +Iterator_RemoveOnceMonitor.getTotalMonitorCount());
	    System.err.println("#collected monitors: " +Iterator_RemoveOnceMonitor.getCollectedMonitorCount());
	    System.err.println("#terminated monitors: " +Iterator_RemoveOnceMonitor.getTerminatedMonitorCount());
	    System.err.println("#event - next: " +Iterator_RemoveOnceMonitor.getEventCounters().get("next"));
	    System.err.println("#event - remove: " +Iterator_RemoveOnceMonitor.getEventCounters().get("remove"));
		System.err.println("#category - prop 1 - fail: " +Iterator_RemoveOnceMonitor.getCategoryCounters().get("fail"));
	    System.err.println("==end Iterator_RemoveOnce ==");
	}
}
