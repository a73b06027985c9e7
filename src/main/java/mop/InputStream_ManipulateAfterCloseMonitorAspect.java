/*
 * Hooks AspectJ advice onto calls made on InputStream objects and forwards them as monitoring
 * events. Calls to close, and to read, available, reset or skip, on any InputStream subtype other
 * than ByteArrayInputStream and StringBufferInputStream are caught before they run. Each is
 * handed, with its static join-point info and the stream, to MultiSpec_1RuntimeMonitor. When the
 * Surefire forked booter finishes running suites, the counters kept in
 * InputStream_ManipulateAfterCloseMonitor are printed to standard error. The single aspect
 * instance is built during class initialization, and aspectOf reports any failure from that step.
 */
package mop;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InputStream_ManipulateAfterCloseMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    /**
     * The lock and its condition are created in the static initializer before the aspect instance,
     * so both exist whenever perSingletonInstance is non-null.
     */
    static java.util.concurrent.locks.ReentrantLock InputStream_ManipulateAfterClose_MOPLock;
    static java.util.concurrent.locks.Condition InputStream_ManipulateAfterClose_MOPLock_cond;
    
    /**
     * Null when class initialization succeeded; otherwise it holds the throwable, so aspectOf can
     * attach it as the cause of NoAspectBoundException.
     */
    private final static Throwable initFailureCause;
    static {
        Throwable _t_ = null;
        // Any throwable, errors included, is caught here so class loading itself does not fail,
        // and the finally block assigns the blank final exactly once on both paths.
        try {
            InputStream_ManipulateAfterClose_MOPLock = new java.util.concurrent.locks.ReentrantLock();
            InputStream_ManipulateAfterClose_MOPLock_cond = InputStream_ManipulateAfterClose_MOPLock.newCondition();
            postClinit();
        } catch(Throwable t) {
            _t_ = t;
        } finally {
            initFailureCause = _t_;
        }
    }

    /**
     * After advice runs whether runSuitesInProcess returns normally or throws, so the summary
     * appears once per forked run; every counter is fetched at print time.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void reportAfterRun(){
        System.err.println("==start InputStream_ManipulateAfterClose ==");
        System.err.println("#monitors: " + InputStream_ManipulateAfterCloseMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + InputStream_ManipulateAfterCloseMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + InputStream_ManipulateAfterCloseMonitor.getTerminatedMonitorCount());
        System.err.println("#event - close: " + InputStream_ManipulateAfterCloseMonitor.getEventCounters().get("close"));
        System.err.println("#event - manipulate: " + InputStream_ManipulateAfterCloseMonitor.getEventCounters().get("manipulate"));
        System.err.println("#category - prop 1 - match: " + InputStream_ManipulateAfterCloseMonitor.getCategoryCounters().get("match"));
        System.err.println("==end InputStream_ManipulateAfterClose ==");
    }
    /**
     * Shared filter that skips join points inside RVMObject subtypes (the monitors and this
     * aspect), inside advice execution, and outside what mop.BaseAspect.notwithin() matches, so
     * the monitoring code's own stream calls raise no events.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }
    
    
    /**
     * call() matches at the caller, and target(i) binds the receiving stream; the two excluded
     * in-memory types never raise a close event.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.InputStream+.close(..)) && (target(i) && (!target(java.io.ByteArrayInputStream) && !target(java.io.StringBufferInputStream)))) && MOP_CommonPointCut())", argNames = "i")
    void InputStream_ManipulateAfterClose_close(java.io.InputStream i) {
    }
    /**
     * Before advice, so the event is recorded even if close then throws.
     */
    @org.aspectj.lang.annotation.Before(value = "InputStream_ManipulateAfterClose_close(i)", argNames = "i")
    public void beforeClose(java.io.InputStream i, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.InputStream_ManipulateAfterClose_closeEvent(thisJoinPointStaticPart, i);
    }
    /**
     * One pointcut covers four method names, so all of them arrive as the same manipulate event
     * with nothing telling which one was called.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "(((call(* java.io.InputStream+.read(..)) || (call(* java.io.InputStream+.available(..)) || (call(* java.io.InputStream+.reset(..)) || call(* java.io.InputStream+.skip(..))))) && (target(i) && (!target(java.io.ByteArrayInputStream) && !target(java.io.StringBufferInputStream)))) && MOP_CommonPointCut())", argNames = "i")
    void InputStream_ManipulateAfterClose_manipulate(java.io.InputStream i) {
    }
    @org.aspectj.lang.annotation.Before(value = "InputStream_ManipulateAfterClose_manipulate(i)", argNames = "i")
    public void beforeManipulate(java.io.InputStream i, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.InputStream_ManipulateAfterClose_manipulateEvent(thisJoinPointStaticPart, i);
    }
    
    /**
     * Singleton pattern to have only one AspectOf
     */
    public static InputStream_ManipulateAfterCloseMonitorAspect aspectOf() {
        // Null only when the static initializer threw before postClinit assigned the instance.
        if (perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException(
                "mop_InputStream_ManipulateAfterCloseMonitorAspect",initFailureCause);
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
    
    public static InputStream_ManipulateAfterCloseMonitorAspect perSingletonInstance;
    private static void postClinit() {
        perSingletonInstance = new InputStream_ManipulateAfterCloseMonitorAspect();
    }

}
