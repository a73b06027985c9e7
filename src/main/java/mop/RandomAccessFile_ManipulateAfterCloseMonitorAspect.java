/*
 * Intercepts calls on RandomAccessFile objects with AspectJ and forwards them to
 * MultiSpec_1RuntimeMonitor as close and manipulate events. Each event carries the target file and
 * the call site's static join point. Both advices run before the call, and a shared pointcut keeps
 * the monitoring code's own calls out of the match. One instance is created in the static
 * initializer. After the forked Surefire booter runs its suites, the aspect prints the counters
 * kept by RandomAccessFile_ManipulateAfterCloseMonitor to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.RandomAccessFile;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class RandomAccessFile_ManipulateAfterCloseMonitorAspect implements RVMObject {
	// Declarations for the Lock
	static final ReentrantLock RandomAccessFile_ManipulateAfterClose_MOPLock = new ReentrantLock();
	static final Condition RandomAccessFile_ManipulateAfterClose_MOPLock_cond = RandomAccessFile_ManipulateAfterClose_MOPLock.newCondition();
	
	
	
	/**
	 * Runs after the suites finish, so the printed counts cover the whole run. Each
	 * getEventCounters call builds a new map just to read one entry.
	 */
	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void reportStatistics() {
		System.err.println("==start RandomAccessFile_ManipulateAfterClose ==");
		
		System.err.println("#monitors: " + RandomAccessFile_ManipulateAfterCloseMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + RandomAccessFile_ManipulateAfterCloseMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + RandomAccessFile_ManipulateAfterCloseMonitor.getTerminatedMonitorCount());

		System.err.println("#event - close: " + RandomAccessFile_ManipulateAfterCloseMonitor.getEventCounters().get("close"));
		System.err.println("#event - manipulate: " + RandomAccessFile_ManipulateAfterCloseMonitor.getEventCounters().get("manipulate"));		

		System.err.println("#category - prop 1 - match: " + RandomAccessFile_ManipulateAfterCloseMonitor.getCategoryCounters().get("match"));
		
		System.err.println("==end RandomAccessFile_ManipulateAfterClose ==");
	}

	
	/**
	 * Excludes join points inside any RVMObject type, such as this aspect and the monitor class,
	 * and inside advice bodies. This stops calls made by the monitoring code from being reported
	 * as events.
	 */
	@Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && " + "(!adviceexecution() && mop.BaseAspect.notwithin())")
	void MOP_CommonPointCut() {}
	
	
	/**
	 * Matches calls to close on RandomAccessFile or any subclass, and binds the receiver as f.
	 */
	@Pointcut("call(* java.io.RandomAccessFile+.close(..)) && target(f) && MOP_CommonPointCut()")
	void RandomAccessFile_ManipulateAfterClose_close(RandomAccessFile f) {}
	

	/**
	 * Runs before the call, so the event is recorded even if close throws.
	 */
	@Before("RandomAccessFile_ManipulateAfterClose_close(f)")
	public void beforeClose(RandomAccessFile f, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.RandomAccessFile_ManipulateAfterClose_closeEvent(thisJoinPointStaticPart, f);  
	}
	

	
	/**
	 * Any method whose name begins with read or write counts as a manipulate event, for example
	 * readInt or writeBytes.
	 */
	@Pointcut("(call(* java.io.RandomAccessFile+.read*(..)) || call(* java.io.RandomAccessFile+.write*(..))) && target(f) && " + "MOP_CommonPointCut()")
	void RandomAccessFile_ManipulateAfterClose_manipulate(RandomAccessFile f) {}
	

	/**
	 * Runs before the call, so a read or write on a closed file is reported even when the call
	 * itself then throws.
	 */
	@Before("RandomAccessFile_ManipulateAfterClose_manipulate(f)")
	public void beforeManipulate(RandomAccessFile f, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.RandomAccessFile_ManipulateAfterClose_manipulateEvent(thisJoinPointStaticPart, f);  
	}
	


	private static Throwable initFailureCause;
	public static RandomAccessFile_ManipulateAfterCloseMonitorAspect perSingletonInstance;
	static {
		// A construction failure is stored instead of thrown, so class loading still succeeds and
		// aspectOf can report the cause later.
		try {
			postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}

	/**
	 * Throws NoAspectBoundException carrying the saved cause when the static initializer did not
	 * create the instance.
	 */
	public static RandomAccessFile_ManipulateAfterCloseMonitorAspect aspectOf() {
	       if (perSingletonInstance == null) 
	               throw new NoAspectBoundException("mop_RandomAccessFile_ManipulateAfterCloseMonitorAspect", initFailureCause);
	       return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null) return true;
		return false;
	}
	
	private static void postClinit() {
		perSingletonInstance = new RandomAccessFile_ManipulateAfterCloseMonitorAspect();
	}
	

}
