/*
 * Hooks AspectJ advice onto each call that constructs a java.lang.RuntimePermission from a String,
 * and hands the new object and its name argument to MultiSpec_1RuntimeMonitor, which holds the
 * monitoring logic. When the Surefire forked booter finishes running suites in process, it prints
 * to standard error the monitor counts and the event count kept in static fields of
 * RuntimePermission_PermNameMonitor. AspectJ reaches the single instance through aspectOf, and the
 * static initializer creates that instance.
 */
package mop;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class RuntimePermission_PermNameMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    public RuntimePermission_PermNameMonitorAspect() {
    }
    // Declarations for the Lock
    static ReentrantLock RuntimePermission_PermName_MOPLock = new ReentrantLock();
    static Condition RuntimePermission_PermName_MOPLock_cond = RuntimePermission_PermName_MOPLock.newCondition();

    /**
     * After advice runs whether runSuitesInProcess returns or throws, so the report is printed in
     * both cases.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start RuntimePermission_PermName ==");
        System.err.println("#monitors: " + mop.RuntimePermission_PermNameMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + mop.RuntimePermission_PermNameMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + mop.RuntimePermission_PermNameMonitor.getTerminatedMonitorCount());
        System.err.println("#event - constructor_runtimeperm: " + mop.RuntimePermission_PermNameMonitor.getEventCounters().get("constructor_runtimeperm"));
        System.err.println("==end RuntimePermission_PermName ==");
    }

    /**
     * Excludes join points inside any RVMObject type, such as this aspect and the monitors, inside
     * advice bodies, and wherever BaseAspect.notwithin rules them out, so that the monitoring code
     * does not raise its own events.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    @org.aspectj.lang.annotation.Pointcut(value = "((call(java.lang.RuntimePermission.new(java.lang.String)) && args(name)) && MOP_CommonPointCut())", argNames = "name")
    void RuntimePermission_PermName_constructor_runtimeperm(java.lang.String name) {
    }

    /**
     * AfterReturning fires only when the constructor completes normally, with r bound to the new
     * RuntimePermission, so a constructor that throws produces no event.
     */
    @org.aspectj.lang.annotation.AfterReturning(value = "RuntimePermission_PermName_constructor_runtimeperm(name)", returning = "r", argNames = "name,r")
    public void afterReturningConstructorRuntimeperm(java.lang.String name, java.lang.RuntimePermission r, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.RuntimePermission_PermName_constructor_runtimepermEvent(thisJoinPointStaticPart, name, r);
    }

    private static Throwable initFailureCause;

    public static RuntimePermission_PermNameMonitorAspect aspectOf() {
        // perSingletonInstance stays null only when postClinit threw during class initialization;
        // the saved initFailureCause is then passed along as the cause.
        if (mop.RuntimePermission_PermNameMonitorAspect.perSingletonInstance == null) throw new org.aspectj.lang.NoAspectBoundException("mop_RuntimePermission_PermNameMonitorAspect", initFailureCause);
        return mop.RuntimePermission_PermNameMonitorAspect.perSingletonInstance;
    }

    public static boolean hasAspect() {
        if (mop.RuntimePermission_PermNameMonitorAspect.perSingletonInstance != null) return true;
        return false;
    }

    private static void postClinit() {
        perSingletonInstance = new RuntimePermission_PermNameMonitorAspect();
    }

    public static RuntimePermission_PermNameMonitorAspect perSingletonInstance;

    static {
        // Any Throwable from creating the instance is caught and kept rather than rethrown, so
        // class initialization completes and the failure appears later through aspectOf.
        try {
            postClinit();
        } catch (java.lang.Throwable cause) {
            initFailureCause = cause;
        }
    }
}
