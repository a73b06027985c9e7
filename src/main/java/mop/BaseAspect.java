/*
 * Supplies the pointcut notwithin, which the monitor aspects combine into their common pointcut to
 * exclude JDK, test, mocking, build-tool, database and monitoring-runtime packages from
 * observation. Like the other aspects it keeps one instance made in its static initializer.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public class BaseAspect{
	/**
	 * Each within(p..*) excludes every type in package p and its subpackages, so no join point
	 * inside them fires advice. Excluding mop..* also keeps the aspects and monitors in this
	 * package from observing themselves.
	 */
	@org.aspectj.lang.annotation.Pointcut("(!within(sun..*) && (!within(java..*) && (!within(javax..*) && (!within(javafx..*) && (!within(com.sun..*) && (!within(org.dacapo.harness..*) && (!within(net.sf.cglib..*) && (!within(mop..*) && (!within(org.h2..*) && (!within(org.sqlite..*) && (!within(org.aspectj..*) && (!within(edu.cornell..*) && (!within(javamoprt..*) && (!within(rvmonitorrt..*) && (!within(org.junit..*) && (!within(junit..*) && (!within(java.lang.Object) && (!within(com.runtimeverification..*) && (!within(org.apache.maven.surefire..*) && (!within(org.mockito..*) && (!within(org.powermock..*) && (!within(org.easymock..*) && (!within(com.mockrunner..*) && (!within(org.jmock..*) && (!within(org.apache.maven..*) && !within(org.testng..*))))))))))))))))))))))))))")
	void notwithin() {}
	
	BaseAspect(){
	}

	private static Throwable initFailureCause = null;
	public static BaseAspect perSingletonInstance = null;

	public static BaseAspect aspectOf() {
		// The instance is null only if postClinit threw, and that failure is passed on as the
		// exception's cause.
		if (perSingletonInstance == null) { throw new org.aspectj.lang.NoAspectBoundException("mop_BaseAspect" , initFailureCause ) ; }
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null){ return true; }
		return false;
	}

	static {
	// A failure is stored instead of propagating, so the class still loads and hasAspect reports
	// false.
	try{
		postClinit();
	}
	catch(Throwable throwable){
		initFailureCause = throwable;
	}
	}

	private static void postClinit(){
		perSingletonInstance = new BaseAspect();
	}
}
