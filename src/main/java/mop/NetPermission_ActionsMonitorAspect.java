/*
 * Reports each call to the two-string NetPermission constructor to MultiSpec_1RuntimeMonitor as a
 * construct event carrying the actions argument. After an in-process Surefire run, it prints this
 * property's monitor statistics to standard error. The single instance is made in the static
 * initializer. aspectOf returns it, or throws NoAspectBoundException with the recorded cause when
 * initialization failed.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class NetPermission_ActionsMonitorAspect implements RVMObject {
	public static NetPermission_ActionsMonitorAspect aspectOf(){
		if(ajc$perSingletonInstance == null)
			throw new NoAspectBoundException("mop_NetPermission_ActionsMonitorAspect", ajc$initFailureCause);
		return ajc$perSingletonInstance;
	}
	
	public static boolean hasAspect(){
		return ajc$perSingletonInstance != null;
	}


	static ReentrantLock NetPermission_Actions_MOPLock;
	static Condition NetPermission_Actions_MOPLock_cond;
	
	private static Throwable ajc$initFailureCause;
	public static NetPermission_ActionsMonitorAspect ajc$perSingletonInstance;
	static
	{
		// Any throwable here is stored instead of rethrown, which leaves the instance null so
		// hasAspect returns false.
		try {
					
			NetPermission_Actions_MOPLock = new ReentrantLock();
			NetPermission_Actions_MOPLock_cond = NetPermission_Actions_MOPLock.newCondition();
		
	 ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}


	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start NetPermission_Actions ==");
		System.err.println("#monitors: "
				+ NetPermission_ActionsMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "
				+ NetPermission_ActionsMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "
				+ NetPermission_ActionsMonitor.getTerminatedMonitorCount());
		// getEventCounters builds a new map on each call, so the printed value is the count at the
		// moment of printing.
		System.err.println("#event - construct: "
					+ NetPermission_ActionsMonitor.getEventCounters().get(
							"construct"));

		System.err.println("==end NetPermission_Actions ==");
	}

	
	
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}

	/**
	 * args(.., actions) binds the last argument, which for this two-string constructor is the
	 * actions string; the name argument is not captured.
	 */
	@Pointcut(value = "((call(java.net.NetPermission.new(java.lang.String, java.lang.String)) && args(.., actions)) && MOP_CommonPointCut())", argNames = "actions")
	void NetPermission_Actions_construct(final String actions) {
	}

	/**
	 * Being before advice, this reports the event even when the constructor later throws.
	 */
	@Before(value = "NetPermission_Actions_construct(actions)", argNames = "actions")
	public void beforeConstruct(String actions,
			JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.NetPermission_Actions_constructEvent(thisJoinPointStaticPart, actions);
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new NetPermission_ActionsMonitorAspect();
	}
}
