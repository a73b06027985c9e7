/*
 * Intercepts calls to mark and reset on InputStream subclasses and passes each call's stream to
 * MultiSpec_1RuntimeMonitor before the call runs. It forwards only calls whose target is a
 * BufferedInputStream, a DataInputStream or a LineNumberInputStream. After the Surefire in-process
 * test run finishes, it prints the monitor and event counts kept by
 * InputStream_UnmarkedResetMonitor to standard error. A single instance is created in the static
 * initializer and returned by aspectOf.
 */
package mop;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.LineNumberInputStream;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InputStream_UnmarkedResetMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock InputStream_UnmarkedReset_MOPLock;
	static java.util.concurrent.locks.Condition InputStream_UnmarkedReset_MOPLock_cond;
	
	//Perform the necessary actions on program termination.
	@org.aspectj.lang.annotation.After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		// The report is printed between start and end marker lines. If a key is missing from a
		// counter map, get returns null and the line prints "null".
		System.err.println("==start InputStream_UnmarkedReset ==");		
		System.err.println("#monitors: "+InputStream_UnmarkedResetMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+InputStream_UnmarkedResetMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+InputStream_UnmarkedResetMonitor.getTerminatedMonitorCount());		
		System.err.println("#event - reset: "+InputStream_UnmarkedResetMonitor.getEventCounters().get("reset"));
		System.err.println("#event - mark: "+InputStream_UnmarkedResetMonitor.getEventCounters().get("mark"));
		System.err.println("#category - prop 1 - fail: "+InputStream_UnmarkedResetMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end InputStream_UnmarkedReset ==");
	}
	
	//***** Aspect for InputStream_UnmarkedReset *****
	
	@org.aspectj.lang.annotation.Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}
	
	/**
	 * In annotation-style AspectJ, if() binds to this static boolean method with the same
	 * parameter. The advice runs only when the method returns true, and target(i) supplies the
	 * stream that reset is called on.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.InputStream+.reset(..)) && (target(i) && if())) && MOP_CommonPointCut())", argNames = "i")
	
	public static boolean InputStream_UnmarkedReset_reset (InputStream i) {
		return ifBufferedInputStream1(i);
	}
	
	/**
	 * This is before-advice, so the monitor sees the reset event even if the reset call then
	 * throws.
	 */
	@org.aspectj.lang.annotation.Before(value = "InputStream_UnmarkedReset_reset(i)", argNames = "i")
    public void beforeReset(InputStream i, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart){
		mop.MultiSpec_1RuntimeMonitor.InputStream_UnmarkedReset_resetEvent(thisJoinPointStaticPart, i);
	}
	
	/**
	 * The mark pointcut uses the same pattern as the reset pointcut but has its own filter method.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.InputStream+.mark(..)) && (target(i) && if())) && MOP_CommonPointCut())", argNames = "i")
	
	public static boolean InputStream_UnmarkedReset_mark (InputStream i) {
		return ifBufferedInputStream2(i);
	}
	
	@org.aspectj.lang.annotation.Before(value = "InputStream_UnmarkedReset_mark(i)", argNames = "i")
	public void beforeMark(InputStream i, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart){
		mop.MultiSpec_1RuntimeMonitor.InputStream_UnmarkedReset_markEvent(thisJoinPointStaticPart, i);
	}
	
	/**
	 * Returns true when i is an instance of any of the three stream classes or a subclass of one.
	 * A null i fails every instanceof test and gives false.
	 */
	public static final boolean ifBufferedInputStream1(InputStream i) {
		if (!((i instanceof BufferedInputStream) || (i instanceof DataInputStream) || (i instanceof LineNumberInputStream))) {
				return false;
		}
		return true;
	}
	
	/**
	 * The same type test as for reset, so mark and reset events are limited to the same set of
	 * stream types.
	 */
	public static final boolean ifBufferedInputStream2(InputStream i) {
		if (!((i instanceof BufferedInputStream) || (i instanceof DataInputStream) || (i instanceof LineNumberInputStream))) {
				return false;
		}
		return true;
	}
	
	public InputStream_UnmarkedResetMonitorAspect() {
		
	}
	
	/**
	 * Throws NoAspectBoundException with the stored cause when the static initializer did not
	 * create the instance.
	 */
	public static InputStream_UnmarkedResetMonitorAspect aspectOf() {
		if(ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_InputStream_UnmarkedResetMonitorAspect",ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}
	
	// Required to implement Pseudo-Singleton
	private static Throwable ajc$initFailureCause;
	
    /**
     * Set only by ajc$postClinit. It stays null if static initialization failed.
     */
    public static InputStream_UnmarkedResetMonitorAspect ajc$perSingletonInstance = null;
	
	static {
		// The lock, its condition and the singleton are created in that order. Any Throwable is
		// stored as the failure cause instead of being thrown, so hasAspect then returns false and
		// aspectOf throws.
		try {
			InputStream_UnmarkedReset_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			InputStream_UnmarkedReset_MOPLock_cond = InputStream_UnmarkedReset_MOPLock.newCondition();
			ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}
	
    private static void ajc$postClinit() {
    		ajc$perSingletonInstance = new InputStream_UnmarkedResetMonitorAspect();
    }

}
