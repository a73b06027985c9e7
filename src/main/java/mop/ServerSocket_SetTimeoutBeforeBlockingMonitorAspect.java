/*
 * Connects the state machine to running code through AspectJ advice. A setSoTimeout call on any
 * ServerSocket becomes a set event. Each accept call yields an enter event before it runs and a
 * leave event after it returns or throws. All three advices pass the socket and static join point
 * to MultiSpec_1RuntimeMonitor. When the Maven Surefire in-process suite run finishes, the
 * monitor's static counters are printed to standard error.
 */
package mop;

import java.net.ServerSocket;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ServerSocket_SetTimeoutBeforeBlockingMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    /**
     * A single static lock, with a condition created from it, shared by every use of this aspect
     * class.
     */
    static ReentrantLock ServerSocket_SetTimeoutBeforeBlocking_MOPLock = new ReentrantLock();
    static Condition ServerSocket_SetTimeoutBeforeBlocking_MOPLock_cond = ServerSocket_SetTimeoutBeforeBlocking_MOPLock.newCondition();

    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void printStatistics() {
        System.err.println("==start ServerSocket_SetTimeoutBeforeBlocking ==");
        System.err.println("#monitors: " + ServerSocket_SetTimeoutBeforeBlockingMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + ServerSocket_SetTimeoutBeforeBlockingMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + ServerSocket_SetTimeoutBeforeBlockingMonitor.getTerminatedMonitorCount());
        System.err.println("#event - set: " + ServerSocket_SetTimeoutBeforeBlockingMonitor.getEventCounters().get("set"));
        System.err.println("#event - leave: " + ServerSocket_SetTimeoutBeforeBlockingMonitor.getEventCounters().get("leave"));
        System.err.println("#event - enter: " + ServerSocket_SetTimeoutBeforeBlockingMonitor.getEventCounters().get("enter"));
        System.err.println("#category - prop 1 - fail: " + ServerSocket_SetTimeoutBeforeBlockingMonitor.getCategoryCounters().get("fail"));
        System.err.println("==end ServerSocket_SetTimeoutBeforeBlocking ==");
    }

    // Excludes the monitoring code itself and advice executions.
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution() && mop.BaseAspect.notwithin()")
    void MOP_CommonPointCut() {
    }

    /**
     * Also matches subclasses of ServerSocket, binding the target socket and the int timeout
     * argument for the advice.
     */
    @Pointcut("call(* java.net.ServerSocket+.setSoTimeout(int)) && target(sock) && args(timeout) && MOP_CommonPointCut()")
    void ServerSocket_SetTimeoutBeforeBlocking_set(ServerSocket sock, int timeout) {
    }

    @Before("ServerSocket_SetTimeoutBeforeBlocking_set(sock, timeout)")
    public void beforeSet(ServerSocket sock, int timeout, JoinPoint.StaticPart sjp) {
        MultiSpec_1RuntimeMonitor.ServerSocket_SetTimeoutBeforeBlocking_setEvent(sjp, sock, timeout);
    }

    /**
     * Matches any accept overload on ServerSocket or a subclass, binding the socket the call is
     * made on.
     */
    @Pointcut("call(* java.net.ServerSocket+.accept(..)) && target(sock) && MOP_CommonPointCut()")
    void ServerSocket_SetTimeoutBeforeBlocking_enter(ServerSocket sock) {
    }

    @Before("ServerSocket_SetTimeoutBeforeBlocking_enter(sock)")
    public void beforeEnter(ServerSocket sock, JoinPoint.StaticPart sjp) {
        MultiSpec_1RuntimeMonitor.ServerSocket_SetTimeoutBeforeBlocking_enterEvent(sjp, sock);
    }

    /**
     * After advice runs whether accept returns or throws, so every enter event is followed by a
     * leave event.
     */
    @After("ServerSocket_SetTimeoutBeforeBlocking_enter(sock)")
    public void afterEnter(ServerSocket sock, JoinPoint.StaticPart sjp) {
        MultiSpec_1RuntimeMonitor.ServerSocket_SetTimeoutBeforeBlocking_leaveEvent(sjp, sock);
    }


}
