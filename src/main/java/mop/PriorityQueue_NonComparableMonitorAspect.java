/*
 * Weaves PriorityQueue insert checks into the program and prints a monitor summary at the end of a
 * test run. Pointcuts match single-element add and offer calls and addAll calls on a
 * PriorityQueue. MOP_CommonPointCut filters out monitor code and advice execution. Matching calls
 * are forwarded before they run to MultiSpec_1RuntimeMonitor, with the static join point and the
 * argument.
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

@Aspect
public class PriorityQueue_NonComparableMonitorAspect implements RVMObject {
	
	/**
	 * One lock and its condition, shared by all instances and created once when the class loads.
	 */
	static ReentrantLock PriorityQueue_NonComparable_MOPLock;
	static Condition PriorityQueue_NonComparable_MOPLock_cond;
	static{
		PriorityQueue_NonComparable_MOPLock = new ReentrantLock();
		PriorityQueue_NonComparable_MOPLock_cond = PriorityQueue_NonComparable_MOPLock.newCondition();
	}

	/**
	 * Runs after the surefire forked booter finishes running suites in-process and prints to
	 * standard error the counts read from the monitor's static counters.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void PriorityQueue_NonComparable_after() {
		System.err.println("==start PriorityQueue_NonComparable ==");
		System.err.println("#monitors: " + PriorityQueue_NonComparableMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + PriorityQueue_NonComparableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + PriorityQueue_NonComparableMonitor.getTerminatedMonitorCount());
		System.err.println("#event - insertnull: " + PriorityQueue_NonComparableMonitor.getEventCounters().get("insertnull"));
		System.err.println("==end PriorityQueue_NonComparable ==");
	}
	
	/* commonPoint */ 
	@Pointcut(value =  "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut(){
	};
	

	
	/**
	 * args(e) limits the match to add and offer* calls with exactly one argument whose target is
	 * a PriorityQueue.
	 */
	@Pointcut(value =  "((call(* java.util.Collection+.add(..)) || call(* java.util.Queue+.offer*(..))) && (target(java.util.PriorityQueue) && args(e))) && MOP_CommonPointCut()", argNames = "e")
	void PriorityQueue_NonComparable_insertnull_3(Object e){};

	/**
	 * Matches only the addAll overload that takes a single Collection, with a PriorityQueue
	 * target.
	 */
	@Pointcut(value =  "((call(* java.util.Collection+.addAll(java.util.Collection)) && (target(java.util.PriorityQueue) && args(c))) && MOP_CommonPointCut())", argNames = "c")
	void PriorityQueue_NonComparable_insertnull_4(Collection c){};
	/**
	 * Before advice, so the collection is passed on before the queue sees any of its elements.
	 */
	@Before(value = "PriorityQueue_NonComparable_insertnull_4(c)", argNames = "c")
	public void MOP_advice_56de779d(JoinPoint.StaticPart thisJoinPointStaticPart, Collection c){
			MultiSpec_1RuntimeMonitor.PriorityQueue_NonComparable_insertnullEvent(thisJoinPointStaticPart, c);
	}

	/**
	 * Forwards the single element through the Object overload of the runtime monitor's entry
	 * point.
	 */
	@Before(value = "PriorityQueue_NonComparable_insertnull_3(e)", argNames = "e")
	public void MOP_advice_56e000dd(JoinPoint.StaticPart thisJoinPointStaticPart, Object e){
			MultiSpec_1RuntimeMonitor.PriorityQueue_NonComparable_insertnullEvent(thisJoinPointStaticPart, e);
	}
}
