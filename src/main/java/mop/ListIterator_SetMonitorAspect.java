/*
 * Intercepts calls on list iterators through AspectJ advice and forwards each one as an event to
 * mop.MultiSpec_1RuntimeMonitor, passing the iterator and the static join point. A single aspect
 * instance is built in the static initializer. If that fails, the cause is kept and aspectOf
 * rethrows it inside NoAspectBoundException. After the Maven Surefire forked booter finishes
 * running suites in process, the counters kept by ListIterator_SetMonitor are printed to standard
 * error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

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
public class ListIterator_SetMonitorAspect implements RVMObject {
    /**
     * Throws rather than returning null when static initialization failed, carrying the recorded
     * cause.
     */
    public static ListIterator_SetMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null)
            throw new NoAspectBoundException(
                    "mop_ListIterator_SetMonitorAspect", ajc$initFailureCause);
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    static ReentrantLock ListIterator_Set_MOPLock;
    static Condition ListIterator_Set_MOPLock_cond;

    @After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
    public void printStatistics() {
        System.err.println("==start ListIterator_Set ==");

        System.err.println("#monitors: "
                + ListIterator_SetMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: "
                + ListIterator_SetMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: "
                + ListIterator_SetMonitor.getTerminatedMonitorCount());

        System.err.println("#event - add: "
                + ListIterator_SetMonitor.getEventCounters().get("add"));
        System.err.println("#event - next: "
                + ListIterator_SetMonitor.getEventCounters().get("next"));
        System.err.println("#event - set: "
                + ListIterator_SetMonitor.getEventCounters().get("set"));
        System.err.println("#event - previous: "
                + ListIterator_SetMonitor.getEventCounters().get("previous"));
        System.err.println("#event - create: "
                + ListIterator_SetMonitor.getEventCounters().get("create"));
        System.err.println("#event - remove: "
                + ListIterator_SetMonitor.getEventCounters().get("remove"));

        System.err.println("#category - prop 1 - fail: "
                + ListIterator_SetMonitor.getCategoryCounters().get("fail"));

        System.err.println("==end ListIterator_Set ==");
    }

    /**
     * Shared exclusion: skips join points inside any RVMObject type, such as this aspect and the
     * monitor, as well as advice execution and whatever BaseAspect.notwithin() rules out. This
     * keeps monitoring code from feeding itself events.
     */
    @Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
    void MOP_CommonPointCut() {
    }

    @Pointcut(value = "((call(* java.util.ListIterator+.set(..)) && target(i)) && MOP_CommonPointCut())", argNames = "i")
    void ListIterator_Set_set(ListIterator i) {
    }

    /**
     * Runs before set() executes, so the event is reported even if set() then throws.
     */
    @Before(value = "ListIterator_Set_set(i)", argNames = "i")
    public void beforeSet(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ListIterator_Set_setEvent(thisJoinPointStaticPart, i);
    }

    @Pointcut(value = "((call(* java.util.ListIterator+.previous()) && target(i)) && MOP_CommonPointCut())", argNames = "i")
    void ListIterator_Set_previous(ListIterator i) {
    }

    @Before(value = "ListIterator_Set_previous(i)", argNames = "i")
    public void beforePrevious(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ListIterator_Set_previousEvent(thisJoinPointStaticPart, i);
    }

    /**
     * Matches next() on any Iterator, but target(i) typed as ListIterator means the advice runs
     * only when the runtime target is a ListIterator.
     */
    @Pointcut(value = "((call(* java.util.Iterator+.next()) && target(i)) && MOP_CommonPointCut())", argNames = "i")
    void ListIterator_Set_next(ListIterator i) {
    }

    @Before(value = "ListIterator_Set_next(i)", argNames = "i")
    public void beforeNext(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ListIterator_Set_nextEvent(thisJoinPointStaticPart, i);
    }

    /**
     * Only add methods returning void are matched.
     */
    @Pointcut(value = "((call(void java.util.ListIterator+.add(..)) && target(i)) && MOP_CommonPointCut())", argNames = "i")
    void ListIterator_Set_add(ListIterator i) {
    }

    @Before(value = "ListIterator_Set_add(i)", argNames = "i")
    public void beforeAdd(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ListIterator_Set_addEvent(thisJoinPointStaticPart, i);
    }

    /**
     * As with next(), remove() is matched on Iterator types, but only ListIterator targets reach
     * the advice.
     */
    @Pointcut(value = "((call(void java.util.Iterator+.remove()) && target(i)) && MOP_CommonPointCut())", argNames = "i")
    void ListIterator_Set_remove(ListIterator i) {
    }

    @Before(value = "ListIterator_Set_remove(i)", argNames = "i")
    public void beforeRemove(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ListIterator_Set_removeEvent(thisJoinPointStaticPart, i);
    }

    /**
     * Matches only the no-argument listIterator() call on Iterable subtypes, so listIterator(int)
     * produces no create event.
     */
    @Pointcut(value = "(call(java.util.ListIterator java.lang.Iterable+.listIterator()) && MOP_CommonPointCut())", argNames = "")
    void ListIterator_Set_create() {
    }

    /**
     * Runs after returning because the iterator to monitor is the call's result; a call that
     * throws sends no create event.
     */
    @AfterReturning(pointcut = "ListIterator_Set_create()", returning = "i", argNames = "i")
    public void afterReturningCreate(ListIterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.ListIterator_Set_createEvent(thisJoinPointStaticPart, i);
    }

    /**
     * Set when static initialization throws, which leaves ajc$perSingletonInstance null so
     * aspectOf fails and hasAspect is false.
     */
    private static Throwable ajc$initFailureCause;
    public static mop.ListIterator_SetMonitorAspect ajc$perSingletonInstance;
    static {
        // The lock and its condition are created before the singleton; any Throwable here,
        // including an Error, is caught and recorded instead of failing class loading.
        try {
            ListIterator_Set_MOPLock = new ReentrantLock();
            ListIterator_Set_MOPLock_cond = ListIterator_Set_MOPLock.newCondition();
            ajc$postClinit();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new mop.ListIterator_SetMonitorAspect();
    }
}
