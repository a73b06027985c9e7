/*
 * Hooks PipedInputStream constructors, both directions of connect, and read/receive/available
 * calls, and forwards each one with the stream as the event parameter. The events go to the static
 * event methods of MultiSpec_1RuntimeMonitor, which drive the unconnected-read property. Streams
 * are bound from the call target, from the argument of a PipedOutputStream call, or from a
 * constructor's return value, so every route keys on the same PipedInputStream. A static
 * initializer builds a lock and the singleton instance. After the surefire booter runs its suites,
 * the aspect dumps the monitor, event and category counters to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.PipedInputStream;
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
public class PipedInputStream_UnconnectedReadMonitorAspect implements RVMObject {

	// Declarations for locks for symbol synchronization
	static Condition PipedInputStream_UnconnectedRead_MOPLock_cond;
	/**
	 * Created, together with its condition, in the static initializer before the singleton is
	 * built.
	 */
	static ReentrantLock PipedInputStream_UnconnectedRead_MOPLock;

	/**
	 * Holds whatever the static initializer threw, so aspectOf can report it as the cause.
	 */
	private static Throwable initFailureCause;

	/**
	 * Prints the monitor and event statistics after the surefire booter has run the suites.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess(){
		// The start and end marker lines bracket this property's block, so it can be told apart in
		// shared stderr output.
		System.err.println("==start PipedInputStream_UnconnectedRead ==");
		System.err.println("#monitors: " + PipedInputStream_UnconnectedReadMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + PipedInputStream_UnconnectedReadMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + PipedInputStream_UnconnectedReadMonitor.getTerminatedMonitorCount());
		// Each call builds a fresh map from the static counters, so the values are those at print
		// time.
		System.err.println("#event - connect2: " + PipedInputStream_UnconnectedReadMonitor.getEventCounters().get("connect2"));
		System.err.println("#event - create_io: " + PipedInputStream_UnconnectedReadMonitor.getEventCounters().get("create_io"));
		System.err.println("#event - read: " + PipedInputStream_UnconnectedReadMonitor.getEventCounters().get("read"));
		System.err.println("#event - create_oi: " + PipedInputStream_UnconnectedReadMonitor.getEventCounters().get("create_oi"));
		System.err.println("#event - create: " + PipedInputStream_UnconnectedReadMonitor.getEventCounters().get("create"));
		System.err.println("#event - connect1: " + PipedInputStream_UnconnectedReadMonitor.getEventCounters().get("connect1"));

		// Counts only handler runs during which the monitor's fail flag was set.
		System.err.println("#category - prop 1 - fail: " + PipedInputStream_UnconnectedReadMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end PipedInputStream_UnconnectedRead ==");
	}

	/**
	 * This is the common pointcut.  Monitoring code for the monitors defined in the same aspects is
	 * run when this pointcut is satisfied.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution() && mop.BaseAspect.notwithin()")
	void MOP_CommonPointCut() {
	}

	 // read(..) || receive(..) || available(..) on a PipedInputStream
	@Pointcut(value = "(call(* java.io.PipedInputStream+.read(..)) || call(* java.io.PipedInputStream+.receive(..)) || call(* java.io.PipedInputStream+.available(..))) && target(i) && mop.PipedInputStream_UnconnectedReadMonitorAspect.MOP_CommonPointCut()", argNames = "i")
	void PipedInputStream_UnconnectedRead_read(PipedInputStream i) {
	};

	 // read(..) || receive(..) || available(..) on a PipedInputStream
	@Before(value = "PipedInputStream_UnconnectedRead_read(i)", argNames = "i")
	public void beforeRead(PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Before-advice, so the event is recorded ahead of the read and still counts if the call
		// then throws.
		MultiSpec_1RuntimeMonitor.PipedInputStream_UnconnectedRead_readEvent(thisJoinPointStaticPart, i);
	}

	 // PipedInputStream.connect(PipedOutputStream)
	@Pointcut(value = "call(* java.io.PipedInputStream+.connect(java.io.PipedOutputStream+)) && target(i) && mop.PipedInputStream_UnconnectedReadMonitorAspect.MOP_CommonPointCut()", argNames = "i")
	void PipedInputStream_UnconnectedRead_connect2(PipedInputStream i) {
	};

	 // PipedInputStream.connect(PipedOutputStream)
	@Before(value = "PipedInputStream_UnconnectedRead_connect2(i)", argNames = "i")
	public void beforeConnect2(PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// target(i) binds the input stream whose connect method is called.
		MultiSpec_1RuntimeMonitor.PipedInputStream_UnconnectedRead_connect2Event(thisJoinPointStaticPart, i);
	}

	 // PipedOutputStream.connect(PipedInputStream)
	@Pointcut(value = "call(* java.io.PipedOutputStream+.connect(java.io.PipedInputStream+)) && args(i) && mop.PipedInputStream_UnconnectedReadMonitorAspect.MOP_CommonPointCut()", argNames = "i")
	void PipedInputStream_UnconnectedRead_connect1(PipedInputStream i) {
	};

	 // PipedOutputStream.connect(PipedInputStream)
	@Before(value = "PipedInputStream_UnconnectedRead_connect1(i)", argNames = "i")
	public void beforeConnect1(PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// args(i) binds the input stream passed to PipedOutputStream.connect, so this direction of
		// connecting reaches the same per-stream monitor as connect2.
		MultiSpec_1RuntimeMonitor.PipedInputStream_UnconnectedRead_connect1Event(thisJoinPointStaticPart, i);
	}

	 // new PipedOutputStream(PipedInputStream i)
	@Pointcut(value = "call(java.io.PipedOutputStream+.new(java.io.PipedInputStream+)) && args(i) && mop.PipedInputStream_UnconnectedReadMonitorAspect.MOP_CommonPointCut()", argNames = "i")
	void PipedInputStream_UnconnectedRead_create_io(PipedInputStream i) {
	};

	 // new PipedOutputStream(PipedInputStream i)
	@Before(value = "PipedInputStream_UnconnectedRead_create_io(i)", argNames = "i")
	public void beforeCreateIo(PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// As with connect1, the PipedInputStream is the constructor argument of the output stream,
		// not its target.
		MultiSpec_1RuntimeMonitor.PipedInputStream_UnconnectedRead_create_ioEvent(thisJoinPointStaticPart, i);
	}

	 // new PipedInputStream()
	@Pointcut("call(java.io.PipedInputStream+.new()) && mop.PipedInputStream_UnconnectedReadMonitorAspect.MOP_CommonPointCut()")
	void PipedInputStream_UnconnectedRead_create() {
	};

	 // new PipedInputStream()
	@AfterReturning(pointcut = "PipedInputStream_UnconnectedRead_create()", returning = "i", argNames = "i")
	public void afterCreate(PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// AfterReturning is needed because the new stream exists only once the no-argument
		// constructor returns; it does not fire if the constructor throws.
		MultiSpec_1RuntimeMonitor.PipedInputStream_UnconnectedRead_createEvent(thisJoinPointStaticPart, i);
	}

	 // new PipedInputStream(PipedOutputStream)
	@Pointcut("call(java.io.PipedInputStream+.new(java.io.PipedOutputStream+)) && mop.PipedInputStream_UnconnectedReadMonitorAspect.MOP_CommonPointCut()")
	void PipedInputStream_UnconnectedRead_create_oi() {
	};

	 // new PipedInputStream(PipedOutputStream)
	@AfterReturning(pointcut = "PipedInputStream_UnconnectedRead_create_oi()", returning = "i", argNames = "i")
	public void afterCreateOi(PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Binds the returned stream; the PipedOutputStream passed to the constructor is not
		// captured.
		MultiSpec_1RuntimeMonitor.PipedInputStream_UnconnectedRead_create_oiEvent(thisJoinPointStaticPart, i);
	}

	/**
	 * A null singleton means the static initializer failed, so the recorded cause is attached to
	 * the exception.
	 */
	public static PipedInputStream_UnconnectedReadMonitorAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException(
					"mop_PipedInputStream_UnconnectedReadMonitorAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	/**
	 * Never throws; reports only whether static initialization produced the singleton.
	 */
	public static boolean hasAspect() {
		if(perSingletonInstance != null){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * The unique instance of the aspect class.
	 */
	public static PipedInputStream_UnconnectedReadMonitorAspect perSingletonInstance = null;

	/**
	 * Runs last in the static initializer, after the lock exists.
	 */
	private static void postClinit() {
		perSingletonInstance = new PipedInputStream_UnconnectedReadMonitorAspect();

	}

	static {
		// Any throwable is caught, so a failure leaves the singleton null instead of failing class
		// loading.
		try {
			PipedInputStream_UnconnectedRead_MOPLock = new ReentrantLock();
			PipedInputStream_UnconnectedRead_MOPLock_cond = PipedInputStream_UnconnectedRead_MOPLock.newCondition();
			postClinit();
		} catch (Throwable t2) {
			// aspectOf later hands this cause to NoAspectBoundException.
			initFailureCause = t2;
		}
	}





}
