/*
 * Intercepts each call that constructs a java.net.SocketPermission from two strings and passes the
 * second (actions) argument, with the static join point, to MultiSpec_1RuntimeMonitor before the
 * constructor runs. After the Surefire forked booter finishes running suites in process, it prints
 * the SocketPermission_Actions monitor and event counts to standard error. The common pointcut
 * drops join points inside RVMObject types, inside advice bodies and those BaseAspect.notwithin()
 * rules out, so calls made by the monitoring classes raise no events.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SocketPermission_ActionsMonitorAspect implements RVMObject {
	static ReentrantLock SocketPermission_Actions_MOPLock = new ReentrantLock();
	static Condition SocketPermission_Actions_MOPLock_cond = SocketPermission_Actions_MOPLock.newCondition();


	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics() {
		System.err.println("==start SocketPermission_Actions ==");

		System.err.println("#monitors: " + SocketPermission_ActionsMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + SocketPermission_ActionsMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + SocketPermission_ActionsMonitor.getTerminatedMonitorCount());

		// The key must match a name in the map returned by getEventCounters; HashMap.get on a
		// missing key returns null, which prints as "null".
		System.err.println("#event - construct: " + SocketPermission_ActionsMonitor.getEventCounters().get("construct"));
		System.err.println("==end SocketPermission_Actions ==");

	}


	/**
	 * Shared by every pointcut in this aspect.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}

	/**
	 * args(*, actions) binds the second constructor argument; constructors with any other
	 * parameter list do not match.
	 */
	@Pointcut("((call(java.net.SocketPermission.new(java.lang.String, java.lang.String)) && args(*, actions)) && MOP_CommonPointCut())")
	void SocketPermission_Actions_construct(String actions) {}

	@Before("SocketPermission_Actions_construct(actions)")
	public void beforeConstruct(String actions, JoinPoint.StaticPart joinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.SocketPermission_Actions_constructEvent(joinPointStaticPart, actions);
	}

}
