/*
 * Turns InputStream calls of read, available, reset or skip into manipulate events, and
 * Properties.loadFromXML calls into close events, for Properties_ManipulateAfterLoad. Both skip
 * ByteArrayInputStream and StringBufferInputStream and code inside RVMObject types. Each advice
 * passes the join point's static part and the stream to MultiSpec_1RuntimeMonitor. When the
 * in-process suite run ends, the counters kept by Properties_ManipulateAfterLoadMonitor are
 * printed to standard error. The static initializer builds the single aspect instance, and
 * aspectOf hands it out.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Aspect.
 */
@Aspect
public class Properties_ManipulateAfterLoadMonitorAspect implements RVMObject {

	public Properties_ManipulateAfterLoadMonitorAspect(){

	}//constructor end
	
	//----------------------Part for preparing and start monitoring.
	
	static ReentrantLock Properties_ManipulateAfterLoad_MOPLock;
	static Condition Properties_ManipulateAfterLoad_MOPLock_cond;

	/**
	 * Holds whatever the static initializer threw, so aspectOf can give it as the cause of its
	 * exception.
	 */
	private static Throwable initFailureCause;

	
    /**
     * Plain After advice runs whether runSuitesInProcess returns or throws, so the report is
     * printed either way.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
    public void afterRunSuitesInProcess() {
        System.err.println("==start Properties_ManipulateAfterLoad ==");
        System.err.println("#monitors: " + Properties_ManipulateAfterLoadMonitor.getTotalMonitorCount());
        System.err.println("#collected monitors: " + Properties_ManipulateAfterLoadMonitor.getCollectedMonitorCount());
        System.err.println("#terminated monitors: " + Properties_ManipulateAfterLoadMonitor.getTerminatedMonitorCount());

        // Each getEventCounters call builds a new map from the static counters, so each line shows
        // the value at that moment.
        System.err.println("#event - close: " + Properties_ManipulateAfterLoadMonitor.getEventCounters().get("close"));
        System.err.println("#event - manipulate: " + Properties_ManipulateAfterLoadMonitor.getEventCounters().get("manipulate"));
		
        // Counts handler calls made while the monitor's match flag was set.
        System.err.println("#category - prop 1 - " + "match: " + Properties_ManipulateAfterLoadMonitor.getCategoryCounters().get("match"));
        System.err.println("==end Properties_ManipulateAfterLoad ==");
    }

	/** Common Pointcuts **/
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))") 
	void MOP_CommonPointCut() {
	}

	/** Pointcut manipulate. */
	@Pointcut("(((call(* java.io.InputStream+.read(..)) || (call(* java.io.InputStream+.available(..)) || (call(* java.io.InputStream+.reset(..)) || call(* java.io.InputStream+.skip(..)) ) )  )&& (target(i) && (!target(java.io.ByteArrayInputStream) &&	!target(java.io.StringBufferInputStream)) ))&& MOP_CommonPointCut())")
	void Properties_ManipulateAfterLoad_manipulate(InputStream i) {
	}
	
	/**
	 * Before advice records the event before the stream call runs, so it is reported even if that
	 * call then throws.
	 */
	@Before("Properties_ManipulateAfterLoad_manipulate(i)")
	/** Advice running before the monitoring method for program point manipulate. */
	public void beforeManipulate(InputStream i , JoinPoint.StaticPart thisJoinPointStaticPart) {

		MultiSpec_1RuntimeMonitor.Properties_ManipulateAfterLoad_manipulateEvent(thisJoinPointStaticPart, i);

	}//advice end

	
	/** Pointcut close. */
	@Pointcut("(((call(* java.util.Properties+.loadFromXML(java.io.InputStream)) )  && (args(i) && (!args(java.io.ByteArrayInputStream) &&	!args(java.io.StringBufferInputStream)) ))&& MOP_CommonPointCut())")
	void Properties_ManipulateAfterLoad_close(InputStream i) {
	}
	
	/**
	 * Plain After advice records close whether loadFromXML returns or throws.
	 */
	@After("Properties_ManipulateAfterLoad_close(i)")
	/** Advice running-(after) after the monitoring method for program point close. */
	public void afterClose(InputStream i , JoinPoint.StaticPart thisJoinPointStaticPart) {

		MultiSpec_1RuntimeMonitor.Properties_ManipulateAfterLoad_closeEvent(thisJoinPointStaticPart, i);

	}//advice end


    /**
     * Throws when the static initializer failed, carrying the stored cause.
     */
    public static Properties_ManipulateAfterLoadMonitorAspect aspectOf() {
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("mop_Properties_ManipulateAfterLoadMonitorAspect", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    public static Properties_ManipulateAfterLoadMonitorAspect perSingletonInstance;

    static {
        // Any Throwable is caught here so loading the class does not fail; it shows up later
        // through aspectOf.
        try {
			Properties_ManipulateAfterLoad_MOPLock = new ReentrantLock();
			Properties_ManipulateAfterLoad_MOPLock_cond = Properties_ManipulateAfterLoad_MOPLock.newCondition();
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new Properties_ManipulateAfterLoadMonitorAspect();
    }
}
