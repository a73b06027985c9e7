/*
 * Intercepts each call to add(Object) or addAll(Collection) on any java.util.Set subtype and,
 * before the call runs, passes the target set, the argument and the static join-point info to
 * MultiSpec_1RuntimeMonitor. After the Surefire forked booter finishes running suites in process,
 * it prints Set_ItselfAsElementMonitor's monitor counts and add/addall event counts to standard
 * error. The static initializer creates the single aspect instance, and aspectOf and hasAspect
 * report whether that step succeeded.
 */
package mop;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Set_ItselfAsElementMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    // Declarations for the Lock
    static final ReentrantLock Set_ItselfAsElement_MOPLock = new ReentrantLock();
    static final Condition Set_ItselfAsElement_MOPLock_cond = Set_ItselfAsElement_MOPLock.newCondition();

    private static Throwable initFailureCause;

    static {
        // Catching Throwable keeps a failure from breaking class loading. The cause is kept so
        // that aspectOf can attach it to the exception it throws.
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start Set_ItselfAsElement ==");
        System.err.println("#monitors: " + Set_ItselfAsElementMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Set_ItselfAsElementMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Set_ItselfAsElementMonitor.getTerminatedMonitorCount());
        System.err.println("#event - add: " + Set_ItselfAsElementMonitor.getEventCounters().get("add"));
        System.err.println("#event - addall: " + Set_ItselfAsElementMonitor.getEventCounters().get("addall"));
        System.err.println("==end Set_ItselfAsElement ==");
    }

    /**
     * Leaves out join points in code of RVMObject types, which include these aspects and monitors,
     * and inside advice, so Set calls made by monitoring code raise no events of their own.
     */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+)"
            + " && (!adviceexecution()"
            + " && mop.BaseAspect.notwithin()"
            + "))")
    void MOP_CommonPointCut() {
    }
    
    /**
     * Because this is a call pointcut, it matches at the caller. target and args bind the
     * receiving set and the single Collection argument.
     */
    @Pointcut(value = "((call(* java.util.Set+.addAll(java.util.Collection))"
            + " && (target(s) && args(src))"
            + ") && MOP_CommonPointCut())", argNames = "s,src")
    void Set_ItselfAsElement_addall(java.util.Set s, java.util.Collection src) {
    }

    @Before(value = "Set_ItselfAsElement_addall(s, src)", argNames = "s,src")
    public void beforeSet_ItselfAsElement_addall(java.util.Set s, java.util.Collection src, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Set_ItselfAsElement_addallEvent(thisJoinPointStaticPart, s, src);

    }


    @Pointcut(value = "((call(* java.util.Set+.add(java.lang.Object))"
            + " && (target(s) && args(elem))"
            + ") && MOP_CommonPointCut())", argNames = "s,elem")
    void Set_ItselfAsElement_add(java.util.Set s, java.lang.Object elem) {
    }

    @Before(value = "Set_ItselfAsElement_add(s, elem)", argNames = "s,elem")
    public void beforeSet_ItselfAsElement_add(java.util.Set s, java.lang.Object elem, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Set_ItselfAsElement_addEvent(thisJoinPointStaticPart, s, elem);

    }



    /**
     * perSingletonInstance is null only when postClinit threw, and in that case the saved cause
     * goes with the exception.
     */
    public static Set_ItselfAsElementMonitorAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_Set_ItselfAsElementMonitorAspect", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    // Aspect is a singleton.
    public static Set_ItselfAsElementMonitorAspect perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new Set_ItselfAsElementMonitorAspect();
    }

}
