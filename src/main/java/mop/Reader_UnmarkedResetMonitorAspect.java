/*
 * Weaves into every call to mark or reset whose target is a BufferedReader or LineNumberReader.
 * Each such call is forwarded, with its static join point, to MultiSpec_1RuntimeMonitor before the
 * call runs. Calls made from within RVMObject types or from advice are excluded by the shared
 * pointcut. A single aspect instance is built during class initialization, and aspectOf reports
 * any failure from that step. After the surefire forked booter finishes running suites, it prints
 * the monitor and event counters kept by Reader_UnmarkedResetMonitor to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.BufferedReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Reader_UnmarkedResetMonitorAspect implements RVMObject{
	static ReentrantLock Reader_UnmarkedReset_MOPLock = new ReentrantLock();
	static Condition Reader_UnmarkedReset_MOPLock_cond = Reader_UnmarkedReset_MOPLock.newCondition();
	private static Throwable initFailureCause = null;
	static {
		// perSingletonInstance is declared later without an initializer, so the instance assigned
		// here is not overwritten as class initialization continues. Any throwable is kept for
		// aspectOf instead of failing class loading.
		try {
			
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}@After ("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")

    public void printReaderUnmarkedResetStats (){
		
		System.err.println("==start Reader_UnmarkedReset ==");
		System.err.println("#monitors: " + Reader_UnmarkedResetMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Reader_UnmarkedResetMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Reader_UnmarkedResetMonitor.getTerminatedMonitorCount());
		System.err.println("#event - " + "reset" + ": " + Reader_UnmarkedResetMonitor.getEventCounters().get("reset"));
		System.err.println("#event - " + "mark" + ": " + Reader_UnmarkedResetMonitor.getEventCounters().get("mark"));
		System.err.println("#category - " + "prop 1" + " - " + "fail" + ": " + Reader_UnmarkedResetMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end Reader_UnmarkedReset ==");
	}
       
	/**
	 * Throws NoAspectBoundException, carrying the saved initialization failure, when the singleton
	 * was never created.
	 */
	public static Reader_UnmarkedResetMonitorAspect aspectOf() {
		if (perSingletonInstance == null)
			throw new NoAspectBoundException("mop_Reader_UnmarkedResetMonitorAspect", initFailureCause);
		return perSingletonInstance;
	}
       
	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}
	
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}
	/**
	 * In annotation style the if() condition is this method's return value, evaluated with r bound
	 * to the call target, so only buffered or line-number readers produce reset events.
	 */
	@Pointcut("((call(* java.io.Reader+.reset(..)) && (target(r) && if())) && MOP_CommonPointCut())" )
	public static boolean Reader_UnmarkedReset_reset(Reader r) {
		return isBufferedOrLineNumber(r);
	}

	/**
	 * Runs before reset itself, so the event is recorded even if reset then throws.
	 */
	@Before("Reader_UnmarkedReset_reset(r)" )
	public void beforeReaderReset(Reader r,JoinPoint.StaticPart thisJoinPointStaticPart) {
		
		mop.MultiSpec_1RuntimeMonitor.Reader_UnmarkedReset_resetEvent(thisJoinPointStaticPart,r);

	}

	@Pointcut("((call(* java.io.Reader+.mark(..)) && (target(r) && if())) && MOP_CommonPointCut())" )
	public static boolean Reader_UnmarkedReset_mark(Reader r) {
		return isBufferedOrLineNumberAgain(r);
	}

	@Before("Reader_UnmarkedReset_mark(r)" )
	public void beforeReaderMark(Reader r,JoinPoint.StaticPart thisJoinPointStaticPart) {
		
		mop.MultiSpec_1RuntimeMonitor.Reader_UnmarkedReset_markEvent(thisJoinPointStaticPart,r);

	}

	// Only BufferedReader and LineNumberReader are monitored
	public static final boolean isBufferedOrLineNumber(Reader r) { 
	return ((r instanceof BufferedReader) || (r instanceof LineNumberReader));
	}

	public static final boolean isBufferedOrLineNumberAgain(Reader r) { 
	return ((r instanceof BufferedReader) || (r instanceof LineNumberReader));
	}

	public static Reader_UnmarkedResetMonitorAspect perSingletonInstance;
	private static void postClinit() {
		
		perSingletonInstance = new Reader_UnmarkedResetMonitorAspect();
	}

}
