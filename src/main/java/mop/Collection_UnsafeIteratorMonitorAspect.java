/*
 * Connects the collection and iterator checks to application code. AspectJ advice catches iterator
 * creation, iterator steps and calls that modify a collection, and forwards each to the matching
 * MultiSpec_1RuntimeMonitor event method. A shared pointcut keeps the advice out of the monitoring
 * classes and out of advice execution. After the Surefire forked booter runs the test suites, the
 * aspect prints the monitor's static counters to standard error. The aspect is a singleton built
 * in the static initializer, which also creates a lock and its condition.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Collection;
import java.util.Iterator;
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
public class Collection_UnsafeIteratorMonitorAspect implements RVMObject  {		
	
	/**
	 * Created in the static initializer along with its condition. If either creation throws, no
	 * aspect instance is built.
	 */
	static ReentrantLock Collection_UnsafeIterator_MOPLock;

	// Declare the static lock condition variable
	static Condition Collection_UnsafeIterator_MOPLock_cond;
	
	/**
	 * Excludes join points inside any RVMObject subtype, such as the monitor classes, and inside
	 * advice bodies, so monitoring code raises no events about itself. It is also combined with
	 * mop.BaseAspect.notwithin().
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
      	

	/**
	 * Matches calls to hasNext or next on any Iterator. Iterator.remove is not listed, and because
	 * it targets the iterator rather than the collection, the modify pointcut does not match it
	 * either.
	 */
	@Pointcut("((call(* java.util.Iterator.hasNext(..)) || call(* java.util.Iterator.next(..))) && target(i)) && MOP_CommonPointCut()")
	void Collection_UnsafeIterator_useiter(Iterator i) {} 

	/**
	 * Runs before the call, so the event is recorded even if next then throws.
	 */
	@Before(value = "Collection_UnsafeIterator_useiter(i)", argNames = "i")
	public void beforeUseiter(Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collection_UnsafeIterator_useiterEvent(thisJoinPointStaticPart,i);
	}

	/**
	 * A call counts as a modification when its name matches add*, clear, offer*, pop, push,
	 * remove* or retain* on any Collection subtype, so addAll and removeIf also match through the
	 * wildcards. Methods such as set or sort are not included.
	 */
	@Pointcut("(((call(* java.util.Collection+.add*(..)) || (call(* java.util.Collection+.clear(..)) || (call(* java.util.Collection+.offer*(..)) || (call(* java.util.Collection+.pop(..)) || (call(* java.util.Collection+.push(..)) || (call(* java.util.Collection+.remove*(..)) || (call(* java.util.Collection+.retain*(..)))))))))) && target(c)) && MOP_CommonPointCut()")
	void Collection_UnsafeIterator_modify(Collection c) {} 

	@Before(value = "Collection_UnsafeIterator_modify(c)", argNames = "c")
	public void beforeModify(Collection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collection_UnsafeIterator_modifyEvent(thisJoinPointStaticPart,c);
	}

	// The iterator is bound from the return value of iterator()
	@Pointcut("((call(java.util.Iterator java.lang.Iterable+.iterator()) && target(c)) && MOP_CommonPointCut())")
	void Collection_UnsafeIterator_create(Collection c) {}

	/**
	 * AfterReturning is needed because the iterator exists only once iterator() returns, so a call
	 * that throws produces no create event. Typing target(c) as Collection limits matches to
	 * Iterables that are collections.
	 */
	@AfterReturning(pointcut = "Collection_UnsafeIterator_create(c)", returning = "i", argNames = "c,i")
	public void afterReturningCreate(Collection c, Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Collection_UnsafeIterator_createEvent(thisJoinPointStaticPart,c, i);
	}
	

/**
 * Each counter line calls getEventCounters or getCategoryCounters again, so each value is read at
 * the moment it is printed. This runs after the suites in the forked JVM have finished.
 */
@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
   System.err.println("==start Collection_UnsafeIterator ==");
    System.err.println("#monitors: " + Collection_UnsafeIteratorMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Collection_UnsafeIteratorMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Collection_UnsafeIteratorMonitor.getTerminatedMonitorCount());
		System.err.println("#event - modify: " + Collection_UnsafeIteratorMonitor.getEventCounters().get("modify"));
		System.err.println("#event - useiter: " + Collection_UnsafeIteratorMonitor.getEventCounters().get("useiter"));
		System.err.println("#event - create: " + Collection_UnsafeIteratorMonitor.getEventCounters().get("create"));
		System.err.println("#category - prop 1 - match: " + Collection_UnsafeIteratorMonitor.getCategoryCounters().get("match"));
    System.err.println("==end Collection_UnsafeIterator ==");
	}
	

	/**
	 * <p>Returns the singleton instance of this aspect, or throws if the aspect
	 * failed to initialize.</p>
	 */
	public static Collection_UnsafeIteratorMonitorAspect aspectOf() {
		// A null instance means the static initializer failed. The stored cause is passed into the
		// exception so the original failure stays visible.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("mop_Collection_UnsafeIteratorMonitorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}
	
	/**
	 * Unlike aspectOf, this method reports a failed initialization as false instead of throwing.
	 */
	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * <p>Field which keeps track of the singleton instance of this aspect. The instance
	 * is allocated in {@link  #ajc$postClinit()}.</p>
	 */
	public static Collection_UnsafeIteratorMonitorAspect ajc$perSingletonInstance;

   //BEGIN: AspectJ singleton boilerplate
	private static Throwable ajc$initFailureCause;
		
	static {
	    // Any throwable from creating the lock, its condition or the singleton is stored in
	    // ajc$initFailureCause instead of escaping the class initializer.
	    try {
		    	Collection_UnsafeIterator_MOPLock = new ReentrantLock();
		    	Collection_UnsafeIterator_MOPLock_cond = Collection_UnsafeIterator_MOPLock.newCondition();
			ajc$postClinit();
		} catch (Throwable throwable) {
		    ajc$initFailureCause = throwable;
		}
	}
	
	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new Collection_UnsafeIteratorMonitorAspect();	
	}
	
	//END: AspectJ singleton boilerplate

}
