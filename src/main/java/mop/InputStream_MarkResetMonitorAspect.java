/*
 * Intercepts calls to mark or reset on input streams whose runtime type is one of five stream
 * classes and, before each such call, forwards its static join point to MultiSpec_1RuntimeMonitor.
 * After the Surefire forked booter finishes running suites in process, it prints the monitor
 * statistics to standard error. One aspect instance is created during class initialization; if
 * that throws, the failure is kept and aspectOf reports it inside NoAspectBoundException.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect()
public class InputStream_MarkResetMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock InputStream_MarkReset_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition InputStream_MarkReset_MOPLock_cond = InputStream_MarkReset_MOPLock.newCondition();


	// Verification Statistics

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportSummary() {
		System.err.println("==start InputStream_MarkReset ==");
		System.err.println("#monitors: " + InputStream_MarkResetMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + InputStream_MarkResetMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + InputStream_MarkResetMonitor.getTerminatedMonitorCount());
		System.err.println("#event - mark_or_reset: " + InputStream_MarkResetMonitor.getEventCounters().get("mark_or_reset"));
		System.err.println("==end InputStream_MarkReset ==");
	}


	/**
	 * Excludes join points inside any RVMObject type, which covers the monitor classes and this
	 * aspect, so the monitoring code's own calls raise no events; advice execution and whatever
	 * BaseAspect.notwithin rejects are excluded too.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * target() tests the runtime object, so a call made through a plain InputStream reference
	 * still matches when the object is a FileInputStream or a subclass of one.
	 */
	@Pointcut("(((call(* java.io.InputStream+.mark(..)) || call(* java.io.InputStream+.reset(..))) && (target(java.io.FileInputStream) || (target(java.io.PushbackInputStream) || (target(java.io.ObjectInputStream) || (target(java.io.PipedInputStream) || target(java.io.SequenceInputStream)))))) && MOP_CommonPointCut())")
	void InputStream_MarkReset_mark_or_reset() {
	}

	/**
	 * As before advice, the event is raised even if the mark or reset call then throws.
	 */
	@Before("InputStream_MarkReset_mark_or_reset()")
	public void onMarkOrReset(JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.InputStream_MarkReset_mark_or_resetEvent(thisJoinPointStaticPart);
	}


	public static InputStream_MarkResetMonitorAspect aspectOf() {
		if(perSingletonInstance == null) throw new org.aspectj.lang.NoAspectBoundException("mop_InputStream_MarkResetMonitorAspect", initFailureCause);
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	private static Throwable initFailureCause;
	public static InputStream_MarkResetMonitorAspect perSingletonInstance = null;
	static {
		// Catching Throwable keeps a failed instance creation from failing class loading;
		// hasAspect then returns false.
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	// Static initializer
	private static void postClinit(){
		perSingletonInstance = new InputStream_MarkResetMonitorAspect();
	}
}
