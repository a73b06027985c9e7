/*
 * Turns ServerSocket activity into the four events of the ReuseAddress property and forwards each
 * event, with its socket, to MultiSpec_1RuntimeMonitor. Calls to setReuseAddress and bind are
 * reported before they run, using the call target as the socket. A construction is reported after
 * the constructor returns, as create_bound for forms whose first argument is an int and as
 * create_unbound for the no-argument form. When the in-process suites finish, the monitor's
 * counters are printed to standard error. One instance is made at class initialization and served
 * by aspectOf.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ServerSocket_ReuseAddressMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	public ServerSocket_ReuseAddressMonitorAspect(){}

	//Declare the locks
	static java.util.concurrent.locks.ReentrantLock ServerSocket_ReuseAddress_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition ServerSocket_ReuseAddress_MOPLock_cond = ServerSocket_ReuseAddress_MOPLock.newCondition();

	//Statistics
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		// This @After advice prints whether the suites return or throw. Each getEventCounters call
		// builds a new map, so every line reads its own snapshot.
		System.err.println("==start ServerSocket_ReuseAddress ==");
		System.err.println("#monitors: " + ServerSocket_ReuseAddressMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ServerSocket_ReuseAddressMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ServerSocket_ReuseAddressMonitor.getTerminatedMonitorCount());
		System.err.println("#event - bind: " + ServerSocket_ReuseAddressMonitor.getEventCounters().get("bind"));
		System.err.println("#event - set: " + ServerSocket_ReuseAddressMonitor.getEventCounters().get("set"));
		System.err.println("#event - create_unbound: " + ServerSocket_ReuseAddressMonitor.getEventCounters().get("create_unbound"));
		System.err.println("#event - create_bound: " + ServerSocket_ReuseAddressMonitor.getEventCounters().get("create_bound"));
		System.err.println("#category - prop 1 - match: " + ServerSocket_ReuseAddressMonitor.getCategoryCounters().get("match"));
		System.err.println("==end ServerSocket_ReuseAddress ==");
	}

	/* 
	 * Used to set the base point cut
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
	
	/**
	 * ServerSocket+ also matches calls made on subclasses of ServerSocket.
	 */
	@Pointcut("(call(* java.net.ServerSocket+.setReuseAddress(..)) && target(sock)) && MOP_CommonPointCut()")
	void ServerSocket_ReuseAddress_set(java.net.ServerSocket sock) {}

	@Before("ServerSocket_ReuseAddress_set(sock)")
	public void beforeSet(java.net.ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
MultiSpec_1RuntimeMonitor.ServerSocket_ReuseAddress_setEvent(thisJoinPointStaticPart, sock);
	}
	
	/**
	 * The bind event fires before the call, so it is recorded even when binding then fails.
	 */
	@Pointcut("(call(* java.net.ServerSocket+.bind(..)) && target(sock)) && MOP_CommonPointCut()")
	void ServerSocket_ReuseAddress_bind(java.net.ServerSocket sock) {}

	@Before("ServerSocket_ReuseAddress_bind(sock)")
	public void beforeBind(java.net.ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
MultiSpec_1RuntimeMonitor.ServerSocket_ReuseAddress_bindEvent(thisJoinPointStaticPart, sock);
	}
	
	/**
	 * The int-first constructors take a port and return a socket that is already bound, which is
	 * why they count as create_bound.
	 */
	@Pointcut("(call(java.net.ServerSocket.new(int, ..)) && MOP_CommonPointCut())")
	void ServerSocket_ReuseAddress_create_bound() {}

	/**
	 * Binding the returned value gives the advice the new socket. A constructor that throws
	 * returns nothing, so no create event fires.
	 */
	@AfterReturning(pointcut="ServerSocket_ReuseAddress_create_bound()",returning="sock")
	public void afterReturningCreate_bound(java.net.ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
MultiSpec_1RuntimeMonitor.ServerSocket_ReuseAddress_create_boundEvent(thisJoinPointStaticPart, sock);
	}
	
	@Pointcut("(call(java.net.ServerSocket.new()) && MOP_CommonPointCut())")
	void ServerSocket_ReuseAddress_create_unbound() {}

	@AfterReturning(pointcut="ServerSocket_ReuseAddress_create_unbound()",returning="sock")
	public void afterReturningCreate_unbound(java.net.ServerSocket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
MultiSpec_1RuntimeMonitor.ServerSocket_ReuseAddress_create_unboundEvent(thisJoinPointStaticPart, sock);
	}
	
	public static ServerSocket_ReuseAddressMonitorAspect aspectOf() {
		// A null instance means the static initializer failed, and its stored cause goes into the
		// exception.
		if (ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_ServerSocket_ReuseAddressMonitorAspect",ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

    /* STATIC VARIABLES */
	private static Throwable ajc$initFailureCause;
	public static ServerSocket_ReuseAddressMonitorAspect ajc$perSingletonInstance;
	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		else {
			return false;
		}
	}

	static {
		// Any Throwable from creating the instance is stored instead of rethrown, so class loading
		// does not fail.
		try {
			ajc$postClinit();
		}
		catch (java.lang.Throwable ajc$initFailureCauseTemp) {
			ajc$initFailureCause = ajc$initFailureCauseTemp;
		}
	}
	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new ServerSocket_ReuseAddressMonitorAspect();
	}

}
