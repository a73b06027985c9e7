/*
 * Hooks calls to defineClass with a String first argument on ClassLoader and its subclasses.
 * Before each such call runs, it passes the name and the static join point to
 * MultiSpec_1RuntimeMonitor. A single aspect instance is built in the static initializer; if that
 * fails, the cause is kept and aspectOf throws with it. After the test runner's in-process suite
 * run finishes, printStatistics writes the monitor and event counts of
 * ClassLoader_UnsafeClassDefinitionMonitor to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ClassLoader_UnsafeClassDefinitionMonitorAspect implements RVMObject {
	
	static ReentrantLock ClassLoader_UnsafeClassDefinition_MOPLock;
	static Condition ClassLoader_UnsafeClassDefinition_MOPLock_cond;

	private static Throwable initFailureCause;
	public static ClassLoader_UnsafeClassDefinitionMonitorAspect perSingletonInstance;

	static {
		// Any Throwable here, including one from postClinit, is stored rather than thrown, so
		// class loading succeeds and the failure surfaces later through aspectOf.
		try {
			ClassLoader_UnsafeClassDefinition_MOPLock = new ReentrantLock();
			ClassLoader_UnsafeClassDefinition_MOPLock_cond = ClassLoader_UnsafeClassDefinition_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	// Statistics
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics() {
		System.err.println("==start ClassLoader_UnsafeClassDefinition ==");
	
		// Print for Monitor Counters
		System.err.println("#monitors: " + ClassLoader_UnsafeClassDefinitionMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ClassLoader_UnsafeClassDefinitionMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ClassLoader_UnsafeClassDefinitionMonitor.getTerminatedMonitorCount());

		// Print for Event Counters
		System.err.println("#event - defineClass: " + ClassLoader_UnsafeClassDefinitionMonitor.getEventCounters().get("defineClass"));

		System.err.println("==end ClassLoader_UnsafeClassDefinition ==");
	}
	
	/**
	 * Keeps code implementing RVMObject, which includes the monitors, and advice bodies from
	 * triggering events themselves, so monitoring does not recurse into its own calls.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
	/**
	 * args binds the first argument, the requested class name, to name.
	 */
	@Pointcut(value = "call(* java.lang.ClassLoader+.defineClass(java.lang.String, ..)) && args(name, ..) && MOP_CommonPointCut()",argNames="name")
	void ClassLoader_UnsafeClassDefinition_defineClass(String name) {
	}
	@Before(value = "ClassLoader_UnsafeClassDefinition_defineClass(name)", argNames="name")
	public void beforeDefineClass(String name, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Start MOP Multi-Spec Code
		MultiSpec_1RuntimeMonitor.ClassLoader_UnsafeClassDefinition_defineClassEvent(thisJoinPointStaticPart, name);
		// End MOP Multi-Spec Code
	}

	public static ClassLoader_UnsafeClassDefinitionMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			// A null instance means static initialization failed; initFailureCause becomes the
			// exception's cause.
			throw new NoAspectBoundException("mop_ClassLoader_UnsafeClassDefinitionMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		// True once postClinit has built the singleton instance.
		if (perSingletonInstance != null)
			return true;
		else
			return false;

	}
	
	private static void postClinit() {
		// per singleton
		perSingletonInstance = new ClassLoader_UnsafeClassDefinitionMonitorAspect();
	}

}
