/*
 * AspectJ aspect that feeds the Dictionary null key or value check. A before advice intercepts
 * two-argument put calls on any Dictionary subtype made outside the monitoring code. It passes the
 * call's static join point, target, key and value to MultiSpec_1RuntimeMonitor. An after advice on
 * the Surefire in-process suite run prints Dictionary_NullKeyOrValueMonitor's counters to standard
 * error. The singleton instance is built in the static initializer and exposed through aspectOf
 * and hasAspect.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Dictionary;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Dictionary_NullKeyOrValueMonitorAspect implements RVMObject {
    static ReentrantLock Dictionary_NullKeyOrValue_MOPLock = new ReentrantLock();
    static Condition Dictionary_NullKeyOrValue_MOPLock_cond = Dictionary_NullKeyOrValue_MOPLock.newCondition();

    private static Throwable $ajc_initFailureCause;

    public static Dictionary_NullKeyOrValueMonitorAspect ajc$perSingletonInstance;

    static {
        // Any Throwable from creating the singleton is stored rather than thrown, so class loading
        // still succeeds and aspectOf can report the cause later.
        try {
            Dictionary_NullKeyOrValueMonitorAspect.postClinit();
        } catch (final Throwable __ex) {
            $ajc_initFailureCause = __ex;
        }

    }

    private static void postClinit() {

        ajc$perSingletonInstance = new Dictionary_NullKeyOrValueMonitorAspect();
    }

    @After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
    public void afterRunSuitesInProcess() {
        System.err.println("==start Dictionary_NullKeyOrValue ==");
        System.err.println("#monitors: " + Dictionary_NullKeyOrValueMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Dictionary_NullKeyOrValueMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Dictionary_NullKeyOrValueMonitor.getTerminatedMonitorCount());
        System.err.println("#event - putnull: " + Dictionary_NullKeyOrValueMonitor.getEventCounters().get("putnull"));
        System.err.println("==end Dictionary_NullKeyOrValue ==");

    }

    /**
     * Excludes join points inside any RVMObject implementation, which includes these monitor and
     * aspect classes, and inside advice bodies, so the monitoring code's own calls are not
     * reported back into it. It also requires mop.BaseAspect.notwithin().
     */
    @Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
    void MOP_CommonPointCut() {
    }

    /**
     * args(key, value) matches only put calls with exactly two arguments and binds them, with the
     * receiving dictionary bound as d. The + also takes in subclasses of Dictionary such as
     * Hashtable.
     */
    @Pointcut(value = "((call(* java.util.Dictionary+.put(..)) && (args(key, value) && target(d))) && MOP_CommonPointCut())", argNames = "d,key,value")
    void Dictionary_NullKeyOrValue_putnull(final Dictionary d, final Object key, final Object value) {
    }

    /**
     * Runs before put executes, so the event is reported even if the put call then throws.
     */
    @Before(value = "Dictionary_NullKeyOrValue_putnull(d, key, value)", argNames = "d,key,value")
    public void beforePutnull(final Dictionary d, final Object key, final Object value, final JoinPoint.StaticPart joinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.Dictionary_NullKeyOrValue_putnullEvent(joinPointStaticPart, d, key, value);
    }

    /**
     * When the static initializer could not create the instance, throws NoAspectBoundException
     * carrying the stored failure.
     */
    public static Dictionary_NullKeyOrValueMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("mop_Dictionary_NullKeyOrValueMonitorAspect", $ajc_initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
