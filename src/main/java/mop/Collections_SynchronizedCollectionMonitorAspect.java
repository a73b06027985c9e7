/*
 * Runtime-verification aspect that tracks collections returned by
 * Collections.synchronizedCollection, synchronizedSet, synchronizedSortedSet and synchronizedList,
 * the iterators created from collections, and every call made on an iterator, forwarding each as
 * an event to MultiSpec_1RuntimeMonitor. Shared objects link the events: the sync advice reports
 * the wrapper returned by the factory, the iterator-creation advice reports the collection
 * together with its new iterator, and the access advice reports the iterator alone. After the
 * Surefire forked booter finishes running suites, a summary of monitor and event counts from
 * Collections_SynchronizedCollectionMonitor is written to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Collections_SynchronizedCollectionMonitorAspect implements RVMObject {
    
    /* Declarations for the Lock */
    static ReentrantLock Collections_SynchronizedCollection_MOPLock = new ReentrantLock();
    static Condition Collections_SynchronizedCollection_MOPLock_cond = Collections_SynchronizedCollection_MOPLock.newCondition();

    /* Advice for the summary function */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        
        // Printed from @After advice, so it runs whether runSuitesInProcess returns or throws.
        System.err.println("==start Collections_SynchronizedCollection ==");
        System.err.println("#monitors: " + Collections_SynchronizedCollectionMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Collections_SynchronizedCollectionMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Collections_SynchronizedCollectionMonitor.getTerminatedMonitorCount());

        System.err.println("#event - syncCreateIter: " + Collections_SynchronizedCollectionMonitor.getEventCounters().get("syncCreateIter"));
        System.err.println("#event - asyncCreateIter: " + Collections_SynchronizedCollectionMonitor.getEventCounters().get("asyncCreateIter"));
        System.err.println("#event - accessIter: " + Collections_SynchronizedCollectionMonitor.getEventCounters().get("accessIter"));
        System.err.println("#event - sync: " + Collections_SynchronizedCollectionMonitor.getEventCounters().get("sync"));
    // The single category reported is match, the verdict counted for this property.
    System.err.println("#category - prop 1 - match: " + Collections_SynchronizedCollectionMonitor.getCategoryCounters().get("match"));
    

        System.err.println("==end Collections_SynchronizedCollection ==");
    }
    
    

    /*********************************
     * Each Event
     *********************************/
    
    /* Events */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }
    
    /* accessIter */
    @Pointcut("((call(* java.util.Iterator.*(..)) && target(iter)) && MOP_CommonPointCut())")
    void Collections_SynchronizedCollection_accessIter(java.util.Iterator iter) {
    }
    
    /**
     * Matches every method call on any Iterator, including hasNext, next and remove, with the
     * receiver bound as iter.
     */
    @Before("Collections_SynchronizedCollection_accessIter(iter)")
    public void beforeAccessIter(java.util.Iterator iter, JoinPoint.StaticPart thisJoinPointStaticPart) {
    MultiSpec_1RuntimeMonitor.Collections_SynchronizedCollection_accessIterEvent(thisJoinPointStaticPart, iter);
    }
    
    /* sync */
    @Pointcut("((call(* java.util.Collections.synchronizedCollection(java.util.Collection)) || (call(* java.util.Collections.synchronizedSet(java.util.Set)) || (call(* java.util.Collections.synchronizedSortedSet(java.util.SortedSet)) || call(* java.util.Collections.synchronizedList(java.util.List))))) && MOP_CommonPointCut())")
    void Collections_SynchronizedCollection_sync() {
    }
    
    /**
     * Returning advice: the event carries the wrapper the factory returned, not its argument, and
     * nothing is sent if the factory throws.
     */
    @AfterReturning(value="Collections_SynchronizedCollection_sync()", returning = "col")
    public void afterReturningSync(java.util.Collection col, JoinPoint.StaticPart thisJoinPointStaticPart) {
    MultiSpec_1RuntimeMonitor.Collections_SynchronizedCollection_syncEvent(thisJoinPointStaticPart, col);
    }
    
    /* syncCreateIter */
    @Pointcut("((call(* java.util.Collection+.iterator()) && target(col)) && MOP_CommonPointCut())")
    void Collections_SynchronizedCollection_syncCreateIter(java.util.Collection col) {
    }
    
    /**
     * Matches iterator() on any Collection subtype, synchronized or not, binding both the receiver
     * and the returned iterator.
     */
    @AfterReturning(value="Collections_SynchronizedCollection_syncCreateIter(col)", returning = "iter")
    public void afterReturningSyncCreateIter(java.util.Collection col, java.util.Iterator iter, JoinPoint.StaticPart thisJoinPointStaticPart) {
    // Both creation events are sent for every iterator, with the same collection and iterator;
    // this advice does not itself check whether the call is made while holding the collection's
    // lock.
    MultiSpec_1RuntimeMonitor.Collections_SynchronizedCollection_syncCreateIterEvent(thisJoinPointStaticPart, col ,iter);
    MultiSpec_1RuntimeMonitor.Collections_SynchronizedCollection_asyncCreateIterEvent(thisJoinPointStaticPart, col ,iter);
    }

}
