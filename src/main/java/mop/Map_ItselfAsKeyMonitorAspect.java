/*
 * Attaches the self-key check to execution with AspectJ. Before-advice on Map put(Object, Object)
 * and putAll(Map) calls passes the join point, the target map and the arguments to
 * MultiSpec_1RuntimeMonitor. Another advice prints this property's monitor and event counters to
 * standard error after the Surefire forked booter runs its suites. The aspect is a singleton
 * created, together with a lock and condition, in the static initializer, and aspectOf reports any
 * failure from that step.
 */
package mop;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Violation occurs if a Map contains itself as a key.
 */
@org.aspectj.lang.annotation.Aspect
public class Map_ItselfAsKeyMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock Map_ItselfAsKey_MOPLock;
	static java.util.concurrent.locks.Condition Map_ItselfAsKey_MOPLock_cond;


	/**
	 * The report has no category line, because the property defines no categories.
	 */
	@org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")

	public void afterSuites() {

		System.err.println("==start Map_ItselfAsKey ==");
				System.err.println("#monitors: " + Map_ItselfAsKeyMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Map_ItselfAsKeyMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Map_ItselfAsKeyMonitor.getTerminatedMonitorCount());

		System.err.println("#event - putall: " + Map_ItselfAsKeyMonitor.getEventCounters().get("putall"));
		System.err.println("#event - put: " + Map_ItselfAsKeyMonitor.getEventCounters().get("put"));

		System.err.println("==end Map_ItselfAsKey ==");
	}

	
	/**
	 * Keeps RVMObject types, advice execution and whatever BaseAspect.notwithin excludes from
	 * raising events.
	 */
	@org.aspectj.lang.annotation.Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && ((!adviceexecution() && mop.BaseAspect.notwithin()))") void MOP_CommonPointCut(){ }



	
	
	/**
	 * args(src) restricts the match to the putAll(Map) signature and binds the source map.
	 */
	@org.aspectj.lang.annotation.Pointcut("((call(* java.util.Map+.putAll(java.util.Map)) && target(map) && args(src)) && MOP_CommonPointCut())") 
	void Map_ItselfAsKey_putall(java.util.Map map, java.util.Map src){ }

	

//	MatchAdvice
	
	@org.aspectj.lang.annotation.Before("Map_ItselfAsKey_putall(map, src)")
	public void beforePutall(java.util.Map map, java.util.Map src, org.aspectj.lang.JoinPoint.StaticPart joinpoint){
		
		

			// Runs before putAll, so the source entries are inspected before the target map
			// changes.
			MultiSpec_1RuntimeMonitor.Map_ItselfAsKey_putallEvent(joinpoint,map,src);
					
	}
	
	

	
	
	/**
	 * Only the two-argument Object signature of put matches; the key and value are bound for the
	 * monitor.
	 */
	@org.aspectj.lang.annotation.Pointcut("((call(* java.util.Map+.put(java.lang.Object, java.lang.Object)) && target(map) && args(key,value)) && MOP_CommonPointCut())") 
	void Map_ItselfAsKey_put(java.util.Map map, java.lang.Object key, java.lang.Object value){ }

	

//	MatchAdvice
	
	@org.aspectj.lang.annotation.Before("Map_ItselfAsKey_put(map, key, value)")
	public void beforePut(java.util.Map map, java.lang.Object key, java.lang.Object value, org.aspectj.lang.JoinPoint.StaticPart joinpoint){
		
		

			// Runs before the call, so a put that throws afterwards has still been checked.
			MultiSpec_1RuntimeMonitor.Map_ItselfAsKey_putEvent(joinpoint,map,key,value);
					
	}
	



	/**
	 * Throws NoAspectBoundException with the stored cause if the static initializer failed.
	 */
	public static Map_ItselfAsKeyMonitorAspect aspectOf() {
		if(perSingletonInstance == null)
			throw new org.aspectj.lang.NoAspectBoundException("mop_Map_ItselfAsKeyMonitorAspect", initFailureCause);
		return perSingletonInstance;
	}


	public static boolean hasAspect() {
		if(perSingletonInstance != null)
			return true;
		return false;
	}


	private static Throwable initFailureCause;
    static {
		// Any Throwable is kept in initFailureCause instead of failing class loading, which leaves
		// the singleton null.
		try {
			Map_ItselfAsKey_MOPLock = new ReentrantLock();
			Map_ItselfAsKey_MOPLock_cond = Map_ItselfAsKey_MOPLock.newCondition();
			
			initSingleton();
		} catch (java.lang.Throwable t) {
			initFailureCause = t;
		}
	}

	public static Map_ItselfAsKeyMonitorAspect perSingletonInstance;

	private static void initSingleton() {
		perSingletonInstance = new Map_ItselfAsKeyMonitorAspect();
	}
}
