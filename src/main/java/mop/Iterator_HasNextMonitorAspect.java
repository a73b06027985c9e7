package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Turns hasNext() results and next() calls on any Iterator into the hasnexttrue, hasnextfalse and
 * next events of Iterator_HasNext, and forwards each one to MultiSpec_1RuntimeMonitor.
 */
@Aspect
public class Iterator_HasNextMonitorAspect implements RVMObject {
	static ReentrantLock Iterator_HasNext_MOPLock = new ReentrantLock();

	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}

	@Pointcut(value = "call(* java.util.Iterator+.next()) && target(i) && MOP_CommonPointCut()", argNames = "i")
	void Iterator_HasNext_next(Iterator i) {}

	/**
	 * Runs before next() executes, so the event is recorded even if the call then throws.
	 */
	@Before(value = "Iterator_HasNext_next(i)", argNames = "i")
	public void beforeNext(Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Iterator_HasNext_nextEvent(thisJoinPointStaticPart, i);
	}

	@Pointcut(value = "call(boolean java.util.Iterator+.hasNext()) && target(i) && MOP_CommonPointCut()", argNames = "i")
	void Iterator_HasNext_hasnexttrue(Iterator i) {}

	/**
	 * Runs only when hasNext() returns normally. Both events are sent with the returned value b,
	 * the true event first; the monitor keeps the one that b selects.
	 */
	@AfterReturning(pointcut = "Iterator_HasNext_hasnexttrue(i)", returning = "b", argNames = "i,b")
	public void afterReturningHasNext(Iterator i, boolean b, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Iterator_HasNext_hasnexttrueEvent(thisJoinPointStaticPart, i, b);
		MultiSpec_1RuntimeMonitor.Iterator_HasNext_hasnextfalseEvent(thisJoinPointStaticPart, i, b);
	}

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Iterator_HasNext ==");
		System.err.println("#monitors: " + Iterator_HasNextMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Iterator_HasNextMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Iterator_HasNextMonitor.getTerminatedMonitorCount());
		System.err.println("#event - next: " + Iterator_HasNextMonitor.getEventCounters().get("next"));
		System.err.println("#event - hasnexttrue: " + Iterator_HasNextMonitor.getEventCounters().get("hasnexttrue"));
		System.err.println("#event - hasnextfalse: " + Iterator_HasNextMonitor.getEventCounters().get("hasnextfalse"));
		System.err.println("#category - prop 1 - violation: " + Iterator_HasNextMonitor.getCategoryCounters().get("violation"));
		System.err.println("==end Iterator_HasNext ==");
	}
}
