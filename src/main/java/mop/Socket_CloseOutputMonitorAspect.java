/*
 * Turns calls on sockets and their output streams into events for the Socket_CloseOutput property
 * and forwards each one, with its static join point, to MultiSpec_1RuntimeMonitor. A
 * getOutputStream call that returns normally pairs a socket with the stream it returned. Close or
 * shutdownOutput on a socket, and calls on an OutputStream, are reported before they run. When the
 * Surefire in-process suite run ends, the totals kept by Socket_CloseOutputMonitor are printed to
 * standard error, and the single aspect instance is created while the class initializes.
 */
package mop;

import java.io.OutputStream;
import java.net.Socket;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Socket_CloseOutputMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	static java.util.concurrent.locks.ReentrantLock Socket_CloseOutput_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Socket_CloseOutput_MOPLock_cond  = Socket_CloseOutput_MOPLock.newCondition();
	
	/**
	 * Runs after the forked Surefire booter finishes its in-process suites, so the counts cover
	 * the whole test run; each line reads a counter by its event or category name.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Socket_CloseOutput ==");
		System.err.println("#monitors: " + Socket_CloseOutputMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Socket_CloseOutputMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Socket_CloseOutputMonitor.getTerminatedMonitorCount());
		System.err.println("#event - getoutput: " + Socket_CloseOutputMonitor.getEventCounters().get("getoutput"));
		System.err.println("#event - use: " + Socket_CloseOutputMonitor.getEventCounters().get("use"));
		System.err.println("#event - close: " + Socket_CloseOutputMonitor.getEventCounters().get("close"));
		System.err.println("#category - prop 1 - match: " + Socket_CloseOutputMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Socket_CloseOutput ==");
	}
	
	/**
	 * Every event pointcut includes this guard. It drops join points inside RVMObject types, which
	 * include this aspect, and join points inside advice, so monitoring code raises no events of
	 * its own.
	 */
	@Pointcut(value = "(" + "!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+)" + " && " + "(" + "!adviceexecution()" + " && " + "mop.BaseAspect.notwithin()" + ")" + ")", argNames = "") 
	void MOP_CommonPointCut() {}

	 
 
	/**
	 * Matches calls to any method of OutputStream or a subtype and binds the receiver; the advice
	 * runs before the call, so a use is recorded even when the call then throws.
	 */
	@Pointcut(value = "(" + "(" + "call(* java.io.OutputStream+.*(..))" + " && " + "target(" + "output" + ")" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "output")
	void Socket_CloseOutput_use(OutputStream output) {}
	
	@Before(value = "Socket_CloseOutput_use(output)", argNames = "output")
	public void beforeSocket_CloseOutput_use(OutputStream output, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_CloseOutput_useEvent(thisJoinPointStaticPart, output);	
	}
 
 
 
 
 
	/**
	 * Both close(..) and shutdownOutput(..) are reported as the same close event.
	 */
	@Pointcut(value = "(" + "(" + "(" + "call(* java.net.Socket+.close(..))" + " || " + "call(* java.net.Socket+.shutdownOutput(..))" + ")" + " && " + "target(" + "sock" + ")" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "sock")
	void Socket_CloseOutput_close(Socket sock) {}
	
	@Before(value = "Socket_CloseOutput_close(sock)", argNames = "sock")
	public void beforeSocket_CloseOutput_close(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_CloseOutput_closeEvent(thisJoinPointStaticPart, sock);	
	}
 
 
 
 
 
	@Pointcut(value = "(" + "(" + "call(java.io.OutputStream java.net.Socket+.getOutputStream())" + " && " + "target(" + "sock" + ")" + ")" + " && " + "MOP_CommonPointCut()" + ")", argNames = "sock")
	void Socket_CloseOutput_getoutput(Socket sock) {}
	
	/**
	 * After-returning advice fires only when getOutputStream returns normally, and it binds the
	 * returned stream so the socket and its stream reach the monitor together.
	 */
	@AfterReturning(value = "Socket_CloseOutput_getoutput(sock)", returning = "output", argNames = "sock,output")
	public void afterReturningSocket_CloseOutput_getoutput(Socket sock, OutputStream output, JoinPoint.StaticPart thisJoinPointStaticPart) {
	 MultiSpec_1RuntimeMonitor.Socket_CloseOutput_getoutputEvent(thisJoinPointStaticPart, sock, output);	
	}
 
	
    /**
     * When the static initializer failed to build the instance, this throws NoAspectBoundException
     * carrying the saved error.
     */
    public static Socket_CloseOutputMonitorAspect aspectOf() {
        if(perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_Socket_CloseOutputMonitorAspect", initFailureCause);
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
	
	public static Socket_CloseOutputMonitorAspect perSingletonInstance = null;
	
    private static void postClinit() {
		perSingletonInstance = new Socket_CloseOutputMonitorAspect();
	}

	private static Throwable initFailureCause;
    static {
		// Catching every Throwable lets class initialization finish; the cause is kept for
		// aspectOf to report.
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

}
