/*
 * Raises an insert event before each call to insertElementAt(Object, int) on a Vector or any
 * subclass, made outside monitoring code. The event carries the target vector and the index,
 * together with the call site, and goes to MultiSpec_1RuntimeMonitor. After Surefire's in-process
 * suite run, the aspect prints this property's monitor and event counts. The single aspect
 * instance is built during static initialization and returned by aspectOf.
 */
package mop;

import java.util.Vector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Vector_InsertIndexMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    static java.util.concurrent.locks.ReentrantLock Vector_InsertIndex_MOPLock = new java.util.concurrent.locks.ReentrantLock();
    static java.util.concurrent.locks.Condition Vector_InsertIndex_MOPLock_cond = Vector_InsertIndex_MOPLock.newCondition();
    
    
    /**
     * Runs after the forked booter finishes its suites, so the printed counts are totals for the
     * run.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuites() {
        System.err.println("==start Vector_InsertIndex ==");
        System.err.println("#monitors: " + mop.Vector_InsertIndexMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + mop.Vector_InsertIndexMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + mop.Vector_InsertIndexMonitor.getTerminatedMonitorCount());
        System.err.println("#event - insert: " + mop.Vector_InsertIndexMonitor.getEventCounters().get("insert"));
        
        System.err.println("==end Vector_InsertIndex ==");
    }
    
    /**
     * Drops join points inside RVMObject types and inside advice, so that monitor and aspect code
     * raise no events of their own; this is ANDed with BaseAspect.notwithin().
     */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))") 
    void MOP_CommonPointCut() {}
    
    /**
     * Vector+ also matches subclasses; target binds the receiving vector, and args(.., index)
     * binds the last argument, the int position, while the inserted element is not bound.
     */
    @Pointcut("((call(* java.util.Vector+.insertElementAt(java.lang.Object, int)) && (target(v) && args(.., index))) && MOP_CommonPointCut())") 
    void Vector_InsertIndex_insert(Vector v, int index) {}
    
    /**
     * Before advice, so the monitor sees the vector before the insert changes its size; that is
     * the size the index must not exceed.
     */
    @Before("Vector_InsertIndex_insert(v, index)") 
    public void beforeInsert(Vector v, int index, JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.Vector_InsertIndex_insertEvent(thisJoinPointStaticPart, v, index);
    }
    
    
    /**
     * Set only when building the singleton throws during static initialization.
     */
    private static Throwable initFailureCause = null;
    public static Vector_InsertIndexMonitorAspect perSingletonInstance = null;
    
    /**
     * Throws NoAspectBoundException, with the saved cause, when no instance exists.
     */
    public static Vector_InsertIndexMonitorAspect aspectOf() {
        if (mop.Vector_InsertIndexMonitorAspect.perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_Vector_InsertIndexMonitorAspect", mop.Vector_InsertIndexMonitorAspect.initFailureCause);
        }
        
        return mop.Vector_InsertIndexMonitorAspect.perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        if (mop.Vector_InsertIndexMonitorAspect.perSingletonInstance != null) {
            return true;
        }
        
        return false;
    }
    
    static {
        // Catching Throwable keeps class initialization from failing; aspectOf reports the cause
        // instead.
        try {
            mop.Vector_InsertIndexMonitorAspect.postClinit();
        } catch (Throwable ex) {
            mop.Vector_InsertIndexMonitorAspect.initFailureCause = ex;
        }
    }
    
    private static void postClinit() {
        mop.Vector_InsertIndexMonitorAspect.perSingletonInstance = new mop.Vector_InsertIndexMonitorAspect();
    }
}
