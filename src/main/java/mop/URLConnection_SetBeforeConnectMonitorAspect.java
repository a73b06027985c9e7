/*
 * Weaves monitoring into code that uses java.net.URLConnection. Calls to any set* method on a
 * connection raise a set event. Calls to connect or to the getters that read response data raise a
 * connect event. Both events are bound to the target connection and forwarded to
 * MultiSpec_1RuntimeMonitor before the call runs. One aspect instance is made in the static
 * initializer and returned by aspectOf. When the Surefire forked booter finishes running suites,
 * the monitor, event and fail counts from URLConnection_SetBeforeConnectMonitor are printed to
 * standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.net.URLConnection;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class URLConnection_SetBeforeConnectMonitorAspect implements RVMObject {


    // Declarations for the Lock
    static ReentrantLock URLConnection_SetBeforeConnect_MOPLock = new ReentrantLock();
    static Condition URLConnection_SetBeforeConnect_MOPLock_cond = URLConnection_SetBeforeConnect_MOPLock.newCondition();

    private static Throwable initFailureCause;

    // Creates the singleton instance; a failure is kept and reported by aspectOf()
    static {
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    @After("(execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..)))")
    public void afterRunSuites() {
        System.err.println("==start URLConnection_SetBeforeConnect ==");
        System.err.println("#monitors: " + URLConnection_SetBeforeConnectMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + URLConnection_SetBeforeConnectMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + URLConnection_SetBeforeConnectMonitor.getTerminatedMonitorCount());

        System.err.println("#event - set: "
                + URLConnection_SetBeforeConnectMonitor.getEventCounters().get("set"));
        System.err.println("#event - connect: "
                + URLConnection_SetBeforeConnectMonitor.getEventCounters().get("connect"));

        System.err.println("#category - prop 1 - fail: "
                + URLConnection_SetBeforeConnectMonitor.getCategoryCounters().get("fail"));
        System.err.println("==end URLConnection_SetBeforeConnect ==");
    }

    public URLConnection_SetBeforeConnectMonitorAspect () {
    }

    /**
     * Join points inside any RVMObject type, inside advice bodies, or excluded by
     * BaseAspect.notwithin are skipped, so calls made by the monitoring code itself raise no
     * events.
     */
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
    void MOP_CommonPointCut() {
    }

    /**
     * Matches connect and the getters that read content, headers, streams or dates on
     * URLConnection or any subclass; target(c) binds the connection the call is made on.
     */
    @Pointcut("((((call(* java.net.URLConnection+.connect(..)) || call(* java.net.URLConnection+.getContent(..)) || call(* java.net.URLConnection+.getContentEncoding(..)) || call(* java.net.URLConnection+.getContentLength(..)) || call(* java.net.URLConnection+.getContentType(..)) || call(* java.net.URLConnection+.getDate(..)) || call(* java.net.URLConnection+.getExpiration(..)) || call(* java.net.URLConnection+.getHeaderField(..)) || call(* java.net.URLConnection+.getHeaderFieldInt(..)) || call(* java.net.URLConnection+.getHeaderFields(..)) || call(* java.net.URLConnection+.getInputStream(..)) || call(* java.net.URLConnection+.getLastModified(..)) || call(* java.net.URLConnection+.getOutputStream(..))))) && target(c) && MOP_CommonPointCut())")
    void URLConnection_SetBeforeConnect_connect(URLConnection c) {}

    @Before("URLConnection_SetBeforeConnect_connect(c)")
    public void beforeConnect(URLConnection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.URLConnection_SetBeforeConnect_connectEvent(thisJoinPointStaticPart, c);
    }

    /**
     * Matches any method whose name starts with set on URLConnection or a subclass, such as
     * setRequestProperty or setDoOutput, with the connection bound as c.
     */
    @Pointcut("(call(* java.net.URLConnection+.set*(..)) && target(c) && MOP_CommonPointCut())")
    void URLConnection_SetBeforeConnect_set(URLConnection c) {}

    @Before("URLConnection_SetBeforeConnect_set(c)")
    public void beforeSet(URLConnection c, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.URLConnection_SetBeforeConnect_setEvent(thisJoinPointStaticPart, c);
    }

    public static URLConnection_SetBeforeConnectMonitorAspect aspectOf() {
        // Null here means the static initializer failed, and initFailureCause then holds the
        // Throwable it caught.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("mop_URLConnection_SetBeforeConnectMonitorAspect", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    /**
     * Left without an initializer because static initializers run in textual order, so an
     * initializer here would run after the static block and reset the instance to null.
     */
    public static URLConnection_SetBeforeConnectMonitorAspect perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new URLConnection_SetBeforeConnectMonitorAspect();
    }


}
