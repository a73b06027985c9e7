/*
 * Hooks socket operations with AspectJ advice and forwards each occurrence to
 * MultiSpec_1RuntimeMonitor as a Socket_ReuseAddress event carrying the join point and the socket.
 * setReuseAddress and bind calls on any Socket subtype are reported before they run. The listed
 * constructors are reported after they return, so the advice receives the new socket. Each
 * pointcut is combined with MOP_CommonPointCut so the monitoring code does not observe itself.
 * When the Surefire in-process test run ends, a teardown advice prints the monitor, event and
 * match counters to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.net.Socket;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Socket_ReuseAddressMonitorAspect implements RVMObject {
	public Socket_ReuseAddressMonitorAspect() {
	}
	
	/**
	 * A single static lock, plus a condition created from it, shared by every instance of this
	 * aspect.
	 */
	static ReentrantLock Socket_ReuseAddress_MOPLock = new ReentrantLock();
	static Condition Socket_ReuseAddress_MOPLock_cond = Socket_ReuseAddress_MOPLock.newCondition();

	@After ("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void Socket_ReuseAddressMonitorAspect_rvmTearDown() {
		// @After runs whether runSuitesInProcess returns or throws, so the report prints in both
		// cases.
		System.err.println("==start Socket_ReuseAddress ==");
		System.err.println("#monitors: " + Socket_ReuseAddressMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Socket_ReuseAddressMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Socket_ReuseAddressMonitor.getTerminatedMonitorCount());
		System.err.println("#event - bind: " + Socket_ReuseAddressMonitor.getEventCounters().get("bind"));
		System.err.println("#event - set: " + Socket_ReuseAddressMonitor.getEventCounters().get("set"));
		System.err.println("#event - create_unconnected: " + Socket_ReuseAddressMonitor.getEventCounters().get("create_unconnected"));
		System.err.println("#event - create_connected: " + Socket_ReuseAddressMonitor.getEventCounters().get("create_connected"));
		System.err.println("#category - prop 1 - match: " + Socket_ReuseAddressMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Socket_ReuseAddress ==");
	}

	// Excludes the monitoring runtime and advice code from instrumentation
	@Pointcut ("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}
	
	
	@Pointcut(value="((call(* java.net.Socket+.setReuseAddress(..)) && target(sock)) && MOP_CommonPointCut())", argNames="sock")
	void Socket_ReuseAddress_set(Socket sock) {
	}
	
	/**
	 * Runs before setReuseAddress executes; target(sock) binds the socket the method is invoked
	 * on.
	 */
	@Before(value="Socket_ReuseAddress_set(sock)", argNames="sock")
	public void Socket_ReuseAddress_set(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_ReuseAddress_setEvent(thisJoinPointStaticPart, sock);
	}
	
	@Pointcut(value="((call(* java.net.Socket+.bind(..)) && target(sock)) && MOP_CommonPointCut())", argNames="sock")
	void Socket_ReuseAddress_bind(Socket sock) {
	}
	
	/**
	 * Also runs before the call, so a bind that later throws is still reported as a bind event.
	 */
	@Before(value="Socket_ReuseAddress_bind(sock)", argNames="sock")
	public void Socket_ReuseAddress_bind(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_ReuseAddress_bindEvent(thisJoinPointStaticPart, sock);
	}
	
	/**
	 * Constructors given a remote address or host name and port; argNames is empty because the
	 * socket comes from the constructor's return value in the advice.
	 */
	@Pointcut(value="((call(java.net.Socket.new(java.net.InetAddress, int)) || (call(java.net.Socket.new(java.net.InetAddress, int, boolean)) || (call(java.net.Socket.new(java.net.InetAddress, int, java.net.InetAddress, int)) || (call(java.net.Socket.new(java.lang.String, int)) || (call(java.net.Socket.new(java.lang.String, int, boolean)) || call(java.net.Socket.new(java.lang.String, int, java.net.InetAddress, int))))))) && MOP_CommonPointCut())", argNames="")
	void Socket_ReuseAddress_create_connected() {
	}
	
	/**
	 * AfterReturning fires only when the constructor completes, so a constructor that throws, for
	 * example on a failed connect, produces no create_connected event.
	 */
	@AfterReturning(pointcut = "Socket_ReuseAddress_create_connected()", returning = "sock", argNames="sock")
	public void Socket_ReuseAddress_create_connected(java.net.Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_ReuseAddress_create_connectedEvent(thisJoinPointStaticPart, sock);
	}
	
	/**
	 * Constructors without a remote endpoint: the no-argument one and those taking a Proxy or a
	 * SocketImpl.
	 */
	@Pointcut(value="((call(java.net.Socket.new()) || (call(java.net.Socket.new(java.net.Proxy)) || call(java.net.Socket.new(java.net.SocketImpl)))) && MOP_CommonPointCut())", argNames="")
	void Socket_ReuseAddress_create_unconnected() {
	}
	
	@AfterReturning(pointcut = "Socket_ReuseAddress_create_unconnected()", returning = "sock", argNames="sock")
	public void Socket_ReuseAddress_create_unconnected(java.net.Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_ReuseAddress_create_unconnectedEvent(thisJoinPointStaticPart, sock);
	}
	
}
