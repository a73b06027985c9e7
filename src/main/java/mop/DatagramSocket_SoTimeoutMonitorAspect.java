package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Sends the timeout from DatagramSocket setSoTimeout calls to MultiSpec_1RuntimeMonitor before the
 * timeout is set.
 */
@Aspect
public class DatagramSocket_SoTimeoutMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	static java.util.concurrent.locks.ReentrantLock DatagramSocket_SoTimeout_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition DatagramSocket_SoTimeout_MOPLock_cond = DatagramSocket_SoTimeout_MOPLock.newCondition();
	
	// Prints the monitor statistics once the forked test run has finished
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() { 
		System.err.println("==start DatagramSocket_SoTimeout ==");
			
		System.err.println("#monitors: " + DatagramSocket_SoTimeoutMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + DatagramSocket_SoTimeoutMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + DatagramSocket_SoTimeoutMonitor.getTerminatedMonitorCount());
					
		System.err.println("#event - settimeout: " + DatagramSocket_SoTimeoutMonitor.getEventCounters().get("settimeout"));
		
		System.err.println("==end DatagramSocket_SoTimeout ==");
    }
	
	/**
	 * Matches setSoTimeout(int) on DatagramSocket and its subclasses. args binds the timeout; the
	 * socket is not passed on.
	 */
	@Pointcut(value = "((call(* java.net.DatagramSocket+.setSoTimeout(int)) && args(timeout)) && MOP_CommonPointCut())", argNames = "timeout") 
	void DatagramSocket_SoTimeout_settimeout(int timeout) {}
	
	@Before(value = "DatagramSocket_SoTimeout_settimeout(timeout)", argNames = "timeout") 
	public void beforeSettimeout(int timeout, JoinPoint.StaticPart thisJoinPointStaticPart) { 
		MultiSpec_1RuntimeMonitor.DatagramSocket_SoTimeout_settimeoutEvent(thisJoinPointStaticPart, timeout); 
	}
	
	/**
	 * Excludes monitor types, advice executions and mop.BaseAspect.notwithin(), so monitoring code
	 * raises no settimeout events of its own.
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "") 
	void MOP_CommonPointCut() {}
	
}
