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
public class ShutdownHook_UnsafeSwingCallMonitorAspect implements RVMObject {
	public static ShutdownHook_UnsafeSwingCallMonitorAspect perSingletonInstance;

	static ReentrantLock ShutdownHook_UnsafeSwingCall_MOPLock;
	static Condition ShutdownHook_UnsafeSwingCall_MOPLock_cond;

	/**
	 * Prints the totals to stderr once the Surefire forked booter has run the suites in process.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportCounters() {
		System.err.println("==start ShutdownHook_UnsafeSwingCall ==");
		System.err.println("#monitors: " + ShutdownHook_UnsafeSwingCallMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ShutdownHook_UnsafeSwingCallMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ShutdownHook_UnsafeSwingCallMonitor.getTerminatedMonitorCount());
		System.err.println("#event - unregister: " + ShutdownHook_UnsafeSwingCallMonitor.getEventCounters().get("unregister"));
		System.err.println("#event - start: " + ShutdownHook_UnsafeSwingCallMonitor.getEventCounters().get("start"));
		System.err.println("#event - swingcall2: " + ShutdownHook_UnsafeSwingCallMonitor.getEventCounters().get("swingcall2"));
		System.err.println("#event - register: " + ShutdownHook_UnsafeSwingCallMonitor.getEventCounters().get("register"));
		System.err.println("#event - swingcall1: " + ShutdownHook_UnsafeSwingCallMonitor.getEventCounters().get("swingcall1"));
		System.err.println("#category - prop 1 - unsafe: " + ShutdownHook_UnsafeSwingCallMonitor.getCategoryCounters().get("unsafe"));
		System.err.println("==end ShutdownHook_UnsafeSwingCall ==");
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
	void ShutdownHook_UnsafeSwingCall_register(Thread t) {
	}

	@Before("ShutdownHook_UnsafeSwingCall_register(t)")
	public void beforeRegister(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_UnsafeSwingCall_registerEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * t is bound to the hook thread passed to removeShutdownHook.
	 */
	@Pointcut("(call(* java.lang.Runtime+.removeShutdownHook(..)) && args(t)) && MOP_CommonPointCut()")
	void ShutdownHook_UnsafeSwingCall_unregister(Thread t) {
	}

	@Before("ShutdownHook_UnsafeSwingCall_unregister(t)")
	public void beforeUnregister(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_UnsafeSwingCall_unregisterEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * The virtual machine starts the hooks itself, so a hook's start shows as the execution of its
	 * run() (in a Thread subtype that overrides it).
	 */
	@Pointcut("(execution(void java.lang.Thread+.run()) && target(t)) && MOP_CommonPointCut()")
	void ShutdownHook_UnsafeSwingCall_start(Thread t) {
	}

	@Before("ShutdownHook_UnsafeSwingCall_start(t)")
	public void beforeStart(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_UnsafeSwingCall_startEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * SwingUtilities.invokeAndWait waits for the event dispatch thread, which may be blocked or
	 * gone while the virtual machine shuts down. Not within jdk..* (JDK modules, which
	 * BaseAspect.notwithin() lets through): the weaver defines the around closure beside the
	 * caller, in a module that cannot read its base class.
	 */
	@Pointcut("call(* javax.swing.SwingUtilities.invokeAndWait(..)) && !within(jdk..*) && MOP_CommonPointCut()")
	void ShutdownHook_UnsafeSwingCall_swingcall1() {
	}

	/**
	 * t is the calling thread. Around advice, so that the call is skipped when the monitor of a
	 * registered hook thread asks for it.
	 */
	@Around("ShutdownHook_UnsafeSwingCall_swingcall1()")
	public Object aroundSwingcall1(ProceedingJoinPoint thisJoinPoint, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
		Thread t = Thread.currentThread();
		if (MultiSpec_1RuntimeMonitor.ShutdownHook_UnsafeSwingCall_swingcall1Event(thisJoinPointStaticPart, t)) {
			return null;
		}
		return thisJoinPoint.proceed();
	}

	/**
	 * SwingUtilities.invokeLater hands work to the same event dispatch thread. Not within jdk..*,
	 * as above.
	 */
	@Pointcut("call(* javax.swing.SwingUtilities.invokeLater(..)) && !within(jdk..*) && MOP_CommonPointCut()")
	void ShutdownHook_UnsafeSwingCall_swingcall2() {
	}

	@Around("ShutdownHook_UnsafeSwingCall_swingcall2()")
	public Object aroundSwingcall2(ProceedingJoinPoint thisJoinPoint, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
		Thread t = Thread.currentThread();
		if (MultiSpec_1RuntimeMonitor.ShutdownHook_UnsafeSwingCall_swingcall2Event(thisJoinPointStaticPart, t)) {
			return null;
		}
		return thisJoinPoint.proceed();
	}

	/**
	 * Keeps the static-initialiser failure so aspectOf can report it as the cause.
	 */
	private static Throwable initFailureCause = null;

	public static ShutdownHook_UnsafeSwingCallMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_ShutdownHook_UnsafeSwingCallMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	static {
		try {
			ShutdownHook_UnsafeSwingCall_MOPLock = new ReentrantLock();
			ShutdownHook_UnsafeSwingCall_MOPLock_cond = ShutdownHook_UnsafeSwingCall_MOPLock.newCondition();
			postClinit();
		} catch (Throwable cause) {
			initFailureCause = cause;
		}
	}

	private static void postClinit() {
		perSingletonInstance = new ShutdownHook_UnsafeSwingCallMonitorAspect();
	}
}
