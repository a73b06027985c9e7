/*
 * Uses AspectJ advice to turn calls in the monitored program into events for the synchronized-map
 * specification, and prints the specification's statistics when a forked test run ends. Calls to
 * Collections.synchronizedMap or synchronizedSortedMap, to keySet, entrySet or values on a map, to
 * iterator() on a collection and to any Iterator method are each forwarded, with the join point,
 * to MultiSpec_1RuntimeMonitor. The aspect is a singleton built in its static initializer and
 * looked up through aspectOf.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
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
public class Collections_SynchronizedMapMonitorAspect implements RVMObject {
	public Collections_SynchronizedMapMonitorAspect() {
	}

	static ReentrantLock Collections_SynchronizedMap_MOPLock = new ReentrantLock();
	static Condition Collections_SynchronizedMap_MOPLock_cond = Collections_SynchronizedMap_MOPLock.newCondition();

	/**
	 * Runs after Surefire's ForkedBooter.runSuitesInProcess returns or throws. It prints to
	 * standard error the monitor totals, each event counter and the match count, all read from the
	 * monitor class's static counters.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void Collections_SynchronizedMap() {
		System.err.println("==start Collections_SynchronizedMap ==");
		System.err.println(
				"#monitors: " + Collections_SynchronizedMapMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "
				+ Collections_SynchronizedMapMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "
				+ Collections_SynchronizedMapMonitor.getTerminatedMonitorCount());

		// Each lookup builds a new counter map, so these lines show values read one after another,
		// not a single snapshot.
		System.err.println("#event - " + "syncCreateIter" + ": "
				+ Collections_SynchronizedMapMonitor.getEventCounters().get("syncCreateIter"));
		System.err.println("#event - " + "asyncCreateIter" + ": "
				+ Collections_SynchronizedMapMonitor.getEventCounters().get("asyncCreateIter"));
		System.err.println("#event - " + "accessIter" + ": "
				+ Collections_SynchronizedMapMonitor.getEventCounters().get("accessIter"));
		System.err.println("#event - " + "createSet" + ": "
				+ Collections_SynchronizedMapMonitor.getEventCounters().get("createSet"));
		System.err.println("#event - " + "sync" + ": "
				+ Collections_SynchronizedMapMonitor.getEventCounters().get("sync"));

		System.err.println(
				"#category - prop 1 - " + "match" + ": " + Collections_SynchronizedMapMonitor
						.getCategoryCounters().get("match"));
		System.err.println("==end Collections_SynchronizedMap ==");
	}

	/**
	 * Shared by every pointcut. It leaves out join points inside RVMObject types, which include
	 * this aspect and the monitors, and inside advice, so the monitoring code does not raise
	 * events about itself.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}
	;

	@Pointcut("((call(* java.util.Collections.synchronizedMap(java.util.Map)) || call(* java.util.Collections.synchronizedSortedMap(java.util.SortedMap))) && MOP_CommonPointCut())")
	void Collections_SynchronizedMap_sync() {
	}
	;

	/**
	 * Fires only when the wrapper call returns normally, and hands over the synchronized map it
	 * returned.
	 */
	@AfterReturning(pointcut = "Collections_SynchronizedMap_sync()", returning = "syncMap", argNames = "syncMap")
	public void Collections_SynchronizedMap_syncAdvice(Map syncMap, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collections_SynchronizedMap_syncEvent(thisJoinPointStaticPart, syncMap);
	}

	/**
	 * Matches calls on any Map, not only synchronized wrappers, and passes on both the call target
	 * and the returned view.
	 */
	@Pointcut("(((call(java.util.Set java.util.Map+.keySet()) || (call(java.util.Set java.util.Map+.entrySet()) || call(java.util.Collection java.util.Map+.values()))) && target(syncMap)) && MOP_CommonPointCut())")
	void Collections_SynchronizedMap_createSet(Map syncMap) {
	}
	;

	@AfterReturning(pointcut = "Collections_SynchronizedMap_createSet(syncMap)", returning = "col", argNames = "syncMap,col")
	public void Collections_SynchronizedMap_createSetAdvice(Map syncMap, Collection col,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collections_SynchronizedMap_createSetEvent(thisJoinPointStaticPart, syncMap, col);
	}

	@Pointcut("((call(* java.util.Collection+.iterator()) && target(col)) && MOP_CommonPointCut())")
	void Collections_SynchronizedMap_syncCreateIter(Collection col) {
	}
	;

	// one pointcut serves both the synchronized and the unsynchronized iterator creation events
	@AfterReturning(pointcut = "Collections_SynchronizedMap_syncCreateIter(col)", returning = "iter", argNames = "col,iter")
	public void Collections_SynchronizedMap_syncCreateIterAdvice(Collection col, Iterator iter,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Both events are sent for each iterator() call. In the monitor, the synchronized one goes
		// on only when the thread holds the map's lock and the asynchronous one only when it does
		// not.
		MultiSpec_1RuntimeMonitor.Collections_SynchronizedMap_syncCreateIterEvent(thisJoinPointStaticPart, col, iter);
		MultiSpec_1RuntimeMonitor.Collections_SynchronizedMap_asyncCreateIterEvent(thisJoinPointStaticPart, col, iter);
	}

	@Pointcut("(call(* java.util.Iterator.*(..)) && target(iter) && MOP_CommonPointCut())")
	void Collections_SynchronizedMap_accessIter(Iterator iter) {
	}
	;

	/**
	 * Runs before the iterator method, so an unlocked hasNext or next is reported even if the call
	 * then throws.
	 */
	@Before(value = "Collections_SynchronizedMap_accessIter(iter)", argNames = "iter")
	public void Collections_SynchronizedMap_accessIterAdvice(Iterator iter, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collections_SynchronizedMap_accessIterEvent(thisJoinPointStaticPart, iter);
	}

	/**
	 * Holds whatever the static initializer caught, so that aspectOf can attach it as the cause.
	 */
	private static Throwable initFailureCause;

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	public static Collections_SynchronizedMapMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			// Thrown when construction in the static initializer failed, with that failure
			// attached as the cause.
			throw new NoAspectBoundException("mop_Collections_SynchronizedMapMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static Collections_SynchronizedMapMonitorAspect perSingletonInstance;

	static {
		// Any Throwable from the constructor is kept rather than thrown, which leaves
		// perSingletonInstance null and makes hasAspect return false.
		try {
			perSingletonInstance = new Collections_SynchronizedMapMonitorAspect();
		} catch (Throwable ex) {
			initFailureCause = ex;
		}
	}

}
