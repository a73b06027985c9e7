/*
 * Turns Map calls into monitor events through AspectJ advice. A clear, put* or remove* call on a
 * map becomes a modify event on that map. A putAll call becomes an enter event before the call and
 * a leave event after it, each carrying the receiving map and the argument map. Each advice only
 * forwards the static join point and the maps to MultiSpec_1RuntimeMonitor. A singleton is built
 * in the static initializer, and after in-process test suites finish, the aspect prints the
 * monitor's counters to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Map_UnsynchronizedAddAllMonitorAspect implements RVMObject {
	public Map_UnsynchronizedAddAllMonitorAspect() {
	}

	static ReentrantLock Map_UnsynchronizedAddAll_MOPLock;
	static Condition Map_UnsynchronizedAddAll_MOPLock_cond;

	/**
	 * Runs after the Surefire forked booter finishes its suites, so the printed totals cover the
	 * whole run.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Map_UnsynchronizedAddAll ==");

		System.err.println("#monitors: " + Map_UnsynchronizedAddAllMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Map_UnsynchronizedAddAllMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Map_UnsynchronizedAddAllMonitor.getTerminatedMonitorCount());
		// Each getter call builds a fresh map, so every line reads the counters at the moment it
		// prints.
		System.err.println(
				"#event - modify: " + Map_UnsynchronizedAddAllMonitor.getEventCounters().get("modify"));
		System.err.println("#event - leave: " + Map_UnsynchronizedAddAllMonitor.getEventCounters().get("leave"));
		System.err.println("#event - enter: " + Map_UnsynchronizedAddAllMonitor.getEventCounters().get("enter"));
		System.err.println(
				"#category - prop 1 - fail: " + Map_UnsynchronizedAddAllMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end Map_UnsynchronizedAddAll ==");
	}
	/**
	 * Excludes join points inside any RVMObject type, such as the monitors and this aspect, and
	 * inside advice execution. Map calls made by the monitoring code itself, such as the HashMap
	 * puts in getEventCounters, therefore raise no events.
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * put* also matches putAll, so the receiving map of a putAll gets a modify event as well as
	 * the enter event.
	 */
	@Pointcut(value = "(((call(* java.util.Map+.clear(..)) || (call(* java.util.Map+.put*(..)) || call(* java.util.Map+.remove*(..)))) && target(s)) && MOP_CommonPointCut())", argNames = "s")
	void Map_UnsynchronizedAddAll_modify(Map s) {
	}

	@Before(value = "Map_UnsynchronizedAddAll_modify(s)", argNames = "s")
	public void beforeModify(Map s,
			final JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Map_UnsynchronizedAddAll_modifyEvent( thisJoinPointStaticPart, s);
	}

	/**
	 * Enter and leave use the same pointcut; only the advice kind differs.
	 */
	@Pointcut(value = "((call(void java.util.Map+.putAll(..)) && (target(t) && args(s))) && MOP_CommonPointCut())", argNames = "t,s")
	void Map_UnsynchronizedAddAll_enter(Map t, Map s) {
	}

	@Before(value = "Map_UnsynchronizedAddAll_enter(t, s)", argNames = "t,s")
	public void beforeEnter(Map t, Map s,
			final JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Map_UnsynchronizedAddAll_enterEvent( thisJoinPointStaticPart, t, s);
	}

	@Pointcut(value = "((call(void java.util.Map+.putAll(..)) && (target(t) && args(s))) && MOP_CommonPointCut())", argNames = "t,s")
	void Map_UnsynchronizedAddAll_leave(Map t, Map s) {
	}

	@After(value = "Map_UnsynchronizedAddAll_leave(t, s)", argNames = "t,s")
	public void afterLeave(Map t, Map s,
			final JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Map_UnsynchronizedAddAll_leaveEvent( thisJoinPointStaticPart, t, s);
	}


	/**
	 * Keeps any throwable from the static initializer so aspectOf can report it instead of class
	 * loading failing.
	 */
	private static Throwable ajc$initFailureCause;

	public static Map_UnsynchronizedAddAllMonitorAspect ajc$perSingletonInstance;

	static {
		// The lock and condition are created before the singleton instance.
		try {
			Map_UnsynchronizedAddAll_MOPLock = new ReentrantLock();
			Map_UnsynchronizedAddAll_MOPLock_cond = Map_UnsynchronizedAddAll_MOPLock.newCondition();
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	public static Map_UnsynchronizedAddAllMonitorAspect aspectOf() {
		// Throws NoAspectBoundException with the saved cause when initialization failed and no
		// instance exists.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Map_UnsynchronizedAddAllMonitorAspect",
					ajc$initFailureCause);
		} else {
			return ajc$perSingletonInstance;
		}
	}

	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		} else {
			return false;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new Map_UnsynchronizedAddAllMonitorAspect();
	}
}
