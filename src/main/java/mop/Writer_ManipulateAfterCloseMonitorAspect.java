/*
 * Weaves the monitor into application code with AspectJ. Before each call to close, a write method
 * or flush on a Writer other than CharArrayWriter or StringWriter, it passes the join point and
 * the target to mop.MultiSpec_1RuntimeMonitor. Both pointcuts share MOP_CommonPointCut, which
 * excludes RVMObject implementors, advice execution and whatever mop.BaseAspect.notwithin rules
 * out. After the Surefire forked booter finishes its in-process suites, printStatistics writes the
 * monitor's counters to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.Writer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Writer_ManipulateAfterCloseMonitorAspect implements RVMObject {

	// Declarations for the Lock
	static ReentrantLock Writer_ManipulateAfterClose_MOPLock = new ReentrantLock();
	static Condition Writer_ManipulateAfterClose_MOPLock_cond = Writer_ManipulateAfterClose_MOPLock.newCondition();


	/**
	 * Each count is read at print time, and each event line builds a fresh counter map.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics() {
		System.err.println("==start Writer_ManipulateAfterClose ==");
		System.err.println("#monitors: "	+
		Writer_ManipulateAfterCloseMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "	+
		Writer_ManipulateAfterCloseMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "	+
		Writer_ManipulateAfterCloseMonitor.getTerminatedMonitorCount());
		System.err.println("#event - close: "	+
		Writer_ManipulateAfterCloseMonitor.getEventCounters().get("close"));
		System.err.println("#event - manipulate: "	+
		Writer_ManipulateAfterCloseMonitor.getEventCounters().get("manipulate"));
		System.err.println("#category - prop 1 - match: "	+
		Writer_ManipulateAfterCloseMonitor.getCategoryCounters().get("match"));
		System.err.println("==end Writer_ManipulateAfterClose ==");
	}


	/**
	 * Excluding RVMObject types and advice execution keeps the monitoring code's own Writer calls
	 * from being reported as events.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}

	// Pointcut and declarations for close
	@Pointcut("(call(* java.io.Writer+.close(..)) && target(w) && (!target(java.io.CharArrayWriter) && !target(java.io.StringWriter)) && MOP_CommonPointCut())")
	void Writer_ManipulateAfterClose_close(Writer w) {}
	/**
	 * Before advice, so the close is recorded even if the call then throws.
	 */
	@Before("Writer_ManipulateAfterClose_close(w)")
	public void beforeClose(Writer w, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			mop.MultiSpec_1RuntimeMonitor.Writer_ManipulateAfterClose_closeEvent(thisJoinPointStaticPart, w);
		}
	}
	// Pointcut and declarations for manipulate
	@Pointcut("(((call(* java.io.Writer+.write*(..)) || call(* java.io.Writer+.flush(..))) && target(w) && (!target(java.io.CharArrayWriter) && !target(java.io.StringWriter)) && MOP_CommonPointCut()))")
	void Writer_ManipulateAfterClose_manipulate(Writer w) {}
	/**
	 * Matches every write overload as well as flush, and routes both to the single manipulate
	 * event.
	 */
	@Before("Writer_ManipulateAfterClose_manipulate(w)")
	public void beforeManipulate(Writer w, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			mop.MultiSpec_1RuntimeMonitor.Writer_ManipulateAfterClose_manipulateEvent(thisJoinPointStaticPart, w);
		}
	}

}
