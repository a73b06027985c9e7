/*
 * Turns calls in the monitored program into Scanner_ManipulateAfterClose events. Building a
 * Scanner on a stream, reader or channel gives create, closing a Scanner gives close, and reading,
 * skipping, resetting or querying a source gives manipulate. Each advice forwards the join point
 * and the bound objects to MultiSpec_1RuntimeMonitor, which routes them to the monitors. When the
 * Surefire forked booter finishes running suites, the aspect prints the monitor, event and match
 * counters to standard error. The static initializer creates the singleton, and aspectOf returns
 * it.
 */
package mop;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class Scanner_ManipulateAfterCloseMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    public Scanner_ManipulateAfterCloseMonitorAspect() {
    }
    // Declarations for the Lock
    static ReentrantLock Scanner_ManipulateAfterClose_MOPLock = new ReentrantLock();
    static Condition Scanner_ManipulateAfterClose_MOPLock_cond = Scanner_ManipulateAfterClose_MOPLock.newCondition();

    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start Scanner_ManipulateAfterClose ==");
        System.err.println("#monitors: " + mop.Scanner_ManipulateAfterCloseMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + mop.Scanner_ManipulateAfterCloseMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + mop.Scanner_ManipulateAfterCloseMonitor.getTerminatedMonitorCount());
        // Each of these lines calls getEventCounters again, which builds a new map on every call.
        System.err.println("#event - create: " + mop.Scanner_ManipulateAfterCloseMonitor.getEventCounters().get("create"));
        System.err.println("#event - close: " + mop.Scanner_ManipulateAfterCloseMonitor.getEventCounters().get("close"));
        System.err.println("#event - manipulate: " + mop.Scanner_ManipulateAfterCloseMonitor.getEventCounters().get("manipulate"));
        System.err.println("#category - prop 1 - match: " + mop.Scanner_ManipulateAfterCloseMonitor.getCategoryCounters().get("match"));
        System.err.println("==end Scanner_ManipulateAfterClose ==");
    }

    /**
     * Keeps monitoring code, advice bodies and places excluded by BaseAspect.notwithin from
     * raising events.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    /**
     * Matches read, available, reset and skip on any InputStream subtype, and read on Readable or
     * ReadableByteChannel subtypes, binding the callee as c. Because c is typed Closeable, a
     * target that is not Closeable at run time does not match. ByteArrayInputStream and
     * StringBufferInputStream targets are excluded.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "(((call(* java.io.InputStream+.read(..)) || (call(* java.io.InputStream+.available(..)) || (call(* java.io.InputStream+.reset(..)) || (call(* java.io.InputStream+.skip(..)) || (call(* java.lang.Readable+.read(..)) || call(* java.nio.channels.ReadableByteChannel+.read(..))))))) && (target(c) && (!target(java.io.ByteArrayInputStream) && !target(java.io.StringBufferInputStream)))) && MOP_CommonPointCut())", argNames = "c")
    void Scanner_ManipulateAfterClose_manipulate(java.io.Closeable c) {
    }

    /**
     * Before advice, so the event is recorded ahead of the read even if the read then throws.
     */
    @org.aspectj.lang.annotation.Before(value = "Scanner_ManipulateAfterClose_manipulate(c)", argNames = "c")
    public void beforeManipulate(java.io.Closeable c, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.Scanner_ManipulateAfterClose_manipulateEvent(thisJoinPointStaticPart, c);
    }

    /**
     * Matches Scanner constructors whose first parameter is an InputStream, Readable or
     * ReadableByteChannel. args(c, ..) binds that first argument and, since c is typed Closeable,
     * matches only when the argument is Closeable at run time.
     */
    @org.aspectj.lang.annotation.Pointcut(value = "(((call(java.util.Scanner+.new(java.io.InputStream, ..)) || (call(java.util.Scanner+.new(java.lang.Readable, ..)) || call(java.util.Scanner+.new(java.nio.channels.ReadableByteChannel, ..)))) && args(c, ..)) && MOP_CommonPointCut())", argNames = "c")
    void Scanner_ManipulateAfterClose_create(java.io.Closeable c) {
    }

    /**
     * Only a constructor that returns normally yields create, with s bound to the new Scanner.
     */
    @org.aspectj.lang.annotation.AfterReturning(value = "Scanner_ManipulateAfterClose_create(c)", returning = "s", argNames = "c,s")
    public void afterReturningCreate(java.io.Closeable c, java.util.Scanner s, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.Scanner_ManipulateAfterClose_createEvent(thisJoinPointStaticPart, c, s);
    }

    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.util.Scanner+.close()) && (target(s) && (!args(java.io.ByteArrayInputStream) && !args(java.io.StringBufferInputStream)))) && MOP_CommonPointCut())", argNames = "s")
    void Scanner_ManipulateAfterClose_close(java.util.Scanner s) {
    }

    /**
     * After advice runs whether close returns or throws, so a failed close still counts as a close
     * event.
     */
    @org.aspectj.lang.annotation.After(value = "Scanner_ManipulateAfterClose_close(s)", argNames = "s")
    public void afterClose(java.util.Scanner s, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
        mop.MultiSpec_1RuntimeMonitor.Scanner_ManipulateAfterClose_closeEvent(thisJoinPointStaticPart, s);
    }

    private static Throwable initFailureCause;

    public static Scanner_ManipulateAfterCloseMonitorAspect aspectOf() {
        // Null only when postClinit threw; the saved cause is carried in the exception.
        if (mop.Scanner_ManipulateAfterCloseMonitorAspect.perSingletonInstance == null) throw new org.aspectj.lang.NoAspectBoundException("mop_Scanner_ManipulateAfterCloseMonitorAspect", initFailureCause);
        return mop.Scanner_ManipulateAfterCloseMonitorAspect.perSingletonInstance;
    }

    public static boolean hasAspect() {
        if (mop.Scanner_ManipulateAfterCloseMonitorAspect.perSingletonInstance != null) return true;
        return false;
    }

    private static void postClinit() {
        perSingletonInstance = new Scanner_ManipulateAfterCloseMonitorAspect();
    }

    public static Scanner_ManipulateAfterCloseMonitorAspect perSingletonInstance;

    static {
        // Catching the Throwable here lets class initialization complete; the failure surfaces
        // later through aspectOf.
        try {
            postClinit();
        } catch (java.lang.Throwable cause) {
            initFailureCause = cause;
        }
    }
}
