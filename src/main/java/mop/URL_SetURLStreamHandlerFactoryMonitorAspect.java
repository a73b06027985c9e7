/*
 * Raises a set event before each call to URL.setURLStreamHandlerFactory that is made outside
 * monitoring code. The event carries only the call site's static join point and is forwarded to
 * MultiSpec_1RuntimeMonitor. After Surefire's in-process suite run, the aspect prints the monitor,
 * event and match counts read from URL_SetURLStreamHandlerFactoryMonitor. The single aspect
 * instance is created in the static initializer and handed out by aspectOf, which reports any
 * creation failure it kept.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class URL_SetURLStreamHandlerFactoryMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    static java.util.concurrent.locks.ReentrantLock URL_SetURLStreamHandlerFactory_MOPLock = new java.util.concurrent.locks.ReentrantLock();
    static java.util.concurrent.locks.Condition URL_SetURLStreamHandlerFactory_MOPLock_cond = URL_SetURLStreamHandlerFactory_MOPLock.newCondition();
    
    
    /**
     * Runs once the forked booter finishes its suites, so the figures printed cover the whole test
     * run, including the match count kept by the monitor's handler.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuites() {
        System.err.println("==start URL_SetURLStreamHandlerFactory ==");
        System.err.println("#monitors: " + mop.URL_SetURLStreamHandlerFactoryMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + mop.URL_SetURLStreamHandlerFactoryMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + mop.URL_SetURLStreamHandlerFactoryMonitor.getTerminatedMonitorCount());
        System.err.println("#event - set: " + mop.URL_SetURLStreamHandlerFactoryMonitor.getEventCounters().get("set"));
        // The "match" key comes from getCategoryCounters and counts the calls that reached the
        // monitor's match state.
        System.err.println("#category - prop 1 - match: " + mop.URL_SetURLStreamHandlerFactoryMonitor.getCategoryCounters().get("match"));
        
        System.err.println("==end URL_SetURLStreamHandlerFactory ==");
    }
    
    /**
     * Leaves out join points inside RVMObject types and inside advice, so that calls made by
     * monitors and aspects do not raise events; this is ANDed with BaseAspect.notwithin().
     */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))") 
    void MOP_CommonPointCut() {}
    
    /**
     * The (..) pattern matches any parameter list, and no argument is bound, because the property
     * depends only on how many calls are made.
     */
    @Pointcut("(call(* java.net.URL.setURLStreamHandlerFactory(..)) && MOP_CommonPointCut())") 
    void URL_SetURLStreamHandlerFactory_set() {}
    
    /**
     * Before advice, so a call is recorded even if setURLStreamHandlerFactory then throws.
     */
    @Before("URL_SetURLStreamHandlerFactory_set()") 
    public void beforeSet(JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.URL_SetURLStreamHandlerFactory_setEvent(thisJoinPointStaticPart);
    }
    
    
    /**
     * Keeps the Throwable caught during static initialization so aspectOf can attach it as the
     * cause.
     */
    private static Throwable initFailureCause = null;
    public static URL_SetURLStreamHandlerFactoryMonitorAspect perSingletonInstance = null;
    
    /**
     * Throws NoAspectBoundException rather than returning null when the singleton is missing.
     */
    public static URL_SetURLStreamHandlerFactoryMonitorAspect aspectOf() {
        if (mop.URL_SetURLStreamHandlerFactoryMonitorAspect.perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_URL_SetURLStreamHandlerFactoryMonitorAspect", mop.URL_SetURLStreamHandlerFactoryMonitorAspect.initFailureCause);
        }
        
        return mop.URL_SetURLStreamHandlerFactoryMonitorAspect.perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        if (mop.URL_SetURLStreamHandlerFactoryMonitorAspect.perSingletonInstance != null) {
            return true;
        }
        
        return false;
    }
    
    static {
        // Catching Throwable lets class initialization complete even when creating the instance
        // fails; the failure then appears through aspectOf.
        try {
            mop.URL_SetURLStreamHandlerFactoryMonitorAspect.postClinit();
        } catch (Throwable ex) {
            mop.URL_SetURLStreamHandlerFactoryMonitorAspect.initFailureCause = ex;
        }
    }
    
    private static void postClinit() {
        mop.URL_SetURLStreamHandlerFactoryMonitorAspect.perSingletonInstance = new mop.URL_SetURLStreamHandlerFactoryMonitorAspect();
    }
}
