/*
 * AspectJ aspect that reports each call to putAll(Map) or put(Object, Object) on any Map subtype
 * to MultiSpec_1RuntimeMonitor before the call runs. It passes the target map, the arguments and
 * the join point's static part. After the Surefire forked booter runs its suites in process, it
 * prints monitor and per-event counts to stderr. The static initializer builds the single instance
 * that aspectOf returns.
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
public class Map_ItselfAsValueMonitorAspect implements RVMObject {

	static ReentrantLock Map_ItselfAsValue_MOPLock = new ReentrantLock();
	static Condition Map_ItselfAsValue_MOPLock_cond = Map_ItselfAsValue_MOPLock.newCondition();
	
	/**
	 * Records any throwable from postClinit so aspectOf can report it as the cause.
	 */
	private static Throwable initFailureCause = null;
	
	
		
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics(){
		System.err.println("==start Map_ItselfAsValue ==");
		System.err.println("#monitors: " +Map_ItselfAsValueMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " +Map_ItselfAsValueMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " +Map_ItselfAsValueMonitor.getTerminatedMonitorCount());
		// The keys "putall" and "put" must match the names the monitor counts events under, or
		// these lines print null.
		System.err.println("#event - putall: " + Map_ItselfAsValueMonitor.getEventCounters().get("putall"));
		System.err.println("#event - put: " + Map_ItselfAsValueMonitor.getEventCounters().get("put"));	
		System.err.println("==end Map_ItselfAsValue ==");
	}
	
	/**
	 * Any class implementing RVMObject, including this aspect, is excluded, as is advice
	 * execution, so map calls made by monitoring code are not reported again.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
	
	
	@Pointcut("call(* java.util.Map+.putAll(java.util.Map)) && target(map) && args(src) && MOP_CommonPointCut()")
	void Map_ItselfAsValue_putall(Map map, Map src) {}
	
	@Before("Map_ItselfAsValue_putall(map, src)")
	public void beforePutAll(Map map, Map src, JoinPoint.StaticPart thisJoinPointStaticPart) {
				// Runs before putAll, so the monitor sees both maps before any entries are copied.
				MultiSpec_1RuntimeMonitor.Map_ItselfAsValue_putallEvent(thisJoinPointStaticPart, map, src);	
	}
	
	@Pointcut("call(* java.util.Map+.put(java.lang.Object, java.lang.Object)) && target(map) && args(key, value) && MOP_CommonPointCut()")
	void Map_ItselfAsValue_put(Map map, Object key, Object value) {}
	
	@Before("Map_ItselfAsValue_put(map, key, value)")
	public void beforePut(Map map, Object key, Object value, JoinPoint.StaticPart thisJoinPointStaticPart) {
				MultiSpec_1RuntimeMonitor.Map_ItselfAsValue_putEvent(thisJoinPointStaticPart, map, key, value);	
	}

	
	/**
	 * Throws NoAspectBoundException when static initialization failed and the singleton is still
	 * null.
	 */
	public static Map_ItselfAsValueMonitorAspect aspectOf() {
		if(Map_ItselfAsValueMonitorAspect.singletonInstance == null) {
			throw new NoAspectBoundException("mop_Map_ItselfAsValueMonitorAspect", Map_ItselfAsValueMonitorAspect.initFailureCause);
		}
		return Map_ItselfAsValueMonitorAspect.singletonInstance;
	}	
	public static boolean hasAspect() {
    		return Map_ItselfAsValueMonitorAspect.singletonInstance != null;
	}	
	
	// Singleton instance
	public static Map_ItselfAsValueMonitorAspect singletonInstance  = null;
	static{
		// Catching Throwable keeps class loading from failing; hasAspect then returns false.
		try{
		    Map_ItselfAsValueMonitorAspect.postClinit();
		}catch(Throwable t){
			Map_ItselfAsValueMonitorAspect.initFailureCause = t;
		}
	}
	
	private static void postClinit(){ 
		singletonInstance = new Map_ItselfAsValueMonitorAspect(); 
	}
}
