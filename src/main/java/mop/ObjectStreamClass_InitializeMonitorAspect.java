/*
 * Intercepts ObjectStreamClass construction and the initProxy, initNonProxy and readNonProxy calls
 * on ObjectStreamClass objects, and forwards them as create and init events to a shared runtime
 * monitor. Create is reported after the constructor returns, so the new object is available as c;
 * init is reported before the call, with its target. Each aspect instance registers a JVM shutdown
 * hook that sends an endProg event, so objects created but never initialized can be flagged at
 * exit. After the Surefire forked booter runs its suites in-process, the aspect prints monitor,
 * event and violation-category counts to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.ObjectStreamClass;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ObjectStreamClass_InitializeMonitorAspect implements RVMObject {
	public ObjectStreamClass_InitializeMonitorAspect() {
	}
	static ReentrantLock ObjectStreamClass_Initialize_MOPLock = new ReentrantLock();
	static Condition ObjectStreamClass_Initialize_MOPLock_cond = ObjectStreamClass_Initialize_MOPLock.newCondition();

	// Fires the endProg event when the JVM shuts down
	class ObjectStreamClass_Initialize_DummyHookThread extends Thread {
		public void run() {
			// No join point exists at shutdown, so null is passed in its place and the event
			// carries no object.
			mop.MultiSpec_1RuntimeMonitor.ObjectStreamClass_Initialize_endProgEvent(null);
		}
	}


	{
		// This is an instance initializer, so every construction of this aspect adds another
		// shutdown hook.
		final Runtime runtime = Runtime.getRuntime();
		runtime.addShutdownHook(new ObjectStreamClass_Initialize_DummyHookThread());
	}


	@After ("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void printStatistics(){
		System.err.println("==start ObjectStreamClass_Initialize ==");
		System.err.println("#monitors: " + mop.ObjectStreamClass_InitializeMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + mop.ObjectStreamClass_InitializeMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + mop.ObjectStreamClass_InitializeMonitor.getTerminatedMonitorCount());
		System.err.println("#event - init: " + ObjectStreamClass_InitializeMonitor.getEventCounters().get("init"));
		System.err.println("#event - endProg: " + ObjectStreamClass_InitializeMonitor.getEventCounters().get("endProg"));
		System.err.println("#event - create: " + ObjectStreamClass_InitializeMonitor.getEventCounters().get("create"));
		System.err.println("#category - prop 1 - violation: " + ObjectStreamClass_InitializeMonitor.getCategoryCounters().get("violation"));
		System.err.println("==end ObjectStreamClass_Initialize ==");
	}

	@Pointcut(value="(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))")
	void MOP_CommonPointCut() {}
	/**
	 * target(c) binds the object the initializing method is called on; the + pattern also matches
	 * subclasses.
	 */
	@Pointcut(value="(((call(* java.io.ObjectStreamClass+.initProxy(..)) || (call(* java.io.ObjectStreamClass+.initNonProxy(..)) || call(* java.io.ObjectStreamClass+.readNonProxy(..)))) && target(c)) && MOP_CommonPointCut())")
	void ObjectStreamClass_Initialize_init(ObjectStreamClass c) {}

	@Before(value="ObjectStreamClass_Initialize_init(c)")
	public void beforeInit(JoinPoint.StaticPart thisJoinPointStaticPart, ObjectStreamClass c){
		mop.MultiSpec_1RuntimeMonitor.ObjectStreamClass_Initialize_initEvent(thisJoinPointStaticPart, c); 
	}
	/**
	 * Only the no-argument constructor is matched.
	 */
	@Pointcut(value="(call(java.io.ObjectStreamClass+.new()) && MOP_CommonPointCut())")
	void ObjectStreamClass_Initialize_create() {}

	/**
	 * The returning binding hands the constructed object to the advice; a constructor that throws
	 * produces no create event.
	 */
	@AfterReturning(pointcut="ObjectStreamClass_Initialize_create()", returning="c")
	public void afterReturningCreate(JoinPoint.StaticPart thisJoinPointStaticPart, ObjectStreamClass c){
		mop.MultiSpec_1RuntimeMonitor.ObjectStreamClass_Initialize_createEvent(thisJoinPointStaticPart, c); 
	}

}
