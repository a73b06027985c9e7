/*
 * Advises every setSoTimeout call on Socket subtypes and passes its int argument to
 * MultiSpec_1RuntimeMonitor as a Socket_Timeout event. After surefire's in-process suite run, it
 * prints the Socket_TimeoutMonitor statistics to standard error. A static initializer creates the
 * lock, its condition and the singleton aspect, and saves any failure for aspectOf.
 */
package mop;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Socket_TimeoutMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    static ReentrantLock Socket_Timeout_MOPLock;
    static Condition Socket_Timeout_MOPLock_cond;

    /**
     * Fires after ForkedBooter.runSuitesInProcess exits, whether normally or by exception.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void reportStatistics() {
        System.err.println("==start Socket_Timeout ==");
        System.err.println("#monitors: " + Socket_TimeoutMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Socket_TimeoutMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Socket_TimeoutMonitor.getTerminatedMonitorCount());
		System.err.println("#event - " + "set" + ": " + Socket_TimeoutMonitor.getEventCounters().get("set"));
        System.err.println("==end Socket_Timeout ==");
    }

    private static Throwable initFailureCause;

    /**
     * Skips join points within RVMObject types, inside advice execution, and those excluded by
     * BaseAspect.notwithin, so the monitors cannot trigger themselves.
     */
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
    void MOP_CommonPointCut() {}

    /**
     * Only the argument is bound, not the socket, so the monitor sees the timeout value alone.
     */
    @Pointcut(value = "call(* java.net.Socket+.setSoTimeout(int)) && " +
              "args(timeout) && " +
              "MOP_CommonPointCut()", argNames = "timeout")
    void Socket_Timeout_set(int timeout) {}

    /**
     * Runs before the call, so a value that makes setSoTimeout throw, such as a negative one, is
     * still reported.
     */
    @Before(value = "Socket_Timeout_set(timeout)", argNames = "timeout")
    public void beforeSetEvent(int timeout, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Socket_Timeout_setEvent(thisJoinPointStaticPart, timeout);
    }

    static {
        // Failures are stored in initFailureCause instead of propagating out of class
        // initialization.
        try {
            Socket_Timeout_MOPLock = new ReentrantLock();
            Socket_Timeout_MOPLock_cond = Socket_Timeout_MOPLock.newCondition();
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new Socket_TimeoutMonitorAspect();
    }

	/**
	 * Has no initializer, so the value postClinit assigns during the static block above stays in
	 * place.
	 */
	public static Socket_TimeoutMonitorAspect perSingletonInstance;

    /**
     * Throws NoAspectBoundException with the saved cause if setup failed.
     */
    public static Socket_TimeoutMonitorAspect aspectOf() {
        if (perSingletonInstance == null)		
			throw new org.aspectj.lang.NoAspectBoundException("mop_Socket_TimeoutMonitorAspect", initFailureCause);
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }
}
