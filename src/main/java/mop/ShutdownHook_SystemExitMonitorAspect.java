package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ShutdownHook_SystemExitMonitorAspect implements RVMObject {
	public static ShutdownHook_SystemExitMonitorAspect perSingletonInstance;

	static ReentrantLock ShutdownHook_SystemExit_MOPLock;
	static Condition ShutdownHook_SystemExit_MOPLock_cond;

	/**
	 * Prints the totals to stderr once the Surefire forked booter has run the suites in process.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportCounters() {
		System.err.println("==start ShutdownHook_SystemExit ==");
		System.err.println("#monitors: " + ShutdownHook_SystemExitMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ShutdownHook_SystemExitMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ShutdownHook_SystemExitMonitor.getTerminatedMonitorCount());
		System.err.println("#event - exit: " + ShutdownHook_SystemExitMonitor.getEventCounters().get("exit"));
		System.err.println("#event - unregister: " + ShutdownHook_SystemExitMonitor.getEventCounters().get("unregister"));
		System.err.println("#event - start: " + ShutdownHook_SystemExitMonitor.getEventCounters().get("start"));
		System.err.println("#event - register: " + ShutdownHook_SystemExitMonitor.getEventCounters().get("register"));
		System.err.println("#category - prop 1 - unsafe: " + ShutdownHook_SystemExitMonitor.getCategoryCounters().get("unsafe"));
		System.err.println("==end ShutdownHook_SystemExit ==");
	}

	/**
	 * Excludes join points inside RVMObject types, advice execution and whatever
	 * mop.BaseAspect.notwithin() rules out, so monitoring code is not itself monitored.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {
	}

	/**
	 * t is bound to the hook thread passed to addShutdownHook.
	 */
	@Pointcut("(call(* java.lang.Runtime+.addShutdownHook(..)) && args(t)) && MOP_CommonPointCut()")
	void ShutdownHook_SystemExit_register(Thread t) {
	}

	@Before("ShutdownHook_SystemExit_register(t)")
	public void beforeRegister(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_SystemExit_registerEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * t is bound to the hook thread passed to removeShutdownHook.
	 */
	@Pointcut("(call(* java.lang.Runtime+.removeShutdownHook(..)) && args(t)) && MOP_CommonPointCut()")
	void ShutdownHook_SystemExit_unregister(Thread t) {
	}

	@Before("ShutdownHook_SystemExit_unregister(t)")
	public void beforeUnregister(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_SystemExit_unregisterEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * The virtual machine starts the hooks itself, so a hook's start shows as the execution of its
	 * run() (in a Thread subtype that overrides it).
	 */
	@Pointcut("(execution(void java.lang.Thread+.run()) && target(t)) && MOP_CommonPointCut()")
	void ShutdownHook_SystemExit_start(Thread t) {
	}

	@Before("ShutdownHook_SystemExit_start(t)")
	public void beforeStart(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_SystemExit_startEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * Not within jdk..* (JDK modules, which BaseAspect.notwithin() lets through): the weaver
	 * defines the around closure beside the caller, in a module that cannot read its base class.
	 */
	@Pointcut("call(* java.lang.System.exit(..)) && !within(jdk..*) && MOP_CommonPointCut()")
	void ShutdownHook_SystemExit_exit() {
	}

	/**
	 * t is the calling thread. Around advice, so that the call is skipped when the monitor of a
	 * registered hook thread asks for it: System.exit() in a shutdown hook would block forever.
	 */
	@Around("ShutdownHook_SystemExit_exit()")
	public Object aroundExit(ProceedingJoinPoint thisJoinPoint, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
		Thread t = Thread.currentThread();
		if (MultiSpec_1RuntimeMonitor.ShutdownHook_SystemExit_exitEvent(thisJoinPointStaticPart, t)) {
			return null;
		}
		return thisJoinPoint.proceed();
	}

	/**
	 * Keeps the static-initialiser failure so aspectOf can report it as the cause.
	 */
	private static Throwable initFailureCause = null;

	public static ShutdownHook_SystemExitMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_ShutdownHook_SystemExitMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	static {
		try {
			ShutdownHook_SystemExit_MOPLock = new ReentrantLock();
			ShutdownHook_SystemExit_MOPLock_cond = ShutdownHook_SystemExit_MOPLock.newCondition();
			postClinit();
		} catch (Throwable cause) {
			initFailureCause = cause;
		}
	}

	private static void postClinit() {
		perSingletonInstance = new ShutdownHook_SystemExitMonitorAspect();
	}
}
