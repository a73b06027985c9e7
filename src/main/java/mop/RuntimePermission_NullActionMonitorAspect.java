/*
 * Weaves into every call to the RuntimePermission(String, String) constructor and, once the call
 * returns, passes the name, the actions and the new object to MultiSpec_1RuntimeMonitor for
 * checking. After the surefire forked booter finishes running suites in-process, it prints this
 * property's monitor counts and its single event counter to standard error. One aspect instance is
 * created in the static initializer; a failure there is kept and surfaced by aspectOf.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class RuntimePermission_NullActionMonitorAspect implements RVMObject {

	/**
	 * Created together with its condition in the static initializer below.
	 */
	static ReentrantLock RuntimePermission_NullAction_MOPLock;
	static Condition RuntimePermission_NullAction_MOPLock_cond;

	/**
	 * Printed once the in-process suite run returns, so the counts cover every test in this JVM.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start RuntimePermission_NullAction ==");
		System.err.println("#monitors: "
				+ RuntimePermission_NullActionMonitor.getTotalMonitorCount());
		System.err
				.println("#collected monitors: "
						+ RuntimePermission_NullActionMonitor
								.getCollectedMonitorCount());
		System.err
				.println("#terminated monitors: "
						+ RuntimePermission_NullActionMonitor
								.getTerminatedMonitorCount());
		System.err.println("#event - "
				+ "constructor_runtimeperm" + ": "
				+ RuntimePermission_NullActionMonitor.getEventCounters().get(
						"constructor_runtimeperm"));
		System.err.println("==end RuntimePermission_NullAction ==");
	}

	/**
	 * Keeps join points in monitors, aspects, advice and what BaseAspect.notwithin excludes from
	 * producing events, so the checks cannot trigger themselves.
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * A call pointcut: only constructor calls made from woven code match, and args binds the two
	 * constructor arguments by position.
	 */
	@Pointcut(value = "((call(java.lang.RuntimePermission.new(java.lang.String, java.lang.String)) && args(name, actions)) && MOP_CommonPointCut())", argNames = "name,actions")
	void RuntimePermission_NullAction_constructor_runtimeperm(
			String name, String actions) {
	}

	/**
	 * Runs only when the constructor returns normally; if it throws, no event is sent and r never
	 * exists.
	 */
	@AfterReturning(pointcut = "RuntimePermission_NullAction_constructor_runtimeperm(name, actions)", returning = "r", argNames = "name,actions,r")
	public void afterReturningConstructor_runtimeperm(
			String name, String actions, RuntimePermission r,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Forwards the static join point so a violation can be reported with its source line.
		MultiSpec_1RuntimeMonitor.RuntimePermission_NullAction_constructor_runtimepermEvent(
				thisJoinPointStaticPart, name, actions, r);
	}

	private static Throwable ajc$initFailureCause;

	public static RuntimePermission_NullActionMonitorAspect ajc$perSingletonInstance;

	static {
		try {
			RuntimePermission_NullAction_MOPLock = new ReentrantLock();
			RuntimePermission_NullAction_MOPLock_cond = RuntimePermission_NullAction_MOPLock
					.newCondition();
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}

	}

	/**
	 * Throws NoAspectBoundException, carrying any stored init failure, while no instance exists.
	 */
	public static RuntimePermission_NullActionMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException(
					"mop_RuntimePermission_NullActionMonitorAspect",
					ajc$initFailureCause);
		} else {
			return ajc$perSingletonInstance;
		}
	}

	/**
	 * False when the static initializer failed before the instance was created.
	 */
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new RuntimePermission_NullActionMonitorAspect();
	}
}
