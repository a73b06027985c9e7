/*
 * AspectJ aspect that feeds the EnumMap null key check. Two before advices intercept calls made
 * outside the monitoring code: put(Enum, Object), passing its key, and putAll(Map), passing the
 * whole map. Each forwards its argument, with the call's static join point, to
 * MultiSpec_1RuntimeMonitor. An after advice on the Surefire in-process suite run prints
 * EnumMap_NonNullMonitor's counters to standard error. The static initializer builds the singleton
 * that aspectOf and hasAspect expose.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class EnumMap_NonNullMonitorAspect implements RVMObject {
    static ReentrantLock EnumMap_NonNull_MOPLock = new ReentrantLock();
    static Condition EnumMap_NonNull_MOPLock_cond = EnumMap_NonNull_MOPLock.newCondition();

    private static Throwable $ajc_initFailureCause;

    public static EnumMap_NonNullMonitorAspect ajc$perSingletonInstance;

    static {
        // A failure while creating the singleton is kept in $ajc_initFailureCause instead of
        // escaping, so loading the class still succeeds.
        try {
            EnumMap_NonNullMonitorAspect.postClinit();
        } catch (final Throwable __ex) {
            $ajc_initFailureCause = __ex;
        }

    }

    private static void postClinit() {

        ajc$perSingletonInstance = new EnumMap_NonNullMonitorAspect();
    }

    @After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
    public void afterRunSuitesInProcess() {
        System.err.println("==start EnumMap_NonNull ==");
        System.err.println("#monitors: " + EnumMap_NonNullMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + EnumMap_NonNullMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + EnumMap_NonNullMonitor.getTerminatedMonitorCount());
        System.err.println("#event - insertnull: " + EnumMap_NonNullMonitor.getEventCounters().get("insertnull"));
        System.err.println("==end EnumMap_NonNull ==");

    }

    /**
     * Keeps advice out of any RVMObject implementation, including these monitor classes, and out
     * of advice execution, so the monitor's own map calls are not reported. It also requires
     * mop.BaseAspect.notwithin().
     */
    @Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
    void MOP_CommonPointCut() {
    }

    /**
     * Matches putAll calls whose single parameter is declared as java.util.Map and binds that
     * argument as m. The receiving EnumMap is not bound.
     */
    @Pointcut(value = "((call(* java.util.EnumMap.putAll(java.util.Map)) && args(m)) && MOP_CommonPointCut())", argNames = "m")
    void EnumMap_NonNull_insertnull_4(final Map m) {
    }

    /**
     * Runs before putAll executes, so the incoming map is walked before any of its entries are
     * copied.
     */
    @Before(value = "EnumMap_NonNull_insertnull_4(m)", argNames = "m")
    public void beforeInsertnull_4(final Map m, final JoinPoint.StaticPart joinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.EnumMap_NonNull_insertnullEvent(joinPointStaticPart, m);

    }

    /**
     * Matches only the put(Enum, Object) signature and binds the first argument, the key, as e.
     * The .. lets the value follow without being bound.
     */
    @Pointcut(value = "((call(* java.util.EnumMap.put(java.lang.Enum, java.lang.Object)) && args(e, ..)) && MOP_CommonPointCut())", argNames = "e")
    void EnumMap_NonNull_insertnull_3(final Object e) {
    }

    /**
     * Runs before put executes, so a null key is reported even if put then throws.
     */
    @Before(value = "EnumMap_NonNull_insertnull_3(e)", argNames = "e")
    public void beforeInsertnull_3(final Object e, final JoinPoint.StaticPart joinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.EnumMap_NonNull_insertnullEvent(joinPointStaticPart, e);

    }

    /**
     * When the static initializer failed to create the instance, throws NoAspectBoundException
     * carrying the stored cause.
     */
    public static EnumMap_NonNullMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("mop_EnumMap_NonNullMonitorAspect", $ajc_initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
