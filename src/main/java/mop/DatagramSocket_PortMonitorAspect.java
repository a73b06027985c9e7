/*
 * Sends the port from each matched DatagramSocket constructor call to MultiSpec_1RuntimeMonitor as
 * a construct_port event, along with the call site, before the socket is built. After a forked
 * Surefire run it prints DatagramSocket_PortMonitor's counters to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DatagramSocket_PortMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	static java.util.concurrent.locks.ReentrantLock DatagramSocket_Port_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition DatagramSocket_Port_MOPLock_cond = DatagramSocket_Port_MOPLock.newCondition();
	
	// Prints the monitor statistics once the forked test run has finished
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() { 
		System.err.println("==start DatagramSocket_Port ==");
			
		System.err.println("#monitors: " + DatagramSocket_PortMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + DatagramSocket_PortMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + DatagramSocket_PortMonitor.getTerminatedMonitorCount());
					
		System.err.println("#event - construct_port: " + DatagramSocket_PortMonitor.getEventCounters().get("construct_port"));
		
		System.err.println("==end DatagramSocket_Port ==");
    }
	
	/**
	 * Only the (int) and (int, InetAddress) constructors match, with the first argument bound as
	 * port, so new DatagramSocket(70000) binds port=70000; the no-argument and SocketAddress
	 * constructors are not matched.
	 */
	@Pointcut(value = "(((call(java.net.DatagramSocket.new(int)) || call(java.net.DatagramSocket.new(int, java.net.InetAddress))) && args(port, ..)) && MOP_CommonPointCut())", argNames = "port") 
	void DatagramSocket_Port_construct_port(int port) {}
	
	/**
	 * This is before advice, so the event is raised even when the constructor then fails for that
	 * port.
	 */
	@Before(value = "DatagramSocket_Port_construct_port(port)", argNames = "port") 
	public void beforeConstruct_port(int port, JoinPoint.StaticPart thisJoinPointStaticPart) { 
		MultiSpec_1RuntimeMonitor.DatagramSocket_Port_construct_portEvent(thisJoinPointStaticPart, port); 
	}
	
	/**
	 * Same exclusions as the other aspects: RVMObject implementations, advice execution and
	 * mop.BaseAspect.notwithin().
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "") 
	void MOP_CommonPointCut() {}
	
}
