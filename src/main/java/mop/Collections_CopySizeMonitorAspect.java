/*
 * AspectJ advice runs before each call to Collections.copy(List, List) and hands the join point
 * and both lists to MultiSpec_1RuntimeMonitor. After the Surefire forked booter finishes running
 * its suites, the aspect prints this property's monitor and event totals to standard error. The
 * common pointcut excludes join points inside RVMObject types and inside advice execution, so the
 * monitor code does not trigger itself.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Collections_CopySizeMonitorAspect implements RVMObject {
    
    /**
     * This static lock and its condition are created once, when the aspect class loads.
     */
    static ReentrantLock Collections_CopySize_MOPLock = new ReentrantLock() ;
	static Condition Collections_CopySize_MOPLock_cond = Collections_CopySize_MOPLock.newCondition() ;
    
    // Prints the monitor statistics once the surefire test run has finished
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start Collections_CopySize ==");
        System.err.println("#monitors: "+Collections_CopySizeMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: "+Collections_CopySizeMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: "+Collections_CopySizeMonitor.getTerminatedMonitorCount());
        // getEventCounters builds a new map, so the value comes from a fresh snapshot of the
        // counter.
        System.err.println("#event - bad_copy: "+Collections_CopySizeMonitor.getEventCounters().get("bad_copy"));
        System.err.println("==end Collections_CopySize ==");
    }
        
    /**
     * Keeps the advice off the monitor classes and off advice code itself, so logging done inside
     * a monitor cannot raise new events.
     */
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut () {}

    /**
     * args binds the two arguments in call order: the destination first, the source second.
     */
    @Pointcut("((call(void java.util.Collections.copy(java.util.List, java.util.List)) && args(dest, src)) && MOP_CommonPointCut())")
    void Collections_CopySize_bad_copy (List dest, List src) {}
    
    @Before("Collections_CopySize_bad_copy (dest, src)")
    public void beforeBad_copy(List dest, List src , JoinPoint.StaticPart thisJoinPointStaticPart) {
        // This runs before the copy, so the sizes are checked before Collections.copy can throw
        // for a destination that is too short.
        MultiSpec_1RuntimeMonitor.Collections_CopySize_bad_copyEvent(thisJoinPointStaticPart, dest, src);
    }
    
}
