package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.Reader;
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
public class Console_CloseReaderMonitorAspect implements RVMObject {
	static ReentrantLock Console_CloseReader_MOPLock = new ReentrantLock();
	static Condition Console_CloseReader_MOPLock_cond = Console_CloseReader_MOPLock.newCondition();

	/**
	 * Holds whatever the static initializer caught, so aspectOf can report why no instance exists.
	 */
	private static Throwable initFailureCause = null;
	static {
	  // Catching Throwable stops a failed construction from aborting class initialization.
	  // perSingletonInstance stays null instead.
	  try {
		
		  perSingletonInstance = new Console_CloseReaderMonitorAspect();

	  } catch (final Throwable t) {
	    initFailureCause = t;
	  }
	}
	
	/**
	 * Runs after Surefire's in-process suite run finishes and prints the final counts to stderr.
	 * Each getter call builds a fresh map.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportCounts(){
		System.err.println("==start Console_CloseReader ==");
		System.err.println("#monitors: " + Console_CloseReaderMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Console_CloseReaderMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Console_CloseReaderMonitor.getTerminatedMonitorCount());
		System.err.println("#event - close: " + Console_CloseReaderMonitor.getEventCounters().get("close"));
		System.err.println("#event - getreader: " + Console_CloseReaderMonitor.getEventCounters().get("getreader"));
		System.err.println("#category - prop 1 - match: " + Console_CloseReaderMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Console_CloseReader ==");
	}

	/**
	 * Excludes join points inside monitor and aspect types and inside advice, so the monitor's own
	 * calls do not raise events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}

	/**
	 * Matches close on every Reader subtype, not only on console readers.
	 */
	@Pointcut(value = "((call(* java.io.Reader+.close(..)) && target(r)) && MOP_CommonPointCut())", argNames = "r")
	void Console_CloseReader_close(Reader r) {}

	/**
	 * Before advice, so the event is recorded even if close throws.
	 */
	@Before(value = "Console_CloseReader_close(r)", argNames = "r")
	public void beforeClose(Reader r, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Console_CloseReader_closeEvent(thisJoinPointStaticPart, r);
	}

	@Pointcut("(call(java.io.Reader+ java.io.Console+.reader()) && MOP_CommonPointCut())")
	void Console_CloseReader_getreader() {}

	/**
	 * Fires only when reader() returns normally. The returned reader is the monitored object.
	 */
	@AfterReturning(pointcut = "Console_CloseReader_getreader()", returning = "r", argNames = "r")
	public void afterReturningGetreader(Reader r, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Console_CloseReader_getreaderEvent(thisJoinPointStaticPart, r);
	}

	public static Console_CloseReaderMonitorAspect aspectOf() {
		// Null only when static initialization failed.
		if (perSingletonInstance == null)
			throw new NoAspectBoundException("mop_Console_CloseReaderMonitorAspect", initFailureCause);
      	return perSingletonInstance;
    }
    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }
    public static Console_CloseReaderMonitorAspect perSingletonInstance;
}
