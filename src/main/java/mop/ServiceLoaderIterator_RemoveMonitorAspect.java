/*
 * Turns two kinds of call into events for the ServiceLoaderIterator_Remove property and forwards
 * them to MultiSpec_1RuntimeMonitor. The first is the iterator returned by
 * ServiceLoader.iterator(), passed together with its loader, and the second is every remove call
 * on any Iterator. Calls made inside monitoring objects, inside advice, or where
 * mop.BaseAspect.notwithin excludes them are not matched. After the Surefire in-process suite run
 * ends, it prints this property's monitor, event and category counts to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ServiceLoaderIterator_RemoveMonitorAspect implements RVMObject {
    // Declarations for the Lock
    static ReentrantLock ServiceLoaderIterator_Remove_MOPLock = new ReentrantLock();
    static Condition ServiceLoaderIterator_Remove_MOPLock_cond = ServiceLoaderIterator_Remove_MOPLock
            .newCondition();

    /**
     * Runs after runSuitesInProcess completes, whether normally or by exception.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start ServiceLoaderIterator_Remove ==");
        System.err.println(
                "#monitors: " + ServiceLoaderIterator_RemoveMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: "
                + ServiceLoaderIterator_RemoveMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: "
                + ServiceLoaderIterator_RemoveMonitor.getTerminatedMonitorCount());
        System.err
                .println("#event - create: "
                        + ServiceLoaderIterator_RemoveMonitor.getEventCounters().get("create"));
        System.err
                .println("#event - remove: "
                        + ServiceLoaderIterator_RemoveMonitor.getEventCounters().get("remove"));
        // Reports how many times an event put a monitor into its match state, which happens when
        // remove follows create.
        System.err.println("#category - prop 1 - match: "
                + ServiceLoaderIterator_RemoveMonitor.getCategoryCounters().get(
                        "match"));
        System.err.println("==end ServiceLoaderIterator_Remove ==");
    }

    // Pointcut for the common case
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) "
            + "&& (!adviceexecution()" + " && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    // Pointcut for every event defined in each property
    @Pointcut(value = "((call(* java.util.Iterator+.remove(..)) "
            + "&& target(i)) && MOP_CommonPointCut())", argNames = "i")
    void ServiceLoaderIterator_Remove_remove(Iterator i) {
    };

    // Advice for each event defined in each property
    @Before(value = "ServiceLoaderIterator_Remove_remove(i)", argNames = "i")
    public void beforeRemove(
            Iterator i, JoinPoint.StaticPart thisJoinPointStaticPart) {
        // Runs before the call, so the event is reported even if remove then throws. The pointcut
        // matches remove on any Iterator, not only iterators from ServiceLoader.
        MultiSpec_1RuntimeMonitor.ServiceLoaderIterator_Remove_removeEvent(
                thisJoinPointStaticPart, i);
        return;
    }

    /**
     * After-returning advice is used because the event needs the iterator that iterator() returns,
     * so a call that throws sends no create event.
     */
    @Pointcut(value = "((call(java.util.Iterator java.util.ServiceLoader.iterator()) "
            + "&& target(s)) && MOP_CommonPointCut())", argNames = "s")
    void ServiceLoaderIterator_Remove_create(ServiceLoader s) {
    };

    // Advice for each event defined in each property
    @AfterReturning(pointcut = "ServiceLoaderIterator_Remove_create(s)", returning = "i", argNames = "s,i")
    public void afterReturningCreate(
            ServiceLoader s, Iterator i,
            JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.ServiceLoaderIterator_Remove_createEvent(
                thisJoinPointStaticPart, s, i);
        return;
    }

}
