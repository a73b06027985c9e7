/*
 * Intercepts each call of the String(StringBuilder) constructor outside monitoring code and passes
 * the new String to MultiSpec_1RuntimeMonitor as a constructor_create event. When Surefire's
 * in-process suite run ends, it prints String_UseStringBuilderMonitor's monitor and event counts
 * to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class String_UseStringBuilderMonitorAspect implements RVMObject {

	static ReentrantLock String_UseStringBuilder_MOPLock = new ReentrantLock();

	static Condition String_UseStringBuilder_MOPLock_cond = String_UseStringBuilder_MOPLock.newCondition();

	/**
	 * Keeps monitoring classes and advice out of the matched join points, so String construction
	 * done by the monitor itself is not reported.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * A call pointcut on a constructor matches at the caller's new String(builder) site and binds
	 * no arguments.
	 */
	@Pointcut("(call(java.lang.String.new(java.lang.StringBuilder)) && MOP_CommonPointCut())")
	void String_UseStringBuilder_constructor_create() {
	}

	/**
	 * For a constructor call, AfterReturning binds the created String as b, so only constructions
	 * that complete are reported.
	 */
	@AfterReturning(pointcut = "String_UseStringBuilder_constructor_create()", returning = "b")
	public void String_UseStringBuilder_constructor_create_MOPAspect(String b, JoinPoint.StaticPart mopstatpart) {
		MultiSpec_1RuntimeMonitor.String_UseStringBuilder_constructor_createEvent(mopstatpart, b);
	}

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void endAlarm_MOPAspect() {
		System.err.println("==start String_UseStringBuilder ==");
		System.err.println(
				"#monitors: " + String_UseStringBuilderMonitor.getTotalMonitorCount());
		System.err.println(
				"#collected monitors: " + String_UseStringBuilderMonitor.getCollectedMonitorCount());
		System.err.println(
				"#terminated monitors: " + String_UseStringBuilderMonitor.getTerminatedMonitorCount());
		// No category line is printed, matching the monitor's empty category map.
		System.err.println("#event - "+"constructor_create"+": "+String_UseStringBuilderMonitor.getEventCounters().get("constructor_create"));

		System.err.println("==end String_UseStringBuilder ==");
	}

}
