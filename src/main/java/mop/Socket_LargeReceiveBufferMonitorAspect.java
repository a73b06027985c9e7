/*
 * Connects the receive-buffer automaton to real socket code through AspectJ advice. Calls to
 * setReceiveBufferSize and connect are intercepted before they run. Socket constructors are
 * intercepted after they return, so the new Socket is available. Each advice only forwards the
 * static join point and the socket to MultiSpec_1RuntimeMonitor. A singleton is created in the
 * static initializer, and the monitor class's statistics are printed to standard error when a
 * Surefire forked test run finishes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.net.Socket;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Socket_LargeReceiveBufferMonitorAspect implements RVMObject {
	public Socket_LargeReceiveBufferMonitorAspect() { }
	
	static ReentrantLock Socket_LargeReceiveBuffer_MOPLock = new ReentrantLock();
	static Condition Socket_LargeReceiveBuffer_MOPLock_cond = Socket_LargeReceiveBuffer_MOPLock.newCondition();
	/**
	 * After advice runs whether runSuitesInProcess returns or throws, so the counts cover the
	 * whole run; each event line rebuilds the counter map.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportStatistics() {
		System.err.println("==start Socket_LargeReceiveBuffer ==");
		System.err.println("#monitors: " + Socket_LargeReceiveBufferMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Socket_LargeReceiveBufferMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Socket_LargeReceiveBufferMonitor.getTerminatedMonitorCount());
		System.err.println("#event - set: " + Socket_LargeReceiveBufferMonitor.getEventCounters().get("set"));
		System.err.println("#event - create_unconnected: " + Socket_LargeReceiveBufferMonitor.getEventCounters().get("create_unconnected"));
		System.err.println("#event - create_connected: " + Socket_LargeReceiveBufferMonitor.getEventCounters().get("create_connected"));
		System.err.println("#event - connect: " + Socket_LargeReceiveBufferMonitor.getEventCounters().get("connect"));
		System.err.println("#category - prop 1 - match: " + Socket_LargeReceiveBufferMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Socket_LargeReceiveBuffer ==");
	}
	

	/**
	 * Excludes join points inside RVMObject types and inside advice, so the monitors and this
	 * aspect do not raise events of their own. mop.BaseAspect.notwithin() narrows the match
	 * further.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}

	
	/* spec Socket_LargeReceiveBuffer */
	
	
	/* event set */
	@Pointcut("(call(* java.net.Socket+.setReceiveBufferSize(int)) && target(sock) && args(size)) && MOP_CommonPointCut()" )
	void Socket_LargeReceiveBuffer_set(Socket sock, int size){}

	/**
	 * Runs before the call, so the event is sent even if setReceiveBufferSize then throws; the
	 * size argument is passed on unchanged.
	 */
	@Before("Socket_LargeReceiveBuffer_set(sock, size)") 
	public void onSetReceiveBufferSize(Socket sock, int size, JoinPoint.StaticPart thisJoinPointStaticPart) {
		
			MultiSpec_1RuntimeMonitor.Socket_LargeReceiveBuffer_setEvent(thisJoinPointStaticPart,sock, size);

	}
	
	/* event connect */
	@Pointcut("(call(* java.net.Socket+.connect(..)) && target(sock)) && MOP_CommonPointCut()" )
	void Socket_LargeReceiveBuffer_connect(Socket sock){}

	/**
	 * Matches every connect overload on Socket and its subclasses, before the call runs.
	 */
	@Before("Socket_LargeReceiveBuffer_connect(sock)") 
	public void onConnect(Socket sock,  JoinPoint.StaticPart thisJoinPointStaticPart) {
		
			MultiSpec_1RuntimeMonitor.Socket_LargeReceiveBuffer_connectEvent(thisJoinPointStaticPart,sock);

	}
	
	/* event create_connected */
	@Pointcut("(call(java.net.Socket.new(java.net.InetAddress, int)) || call(java.net.Socket.new(java.net.InetAddress, int, boolean)) || call(java.net.Socket.new(java.net.InetAddress, int, java.net.InetAddress, int)) || call(java.net.Socket.new(java.lang.String, int)) || call(java.net.Socket.new(java.lang.String, int, boolean)) || call(java.net.Socket.new(java.lang.String, int, java.net.InetAddress, int))) && MOP_CommonPointCut()" )
	void Socket_LargeReceiveBuffer_create_connected(){}

	/**
	 * After-returning binds the constructed Socket as sock. The constructors that take a host and
	 * port, which connect during construction, form the connected group.
	 */
	@AfterReturning(pointcut = "Socket_LargeReceiveBuffer_create_connected()", returning="sock") 
	public void onCreateConnected(Socket sock,  JoinPoint.StaticPart thisJoinPointStaticPart) {
		
			MultiSpec_1RuntimeMonitor.Socket_LargeReceiveBuffer_create_connectedEvent(thisJoinPointStaticPart,sock);

	}
	
	/* event create_unconnected */
	@Pointcut("(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy)) || call(java.net.Socket.new(java.net.SocketImpl))) && MOP_CommonPointCut()" )
	void Socket_LargeReceiveBuffer_create_unconnected(){}

	/**
	 * The no-argument, Proxy and SocketImpl constructors form the unconnected group; a constructor
	 * that throws produces no event.
	 */
	@AfterReturning(pointcut = "Socket_LargeReceiveBuffer_create_unconnected()", returning="sock")
	public void onCreateUnconnected(Socket sock,  JoinPoint.StaticPart thisJoinPointStaticPart) {
		
			MultiSpec_1RuntimeMonitor.Socket_LargeReceiveBuffer_create_unconnectedEvent(thisJoinPointStaticPart,sock);

	}
	
	/**
	 * Throws NoAspectBoundException, carrying the saved static-initializer failure, when the
	 * singleton was never created.
	 */
	public static Socket_LargeReceiveBufferMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Socket_LargeReceiveBufferMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}

	private static Throwable initFailureCause;
	public static Socket_LargeReceiveBufferMonitorAspect perSingletonInstance;
	
	
	static {
		// Any failure while creating the singleton is stored rather than thrown, so class loading
		// succeeds and aspectOf reports the cause later.
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}
	
	private static void postClinit() {
		perSingletonInstance = new Socket_LargeReceiveBufferMonitorAspect();
	}
	
}
