/*
 * AspectJ annotation-style aspect that, after the static initialization of any
 * java.net.Authenticator subtype outside excluded code, passes the join point and its signature to
 * MultiSpec_1RuntimeMonitor. After Surefire's runSuitesInProcess finishes, it prints the monitor's
 * counters to standard error. A single instance is built in the static initializer; if that fails,
 * the cause is kept so aspectOf can report it.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class Authenticator_OverrideGetPasswordAuthenticationMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	Authenticator_OverrideGetPasswordAuthenticationMonitorAspect(){

	}

	/**
	 * Runs once the forked test run has finished, so the counts cover the whole run.
	 */
	@org.aspectj.lang.annotation.After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesReport() {
		System.err.println("==start " + "Authenticator_OverrideGetPasswordAuthentication" + " ==" );
		System.err.println("#monitors: " + mop.Authenticator_OverrideGetPasswordAuthenticationMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + mop.Authenticator_OverrideGetPasswordAuthenticationMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + mop.Authenticator_OverrideGetPasswordAuthenticationMonitor.getTerminatedMonitorCount());
		// Reads the single key that getEventCounters puts in its map.
		System.err.println("#event - staticinit: " + mop.Authenticator_OverrideGetPasswordAuthenticationMonitor.getEventCounters().get("staticinit"));
		System.err.println("==end " + "Authenticator_OverrideGetPasswordAuthentication" + " ==" );
  }

	static java.util.concurrent.locks.ReentrantLock Authenticator_OverrideGetPasswordAuthentication_MOPLock;
	static java.util.concurrent.locks.Condition Authenticator_OverrideGetPasswordAuthentication_MOPLock_cond;

    /**
     * Keeps the monitoring classes themselves (RVMObject subtypes), advice bodies and the packages
     * excluded by BaseAspect.notwithin from being observed, so monitoring never reacts to its own
     * code.
     */
    @org.aspectj.lang.annotation.Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {

	}

/* Symbol Pointcut Definition */

	@org.aspectj.lang.annotation.Pointcut("(staticinitialization(java.net.Authenticator+) && MOP_CommonPointCut())")
	void Authenticator_OverrideGetPasswordAuthentication_staticinit() {}@org.aspectj.lang.annotation.After("Authenticator_OverrideGetPasswordAuthentication_staticinit()")
		public void onAuthenticatorStaticInit(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, org.aspectj.lang.JoinPoint thisJoinPoint){
		// For a static-initialization join point the signature's declaring type is the class being
		// initialized, which is where the monitor's superclass walk starts.
		mop.MultiSpec_1RuntimeMonitor.Authenticator_OverrideGetPasswordAuthentication_staticinitEvent(thisJoinPointStaticPart, thisJoinPoint.getStaticPart().getSignature());
	}

	// Aspect part 


	private static Throwable initFailureCause = null;

	public static Authenticator_OverrideGetPasswordAuthenticationMonitorAspect perSingletonInstance = null;
	public static Authenticator_OverrideGetPasswordAuthenticationMonitorAspect aspectOf() {
		// A null instance means static initialization failed, and the stored Throwable becomes the
		// exception's cause.
		if (perSingletonInstance == null) { throw new org.aspectj.lang.NoAspectBoundException("mop_Authenticator_OverrideGetPasswordAuthenticationMonitorAspect" , initFailureCause ) ; }
		return perSingletonInstance;
	}
	public static boolean hasAspect() {
		if (perSingletonInstance != null){ return true; }
		return false; 
	}

	static {
	// Any Throwable here is stored rather than rethrown, so loading the aspect class still
	// succeeds. The singleton then stays null and hasAspect returns false.
	try{
		Authenticator_OverrideGetPasswordAuthentication_MOPLock = new java.util.concurrent.locks.ReentrantLock();
		Authenticator_OverrideGetPasswordAuthentication_MOPLock_cond = Authenticator_OverrideGetPasswordAuthentication_MOPLock.newCondition();
		postClinit();
	}
	catch(Throwable throwable){
		initFailureCause = throwable;
	}
	}

	private static void postClinit(){
		perSingletonInstance = new mop.Authenticator_OverrideGetPasswordAuthenticationMonitorAspect();
	}
}
