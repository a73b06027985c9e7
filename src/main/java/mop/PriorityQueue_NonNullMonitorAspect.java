/*
 * Intercepts calls that add to a java.util.PriorityQueue and reports each one, before the call
 * runs, as an insertnull event to MultiSpec_1RuntimeMonitor. Single-element calls (add*, offer*)
 * pass the element, and addAll passes the whole collection, so the event has two overloads. When
 * the forked Maven Surefire booter finishes running suites in process, the aspect prints the
 * monitor counters and the insertnull event count to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Collection;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@SuppressWarnings("all")
@Aspect
public class PriorityQueue_NonNullMonitorAspect implements RVMObject {
	
	// Declarations for the Lock
	static ReentrantLock PriorityQueue_NonNull_MOPLock;
	/**
	 * Created once in the static initializer below, together with its condition.
	 */
	static Condition PriorityQueue_NonNull_MOPLock_cond;
	
	/**
	 * Runs after the test suites finish, so the printed counts cover the whole run.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess(){
		System.err.println("==start PriorityQueue_NonNull ==");
		System.err.println("#monitors: " + PriorityQueue_NonNullMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + PriorityQueue_NonNullMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + PriorityQueue_NonNullMonitor.getTerminatedMonitorCount());
		// Prints whatever value the event-counter map holds for the "insertnull" key.
		System.err.println("#event - " + "insertnull" + ": " + PriorityQueue_NonNullMonitor.getEventCounters().get("insertnull"));
		System.err.println("==end PriorityQueue_NonNull ==");
	}
	
	static {
		PriorityQueue_NonNull_MOPLock = new ReentrantLock();
		PriorityQueue_NonNull_MOPLock_cond = PriorityQueue_NonNull_MOPLock.newCondition();
	}
	
	/**
	 * Keeps weaving out of the monitor classes themselves (any RVMObject), out of advice bodies
	 * and out of whatever BaseAspect.notwithin excludes, so monitoring code does not trigger its
	 * own events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && " +
				"(!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut(){}

	/**
	 * Binds the collection argument of addAll(Collection) on a PriorityQueue target.
	 */
	@Pointcut("((call(* java.util.Collection+.addAll(java.util.Collection)) && " +
				"(target(java.util.PriorityQueue) && " +
				"args(c))) && " +
				"MOP_CommonPointCut())")
	void PriorityQueue_NonNull_insertnull_4(Collection c){}
	
	/**
	 * Before advice, so the event is seen even if the queue then rejects the element by throwing.
	 */
	@Before("PriorityQueue_NonNull_insertnull_4(c)")
	public void beforeInsertnull_4(Collection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.PriorityQueue_NonNull_insertnullEvent(thisJoinPointStaticPart, c);
	}

	@Pointcut("(((call(* java.util.Collection+.add*(..)) || " +
				"call(* java.util.Queue+.offer*(..))) && " +
				"(target(java.util.PriorityQueue) && " +
				"args(e))) && " +
				"MOP_CommonPointCut())")
	void PriorityQueue_NonNull_insertnull_3(Object e){}
	
	@Before("PriorityQueue_NonNull_insertnull_3(e)")
	public void beforeInsertnull_3(Object e, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.PriorityQueue_NonNull_insertnullEvent(thisJoinPointStaticPart, e);
	}

}
