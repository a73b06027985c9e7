/*
 * Captures calls to the Object-array sort and binarySearch methods of java.util.Arrays, as well as
 * stores into Object[] fields. Before each captured call runs, the aspect forwards the static join
 * point and the bound arguments to the matching static event method of MultiSpec_1RuntimeMonitor.
 * Every pointcut includes MOP_CommonPointCut, which stops the monitoring code itself from raising
 * events. A single aspect instance is created in the static initializer and is reached through
 * aspectOf and hasAspect. After the test booter runs its suites in process, the monitor statistics
 * are printed to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.Comparator;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class Arrays_SortBeforeBinarySearchMonitorAspect implements RVMObject
{

	static ReentrantLock Arrays_SortBeforeBinarySearch_MOPLock = new ReentrantLock();
	static Condition Arrays_SortBeforeBinarySearch_MOPLock_cond = Arrays_SortBeforeBinarySearch_MOPLock.newCondition();
	/**
	 * Holds any exception thrown while creating the singleton, so aspectOf can report it as the
	 * cause.
	 */
	private static Throwable initFailureCause = null; 

	static {
		try{
			// A failure is caught rather than propagated, so the class still loads;
			// perSingletonInstance then stays null and aspectOf throws.
			postClinit();
		
		}
		catch(Throwable cause){
			initFailureCause = cause;
		}
	}

	/**
	 * After advice runs whether runSuitesInProcess returns normally or throws, so the report is
	 * printed in both cases.
	 */
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))",
			argNames = "")
	
	public void afterRunSuitesInProcess() {

		System.err.println("==start Arrays_SortBeforeBinarySearch ==");

		// statistics
		System.err.println("#monitors: " + Arrays_SortBeforeBinarySearchMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Arrays_SortBeforeBinarySearchMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Arrays_SortBeforeBinarySearchMonitor.getTerminatedMonitorCount());

		// Each getEventCounters call builds a new map and reads the counters at that moment.
		System.err.println("#event - modify: " + 
			Arrays_SortBeforeBinarySearchMonitor.getEventCounters().get("modify"));
		System.err.println("#event - bsearch1: " + 
			Arrays_SortBeforeBinarySearchMonitor.getEventCounters().get("bsearch1"));
		System.err.println("#event - sort1: " + 
			Arrays_SortBeforeBinarySearchMonitor.getEventCounters().get("sort1"));
		System.err.println("#event - sort2: " + 
			Arrays_SortBeforeBinarySearchMonitor.getEventCounters().get("sort2"));
		System.err.println("#event - bsearch2: " + 
			Arrays_SortBeforeBinarySearchMonitor.getEventCounters().get("bsearch2"));

		System.err.println("#category - prop 1 - fail: " + 
			Arrays_SortBeforeBinarySearchMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end Arrays_SortBeforeBinarySearch ==");
	}

	
	// derived pointcuts
	
	
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))",
			argNames = "")
	void MOP_CommonPointCut() {
	}

	
	
	// stateless pointcuts
	
	@Pointcut(value = "((call(int java.util.Arrays.binarySearch(java.lang.Object[], int, int, java.lang.Object, java.util.Comparator)) && args(arr, from, toArray, .., comp2)) && MOP_CommonPointCut())",
			argNames = "arr,from,toArray,comp2")
	void Arrays_SortBeforeBinarySearch_bsearch2_4(Object arr[], int from, int toArray, Comparator comp2) {
	}

	
	
	/**
	 * The pointcut above binds the array, both bounds and the last argument as comp2, and skips
	 * the key with ..; the common pointcut excludes join points inside RVMObject subtypes, such as
	 * this aspect and the monitor, and inside advice execution.
	 */
	@Before(value = "Arrays_SortBeforeBinarySearch_bsearch2_4(arr, from, toArray, comp2)",
			argNames = "arr,from,toArray,comp2")
	public void before_Arrays_SortBeforeBinarySearch_bsearch2_4(Object arr[], int from, int toArray, Comparator comp2, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// The key argument is not forwarded; the event only needs the array, the range and the
		// comparator.
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_bsearch2Event (thisJoinPointStaticPart, arr, from, toArray, comp2);
	}

	/**
	 * Whole-array search with a comparator: args(arr, .., comp2) binds the first and last
	 * arguments and skips the key in between.
	 */
	@Pointcut(value = "((call(int java.util.Arrays.binarySearch(java.lang.Object[], java.lang.Object, java.util.Comparator)) && args(arr, .., comp2)) && MOP_CommonPointCut())",
			argNames = "arr,comp2")
	void Arrays_SortBeforeBinarySearch_bsearch2_3(Object arr[], Comparator comp2) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_bsearch2_3(arr, comp2)",
			argNames = "arr,comp2")
	public void before_Arrays_SortBeforeBinarySearch_bsearch2_3(Object arr[], Comparator comp2, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_bsearch2Event (thisJoinPointStaticPart, arr, comp2);
	}

	/**
	 * Ranged natural-order search; the trailing .. skips the key argument.
	 */
	@Pointcut(value = "((call(int java.util.Arrays.binarySearch(java.lang.Object[], int, int, java.lang.Object)) && args(arr, from, toArray, ..)) && MOP_CommonPointCut())",
			argNames = "arr,from,toArray")
	void Arrays_SortBeforeBinarySearch_bsearch1_4(Object arr[], int from, int toArray) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_bsearch1_4(arr, from, toArray)",
			argNames = "arr,from,toArray")
	public void before_Arrays_SortBeforeBinarySearch_bsearch1_4(Object arr[], int from, int toArray, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_bsearch1Event (thisJoinPointStaticPart, arr, from, toArray);
	}

	/**
	 * Whole-array natural-order search; only the array is bound.
	 */
	@Pointcut(value = "((call(int java.util.Arrays.binarySearch(java.lang.Object[], java.lang.Object)) && args(arr, ..)) && MOP_CommonPointCut())",
			argNames = "arr")
	void Arrays_SortBeforeBinarySearch_bsearch1_3(Object arr[]) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_bsearch1_3(arr)",
			argNames = "arr")
	public void before_Arrays_SortBeforeBinarySearch_bsearch1_3(Object arr[], JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_bsearch1Event (thisJoinPointStaticPart, arr);
	}

	/**
	 * Matches assignments to any field of type Object[], and args binds the array being stored.
	 * Element writes such as arr[i] = x are not field sets, so they do not match this pointcut.
	 */
	@Pointcut(value = "((set(java.lang.Object[] *) && args(arr)) && MOP_CommonPointCut())",
			argNames = "arr")
	void Arrays_SortBeforeBinarySearch_modify(Object arr[]) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_modify(arr)",
			argNames = "arr")
	public void before_Arrays_SortBeforeBinarySearch_modify(Object arr[], JoinPoint.StaticPart thisJoinPointStaticPart) {
		// The modify event is raised for the new array value, before the field receives it.
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_modifyEvent (thisJoinPointStaticPart, arr);
	}

	/**
	 * Ranged comparator sort; args lists all four parameters, so only this exact overload matches.
	 */
	@Pointcut(value = "((call(void java.util.Arrays.sort(java.lang.Object[], int, int, java.util.Comparator)) && args(arr, from, toArray, comp2)) && MOP_CommonPointCut())",
			argNames = "arr,from,toArray,comp2")
	void Arrays_SortBeforeBinarySearch_sort2_4(Object arr[], int from, int toArray, Comparator comp2) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_sort2_4(arr, from, toArray, comp2)",
			argNames = "arr,from,toArray,comp2")
	public void before_Arrays_SortBeforeBinarySearch_sort2_4(Object arr[], int from, int toArray, Comparator comp2, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Because this is before advice, the sort event is recorded even if the sort then throws,
		// for example on invalid bounds.
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_sort2Event (thisJoinPointStaticPart, arr, from, toArray, comp2);
	}

	/**
	 * Whole-array comparator sort; args(arr, comp2) matches exactly two arguments.
	 */
	@Pointcut(value = "((call(void java.util.Arrays.sort(java.lang.Object[], java.util.Comparator)) && args(arr, comp2)) && MOP_CommonPointCut())",
			argNames = "arr,comp2")
	void Arrays_SortBeforeBinarySearch_sort2_3(Object arr[], Comparator comp2) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_sort2_3(arr, comp2)",
			argNames = "arr,comp2")
	public void before_Arrays_SortBeforeBinarySearch_sort2_3(Object arr[], Comparator comp2, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_sort2Event (thisJoinPointStaticPart, arr, comp2);
	}

	/**
	 * Ranged natural-order sort of an Object array; primitive-array overloads have other
	 * signatures and do not match.
	 */
	@Pointcut(value = "((call(void java.util.Arrays.sort(java.lang.Object[], int, int)) && args(arr, from, toArray)) && MOP_CommonPointCut())",
			argNames = "arr,from,toArray")
	void Arrays_SortBeforeBinarySearch_sort1_4(Object arr[], int from, int toArray) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_sort1_4(arr, from, toArray)",
			argNames = "arr,from,toArray")
	public void before_Arrays_SortBeforeBinarySearch_sort1_4(Object arr[], int from, int toArray, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_sort1Event (thisJoinPointStaticPart, arr, from, toArray);
	}

	/**
	 * Whole-array natural-order sort of an Object array.
	 */
	@Pointcut(value = "((call(void java.util.Arrays.sort(java.lang.Object[])) && args(arr)) && MOP_CommonPointCut())",
			argNames = "arr")
	void Arrays_SortBeforeBinarySearch_sort1_3(Object arr[]) {
	}

	@Before(value = "Arrays_SortBeforeBinarySearch_sort1_3(arr)",
			argNames = "arr")
	public void before_Arrays_SortBeforeBinarySearch_sort1_3(Object arr[], JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Arrays_SortBeforeBinarySearch_sort1Event (thisJoinPointStaticPart, arr);
	}

	
	/**
	 * Set once by postClinit during class initialization; it stays null if that step failed.
	 */
	public static Arrays_SortBeforeBinarySearchMonitorAspect perSingletonInstance;
	
	/**
	 * Returns the singleton, or throws NoAspectBoundException carrying initFailureCause when
	 * initialization did not create it.
	 */
	public static Arrays_SortBeforeBinarySearchMonitorAspect aspectOf(){
		// throws NoAspectBoundException
		// we still throw a NoAspectBoundException if the initialization has failed.
		if(perSingletonInstance == null){
			throw new NoAspectBoundException("mop_Arrays_SortBeforeBinarySearchMonitorAspect", initFailureCause);
		}
		else return perSingletonInstance;
	}
	
	/**
	 * True only when the static initializer created the instance.
	 */
	public static boolean hasAspect(){
		if(perSingletonInstance != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Called only from the static initializer, so the instance exists before any advice can look
	 * it up through aspectOf.
	 */
	private static void postClinit() {
		perSingletonInstance = new Arrays_SortBeforeBinarySearchMonitorAspect();
	}
}
