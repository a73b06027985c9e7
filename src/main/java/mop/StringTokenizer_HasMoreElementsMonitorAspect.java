/*
 * Weaves AspectJ advice around StringTokenizer calls and forwards each one as an event to
 * MultiSpec_1RuntimeMonitor. Calls to nextToken or nextElement are reported before they run. Calls
 * to hasMoreTokens or hasMoreElements are reported after they return, together with their boolean
 * result. When Surefire's in-process suite run finishes, a summary of monitor and event counts
 * read from StringTokenizer_HasMoreElementsMonitor is printed to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.StringTokenizer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class StringTokenizer_HasMoreElementsMonitorAspect implements RVMObject {

	static ReentrantLock StringTokenizer_HasMoreElements_MOPLock = new ReentrantLock();

	static Condition StringTokenizer_HasMoreElements_MOPLock_cond = StringTokenizer_HasMoreElements_MOPLock.newCondition();

	/**
	 * Excludes join points inside any RVMObject subtype and inside advice bodies, so the monitor's
	 * own tokenizer calls are not reported back to it and cannot recurse. Whatever
	 * BaseAspect.notwithin excludes is also left out.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * Binds the tokenizer the call is made on to i, so events are tied to that tokenizer instance.
	 */
	@Pointcut("((call(* java.util.StringTokenizer.nextToken()) || call(* java.util.StringTokenizer.nextElement())) && target(i) && MOP_CommonPointCut())")
	void StringTokenizer_HasMoreElements_next(StringTokenizer i) {
	}

	/**
	 * Runs before the call, so the event is seen even if nextToken then throws
	 * NoSuchElementException for lack of tokens.
	 */
	@Before("StringTokenizer_HasMoreElements_next(i)")
	public void StringTokenizer_HasMoreElements_next_MOPAspect(StringTokenizer i, JoinPoint.StaticPart mopstatpart) {
		MultiSpec_1RuntimeMonitor.StringTokenizer_HasMoreElements_nextEvent(mopstatpart, i);
	}

	@Pointcut("((call(boolean java.util.StringTokenizer.hasMoreTokens()) || call(boolean java.util.StringTokenizer.hasMoreElements())) && target(i) && MOP_CommonPointCut())")
	void StringTokenizer_HasMoreElements_hasnexttrue(StringTokenizer i) {
	}

	/**
	 * AfterReturning exposes the returned boolean as b, and a call that throws produces no event.
	 */
	@AfterReturning(pointcut = "StringTokenizer_HasMoreElements_hasnexttrue(i)", returning = "b")
	public void StringTokenizer_HasMoreElements_hasnexttrue_MOPAspect(StringTokenizer i, boolean b,
			JoinPoint.StaticPart mopstatpart) {
		// Both handlers get every result b, and this advice makes no choice between them on b's
		// value.
		MultiSpec_1RuntimeMonitor.StringTokenizer_HasMoreElements_hasnexttrueEvent(mopstatpart, i, b);
		MultiSpec_1RuntimeMonitor.StringTokenizer_HasMoreElements_hasnextfalseEvent(mopstatpart, i, b);
	}

	/**
	 * Runs once the forked test JVM has finished running its suites, so the printed counts cover
	 * the whole run.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void endAlarm_MOPAspect() {
		System.err.println("==start StringTokenizer_HasMoreElements ==");
		System.err.println(
				"#monitors: " + StringTokenizer_HasMoreElementsMonitor.getTotalMonitorCount());
		System.err.println(
				"#collected monitors: " + StringTokenizer_HasMoreElementsMonitor.getCollectedMonitorCount());
		System.err.println(
				"#terminated monitors: " + StringTokenizer_HasMoreElementsMonitor.getTerminatedMonitorCount());
		// Each count is read by key, and the labels here must match the keys the monitor's map
		// uses.
		System.err.println("#event - "+"next"+": "+StringTokenizer_HasMoreElementsMonitor.getEventCounters().get("next"));
		System.err.println("#event - "+"hasnexttrue"+": "+StringTokenizer_HasMoreElementsMonitor.getEventCounters().get("hasnexttrue"));
		System.err.println("#event - "+"hasnextfalse"+": "+StringTokenizer_HasMoreElementsMonitor.getEventCounters().get("hasnextfalse"));

		System.err.println("#category - "+"prop 1"+" - "+"violation"+": "+StringTokenizer_HasMoreElementsMonitor.getCategoryCounters().get("violation"));
		System.err.println("==end StringTokenizer_HasMoreElements ==");
	}

}
