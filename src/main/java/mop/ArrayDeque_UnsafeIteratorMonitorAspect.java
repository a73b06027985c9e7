/*
 * Weaves runtime checks into calls on ArrayDeque and Iterator and forwards them as events to
 * MultiSpec_1RuntimeMonitor. Iterator creation on a deque is reported after the call returns, so
 * the new iterator can be passed along. Deque modifications and iterator calls are reported before
 * the call. Every pointcut is combined with a common filter that excludes code within RVMObject
 * types and advice execution, so the monitoring code does not observe itself. After the test
 * suites run in a forked surefire booter, the statistics gathered by the monitor class are printed
 * to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.ArrayDeque;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ArrayDeque_UnsafeIteratorMonitorAspect implements RVMObject {
	static java.util.concurrent.locks.ReentrantLock ArrayDeque_UnsafeIterator_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	/**
	 * A Condition is bound to its lock, so awaiting or signalling on it requires holding
	 * ArrayDeque_UnsafeIterator_MOPLock.
	 */
	static java.util.concurrent.locks.Condition ArrayDeque_UnsafeIterator_MOPLock_cond = ArrayDeque_UnsafeIterator_MOPLock.newCondition();


    @After ("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void reportStatistics () {
        System.err.println("==start " + "ArrayDeque_UnsafeIterator" + " ==");
        System.err.println("#monitors: " + ArrayDeque_UnsafeIteratorMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + ArrayDeque_UnsafeIteratorMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + ArrayDeque_UnsafeIteratorMonitor.getTerminatedMonitorCount());
        // Each getEventCounters call builds a new map, so the three lines read three separate
        // snapshots.
        System.err.println("#event - " + "modify" + ": " + ArrayDeque_UnsafeIteratorMonitor.getEventCounters().get("modify"));
        System.err.println("#event - " + "useiter" + ": " + ArrayDeque_UnsafeIteratorMonitor.getEventCounters().get("useiter"));
        System.err.println("#event - " + "create" + ": " + ArrayDeque_UnsafeIteratorMonitor.getEventCounters().get("create"));
        System.err.println("#category - " + "prop" + " 1 - " + "match" + ": " + ArrayDeque_UnsafeIteratorMonitor.getCategoryCounters().get("match"));
        System.err.println("==end " + "ArrayDeque_UnsafeIterator" + " ==");
    }
    
    // Pointcut for event: modify
    @Pointcut(value = "((target(java.util.ArrayDeque) && ((call(* java.util.Collection+.add*(..)) || (call(* java.util.Collection+.clear(..)) || (call(* java.util.Collection+.offer*(..)) || (call(* java.util.Collection+.pop(..)) || (call(* java.util.Collection+.push(..)) || (call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retain*(..)))))))) && target(q)))" +
               " && MOP_CommonPointCut())", argNames = "q")
    void ArrayDeque_UnsafeIterator_modify(ArrayDeque q){}
    
    /**
     * Runs before the mutating call, so the event is recorded even if that call then throws.
     */
    @Before(value = "ArrayDeque_UnsafeIterator_modify(q)", argNames = "q")
    public void beforeModify(ArrayDeque q, JoinPoint.StaticPart loc){
        MultiSpec_1RuntimeMonitor.ArrayDeque_UnsafeIterator_modifyEvent(loc, q);
    }
    
    // Pointcut for event: useiter
    @Pointcut(value = "(call(* java.util.Iterator.*(..)) && target(i)" +
               " && MOP_CommonPointCut())", argNames = "i")
    void ArrayDeque_UnsafeIterator_useiter(Iterator i){}
    
    /**
     * The pointcut matches every Iterator method call on any collection, not only iterators that
     * came from an ArrayDeque.
     */
    @Before(value = "ArrayDeque_UnsafeIterator_useiter(i)", argNames = "i")
    public void beforeUseiter(Iterator i, JoinPoint.StaticPart loc){
        MultiSpec_1RuntimeMonitor.ArrayDeque_UnsafeIterator_useiterEvent(loc, i);
    }
    
    // Pointcut for event: create
    @Pointcut(value = "(target(java.util.ArrayDeque) && ((call(java.util.Iterator java.lang.Iterable+.iterator()) || call(java.util.Iterator java.util.Deque+.descendingIterator())) && target(q))" +
               " && MOP_CommonPointCut())", argNames = "q")
    void ArrayDeque_UnsafeIterator_create(ArrayDeque q){}
    
    /**
     * Fires only when iterator() or descendingIterator() returns normally; the returned object is
     * bound to i.
     */
    @AfterReturning(pointcut="ArrayDeque_UnsafeIterator_create(q)", returning="i", argNames = "q,i")
    public void afterReturningCreate(ArrayDeque q, Iterator i, JoinPoint.StaticPart loc){
        MultiSpec_1RuntimeMonitor.ArrayDeque_UnsafeIterator_createEvent(loc, q, i);
    }
    
    // Unified Pointcut for: ArrayDeque_UnsafeIterator
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut(){}
    
    private static Throwable initFailureCause;

    public static ArrayDeque_UnsafeIteratorMonitorAspect perSingletonInstance;

    static {
        // Any throwable from creating the instance is kept instead of failing class
        // initialization; aspectOf reports it later.
        try {
            postClinit();
        } catch (Throwable cause) {
            initFailureCause = cause;
        }
    }
    
    
    /**
     * Throws NoAspectBoundException, carrying the saved cause, when the static initializer did not
     * create the instance.
     */
    public static ArrayDeque_UnsafeIteratorMonitorAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_ArrayDeque_UnsafeIteratorMonitorAspect", initFailureCause);
        }
        return perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }
    
    // Aspect Constructor
    
    private static void postClinit() {
        perSingletonInstance = new ArrayDeque_UnsafeIteratorMonitorAspect();
    }

}
