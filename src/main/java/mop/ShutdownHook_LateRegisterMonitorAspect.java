/*
 * Weaves shutdown-hook tracking into the monitored program. Before each call to
 * Runtime.addShutdownHook or removeShutdownHook, and before each run() of a Thread subtype, it
 * passes the join point and the thread to MultiSpec_1RuntimeMonitor. After the forked test booter
 * finishes its suites, it prints the monitor's creation, collection, termination, event and match
 * counts to standard error. The single aspect instance is built in the static initializer, and
 * aspectOf hands it out or reports why it could not be built.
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
public class ShutdownHook_LateRegisterMonitorAspect implements RVMObject {
	public static ShutdownHook_LateRegisterMonitorAspect perSingletonInstance;

	static ReentrantLock ShutdownHook_LateRegister_MOPLock;
	static Condition ShutdownHook_LateRegister_MOPLock_cond;

	/**
	 * Each line calls getEventCounters or getCategoryCounters again and reads one key. The block
	 * runs once per execution of runSuitesInProcess.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportCounters() {
		System.err.println("==start ShutdownHook_LateRegister ==");
		System.err.println("#monitors: " + ShutdownHook_LateRegisterMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ShutdownHook_LateRegisterMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ShutdownHook_LateRegisterMonitor.getTerminatedMonitorCount());
		System.err.println("#event - unregister: " + ShutdownHook_LateRegisterMonitor.getEventCounters().get("unregister"));
		System.err.println("#event - start: " + ShutdownHook_LateRegisterMonitor.getEventCounters().get("start"));
		System.err.println("#event - register: " + ShutdownHook_LateRegisterMonitor.getEventCounters().get("register"));
		System.err.println("#category - prop 1 - match: " + ShutdownHook_LateRegisterMonitor.getCategoryCounters().get("match"));
		System.err.println("==end ShutdownHook_LateRegister ==");
	}

	/**
	 * Leaves out join points inside any RVMObject type, such as the monitors and this aspect, and
	 * inside advice bodies, so the monitoring code does not raise its own events.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {
	}

	/**
	 * t is bound to the hook thread passed to addShutdownHook.
	 */
	@Pointcut("(call(* java.lang.Runtime+.addShutdownHook(..)) && args(t)) && MOP_CommonPointCut()")
	void ShutdownHook_LateRegister_register(Thread t) {
	}

	@Before("ShutdownHook_LateRegister_register(t)")
	public void beforeRegister(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_LateRegister_registerEvent(thisJoinPointStaticPart, t);
	}

	@Pointcut("(call(* java.lang.Runtime+.removeShutdownHook(..)) && args(t)) && MOP_CommonPointCut()")
	void ShutdownHook_LateRegister_unregister(Thread t) {
	}

	@Before("ShutdownHook_LateRegister_unregister(t)")
	public void beforeUnregister(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_LateRegister_unregisterEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * The virtual machine starts the hooks itself, so a hook's start shows as the execution of its
	 * run() (in a Thread subtype that overrides it); the monitor counts it only for a registered
	 * thread.
	 */
	@Pointcut("(execution(void java.lang.Thread+.run()) && target(t)) && MOP_CommonPointCut()")
	void ShutdownHook_LateRegister_start(Thread t) {
	}

	/**
	 * t is the object whose run() is about to execute, whichever thread makes the call.
	 */
	@Before("ShutdownHook_LateRegister_start(t)")
	public void beforeStart(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_LateRegister_startEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * Holds the Throwable, if any, thrown by the static initializer, so that aspectOf can attach
	 * it to the NoAspectBoundException.
	 */
	private static Throwable initFailureCause = null;

	public static ShutdownHook_LateRegisterMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_ShutdownHook_LateRegisterMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	static {
		// The lock and its condition are created before the instance. If any step throws,
		// perSingletonInstance stays null, hasAspect returns false and aspectOf throws with the
		// stored cause.
		try {
			ShutdownHook_LateRegister_MOPLock = new ReentrantLock();
			ShutdownHook_LateRegister_MOPLock_cond = ShutdownHook_LateRegister_MOPLock.newCondition();
			postClinit();
		} catch (Throwable cause) {
			initFailureCause = cause;
		}
	}

	private static void postClinit() {
		perSingletonInstance = new ShutdownHook_LateRegisterMonitorAspect();
	}
}
