/*
 * Reports URLConnection activity to the runtime monitor as two kinds of event. Calls to connect()
 * are "explicit" events, and calls to the listed getters, which open the connection on their own,
 * are "implicit" events. Each before-advice hands the static join point and the target connection
 * to MultiSpec_1RuntimeMonitor before the intercepted call runs. When the Surefire forked booter
 * finishes running suites in process, the totals kept by URLConnection_ConnectMonitor are printed
 * to standard error.
 */
package mop;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class URLConnection_ConnectMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

	static java.util.concurrent.locks.ReentrantLock URLConnection_Connect_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition URLConnection_Connect_MOPLock_cond = URLConnection_Connect_MOPLock.newCondition(); 

	/**
	 * Runs after the in-process test suites return, so the printed monitor, event and match counts
	 * cover the whole run in this JVM.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printConnectSummary(){
		System.err.println("==start URLConnection_Connect ==");
		System.err.println("#monitors: "+URLConnection_ConnectMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+URLConnection_ConnectMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+URLConnection_ConnectMonitor.getTerminatedMonitorCount());
		System.err.println("#event - explicit: "+URLConnection_ConnectMonitor.getEventCounters().get("explicit"));
		System.err.println("#event - implicit: "+URLConnection_ConnectMonitor.getEventCounters().get("implicit"));
		System.err.println("#category - prop 1 - match: "+URLConnection_ConnectMonitor.getCategoryCounters().get("match"));
		System.err.println("==end URLConnection_Connect ==");
	}

	// Keeps the monitoring runtime and advice bodies out of the monitored join points
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution() && mop.BaseAspect.notwithin()")
	 void MOP_CommonPointCut(){}

	// Calls that open the connection implicitly
	@Pointcut(value = "(call(* java.net.URLConnection+.getContent(..)) || call(* java.net.URLConnection+.getContentEncoding(..))"
			+ " || call(* java.net.URLConnection+.getContentLength(..)) || call(* java.net.URLConnection+.getContentType(..))"
			+ " || call(* java.net.URLConnection+.getDate(..)) || call(* java.net.URLConnection+.getExpiration(..))"
			+ " || call(* java.net.URLConnection+.getHeaderField(..)) || call(* java.net.URLConnection+.getHeaderFieldInt(..))"
			+ " || call(* java.net.URLConnection+.getHeaderFields(..)) || call(* java.net.URLConnection+.getInputStream(..))"
			+ " || call(* java.net.URLConnection+.getLastModified(..)) || call(* java.net.URLConnection+.getOutputStream(..)))"
			+ " && target(c) && MOP_CommonPointCut()", argNames = "c")
	 void URLConnection_Connect_implicit(java.net.URLConnection c) {}

	/**
	 * Before-advice so the monitor sees a getter call before the getter itself can open the
	 * connection; after-advice would let an implicit connect happen first and the event would
	 * arrive out of order relative to a later connect() call.
	 */
	@Before(value = "URLConnection_Connect_implicit(c)", argNames = "c")
	public void beforeImplicitConnect(java.net.URLConnection c, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.URLConnection_Connect_implicitEvent(thisJoinPointStaticPart, c);
	}

	/**
	 * Matches connect() on URLConnection and any subclass, and binds the receiver through target
	 * so the monitor can key its state on that connection.
	 */
	@Pointcut(value = "call(* java.net.URLConnection+.connect(..)) && target(c) && MOP_CommonPointCut()", argNames = "c")
	 void URLConnection_Connect_explicit(java.net.URLConnection c) {}

	/**
	 * Uses the same ordering as the implicit advice, so both event kinds reach the monitor in the
	 * order the program issues them.
	 */
	@Before(value = "URLConnection_Connect_explicit(c)", argNames = "c")
	public void beforeExplicitConnect(java.net.URLConnection c, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.URLConnection_Connect_explicitEvent(thisJoinPointStaticPart, c);
	}

}
