/*
 * Turns socket creation, connect, input-stream requests, input shutdown and close into events for
 * the Socket_InputStreamUnavailable property, and hands each one, with its static join point, to
 * MultiSpec_1RuntimeMonitor. Creation and connect are reported only after they return normally.
 * Close, shutdownInput and getInputStream are reported before the call runs. When the Surefire
 * in-process suite run finishes, the totals kept by Socket_InputStreamUnavailableMonitor are
 * printed to standard error; the one aspect instance is built while the class initializes.
 */
package mop;

import java.net.Socket;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Socket_InputStreamUnavailableMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	static java.util.concurrent.locks.ReentrantLock Socket_InputStreamUnavailable_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Socket_InputStreamUnavailable_MOPLock_cond  = Socket_InputStreamUnavailable_MOPLock.newCondition();
	
	/**
	 * Each getEventCounters call builds a new map, so the six event lines build six maps; the
	 * printed values are whatever the static counters hold once the suites are done.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Socket_InputStreamUnavailable ==");
		System.err.println("#monitors: " + Socket_InputStreamUnavailableMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Socket_InputStreamUnavailableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Socket_InputStreamUnavailableMonitor.getTerminatedMonitorCount());
		System.err.println("#event - create_unconnected: " + Socket_InputStreamUnavailableMonitor.getEventCounters().get("create_unconnected"));
		System.err.println("#event - get: " + Socket_InputStreamUnavailableMonitor.getEventCounters().get("get"));
		System.err.println("#event - close: " + Socket_InputStreamUnavailableMonitor.getEventCounters().get("close"));
		System.err.println("#event - create_connected: " + Socket_InputStreamUnavailableMonitor.getEventCounters().get("create_connected"));
		System.err.println("#event - connect: " + Socket_InputStreamUnavailableMonitor.getEventCounters().get("connect"));
		System.err.println("#event - shutdown: " + Socket_InputStreamUnavailableMonitor.getEventCounters().get("shutdown"));
		System.err.println("#category - prop 1 - fail: " + Socket_InputStreamUnavailableMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end Socket_InputStreamUnavailable ==");
	}
	
	/**
	 * Every event pointcut includes this guard. It drops join points inside RVMObject types, such
	 * as the monitors and these aspects, join points inside any advice body, and those excluded by
	 * BaseAspect.notwithin, so monitoring code raises no events of its own.
	 */
	@Pointcut(value = "(" + "!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+)" + " && " + "(" + "!adviceexecution()" + " && " + "mop.BaseAspect.notwithin()" + ")" + ")", argNames = "") 
	void MOP_CommonPointCut() {}

	 
 
	/**
	 * Only shutdownInput() matches here; shutdownOutput does not raise this event.
	 */
	@Pointcut(value = "(" + "(" + "call(* java.net.Socket+.shutdownInput())" + " && " + "target(" + "sock" + ")" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "sock")
	void Socket_InputStreamUnavailable_shutdown(Socket sock) {}
	
	@Before(value = "Socket_InputStreamUnavailable_shutdown(sock)", argNames = "sock")
	public void beforeSocket_InputStreamUnavailable_shutdown(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_InputStreamUnavailable_shutdownEvent(thisJoinPointStaticPart, sock);	
	}
 
 
 
 
 
	/**
	 * Because the advice runs before close, the event is recorded even if close then throws.
	 */
	@Pointcut(value = "(" + "(" + "call(* java.net.Socket+.close())" + " && " + "target(" + "sock" + ")" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "sock")
	void Socket_InputStreamUnavailable_close(Socket sock) {}
	
	@Before(value = "Socket_InputStreamUnavailable_close(sock)", argNames = "sock")
	public void beforeSocket_InputStreamUnavailable_close(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_InputStreamUnavailable_closeEvent(thisJoinPointStaticPart, sock);	
	}
 
 
 
 
 
	/**
	 * Before-advice sends the get event to the monitor ahead of the call, so it is recorded even
	 * when getInputStream then throws.
	 */
	@Pointcut(value = "(" + "(" + "call(* java.net.Socket+.getInputStream(..))" + " && " + "target(" + "sock" + ")" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "sock")
	void Socket_InputStreamUnavailable_get(Socket sock) {}
	
	@Before(value = "Socket_InputStreamUnavailable_get(sock)", argNames = "sock")
	public void beforeSocket_InputStreamUnavailable_get(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_InputStreamUnavailable_getEvent(thisJoinPointStaticPart, sock);	
	}
 
 
 
 
 
	/**
	 * Any connect overload matches, and the event fires once the connection is made; a failed
	 * attempt raises none.
	 */
	@Pointcut(value = "(" + "(" + "call(* java.net.Socket+.connect(..))" + " && " + "target(" + "sock" + ")" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "sock")
	void Socket_InputStreamUnavailable_connect(Socket sock) {}
	
	/**
	 * Only the target socket is passed, since no return value is bound.
	 */
	@AfterReturning(value = "Socket_InputStreamUnavailable_connect(sock)", argNames = "sock")
	public void afterReturningSocket_InputStreamUnavailable_connect(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_InputStreamUnavailable_connectEvent(thisJoinPointStaticPart, sock);	
	}
 
 
 
 
 
	/**
	 * These six constructors take a remote host and port and connect during construction; a
	 * constructor that throws yields no event, because the advice runs after returning.
	 */
	@Pointcut(value = "(" + "(" + "call(java.net.Socket.new(java.net.InetAddress, int))" + " || " + "call(java.net.Socket.new(java.net.InetAddress, int, boolean))" + " || " + "call(java.net.Socket.new(java.net.InetAddress, int, java.net.InetAddress, int))" + " || " + "call(java.net.Socket.new(java.lang.String, int))" + " || " + "call(java.net.Socket.new(java.lang.String, int, boolean))" + " || " + "call(java.net.Socket.new(java.lang.String, int, java.net.InetAddress, int))" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "")
	void Socket_InputStreamUnavailable_create_connected() {}
	
	/**
	 * The returning clause binds the newly built Socket, which is why the pointcut itself binds
	 * nothing.
	 */
	@AfterReturning(value = "Socket_InputStreamUnavailable_create_connected()", returning = "sock", argNames = "sock")
	public void afterReturningSocket_InputStreamUnavailable_create_connected(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_InputStreamUnavailable_create_connectedEvent(thisJoinPointStaticPart, sock);	
	}
 
 
 
 
 
	/**
	 * Constructors with no arguments, a Proxy or a SocketImpl yield a socket that is not yet
	 * connected, reported as a separate event.
	 */
	@Pointcut(value = "(" + "(" + "call(java.net.Socket.new())" + " || " + "call(java.net.Socket.new(java.net.Proxy))" + " || " + "call(java.net.Socket.new(java.net.SocketImpl))" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "")
	void Socket_InputStreamUnavailable_create_unconnected() {}
	
	@AfterReturning(value = "Socket_InputStreamUnavailable_create_unconnected()", returning = "sock", argNames = "sock")
	public void afterReturningSocket_InputStreamUnavailable_create_unconnected(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_InputStreamUnavailable_create_unconnectedEvent(thisJoinPointStaticPart, sock);	
	}
 
	
    /**
     * When the static initializer failed to build the instance, this throws NoAspectBoundException
     * with the saved error.
     */
    public static Socket_InputStreamUnavailableMonitorAspect aspectOf() {
        if(perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_Socket_InputStreamUnavailableMonitorAspect", initFailureCause);
        }
        return perSingletonInstance;
    }

	public static boolean hasAspect() {
	      if(perSingletonInstance != null) {
	    	  return true;
	      } else {
	    	  return false;
	      }
	   }
	
	public static Socket_InputStreamUnavailableMonitorAspect perSingletonInstance = null;
	
    private static void postClinit() {
		perSingletonInstance = new Socket_InputStreamUnavailableMonitorAspect();
	}

	/**
	 * Holds whatever postClinit threw, so class initialization still completes and aspectOf can
	 * report the cause later.
	 */
	private static Throwable initFailureCause;
    static {
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

}
