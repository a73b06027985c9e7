/*
 * Intercepts calls to either NetPermission constructor and forwards the name argument, before the
 * object is built, to a shared runtime monitor that dispatches the construct event. After the
 * Maven Surefire forked booter finishes running suites in-process, the aspect prints the monitor
 * counts and the construct event count to standard error, between start and end marker lines.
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
public class NetPermission_NameMonitorAspect implements RVMObject {
	static ReentrantLock NetPermission_Name_MOPLock = new ReentrantLock();
	static Condition NetPermission_Name_MOPLock_cond = NetPermission_Name_MOPLock.newCondition();


	@After ("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics(){
		System.err.println("==start NetPermission_Name ==");
		System.err.println("#monitors: " + mop.NetPermission_NameMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + mop.NetPermission_NameMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + mop.NetPermission_NameMonitor.getTerminatedMonitorCount());
		System.err.println("#event - construct: " + NetPermission_NameMonitor.getEventCounters().get("construct"));
		System.err.println("==end NetPermission_Name ==");
	}

	/**
	 * Excludes join points inside monitoring classes, inside advice execution, and wherever
	 * BaseAspect.notwithin rules out, so the monitor does not observe its own work.
	 */
	@Pointcut(value="(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}
	/**
	 * args(name, ..) binds the first String argument for both the one- and two-argument
	 * constructors.
	 */
	@Pointcut(value="(((call(java.net.NetPermission.new(java.lang.String)) || call(java.net.NetPermission.new(java.lang.String, java.lang.String))) && args(name, ..)) && MOP_CommonPointCut())")
	void NetPermission_Name_construct(String name) {}


	@Before(value="NetPermission_Name_construct(name)")
	public void beforeConstruct(JoinPoint.StaticPart thisJoinPointStaticPart, String name){
		mop.MultiSpec_1RuntimeMonitor.NetPermission_Name_constructEvent(thisJoinPointStaticPart, name); 
	}

}
