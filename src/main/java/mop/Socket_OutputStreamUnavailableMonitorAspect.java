/*
 * Turns calls on java.net.Socket into monitor events. Constructor calls, connect, getOutputStream,
 * shutdownOutput and close are each caught by a named pointcut. Each is passed, with its static
 * join point and socket, to the matching static method of MultiSpec_1RuntimeMonitor. Every
 * pointcut is combined with MOP_CommonPointCut so that monitoring code is not itself observed.
 * After the test runner's runSuitesInProcess finishes, printStatistics writes the
 * Socket_OutputStreamUnavailableMonitor counters to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.net.Socket;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Socket_OutputStreamUnavailableMonitorAspect implements RVMObject {


	
	static java.util.concurrent.locks.ReentrantLock Socket_OutputStreamUnavailable_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Socket_OutputStreamUnavailable_MOPLock_cond = Socket_OutputStreamUnavailable_MOPLock.newCondition();



	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics(){
		System.err.println("==start Socket_OutputStreamUnavailable ==");
		
		System.err.println("#monitors: " + Socket_OutputStreamUnavailableMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Socket_OutputStreamUnavailableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Socket_OutputStreamUnavailableMonitor.getTerminatedMonitorCount());
		
		
		System.err.println("#event - create_unconnected: " + Socket_OutputStreamUnavailableMonitor.getEventCounters().get("create_unconnected"));
		System.err.println("#event - get: " + Socket_OutputStreamUnavailableMonitor.getEventCounters().get("get"));
		System.err.println("#event - close: " + Socket_OutputStreamUnavailableMonitor.getEventCounters().get("close"));
		System.err.println("#event - create_connected: " + Socket_OutputStreamUnavailableMonitor.getEventCounters().get("create_connected"));
		System.err.println("#event - connect: " + Socket_OutputStreamUnavailableMonitor.getEventCounters().get("connect"));
		System.err.println("#event - shutdown: " + Socket_OutputStreamUnavailableMonitor.getEventCounters().get("shutdown"));
		
		
		
		System.err.println("#category - prop 1 - fail: " + Socket_OutputStreamUnavailableMonitor.getCategoryCounters().get("fail"));
		
		
		System.err.println("==end Socket_OutputStreamUnavailable ==");
	}
	/**
	 * Excludes join points inside any RVMObject type, which includes this aspect and the monitor
	 * class. It also excludes advice execution and whatever BaseAspect.notwithin rejects.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())" )
	void MOP_CommonPointCut() {}
	
	
	/**
	 * Shutdown, close and get are reported before the call runs, so the event is recorded even if
	 * the call then throws.
	 */
	@Before(value = "Socket_OutputStreamUnavailable_shutdown(sock)", argNames = "sock")
	public void beforeShutdown(Socket sock,
		JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_OutputStreamUnavailable_shutdownEvent( thisJoinPointStaticPart,sock);
	}
	@Pointcut(value = "(call(* java.net.Socket+.shutdownOutput()) && target(sock)) && MOP_CommonPointCut()", argNames = "sock")
		void Socket_OutputStreamUnavailable_shutdown(Socket sock){}
	
	
	@Before(value = "Socket_OutputStreamUnavailable_close(sock)", argNames = "sock")
	public void beforeClose(Socket sock,
		JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_OutputStreamUnavailable_closeEvent( thisJoinPointStaticPart,sock);
	}
	@Pointcut(value = "(call(* java.net.Socket+.close()) && target(sock)) && MOP_CommonPointCut()", argNames = "sock")
		void Socket_OutputStreamUnavailable_close(Socket sock){}
	
	
	@Before(value = "Socket_OutputStreamUnavailable_get(sock)", argNames = "sock")
	public void beforeGet(Socket sock,
		JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_OutputStreamUnavailable_getEvent( thisJoinPointStaticPart,sock);
	}
	/**
	 * Socket+ also matches subclasses, and (..) matches any parameter list, as in the other call
	 * pointcuts.
	 */
	@Pointcut(value = "(call(* java.net.Socket+.getOutputStream(..)) && target(sock)) && MOP_CommonPointCut()", argNames = "sock")
		void Socket_OutputStreamUnavailable_get(Socket sock){}
	
	
	/**
	 * After-returning advice, so a connect that throws sends no event.
	 */
	@AfterReturning(pointcut = "Socket_OutputStreamUnavailable_connect(sock)", argNames = "sock")
	public void afterConnect(Socket sock,
		JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_OutputStreamUnavailable_connectEvent( thisJoinPointStaticPart,sock);
	}
	@Pointcut(value = "(call(* java.net.Socket+.connect(..)) && target(sock)) && MOP_CommonPointCut()", argNames = "sock")
		void Socket_OutputStreamUnavailable_connect(Socket sock){}
	
	
	/**
	 * The socket is bound from the constructor's return value, since a constructor call has no
	 * target yet.
	 */
	@AfterReturning(pointcut = "Socket_OutputStreamUnavailable_create_connected()", returning = "sock", argNames = "sock")
	public void afterCreateConnected(Socket sock,
		JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_OutputStreamUnavailable_create_connectedEvent( thisJoinPointStaticPart,sock);
	}
	/**
	 * The six constructors that take a remote host and port count as created connected.
	 */
	@Pointcut("(call(java.net.Socket.new(java.net.InetAddress, int)) || (call(java.net.Socket.new(java.net.InetAddress, int, boolean)) || (call(java.net.Socket.new(java.net.InetAddress, int, java.net.InetAddress, int)) || (call(java.net.Socket.new(java.lang.String, int)) || (call(java.net.Socket.new(java.lang.String, int, boolean)) || call(java.net.Socket.new(java.lang.String, int, java.net.InetAddress, int))))))) && MOP_CommonPointCut()")
	void Socket_OutputStreamUnavailable_create_connected(){}
	
	@AfterReturning(pointcut = "Socket_OutputStreamUnavailable_create_unconnected()", returning = "sock", argNames = "sock")
	
	public void afterCreateUnconnected(Socket sock,
		JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_OutputStreamUnavailable_create_unconnectedEvent( thisJoinPointStaticPart,sock);
	}
	/**
	 * The no-argument, Proxy and SocketImpl constructors count as created unconnected.
	 */
	@Pointcut("(call(java.net.Socket.new()) || (call(java.net.Socket.new(java.net.Proxy)) || call(java.net.Socket.new(java.net.SocketImpl)))) && MOP_CommonPointCut()")
	void Socket_OutputStreamUnavailable_create_unconnected(){}

}
