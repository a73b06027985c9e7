/*
 * Weaves the three monitored events into the program and forwards each one, with its static join
 * point, to MultiSpec_1RuntimeMonitor. A use is raised before any method call on an OutputStream,
 * a close before close or shutdownOutput on a SocketImpl subclass, and getoutput after
 * getOutputStream returns, carrying the returned stream. A shared pointcut keeps calls made within
 * RVMObject types and within advice out of the event stream. When the test runner's
 * runSuitesInProcess finishes, the monitor's static counters are printed to standard error. The
 * static initializer builds the lock, its condition and the singleton instance that aspectOf hands
 * out.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SocketImpl_CloseOutputMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	public SocketImpl_CloseOutputMonitorAspect() {
	}

	// Declarations for Lock
	static java.util.concurrent.locks.ReentrantLock SocketImpl_CloseOutput_MOPLock;
	static java.util.concurrent.locks.Condition SocketImpl_CloseOutput_MOPLock_cond;

	// Statistics Output
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		// Figures come from static counters, so they cover every monitor created in this JVM so
		// far.
		System.err.println("==start SocketImpl_CloseOutput ==");
		System.err.println("#monitors: " + SocketImpl_CloseOutputMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + SocketImpl_CloseOutputMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + SocketImpl_CloseOutputMonitor.getTerminatedMonitorCount());
		// getEventCounters builds a fresh map on every call, so each line takes its own snapshot.
		System.err.println("#event - getoutput: "
				+ SocketImpl_CloseOutputMonitor.getEventCounters().get("getoutput"));
		System.err
				.println("#event - use: " + SocketImpl_CloseOutputMonitor.getEventCounters().get("use"));
		System.err
				.println("#event - close: " + SocketImpl_CloseOutputMonitor.getEventCounters().get("close"));
		System.err.println("#category - prop 1 - match: "
				+ SocketImpl_CloseOutputMonitor.getCategoryCounters().get("match"));
		System.err.println("==end SocketImpl_CloseOutput ==");
	}

	// Advice Definitions
	// Common Pointcut
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	// Aspect Declarations for SocketImpl_CloseOutput_use
	@Pointcut(value = "((call(* java.io.OutputStream+.*(..)) && target(output)) && MOP_CommonPointCut())", argNames = "output")
	void SocketImpl_CloseOutput_use(java.io.OutputStream output) {
	}

	// Advice for SocketImpl_CloseOutput_use
	@Before(value = "SocketImpl_CloseOutput_use(output)", argNames = "output")
	public void beforeUse(java.io.OutputStream output,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Runs before the call, so the use is recorded even if the stream method then throws; any
		// OutputStream method, close and flush included, counts as a use.
		MultiSpec_1RuntimeMonitor.SocketImpl_CloseOutput_useEvent(thisJoinPointStaticPart, output);
	}

	// Aspect Declarations for SocketImpl_CloseOutput_close
	@Pointcut(value = "(((call(* java.net.SocketImpl+.close(..)) || call(* java.net.SocketImpl+.shutdownOutput(..))) && target(sock)) && MOP_CommonPointCut())", argNames = "sock")
	void SocketImpl_CloseOutput_close(java.net.SocketImpl sock) {
	}

	// Advice for SocketImpl_CloseOutput_close
	@Before(value = "SocketImpl_CloseOutput_close(sock)", argNames = "sock")
	public void beforeClose(java.net.SocketImpl sock,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		// close and shutdownOutput both become the same close event, raised before the call runs.
		MultiSpec_1RuntimeMonitor.SocketImpl_CloseOutput_closeEvent(thisJoinPointStaticPart, sock);
	}

	// Aspect Declarations for SocketImpl_CloseOutput_getoutput
	@Pointcut(value = "((call(java.io.OutputStream java.net.SocketImpl+.getOutputStream()) && target(sock)) && MOP_CommonPointCut())", argNames = "sock")
	void SocketImpl_CloseOutput_getoutput(java.net.SocketImpl sock) {
	}

	// Advice for SocketImpl_CloseOutput_getoutput
	@AfterReturning(pointcut = "SocketImpl_CloseOutput_getoutput(sock)", returning = "output", argNames = "sock,output")
	public void afterReturningGetoutput(java.net.SocketImpl sock,
			java.io.OutputStream output, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// After-returning advice is needed because the stream exists only once getOutputStream
		// returns; a call that throws raises no event.
		MultiSpec_1RuntimeMonitor.SocketImpl_CloseOutput_getoutputEvent(thisJoinPointStaticPart, sock, output);
	}

	/**
	 * Throws with the stored initialization error when the static block could not create the
	 * singleton.
	 */
	public static SocketImpl_CloseOutputMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null)
			throw new org.aspectj.lang.NoAspectBoundException(
					"mop_SocketImpl_CloseOutputMonitorAspect",
					ajc$initFailureCause);
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static Throwable ajc$initFailureCause;

	public static SocketImpl_CloseOutputMonitorAspect ajc$perSingletonInstance;

	static {
		try {
			// A failure anywhere here, including creating the singleton, is kept in
			// ajc$initFailureCause instead of failing class loading, so later aspectOf calls can
			// report it.
			SocketImpl_CloseOutput_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			SocketImpl_CloseOutput_MOPLock_cond = SocketImpl_CloseOutput_MOPLock.newCondition();
			ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new SocketImpl_CloseOutputMonitorAspect();
	}
}
