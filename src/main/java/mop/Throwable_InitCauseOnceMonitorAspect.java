/*
 * Weaves the Throwable_InitCauseOnce checks into code under test: it intercepts Throwable
 * construction and initCause calls and forwards each, with its static join point and the
 * Throwable, to MultiSpec_1RuntimeMonitor. Creation advice runs after the constructor returns so
 * the new object can be bound as t, while initCause advice runs before the call. Every event
 * pointcut is combined with MOP_CommonPointCut so monitoring code and advice bodies are not
 * themselves intercepted. When the Surefire in-process suite run finishes, it prints the counters
 * held by Throwable_InitCauseOnceMonitor to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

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
public class Throwable_InitCauseOnceMonitorAspect implements RVMObject {

	// Pointcut and Advice for property : Prop_1

	static ReentrantLock Throwable_InitCauseOnce_MOPLock = new ReentrantLock();
	static Condition Throwable_InitCauseOnce_MOPLock_cond = Throwable_InitCauseOnce_MOPLock.newCondition();

	// Prints the monitor statistics after the test suites have run
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		// Values are read from the static counters at the moment the suite run ends; each event
		// line builds a fresh map through getEventCounters.
		System.err.println("==start Throwable_InitCauseOnce ==");
		System.err.println("#monitors: "+Throwable_InitCauseOnceMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+Throwable_InitCauseOnceMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+Throwable_InitCauseOnceMonitor.getTerminatedMonitorCount());
		System.err.println("#event - createWithoutThrowable: "+Throwable_InitCauseOnceMonitor.getEventCounters().get("createWithoutThrowable"));
		System.err.println("#event - initCause: "+Throwable_InitCauseOnceMonitor.getEventCounters().get("initCause"));
		System.err.println("#event - createWithThrowable: "+Throwable_InitCauseOnceMonitor.getEventCounters().get("createWithThrowable"));
		System.err.println("#category - prop 1 - match: "+Throwable_InitCauseOnceMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Throwable_InitCauseOnce ==");
	}

	// excludes the monitoring code itself and advice execution
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}
	
	/**
	 * Matches initCause calls on any Throwable subtype and binds the receiver, not the argument,
	 * as t, so the event belongs to the Throwable whose cause is being set.
	 */
	@Pointcut(value = "((call(* java.lang.Throwable+.initCause(..)) && target(t)) && MOP_CommonPointCut())", argNames = "t")
	void Throwable_InitCauseOnce_initCause(Throwable t) {
	}

	/**
	 * Runs before the call, so the event is recorded even if initCause itself then throws.
	 */
	@Before(value = "Throwable_InitCauseOnce_initCause(t)", argNames = "t")
	public void beforeInitCause(Throwable t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Throwable_InitCauseOnce_initCauseEvent(thisJoinPointStaticPart, t);
	}
	// the pointcut for creation
	@Pointcut("((call(java.lang.Throwable+.new()) || call(java.lang.Throwable+.new(java.lang.String))) && MOP_CommonPointCut())")
	void Throwable_InitCauseOnce_createWithoutThrowable() {
	}

	/**
	 * The returning clause binds the newly built object; only the no-argument and String-only
	 * constructors count as creation without a cause.
	 */
	@AfterReturning(pointcut="Throwable_InitCauseOnce_createWithoutThrowable()", returning="t", argNames = "t")
	public void afterReturningCreateWithoutThrowable(Throwable t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Throwable_InitCauseOnce_createWithoutThrowableEvent(thisJoinPointStaticPart, t);
	}
	// the pointcut for creation
	@Pointcut("((call(java.lang.Throwable+.new(java.lang.String, java.lang.Throwable)) || call(java.lang.Throwable+.new(java.lang.Throwable))) && MOP_CommonPointCut())")
	void Throwable_InitCauseOnce_createWithThrowable() {
	}

	/**
	 * Covers the two constructors that take a cause, which send the monitor to the state where a
	 * single initCause already matches.
	 */
	@AfterReturning(pointcut="Throwable_InitCauseOnce_createWithThrowable()", returning="t", argNames = "t")
	public void afterReturningCreateWithThrowable(Throwable t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Throwable_InitCauseOnce_createWithThrowableEvent(thisJoinPointStaticPart, t);
	}


}
