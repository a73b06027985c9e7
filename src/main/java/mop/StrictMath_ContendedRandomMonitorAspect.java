/*
 * Weaves a before-advice around every StrictMath.random call made outside the monitoring code. The
 * advice reports each such call to the shared runtime monitor twice, first as an otherthread_use
 * event and then as a onethread_use event, each tagged with the call site and the current thread.
 * A second advice prints StrictMath_ContendedRandomMonitor's creation, collection, termination,
 * event and fail-category totals to standard error after the forked test suites finish. The aspect
 * is a singleton created in the static initializer, and aspectOf and hasAspect expose it.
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
public class StrictMath_ContendedRandomMonitorAspect implements RVMObject {
    /**
     * The lock and its condition are created once in the static initializer, before the singleton
     * instance.
     */
    static ReentrantLock StrictMath_ContendedRandom_MOPLock;
    static Condition StrictMath_ContendedRandom_MOPLock_cond;

    static {
        // Any throwable during setup is kept in ajc$initFailureCause instead of failing class
        // loading, which leaves the singleton null so that aspectOf can report the cause later.
        try {
            StrictMath_ContendedRandom_MOPLock = new ReentrantLock();
            StrictMath_ContendedRandom_MOPLock_cond = StrictMath_ContendedRandom_MOPLock.newCondition();
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    // Prints the monitor statistics once the forked test run has finished
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        java.lang.System.err.println("==start StrictMath_ContendedRandom ==");
        // getEventCounters and getCategoryCounters build a new map on each call, so every line
        // reads its counter as it stands when that line is printed.
        java.lang.System.err.println(new StringBuilder().append("#monitors: ")
                .append(StrictMath_ContendedRandomMonitor.getTotalMonitorCount()).toString());
        java.lang.System.err.println(new StringBuilder().append("#collected monitors: ")
                .append(StrictMath_ContendedRandomMonitor.getCollectedMonitorCount()).toString());
        java.lang.System.err.println(new StringBuilder().append("#terminated monitors: ")
                .append(StrictMath_ContendedRandomMonitor.getTerminatedMonitorCount()).toString());
        java.lang.System.err.println(new StringBuilder().append("#event - onethread_use: ")
                .append(StrictMath_ContendedRandomMonitor.getEventCounters().get("onethread_use")).toString());
        java.lang.System.err.println(new StringBuilder().append("#event - otherthread_use: ")
                .append(StrictMath_ContendedRandomMonitor.getEventCounters().get("otherthread_use")).toString());
        java.lang.System.err.println(new StringBuilder().append("#category - prop 1 - fail: ")
                .append(StrictMath_ContendedRandomMonitor.getCategoryCounters().get("fail")).toString());
        java.lang.System.err.println("==end StrictMath_ContendedRandom ==");
    }

    // Common exclusions shared by the event pointcuts
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {}

    // Calls to StrictMath.random(..) outside the monitoring code
    @Pointcut("(call(* java.lang.StrictMath.random(..)) && MOP_CommonPointCut())")
    void StrictMath_ContendedRandom_onethread_use() {}

    /**
     * Runs before the matched call, so the monitor sees the event even if random then throws.
     */
    @Before("StrictMath_ContendedRandom_onethread_use()")
    public void beforeOnethread_use(JoinPoint.StaticPart thisJoinPointStaticPart) {
        Thread t = java.lang.Thread.currentThread();
        // Both events share the same static join point and thread; the other-thread event is sent
        // first, then the one-thread event for the same call.
        mop.MultiSpec_1RuntimeMonitor.StrictMath_ContendedRandom_otherthread_useEvent(thisJoinPointStaticPart, t);
        mop.MultiSpec_1RuntimeMonitor.StrictMath_ContendedRandom_onethread_useEvent(thisJoinPointStaticPart, t);
    }

    public static StrictMath_ContendedRandomMonitorAspect ajc$perSingletonInstance;

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new StrictMath_ContendedRandomMonitorAspect();
    }

    private static Throwable ajc$initFailureCause;

    /**
     * Throws NoAspectBoundException carrying the stored setup failure when the static initializer
     * did not create the instance.
     */
    public static mop.StrictMath_ContendedRandomMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) throw new org.aspectj.lang.NoAspectBoundException("mop_StrictMath_ContendedRandomMonitorAspect", ajc$initFailureCause);
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
