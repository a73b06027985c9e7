/*
 * Ties AspectJ join points on Thread.start, Runtime.addShutdownHook and Runtime.removeShutdownHook
 * to the ShutdownHook_PrematureStart events. When a Surefire forked test run finishes, it prints
 * the monitor's counters to standard error. Each before-advice only forwards the thread and the
 * static join point to MultiSpec_1RuntimeMonitor. The static initializer creates the singleton
 * instance, the lock and its condition, and aspectOf reports any failure from that step.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ShutdownHook_PrematureStartMonitorAspect implements RVMObject {
	public static ShutdownHook_PrematureStartMonitorAspect perSingletonInstance;
	
    static ReentrantLock ShutdownHook_PrematureStart_MOPLock;
    static Condition ShutdownHook_PrematureStart_MOPLock_cond;
         
	/**
	 * Runs after the Surefire forked booter returns from running the suites; each getEventCounters
	 * call builds a new map, so every line reads its own snapshot.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportCounters(){
             System.err.println("==start ShutdownHook_PrematureStart ==");
	     System.err.println("#monitors: " + ShutdownHook_PrematureStartMonitor.getTotalMonitorCount());
	     System.err.println("#collected monitors: " + ShutdownHook_PrematureStartMonitor.getCollectedMonitorCount());
	     System.err.println("#terminated monitors: " + ShutdownHook_PrematureStartMonitor.getTerminatedMonitorCount());
	     System.err.println("#event - userstart: " + ShutdownHook_PrematureStartMonitor.getEventCounters().get("userstart"));
	     System.err.println("#event - bad_register: " + ShutdownHook_PrematureStartMonitor.getEventCounters().get("bad_register"));
	     System.err.println("#event - unregister: " + ShutdownHook_PrematureStartMonitor.getEventCounters().get("unregister"));
	     System.err.println("#event - good_register: " + ShutdownHook_PrematureStartMonitor.getEventCounters().get("good_register"));
	     System.err.println("#category - prop 1 - err: " + ShutdownHook_PrematureStartMonitor.getCategoryCounters().get("err"));
	     System.err.println("==end ShutdownHook_PrematureStart ==");        
	}
	


	/**
	 * Excludes join points inside RVMObject types, such as the monitor and this aspect, and inside
	 * advice execution. Also excludes join points where mop.BaseAspect.notwithin does not match,
	 * so the monitoring code does not trigger its own events.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {
	}


	/**
	 * Matches calls to start on Thread or any subclass and binds the receiving thread as t.
	 */
	@Pointcut("(call(* java.lang.Thread+.start(..)) && target(t)) && MOP_CommonPointCut()")
	void ShutdownHook_PrematureStart_userstart(Thread  t) {
	}

	@Before("ShutdownHook_PrematureStart_userstart(t)")
	public void beforeUserstart(Thread  t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_PrematureStart_userstartEvent(thisJoinPointStaticPart, t);
	}

	/**
	 * Binds the thread passed to removeShutdownHook; args(t) matches only when that single
	 * argument is a Thread.
	 */
	@Pointcut("(call(* java.lang.Runtime+.removeShutdownHook(..)) && args(t)) && MOP_CommonPointCut()")
	void ShutdownHook_PrematureStart_unregister(Thread  t) {
	}

	@Before("ShutdownHook_PrematureStart_unregister(t)")
	public void beforeUnregister(Thread  t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.ShutdownHook_PrematureStart_unregisterEvent(thisJoinPointStaticPart, t);

	}

	/**
	 * Only addShutdownHook is intercepted for registration; whether it is good or bad is decided
	 * later by the thread-state guards in the monitor.
	 */
	@Pointcut("(call(* java.lang.Runtime+.addShutdownHook(..)) && args(t)) && MOP_CommonPointCut()")
	void ShutdownHook_PrematureStart_good_register(Thread  t) {
	}

	@Before("ShutdownHook_PrematureStart_good_register(t)")
	public void beforeGoodRegister(Thread  t, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Both register events are fired; each monitor keeps only the one its thread-state guard accepts
		MultiSpec_1RuntimeMonitor.ShutdownHook_PrematureStart_bad_registerEvent(thisJoinPointStaticPart, t);

		MultiSpec_1RuntimeMonitor.ShutdownHook_PrematureStart_good_registerEvent(thisJoinPointStaticPart, t);
	}


  /**
   * Holds whatever the static initializer threw, so aspectOf can attach it as the cause.
   */
  private static Throwable initFailureCause = null;
  
  /**
   * Throws NoAspectBoundException when the singleton was never created, for example when the lock
   * setup or postClinit threw during class initialization.
   */
  public static ShutdownHook_PrematureStartMonitorAspect aspectOf() {
    if (mop.ShutdownHook_PrematureStartMonitorAspect.perSingletonInstance == null) {
      throw new NoAspectBoundException("mop_ShutdownHook_PrematureStartMonitorAspect", initFailureCause);
    }
    return mop.ShutdownHook_PrematureStartMonitorAspect.perSingletonInstance;
  }
  
  public static boolean hasAspect() {
    if (mop.ShutdownHook_PrematureStartMonitorAspect.perSingletonInstance != null) return true;
    return false;
  }
    
  /**
   * The lock and condition are created before the singleton, so if either step throws, no instance
   * is published.
   */
  static
  {
    try {
	ShutdownHook_PrematureStart_MOPLock = new ReentrantLock();
        ShutdownHook_PrematureStart_MOPLock_cond = ShutdownHook_PrematureStart_MOPLock.newCondition();

      postClinit();
    }
    catch (Throwable cause) {
      initFailureCause = cause;
    }
  }
  
  private static void postClinit() {
    mop.ShutdownHook_PrematureStartMonitorAspect.perSingletonInstance = new ShutdownHook_PrematureStartMonitorAspect();
  }
    

}
