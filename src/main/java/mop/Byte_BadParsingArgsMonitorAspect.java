/*
 * Advises every Byte.parseByte(String) and Byte.parseByte(String, int) call that the common
 * pointcut lets through. It hands the arguments, with the call's static join point, to
 * MultiSpec_1RuntimeMonitor. After the forked Surefire suites finish, it prints the
 * Byte_BadParsingArgs monitor and event counts to standard error. One aspect instance is created
 * when the class initializes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Byte_BadParsingArgsMonitorAspect implements RVMObject {
	// Aspect and ReentrantLock used for synchronization
	static ReentrantLock Byte_BadParsingArgs_MOPLock = new ReentrantLock();
	static Condition Byte_BadParsingArgs_MOPLock_cond = Byte_BadParsingArgs_MOPLock.newCondition();

	// Statistics
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		// As @After advice, this runs once runSuitesInProcess ends, whether it returns or throws.
		System.err.println("==start" + " " + "Byte_BadParsingArgs" + " ==");
		System.err.println("#monitors: " + Byte_BadParsingArgsMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Byte_BadParsingArgsMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Byte_BadParsingArgsMonitor.getTerminatedMonitorCount());
		{
			// getEventCounters builds a new map on each call, so these two lines read two separate
			// snapshots.
			System.err.println("#event - bad_arg: " + Byte_BadParsingArgsMonitor.getEventCounters().get("bad_arg"));
			System.err.println("#event - bad_arg2: " + Byte_BadParsingArgsMonitor.getEventCounters().get("bad_arg2"));
		}
		System.err.println("==end" + " " + "Byte_BadParsingArgs" + " ==");
	}

	// Pointcut declaration
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}

	/**
	 * Binds s from the single argument. The common pointcut excludes code within any RVMObject
	 * type, which includes these monitors and aspects, and also advice execution, so monitoring
	 * does not report on itself.
	 */
	@Pointcut(value = "((call(* java.lang.Byte.parseByte(java.lang.String)) && args(s)) && MOP_CommonPointCut())", argNames = "s")
	void Byte_BadParsingArgs_bad_arg2(String s) {}

	/**
	 * Runs before the call, so the event is seen even when parseByte then throws.
	 */
	@Before(value = "Byte_BadParsingArgs_bad_arg2(s)", argNames = "s")
	public void beforeBad_arg2(String s, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Byte_BadParsingArgs_bad_arg2Event(thisJoinPointStaticPart, s);
	}

	@Pointcut(value = "((call(* java.lang.Byte.parseByte(java.lang.String, int)) && args(s, radix)) && MOP_CommonPointCut())", argNames = "s,radix")
	void Byte_BadParsingArgs_bad_arg(String s, int radix) {}

	@Before(value = "Byte_BadParsingArgs_bad_arg(s, radix)", argNames = "s,radix")
	public void beforeBad_arg(String s, int radix, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Byte_BadParsingArgs_bad_argEvent(thisJoinPointStaticPart, s, radix);
	}

	/**
	 * Keeps whatever the static initializer threw, so aspectOf can report it as the cause.
	 */
	private static Throwable ajc$initFailureCause;

	public static Byte_BadParsingArgsMonitorAspect ajc$perSingletonInstance;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable throwable) {
			ajc$initFailureCause = throwable;
		}
	}

	/**
	 * Throws NoAspectBoundException, carrying the stored cause, if the instance was never created;
	 * otherwise returns the one instance.
	 */
	public static Byte_BadParsingArgsMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Byte_BadParsingArgsMonitorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new Byte_BadParsingArgsMonitorAspect();
	}
}
