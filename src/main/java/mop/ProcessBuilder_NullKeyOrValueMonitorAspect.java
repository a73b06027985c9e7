/*
 * Watches the maps returned by ProcessBuilder.environment() and reports null keys or values. Each
 * intercepted call becomes an event for MultiSpec_1RuntimeMonitor that carries the target map. The
 * map is passed after environment() returns, and put, putAll and the key/value queries are passed
 * before the call runs. When the forked Surefire booter finishes, the aspect prints the monitor,
 * event and match-category counts to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@SuppressWarnings("all")
@Aspect
public class ProcessBuilder_NullKeyOrValueMonitorAspect implements RVMObject {
	
	// Declarations for the Lock
	static ReentrantLock ProcessBuilder_NullKeyOrValue_MOPLock;
	/**
	 * Created once in the static initializer, together with its condition.
	 */
	static Condition ProcessBuilder_NullKeyOrValue_MOPLock_cond;
	
	/**
	 * Runs after the in-process test suites finish, so the report covers the whole run.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess(){
		System.err.println("==start ProcessBuilder_NullKeyOrValue ==");
		System.err.println("#monitors: " + ProcessBuilder_NullKeyOrValueMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ProcessBuilder_NullKeyOrValueMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ProcessBuilder_NullKeyOrValueMonitor.getTerminatedMonitorCount());
		System.err.println("#event - " + "nullPut" + ": " + ProcessBuilder_NullKeyOrValueMonitor.getEventCounters().get("nullPut"));
		System.err.println("#event - " + "nullQuery" + ": " + ProcessBuilder_NullKeyOrValueMonitor.getEventCounters().get("nullQuery"));
		System.err.println("#event - " + "createMap" + ": " + ProcessBuilder_NullKeyOrValueMonitor.getEventCounters().get("createMap"));
		// Reports how many times property 1 reached its match category.
		System.err.println("#category - " + "prop 1" + " - " + "match" + ": " + ProcessBuilder_NullKeyOrValueMonitor.getCategoryCounters().get("match"));
		System.err.println("==end ProcessBuilder_NullKeyOrValue ==");
	}
	
	static {
		ProcessBuilder_NullKeyOrValue_MOPLock = new ReentrantLock();
		ProcessBuilder_NullKeyOrValue_MOPLock_cond = ProcessBuilder_NullKeyOrValue_MOPLock.newCondition();
	}
	
	/**
	 * Keeps weaving out of the monitor classes (any RVMObject), out of advice bodies and out of
	 * whatever BaseAspect.notwithin excludes, so monitoring does not observe itself.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && " +
				"(!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}

	/**
	 * The pointcut matches these calls on any Map target and passes the map along. Because of
	 * args(o), only one-argument forms match, so remove(key, value) is not captured.
	 */
	@Pointcut("(((call(* java.util.Map.containsKey(..)) || " +
				"(call(* java.util.Map.containsValue(..)) || " +
				"(call(* java.util.Map.get(..)) || " +
				"call(* java.util.Map.remove(..))))) && " +
				"(target(map) && " +
				"args(o))) && " +
				"MOP_CommonPointCut())")
	void ProcessBuilder_NullKeyOrValue_nullQuery(Map map, Object o){}
	
	@Before("ProcessBuilder_NullKeyOrValue_nullQuery(map, o)")
	public void beforeNullQuery(Map map, Object o, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ProcessBuilder_NullKeyOrValue_nullQueryEvent(thisJoinPointStaticPart, map, o);
	}

	/**
	 * Binds both the receiving map and the map being copied in, so the event can scan the source
	 * map for null entries.
	 */
	@Pointcut("((call(* java.util.Map.putAll(java.util.Map)) && " +
				"(args(map2) && " +
				"target(map))) && " +
				"MOP_CommonPointCut())")
	void ProcessBuilder_NullKeyOrValue_nullPut_4(Map map, Map map2){}
	
	@Before("ProcessBuilder_NullKeyOrValue_nullPut_4(map, map2)")
	public void beforeNullPut_4(Map map, Map map2, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ProcessBuilder_NullKeyOrValue_nullPutEvent(thisJoinPointStaticPart, map, map2);
	}

	/**
	 * The args(key, value) clause limits matches to the two-argument put.
	 */
	@Pointcut("((call(* java.util.Map.put(..)) && " +
				"(args(key, value) && " +
				"target(map))) && " +
				"MOP_CommonPointCut())")
	void ProcessBuilder_NullKeyOrValue_nullPut_3(Map map, Object key, Object value){}
	
	@Before("ProcessBuilder_NullKeyOrValue_nullPut_3(map, key, value)")
	public void beforeNullPut_3(Map map, Object key, Object value, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ProcessBuilder_NullKeyOrValue_nullPutEvent(thisJoinPointStaticPart, map, key, value);
	}

	@Pointcut("(call(* java.lang.ProcessBuilder.environment()) && " +
				"MOP_CommonPointCut())")
	void ProcessBuilder_NullKeyOrValue_createMap(){}
	
	/**
	 * AfterReturning binds the returned environment map as map, so no event fires when
	 * environment() throws.
	 */
	@AfterReturning(pointcut = "ProcessBuilder_NullKeyOrValue_createMap()", returning = "map")
	public void afterReturningCreateMap(Map map, JoinPoint.StaticPart thisJoinPointStaticPart){
		MultiSpec_1RuntimeMonitor.ProcessBuilder_NullKeyOrValue_createMapEvent(thisJoinPointStaticPart, map);
	}

}
