/*
 * Hooks ServerSocket.setSoTimeout calls made outside the monitoring runtime and forwards each one,
 * with its timeout argument, to MultiSpec_1RuntimeMonitor. After the Surefire forked booter
 * finishes running the test suites in process, it prints the ServerSocket_Timeout monitor
 * statistics to standard error.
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
public class ServerSocket_TimeoutMonitorAspect implements RVMObject {
    // Declarations for the Lock
    static ReentrantLock ServerSocket_Timeout_MOPLock = new ReentrantLock();
    static Condition ServerSocket_Timeout_MOPLock_cond = ServerSocket_Timeout_MOPLock.newCondition();

    /**
     * Runs after runSuitesInProcess completes, whether it returns normally or throws, so the
     * counts cover every event seen during the run.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start ServerSocket_Timeout ==");
        System.err.println("#monitors: " + ServerSocket_TimeoutMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + ServerSocket_TimeoutMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + ServerSocket_TimeoutMonitor.getTerminatedMonitorCount());
        // getEventCounters builds a fresh map keyed by event name on each call, and this line
        // reads the count stored under set.
        System.err.println("#event - set: " + ServerSocket_TimeoutMonitor.getEventCounters().get("set"));
        System.err.println("==end ServerSocket_Timeout ==");
    }

    // Pointcut for the common case
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) " + "&& (!adviceexecution()" + " && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    // Pointcut for every event defined in each property
    @Pointcut(value = "((call(* java.net.ServerSocket+.setSoTimeout(int)) "
            + "&& args(timeout)) && MOP_CommonPointCut())", argNames = "timeout")
    void ServerSocket_Timeout_set(int timeout) {
    };

    // Advice for each event defined in each property
    @Before(value = "ServerSocket_Timeout_set(timeout)", argNames = "timeout")
    public void beforeSet(int timeout,
            JoinPoint.StaticPart thisJoinPointStaticPart) {
        // The static part of the join point identifies the call site without a per-call join point
        // object, and the timeout is forwarded unchanged.
        MultiSpec_1RuntimeMonitor.ServerSocket_Timeout_setEvent(thisJoinPointStaticPart, timeout);
    };

}
