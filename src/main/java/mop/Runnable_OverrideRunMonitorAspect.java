/*
 * Weaves into every class that implements Runnable and, after each such class finishes static
 * initialization, hands the join point and its signature to MultiSpec_1RuntimeMonitor to check.
 * After the surefire forked booter finishes running suites in-process, it prints the monitor and
 * event counters to standard error. One instance is created by the static initializer and returned
 * by aspectOf; if creating it fails, the cause is kept and reported when aspectOf is called.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Runnable_OverrideRunMonitorAspect implements RVMObject {

	/**
	 * Created together with its condition in the static initializer.
	 */
	static ReentrantLock Runnable_OverrideRun_MOPLock;
	static Condition Runnable_OverrideRun_MOPLock_cond;

	/**
	 * Runs once the in-process suite run has returned, so the counts cover all tests run in this
	 * JVM.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Runnable_OverrideRun ==");
		System.err.println("#monitors: "
				+ Runnable_OverrideRunMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "
				+ Runnable_OverrideRunMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "
				+ Runnable_OverrideRunMonitor.getTerminatedMonitorCount());
		System.err.println("#event - "
				+ "staticinit" + ": "
				+ Runnable_OverrideRunMonitor.getEventCounters().get(
						"staticinit"));
		System.err.println("==end Runnable_OverrideRun ==");
	}

	/**
	 * Excludes join points inside RVMObject types, such as monitors and aspects, inside advice,
	 * and whatever BaseAspect.notwithin excludes, so monitoring code does not trigger its own
	 * events.
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * Matches the static initialization of Runnable and every subtype.
	 */
	@Pointcut(value = "(staticinitialization(java.lang.Runnable+) && MOP_CommonPointCut())", argNames = "")
	void Runnable_OverrideRun_staticinit() {
	}

	@After(value = "Runnable_OverrideRun_staticinit()", argNames = "")
	public void afterStaticinit(
			JoinPoint.StaticPart thisJoinPointStaticPart,
			JoinPoint thisJoinPoint) {
		// The signature of a staticinitialization join point has the class being initialized as
		// its declaring type, which the monitor inspects.
		MultiSpec_1RuntimeMonitor.Runnable_OverrideRun_staticinitEvent(
				thisJoinPointStaticPart,
				thisJoinPoint.getStaticPart().getSignature());
	}

	private static Throwable ajc$initFailureCause;

	public static Runnable_OverrideRunMonitorAspect ajc$perSingletonInstance;

	static {
		try {
			Runnable_OverrideRun_MOPLock = new ReentrantLock();
			Runnable_OverrideRun_MOPLock_cond = Runnable_OverrideRun_MOPLock
					.newCondition();
			// Any failure while creating the lock or the instance is stored rather than thrown, so
			// aspectOf can report it.
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}

	}

	/**
	 * Throws NoAspectBoundException, carrying the stored init failure if any, when the singleton
	 * was never created.
	 */
	public static Runnable_OverrideRunMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException(
					"mop_Runnable_OverrideRunMonitorAspect",
					ajc$initFailureCause);
		} else {
			return ajc$perSingletonInstance;
		}
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new Runnable_OverrideRunMonitorAspect();
	}
}
