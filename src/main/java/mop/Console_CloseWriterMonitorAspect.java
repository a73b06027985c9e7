/*
 * Weaves into calls to Console.writer() and to close() on any Writer, and forwards each as an
 * event to MultiSpec_1RuntimeMonitor along with the Writer and the join point's static part. A
 * single aspect instance is created in the static initializer. If creation fails, the cause is
 * kept and reported later by aspectOf. After Surefire's in-process suite run ends, the monitor's
 * counters are printed to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.Writer;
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
public class Console_CloseWriterMonitorAspect implements RVMObject {
	static ReentrantLock Console_CloseWriter_MOPLock = new ReentrantLock();
	static Condition Console_CloseWriter_MOPLock_cond = Console_CloseWriter_MOPLock.newCondition();

	/**
	 * Holds the throwable from the static initializer so aspectOf can attach it to
	 * NoAspectBoundException.
	 */
	private static Throwable initFailureCause = null;
	static {
	  try {
		
		  perSingletonInstance = new Console_CloseWriterMonitorAspect();

	  } catch (final Throwable t) {
	    initFailureCause = t;
	  }
	}
	
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportCounts(){
		System.err.println("==start Console_CloseWriter ==");
		System.err.println("#monitors: " + Console_CloseWriterMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Console_CloseWriterMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Console_CloseWriterMonitor.getTerminatedMonitorCount());
		System.err.println("#event - getwriter: " + Console_CloseWriterMonitor.getEventCounters().get("getwriter"));
		System.err.println("#event - close: " + Console_CloseWriterMonitor.getEventCounters().get("close"));
		System.err.println("#category - prop 1 - match: " + Console_CloseWriterMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Console_CloseWriter ==");
	}

	/**
	 * Excludes join points inside monitoring types, inside advice bodies, and those rejected by
	 * BaseAspect.notwithin, so the monitor does not observe its own calls.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}

	/**
	 * Matches close on every Writer subtype, not only writers from Console; w is bound to the call
	 * target.
	 */
	@Pointcut(value = "((call(* java.io.Writer+.close(..)) && target(w)) && MOP_CommonPointCut())", argNames = "w")
	void Console_CloseWriter_close(Writer w) {}

	/**
	 * Runs before the call, so the event is sent even if close throws.
	 */
	@Before(value = "Console_CloseWriter_close(w)", argNames = "w")
	public void beforeClose(Writer w, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Console_CloseWriter_closeEvent(thisJoinPointStaticPart, w);
	}

	@Pointcut("(call(java.io.Writer+ java.io.Console+.writer()) && MOP_CommonPointCut())")
	void Console_CloseWriter_getwriter() {}

	/**
	 * Fires only when writer() returns normally, passing the returned Writer as w.
	 */
	@AfterReturning(pointcut = "Console_CloseWriter_getwriter()", returning = "w", argNames = "w")
	public void afterReturningGetwriter(Writer w, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Console_CloseWriter_getwriterEvent(thisJoinPointStaticPart, w);
	}

	/**
	 * Throws when the static initializer failed, carrying the stored cause.
	 */
	public static Console_CloseWriterMonitorAspect aspectOf() {
		if (perSingletonInstance == null)
			throw new NoAspectBoundException("mop_Console_CloseWriterMonitorAspect", initFailureCause);
      	return perSingletonInstance;
    }
    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }
    public static Console_CloseWriterMonitorAspect perSingletonInstance;
}
