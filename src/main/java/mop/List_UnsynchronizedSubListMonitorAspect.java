/*
 * Weaves AspectJ advice that reports sub-list creation, list modifications and list calls as
 * createsublist, modifybackinglist and usesublist events for the List_UnsynchronizedSubList
 * property. Each event is passed, with its static join point, to MultiSpec_1RuntimeMonitor. A
 * single aspect instance is created during class initialization and exposed through aspectOf and
 * hasAspect. When surefire's in-process suite run ends, the advice prints the counters kept by
 * List_UnsynchronizedSubListMonitor to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.List;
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
public class List_UnsynchronizedSubListMonitorAspect implements RVMObject {

	
	static ReentrantLock List_UnsynchronizedSubList_MOPLock = new ReentrantLock();
	static Condition List_UnsynchronizedSubList_MOPLock_cond = List_UnsynchronizedSubList_MOPLock.newCondition();
	private static Throwable ajc$initFailureCause;
	public static List_UnsynchronizedSubListMonitorAspect ajc$perSingletonInstance;

	static {
		// Storing the failure instead of rethrowing keeps class initialization from failing, and
		// aspectOf reports it later.
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	// Aspect to trigger MOP events for UnsynchronizedSubList
	
	//finish aspect (to print statistics)
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		// This runs after runSuitesInProcess returns or throws. Each line builds a fresh counter
		// map from the monitor class, whose keys match the names printed here.
		System.err.println("==start " + "List_UnsynchronizedSubList" + " ==");
		System.err.println("#monitors: " + List_UnsynchronizedSubListMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+List_UnsynchronizedSubListMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+List_UnsynchronizedSubListMonitor.getTerminatedMonitorCount());
		System.err.println("#event - usesublist: " + List_UnsynchronizedSubListMonitor.getEventCounters().get("usesublist"));
		System.err.println("#event - createsublist: " + List_UnsynchronizedSubListMonitor.getEventCounters().get("createsublist"));
		System.err.println("#event - modifybackinglist: " + List_UnsynchronizedSubListMonitor.getEventCounters().get("modifybackinglist"));
		System.err.println("#category - " + "prop 1" + " - " + "match" + ": " + List_UnsynchronizedSubListMonitor.getCategoryCounters().get("match"));
		System.err.println("==end " + "List_UnsynchronizedSubList" + " ==");
	}
	
	/**
	 * The filter excludes join points inside RVMObject types, inside advice, and those filtered by
	 * mop.BaseAspect.notwithin, so calls made by the monitors and aspects raise no events.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+)" +
			" && (!adviceexecution() && mop.BaseAspect.notwithin())" +
			")")
	void MOP_CommonPointCut() {}
	
	/**
	 * Any call to a List method counts as use. A list add, remove, clear or retain call can
	 * therefore match this pointcut and the modification pointcut at the same join point.
	 */
	@Pointcut(value = "((call(* java.util.List.*(..)) && target(s)) && MOP_CommonPointCut())", argNames = "s")
	void List_UnsynchronizedSubList_usesublist(List s) {}
	
	@Before(value = "List_UnsynchronizedSubList_usesublist(s)", argNames = "s")
	public void beforeUsesublist(List s, JoinPoint.StaticPart thisJoinPointStaticPart) {
			MultiSpec_1RuntimeMonitor.List_UnsynchronizedSubList_usesublistEvent(thisJoinPointStaticPart, s);
	}
	
	/**
	 * Only targets that are Lists at run time match, even though the signatures name any
	 * Collection subtype.
	 */
	@Pointcut(value = "(((call(* java.util.Collection+.add*(..)) ||call(* java.util.Collection+.remove*(..)) ||call(* java.util.Collection+.clear(..)) ||call(* java.util.Collection+.retain*(..))) && target(b) && MOP_CommonPointCut()))", argNames = "b")
	void List_UnsynchronizedSubList_modifybackinglist(List b) {}
	
	@Before(value = "List_UnsynchronizedSubList_modifybackinglist(b)", argNames = "b")
	public void beforeModifybackinglist(List b, JoinPoint.StaticPart thisJoinPointStaticPart) {
			MultiSpec_1RuntimeMonitor.List_UnsynchronizedSubList_modifybackinglistEvent(thisJoinPointStaticPart, b);
	}
	
	@Pointcut(value = "((call(* java.util.List.subList(..)) && target(b)) && MOP_CommonPointCut())", argNames = "b")
	void List_UnsynchronizedSubList_createsublist(List b) {}
	
	/**
	 * After-returning advice pairs the backing list with the returned sub-list, so a subList call
	 * that throws creates no event.
	 */
	@AfterReturning(pointcut = "List_UnsynchronizedSubList_createsublist(b)", returning = "s", argNames = "b,s")
	public void afterReturningCreatesublist(List b, List s, JoinPoint.StaticPart thisJoinPointStaticPart) {
			MultiSpec_1RuntimeMonitor.List_UnsynchronizedSubList_createsublistEvent(thisJoinPointStaticPart, b,s);
	}
	
	public static List_UnsynchronizedSubListMonitorAspect aspectOf() {
		// A null instance means the static initializer failed, and the exception carries the
		// stored cause.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_List_UnsynchronizedSubListMonitorAspect", ajc$initFailureCause);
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
		ajc$perSingletonInstance = new List_UnsynchronizedSubListMonitorAspect();
	}
	
}
