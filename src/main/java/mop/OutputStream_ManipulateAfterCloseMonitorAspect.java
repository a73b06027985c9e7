/*
 * Turns calls to close, write* and flush on OutputStream subtypes into close and manipulate events
 * for a shared runtime monitor, and prints that monitor's statistics when a surefire forked test
 * run ends. The static initializer builds a lock with its condition and then the singleton
 * instance. AspectJ reaches the instance through aspectOf, so if the initializer fails, aspectOf
 * throws with the stored cause. Each advice passes the join point's static part and the stream to
 * MultiSpec_1RuntimeMonitor and does nothing else.
 */
package mop;

import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class OutputStream_ManipulateAfterCloseMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	/**
	 * Created with its condition in the static initializer, before postClinit builds the
	 * singleton.
	 */
	static java.util.concurrent.locks.ReentrantLock OutputStream_ManipulateAfterClose_MOPLock;
	static java.util.concurrent.locks.Condition OutputStream_ManipulateAfterClose_MOPLock_cond;
	static {
		try {
			OutputStream_ManipulateAfterClose_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			OutputStream_ManipulateAfterClose_MOPLock_cond = OutputStream_ManipulateAfterClose_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t) {
			// Any failure, including one from postClinit, is kept so that aspectOf can report it
			// as the cause rather than losing it.
			initFailureCause = t;
		}
	}

	// pointcut definitions:
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}
	
	/**
	 * Excludes ByteArrayOutputStream targets, so closing and then writing one never reaches the
	 * monitor. Because target matches by runtime type, its subclasses are excluded too.
	 */
	@Pointcut(value = "((call(* java.io.OutputStream+.close(..)) && (target(o) && !target(java.io.ByteArrayOutputStream))) && MOP_CommonPointCut())", argNames = "o")
	void OutputStream_ManipulateAfterClose_close(OutputStream o) {};

	@Before(value = "OutputStream_ManipulateAfterClose_close(o)", argNames = "o")
	public void beforeClose(OutputStream o, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.OutputStream_ManipulateAfterClose_closeEvent(thisJoinPointStaticPart, o);
	}

	/**
	 * write* matches every write overload and any OutputStream+ method whose name starts with
	 * write. flush also counts as a manipulation.
	 */
	@Pointcut(value = "(((call(* java.io.OutputStream+.write*(..)) || call(* java.io.OutputStream+.flush(..))) && (target(o) && !target(java.io.ByteArrayOutputStream))) && MOP_CommonPointCut())", argNames = "o")
	void OutputStream_ManipulateAfterClose_manipulate(OutputStream o) {};

	@Before(value = "OutputStream_ManipulateAfterClose_manipulate(o)", argNames = "o")
	public void beforeManipulate(OutputStream o, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.OutputStream_ManipulateAfterClose_manipulateEvent(thisJoinPointStaticPart, o);
	}


	/**
	 * Runs after the surefire in-process suite run either returns or throws, and prints the
	 * counters to standard error.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==start OutputStream_ManipulateAfterClose ==");
		System.err.println("#monitors: " + OutputStream_ManipulateAfterCloseMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + OutputStream_ManipulateAfterCloseMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + OutputStream_ManipulateAfterCloseMonitor.getTerminatedMonitorCount());

		System.err.println("#event - close: " + OutputStream_ManipulateAfterCloseMonitor.getEventCounters().get("close"));
		System.err.println("#event - manipulate: " + OutputStream_ManipulateAfterCloseMonitor.getEventCounters().get("manipulate"));

		System.err.println("#category - prop 1 - match: " + OutputStream_ManipulateAfterCloseMonitor.getCategoryCounters().get("match"));

		System.err.println("==end OutputStream_ManipulateAfterClose ==");
    }


	private static Throwable initFailureCause;
	/**
	 * Throws NoAspectBoundException carrying initFailureCause when the static initializer did not
	 * set the singleton.
	 */
	public static OutputStream_ManipulateAfterCloseMonitorAspect aspectOf() {
		if(perSingletonInstance == null) { throw new org.aspectj.lang.NoAspectBoundException("mop_OutputStream_ManipulateAfterCloseMonitorAspect", initFailureCause); } return perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}
	
	// Set by postClinit() from the static initializer; no initializer here so it is not reset afterwards.
	public static OutputStream_ManipulateAfterCloseMonitorAspect perSingletonInstance;

	private static void postClinit() {
		perSingletonInstance = new OutputStream_ManipulateAfterCloseMonitorAspect();
	}
}
