/*
 * Places AspectJ advice on socket and output-stream calls and forwards each one as an event to
 * MultiSpec_1RuntimeMonitor. getOutputStream returns bind a socket to its stream, and setSoTimeout
 * calls report the timeout. Every OutputStream.write call produces an enter event before it and a
 * leave event after it. When the surefire test run ends, reportStatistics prints the monitor
 * class's counters to standard error. A static initializer builds the lock, its condition and the
 * singleton aspect instance that aspectOf returns.
 */
package mop;

import java.io.OutputStream;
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
public class Socket_SetTimeoutBeforeBlockingOutputMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    /**
     * Created, together with its condition, in the static initializer.
     */
    static ReentrantLock Socket_SetTimeoutBeforeBlockingOutput_MOPLock;
    static Condition Socket_SetTimeoutBeforeBlockingOutput_MOPLock_cond;

    /**
     * Runs after ForkedBooter.runSuitesInProcess exits, whether normally or by exception, so the
     * numbers cover the whole forked test run.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void reportStatistics() {
        System.err.println("==start Socket_SetTimeoutBeforeBlockingOutput ==");
        System.err.println("#monitors: " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getTerminatedMonitorCount());
		// Each line builds a fresh map, and every key looked up here is one that getEventCounters
		// puts.
		System.err.println("#event - " + "set" + ": " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getEventCounters().get("set"));
		System.err.println("#event - " + "getoutput" + ": " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getEventCounters().get("getoutput"));
		System.err.println("#event - " + "leave" + ": " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getEventCounters().get("leave"));
		System.err.println("#event - " + "enter" + ": " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getEventCounters().get("enter"));
		System.err.println("#category - " + "prop 1" + " - " + "fail" + ": " + Socket_SetTimeoutBeforeBlockingOutputMonitor.getCategoryCounters().get("fail"));
        System.err.println("==end Socket_SetTimeoutBeforeBlockingOutput ==");
    }

    private static Throwable initFailureCause;

    /**
     * Excludes join points inside any RVMObject type (such as the monitors and these aspects),
     * inside advice bodies, and those BaseAspect.notwithin rules out, so monitoring code does not
     * raise its own events.
     */
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
    void MOP_CommonPointCut() {}

	/**
	 * Matches calls to setSoTimeout on Socket or any subclass, binding the target socket and the
	 * int argument.
	 */
	@Pointcut(value = "call(* java.net.Socket+.setSoTimeout(int)) && " +
              "target(sock) && "+
              "args(timeout) && " +
              "MOP_CommonPointCut()", argNames = "sock,timeout")
    void Socket_SetTimeoutBeforeBlockingOutput_set(Socket sock, int timeout) {}

	/**
	 * Runs before the call, so the event is seen even if setSoTimeout then throws.
	 */
	@Before(value = "Socket_SetTimeoutBeforeBlockingOutput_set(sock, timeout)", argNames = "sock,timeout")
    public void beforeSetEvent(Socket sock, int timeout, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Socket_SetTimeoutBeforeBlockingOutput_setEvent(thisJoinPointStaticPart, sock, timeout);
    }

	/**
	 * Matches any write overload on any OutputStream subtype, not only streams that came from
	 * sockets.
	 */
	@Pointcut(value = "call(* java.io.OutputStream+.write(..)) && " +
              "target(output) && " +
              "MOP_CommonPointCut()", argNames = "output")
    void Socket_SetTimeoutBeforeBlockingOutput_enter(OutputStream output) {}

	@Before(value = "Socket_SetTimeoutBeforeBlockingOutput_enter(output)", argNames = "output")
    public void beforeEnterEvent(OutputStream output, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Socket_SetTimeoutBeforeBlockingOutput_enterEvent(thisJoinPointStaticPart, output);
    }

	/**
	 * Matches only getOutputStream calls whose declared return type is OutputStream, made on
	 * Socket subtypes.
	 */
	@Pointcut(value = "call(java.io.OutputStream java.net.Socket+.getOutputStream()) && " +
              "target(sock) && " +
              "MOP_CommonPointCut()", argNames = "sock")
    void Socket_SetTimeoutBeforeBlockingOutput_getoutput(Socket sock) {}

	/**
	 * AfterReturning fires only when getOutputStream returns normally and binds the returned
	 * stream; a call that throws produces no event.
	 */
	@AfterReturning(pointcut = "Socket_SetTimeoutBeforeBlockingOutput_getoutput(sock)", returning = "output", argNames = "sock,output")
    public void afterReturningGetoutputEvent(Socket sock, OutputStream output, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Socket_SetTimeoutBeforeBlockingOutput_getoutputEvent(thisJoinPointStaticPart, sock, output);
    }

	@After(value = "Socket_SetTimeoutBeforeBlockingOutput_enter(output)", argNames = "output")
    public void afterLeaveEvent(OutputStream output, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Socket_SetTimeoutBeforeBlockingOutput_leaveEvent(thisJoinPointStaticPart, output);
    }

    static {
        // Any throwable during setup is kept instead of failing class loading, and aspectOf
        // reports it later.
        try {
            Socket_SetTimeoutBeforeBlockingOutput_MOPLock = new ReentrantLock();
            Socket_SetTimeoutBeforeBlockingOutput_MOPLock_cond = Socket_SetTimeoutBeforeBlockingOutput_MOPLock.newCondition();
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new Socket_SetTimeoutBeforeBlockingOutputMonitorAspect();
    }

	/**
	 * The field has no initializer, so the value postClinit stores during the earlier static block
	 * is kept. An initializer here would run after that block, because initializers run in textual
	 * order, and would overwrite the value.
	 */
	public static Socket_SetTimeoutBeforeBlockingOutputMonitorAspect perSingletonInstance;

    /**
     * Throws NoAspectBoundException carrying initFailureCause when the static setup failed.
     */
    public static Socket_SetTimeoutBeforeBlockingOutputMonitorAspect aspectOf() {
        if (perSingletonInstance == null)		
			throw new org.aspectj.lang.NoAspectBoundException("mop_Socket_SetTimeoutBeforeBlockingOutputMonitorAspect", initFailureCause);
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }
}
