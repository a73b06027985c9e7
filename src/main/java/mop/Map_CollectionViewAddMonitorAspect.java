/*
 * Binds the collection-view property to execution with AspectJ. One advice fires before any add or
 * addAll call on a Collection. Another fires after keySet, entrySet or values returns from a Map.
 * Both pass the join point and the bound objects to MultiSpec_1RuntimeMonitor. A further advice
 * prints the monitor's counters to standard error once the Surefire forked booter has run its
 * suites. The aspect is a singleton built in the static initializer, and aspectOf reports any
 * failure from that step.
 */
package mop;

import java.util.concurrent.locks.ReentrantLock;

@org.aspectj.lang.annotation.Aspect
public class Map_CollectionViewAddMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock Map_CollectionViewAdd_MOPLock;
	static java.util.concurrent.locks.Condition Map_CollectionViewAdd_MOPLock_cond;


	/**
	 * After advice, so the report is printed whether runSuitesInProcess returns normally or
	 * throws.
	 */
	@org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")

	public void afterSuites() {

		System.err.println("==start Map_CollectionViewAdd ==");
				System.err.println("#monitors: " + Map_CollectionViewAddMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Map_CollectionViewAddMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Map_CollectionViewAddMonitor.getTerminatedMonitorCount());

		// Each getEventCounters call builds a new map, so these two lines read separate snapshots.
		System.err.println("#event - add: " + Map_CollectionViewAddMonitor.getEventCounters().get("add"));
		System.err.println("#event - getset: " + Map_CollectionViewAddMonitor.getEventCounters().get("getset"));

					System.err.println("#category - prop 1 - match: " + Map_CollectionViewAddMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Map_CollectionViewAdd ==");
	}

	
	/**
	 * Keeps join points inside RVMObject types, such as the monitors and this aspect, and advice
	 * execution from raising events, along with whatever BaseAspect.notwithin excludes.
	 */
	@org.aspectj.lang.annotation.Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && ((!adviceexecution() && mop.BaseAspect.notwithin()))") void MOP_CommonPointCut(){ }


	/**
	 * Matches calls on any Collection subtype, so every add or addAll in woven code raises an
	 * event, not only those on map views.
	 */
	@org.aspectj.lang.annotation.Pointcut("call(* java.util.Collection+.add(..)) || call(* java.util.Collection+.addAll(..))") void MultiSpec_add(){ }


	@org.aspectj.lang.annotation.Pointcut("((MultiSpec_add()) && target(c) && MOP_CommonPointCut())") 
	void Map_CollectionViewAdd_add(java.util.Collection c){ }

	

//	MatchAdvice
	
	@org.aspectj.lang.annotation.Before("Map_CollectionViewAdd_add(c)")
	public void beforeAdd(java.util.Collection c, org.aspectj.lang.JoinPoint.StaticPart joinpoint){
		// Runs before the call, so the event is reported even when the add then throws.
		MultiSpec_1RuntimeMonitor.Map_CollectionViewAdd_addEvent(joinpoint,c);
	}
	
	/**
	 * The return types restrict each pattern to the view signatures: Set for keySet and entrySet,
	 * Collection for values.
	 */
	@org.aspectj.lang.annotation.Pointcut("call(java.util.Set java.util.Map+.keySet()) || call(java.util.Set java.util.Map+.entrySet()) || call(java.util.Collection java.util.Map+.values())") void MultiSpec_getset(){ }


	@org.aspectj.lang.annotation.Pointcut("((MultiSpec_getset()) && target(m) && MOP_CommonPointCut())") 
	void Map_CollectionViewAdd_getset(java.util.Map m){ }

	

//	MatchAdvice
	
	@org.aspectj.lang.annotation.AfterReturning(pointcut = "Map_CollectionViewAdd_getset(m)", returning = "c")
	public void afterReturningGetset(java.util.Map m, java.util.Collection c, org.aspectj.lang.JoinPoint.StaticPart joinpoint){
		// AfterReturning binds the returned view as c, so a call that throws raises no event.
		MultiSpec_1RuntimeMonitor.Map_CollectionViewAdd_getsetEvent(joinpoint,m,c);
	}
	



	/**
	 * Throws NoAspectBoundException carrying the stored initializer failure when the singleton was
	 * never created.
	 */
	public static Map_CollectionViewAddMonitorAspect aspectOf() {
		if(perSingletonInstance == null)
			throw new org.aspectj.lang.NoAspectBoundException("mop_Map_CollectionViewAddMonitorAspect", initFailureCause);
		return perSingletonInstance;
	}


	public static boolean hasAspect() {
		if(perSingletonInstance != null)
			return true;
		return false;
	}


	private static Throwable initFailureCause;
    static {
		// The lock and condition are created before the singleton. Any Throwable is stored in
		// initFailureCause instead of failing class loading, which leaves perSingletonInstance
		// null.
		try {
			Map_CollectionViewAdd_MOPLock = new ReentrantLock();
			Map_CollectionViewAdd_MOPLock_cond = Map_CollectionViewAdd_MOPLock.newCondition();
			
			initSingleton();
		} catch (java.lang.Throwable t) {
			initFailureCause = t;
		}
	}

	public static Map_CollectionViewAddMonitorAspect perSingletonInstance;

	private static void initSingleton() {
		perSingletonInstance = new Map_CollectionViewAddMonitorAspect();
	}
}
