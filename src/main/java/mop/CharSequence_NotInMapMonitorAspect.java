/*
 * Advises Map put and putAll calls that the common pointcut lets through. It forwards the target
 * map, plus the argument map for putAll, with the static join point to MultiSpec_1RuntimeMonitor.
 * After the forked Surefire suites finish, it prints the CharSequence_NotInMap counts to standard
 * error. One aspect instance is created at class initialization.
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
public class CharSequence_NotInMapMonitorAspect implements RVMObject {
	// Aspect and ReentrantLock used for synchronization
	static ReentrantLock CharSequence_NotInMap_MOPLock = new ReentrantLock();
	static Condition CharSequence_NotInMap_MOPLock_cond = CharSequence_NotInMap_MOPLock.newCondition();

	// Statistics
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		// Runs as @After advice, so the report appears whether runSuitesInProcess returns or
		// throws.
		System.err.println("==start" + " " + "CharSequence_NotInMap" + " ==");
		System.err.println("#monitors: " + CharSequence_NotInMapMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + CharSequence_NotInMapMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + CharSequence_NotInMapMonitor.getTerminatedMonitorCount());
		{
			System.err.println("#event - map_put: " + CharSequence_NotInMapMonitor.getEventCounters().get("map_put"));
			System.err.println("#event - map_putall: " + CharSequence_NotInMapMonitor.getEventCounters().get("map_putall"));
		}
		System.err.println("==end" + " " + "CharSequence_NotInMap" + " ==");
	}

	// Pointcut declaration
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}

	/**
	 * Matches putAll on any Map subtype, binding the target as map and the single argument as m.
	 * Key types are checked later by the monitor, not here.
	 */
	@Pointcut(value = "((call(* java.util.Map+.putAll(java.util.Map)) && (args(m) && target(map))) && MOP_CommonPointCut())", argNames = "map,m")
	void CharSequence_NotInMap_map_putall(Map map, Map m) {}

	@Before(value = "CharSequence_NotInMap_map_putall(map, m)", argNames = "map,m")
	public void beforeMap_putall(Map map, Map m, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.CharSequence_NotInMap_map_putallEvent(thisJoinPointStaticPart, map, m);
	}

	/**
	 * The args tests check the runtime type of put's first argument, so only keys that are a
	 * CharSequence but neither a String nor a CharBuffer reach the advice. A StringBuilder key
	 * matches; a String key does not. Only the target is bound.
	 */
	@Pointcut(value = "((call(* java.util.Map+.put(..)) && (target(map) && (args(CharSequence, ..) && (!args(String, ..) && !args(java.nio.CharBuffer, ..))))) && MOP_CommonPointCut())", argNames = "map")
	void CharSequence_NotInMap_map_put(Map map) {}

	@Before(value = "CharSequence_NotInMap_map_put(map)", argNames = "map")
	public void beforeMap_put(Map map, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.CharSequence_NotInMap_map_putEvent(thisJoinPointStaticPart, map);
	}

	/**
	 * Keeps whatever the static initializer threw, for aspectOf to report as the cause.
	 */
	private static Throwable ajc$initFailureCause;

	public static CharSequence_NotInMapMonitorAspect ajc$perSingletonInstance;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable throwable) {
			ajc$initFailureCause = throwable;
		}
	}

	public static CharSequence_NotInMapMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_CharSequence_NotInMapMonitorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	/**
	 * True once the static initializer has created the instance.
	 */
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new CharSequence_NotInMapMonitorAspect();
	}
}
