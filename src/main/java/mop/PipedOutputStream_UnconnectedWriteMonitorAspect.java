/*
 * Weaves AspectJ advice around piped-stream calls and passes each one to a static event method on
 * MultiSpec_1RuntimeMonitor, along with the join point's static part and the PipedOutputStream
 * involved. Creating a PipedOutputStream, with or without an input stream, is reported after the
 * constructor returns. Connecting from either end, building a PipedInputStream around an output
 * stream, and writing are reported before the call runs. All six pointcuts share
 * MOP_CommonPointCut, so calls made from monitor-runtime classes or from advice are not reported.
 * When the in-process test suites finish, a summary of monitor and event counts is printed to
 * standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.PipedOutputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PipedOutputStream_UnconnectedWriteMonitorAspect implements RVMObject {

	static ReentrantLock PipedOutputStream_UnconnectedWrite_MOPLock =  new ReentrantLock();
	/**
	 * A condition obtained from this lock can be awaited or signalled only while the lock is held
	 * by the calling thread.
	 */
	static Condition PipedOutputStream_UnconnectedWrite_MOPLock_cond = PipedOutputStream_UnconnectedWrite_MOPLock.newCondition();

	@After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void mop_PipedOutputStream_UnconnectedWriteMonitorAspect() {
		System.err.println("==start PipedOutputStream_UnconnectedWrite ==");
		System.err.println("#monitors: " + PipedOutputStream_UnconnectedWriteMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + PipedOutputStream_UnconnectedWriteMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + PipedOutputStream_UnconnectedWriteMonitor.getTerminatedMonitorCount());
		System.err.println("#event - connect2: " + PipedOutputStream_UnconnectedWriteMonitor.getEventCounters().get("connect2"));
		System.err.println("#event - create_io: " + PipedOutputStream_UnconnectedWriteMonitor.getEventCounters().get("create_io"));
		System.err.println("#event - create_oi: " + PipedOutputStream_UnconnectedWriteMonitor.getEventCounters().get("create_oi"));
		System.err.println("#event - create: " + PipedOutputStream_UnconnectedWriteMonitor.getEventCounters().get("create"));
		System.err.println("#event - connect1: " + PipedOutputStream_UnconnectedWriteMonitor.getEventCounters().get("connect1"));
		System.err.println("#event - write: " + PipedOutputStream_UnconnectedWriteMonitor.getEventCounters().get("write"));
		// Counts how often the monitored property reached its fail category, as opposed to the
		// per-event counts printed above.
		System.err.println("#category - prop 1 - fail: " + PipedOutputStream_UnconnectedWriteMonitor.getCategoryCounters().get("fail"));
		System.err.println("==end PipedOutputStream_UnconnectedWrite ==");
	}
	
	/**
	 * Excludes join points inside any RVMObject subtype, this aspect included, and inside advice
	 * execution, so the monitoring code's own stream calls are not fed back in as events;
	 * mop.BaseAspect.notwithin() narrows the match further.
	 */
	@Pointcut("( !within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()) )")
	void MOP_CommonPointCut(){}


	/**
	 * Matches every write overload on PipedOutputStream or a subclass and binds the receiving
	 * stream as o.
	 */
	@Pointcut("(call(* java.io.PipedOutputStream+.write(..)) && target(o) && MOP_CommonPointCut())")
	void PipedOutputStream_UnconnectedWrite_write(PipedOutputStream o){}

	/**
	 * Because this is before advice, the write is reported even if the write itself then throws.
	 */
	@Before("PipedOutputStream_UnconnectedWrite_write(o)")
	public void MOP_advice_0(PipedOutputStream o, JoinPoint.StaticPart joinpoint){
		MultiSpec_1RuntimeMonitor.PipedOutputStream_UnconnectedWrite_writeEvent(joinpoint, o);
	}


	/**
	 * The output end connects itself to an input stream, so the output stream is the call target.
	 */
	@Pointcut("(call(* java.io.PipedOutputStream+.connect(java.io.PipedInputStream+)) && target(o) && MOP_CommonPointCut())")
	void PipedOutputStream_UnconnectedWrite_connect2(PipedOutputStream o){}

	@Before("PipedOutputStream_UnconnectedWrite_connect2(o)")
	public void MOP_advice_1(PipedOutputStream o, JoinPoint.StaticPart joinpoint){
		MultiSpec_1RuntimeMonitor.PipedOutputStream_UnconnectedWrite_connect2Event(joinpoint, o);
	}


	/**
	 * The input end connects to an output stream, so o is bound from the argument rather than the
	 * target; both connect directions therefore reach the monitor with the same output stream.
	 */
	@Pointcut("(call(* java.io.PipedInputStream+.connect(java.io.PipedOutputStream+)) && args(o) && MOP_CommonPointCut())")
	void PipedOutputStream_UnconnectedWrite_connect1(PipedOutputStream o){}

	@Before("PipedOutputStream_UnconnectedWrite_connect1(o)")
	public void MOP_advice_2(PipedOutputStream o, JoinPoint.StaticPart joinpoint){
		MultiSpec_1RuntimeMonitor.PipedOutputStream_UnconnectedWrite_connect1Event(joinpoint, o);
	}


	/**
	 * Matches PipedInputStream constructors whose first parameter is an output stream, with any
	 * trailing parameters such as a pipe size, and binds that first argument.
	 */
	@Pointcut("(call(java.io.PipedInputStream+.new(java.io.PipedOutputStream+, ..)) && args(o, ..) && MOP_CommonPointCut())")
	void PipedOutputStream_UnconnectedWrite_create_oi(PipedOutputStream o){}

	@Before("PipedOutputStream_UnconnectedWrite_create_oi(o)")
	public void MOP_advice_3(PipedOutputStream o, JoinPoint.StaticPart joinpoint){
		MultiSpec_1RuntimeMonitor.PipedOutputStream_UnconnectedWrite_create_oiEvent(joinpoint, o);
	}


	/**
	 * Only the no-argument constructor, which yields a stream not yet connected to any input
	 * stream.
	 */
	@Pointcut("(call(java.io.PipedOutputStream+.new()) && MOP_CommonPointCut())")
	void PipedOutputStream_UnconnectedWrite_create(){}

	@AfterReturning(pointcut="PipedOutputStream_UnconnectedWrite_create()", returning="o")
	public void MOP_advice_4(PipedOutputStream o, JoinPoint.StaticPart joinpoint){
		MultiSpec_1RuntimeMonitor.PipedOutputStream_UnconnectedWrite_createEvent(joinpoint, o);
	}


	/**
	 * The constructor that takes an input stream, which connects the pair at creation time.
	 */
	@Pointcut("(call(java.io.PipedOutputStream+.new(java.io.PipedInputStream+)) && MOP_CommonPointCut())")
	void PipedOutputStream_UnconnectedWrite_create_io(){}

	/**
	 * Kept apart from create so the monitor receives a distinct event for a stream that was built
	 * already connected.
	 */
	@AfterReturning(pointcut="PipedOutputStream_UnconnectedWrite_create_io()", returning="o")
	public void MOP_advice_5(PipedOutputStream o, JoinPoint.StaticPart joinpoint){
		MultiSpec_1RuntimeMonitor.PipedOutputStream_UnconnectedWrite_create_ioEvent(joinpoint, o);
	}

}
