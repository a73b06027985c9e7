/*
 * Binds AspectJ advice to single-argument map queries, putAll, put and System.getenv, and forwards
 * each matched call with its join point to event methods of MultiSpec_1RuntimeMonitor. One aspect
 * instance is built when the class loads, together with a lock and its condition. If that fails,
 * the cause is kept and aspectOf reports it. After the Surefire forked booter runs its suites, the
 * monitor's static counters are printed to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class System_WrongKeyOrValueMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	/**
	 * Throws NoAspectBoundException with the saved cause when the static initializer did not build
	 * the instance; hasAspect answers the same question without throwing.
	 */
	public static System_WrongKeyOrValueMonitorAspect aspectOf() {
		if(perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_System_WrongKeyOrValueMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	// Single global aspect instance (shared across all threads)
	public static System_WrongKeyOrValueMonitorAspect perSingletonInstance;

	// lock object for this monitor type
	static java.util.concurrent.locks.ReentrantLock System_WrongKeyOrValue_MOPLock;
	static java.util.concurrent.locks.Condition System_WrongKeyOrValue_MOPLock_cond;

	// this function is called when loading the class
	static {
		try{
			System_WrongKeyOrValue_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			System_WrongKeyOrValue_MOPLock_cond = System_WrongKeyOrValue_MOPLock.newCondition();

			// Built after the lock and condition, so if either of those throws, the instance stays
			// null and aspectOf fails.
			perSingletonInstance = new System_WrongKeyOrValueMonitorAspect();

		}
		catch(Throwable t){
			// Catching Throwable keeps a failure here from becoming an initialization error of the
			// class; the cause is kept for aspectOf instead.
			initFailureCause = t;
		}
	}
	/**
	 * Declared after the static block yet still set by it: the forward assignment is legal, and
	 * with no initializer of its own the field is not reset afterwards.
	 */
	private static Throwable initFailureCause;


	// this function is called after the surefire test suites have run
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportStatistics() {
		// Each event line calls getEventCounters anew, building a fresh map that reads the counter
		// at that moment.
		System.err.println("==start System_WrongKeyOrValue ==");
		System.err.println("#monitors: " + System_WrongKeyOrValueMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + System_WrongKeyOrValueMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + System_WrongKeyOrValueMonitor.getTerminatedMonitorCount());
		System.err.println("#event - nullPut: " + System_WrongKeyOrValueMonitor.getEventCounters().get("nullPut"));
		System.err.println("#event - nullQuery: " + System_WrongKeyOrValueMonitor.getEventCounters().get("nullQuery"));
		System.err.println("#event - createMap: " + System_WrongKeyOrValueMonitor.getEventCounters().get("createMap"));
		System.err.println("#event - notStringQuery: " + System_WrongKeyOrValueMonitor.getEventCounters().get("notStringQuery"));
		System.err.println("#category - prop 1 - match: " + System_WrongKeyOrValueMonitor.getCategoryCounters().get("match"));

		System.err.println("==end System_WrongKeyOrValue ==");
	}



	// Excludes monitor classes and advice execution from every event pointcut.
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}

	// Pointcut directly relevant to some matching event.
	@Pointcut("(((call(* java.util.Map.containsKey(..)) || (call(* java.util.Map.containsValue(..)) || (call(* java.util.Map.get(..)) || call(* java.util.Map.remove(..))))) && (target(map) && args(o))) && MOP_CommonPointCut())") void System_WrongKeyOrValue_nullQuery(java.util.Map map, java.lang.Object o) {}

	// prop nullQuery
	@Before("System_WrongKeyOrValue_nullQuery(map,o)")
	public void beforeNullQuery(java.util.Map map, java.lang.Object o, JoinPoint.StaticPart thisJoinPointStaticPart) {

				// Because of args(o), only one-argument calls match, so the two-argument
				// Map.remove(key, value) is not seen. For each match, the non-String query event
				// is sent before the null query event.
				mop.MultiSpec_1RuntimeMonitor.System_WrongKeyOrValue_notStringQueryEvent(thisJoinPointStaticPart, map, o);
				mop.MultiSpec_1RuntimeMonitor.System_WrongKeyOrValue_nullQueryEvent(thisJoinPointStaticPart, map, o);
	}

	// Pointcut directly relevant to some matching event.
	@Pointcut("((call(* java.util.Map.putAll(java.util.Map)) && (args(map2) && target(map))) && MOP_CommonPointCut())") void System_WrongKeyOrValue_nullPut_4(java.util.Map map, java.util.Map map2) {}

	// prop nullPut_4
	@Before("System_WrongKeyOrValue_nullPut_4(map, map2)")
	public void beforePutAllNullPut(java.util.Map map, java.util.Map map2, JoinPoint.StaticPart thisJoinPointStaticPart) {

				// Because of args(map2), only the single-Map putAll matches, and the event
				// receives both the target map and the source map whose contents the monitor
				// checks.
				mop.MultiSpec_1RuntimeMonitor.System_WrongKeyOrValue_nullPutEvent(thisJoinPointStaticPart, map, map2);
	}

	// Pointcut directly relevant to some matching event.
	@Pointcut("((call(* java.util.Map.put(..)) && (args(key, value) && target(map))) && MOP_CommonPointCut())") void System_WrongKeyOrValue_nullPut_3(java.util.Map map, java.lang.Object key, java.lang.Object value) {}

	// prop nullPut_3
	@Before("System_WrongKeyOrValue_nullPut_3(map, key, value)")
	public void beforePutNullPut(java.util.Map map, java.lang.Object key, java.lang.Object value, JoinPoint.StaticPart thisJoinPointStaticPart) {

				// Runs before the put, so a null key or value is reported even if the map then
				// throws on it.
				mop.MultiSpec_1RuntimeMonitor.System_WrongKeyOrValue_nullPutEvent(thisJoinPointStaticPart, map, key, value);
	}

	// Pointcut directly relevant to some matching event.
	@Pointcut("(call(java.util.Map java.lang.System.getenv()) && MOP_CommonPointCut())") 
	void System_WrongKeyOrValue_createMap(){}

	// prop createMap
	@AfterReturning(value = "System_WrongKeyOrValue_createMap()", returning = "map")
	public void afterReturningCreateMap(java.util.Map map, JoinPoint.StaticPart thisJoinPointStaticPart) {

				// Runs only when getenv returns normally and binds its result as map, so the
				// monitored map is the one the caller receives.
				mop.MultiSpec_1RuntimeMonitor.System_WrongKeyOrValue_createMapEvent(thisJoinPointStaticPart, map);
	}

}
