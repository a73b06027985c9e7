/*
 * Routes each close() call made on a ByteArrayInputStream, ByteArrayOutputStream, CharArrayWriter
 * or StringWriter to MultiSpec_1RuntimeMonitor before the call runs. When the forked test run
 * ends, it prints the Closeable_MeaninglessClose counters to standard error. The aspect is a
 * singleton built in the static initializer, and aspectOf and hasAspect expose that instance.
 */
package mop;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Closeable_MeaninglessCloseMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    /**
     * Static lock and condition for this property, reachable from any class in the mop package.
     */
    static java.util.concurrent.locks.ReentrantLock Closeable_MeaninglessClose_MOPLock = new java.util.concurrent.locks.ReentrantLock();;
    static java.util.concurrent.locks.Condition Closeable_MeaninglessClose_MOPLock_cond = Closeable_MeaninglessClose_MOPLock.newCondition();

	@SuppressWarnings("unused")
	private static Throwable initFailureCause;

	static public Closeable_MeaninglessCloseMonitorAspect perSingletonInstance;

	static {
	// Any Throwable from building the singleton is kept rather than rethrown, so class
	// initialization still completes and aspectOf can report the cause later.
	try {
		postClinit();

	} catch(Throwable t) {
		initFailureCause = t;
	}
	
	}

	// Prints the monitor statistics once the surefire test run has finished
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {

		System.err.println("==start Closeable_MeaninglessClose ==");
		System.err.println("#monitors: " + Closeable_MeaninglessCloseMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + mop.Closeable_MeaninglessCloseMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + mop.Closeable_MeaninglessCloseMonitor.getTerminatedMonitorCount());

		// getEventCounters builds a fresh map keyed by event name; this property reports only the
		// close count and no categories.
		Map<String, Long> eventCounters = mop.Closeable_MeaninglessCloseMonitor.getEventCounters();

		System.err.println("#event - close: " + eventCounters.get("close"));
		System.err.println("==end Closeable_MeaninglessClose ==");
	}

	// pointcuts and advice for each event

    // Common Pointcut
    @Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {}

    // Event close
	@Pointcut(value = "((call(* java.io.Closeable+.close()) && (target(java.io.ByteArrayInputStream) || (target(java.io.ByteArrayOutputStream) || (target(java.io.CharArrayWriter) || target(java.io.StringWriter))))) && MOP_CommonPointCut())")
	void Closeable_MeaninglessClose_close() {}

	// before advice for the event close
	@Before(value = "Closeable_MeaninglessClose_close()")
	public void beforeCloseMeaninglessClose(JoinPoint.StaticPart joinPointStaticPart) {

		// Only the static join-point part is passed, with no target object, so the event records
		// the call site but not which stream was closed.
		MultiSpec_1RuntimeMonitor.Closeable_MeaninglessClose_closeEvent(joinPointStaticPart);

	}

	public Closeable_MeaninglessCloseMonitorAspect() {
		
	}

	public static boolean hasAspect() {

		return perSingletonInstance != null;
	}

	public static Closeable_MeaninglessCloseMonitorAspect aspectOf() {
 
		if(perSingletonInstance == null) {
			// initFailureCause is null unless the static initializer caught a failure, in which
			// case it becomes the exception's cause.
			throw new org.aspectj.lang.NoAspectBoundException("mop_Closeable_MeaninglessCloseMonitorAspect", initFailureCause);
		} else {
			return perSingletonInstance;
		}
	}

	private static void postClinit() {
		// Singleton aspect initialization for static monitor
		perSingletonInstance = new Closeable_MeaninglessCloseMonitorAspect();
	}
}
