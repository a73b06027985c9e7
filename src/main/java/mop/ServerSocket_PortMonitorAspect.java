/*
 * Reports each ServerSocket construction that takes a port number to the shared runtime monitor,
 * and prints that monitor's counters once the in-process test suites finish. The advice runs
 * before the constructor call, so the requested port is reported even when construction then
 * throws. One instance is created when the class is initialized, and aspectOf hands it out.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ServerSocket_PortMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	public ServerSocket_PortMonitorAspect(){}

	//Declare the locks
	static java.util.concurrent.locks.ReentrantLock ServerSocket_Port_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition ServerSocket_Port_MOPLock_cond = ServerSocket_Port_MOPLock.newCondition();

	//Statistics
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		// As @After advice this runs whether runSuitesInProcess returns normally or throws, so the
		// summary is printed in both cases.
		System.err.println("==start ServerSocket_Port ==");
		System.err.println("#monitors: " + ServerSocket_PortMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ServerSocket_PortMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ServerSocket_PortMonitor.getTerminatedMonitorCount());
		System.err.println("#event - construct_port: " + ServerSocket_PortMonitor.getEventCounters().get("construct_port"));
		System.err.println("==end ServerSocket_Port ==");
	}

	/* 
	 * Used to set the base point cut
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
	
	/**
	 * args(port, ..) binds the leading int for all three constructor forms. MOP_CommonPointCut
	 * excludes join points inside RVMObject types, such as this aspect and the monitors, and
	 * inside advice bodies, so monitoring code cannot trigger itself.
	 */
	@Pointcut("(call(java.net.ServerSocket.new(int)) || call(java.net.ServerSocket.new(int, int)) || call(java.net.ServerSocket.new(int, int, java.net.InetAddress))) && args(port, ..) && MOP_CommonPointCut()")
	void ServerSocket_Port_construct_port(int port) {}

	@Before("ServerSocket_Port_construct_port(port)")
	public void beforeConstruct_port(int port, JoinPoint.StaticPart thisJoinPointStaticPart) {
MultiSpec_1RuntimeMonitor.ServerSocket_Port_construct_portEvent(thisJoinPointStaticPart, port);
	}

	public static ServerSocket_PortMonitorAspect aspectOf() {
		// A null instance means the static initializer failed, and the stored cause travels with
		// the exception.
		if (ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_ServerSocket_PortMonitorAspect",ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

    /* STATIC VARIABLES */
	private static Throwable ajc$initFailureCause;
	public static ServerSocket_PortMonitorAspect ajc$perSingletonInstance;
	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		else {
			return false;
		}
	}

	static {
		// Any Throwable from creating the instance is kept instead of rethrown, so class loading
		// still succeeds and the failure shows up later through aspectOf.
		try {
			ajc$postClinit();
		}
		catch (java.lang.Throwable ajc$initFailureCauseTemp) {
			ajc$initFailureCause = ajc$initFailureCauseTemp;
		}
	}
	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new ServerSocket_PortMonitorAspect();
	}

}
