/*
 * Weaves a check into calls to URLDecoder.decode(String, String). Before each such call, the
 * encoding argument and the static join point are forwarded to MultiSpec_1RuntimeMonitor's decode
 * event. One aspect instance is made in the static initializer. After the Surefire booter finishes
 * running suites, the monitor and decode counts from URLDecoder_DecodeUTF8Monitor are printed to
 * standard error.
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

@Aspect
public class URLDecoder_DecodeUTF8MonitorAspect implements RVMObject {


    // Declarations for the Lock
    static ReentrantLock URLDecoder_DecodeUTF8_MOPLock = new ReentrantLock();
    static Condition URLDecoder_DecodeUTF8_MOPLock_cond = URLDecoder_DecodeUTF8_MOPLock.newCondition();

    private static Throwable initFailureCause;

    // Creates the singleton instance; a failure is kept and reported by aspectOf()
    static {
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    /**
     * Runs once runSuitesInProcess has finished, whether it returned or threw; the event map is
     * rebuilt on every getEventCounters call.
     */
    @After("(execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..)))")
    public void afterRunSuites() {
        System.err.println("==start URLDecoder_DecodeUTF8 ==");
        System.err.println("#monitors: " + URLDecoder_DecodeUTF8Monitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + URLDecoder_DecodeUTF8Monitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + URLDecoder_DecodeUTF8Monitor.getTerminatedMonitorCount());

        System.err.println("#event - decode: "
                + URLDecoder_DecodeUTF8Monitor.getEventCounters().get("decode"));

        System.err.println("==end URLDecoder_DecodeUTF8 ==");
    }

    public URLDecoder_DecodeUTF8MonitorAspect () {
    }

    /**
     * Skips join points inside RVMObject types, inside advice, or excluded by
     * BaseAspect.notwithin, so the monitor's own calls raise no events.
     */
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin())")
    void MOP_CommonPointCut() {
    }

    /**
     * Only the two-String overload matches, and args(*,enc) binds the encoding name, so calls to
     * decode(String) or decode(String, Charset) are not seen.
     */
    @Pointcut("((call(* java.net.URLDecoder.decode(java.lang.String, java.lang.String)) && args(*,enc)) && MOP_CommonPointCut())")
    void URLDecoder_DecodeUTF8_decode(String enc) {}

    @Before("URLDecoder_DecodeUTF8_decode(enc)")
    public void beforeDecode(String enc, JoinPoint.StaticPart thisJoinPointStaticPart) {
            MultiSpec_1RuntimeMonitor.URLDecoder_DecodeUTF8_decodeEvent(thisJoinPointStaticPart, enc);
    }

    public static URLDecoder_DecodeUTF8MonitorAspect aspectOf() {
        // Null means the static initializer caught a Throwable, which is passed on here as the
        // cause.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("mop_URLDecoder_DecodeUTF8MonitorAspect", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    /**
     * Has no initializer: static initializers run in textual order, so one here would reset the
     * instance set by the static block to null.
     */
    public static URLDecoder_DecodeUTF8MonitorAspect perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new URLDecoder_DecodeUTF8MonitorAspect();
    }


}
