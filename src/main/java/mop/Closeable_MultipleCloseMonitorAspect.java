/*
 * Sends every call to close(...) on any Closeable, together with its target, to
 * MultiSpec_1RuntimeMonitor before the call runs. When the forked test run ends, it prints the
 * Closeable_MultipleClose event and match counts to standard error. The aspect is a singleton
 * created in the static initializer, and a failure there is kept and reported by aspectOf.
 */
package mop;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
* Flags repeated calls to 'java.io.Closeable.close' on the same target.
*/

@Aspect

public class Closeable_MultipleCloseMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    /**
     * Static lock and condition for this property, visible to the rest of the mop package.
     */
    static java.util.concurrent.locks.ReentrantLock Closeable_MultipleClose_MOPLock = new java.util.concurrent.locks.ReentrantLock();;
    static java.util.concurrent.locks.Condition Closeable_MultipleClose_MOPLock_cond = Closeable_MultipleClose_MOPLock.newCondition();

	@SuppressWarnings("unused")
	private static Throwable initFailureCause;

	static public Closeable_MultipleCloseMonitorAspect perSingletonInstance;

	static {
	// Catching Throwable lets class initialization finish even when the instance cannot be built,
	// leaving perSingletonInstance null.
	try {
		postClinit();

	} catch(Throwable t) {
		initFailureCause = t;
	}
	
	}

	// Prints the monitor statistics once the surefire test run has finished
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {

		System.err.println("==start Closeable_MultipleClose ==");
		System.err.println("#monitors: " + Closeable_MultipleCloseMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + mop.Closeable_MultipleCloseMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + mop.Closeable_MultipleCloseMonitor.getTerminatedMonitorCount());

		Map<String, Long> eventCounters = mop.Closeable_MultipleCloseMonitor.getEventCounters();

		System.err.println("#event - close: " + eventCounters.get("close"));
		// The category map holds only "match", which counts handler runs for monitors that saw a
		// second or later close.
		Map<String, Long> categoryCounters = mop.Closeable_MultipleCloseMonitor.getCategoryCounters();

		System.err.println("#category - prop 1 - match: " + categoryCounters.get("match"));
		System.err.println("==end Closeable_MultipleClose ==");
	}

	// pointcuts and advice for each event

    // Common Pointcut
    @Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {}

    // Event close
	@Pointcut(value = "((call(* java.io.Closeable+.close(..)) && target(c)) && MOP_CommonPointCut())", argNames = "c")
	void Closeable_MultipleClose_close(java.io.Closeable c) {}

	// before advice for the event close
	@Before(value = "Closeable_MultipleClose_close(c)", argNames = "c")
	public void beforeCloseMultipleClose(java.io.Closeable c,JoinPoint.StaticPart joinPointStaticPart) {

		// Runs before close executes, so a close that then throws is still recorded; the bound
		// target c is passed along with the call-site part.
		MultiSpec_1RuntimeMonitor.Closeable_MultipleClose_closeEvent(joinPointStaticPart,c);

	}

	public Closeable_MultipleCloseMonitorAspect() {
		
	}

	/**
	 * True once the static initializer has built the instance.
	 */
	public static boolean hasAspect() {

		return perSingletonInstance != null;
	}

	public static Closeable_MultipleCloseMonitorAspect aspectOf() {
 
		if(perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_Closeable_MultipleCloseMonitorAspect", initFailureCause);
		} else {
			return perSingletonInstance;
		}
	}

	private static void postClinit() {
		// Singleton aspect initialization for static monitor
		perSingletonInstance = new Closeable_MultipleCloseMonitorAspect();
	}
}
