/*
 * Intercepts collection modifications and `addAll` calls and turns them into events for the
 * Collection_UnsynchronizedAddAll specification. Each advice only forwards the intercepted objects
 * and the static join point to `MultiSpec_1RuntimeMonitor`, which does the monitoring. One
 * instance of the aspect is created when the class loads. After the forked surefire booter
 * finishes its suites, the monitor's counters are printed to stderr.
 */
package mop;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Collection_UnsynchronizedAddAllMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock Collection_UnsynchronizedAddAll_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Collection_UnsynchronizedAddAll_MOPLock_cond = Collection_UnsynchronizedAddAll_MOPLock.newCondition();

	/** Fail-safe handler for mop. */		
	private static Throwable initFailureCause;
				
	/** Singleton aspectOf method for mop. */		
	public static Collection_UnsynchronizedAddAllMonitorAspect aspectOf() {		
		// If the static initializer failed, this throws and carries the saved cause, so the
		// failure appears on the first use of the aspect and not at class loading.
		if (perSingletonInstance == null)		
			throw new NoAspectBoundException("mop_Collection_UnsynchronizedAddAllMonitorAspect", initFailureCause);		
		return perSingletonInstance;		
	}        		
	/** Singleton hasAspect method for mop. */		
	public static boolean hasAspect() {		
		if (perSingletonInstance != null)		
			return true;		
		return false;		
	}        		
	/** Singleton object reference for mop. */		
	public static Collection_UnsynchronizedAddAllMonitorAspect perSingletonInstance;		
				
	static {		
		try {		
			// Any Throwable is caught and recorded, so class initialization itself never fails; in
			// that case `perSingletonInstance` stays null and `hasAspect` returns false.
			perSingletonInstance = new Collection_UnsynchronizedAddAllMonitorAspect();
		} catch (Throwable e) {		
			initFailureCause = e;		
		}		
	}
	
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==" + "start Collection_UnsynchronizedAddAll" + " ==");
		System.err.println("#monitors: " + Collection_UnsynchronizedAddAllMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Collection_UnsynchronizedAddAllMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Collection_UnsynchronizedAddAllMonitor.getTerminatedMonitorCount());
		{
			System.err.println("#event - " + "modify: " + Collection_UnsynchronizedAddAllMonitor.getEventCounters().get("modify"));
			System.err.println("#event - " + "leave: " + Collection_UnsynchronizedAddAllMonitor.getEventCounters().get("leave"));
			System.err.println("#event - " + "enter: " + Collection_UnsynchronizedAddAllMonitor.getEventCounters().get("enter"));
		}
		{
			System.err.println("#category - " + "prop 1" + " - " + "fail" + ": " + Collection_UnsynchronizedAddAllMonitor.getCategoryCounters().get("fail"));
		}
		System.err.println("==" + "end Collection_UnsynchronizedAddAll" + " ==");
	}

	/**
	 * Leaves out join points inside any `RVMObject` type (the monitors themselves), inside advice
	 * execution, and whatever `BaseAspect.notwithin` excludes, so the monitoring code does not
	 * raise events about itself.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * `add*` also matches `addAll`, so one `t.addAll(s)` call raises a modify event on `t` as well
	 * as the enter event below.
	 */
	@Pointcut(value = "(((call(* java.util.Collection+.add*(..)) || (call(* java.util.Collection+.remove*(..)) || (call(* java.util.Collection+.clear(..)) || call(* java.util.Collection+.retain*(..))))) && target(s)) && MOP_CommonPointCut())", argNames = "s")
	void Collection_UnsynchronizedAddAll_modify(Collection s) {
	}

	@Before(value = "Collection_UnsynchronizedAddAll_modify(s)", argNames = "s")
	public void beforeModify(Collection s, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collection_UnsynchronizedAddAll_modifyEvent(thisJoinPointStaticPart, s);
	}

	/**
	 * `args(s)` needs exactly one argument that is a `Collection`, so the two-argument
	 * `List.addAll(int, Collection)` does not raise enter or leave.
	 */
	@Pointcut(value = "((call(boolean java.util.Collection+.addAll(..)) && (target(t) && args(s))) && MOP_CommonPointCut())", argNames = "t,s")
	void Collection_UnsynchronizedAddAll_enter(Collection t, Collection s) {
	}

	@Before(value = "Collection_UnsynchronizedAddAll_enter(t, s)", argNames = "t,s")
	public void beforeEnter(Collection t, Collection s, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collection_UnsynchronizedAddAll_enterEvent(thisJoinPointStaticPart, t, s);
	}

	@After(value = "Collection_UnsynchronizedAddAll_enter(t, s)", argNames = "t,s")
	public void afterEnter(Collection t, Collection s, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collection_UnsynchronizedAddAll_leaveEvent(thisJoinPointStaticPart, t, s);
	}

}
