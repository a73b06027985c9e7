/*
 * Intercepts calls to Integer.decode(String) made outside the monitoring code and passes the
 * string argument to MultiSpec_1RuntimeMonitor before each call. After the Surefire in-process
 * test run finishes, it prints the monitor counts and the decode event count to standard error.
 * The aspect is a single instance built in the static initializer, and aspectOf throws if that
 * step failed.
 */
package mop;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class Integer_BadDecodeArgMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    static java.util.concurrent.locks.ReentrantLock Integer_BadDecodeArg_MOPLock;
	static java.util.concurrent.locks.Condition Integer_BadDecodeArg_MOPLock_cond;
	
    //Perform the necessary actions on program termination.
	@org.aspectj.lang.annotation.After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Integer_BadDecodeArg ==");		
		System.err.println("#monitors: "+Integer_BadDecodeArgMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "+Integer_BadDecodeArgMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "+Integer_BadDecodeArgMonitor.getTerminatedMonitorCount());		
		// Category counts are not printed because this specification defines no categories.
		System.err.println("#event - decode: "+Integer_BadDecodeArgMonitor.getEventCounters().get("decode"));
		System.err.println("==end Integer_BadDecodeArg ==");
	}
        
    //***** Aspect for Integer_BadDecodeArg *****
	
	@org.aspectj.lang.annotation.Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}

	/**
	 * args(nm) binds the String argument, and the signature matches only the one-String overload.
	 * A call pointcut places the join point at the calling site.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "((call(* java.lang.Integer.decode(java.lang.String)) && args(nm)) && MOP_CommonPointCut())", argNames = "nm")
	void Integer_BadDecodeArg_decode(String nm) {}
	
    /*Advice linked to Event Definition "Integer_BadDecodeArg_decode"*/

	@org.aspectj.lang.annotation.Before(value = "Integer_BadDecodeArg_decode(nm)", argNames = "nm")
	public void beforeDecode(String  nm, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart){
		// A call to the static decode method involves no Integer object, so null is passed for
		// that parameter and only nm is checked.
		mop.MultiSpec_1RuntimeMonitor.Integer_BadDecodeArg_decodeEvent(thisJoinPointStaticPart, null, nm);
	}
	
	public Integer_BadDecodeArgMonitorAspect() {
		
	}
	
	/**
	 * Throws NoAspectBoundException with the stored cause when static initialization did not
	 * create the instance.
	 */
	public static Integer_BadDecodeArgMonitorAspect aspectOf() {
		if(ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_Integer_BadDecodeArgMonitorAspect",ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}
	
	// Required to implement Pseudo-Singleton
	private static Throwable ajc$initFailureCause;
	
    public static Integer_BadDecodeArgMonitorAspect ajc$perSingletonInstance = null;
	
	static {
		// Builds the lock, its condition and the singleton. A Throwable is kept as the failure
		// cause, which leaves the instance null.
		try {
                Integer_BadDecodeArg_MOPLock = new java.util.concurrent.locks.ReentrantLock();
                Integer_BadDecodeArg_MOPLock_cond = Integer_BadDecodeArg_MOPLock.newCondition();
			ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}
	
    private static void ajc$postClinit() {
    		ajc$perSingletonInstance = new Integer_BadDecodeArgMonitorAspect();
	}
                    
}
