/*
 * Intercepts each call to URLEncoder.encode(String, String) made outside the monitoring code and
 * forwards the encoding-name argument, with the call site's static join point, to
 * MultiSpec_1RuntimeMonitor. After Surefire's in-process suite run finishes, it prints this
 * specification's monitor and event counts to standard error. The aspect instance is a singleton
 * built in the static initializer, and aspectOf and hasAspect both read that one field. If
 * building the instance fails, the cause is kept and reported when aspectOf is first called.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class URLEncoder_EncodeUTF8MonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    static java.util.concurrent.locks.ReentrantLock URLEncoder_EncodeUTF8_MOPLock = new java.util.concurrent.locks.ReentrantLock();
    static java.util.concurrent.locks.Condition URLEncoder_EncodeUTF8_MOPLock_cond = URLEncoder_EncodeUTF8_MOPLock.newCondition();
    
    
    /**
     * Runs after the forked booter has run every suite in process, so the counts printed are the
     * totals for the whole test run.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuites() {
        System.err.println("==start URLEncoder_EncodeUTF8 ==");
        System.err.println("#monitors: " + mop.URLEncoder_EncodeUTF8Monitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + mop.URLEncoder_EncodeUTF8Monitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + mop.URLEncoder_EncodeUTF8Monitor.getTerminatedMonitorCount());
        // Reads the "encode" key from a fresh map built by getEventCounters, so the value is
        // whatever count the monitor class holds at this moment.
        System.err.println("#event - encode: " + mop.URLEncoder_EncodeUTF8Monitor.getEventCounters().get("encode"));
        
        System.err.println("==end URLEncoder_EncodeUTF8 ==");
    }
    
    /**
     * Excludes join points lexically inside any RVMObject type, such as the monitors and this
     * aspect, and inside advice bodies, so that monitoring code does not raise events for itself;
     * BaseAspect.notwithin() is combined with these by AND.
     */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))") 
    void MOP_CommonPointCut() {}
    
    /**
     * Binds only the second argument, the encoding name, as enc; the string being encoded is not
     * passed on to the monitor.
     */
    @Pointcut("((call(* java.net.URLEncoder.encode(java.lang.String, java.lang.String)) && args(*, enc)) && MOP_CommonPointCut())") 
    void URLEncoder_EncodeUTF8_encode(String enc) {}
    
    /**
     * Before advice, so the event is delivered even when encode then throws for an unknown
     * encoding.
     */
    @Before("URLEncoder_EncodeUTF8_encode(enc)") 
    public void beforeEncode(String enc, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.URLEncoder_EncodeUTF8_encodeEvent(thisJoinPointStaticPart, enc);
    }
    
    
    /**
     * Holds whatever the static initializer caught while creating the singleton; it stays null
     * when creation succeeds.
     */
    private static Throwable initFailureCause = null;
    public static URLEncoder_EncodeUTF8MonitorAspect perSingletonInstance = null;
    
    /**
     * Throws NoAspectBoundException carrying initFailureCause when the singleton was never
     * created, instead of returning null.
     */
    public static URLEncoder_EncodeUTF8MonitorAspect aspectOf() {
        if (mop.URLEncoder_EncodeUTF8MonitorAspect.perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_URLEncoder_EncodeUTF8MonitorAspect", mop.URLEncoder_EncodeUTF8MonitorAspect.initFailureCause);
        }
        
        return mop.URLEncoder_EncodeUTF8MonitorAspect.perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        if (mop.URLEncoder_EncodeUTF8MonitorAspect.perSingletonInstance != null) {
            return true;
        }
        
        return false;
    }
    
    static {
        // Catching Throwable keeps a failed construction from failing class initialization; the
        // cause is reported later through aspectOf.
        try {
            mop.URLEncoder_EncodeUTF8MonitorAspect.postClinit();
        } catch (Throwable ex) {
            mop.URLEncoder_EncodeUTF8MonitorAspect.initFailureCause = ex;
        }
    }
    
    private static void postClinit() {
        mop.URLEncoder_EncodeUTF8MonitorAspect.perSingletonInstance = new mop.URLEncoder_EncodeUTF8MonitorAspect();
    }
}
