/*
 * Reports the static initialization of each type under java.io.Serializable to the runtime
 * monitor. After such a type's static initializer completes, the signature of that join point goes
 * to MultiSpec_1RuntimeMonitor as a staticinit event. The usual shared pointcut excludes monitor
 * objects, advice execution and what mop.BaseAspect.notwithin rules out. A singleton built in the
 * static initializer backs aspectOf. After the test runner's suite run, the aspect prints
 * Serializable_NoArgConstructorMonitor totals to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;

@org.aspectj.lang.annotation.Aspect
public class Serializable_NoArgConstructorMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock Serializable_NoArgConstructor_MOPLock;
	static java.util.concurrent.locks.Condition Serializable_NoArgConstructor_MOPLock_cond;

	private static Throwable initFailureCause;
	public static Serializable_NoArgConstructorMonitorAspect ajc$perSingletonInstance;

	static {
		// Failures during setup are kept rather than thrown, so aspectOf can later raise them
		// inside a NoAspectBoundException.
		try {
			Serializable_NoArgConstructor_MOPLock = new java.util.concurrent.locks.ReentrantLock();
			Serializable_NoArgConstructor_MOPLock_cond = Serializable_NoArgConstructor_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	// Advice
	@org.aspectj.lang.annotation.After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Serializable_NoArgConstructor ==");
		System.err.println((new StringBuilder("#monitors: ")).append(Serializable_NoArgConstructorMonitor.getTotalMonitorCount()).toString());
		System.err.println((new StringBuilder("#collected monitors: ")).append(Serializable_NoArgConstructorMonitor.getCollectedMonitorCount()).toString());
		System.err.println((new StringBuilder("#terminated monitors: ")).append(Serializable_NoArgConstructorMonitor.getTerminatedMonitorCount()).toString());
		System.err.println((new StringBuilder("#event - staticinit: ")).append(Serializable_NoArgConstructorMonitor.getEventCounters().get("staticinit")).toString());
		System.err.println("==end Serializable_NoArgConstructor ==");
	}

	// Pointcut

	@org.aspectj.lang.annotation.Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * The + takes in subtypes, so every type under Serializable matches, once for each time its
	 * static initialization runs.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "(staticinitialization(java.io.Serializable+) && MOP_CommonPointCut())", argNames = "")
	void Serializable_NoArgConstructor_staticinit() {
	}

	// Advice
	@org.aspectj.lang.annotation.After(value = "Serializable_NoArgConstructor_staticinit()", argNames = "")
	public void afterStaticinit(JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint) {
		// The signature identifies the type being initialized; both arguments come from the same
		// join point.
		MultiSpec_1RuntimeMonitor.Serializable_NoArgConstructor_staticinitEvent(thisJoinPointStaticPart, thisJoinPoint.getStaticPart().getSignature());
	}

	/**
	 * Aspect binding
	 */
	public static Serializable_NoArgConstructorMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null)
			throw new org.aspectj.lang.NoAspectBoundException("mop_Serializable_NoArgConstructorMonitorAspect", initFailureCause);
		return ajc$perSingletonInstance;
	}

	/**
	 * has Aspect
	 */
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * Creates the singleton aspect instance.
	 */
	private static void postClinit() {
		ajc$perSingletonInstance = new Serializable_NoArgConstructorMonitorAspect();
	}

}
