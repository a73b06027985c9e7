/*
 * Hooks the static initialization of every type implementing java.util.Collection and passes that
 * class's signature to MultiSpec_1RuntimeMonitor. When the forked test run ends, it prints the
 * Collection_HashCode statistics to standard error. A singleton instance is built in the static
 * initializer and exposed through aspectOf and hasAspect.
 */
package mop;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
* If a class implements method 'java.util.Collection.equals', then it should implement 'java.util.Collection.hashCode' too.
*/

@Aspect

public class Collection_HashCodeMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {

    /**
     * Static lock and condition for this property, visible to the rest of the mop package.
     */
    static java.util.concurrent.locks.ReentrantLock Collection_HashCode_MOPLock = new java.util.concurrent.locks.ReentrantLock();;
    static java.util.concurrent.locks.Condition Collection_HashCode_MOPLock_cond = Collection_HashCode_MOPLock.newCondition();

	@SuppressWarnings("unused")
	private static Throwable initFailureCause;

	static public Collection_HashCodeMonitorAspect perSingletonInstance;

	static {
	// Throwable is caught so the class still loads; aspectOf later passes the cause to
	// NoAspectBoundException.
	try {
		postClinit();

	} catch(Throwable t) {
		initFailureCause = t;
	}
	
	}

	// Prints the monitor statistics once the surefire test run has finished
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {

		System.err.println("==start Collection_HashCode ==");
		System.err.println("#monitors: " + Collection_HashCodeMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + mop.Collection_HashCodeMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + mop.Collection_HashCodeMonitor.getTerminatedMonitorCount());

		// Only the staticinit count is printed, since getCategoryCounters returns an empty map for
		// this property.
		Map<String, Long> eventCounters = mop.Collection_HashCodeMonitor.getEventCounters();

		System.err.println("#event - staticinit: " + eventCounters.get("staticinit"));
		System.err.println("==end Collection_HashCode ==");
	}

	// pointcuts and advice for each event

    // Common Pointcut
    @Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
    void MOP_CommonPointCut() {}

    // Event staticinit
	@Pointcut(value = "(staticinitialization(java.util.Collection+) && MOP_CommonPointCut())")
	void Collection_HashCode_staticinit() {}

	// after advice for the event staticinit
	@After(value = "Collection_HashCode_staticinit()")
	public void afterCollectionHashCodeStaticinit(JoinPoint.StaticPart joinPointStaticPart,JoinPoint jp) {

		// As after advice, this runs once the class's static initializer finishes, whether it
		// exits normally or by exception; the signature identifies the class that was initialized.
		MultiSpec_1RuntimeMonitor.Collection_HashCode_staticinitEvent(joinPointStaticPart,jp.getStaticPart().getSignature());

	}

	public Collection_HashCodeMonitorAspect() {
		
	}

	public static boolean hasAspect() {

		return perSingletonInstance != null;
	}

	public static Collection_HashCodeMonitorAspect aspectOf() {
 
		if(perSingletonInstance == null) {
			// Raised when the singleton is missing, with the initializer's failure as its cause.
			throw new org.aspectj.lang.NoAspectBoundException("mop_Collection_HashCodeMonitorAspect", initFailureCause);
		} else {
			return perSingletonInstance;
		}
	}

	private static void postClinit() {
		// Singleton aspect initialization for static monitor
		perSingletonInstance = new Collection_HashCodeMonitorAspect();
	}
}
