/*
 * Turns every call on a StringBuilder target made outside the monitoring code into two events for
 * StringBuilder_ThreadSafeMonitor through the shared runtime monitor: unsafe_oper first and then
 * safe_oper, each carrying the builder, the call site and the current thread. After the forked
 * test suites finish, another advice prints that monitor's creation, collection, termination,
 * event and fail totals to standard error. The aspect is a singleton set up in the static
 * initializer and reached through aspectOf.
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
public class StringBuilder_ThreadSafeMonitorAspect implements RVMObject {
    static ReentrantLock StringBuilder_ThreadSafe_MOPLock;
    static Condition StringBuilder_ThreadSafe_MOPLock_cond;

    static {
        // A failure here is stored rather than thrown and leaves no instance, so aspectOf raises
        // NoAspectBoundException with this cause.
        try {
            StringBuilder_ThreadSafe_MOPLock = new ReentrantLock();
            StringBuilder_ThreadSafe_MOPLock_cond = StringBuilder_ThreadSafe_MOPLock.newCondition();
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    // Prints the monitor statistics once the forked test run has finished
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        java.lang.System.err.println("==start StringBuilder_ThreadSafe ==");
        java.lang.System.err.println(new StringBuilder().append("#monitors: ")
                .append(StringBuilder_ThreadSafeMonitor.getTotalMonitorCount()).toString());
        java.lang.System.err.println(new StringBuilder().append("#collected monitors: ")
                .append(StringBuilder_ThreadSafeMonitor.getCollectedMonitorCount()).toString());
        java.lang.System.err.println(new StringBuilder().append("#terminated monitors: ")
                .append(StringBuilder_ThreadSafeMonitor.getTerminatedMonitorCount()).toString());
        // Each get reads a freshly built map, so the printed values are the counters at print
        // time.
        java.lang.System.err.println(new StringBuilder().append("#event - safe_oper: ")
                .append(StringBuilder_ThreadSafeMonitor.getEventCounters().get("safe_oper")).toString());
        java.lang.System.err.println(new StringBuilder().append("#event - unsafe_oper: ")
                .append(StringBuilder_ThreadSafeMonitor.getEventCounters().get("unsafe_oper")).toString());
        java.lang.System.err.println(new StringBuilder().append("#category - prop 1 - fail: ")
                .append(StringBuilder_ThreadSafeMonitor.getCategoryCounters().get("fail")).toString());
        java.lang.System.err.println("==end StringBuilder_ThreadSafe ==");
    }

    // Common exclusions shared by the event pointcuts
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {}

    // Any call on a StringBuilder target outside the monitoring code
    @Pointcut(value = "((call(* java.lang.StringBuilder.*(..)) && target(b)) && MOP_CommonPointCut())", argNames = "b")
    void StringBuilder_ThreadSafe_safe_oper(java.lang.StringBuilder b) {}

    /**
     * Matches the builder bound by target(b), so events are keyed by the StringBuilder object
     * being called, not by the caller.
     */
    @Before(value = "StringBuilder_ThreadSafe_safe_oper(b)", argNames = "b")
    public void beforeSafe_oper(java.lang.StringBuilder b, JoinPoint.StaticPart thisJoinPointStaticPart) {
        Thread t = java.lang.Thread.currentThread();
        // Order matters: in StringBuilder_ThreadSafeMonitor, safe_oper records the caller as owner
        // and unsafe_oper acts only when the owner differs, so sending unsafe_oper first compares
        // the caller against the owner set by earlier calls.
        mop.MultiSpec_1RuntimeMonitor.StringBuilder_ThreadSafe_unsafe_operEvent(thisJoinPointStaticPart, b, t);
        mop.MultiSpec_1RuntimeMonitor.StringBuilder_ThreadSafe_safe_operEvent(thisJoinPointStaticPart, b, t);
    }

    public static StringBuilder_ThreadSafeMonitorAspect ajc$perSingletonInstance;

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new StringBuilder_ThreadSafeMonitorAspect();
    }

    private static Throwable ajc$initFailureCause;

    public static mop.StringBuilder_ThreadSafeMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) throw new org.aspectj.lang.NoAspectBoundException("mop_StringBuilder_ThreadSafeMonitorAspect", ajc$initFailureCause);
        return ajc$perSingletonInstance;
    }

    /**
     * True only when the static initializer created the instance without error.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
