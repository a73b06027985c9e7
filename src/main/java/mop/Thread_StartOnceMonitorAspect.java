/*
 * AspectJ aspect that intercepts calls to start() on a Thread or subclass and forwards each one,
 * with its static join point, to MultiSpec_1RuntimeMonitor before the call proceeds. After the
 * Surefire forked booter runs its suites, it prints the monitor, event and match counters to
 * standard error. A static initializer creates the singleton instance and keeps any failure so
 * aspectOf can report it.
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
public class Thread_StartOnceMonitorAspect implements RVMObject {

	static ReentrantLock Thread_StartOnce_MOPLock = new ReentrantLock();
	static Condition Thread_StartOnce_MOPLock_cond = Thread_StartOnce_MOPLock.newCondition();

@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))") public void afterRunSuites() {
System.err.println("==start Thread_StartOnce ==");
System.err.println("#monitors: " + Thread_StartOnceMonitor.getTotalMonitorCount());
System.err.println("#collected monitors: " + Thread_StartOnceMonitor.getCollectedMonitorCount());
System.err.println("#terminated monitors: " + Thread_StartOnceMonitor.getTerminatedMonitorCount());
System.err.println("#event - start: " + Thread_StartOnceMonitor.getEventCounters().get("start"));
System.err.println("#category - prop 1 - match: " + Thread_StartOnceMonitor.getCategoryCounters().get("match"));
System.err.println("==end Thread_StartOnce ==");
}

/**
 * Excludes join points within RVMObject types such as the monitors and aspects themselves, within
 * advice execution, and those rejected by BaseAspect.notwithin, so monitoring code does not
 * trigger its own events.
 */
@Pointcut("(" + "!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && " + "(!adviceexecution() && mop.BaseAspect.notwithin())" + ")") void MOP_CommonPointCut() {}
/**
 * Binds the thread being started as t so the advice can pass it on.
 */
@Pointcut(value = "((" + "call(* java.lang.Thread+.start()) && " + "target(t)" + ") && " + "MOP_CommonPointCut()" + ")", argNames = "t") void Thread_StartOnce_start(Thread t) {}

@Before(value = "Thread_StartOnce_start(t)", argNames = "t") public void beforeThreadStartOnce(Thread t, JoinPoint.StaticPart thisJoinPointStaticPart) {
	MultiSpec_1RuntimeMonitor.Thread_StartOnce_startEvent(thisJoinPointStaticPart, t);
}

private static Throwable initFailureCause = null;
static {
	// Catching Throwable keeps class initialization from failing; the cause is saved for aspectOf.
	try {
	postClinit();
	} catch(Throwable t) {
		initFailureCause = t;
	}
}
public static Thread_StartOnceMonitorAspect aspectOf() {
	// With no instance, the saved initialization failure is attached as the exception's cause.
	if (perSingletonInstance == null) 
		throw new NoAspectBoundException("mop_Thread_StartOnceMonitorAspect", initFailureCause);
	return perSingletonInstance; 
}
public static boolean hasAspect() { 
	if (perSingletonInstance == null)
		return false;
	else
		return true; 
}
public static Thread_StartOnceMonitorAspect perSingletonInstance;
private static void postClinit() { perSingletonInstance = new Thread_StartOnceMonitorAspect();  }
}
