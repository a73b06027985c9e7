/*
 * Catches each call to System.arraycopy outside monitoring code, binds all five arguments and
 * forwards them to MultiSpec_1RuntimeMonitor as a null_arraycopy event before the copy runs. After
 * Surefire's in-process suite run it prints System_NullArrayCopyMonitor's monitor and event counts
 * to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class System_NullArrayCopyMonitorAspect implements RVMObject {

	static ReentrantLock System_NullArrayCopy_MOPLock = new ReentrantLock();

	static Condition System_NullArrayCopy_MOPLock_cond = System_NullArrayCopy_MOPLock.newCondition();

	/**
	 * Leaves out monitoring classes and advice bodies, so arraycopy calls made by the monitor
	 * itself are not reported back to it.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * args binds the five arguments in declaration order, so the advice sees the actual values
	 * passed.
	 */
	@Pointcut("((call(* java.lang.System.arraycopy(java.lang.Object, int, java.lang.Object, int, int)) && args(src, srcPos, dest, destPos, length)) && MOP_CommonPointCut())")
	void System_NullArrayCopy_null_arraycopy(Object src, int srcPos, Object dest, int destPos, int length) {
	}

	/**
	 * Before advice, so the event is reported even when arraycopy then throws, as it does for a
	 * null array.
	 */
	@Before("System_NullArrayCopy_null_arraycopy(src, srcPos, dest, destPos, length)")
	public void System_NullArrayCopy_null_arraycopy_MOPAspect(Object src, int srcPos, Object dest, int destPos,
			int length, JoinPoint.StaticPart mopstatpart) {
		MultiSpec_1RuntimeMonitor.System_NullArrayCopy_null_arraycopyEvent(mopstatpart, src, srcPos, dest, destPos, length);
	}

	/**
	 * Fires once the forked test JVM finishes running its suites.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void endAlarm_MOPAspect() {
		System.err.println("==start System_NullArrayCopy ==");
		System.err.println(
				"#monitors: " + System_NullArrayCopyMonitor.getTotalMonitorCount());
		System.err.println(
				"#collected monitors: " + System_NullArrayCopyMonitor.getCollectedMonitorCount());
		System.err.println(
				"#terminated monitors: " + System_NullArrayCopyMonitor.getTerminatedMonitorCount());
		System.err.println("#event - "+"null_arraycopy"+": "+System_NullArrayCopyMonitor.getEventCounters().get("null_arraycopy"));

		System.err.println("==end System_NullArrayCopy ==");
	}

}
