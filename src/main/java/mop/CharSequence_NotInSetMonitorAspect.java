/*
 * A singleton AspectJ aspect that captures Set.add calls with a qualifying CharSequence argument,
 * and Set.addAll calls, then forwards each one with its static join-point part to
 * MultiSpec_1RuntimeMonitor. The static initializer creates a lock and the singleton. If it fails,
 * the cause is kept so that aspectOf can report it. When a Surefire forked test run finishes, the
 * aspect prints the monitor and event counters to standard error.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class CharSequence_NotInSetMonitorAspect
    implements
        com.runtimeverification.rvmonitor.java.rt.RVMObject {
    
    /**
     * Created together with its condition in the static initializer, before the singleton.
     */
    static java.util.concurrent.locks.ReentrantLock CharSequence_NotInSet_MOPLock;
    static java.util.concurrent.locks.Condition CharSequence_NotInSet_MOPLock_cond;
    
    // Aspect encapsulation
    
    private static Throwable ajc$initFailureCause;
    /**
     * Throws NoAspectBoundException, carrying any failure from static initialization as the cause,
     * when the singleton was never set.
     */
    public static CharSequence_NotInSetMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException(
                                                              "mop_CharSequence_NotInSetMonitorAspect",
                                                              ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        if (ajc$perSingletonInstance != null) {
            return true;
        }
        return false;
    }
    
    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new CharSequence_NotInSetMonitorAspect();
    }
    
    static {
        // If creating the lock throws, ajc$postClinit is skipped, the singleton stays null, and
        // aspectOf fails from then on.
        try {
            CharSequence_NotInSet_MOPLock = new java.util.concurrent.locks.ReentrantLock();
            CharSequence_NotInSet_MOPLock_cond = CharSequence_NotInSet_MOPLock.newCondition();
            ajc$postClinit();
        } catch (Throwable ajc$initFailure) {
            ajc$initFailureCause = ajc$initFailure;
        }
    }
    
    public static CharSequence_NotInSetMonitorAspect ajc$perSingletonInstance;
    
    /**
     * Runs after ForkedBooter.runSuitesInProcess returns normally or by exception, so the
     * statistics come out once per forked test JVM. Each event line calls getEventCounters again
     * and gets a fresh map.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void RVM_terminatedMonitorClean() {
        
        System.err.println("==start " + "CharSequence_NotInSet" + " ==");
        
        
        System.err.println("#monitors: " + CharSequence_NotInSetMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + CharSequence_NotInSetMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + CharSequence_NotInSetMonitor.getTerminatedMonitorCount());
        System.err.println("#event - " + "set_add" + ": " + CharSequence_NotInSetMonitor.getEventCounters().get("set_add"));
        System.err.println("#event - " + "set_addall" + ": " + CharSequence_NotInSetMonitor.getEventCounters().get("set_addall"));
        
        
        System.err.println("==end " + "CharSequence_NotInSet" + " ==");
        
    }

    
    
    /**
     * Keeps out join points inside any RVMObject type, which covers the monitors and this aspect,
     * and also advice execution and whatever BaseAspect.notwithin excludes. This stops the
     * monitoring code from triggering itself.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    /**
     * Matches only the addAll overload that takes one Collection and binds that argument as c. The
     * element types are checked later, in the monitor.
     */
    @org.aspectj.lang.annotation.Pointcut("((call(* java.util.Set+.addAll(java.util.Collection)) && args(c)) && MOP_CommonPointCut())")
    void CharSequence_NotInSet_set_addall(java.util.Collection c) {
    }
    
            
    @org.aspectj.lang.annotation.Before("CharSequence_NotInSet_set_addall(c)")
    public void beforeSetAddAll(java.util.Collection c, org.aspectj.lang.JoinPoint.StaticPart aspectJPointCutLocation) {
        mop.MultiSpec_1RuntimeMonitor.CharSequence_NotInSet_set_addallEvent(aspectJPointCutLocation, c);
    }

    

    /**
     * The args filters test the runtime type of the single argument. For example, set.add(new
     * StringBuilder()) matches, while set.add("x") and a CharBuffer argument do not.
     */
    @org.aspectj.lang.annotation.Pointcut("((call(* java.util.Set+.add(..)) && (args(CharSequence) && (!args(String) && !args(java.nio.CharBuffer)))) && MOP_CommonPointCut())")
    void CharSequence_NotInSet_set_add() {
    }
    
            
    @org.aspectj.lang.annotation.Before("CharSequence_NotInSet_set_add()")
    public void beforeSetAdd(org.aspectj.lang.JoinPoint.StaticPart aspectJPointCutLocation) {
        mop.MultiSpec_1RuntimeMonitor.CharSequence_NotInSet_set_addEvent(aspectJPointCutLocation);
    }

    

}
