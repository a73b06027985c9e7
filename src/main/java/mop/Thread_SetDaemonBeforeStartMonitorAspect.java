/*
 * Forwards each call of start() or setDaemon on a Thread or subtype to MultiSpec_1RuntimeMonitor,
 * passing the target thread and the call site, before the call runs. After the forked test
 * runner's runSuitesInProcess finishes, it prints the event, monitor and fail counters kept by
 * Thread_SetDaemonBeforeStartMonitor to standard error. The static initializer builds the lock,
 * its condition and then the singleton instance that aspectOf and hasAspect read.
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
public class Thread_SetDaemonBeforeStartMonitorAspect implements RVMObject {
	public static Thread_SetDaemonBeforeStartMonitorAspect perSingletonInstance;

	static ReentrantLock Thread_SetDaemonBeforeStart_MOPLock;
	static Condition Thread_SetDaemonBeforeStart_MOPLock_cond;

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportCounters() {
		System.err.println("==start Thread_SetDaemonBeforeStart ==");
		System.err.println("#monitors: " + Thread_SetDaemonBeforeStartMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Thread_SetDaemonBeforeStartMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Thread_SetDaemonBeforeStartMonitor.getTerminatedMonitorCount());
		System.err.println("#event - setDaemon: " + Thread_SetDaemonBeforeStartMonitor.getEventCounters().get("setDaemon"));
		System.err.println("#event - start: " + Thread_SetDaemonBeforeStartMonitor.getEventCounters().get("start"));
		System.err.println("#category - prop 1 - fail: " + Thread_SetDaemonBeforeStartMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end Thread_SetDaemonBeforeStart ==");
	}

	/**
	 * Leaves out join points inside RVMObject types and inside advice, so the monitoring code
	 * raises no events of its own.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {
	}

	/**
	 * A call pointcut weaves at the caller's site; target binds the thread being started, subtypes
	 * included.
	 */
	@Pointcut("(call(* java.lang.Thread+.start()) && target(t)) && MOP_CommonPointCut()")
	void Thread_SetDaemonBeforeStart_start(Thread t) {
	}

	@Before("Thread_SetDaemonBeforeStart_start(t)")
	public void beforeStart(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Thread_SetDaemonBeforeStart_startEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * Runs before the call, so a setDaemon after start is recorded even though it then throws.
	 */
	@Pointcut("(call(* java.lang.Thread+.setDaemon(..)) && target(t)) && MOP_CommonPointCut()")
	void Thread_SetDaemonBeforeStart_setDaemon(Thread t) {
	}

	@Before("Thread_SetDaemonBeforeStart_setDaemon(t)")
	public void beforeSetDaemon(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Thread_SetDaemonBeforeStart_setDaemonEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * Declared above the static block, so its null initializer runs first and cannot overwrite a
	 * cause that the block stores.
	 */
	private static Throwable initFailureCause = null;

	/**
	 * If the static block failed, this throws with the stored cause attached.
	 */
	public static Thread_SetDaemonBeforeStartMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Thread_SetDaemonBeforeStartMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	static {
		// Any Throwable is caught, so the class still loads; if any step here throws,
		// perSingletonInstance stays null and hasAspect returns false.
		try {
			Thread_SetDaemonBeforeStart_MOPLock = new ReentrantLock();
			Thread_SetDaemonBeforeStart_MOPLock_cond = Thread_SetDaemonBeforeStart_MOPLock.newCondition();
			postClinit();
		} catch (Throwable cause) {
			initFailureCause = cause;
		}
	}

	private static void postClinit() {
		perSingletonInstance = new Thread_SetDaemonBeforeStartMonitorAspect();
	}
}
