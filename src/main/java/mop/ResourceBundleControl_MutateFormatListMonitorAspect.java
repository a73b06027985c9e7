/*
 * Feeds the ResourceBundleControl_MutateFormatList property. Lists returned normally by
 * ResourceBundle.Control.getFormats or getCandidateLocales become create events, and add, clear,
 * remove or retain calls on any List target become mutate events. Both are forwarded with their
 * static join point to MultiSpec_1RuntimeMonitor. Join points inside RVMObject types and advice
 * are excluded. The singleton aspect is built during class initialization, and its statistics are
 * printed to standard error once the surefire forked booter has run its suites.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ResourceBundleControl_MutateFormatListMonitorAspect implements RVMObject{
	static ReentrantLock ResourceBundleControl_MutateFormatList_MOPLock = new ReentrantLock();
	static Condition ResourceBundleControl_MutateFormatList_MOPLock_cond = ResourceBundleControl_MutateFormatList_MOPLock.newCondition();
	private static Throwable initFailureCause = null;
	static {
		// Failures from building the singleton are stored so aspectOf can attach them, rather than
		// stopping class initialization.
		try {
			
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}@After ("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")

    public void printResourceBundleControlStats (){
		
		// Each counter line calls getEventCounters or getCategoryCounters, which build a fresh
		// map, and reads one key from it.
		System.err.println("==start ResourceBundleControl_MutateFormatList ==");
		System.err.println("#monitors: " + ResourceBundleControl_MutateFormatListMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + ResourceBundleControl_MutateFormatListMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + ResourceBundleControl_MutateFormatListMonitor.getTerminatedMonitorCount());
		System.err.println("#event - " + "mutate" + ": " + ResourceBundleControl_MutateFormatListMonitor.getEventCounters().get("mutate"));
		System.err.println("#event - " + "create" + ": " + ResourceBundleControl_MutateFormatListMonitor.getEventCounters().get("create"));
		System.err.println("#category - " + "prop 1" + " - " + "match" + ": " + ResourceBundleControl_MutateFormatListMonitor.getCategoryCounters().get("match"));
		System.err.println("==end ResourceBundleControl_MutateFormatList ==");
	}
       
	public static ResourceBundleControl_MutateFormatListMonitorAspect aspectOf() {
		if (perSingletonInstance == null)
			throw new NoAspectBoundException("mop_ResourceBundleControl_MutateFormatListMonitorAspect", initFailureCause);
		return perSingletonInstance;
	}
       
	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}
	
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}
// Any call that adds, clears, removes or retains elements of a collection
	@Pointcut("(((call(* java.util.Collection+.add*(..)) || (call(* java.util.Collection+.clear(..)) || (call(* java.util.Collection+.remove*(..)) || call(* java.util.Collection+.retain*(..))))) && target(l)) && MOP_CommonPointCut())" )
	void ResourceBundleControl_MutateFormatList_mutate(List l) {
	}

	/**
	 * The mutate pointcut binds target(l) with l typed as List, so only List receivers match even
	 * though the pattern names Collection+. Before advice records the mutation even when the call
	 * then throws, as an unmodifiable list would with UnsupportedOperationException.
	 */
	@Before("ResourceBundleControl_MutateFormatList_mutate(l)" )
	public void beforeMutate(List l,JoinPoint.StaticPart thisJoinPointStaticPart) {
		
		mop.MultiSpec_1RuntimeMonitor.ResourceBundleControl_MutateFormatList_mutateEvent(thisJoinPointStaticPart,l);

	}

	@Pointcut("((call(java.util.List java.util.ResourceBundle$Control.getFormats(..)) || call(java.util.List java.util.ResourceBundle$Control.getCandidateLocales(..))) && MOP_CommonPointCut())" )
	void ResourceBundleControl_MutateFormatList_create() {
	}

	/**
	 * Fires only when getFormats or getCandidateLocales returns normally, binding the returned
	 * list as l. The create event therefore names the exact list object that later mutations
	 * target.
	 */
	@AfterReturning(pointcut = "ResourceBundleControl_MutateFormatList_create()", returning = "l")
	public void afterReturningCreate(List l,JoinPoint.StaticPart thisJoinPointStaticPart) {
		
		mop.MultiSpec_1RuntimeMonitor.ResourceBundleControl_MutateFormatList_createEvent(thisJoinPointStaticPart,l);

	}

	/**
	 * Null until postClinit succeeds; hasAspect and aspectOf both test it.
	 */
	public static ResourceBundleControl_MutateFormatListMonitorAspect perSingletonInstance;
	private static void postClinit() {
		
		perSingletonInstance = new ResourceBundleControl_MutateFormatListMonitorAspect();
	}

}
