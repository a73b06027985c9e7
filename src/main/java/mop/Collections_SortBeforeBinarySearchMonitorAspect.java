/*
 * Runtime-verification aspect that watches calls to Collections.sort, Collections.binarySearch and
 * list-modifying methods, and forwards each one as a named event to static methods of
 * MultiSpec_1RuntimeMonitor. Each event carries the join point's static part and the bound list,
 * plus the comparator where there is one. Every event advice runs before the intercepted call, so
 * the monitor sees the event before the library acts on the list. A separate after-advice on the
 * Surefire forked booter prints monitor and event totals from
 * Collections_SortBeforeBinarySearchMonitor to standard error once the test suites have run.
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
public class Collections_SortBeforeBinarySearchMonitorAspect implements RVMObject {
    
    /* Declarations for the Lock */
    static ReentrantLock Collections_SortBeforeBinarySearch_MOPLock = new ReentrantLock();
    static Condition Collections_SortBeforeBinarySearch_MOPLock_cond = Collections_SortBeforeBinarySearch_MOPLock.newCondition();

    /* Advice for the summary function */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        
        // Being @After advice, the summary prints whether runSuitesInProcess returns normally or
        // throws, and it is bracketed by start and end marker lines.
        System.err.println("==start Collections_SortBeforeBinarySearch ==");
        System.err.println("#monitors: " + Collections_SortBeforeBinarySearchMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Collections_SortBeforeBinarySearchMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Collections_SortBeforeBinarySearchMonitor.getTerminatedMonitorCount());

        // One line is printed per event name, looked up by string key in the counter map; the keys
        // are the event names raised by the advice below, including bad_bsearch2, which has no
        // pointcut of its own and is raised from the bsearch2 advice.
        System.err.println("#event - modify: " + Collections_SortBeforeBinarySearchMonitor.getEventCounters().get("modify"));
        System.err.println("#event - bad_bsearch2: " + Collections_SortBeforeBinarySearchMonitor.getEventCounters().get("bad_bsearch2"));
        System.err.println("#event - bsearch1: " + Collections_SortBeforeBinarySearchMonitor.getEventCounters().get("bsearch1"));
        System.err.println("#event - sort1: " + Collections_SortBeforeBinarySearchMonitor.getEventCounters().get("sort1"));
        System.err.println("#event - sort2: " + Collections_SortBeforeBinarySearchMonitor.getEventCounters().get("sort2"));
        System.err.println("#event - bsearch2: " + Collections_SortBeforeBinarySearchMonitor.getEventCounters().get("bsearch2"));
    // Only one category total is reported, the count for the fail verdict of the single property.
    System.err.println("#category - prop 1 - fail: " + Collections_SortBeforeBinarySearchMonitor.getCategoryCounters().get("fail"));
    

        System.err.println("==end Collections_SortBeforeBinarySearch ==");
    }
    
    

    /*********************************
     * Each Event
     *********************************/
    
    /* Events */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }
    
    /* modify */
    @Pointcut("(((call(* java.util.Collection+.add*(..)) || (call(* java.util.Collection+.remove*(..)) || (call(* java.util.Collection+.clear(..)) || (call(* java.util.Collection+.retain*(..)) || call(* java.util.List+.set(..)))))) && target(list)) && MOP_CommonPointCut())")
    void Collections_SortBeforeBinarySearch_modify(java.util.List list) {
    }
    
    /**
     * The call patterns cover add*, remove*, retain* and clear on any Collection subtype plus
     * List.set, but target(list) is typed List, so a call on a Set or other non-List collection
     * does not match.
     */
    @Before("Collections_SortBeforeBinarySearch_modify(list)")
    public void beforeModify(java.util.List list, JoinPoint.StaticPart thisJoinPointStaticPart) {
    MultiSpec_1RuntimeMonitor.Collections_SortBeforeBinarySearch_modifyEvent(thisJoinPointStaticPart, list);
    }
    

    /* bsearch2 */
    
    @Pointcut("((call(int java.util.Collections.binarySearch(java.util.List, java.lang.Object, java.util.Comparator)) && args(list, .., comp2)) && MOP_CommonPointCut())")
    void Collections_SortBeforeBinarySearch_bsearch2(java.util.List list, java.util.Comparator comp2) {
    }
    
    /**
     * args(list, .., comp2) binds the first and last arguments and skips the search key. Both
     * events carry the same list and comparator and are raised in this order, bad_bsearch2 first,
     * before the search executes.
     */
    @Before("Collections_SortBeforeBinarySearch_bsearch2(list,comp2)")
    public void beforeBsearch2(java.util.List list, java.util.Comparator comp2, JoinPoint.StaticPart thisJoinPointStaticPart) {
    MultiSpec_1RuntimeMonitor.Collections_SortBeforeBinarySearch_bad_bsearch2Event(thisJoinPointStaticPart, list ,comp2);
    /* bsearch2 -> sort should be before bsearch! */
    MultiSpec_1RuntimeMonitor.Collections_SortBeforeBinarySearch_bsearch2Event(thisJoinPointStaticPart, list ,comp2);
    }
    
    /* bsearch1 */
    
    @Pointcut("((call(int java.util.Collections.binarySearch(java.util.List, java.lang.Object)) && args(list, ..)) && MOP_CommonPointCut())")
    void Collections_SortBeforeBinarySearch_bsearch1(java.util.List list) {
    }
    
    /**
     * Matches only the two-argument binarySearch; the comparator overload has a different
     * signature and is caught by the bsearch2 pointcut instead.
     */
    @Before("Collections_SortBeforeBinarySearch_bsearch1(list)")
    public void beforeBsearch1(java.util.List list, JoinPoint.StaticPart thisJoinPointStaticPart) {
    /* bsearch1 -> modify -> sort should always happen before bsearch! */
    MultiSpec_1RuntimeMonitor.Collections_SortBeforeBinarySearch_bsearch1Event(thisJoinPointStaticPart, list);
    }
    
    /* sort2 */
    
    @Pointcut("((call(void java.util.Collections.sort(java.util.List, java.util.Comparator)) && args(list, comp2)) && MOP_CommonPointCut())")
    void Collections_SortBeforeBinarySearch_sort2(java.util.List list, java.util.Comparator comp2) {
    }
    
    /**
     * Binds the comparator alongside the list; a Collections.sort(list) call without a comparator
     * goes to sort1 instead.
     */
    @Before("Collections_SortBeforeBinarySearch_sort2(list,comp2)")
    public void beforeSort2(java.util.List list, java.util.Comparator comp2, JoinPoint.StaticPart thisJoinPointStaticPart) {
    MultiSpec_1RuntimeMonitor.Collections_SortBeforeBinarySearch_sort2Event(thisJoinPointStaticPart, list ,comp2);
    }
    
    /* sort1 */
    
    @Pointcut("((call(void java.util.Collections.sort(java.util.List)) && args(list)) && MOP_CommonPointCut())")
    void Collections_SortBeforeBinarySearch_sort1(java.util.List list) {
    }
    
    /**
     * Matches only the natural-ordering overload, since args(list) requires exactly one argument.
     */
    @Before("Collections_SortBeforeBinarySearch_sort1(list)")
    public void beforeSort1(java.util.List list, JoinPoint.StaticPart thisJoinPointStaticPart) {
    MultiSpec_1RuntimeMonitor.Collections_SortBeforeBinarySearch_sort1Event(thisJoinPointStaticPart, list);
    }

}
