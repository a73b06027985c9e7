/*
 * Weaves advice into the monitored program and forwards the events to MultiSpec_1RuntimeMonitor.
 * Before any call on a Map it raises an access event. Before each Collections.newSetFromMap call
 * it raises bad_create and then create for the argument map. After the Surefire forked booter
 * finishes running suites, it prints the monitor class's static counters to standard error.
 */
package mop;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Collections_NewSetFromMapMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	static java.util.concurrent.locks.ReentrantLock Collections_NewSetFromMap_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Collections_NewSetFromMap_MOPLock_cond  = Collections_NewSetFromMap_MOPLock.newCondition();
	
	// Statistics Counter
	@After (
		value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))"
	)
	public void afterRunSuitesInProcess() {
		System.err.println("==start Collections_NewSetFromMap ==");
		
			// The counts come straight from the static fields, so they cover every monitor
			// instance made in this run.
			System.err.println("#monitors: " + Collections_NewSetFromMapMonitor.getTotalMonitorCount());

			System.err.println("#collected monitors: " + Collections_NewSetFromMapMonitor.getCollectedMonitorCount()); 

			System.err.println("#terminated monitors: " + Collections_NewSetFromMapMonitor.getTerminatedMonitorCount());

			// Each line calls getEventCounters again, which builds a fresh map from the current
			// static counters.
			System.err.println("#event - " + "bad_create: " + Collections_NewSetFromMapMonitor.getEventCounters().get("bad_create"));
			System.err.println("#event - " + "access: " + Collections_NewSetFromMapMonitor.getEventCounters().get("access"));
			System.err.println("#event - " + "create: " + Collections_NewSetFromMapMonitor.getEventCounters().get("create"));
			System.err.println("#category - " + "prop 1" + " - " + "match: " + Collections_NewSetFromMapMonitor.getCategoryCounters().get("match"));
		
		System.err.println("==end Collections_NewSetFromMap ==");
	}
	
	// Partial Pointcut
	@Pointcut(
		value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))"
	)
	void MOP_CommonPointCut() {
	}
	
	// Pointcuts
	@Pointcut(
		value = "((call(* java.util.Map+.*(..)) && target(map)) && MOP_CommonPointCut())",
		argNames = "map"
	)
	void Collections_NewSetFromMap_access(Map map) {
	}
	
	/**
	 * The access pointcut matches any call whose target is a Map or one of its subtypes. The
	 * common pointcut excludes code inside RVMObject types, such as the monitors and this aspect,
	 * and it also excludes advice bodies, so the monitoring code's own map use raises no events.
	 */
	@Before (
		value = "Collections_NewSetFromMap_access(map)",
		argNames = "map"
	)
	public void beforeAccess(Map map, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collections_NewSetFromMap_accessEvent(thisJoinPointStaticPart, map);
			
		}
	
	@Pointcut(
		value = "((call(* java.util.Collections.newSetFromMap(java.util.Map)) && args(map)) && MOP_CommonPointCut())",
		argNames = "map"
	)
	void Collections_NewSetFromMap_create(Map map) {
	}
	
	@Before (
		value = "Collections_NewSetFromMap_create(map)",
		argNames = "map"
	)
	public void beforeCreate(Map map, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Both events fire before newSetFromMap runs, so the size guards see the map as it was
		// passed in. For any given size, only one of the two passes its guard in the monitor.
		MultiSpec_1RuntimeMonitor.Collections_NewSetFromMap_bad_createEvent(thisJoinPointStaticPart, map);
			MultiSpec_1RuntimeMonitor.Collections_NewSetFromMap_createEvent(thisJoinPointStaticPart, map);
		}
}
