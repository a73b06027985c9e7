/*
 * Weaves AspectJ advice that turns list and list-iterator operations into create, modify and
 * useiter events for the List_UnsafeListIterator property. Each event is handed, with its static
 * join point, to MultiSpec_1RuntimeMonitor. A single aspect instance is built in the static
 * initializer, and aspectOf and hasAspect report on it. After surefire's in-process suite run
 * ends, the advice prints the monitor, event and match counters kept by
 * List_UnsafeListIteratorMonitor to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class List_UnsafeListIteratorMonitorAspect implements RVMObject {
	
	static ReentrantLock List_UnsafeListIterator_MOPLock = new ReentrantLock();
	static Condition List_UnsafeListIterator_MOPLock_cond = List_UnsafeListIterator_MOPLock.newCondition();
	private static Throwable ajc$initFailureCause;
	public static List_UnsafeListIteratorMonitorAspect ajc$perSingletonInstance;

	static {
		// A failure while building the singleton is stored rather than thrown, so class loading
		// still completes and aspectOf can report the cause later.
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	// Aspect to trigger MOP events for List_UnsafeListIterator
	
	//finish aspect (to print statistics)
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		// This runs once the forked surefire booter's runSuitesInProcess returns or throws,
		// because @After advice covers both outcomes.
		System.err.println("==start " + "List_UnsafeListIterator" + " ==");
		System.err.println("#monitors: " + List_UnsafeListIteratorMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+List_UnsafeListIteratorMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+List_UnsafeListIteratorMonitor.getTerminatedMonitorCount());
		System.err.println("#event - modify: " + List_UnsafeListIteratorMonitor.getEventCounters().get("modify"));
		System.err.println("#event - useiter: " + List_UnsafeListIteratorMonitor.getEventCounters().get("useiter"));
		System.err.println("#event - create: " + List_UnsafeListIteratorMonitor.getEventCounters().get("create"));
		System.err.println("#category - " + "prop 1" + " - " + "match" + ": " + List_UnsafeListIteratorMonitor.getCategoryCounters().get("match"));
		System.err.println("==end " + "List_UnsafeListIterator" + " ==");
	}
	
	/**
	 * This shared filter is part of every event pointcut. It skips join points inside RVMObject
	 * types, inside advice bodies, and wherever mop.BaseAspect.notwithin excludes them, so calls
	 * made by the monitoring code do not raise events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+)" +
			" && (!adviceexecution() && mop.BaseAspect.notwithin())" +
			")")
	void MOP_CommonPointCut() {}
	
	/**
	 * It covers both forward and backward traversal calls. Because target(i) binds a ListIterator,
	 * calls on a plain Iterator match only when the runtime target is a ListIterator.
	 */
	@Pointcut(value = "(((call(* java.util.Iterator+.hasNext(..)) ||call(* java.util.ListIterator+.hasPrevious(..)) ||call(* java.util.Iterator+.next(..)) ||call(* java.util.ListIterator+.previous(..)) ||call(* java.util.ListIterator+.nextIndex(..)) || call(* java.util.ListIterator+.previousIndex(..)))) && target(i) && MOP_CommonPointCut())", argNames = "i")
	void List_UnsafeListIterator_useiter(ListIterator i) {}
	
	@Before(value = "List_UnsafeListIterator_useiter(i)", argNames = "i")
	public void beforeUseiter(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
			// The advice runs before the traversal call, so the event is recorded even if the call
			// itself throws.
			MultiSpec_1RuntimeMonitor.List_UnsafeListIterator_useiterEvent(thisJoinPointStaticPart, i);
	}
	
	/**
	 * Any add, clear, remove or retain variant on a Collection subtype counts as a modification,
	 * but target(l) keeps only targets that are Lists at run time.
	 */
	@Pointcut(value = "(((call(* java.util.Collection+.add*(..)) ||call(* java.util.Collection+.clear(..)) ||call(* java.util.Collection+.remove*(..)) ||call(* java.util.Collection+.retain*(..)))) && target(l) && MOP_CommonPointCut())", argNames = "l")
	void List_UnsafeListIterator_modify(List l) {}
	
	@Before(value = "List_UnsafeListIterator_modify(l)", argNames = "l")
	public void beforeModify(List l, JoinPoint.StaticPart thisJoinPointStaticPart) {
			MultiSpec_1RuntimeMonitor.List_UnsafeListIterator_modifyEvent(thisJoinPointStaticPart, l);
	}
	
	/**
	 * Only the no-argument listIterator() matches, so listIterator(int) calls produce no create
	 * event.
	 */
	@Pointcut(value = "(call(java.util.ListIterator java.util.List+.listIterator()) && target(l) && MOP_CommonPointCut())", argNames = "l")
	void List_UnsafeListIterator_create(List l) {}
	
	@AfterReturning(pointcut = "List_UnsafeListIterator_create(l)", returning = "i", argNames = "l,i")
	public void afterReturningCreate(List l, ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
			// After-returning advice pairs the returned iterator with its list, so a call that
			// throws creates no event.
			MultiSpec_1RuntimeMonitor.List_UnsafeListIterator_createEvent(thisJoinPointStaticPart, l,i);
	}
	
	public static List_UnsafeListIteratorMonitorAspect aspectOf() {
		// A null instance means the static initializer failed, and the exception carries the
		// stored cause.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_List_UnsafeListIteratorMonitorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}
	
	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new List_UnsafeListIteratorMonitorAspect();
	}
}
