/*
 * Turns DatagramPacket.setLength calls made outside the excluded classes into setlength events for
 * MultiSpec_1RuntimeMonitor, passing the packet, the new length and the call site. After a forked
 * Surefire run it prints DatagramPacket_SetLengthMonitor's counters to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DatagramPacket_SetLengthMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	static java.util.concurrent.locks.ReentrantLock DatagramPacket_SetLength_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition DatagramPacket_SetLength_MOPLock_cond = DatagramPacket_SetLength_MOPLock.newCondition();
	
	// Prints the monitor statistics once the forked test run has finished
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() { 
		System.err.println("==start DatagramPacket_SetLength ==");
			
		System.err.println("#monitors: " + DatagramPacket_SetLengthMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + DatagramPacket_SetLengthMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + DatagramPacket_SetLengthMonitor.getTerminatedMonitorCount());
					
		System.err.println("#event - setlength: " + DatagramPacket_SetLengthMonitor.getEventCounters().get("setlength"));
		
		System.err.println("==end DatagramPacket_SetLength ==");
    }
	
	/**
	 * target binds the packet receiving the call and args binds its single int, so p.setLength(20)
	 * gives packet=p, length=20.
	 */
	@Pointcut(value = "((call(void java.net.DatagramPacket.setLength(int)) && (target(packet) && args(length))) && MOP_CommonPointCut())", argNames = "packet,length") 
	void DatagramPacket_SetLength_setlength(java.net.DatagramPacket packet, int length) {}
	
	/**
	 * Runs before setLength itself, so any offset or buffer read from the packet is the one in
	 * place when the new length is applied.
	 */
	@Before(value = "DatagramPacket_SetLength_setlength(packet, length)", argNames = "packet,length") 
	public void beforeSetlength(java.net.DatagramPacket packet, int length, JoinPoint.StaticPart thisJoinPointStaticPart) { 
		MultiSpec_1RuntimeMonitor.DatagramPacket_SetLength_setlengthEvent(thisJoinPointStaticPart, packet, length); 
	}
	
	/**
	 * Same exclusions as the other aspects: RVMObject implementations, advice execution and
	 * mop.BaseAspect.notwithin().
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "") 
	void MOP_CommonPointCut() {}
	
}
