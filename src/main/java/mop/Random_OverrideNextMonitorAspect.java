/*
 * Reports each static initialization of java.util.Random or one of its subclasses to
 * MultiSpec_1RuntimeMonitor. Each report passes the static join point and the signature of the
 * initialized type. One aspect instance is created when the class loads. After the Surefire booter
 * finishes running the suites, the aspect prints the Random_OverrideNextMonitor counters to
 * standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Random_OverrideNextMonitorAspect implements RVMObject {
	// Declarations for the Lock
	static final ReentrantLock Random_OverrideNext_MOPLock = new ReentrantLock();
	static final Condition Random_OverrideNext_MOPLock_cond = Random_OverrideNext_MOPLock.newCondition();
	
	
	
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportStatistics() {
		System.err.println("==start Random_OverrideNext ==");
		
		System.err.println("#monitors: " + Random_OverrideNextMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Random_OverrideNextMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Random_OverrideNextMonitor.getTerminatedMonitorCount());

		// Only the staticinit event is counted for this property, and no category line is printed.
		System.err.println("#event - staticinit: " + Random_OverrideNextMonitor.getEventCounters().get("staticinit"));		

		
		System.err.println("==end Random_OverrideNext ==");
	}

	
	/**
	 * Rules out join points in RVMObject types, in advice bodies and wherever
	 * mop.BaseAspect.notwithin excludes them. This keeps the monitoring code's own activity from
	 * producing events.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && " + "(!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
	
	
	/**
	 * Fires once per class, when its static initializer runs. Random itself matches too, because +
	 * includes the named type.
	 */
	@Pointcut("staticinitialization(java.util.Random+) && MOP_CommonPointCut()")
	void Random_OverrideNext_staticinit() {}
	

	@After("Random_OverrideNext_staticinit()")
	public void afterStaticInit(JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint) {
		MultiSpec_1RuntimeMonitor.Random_OverrideNext_staticinitEvent(thisJoinPointStaticPart, thisJoinPoint.getStaticPart().getSignature());  
	}
	


	private static Throwable initFailureCause;
	public static Random_OverrideNextMonitorAspect perSingletonInstance;
	static {
		try {
			// Any construction failure is kept for aspectOf to report, instead of failing class
			// loading.
			postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}

	public static Random_OverrideNextMonitorAspect aspectOf() {
	       if (perSingletonInstance == null) 
	               throw new NoAspectBoundException("mop_Random_OverrideNextMonitorAspect", initFailureCause);
	       return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null) return true;
		return false;
	}
	
	private static void postClinit() {
		perSingletonInstance = new Random_OverrideNextMonitorAspect();
	}
	

}
