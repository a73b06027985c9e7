/*
 * Weaves the thread-ownership check into calls made on ProcessBuilder objects. Before each
 * matching call, it takes the current thread and raises unsafe_oper and then safe_oper for that
 * builder through MultiSpec_1RuntimeMonitor. The aspect is a singleton created during class
 * initialization. After the Surefire forked test run, it prints the monitor statistics to standard
 * error.
 */
package mop;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ProcessBuilder_ThreadSafeMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	// Declarations for the Lock
	static java.util.concurrent.locks.ReentrantLock ProcessBuilder_ThreadSafe_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition ProcessBuilder_ThreadSafe_MOPLock_cond = ProcessBuilder_ThreadSafe_MOPLock.newCondition();

	/**
	 * Keeps any error from creating the singleton so aspectOf can report it as the cause.
	 */
	private static Throwable initFailureCause;
	static {
		try {
			postClinit();
		} catch (Throwable cause) {
			initFailureCause = cause;
		}
	}
	/**
	 * Runs after the forked booter finishes the suites and prints totals read from the monitor
	 * class's static counters.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics() {
		System.err.println("==start ProcessBuilder_ThreadSafe ==");
		System.err.println("#monitors: " + ProcessBuilder_ThreadSafeMonitor.getTotalMonitorCount());
System.err.println("#collected monitors: " + ProcessBuilder_ThreadSafeMonitor.getCollectedMonitorCount());
System.err.println("#terminated monitors: " + ProcessBuilder_ThreadSafeMonitor.getTerminatedMonitorCount());

						System.err.println("#event - " + "safe_oper" + ": " + ProcessBuilder_ThreadSafeMonitor.getEventCounters().get("safe_oper"));
System.err.println("#event - " + "unsafe_oper" + ": " + ProcessBuilder_ThreadSafeMonitor.getEventCounters().get("unsafe_oper"));

						System.err.println("#category - " + "prop 1" + " - " + "fail" + ": " + ProcessBuilder_ThreadSafeMonitor.getCategoryCounters().get("fail"));

		System.err.println("==end ProcessBuilder_ThreadSafe ==");
	}
	
	
	
	/**
	 * Excludes join points within any RVMObject type, which covers the monitors and this aspect,
	 * and within advice execution, so monitoring code does not raise events itself.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}
	
	  
	 
	
	/**
	 * Matches a call to any ProcessBuilder method and binds the target builder as p.
	 */
	@Pointcut("((call(* java.lang.ProcessBuilder.*(..)) && target(p)) && MOP_CommonPointCut() )")
	void ProcessBuilder_ThreadSafe_safe_oper(ProcessBuilder p) {};
	
	@Before("ProcessBuilder_ThreadSafe_safe_oper(p)")
	public void beforeSafeOper(ProcessBuilder p, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
			Thread t = Thread.currentThread();
	// Both events receive the same thread, with unsafe_oper raised before safe_oper.
	MultiSpec_1RuntimeMonitor.ProcessBuilder_ThreadSafe_unsafe_operEvent(thisJoinPointStaticPart, p, t);
MultiSpec_1RuntimeMonitor.ProcessBuilder_ThreadSafe_safe_operEvent(thisJoinPointStaticPart, p, t);
	}
	
	
		
			

	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}
	
	/**
	 * Throws NoAspectBoundException, carrying initFailureCause, when static initialization did not
	 * create the instance.
	 */
	public static ProcessBuilder_ThreadSafeMonitorAspect aspectOf() {
		if(perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_ProcessBuilder_ThreadSafeMonitorAspect",initFailureCause);
		}
		return perSingletonInstance;
	}
	
	public static ProcessBuilder_ThreadSafeMonitorAspect perSingletonInstance;
	
	private static void postClinit() {
 	    perSingletonInstance = new ProcessBuilder_ThreadSafeMonitorAspect();
	}

}
