/*
 * Routes Object.wait, notify and notifyAll calls into the runtime monitor when the calling thread
 * does not hold the target object's lock. It also prints the property's statistics to standard
 * error when a Surefire forked test run finishes. Each pointcut pairs a call pattern with an if()
 * test implemented by its annotated static method. The before advice therefore runs only for calls
 * that break monitor ownership, forwarding the join point and target to MultiSpec_1RuntimeMonitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Object_MonitorOwnerMonitorAspect implements RVMObject {
        static ReentrantLock Object_MonitorOwner_MOPLock = new ReentrantLock();
	static Condition Object_MonitorOwner_MOPLock_cond = Object_MonitorOwner_MOPLock.newCondition();

	/**
	 * Runs after runSuitesInProcess returns, so the counts cover the whole suite in that forked
	 * JVM.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics(){
		System.err.println("==start Object_MonitorOwner ==");

		System.err.println("#monitors: " + Object_MonitorOwnerMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Object_MonitorOwnerMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Object_MonitorOwnerMonitor.getTerminatedMonitorCount());

		System.err.println("#event - bad_wait: " + Object_MonitorOwnerMonitor.getEventCounters().get("bad_wait"));
		System.err.println("#event - bad_notify: " + Object_MonitorOwnerMonitor.getEventCounters().get("bad_notify"));
		System.err.println("==end Object_MonitorOwner ==");
	}

    	/**
    	 * Keeps the advice out of the monitoring runtime's own types, out of advice bodies, and
    	 * out of whatever BaseAspect.notwithin excludes, so monitoring code does not trigger
    	 * itself.
    	 */
    	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}

	/**
	 * The method body is the if() condition: the call target is bound to o, and the join point
	 * matches only when Thread.holdsLock(o) is false for the current thread.
	 */
	@Pointcut("((call(* java.lang.Object+.wait(..)) && (target(o) && if())) && MOP_CommonPointCut() )")
	public static boolean Object_MonitorOwner_bad_wait(Object o){ return !Thread.holdsLock(o); }

	@Before("Object_MonitorOwner_bad_wait(o)")
	public void beforeBadWait(Object o, JoinPoint.StaticPart thisJoinPointStaticPart) {
			  MultiSpec_1RuntimeMonitor.Object_MonitorOwner_bad_waitEvent(thisJoinPointStaticPart,o);
	
}

    	/**
    	 * notify and notifyAll share one bad_notify event and the same ownership test.
    	 */
    	@Pointcut("(((call(* java.lang.Object+.notify(..)) || call(* java.lang.Object+.notifyAll(..))) && (target(o) && if())) && MOP_CommonPointCut() )")
	public static boolean Object_MonitorOwner_bad_notify(Object o){ return !Thread.holdsLock(o); }

	@Before("Object_MonitorOwner_bad_notify(o)")
	public void beforeBadNotify(Object o, JoinPoint.StaticPart thisJoinPointStaticPart) {
			  MultiSpec_1RuntimeMonitor.Object_MonitorOwner_bad_notifyEvent(thisJoinPointStaticPart,o);
	
}


	
}
