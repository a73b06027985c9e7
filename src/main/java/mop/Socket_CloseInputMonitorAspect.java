/*
 * Turns socket input activity into events for MultiSpec_1RuntimeMonitor: every method call on an
 * InputStream is a use, each Socket close call is a close, and each normal return from
 * Socket.getInputStream is a getinput carrying both the socket and the returned stream. After the
 * Surefire forked booter runs suites in process, it prints the Socket_CloseInputMonitor totals and
 * per-event and match counts to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.InputStream;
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
public class Socket_CloseInputMonitorAspect implements RVMObject {
	static ReentrantLock Socket_CloseInput_MOPLock = new ReentrantLock();
	static Condition Socket_CloseInput_MOPLock_cond = Socket_CloseInput_MOPLock.newCondition();


	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics() {
		System.err.println("==start Socket_CloseInput ==");

		System.err.println("#monitors: " + Socket_CloseInputMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Socket_CloseInputMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Socket_CloseInputMonitor.getTerminatedMonitorCount());

		System.err.println("#event - use: " + Socket_CloseInputMonitor.getEventCounters().get("use"));
		System.err.println("#event - close: " + Socket_CloseInputMonitor.getEventCounters().get("close"));
		System.err.println("#event - getinput: " + Socket_CloseInputMonitor.getEventCounters().get("getinput"));

		// Number of monitors whose match flag was set when the violation handler ran.
		System.err.println("#category - prop 1 - match: " + Socket_CloseInputMonitor.getCategoryCounters().get("match"));

		System.err.println("==end Socket_CloseInput ==");

	}


	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}




	/**
	 * Matches every method call on any InputStream subtype, including read, available and close,
	 * so each of them is a use event.
	 */
	@Pointcut("((call(* java.io.InputStream+.*(..)) && target(input)) && MOP_CommonPointCut())")
	void Socket_CloseInput_use(InputStream input) {}

	@Before("Socket_CloseInput_use(input)")
	public void beforeUse(InputStream input, JoinPoint.StaticPart joinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_CloseInput_useEvent(joinPointStaticPart, input);
	}



	@Pointcut("((call(* java.net.Socket+.close(..)) && target(sock)) && MOP_CommonPointCut())")
	void Socket_CloseInput_close(Socket sock) {}

	/**
	 * Runs before the socket is closed, so the close is recorded even if close then throws.
	 */
	@Before("Socket_CloseInput_close(sock)")
	public void beforeClose(Socket sock, JoinPoint.StaticPart joinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_CloseInput_closeEvent(joinPointStaticPart, sock);
	}



	@Pointcut("((call(java.io.InputStream java.net.Socket+.getInputStream()) && target(sock)) && MOP_CommonPointCut())")
	void Socket_CloseInput_getinput(Socket sock) {}

	/**
	 * After-returning, so a getInputStream that throws raises no event, and the returned stream is
	 * bound as input.
	 */
	@AfterReturning(pointcut = "Socket_CloseInput_getinput(sock)", returning = "input")
	public void afterReturningGetinput(Socket sock, InputStream input, JoinPoint.StaticPart joinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Socket_CloseInput_getinputEvent(joinPointStaticPart, sock, input);
	}


}
