/*
 * Catches calls on BufferedReader or LineNumberReader objects and forwards them as mark, read1,
 * readn and reset events to MultiSpec_1RuntimeMonitor, and prints the monitor statistics after a
 * Surefire in-process run. Each event is a pointcut method whose boolean body acts as the if()
 * test, paired with an advice of the same name that passes on the reader, the argument or return
 * value, and the static join point. mark and reset are reported before the call and reads after
 * they return, so the count of characters read is known. One aspect instance is created during
 * class initialization and handed out by aspectOf.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class Reader_ReadAheadLimitMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
    static java.util.concurrent.locks.ReentrantLock Reader_ReadAheadLimit_MOPLock;
    static java.util.concurrent.locks.Condition Reader_ReadAheadLimit_MOPLock_cond;

    /**
     * Runs after the forked booter finishes running suites in-process, and writes totals,
     * per-event counts and the match count to standard error.
     */
    @org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        //statistics

        System.err.println("==start " + "Reader_ReadAheadLimit" + " ==");
        System.err.println("#monitors: " + Reader_ReadAheadLimitMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Reader_ReadAheadLimitMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Reader_ReadAheadLimitMonitor.getTerminatedMonitorCount());

        System.err.println("#event - badreset: " + Reader_ReadAheadLimitMonitor.getEventCounters().get("badreset"));
        System.err.println("#event - goodreset: " + Reader_ReadAheadLimitMonitor.getEventCounters().get("goodreset"));
        System.err.println("#event - readn: " + Reader_ReadAheadLimitMonitor.getEventCounters().get("readn"));
        System.err.println("#event - mark: " + Reader_ReadAheadLimitMonitor.getEventCounters().get("mark"));
        System.err.println("#event - read1: " + Reader_ReadAheadLimitMonitor.getEventCounters().get("read1"));
        System.err.println("#category - prop 1 - match: " + Reader_ReadAheadLimitMonitor.getCategoryCounters().get("match"));

        System.err.println("==end " + "Reader_ReadAheadLimit" + " ==");
    }

    /**
     * Shared filter: skips join points inside any RVMObject implementer, which includes this
     * aspect and the monitor classes, inside advice execution, and whatever
     * mop.BaseAspect.notwithin excludes.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {
    }

    ;
    // (created for event badreset)
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.Reader+.reset(..)) && (target(r) && if())) && MOP_CommonPointCut())", argNames = "r")
    public static boolean Reader_ReadAheadLimit_badreset(java.io.Reader r) {
        // In annotation-style AspectJ this return value is the if() condition, so the reset call
        // is advised only when the target is a buffered reader.
        return ifBufferedReader1(r);
    }

    ;

    // A reset is first offered as goodreset, then as badreset; only one of them applies
    @org.aspectj.lang.annotation.Before(value = "Reader_ReadAheadLimit_badreset(r)", argNames = "r")
    public void Reader_ReadAheadLimit_badreset(java.io.Reader r, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {

        // Under the monitor's rules the order matters: if badreset ran first and applied, it would
        // set rest to 0, and goodreset would then also pass and refill rest to the limit.
        MultiSpec_1RuntimeMonitor.Reader_ReadAheadLimit_goodresetEvent(thisJoinPointStaticPart, r);
        MultiSpec_1RuntimeMonitor.Reader_ReadAheadLimit_badresetEvent(thisJoinPointStaticPart, r);
    }

    // (created for event mark)
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.Reader+.mark(int)) && (target(r) && (args(l) && if()))) && MOP_CommonPointCut())", argNames = "r,l")
    public static boolean Reader_ReadAheadLimit_mark(java.io.Reader r, int l) {
        // Same type test for mark; the requested limit l takes no part in it.
        return ifBufferedReader2(r, l);
    }

    ;

    @org.aspectj.lang.annotation.Before(value = "Reader_ReadAheadLimit_mark(r, l)", argNames = "r,l")
    public void Reader_ReadAheadLimit_mark(java.io.Reader r, int l, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {

        // Reported before the call, with the limit l the caller asked for.
        MultiSpec_1RuntimeMonitor.Reader_ReadAheadLimit_markEvent(thisJoinPointStaticPart, r, l);
    }

    // (created for event read1)
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.Reader+.read()) && (target(r) && if())) && MOP_CommonPointCut())", argNames = "r")
    public static boolean Reader_ReadAheadLimit_read1(java.io.Reader r) {
        // Same type test for the single-character read.
        return ifBufferedReader3(r);
    }

    ;

    /**
     * Fires only when read() returns normally; n is the character read or -1 at end of stream,
     * which the monitor does not count.
     */
    @org.aspectj.lang.annotation.AfterReturning(pointcut = "Reader_ReadAheadLimit_read1(r)", argNames = "r,n", returning = "n")
    public void Reader_ReadAheadLimit_read1(java.io.Reader r, int n, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {

        MultiSpec_1RuntimeMonitor.Reader_ReadAheadLimit_read1Event(thisJoinPointStaticPart, r, n);
    }

    // (created for event readn)
    @org.aspectj.lang.annotation.Pointcut(value = "((call(* java.io.Reader+.read(char[], ..)) && (target(r) && if())) && MOP_CommonPointCut())", argNames = "r")
    public static boolean Reader_ReadAheadLimit_readn(java.io.Reader r) {
        // Same type test for the array reads.
        return ifBufferedReader4(r);
    }

    ;

    /**
     * Covers every read overload whose first parameter is char[]; n is the number of characters
     * returned or -1.
     */
    @org.aspectj.lang.annotation.AfterReturning(pointcut = "Reader_ReadAheadLimit_readn(r)", argNames = "r,n", returning = "n")
    public void Reader_ReadAheadLimit_readn(java.io.Reader r, int n, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {

        MultiSpec_1RuntimeMonitor.Reader_ReadAheadLimit_readnEvent(thisJoinPointStaticPart, r, n);
    }

    //Conditional methods
    public final static boolean ifBufferedReader1(java.io.Reader r) {
        // The four conditional methods apply this same type test; any other Reader type produces
        // no events.
        return (r instanceof java.io.BufferedReader || r instanceof java.io.LineNumberReader) ? true : false;
    }

    ;
    public final static boolean ifBufferedReader2(java.io.Reader r, int l) {
        return (r instanceof java.io.BufferedReader || r instanceof java.io.LineNumberReader) ? true : false;
    }

    ;
    public final static boolean ifBufferedReader3(java.io.Reader r) {
        return (r instanceof java.io.BufferedReader || r instanceof java.io.LineNumberReader) ? true : false;
    }

    ;
    public final static boolean ifBufferedReader4(java.io.Reader r) {
        return (r instanceof java.io.BufferedReader || r instanceof java.io.LineNumberReader) ? true : false;
    }

    ;

    public Reader_ReadAheadLimitMonitorAspect() {
    }

    /**
     * Holds whatever the static initializer threw, so aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    /**
     * Throws NoAspectBoundException, carrying the stored init failure as its cause, when the
     * singleton was never created.
     */
    public static Reader_ReadAheadLimitMonitorAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("mop_Reader_ReadAheadLimitMonitorAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static Reader_ReadAheadLimitMonitorAspect ajc$perSingletonInstance;

    static {
        try {
            // The lock and condition are created before the singleton; if any step throws, the
            // failure is stored rather than propagated and the singleton stays null.
            Reader_ReadAheadLimit_MOPLock = new java.util.concurrent.locks.ReentrantLock();
            Reader_ReadAheadLimit_MOPLock_cond = Reader_ReadAheadLimit_MOPLock.newCondition();
            ajc$postClinit();
        } catch (Throwable x) {
            ajc$initFailureCause = x;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new Reader_ReadAheadLimitMonitorAspect();
    }
}
