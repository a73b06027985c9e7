/*
 * AspectJ advice runs before calls to Collections.sort(List), Collections.min(Collection) and
 * Collections.max(Collection), passing the join point and the argument to
 * MultiSpec_1RuntimeMonitor. Because the advice runs before the call, the collection is handed
 * over before the library compares its elements. After the Surefire forked booter finishes running
 * its suites, the aspect prints this property's monitor totals and both event counts to standard
 * error. Calls made from monitor classes or from advice are excluded by the common pointcut.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Collections_ImplementComparableMonitorAspect implements RVMObject {
    
    /**
     * This static lock and its condition are created once, when the aspect class loads.
     */
    static ReentrantLock Collections_ImplementComparable_MOPLock = new ReentrantLock() ;
	static Condition Collections_ImplementComparable_MOPLock_cond = Collections_ImplementComparable_MOPLock.newCondition() ;
    
    // Prints the monitor statistics once the surefire test run has finished
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start Collections_ImplementComparable ==");
        System.err.println("#monitors: "+Collections_ImplementComparableMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: "+Collections_ImplementComparableMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: "+Collections_ImplementComparableMonitor.getTerminatedMonitorCount());
        // Each of these two lines builds a new counter map and reads one key from it.
        System.err.println("#event - invalid_minmax: "+Collections_ImplementComparableMonitor.getEventCounters().get("invalid_minmax"));
        System.err.println("#event - invalid_sort: "+Collections_ImplementComparableMonitor.getEventCounters().get("invalid_sort"));
        System.err.println("==end Collections_ImplementComparable ==");
    }
        
    /**
     * Keeps the advice off the monitor classes and off advice code itself, so logging done inside
     * a monitor cannot raise new events.
     */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut () {}

    /**
     * One pointcut covers both min and max with a single Collection argument; the overloads that
     * take a Comparator have two arguments and are not matched.
     */
    @Pointcut("(((call(* java.util.Collections.min(java.util.Collection)) || call(* java.util.Collections.max(java.util.Collection))) && args(col)) && MOP_CommonPointCut())")
    void Collections_ImplementComparable_invalid_minmax (Collection col) {}
    
    @Before("Collections_ImplementComparable_invalid_minmax (col)")
    public void beforeInvalid_minmax(Collection col , JoinPoint.StaticPart thisJoinPointStaticPart) {
        // This runs before min or max, so a problem is logged before the library itself compares
        // the elements.
        MultiSpec_1RuntimeMonitor.Collections_ImplementComparable_invalid_minmaxEvent(thisJoinPointStaticPart, col);
    }
    


    /**
     * Only the one-argument sort is matched, which is the form that orders elements by their own
     * compareTo.
     */
    @Pointcut("((call(void java.util.Collections.sort(java.util.List)) && args(list)) && MOP_CommonPointCut())")
    void Collections_ImplementComparable_invalid_sort (List list) {}
    
    @Before("Collections_ImplementComparable_invalid_sort (list)")
    public void beforeInvalid_sort(List list , JoinPoint.StaticPart thisJoinPointStaticPart) {
        // This runs before the sort, so the messages are logged before Collections.sort itself can
        // throw ClassCastException on incomparable elements.
        MultiSpec_1RuntimeMonitor.Collections_ImplementComparable_invalid_sortEvent(thisJoinPointStaticPart, list);
    }
    
}
