/*
 * Hooks the getContent warning monitor into the program as a singleton AspectJ aspect, created
 * during static initialization. Before advice on any getContent call on a ContentHandler or
 * subclass forwards the join point to MultiSpec_1RuntimeMonitor. After the test runner's
 * runSuitesInProcess, the aspect prints that monitor's counters to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ContentHandler_GetContentMonitorAspect implements RVMObject {
	static java.util.concurrent.locks.ReentrantLock ContentHandler_GetContent_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition ContentHandler_GetContent_MOPLock_cond = ContentHandler_GetContent_MOPLock
			.newCondition();

	/**
	 * Holds any failure from postClinit, so aspectOf can attach it as the cause.
	 */
	private static Throwable initFailureCause;
	static {
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	public static ContentHandler_GetContentMonitorAspect perSingletonInstance;

	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuites() {

		System.err.println("==" + "start " + "ContentHandler_GetContent" + " ==");


		System.err.println("#monitors: " + ContentHandler_GetContentMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ContentHandler_GetContentMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ContentHandler_GetContentMonitor.getTerminatedMonitorCount());

		System.err.println("#event - " + "get_content" + ": "
						+ ContentHandler_GetContentMonitor.getEventCounters().get("get_content"));

		System.err.println("==" + "end " + "ContentHandler_GetContent" + " ==");
	}

	// pointcuts

	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * The + also matches subclasses, and the .. matches any argument list.
	 */
	@Pointcut(value = "(call(* java.net.ContentHandler+.getContent(..)) && MOP_CommonPointCut())")
	void ContentHandler_GetContent_get_content() {
	}

	/**
	 * Runs before the call, so the warning is logged even if getContent throws.
	 */
	@Before(value = "ContentHandler_GetContent_get_content()")
	public void beforeGetContent(JoinPoint.StaticPart joinpoint) {
		MultiSpec_1RuntimeMonitor.ContentHandler_GetContent_get_contentEvent(joinpoint);
	}

	public static ContentHandler_GetContentMonitorAspect aspectOf() {
		// Null means the static initializer failed to create the singleton.
		if (perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_" + "ContentHandler_GetContentMonitorAspect" ,
					initFailureCause);
		}
		return perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		if(perSingletonInstance != null) return true;
		else return false;
	}

	private static void postClinit() {
		perSingletonInstance = new ContentHandler_GetContentMonitorAspect();
		
	}
}
