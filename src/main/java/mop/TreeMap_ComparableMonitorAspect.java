/*
 * Weaves advice into calls on java.util.TreeMap so that each put, putAll and TreeMap(Map)
 * constructor call is reported, before it runs, to the static event methods of
 * MultiSpec_1RuntimeMonitor. Each report passes the call's static join point and the bound key or
 * source map. After the surefire forked booter finishes running suites, the aspect prints
 * TreeMap_ComparableMonitor's monitor totals and per-event counts to standard error.
 */
package mop;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * The aspect itself implements RVMObject, so the common pointcut's !within(RVMObject+) also keeps
 * its own code from being advised.
 */
@Aspect
public class TreeMap_ComparableMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static ReentrantLock TreeMap_Comparable_MOPLock = new ReentrantLock();;
	static Condition TreeMap_Comparable_MOPLock_cond = TreeMap_Comparable_MOPLock.newCondition();

	public TreeMap_ComparableMonitorAspect() {
	}


	// Aspect to call a handler on the termination of an RV program
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))" )
	public void printStatistics() {
		// @After advice runs whether runSuitesInProcess returns or throws, so these figures appear
		// at the end of every forked test run.
		System.err.println("==start TreeMap_Comparable ==");

		System.err.println("#monitors: " + TreeMap_ComparableMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + TreeMap_ComparableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + TreeMap_ComparableMonitor.getTerminatedMonitorCount());

		// getEventCounters builds a fresh map on each call, and these keys must match the ones it
		// puts.
		System.err.println("#event - putall: " + TreeMap_ComparableMonitor.getEventCounters().get("putall"));
		System.err.println("#event - create: " + TreeMap_ComparableMonitor.getEventCounters().get("create"));
		System.err.println("#event - put: " + TreeMap_ComparableMonitor.getEventCounters().get("put"));

		System.err.println("==end TreeMap_Comparable ==");
	}

	// MOP common pointcut

	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() &&  mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}


	// All pointcuts


	@Pointcut (value = "((call(* java.util.Map+.putAll(java.util.Map)) && (args(src) && target(java.util.TreeMap))) && MOP_CommonPointCut())", argNames = "src")
	void TreeMap_Comparable_putall (Map src) {}



	// Advice to call the event method
	@Before(value = "TreeMap_Comparable_putall(src)", argNames = "src")
	public void beforePutall(Map src, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Only the map being copied in is forwarded; target() checks that the receiver is a
		// TreeMap but does not bind it.
		MultiSpec_1RuntimeMonitor.TreeMap_Comparable_putallEvent(thisJoinPointStaticPart, src);
	}


	/**
	 * args(key, ..) binds only the first argument, so the value never reaches the monitor; Map+
	 * with a runtime target(TreeMap) test also matches calls made through a Map-typed reference.
	 */
	@Pointcut (value = "((call(* java.util.Map+.put(java.lang.Object, java.lang.Object)) && (args(key, ..) && target(java.util.TreeMap))) && MOP_CommonPointCut())", argNames = "key")
	void TreeMap_Comparable_put (Object key) {}



	// Advice to call the event method
	@Before(value = "TreeMap_Comparable_put(key)", argNames = "key")
	public void beforePut(Object key, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.TreeMap_Comparable_putEvent(thisJoinPointStaticPart, key);
	}


	/**
	 * Because the advice runs before the constructor call, the new map does not exist yet, so only
	 * the source map is passed.
	 */
	@Pointcut (value = "((call(java.util.TreeMap.new(java.util.Map)) && args(src)) && MOP_CommonPointCut())", argNames = "src")
	void TreeMap_Comparable_create (Map src) {}



	// Advice to call the event method
	@Before(value = "TreeMap_Comparable_create(src)", argNames = "src")
	public void beforeCreate(Map src, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.TreeMap_Comparable_createEvent(thisJoinPointStaticPart, src);
	}



}
