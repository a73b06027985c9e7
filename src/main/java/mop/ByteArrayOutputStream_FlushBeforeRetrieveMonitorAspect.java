/*
 * Forwards monitored stream activity to MultiSpec_1RuntimeMonitor as named events, each passed
 * with its static join point. It watches toString and toByteArray on ByteArrayOutputStream, close,
 * flush and write calls on any OutputStream, and construction of an OutputStream whose first
 * argument is a ByteArrayOutputStream. When the Surefire forked booter finishes running suites in
 * process, it prints monitor counts, per-event counts and the fail-category count to standard
 * error. A single instance is built during static initialization, and aspectOf reports any failure
 * from that step.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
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
public class ByteArrayOutputStream_FlushBeforeRetrieveMonitorAspect implements RVMObject {
static ReentrantLock ByteArrayOutputStream_FlushBeforeRetrieve_MOPLock = new ReentrantLock();
static Condition ByteArrayOutputStream_FlushBeforeRetrieve_MOPLock_cond = ByteArrayOutputStream_FlushBeforeRetrieve_MOPLock.newCondition();

@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
public void printStatistics() {
    System.err.println("==start ByteArrayOutputStream_FlushBeforeRetrieve ==");
    System.err.println("#monitors: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getTotalMonitorCount());
    System.err.println("#collected monitors: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getCollectedMonitorCount());
    System.err.println("#terminated monitors: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getTerminatedMonitorCount());
    System.err.println("#event - flush: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getEventCounters().get("flush"));
    System.err.println("#event - tobytearray: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getEventCounters().get("tobytearray"));
    System.err.println("#event - outputstreaminit: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getEventCounters().get("outputstreaminit"));
    System.err.println("#event - write: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getEventCounters().get("write"));
    System.err.println("#event - close: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getEventCounters().get("close"));
    System.err.println("#event - tostring: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getEventCounters().get("tostring"));
    System.err.println("#category - prop 1 - fail: " + mop.ByteArrayOutputStream_FlushBeforeRetrieveMonitor.getCategoryCounters().get("fail"));
    System.err.println("==end ByteArrayOutputStream_FlushBeforeRetrieve ==");
}

	/**
	 * Excludes join points inside any RVMObject implementation (including this aspect), inside
	 * advice execution, and wherever mop.BaseAspect.notwithin() rules out, so the monitoring
	 * code's own stream calls do not raise further events; every event pointcut below is combined
	 * with this one.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
	
	
	// event tostring before(ByteArrayOutputStream b) : ((call(* java.io.ByteArrayOutputStream+.toString(..)) && target(b))) && MOP_CommonPointCut() {
	
	@Pointcut("(call(* java.io.ByteArrayOutputStream+.toString(..)) && target(b)) && MOP_CommonPointCut()")
	void ByteArrayOutputStream_FlushBeforeRetrieve_tostring(ByteArrayOutputStream b) {}

	/**
	 * Before advice, so the tostring event is recorded even if the toString call then throws; the
	 * + in the pointcut also matches subclasses of ByteArrayOutputStream.
	 */
	@Before(value = "ByteArrayOutputStream_FlushBeforeRetrieve_tostring(b)", argNames = "b")
	public void beforeToString(ByteArrayOutputStream b,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_tostringEvent(thisJoinPointStaticPart, b);
	}


	// event tobytearray before(ByteArrayOutputStream b) : ((call(* java.io.ByteArrayOutputStream+.toByteArray(..)) && target(b))) && MOP_CommonPointCut() {
	
	@Pointcut("(call(* java.io.ByteArrayOutputStream+.toByteArray(..)) && target(b)) && MOP_CommonPointCut()")
	void ByteArrayOutputStream_FlushBeforeRetrieve_tobytearray(ByteArrayOutputStream b) {}

	/**
	 * Runs before toByteArray on a ByteArrayOutputStream or a subclass, with b bound to the call's
	 * receiver.
	 */
	@Before(value = "ByteArrayOutputStream_FlushBeforeRetrieve_tobytearray(b)", argNames = "b")
	public void beforeToByteArray(ByteArrayOutputStream b,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_tobytearrayEvent(thisJoinPointStaticPart, b);
	}

	// event close before(OutputStream o) : ((call(* java.io.OutputStream+.close(..)) && target(o))) && MOP_CommonPointCut() {
	
	@Pointcut("(call(* java.io.OutputStream+.close(..)) && target(o)) && MOP_CommonPointCut()")
	void ByteArrayOutputStream_FlushBeforeRetrieve_close(OutputStream o) {}

	/**
	 * Matches close on any OutputStream, not only ByteArrayOutputStream, so closing a wrapper
	 * stream also reaches the monitor, keyed by the wrapper object.
	 */
	@Before(value = "ByteArrayOutputStream_FlushBeforeRetrieve_close(o)", argNames = "o")
	public void beforeClose(OutputStream o,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_closeEvent(thisJoinPointStaticPart, o);
	}
	
	// event flush before(OutputStream o) : ((call(* java.io.OutputStream+.flush(..)) && target(o))) && MOP_CommonPointCut() {
	
	@Pointcut("(call(* java.io.OutputStream+.flush(..)) && target(o)) && MOP_CommonPointCut()")
	void ByteArrayOutputStream_FlushBeforeRetrieve_flush(OutputStream o) {}

	/**
	 * Like close, flush is caught on every OutputStream subtype, with o bound to the receiver of
	 * the call.
	 */
	@Before(value = "ByteArrayOutputStream_FlushBeforeRetrieve_flush(o)", argNames = "o")
	public void beforeFlush(OutputStream o,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_flushEvent(thisJoinPointStaticPart, o);
	}
	
	// event write before(OutputStream o) : ((call(* java.io.OutputStream+.write*(..)) && target(o))) && MOP_CommonPointCut() {
	
	@Pointcut("(call(* java.io.OutputStream+.write*(..)) && target(o)) && MOP_CommonPointCut()")
	void ByteArrayOutputStream_FlushBeforeRetrieve_write(OutputStream o) {}

	/**
	 * The write* pattern matches any method whose name begins with write, for example write,
	 * writeBytes or writeTo, and all their overloads.
	 */
	@Before(value = "ByteArrayOutputStream_FlushBeforeRetrieve_write(o)", argNames = "o")
	public void beforeWrite(OutputStream o,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_writeEvent(thisJoinPointStaticPart, o);
	}

	// event outputstreaminit after(ByteArrayOutputStream b) returning(OutputStream o) : ((call(java.io.OutputStream+.new(..)) && args(b, ..))) && MOP_CommonPointCut() {
	
	@Pointcut("(call(java.io.OutputStream+.new(..)) && args(b, ..)) && MOP_CommonPointCut()")
	void ByteArrayOutputStream_FlushBeforeRetrieve_outputstreaminit(ByteArrayOutputStream b) {}

	/**
	 * Fires only after the constructor returns normally; b is the first constructor argument and o
	 * the new stream, e.g. new BufferedOutputStream(baos) gives b = baos and o = the buffered
	 * stream, which links a wrapper to its underlying byte array stream.
	 */
	@AfterReturning(pointcut = "ByteArrayOutputStream_FlushBeforeRetrieve_outputstreaminit(b)", returning = "o", argNames = "b,o")
	public void afterReturningOutputStreamInit(ByteArrayOutputStream b, OutputStream o,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ByteArrayOutputStream_FlushBeforeRetrieve_outputstreaminitEvent(thisJoinPointStaticPart, b, o);
	}
	
	/**
	 * Throws NoAspectBoundException, carrying the cause saved by the static initializer, when the
	 * singleton was never created.
	 */
	public static ByteArrayOutputStream_FlushBeforeRetrieveMonitorAspect aspectOf() {
		if(ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_ByteArrayOutputStream_FlushBeforeRetrieveMonitorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}  

	/**
	 * True only once postClinit has assigned the singleton.
	 */
	public static boolean hasAspect() {
		if(ajc$perSingletonInstance != null)
			return true;
		return false;
	}
	
	/**
	 * Singleton instance, assigned by postClinit during class initialization.
	 */
	public static ByteArrayOutputStream_FlushBeforeRetrieveMonitorAspect ajc$perSingletonInstance = null;

	static {
		// Catching Throwable keeps a failed instance creation from aborting class initialization;
		// the cause is stored and reported later through aspectOf.
		try {
		postClinit();
		}
		catch (Throwable ajc$initFailureCause) {
			ByteArrayOutputStream_FlushBeforeRetrieveMonitorAspect.ajc$initFailureCause = ajc$initFailureCause;
		}


	}

	/**
	 * Holds the Throwable from postClinit, or stays null when creation succeeded.
	 */
	private static Throwable ajc$initFailureCause;

	/**
	 * Called only from the static initializer.
	 */
	private static void postClinit() {
		ajc$perSingletonInstance = new ByteArrayOutputStream_FlushBeforeRetrieveMonitorAspect();
	}
}
