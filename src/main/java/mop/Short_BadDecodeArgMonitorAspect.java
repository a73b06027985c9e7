/*
 * Intercepts each call to the static Short.decode(String), binds only its string argument, and
 * before the call forwards it to MultiSpec_1RuntimeMonitor with a null Short and the static
 * join-point info. After the Surefire forked booter runs suites in process, it prints
 * Short_BadDecodeArgMonitor's monitor counts and decode event count to standard error. The single
 * aspect instance is built in the static initializer, and aspectOf throws with the saved cause if
 * that failed.
 */
package mop;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Short_BadDecodeArgMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    // Declarations for the Lock
    static final ReentrantLock Short_BadDecodeArg_MOPLock = new ReentrantLock();
    static final Condition Short_BadDecodeArg_MOPLock_cond = Short_BadDecodeArg_MOPLock.newCondition();

    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start Short_BadDecodeArg ==");
        System.err.println("#monitors: " + Short_BadDecodeArgMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Short_BadDecodeArgMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Short_BadDecodeArgMonitor.getTerminatedMonitorCount());
        System.err.println("#event - decode: " + Short_BadDecodeArgMonitor.getEventCounters().get("decode"));
        System.err.println("==end Short_BadDecodeArg ==");
    }

    /**
     * Excludes join points in RVMObject types and in advice execution, so decode calls made by
     * monitoring code are not reported again.
     */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+)"
            + " && (!adviceexecution()"
            + " && mop.BaseAspect.notwithin()"
            + "))")
    void MOP_CommonPointCut() {
    }
    
    /**
     * decode is static, so the call has no target to bind, and only nm is captured.
     */
    @Pointcut(value = "((call(* java.lang.Short.decode(java.lang.String))"
            + " && args(nm)"
            + ") && MOP_CommonPointCut())", argNames = "nm")
    void Short_BadDecodeArg_decode(java.lang.String nm) {
    }

    @Before(value = "Short_BadDecodeArg_decode(nm)", argNames = "nm")
    public void beforeShort_BadDecodeArg_decode(java.lang.String nm, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        // The Short parameter is passed as null because a static call has no receiver.
        MultiSpec_1RuntimeMonitor.Short_BadDecodeArg_decodeEvent(thisJoinPointStaticPart, null, nm);

    }


    public static Short_BadDecodeArgMonitorAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_Short_BadDecodeArgMonitorAspect", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    // Aspect is a singleton.
    public static Short_BadDecodeArgMonitorAspect perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new Short_BadDecodeArgMonitorAspect();
    }

}
