/*
 * Weaves the Socket_PerformancePreferences property into client code with AspectJ. Pointcuts pick
 * out socket construction, connect calls and setPerformancePreferences calls. Each advice forwards
 * the join point's static part and the socket to the matching static event method of
 * MultiSpec_1RuntimeMonitor. Construction events fire after the constructor returns, so they carry
 * the new socket, while connect and set fire before the call, on its target socket. A separate
 * advice prints the monitor's counters to standard error when the Surefire forked test run
 * finishes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.net.Socket;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Socket_PerformancePreferencesMonitorAspect implements RVMObject {
    public Socket_PerformancePreferencesMonitorAspect() {
    }

    static ReentrantLock Socket_PerformancePreferences_MOPLock = new ReentrantLock();
    static Condition Socket_PerformancePreferences_MOPLock_cond = Socket_PerformancePreferences_MOPLock.newCondition();

    /* Monitor related code */

    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void MOP_RV_Statistics_Socket_PerformancePreferences() {
        // Runs after runSuitesInProcess completes, so the counts cover the whole in-process test
        // run.
        System.err.println("==start Socket_PerformancePreferences ==");
        System.err.println("#monitors: " + Socket_PerformancePreferencesMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Socket_PerformancePreferencesMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Socket_PerformancePreferencesMonitor.getTerminatedMonitorCount());
        /* Event counts */
        System.err.println("#event - set: " + Socket_PerformancePreferencesMonitor.getEventCounters().get("set"));
        // Each line calls getEventCounters again, building a new map each time, so the lines can
        // reflect different moments if events are still arriving.
        System.err.println("#event - create_unconnected: " + Socket_PerformancePreferencesMonitor.getEventCounters().get("create_unconnected"));
        System.err.println("#event - create_connected: " + Socket_PerformancePreferencesMonitor.getEventCounters().get("create_connected"));
        System.err.println("#event - connect: " + Socket_PerformancePreferencesMonitor.getEventCounters().get("connect"));
        /* Category counts */
        System.err.println("#category - prop 1 - match: " + Socket_PerformancePreferencesMonitor.getCategoryCounters().get("match"));
        System.err.println("==end Socket_PerformancePreferences ==");
    }

    /**
     * Keeps the instrumentation from observing itself: it excludes types implementing RVMObject
     * (this aspect and the monitors) and advice bodies, and applies the exclusions in
     * BaseAspect.notwithin.
     */
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution() && mop.BaseAspect.notwithin()")
    void MOP_CommonPointCut() {
    }

    /* Spec Pointcuts Def Start */
    @Pointcut("call(* java.net.Socket+.setPerformancePreferences(..)) && target(sock) && MOP_CommonPointCut()")
    void Socket_PerformancePreferences_set(Socket sock){}

    /**
     * Before advice, so the event is recorded even if setPerformancePreferences then throws. The +
     * also matches Socket subclasses.
     */
    @Before("Socket_PerformancePreferences_set(sock)")
    public void Socket_PerformancePreferences_set_MOPAspect(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart){
        MultiSpec_1RuntimeMonitor.Socket_PerformancePreferences_setEvent(thisJoinPointStaticPart, sock);
    }
    @Pointcut("call(* java.net.Socket+.connect(..)) && target(sock) && MOP_CommonPointCut()")
    void Socket_PerformancePreferences_connect(Socket sock){}

    /**
     * Matches every connect overload on Socket and its subclasses, and fires before the call.
     */
    @Before("Socket_PerformancePreferences_connect(sock)")
    public void Socket_PerformancePreferences_connect_MOPAspect(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart){
        MultiSpec_1RuntimeMonitor.Socket_PerformancePreferences_connectEvent(thisJoinPointStaticPart, sock);
    }
    /**
     * Only the constructors that take a remote address and port count as connected creation.
     */
    @Pointcut("(call(java.net.Socket.new(java.net.InetAddress, int)) || call(java.net.Socket.new(java.net.InetAddress, int, boolean)) || call(java.net.Socket.new(java.net.InetAddress, int, java.net.InetAddress, int)) || call(java.net.Socket.new(java.lang.String, int)) || call(java.net.Socket.new(java.lang.String, int, boolean)) || call(java.net.Socket.new(java.lang.String, int, java.net.InetAddress, int))) && MOP_CommonPointCut()")
    void Socket_PerformancePreferences_create_connected(){}

    /**
     * AfterReturning binds the constructed socket as sock, so the event fires only when the
     * constructor returns normally.
     */
    @AfterReturning(pointcut = "Socket_PerformancePreferences_create_connected()", returning = "sock")
    public void Socket_PerformancePreferences_create_connected_MOPAspect(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart){
        MultiSpec_1RuntimeMonitor.Socket_PerformancePreferences_create_connectedEvent(thisJoinPointStaticPart, sock);
    }
    /**
     * The no-argument, Proxy and SocketImpl constructors yield a socket without a connection.
     */
    @Pointcut("(call(java.net.Socket.new()) || call(java.net.Socket.new(java.net.Proxy)) || call(java.net.Socket.new(java.net.SocketImpl))) && MOP_CommonPointCut()")
    void Socket_PerformancePreferences_create_unconnected(){}

    /**
     * As with connected creation, this fires only after a normal return, with the new socket bound
     * to sock.
     */
    @AfterReturning(pointcut = "Socket_PerformancePreferences_create_unconnected()", returning = "sock")
    public void Socket_PerformancePreferences_create_unconnected_MOPAspect(Socket sock, JoinPoint.StaticPart thisJoinPointStaticPart){
        MultiSpec_1RuntimeMonitor.Socket_PerformancePreferences_create_unconnectedEvent(thisJoinPointStaticPart, sock);
    }

}
