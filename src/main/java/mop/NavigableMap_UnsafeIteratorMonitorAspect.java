/*
 * Weaves AspectJ advice around collection, map and iterator calls and turns each matched call into
 * a NavigableMap_UnsafeIterator event. It forwards the join point's static part and the bound
 * objects to MultiSpec_1RuntimeMonitor. Events for taking the key set and taking its iterator are
 * raised after the call returns, so the new set or iterator can be bound. Modification and
 * iterator-use events are raised before the call runs. A separate after advice prints the
 * monitor's counters to standard error when the test runner finishes running suites.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class NavigableMap_UnsafeIteratorMonitorAspect implements RVMObject {
	/**Constructor of Aspect NavigableMap_UnsafeIteratorMonitorAspect*/
	public NavigableMap_UnsafeIteratorMonitorAspect(){}

	/**
	 * Static, so one lock and the condition made from it are shared by every instance of the
	 * aspect.
	 */
	static ReentrantLock NavigableMap_UnsafeIterator_MOPLock = new ReentrantLock();
	static Condition NavigableMap_UnsafeIterator_MOPLock_cond = NavigableMap_UnsafeIterator_MOPLock.newCondition();

	/** Advicebodies and pointcuts for Aspect NavigableMap_UnsafeIteratorMonitorAspect*/

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	 public void printStatistics() {

		// Runs after Surefire's ForkedBooter.runSuitesInProcess ends, whether it returns or
		// throws, and prints every count between a start line and an end line.
		java.lang.System.err.println("==start NavigableMap_UnsafeIterator ==");

		java.lang.System.err.println(new StringBuilder("#monitors: ").append(NavigableMap_UnsafeIteratorMonitor.getTotalMonitorCount()).toString());
		java.lang.System.err.println(new StringBuilder("#collected monitors: ").append(NavigableMap_UnsafeIteratorMonitor.getCollectedMonitorCount()).toString());
		java.lang.System.err.println(new StringBuilder("#terminated monitors: ").append(NavigableMap_UnsafeIteratorMonitor.getTerminatedMonitorCount()).toString());

		// getEventCounters builds a new map on each call, so each line reads that counter's value
		// at the moment it is printed.
		java.lang.System.err.println(new StringBuilder("#event - getiter: ").append(NavigableMap_UnsafeIteratorMonitor.getEventCounters().get("getiter")).toString());

		java.lang.System.err.println(new StringBuilder("#event - getset: ").append(NavigableMap_UnsafeIteratorMonitor.getEventCounters().get("getset")).toString());

		java.lang.System.err.println(new StringBuilder("#event - modifyMap: ").append(NavigableMap_UnsafeIteratorMonitor.getEventCounters().get("modifyMap")).toString());

		java.lang.System.err.println(new StringBuilder("#event - useiter: ").append(NavigableMap_UnsafeIteratorMonitor.getEventCounters().get("useiter")).toString());

		java.lang.System.err.println(new StringBuilder("#event - modifySet: ").append(NavigableMap_UnsafeIteratorMonitor.getEventCounters().get("modifySet")).toString());


		java.lang.System.err.println(new StringBuilder("#category - prop 1 - match: ").append(NavigableMap_UnsafeIteratorMonitor.getCategoryCounters().get("match")).toString());

		java.lang.System.err.println("==end NavigableMap_UnsafeIterator ==");

	 }//end of advice

///////////////////////////////// Event declarations /////////////

	@Pointcut(value="(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution()&&mop.BaseAspect.notwithin()))", argNames="")
	void MOP_CommonPointCut(){}

	/**
	 * Matches any hasNext or next call on an iterator and binds the receiver as i. The common
	 * pointcut drops join points inside RVMObject types, such as the monitors and this aspect, and
	 * inside advice bodies, so the monitoring code raises no events of its own.
	 */
	@Pointcut(value="(((call(* java.util.Iterator.hasNext(..)) || call(* java.util.Iterator.next(..))) && target(i) ) && MOP_CommonPointCut())", argNames="i")
	void NavigableMap_UnsafeIterator_useiter(Iterator i){}

	/**
	 * Runs before the call, so the use is recorded even if hasNext or next then throws.
	 */
	@Before(value="NavigableMap_UnsafeIterator_useiter(i)",argNames="i")
	 public void beforeUseiter(Iterator i, JoinPoint.StaticPart OWNERjoinpoint) {
		MultiSpec_1RuntimeMonitor.NavigableMap_UnsafeIterator_useiterEvent(OWNERjoinpoint, i);
	 }//end of advice




	/**
	 * Matches add, addAll and any clear-, remove- or retain-named method on any Collection, but
	 * target(s) with a Set parameter lets it fire only when the receiver is a Set.
	 */
	@Pointcut(value="(((call(* java.util.Collection+.add(..)) || call(* java.util.Collection+.addAll(..)) || call(* java.util.Collection+.clear*(..)) || call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retain*(..))) && target(s) ) && MOP_CommonPointCut())", argNames="s")
	void NavigableMap_UnsafeIterator_modifySet(Set s){}

	/**
	 * Before advice, so the event is seen ahead of the change it reports.
	 */
	@Before(value="NavigableMap_UnsafeIterator_modifySet(s)",argNames="s")
	 public void beforeModifySet(Set s, JoinPoint.StaticPart OWNERjoinpoint) {
		MultiSpec_1RuntimeMonitor.NavigableMap_UnsafeIterator_modifySetEvent(OWNERjoinpoint, s);
	 }//end of advice




	/**
	 * Matches clear, put and remove family calls on any Map, but binding target(m) as NavigableMap
	 * makes it fire only for navigable maps.
	 */
	@Pointcut(value="(((call(* java.util.Map+.clear*(..)) || (call(* java.util.Map+.put*(..)) || call(* java.util.Map+.remove*(..))) ) && target(m) ) && MOP_CommonPointCut())", argNames="m")
	void NavigableMap_UnsafeIterator_modifyMap(NavigableMap m){}

	@Before(value="NavigableMap_UnsafeIterator_modifyMap(m)",argNames="m")
	 public void beforeModifyMap(NavigableMap m, JoinPoint.StaticPart OWNERjoinpoint) {
		MultiSpec_1RuntimeMonitor.NavigableMap_UnsafeIterator_modifyMapEvent(OWNERjoinpoint, m);
	 }//end of advice




	/**
	 * Only navigableKeySet and descendingKeySet calls on a navigable map raise this event.
	 */
	@Pointcut(value="(((call(java.util.NavigableSet java.util.NavigableMap+.navigableKeySet()) || call(java.util.NavigableSet java.util.NavigableMap+.descendingKeySet())) && target(m)) && MOP_CommonPointCut())", argNames="m")
	void NavigableMap_UnsafeIterator_getset(NavigableMap m){}

	/**
	 * After returning, so the returned key set is bound as s; a call that throws raises no event.
	 */
	@AfterReturning(pointcut="NavigableMap_UnsafeIterator_getset(m)",returning="s",argNames="m,s")
	 public void afterReturningGetset(NavigableMap m,Set s, JoinPoint.StaticPart OWNERjoinpoint) {
		MultiSpec_1RuntimeMonitor.NavigableMap_UnsafeIterator_getsetEvent(OWNERjoinpoint, m,s);
	 }//end of advice




	/**
	 * Matches any iterator() call whose receiver is a Set and binds that receiver as s.
	 */
	@Pointcut(value="((call(java.util.Iterator java.lang.Iterable+.iterator()) && target(s)) && MOP_CommonPointCut())", argNames="s")
	void NavigableMap_UnsafeIterator_getiter(Set s){}

	/**
	 * After returning, so the new iterator is bound as i together with the set that produced it.
	 */
	@AfterReturning(pointcut="NavigableMap_UnsafeIterator_getiter(s)",returning="i",argNames="s,i")
	 public void afterReturningGetiter(Set s,Iterator i, JoinPoint.StaticPart OWNERjoinpoint) {
		MultiSpec_1RuntimeMonitor.NavigableMap_UnsafeIterator_getiterEvent(OWNERjoinpoint, s,i);
	 }//end of advice


}
