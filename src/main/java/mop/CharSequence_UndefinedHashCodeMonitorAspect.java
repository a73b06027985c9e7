/*
 * A singleton AspectJ aspect that captures hashCode and equals calls whose receiver is a
 * CharSequence other than String or CharBuffer, and forwards each one to MultiSpec_1RuntimeMonitor
 * with its static join-point part. The static initializer builds a lock and the singleton and
 * records any failure, which aspectOf later reports. After a Surefire forked run, the aspect
 * prints this specification's counters to standard error.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class CharSequence_UndefinedHashCodeMonitorAspect
    implements
        com.runtimeverification.rvmonitor.java.rt.RVMObject {
    
    static java.util.concurrent.locks.ReentrantLock CharSequence_UndefinedHashCode_MOPLock;
    static java.util.concurrent.locks.Condition CharSequence_UndefinedHashCode_MOPLock_cond;
    
    // Aspect encapsulation
    
    private static Throwable ajc$initFailureCause;
    /**
     * Throws NoAspectBoundException, with the recorded initialization failure as its cause, when
     * the singleton is null.
     */
    public static CharSequence_UndefinedHashCodeMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException(
                                                              "mop_CharSequence_UndefinedHashCodeMonitorAspect",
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
        ajc$perSingletonInstance = new CharSequence_UndefinedHashCodeMonitorAspect();
    }
    
    static {
        // A throw here skips ajc$postClinit, which leaves the singleton null.
        try {
            CharSequence_UndefinedHashCode_MOPLock = new java.util.concurrent.locks.ReentrantLock();
            CharSequence_UndefinedHashCode_MOPLock_cond = CharSequence_UndefinedHashCode_MOPLock.newCondition();
            ajc$postClinit();
        } catch (Throwable ajc$initFailure) {
            ajc$initFailureCause = ajc$initFailure;
        }
    }
    
    public static CharSequence_UndefinedHashCodeMonitorAspect ajc$perSingletonInstance;
    
    /**
     * Runs after ForkedBooter.runSuitesInProcess completes in either way. It prints the counts and
     * the hashCode and equals event lines, and each of those event lines builds a fresh counter
     * map.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void RVM_terminatedMonitorClean() {
        
        System.err.println("==start " + "CharSequence_UndefinedHashCode" + " ==");
        
        
        System.err.println("#monitors: " + CharSequence_UndefinedHashCodeMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + CharSequence_UndefinedHashCodeMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + CharSequence_UndefinedHashCodeMonitor.getTerminatedMonitorCount());
        System.err.println("#event - " + "hashCode" + ": " + CharSequence_UndefinedHashCodeMonitor.getEventCounters().get("hashCode"));
        System.err.println("#event - " + "equals" + ": " + CharSequence_UndefinedHashCodeMonitor.getEventCounters().get("equals"));
        
        
        System.err.println("==end " + "CharSequence_UndefinedHashCode" + " ==");
        
    }

    
    
    /**
     * Keeps out code in RVMObject types, advice execution and whatever BaseAspect.notwithin
     * excludes, so that the monitors' own calls are not captured.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    /**
     * Matches any hashCode call and then filters on the runtime type of the receiver. For example,
     * sb.hashCode() on a StringBuilder matches, while "x".hashCode() does not.
     */
    @org.aspectj.lang.annotation.Pointcut("((call(* java.lang.Object+.hashCode(..)) && (target(CharSequence) && (!target(String) && !target(java.nio.CharBuffer)))) && MOP_CommonPointCut())")
    void CharSequence_UndefinedHashCode_hashCode() {
    }
    
            
    @org.aspectj.lang.annotation.Before("CharSequence_UndefinedHashCode_hashCode()")
    public void beforeHashCode(org.aspectj.lang.JoinPoint.StaticPart aspectJPointCutLocation) {
        mop.MultiSpec_1RuntimeMonitor.CharSequence_UndefinedHashCode_hashCodeEvent(aspectJPointCutLocation);
    }

    

    /**
     * Only the receiver is checked. So sb.equals("x") matches when sb is a StringBuilder, while
     * "x".equals(sb) does not.
     */
    @org.aspectj.lang.annotation.Pointcut("((call(* java.lang.Object+.equals(..)) && (target(CharSequence) && (!target(String) && !target(java.nio.CharBuffer)))) && MOP_CommonPointCut())")
    void CharSequence_UndefinedHashCode_equals() {
    }
    
            
    @org.aspectj.lang.annotation.Before("CharSequence_UndefinedHashCode_equals()")
    public void beforeEquals(org.aspectj.lang.JoinPoint.StaticPart aspectJPointCutLocation) {
        mop.MultiSpec_1RuntimeMonitor.CharSequence_UndefinedHashCode_equalsEvent(aspectJPointCutLocation);
    }

    

}
