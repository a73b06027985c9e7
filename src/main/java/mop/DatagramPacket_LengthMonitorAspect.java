/*
 * Intercepts calls to the six DatagramPacket constructor shapes listed in its pointcuts and hands
 * the buffer, offset and length to MultiSpec_1RuntimeMonitor before the constructor runs. Two
 * pointcut and advice pairs split those shapes by whether an offset is present, and both use one
 * shared exclusion pointcut. After the forked Surefire run finishes, the counters kept by
 * DatagramPacket_LengthMonitor are printed to standard error.
 */
package mop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DatagramPacket_LengthMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	
	/**
	 * Static lock and its condition, created once when the class loads; the condition can only be
	 * awaited or signalled while this lock is held.
	 */
	static java.util.concurrent.locks.ReentrantLock DatagramPacket_Length_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition DatagramPacket_Length_MOPLock_cond = DatagramPacket_Length_MOPLock.newCondition();
	
	// Prints the monitor statistics once the forked test run has finished
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() { 
		System.err.println("==start DatagramPacket_Length ==");
			
		System.err.println("#monitors: " + DatagramPacket_LengthMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + DatagramPacket_LengthMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + DatagramPacket_LengthMonitor.getTerminatedMonitorCount());
					
		// Each line calls getEventCounters again and looks up its key by exact string, so the key
		// must match the name the monitor class puts in its map.
		System.err.println("#event - construct_len: " + DatagramPacket_LengthMonitor.getEventCounters().get("construct_len"));
		System.err.println("#event - construct_offlen: " + DatagramPacket_LengthMonitor.getEventCounters().get("construct_offlen"));
		
		System.err.println("==end DatagramPacket_Length ==");
    }
	
	/**
	 * Matches the three constructors whose first parameters are (byte[], int, int) and binds them
	 * by position, so new DatagramPacket(buf, 4, 10, addr, 9000) gives buffer=buf, offset=4,
	 * length=10, while the ".." absorbs the address arguments.
	 */
	@Pointcut(value = "(((call(java.net.DatagramPacket.new(byte[], int, int)) || (call(java.net.DatagramPacket.new(byte[], int, int, java.net.InetAddress, int)) || call(java.net.DatagramPacket.new(byte[], int, int, java.net.SocketAddress)))) && args(buffer, offset, length, ..)) && MOP_CommonPointCut())", argNames = "buffer,offset,length") 
	void DatagramPacket_Length_construct_offlen(byte[] buffer, int offset, int length) {}
	
	@Before(value = "DatagramPacket_Length_construct_offlen(buffer, offset, length)", argNames = "buffer,offset,length") 
	public void beforeConstruct_offlen(byte[] buffer, int offset, int length, JoinPoint.StaticPart thisJoinPointStaticPart) { 
		// The static join-point part travels with the values; in the monitors shown, it is what
		// the violation message turns into a source line.
		MultiSpec_1RuntimeMonitor.DatagramPacket_Length_construct_offlenEvent(thisJoinPointStaticPart, buffer, offset, length); 
	}
	
	/**
	 * Matches the three constructors without an offset, where the int after the buffer is the
	 * length, so new DatagramPacket(buf, 8, addr, 9000) binds length=8. Because call() names exact
	 * signatures, a (byte[], int, int) call reaches only the offset advice above.
	 */
	@Pointcut(value = "(((call(java.net.DatagramPacket.new(byte[], int)) || (call(java.net.DatagramPacket.new(byte[], int, java.net.InetAddress, int)) || call(java.net.DatagramPacket.new(byte[], int, java.net.SocketAddress)))) && args(buffer, length, ..)) && MOP_CommonPointCut())", argNames = "buffer,length") 
	void DatagramPacket_Length_construct_len(byte[] buffer, int length) {}
	
	@Before(value = "DatagramPacket_Length_construct_len(buffer, length)", argNames = "buffer,length") 
	public void beforeConstruct_len(byte[] buffer, int length, JoinPoint.StaticPart thisJoinPointStaticPart) { 
		MultiSpec_1RuntimeMonitor.DatagramPacket_Length_construct_lenEvent(thisJoinPointStaticPart, buffer, length); 
	}
	
	/**
	 * Leaves out join points inside any RVMObject implementation, inside advice execution, and
	 * wherever mop.BaseAspect.notwithin() excludes; the classes in these files implement
	 * RVMObject, so their own calls raise no events.
	 */
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "") 
	void MOP_CommonPointCut() {}
	
}
