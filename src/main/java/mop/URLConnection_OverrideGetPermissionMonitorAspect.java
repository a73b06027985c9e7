/*
 * Fires after the static initializer of URLConnection or any of its subclasses completes. The
 * advice forwards the join point's static part and signature to MultiSpec_1RuntimeMonitor, which
 * runs the getPermission override check. The common pointcut keeps monitoring classes and advice
 * bodies out of the match. After the Surefire in-process suite run, monitor counts and the
 * staticinit event count are printed to standard error.
 */
package mop;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class URLConnection_OverrideGetPermissionMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock URLConnection_OverrideGetPermission_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition URLConnection_OverrideGetPermission_MOPLock_cond = URLConnection_OverrideGetPermission_MOPLock.newCondition(); 

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printOverrideSummary(){
		System.err.println("==start URLConnection_OverrideGetPermission ==");
		System.err.println("#monitors: "+URLConnection_OverrideGetPermissionMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+URLConnection_OverrideGetPermissionMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+URLConnection_OverrideGetPermissionMonitor.getTerminatedMonitorCount());
		System.err.println("#event - staticinit: "+URLConnection_OverrideGetPermissionMonitor.getEventCounters().get("staticinit"));
		System.err.println("==end URLConnection_OverrideGetPermission ==");
	}

	// Keeps the monitoring runtime and advice bodies out of the monitored join points
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution() && mop.BaseAspect.notwithin()")
	 void MOP_CommonPointCut(){}

	/**
	 * staticinitialization matches once per class as it is initialized, so each subclass is
	 * checked a single time.
	 */
	@Pointcut("staticinitialization(java.net.URLConnection+) && MOP_CommonPointCut()")
	 void URLConnection_OverrideGetPermission_staticinit(){}

	/**
	 * The signature of a static-initialization join point has the newly initialized class as its
	 * declaring type, which is where the monitor starts its superclass walk.
	 */
	@After("URLConnection_OverrideGetPermission_staticinit()")
	public void afterStaticInit(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, org.aspectj.lang.JoinPoint thisJoinPoint) {
		MultiSpec_1RuntimeMonitor.URLConnection_OverrideGetPermission_staticinitEvent(thisJoinPointStaticPart, thisJoinPoint.getStaticPart().getSignature());
	}

}
