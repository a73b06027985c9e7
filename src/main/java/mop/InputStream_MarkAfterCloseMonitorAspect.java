/*
 * Weaves AspectJ before-advice onto close and mark calls made on any InputStream subtype. Each
 * call is forwarded, with its static join-point info and the target stream, to
 * MultiSpec_1RuntimeMonitor, and no stream types are excluded. After the Surefire forked booter's
 * runSuitesInProcess completes, the statistics held in InputStream_MarkAfterCloseMonitor are
 * printed to standard error. The singleton aspect is created during class initialization, and any
 * failure is kept for aspectOf to report.
 */
package mop;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InputStream_MarkAfterCloseMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    static java.util.concurrent.locks.ReentrantLock InputStream_MarkAfterClose_MOPLock;
    static java.util.concurrent.locks.Condition InputStream_MarkAfterClose_MOPLock_cond;
    
    /**
     * Stays null on successful initialization; otherwise it becomes the cause in the
     * NoAspectBoundException thrown by aspectOf.
     */
    private final static Throwable initFailureCause;
    static {
        // Catching Throwable keeps class initialization from failing; on failure hasAspect returns
        // false and aspectOf throws.
        Throwable _t_ = null;
        try {
            InputStream_MarkAfterClose_MOPLock = new java.util.concurrent.locks.ReentrantLock();
            InputStream_MarkAfterClose_MOPLock_cond = InputStream_MarkAfterClose_MOPLock.newCondition();
            postClinit();
        } catch(Throwable t) {
            _t_ = t;
        } finally {
            initFailureCause = _t_;
        }
    }

    /**
     * After advice runs whether runSuitesInProcess returns or throws, and each event line calls
     * getEventCounters afresh, which builds a new map each time.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void reportAfterRun(){
        System.err.println("==start InputStream_MarkAfterClose ==");
        System.err.println("#monitors: " + InputStream_MarkAfterCloseMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + InputStream_MarkAfterCloseMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + InputStream_MarkAfterCloseMonitor.getTerminatedMonitorCount());
        System.err.println("#event - close: " + InputStream_MarkAfterCloseMonitor.getEventCounters().get("close"));
        System.err.println("#event - mark: " + InputStream_MarkAfterCloseMonitor.getEventCounters().get("mark"));
        System.err.println("#category - prop 1 - match: " + InputStream_MarkAfterCloseMonitor.getCategoryCounters().get("match"));
        System.err.println("==end InputStream_MarkAfterClose ==");
    }
    /**
     * Excludes join points inside RVMObject subtypes, inside advice bodies, and outside what
     * mop.BaseAspect.notwithin() matches, so calls made by the monitoring code do not feed back
     * into it.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }
    
    
    /**
     * call() with target(i) binds the stream that receives close, and any InputStream subtype
     * matches.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.InputStream+.close(..)) && target(i)) && MOP_CommonPointCut())", argNames = "i")
    void InputStream_MarkAfterClose_close(java.io.InputStream i) {
    }
    @org.aspectj.lang.annotation.Before(value = "InputStream_MarkAfterClose_close(i)", argNames = "i")
    public void beforeClose(java.io.InputStream i, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.InputStream_MarkAfterClose_closeEvent(thisJoinPointStaticPart, i);
    }
    /**
     * Captures mark whatever its argument, binding only the stream.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.InputStream+.mark(..)) && target(i)) && MOP_CommonPointCut())", argNames = "i")
    void InputStream_MarkAfterClose_mark(java.io.InputStream i) {
    }
    @org.aspectj.lang.annotation.Before(value = "InputStream_MarkAfterClose_mark(i)", argNames = "i")
    public void beforeMark(java.io.InputStream i, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.InputStream_MarkAfterClose_markEvent(thisJoinPointStaticPart, i);
    }
    
    /**
     * Singleton pattern to have only one AspectOf
     */
    public static InputStream_MarkAfterCloseMonitorAspect aspectOf() {
        // perSingletonInstance is null only if the static initializer threw before postClinit
        // finished.
        if (perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException(
                "mop_InputStream_MarkAfterCloseMonitorAspect",initFailureCause);
        }
        return perSingletonInstance;
    }
    
    /**
     * Singleton pattern to have only one AspectOf
     */
    public static boolean hasAspect() {
        if (perSingletonInstance != null) {
             return true;
        }
        return false;
    }
    
    public static InputStream_MarkAfterCloseMonitorAspect perSingletonInstance;
    private static void postClinit() {
        perSingletonInstance = new InputStream_MarkAfterCloseMonitorAspect();
    }

}
