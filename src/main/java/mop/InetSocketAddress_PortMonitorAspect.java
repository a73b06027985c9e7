/*
 * Weaves before-advice into every InetSocketAddress constructor and createUnresolved overload
 * whose last argument is an int port, and forwards that port with the static join point to
 * MultiSpec_1RuntimeMonitor. A shared pointcut excludes runtime-library objects and advice bodies,
 * so the monitor's own calls do not trigger events. When the Surefire in-process suite run ends,
 * printStatistics writes the counters to standard error. The aspect is a singleton created in the
 * static initializer, and a creation failure is kept for aspectOf to report.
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

@Aspect()
public class InetSocketAddress_PortMonitorAspect implements
		RVMObject {
	InetSocketAddress_PortMonitorAspect() {
	}

	// Prints the monitor statistics when the test run ends
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics() {
		// Writes the block to standard error between start and end markers.
		System.err.println("==start InetSocketAddress_Port ==");
		System.err.println("#monitors: "
				+ InetSocketAddress_PortMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: "
				+ InetSocketAddress_PortMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: "
				+ InetSocketAddress_PortMonitor.getTerminatedMonitorCount());
		// Reads the count by the same "construct" key that the monitor class uses when it fills
		// the map.
		System.err.println("#event - construct: "
				+ InetSocketAddress_PortMonitor.getEventCounters().get("construct"));
		System.err.println("==end InetSocketAddress_Port ==");
	}

	// Keeps the runtime library and advice code out of monitoring
	@Pointcut("(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {
	}

	// Event pointcuts
	@Pointcut(value = "(((call(java.net.InetSocketAddress.new(int)) || (call(java.net.InetSocketAddress.new(java.net.InetAddress, int)) || (call(java.net.InetSocketAddress.new(java.lang.String, int)) || call(* java.net.InetSocketAddress.createUnresolved(java.lang.String, int))))) && args(.., port)) && MOP_CommonPointCut())", argNames = "port")
	void InetSocketAddress_Port_construct(int port) {
	}

	/**
	 * args(.., port) binds the last argument in each of the four matched signatures, so one advice
	 * serves all of them.
	 */
	@Before(value = "InetSocketAddress_Port_construct(port)", argNames = "port")
	public void beforeConstruct(
			int port, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.InetSocketAddress_Port_constructEvent(
				thisJoinPointStaticPart, port);
	}

	static ReentrantLock InetSocketAddress_Port_MOPLock = new ReentrantLock();
	static Condition InetSocketAddress_Port_MOPLock_cond = InetSocketAddress_Port_MOPLock
			.newCondition();

	// Aspect declaration
	private static Throwable ajc$initFailureCause;

	/**
	 * If the singleton was never created, throws NoAspectBoundException with the saved
	 * initialization failure as its cause.
	 */
	public static InetSocketAddress_PortMonitorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException(
					"mop_InetSocketAddress_PortMonitorAspect",
					ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null)
			return true;
		else
			return false;
	}

	static {
		// Catching Throwable stops a creation failure from failing class initialization; the cause
		// is stored for aspectOf.
		try {
			ajc$postClinit();
		} catch (Throwable t) {
			ajc$initFailureCause = t;
		}
	}

	public static InetSocketAddress_PortMonitorAspect ajc$perSingletonInstance;

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new InetSocketAddress_PortMonitorAspect();
	}
}
