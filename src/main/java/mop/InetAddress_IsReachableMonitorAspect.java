/*
 * Weaves before-advice into calls to either isReachable overload, binds the int arguments, and
 * forwards them with the static join point to MultiSpec_1RuntimeMonitor. A shared pointcut keeps
 * calls made from runtime-library objects and from advice out of monitoring. After the Surefire
 * in-process suite run finishes, printStatistics writes this property's counters to standard
 * error. The aspect is a singleton built in the static initializer; any failure there is kept and
 * reported later by aspectOf.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect()
public class InetAddress_IsReachableMonitorAspect implements
        RVMObject {
    InetAddress_IsReachableMonitorAspect() {
    }

    // Prints the monitor statistics when the test run ends
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void printStatistics() {
        // Output goes to standard error between start and end markers, so the block can be found
        // in the build log.
        System.err.println("==start InetAddress_IsReachable ==");
        System.err.println("#monitors: "
                + InetAddress_IsReachableMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: "
                + InetAddress_IsReachableMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: "
                + InetAddress_IsReachableMonitor.getTerminatedMonitorCount());
        // The count is read back from the map by the same "isreachable" key that the monitor class
        // uses when it fills the map.
        System.err.println("#event - isreachable: "
                + InetAddress_IsReachableMonitor.getEventCounters().get(
                        "isreachable"));
        System.err.println("==end InetAddress_IsReachable ==");
    }

    // Keeps the runtime library and advice code out of monitoring
    @Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    // Event pointcuts
    @Pointcut(value = "((call(* java.net.InetAddress+.isReachable(java.net.NetworkInterface, int, int)) && args(*, ttl, timeout)) && MOP_CommonPointCut())", argNames = "ttl,timeout")
    void InetAddress_IsReachable_isreachable_4(int ttl, int timeout) {
    }

    /**
     * Matches the isReachable(NetworkInterface, int, int) overload; args(*, ttl, timeout) skips
     * the interface and binds the last two ints.
     */
    @Before(value = "InetAddress_IsReachable_isreachable_4(ttl, timeout)", argNames = "ttl,timeout")
    public void beforeIsreachable_4(int ttl,
            int timeout, JoinPoint.StaticPart thisJoinPointStaticPart) {
        // The join point's static part goes along so the violation message can report the calling
        // line.
        MultiSpec_1RuntimeMonitor.InetAddress_IsReachable_isreachableEvent(
                thisJoinPointStaticPart, ttl, timeout);
    }

    /**
     * Matches the single-int overload and binds its only argument as timeout.
     */
    @Pointcut(value = "((call(* java.net.InetAddress+.isReachable(int)) && args(timeout)) && MOP_CommonPointCut())", argNames = "timeout")
    void InetAddress_IsReachable_isreachable_3(int timeout) {
    }

    @Before(value = "InetAddress_IsReachable_isreachable_3(timeout)", argNames = "timeout")
    public void beforeIsreachable_3(
            int timeout, JoinPoint.StaticPart thisJoinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.InetAddress_IsReachable_isreachableEvent(
                thisJoinPointStaticPart, timeout);
    }

    static ReentrantLock InetAddress_IsReachable_MOPLock = new ReentrantLock();
    static Condition InetAddress_IsReachable_MOPLock_cond = InetAddress_IsReachable_MOPLock
            .newCondition();

    // Aspect declaration
    private static Throwable ajc$initFailureCause;

    /**
     * Throws NoAspectBoundException carrying the saved initialization failure if the singleton was
     * never created.
     */
    public static InetAddress_IsReachableMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException(
                    "mop_InetAddress_IsReachableMonitorAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        if (ajc$perSingletonInstance != null)
            return true;
        else
            return false;
    }

    static {
        // Catching Throwable lets class initialization finish even if creating the instance fails;
        // the cause is kept for aspectOf.
        try {
            ajc$postClinit();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }

    /**
     * Null when the static initializer failed; aspectOf and hasAspect both test this field.
     */
    public static InetAddress_IsReachableMonitorAspect ajc$perSingletonInstance;

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new InetAddress_IsReachableMonitorAspect();
    }
}
