package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Aspect for the Arrays_Comparable property. It forwards the arrays given to Arrays.sort without a
 * comparator to MultiSpec_1RuntimeMonitor.
 */
@Aspect
public class Arrays_ComparableMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock Arrays_Comparable_MOPLock = new java.util.concurrent.locks.ReentrantLock();

	/**
	 * Prints this property's counters to stderr after Surefire runs the suites in process. This
	 * property has no category line.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
		System.err.println("==" + "start Arrays_Comparable" + " ==");
		System.err.println("#monitors: " + Arrays_ComparableMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Arrays_ComparableMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Arrays_ComparableMonitor.getTerminatedMonitorCount());
		System.err.println("#event - " + "invalid_sort: " + Arrays_ComparableMonitor.getEventCounters().get("invalid_sort"));
		System.err.println("==" + "end Arrays_Comparable" + " ==");
	}

	/**
	 * Keeps monitor classes and advice bodies from raising events, which would otherwise recurse.
	 */
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	/**
	 * Matches only Arrays.sort(Object[]), which sorts the whole array by natural ordering. The
	 * overloads with a range or a Comparator raise no event.
	 */
	@Pointcut(value = "((call(void java.util.Arrays.sort(java.lang.Object[])) && args(arr)) && MOP_CommonPointCut())", argNames = "arr")
	void Arrays_Comparable_invalid_sort(Object[] arr) {
	}

	/**
	 * Runs before the sort, so the elements are checked in their original order.
	 */
	@Before(value = "Arrays_Comparable_invalid_sort(arr)", argNames = "arr")
	public void beforeInvalidSort(Object[] arr, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Arrays_Comparable_invalid_sortEvent(thisJoinPointStaticPart, arr);
	}

}
