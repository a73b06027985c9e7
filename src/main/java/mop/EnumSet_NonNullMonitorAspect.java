/*
 * AspectJ aspect that feeds the EnumSet null element check. Two before advices intercept calls on
 * EnumSet or its subtypes made outside the monitoring code: single-argument add, passing the
 * element, and addAll(Collection), passing the collection. Each forwards its argument, together
 * with the call's static join point, to MultiSpec_1RuntimeMonitor. An after advice on the Surefire
 * in-process suite run prints EnumSet_NonNullMonitor's counters to standard error. The singleton
 * is created in the static initializer and exposed through aspectOf and hasAspect.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Collection;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class EnumSet_NonNullMonitorAspect implements RVMObject {
    static ReentrantLock EnumSet_NonNull_MOPLock = new ReentrantLock();
    static Condition EnumSet_NonNull_MOPLock_cond = EnumSet_NonNull_MOPLock.newCondition();

    private static Throwable $ajc_initFailureCause;

    public static EnumSet_NonNullMonitorAspect ajc$perSingletonInstance;

    static {
        // A Throwable from creating the singleton is stored rather than thrown, so the class still
        // loads and aspectOf can report the cause.
        try {
            EnumSet_NonNullMonitorAspect.postClinit();
        } catch (final Throwable __ex) {
            $ajc_initFailureCause = __ex;
        }

    }

    private static void postClinit() {

        ajc$perSingletonInstance = new EnumSet_NonNullMonitorAspect();
    }

    @After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
    public void afterRunSuitesInProcess() {
        System.err.println("==start EnumSet_NonNull ==");
        System.err.println("#monitors: " + EnumSet_NonNullMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + EnumSet_NonNullMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + EnumSet_NonNullMonitor.getTerminatedMonitorCount());
        System.err.println("#event - insertnull: " + EnumSet_NonNullMonitor.getEventCounters().get("insertnull"));
        System.err.println("==end EnumSet_NonNull ==");

    }

    /**
     * Excludes join points inside any RVMObject implementation, including these monitor classes,
     * and inside advice bodies, so the monitor's own collection calls are not reported. It also
     * requires mop.BaseAspect.notwithin().
     */
    @Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
    void MOP_CommonPointCut() {
    }

    /**
     * Matches addAll calls whose single parameter is declared as java.util.Collection on EnumSet
     * or any subtype, and binds the argument as c.
     */
    @Pointcut(value = "((call(* java.util.EnumSet+.addAll(java.util.Collection)) && args(c)) && MOP_CommonPointCut())", argNames = "c")
    void EnumSet_NonNull_insertnull_4(final Collection c) {
    }

    /**
     * Runs before addAll executes, so the collection is walked before any element is added.
     */
    @Before(value = "EnumSet_NonNull_insertnull_4(c)", argNames = "c")
    public void beforeInsertnull_4(final Collection c, final JoinPoint.StaticPart joinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.EnumSet_NonNull_insertnullEvent(joinPointStaticPart, c);

    }

    /**
     * add(..) with args(e) matches only add calls that take exactly one argument and binds it as
     * e. The receiving set is not bound.
     */
    @Pointcut(value = "((call(* java.util.EnumSet+.add(..)) && args(e)) && MOP_CommonPointCut())", argNames = "e")
    void EnumSet_NonNull_insertnull_3(final Object e) {
    }

    /**
     * Runs before add executes, so a null element is reported even if add then throws.
     */
    @Before(value = "EnumSet_NonNull_insertnull_3(e)", argNames = "e")
    public void beforeInsertnull_3(final Object e, final JoinPoint.StaticPart joinPointStaticPart) {
        MultiSpec_1RuntimeMonitor.EnumSet_NonNull_insertnullEvent(joinPointStaticPart, e);

    }

    /**
     * When the static initializer failed to create the instance, throws NoAspectBoundException
     * carrying the stored cause.
     */
    public static EnumSet_NonNullMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("mop_EnumSet_NonNullMonitorAspect", $ajc_initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
