/*
 * Weaves advice around calls on piped streams and forwards each one as an event, with its join
 * point, to MultiSpec_1RuntimeMonitor. Reads and writes are reported before the call, together
 * with the calling thread. Connect calls are also reported before the call, while piped stream
 * constructors are reported after they return, so the new object is at hand. After the surefire
 * forked booter has run the test suites in process, the monitor class's static counters are
 * printed to standard error.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.io.PipedInputStream;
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
public class PipedStream_SingleThreadMonitorAspect implements RVMObject {
    public PipedStream_SingleThreadMonitorAspect() {}

    static ReentrantLock PipedStream_SingleThread_MOPLock = new ReentrantLock();
    static Condition PipedStream_SingleThread_MOPLock_cond = PipedStream_SingleThread_MOPLock.newCondition();
    	
    /**
     * Runs after the in-process suite run. Each event line calls getEventCounters again, building
     * a new map every time.
     */
    @After("execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))")
	public void afterRunSuitesInProcess() {
        	System.err.println("==start PipedStream_SingleThread ==");
        	System.err.println("#monitors: " + PipedStream_SingleThreadMonitor.getTotalMonitorCount());
        	System.err.println("#collected monitors: " + PipedStream_SingleThreadMonitor.getCollectedMonitorCount());
        	System.err.println("#terminated monitors: " + PipedStream_SingleThreadMonitor.getTerminatedMonitorCount());
        	System.err.println("#event - read: " + PipedStream_SingleThreadMonitor.getEventCounters().get("read"));
        	System.err.println("#event - create4: " + PipedStream_SingleThreadMonitor.getEventCounters().get("create4"));
        	System.err.println("#event - create2: " + PipedStream_SingleThreadMonitor.getEventCounters().get("create2"));
        	System.err.println("#event - create3: " + PipedStream_SingleThreadMonitor.getEventCounters().get("create3"));
        	System.err.println("#event - create1: " + PipedStream_SingleThreadMonitor.getEventCounters().get("create1"));
        	System.err.println("#event - write: " + PipedStream_SingleThreadMonitor.getEventCounters().get("write"));
        	System.err.println("#category - prop 1 - fail: " + PipedStream_SingleThreadMonitor.getCategoryCounters().get("fail"));
        
        	System.err.println("==end PipedStream_SingleThread ==");
    }
    
    /**
     * Shared filter that keeps advice out of code inside RVMObject types, which covers the monitor
     * class and this aspect, and out of advice execution, so the monitoring calls do not raise
     * events themselves. BaseAspect.notwithin adds its own exclusions.
     */
    @Pointcut("!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && !adviceexecution() && mop.BaseAspect.notwithin()")
    void MOP_CommonPointCut() {}
    

		/**
		 * Matches read calls on any InputStream subtype. Binding the target as PipedInputStream
		 * limits it to calls whose target is a PipedInputStream at run time.
		 */
		@Pointcut("(call(* java.io.InputStream+.read(..)) && target(i))&& MOP_CommonPointCut()")
		void PipedStream_SingleThread_read(PipedInputStream i) {}

        @Before("PipedStream_SingleThread_read(i)")
		public void beforeRead(PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
			
				
			// The current thread is passed as the third parameter, so each read is tied to the
			// thread doing it.
			Thread t = Thread.currentThread();

			MultiSpec_1RuntimeMonitor.
                        PipedStream_SingleThread_readEvent(thisJoinPointStaticPart
				,i,t);
        }
                		/**
                		 * Matches write calls on any OutputStream subtype whose target is a
                		 * PipedOutputStream at run time; the calling thread is passed along as
                		 * with read.
                		 */
                		@Pointcut("(call(* java.io.OutputStream+.write(..)) && target(o))&& MOP_CommonPointCut()")
		void PipedStream_SingleThread_write(PipedOutputStream o) {}

        @Before("PipedStream_SingleThread_write(o)")
		public void beforeWrite(PipedOutputStream o, JoinPoint.StaticPart thisJoinPointStaticPart) {
			
				
			Thread t = Thread.currentThread();

			MultiSpec_1RuntimeMonitor.
                        PipedStream_SingleThread_writeEvent(thisJoinPointStaticPart
				,o,t);
        }
                		/**
                		 * Matches connect on an output stream given an input stream. It is
                		 * reported before the call, so it is recorded even if connect then throws.
                		 */
                		@Pointcut("(call(* java.io.PipedOutputStream+.connect(java.io.PipedInputStream+)) && (target(o) && args(i)))&& MOP_CommonPointCut()")
		void PipedStream_SingleThread_create4(PipedOutputStream o, PipedInputStream i) {}

        @Before("PipedStream_SingleThread_create4(o, i)")
		public void beforeCreate4(PipedOutputStream o, PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
						MultiSpec_1RuntimeMonitor.
                        PipedStream_SingleThread_create4Event(thisJoinPointStaticPart
				,o,i);
        }
                		/**
                		 * Matches connect on an input stream given an output stream, also reported
                		 * before the call.
                		 */
                		@Pointcut("(call(* java.io.PipedInputStream+.connect(java.io.PipedOutputStream+)) && (target(i) && args(o)))&& MOP_CommonPointCut()")
		void PipedStream_SingleThread_create2(PipedInputStream i, PipedOutputStream o) {}

        @Before("PipedStream_SingleThread_create2(i, o)")
		public void beforeCreate2(PipedInputStream i, PipedOutputStream o, JoinPoint.StaticPart thisJoinPointStaticPart) {
						MultiSpec_1RuntimeMonitor.
                        PipedStream_SingleThread_create2Event(thisJoinPointStaticPart
				,i,o);
        }
                		/**
                		 * Matches the constructor of a piped input stream given an output stream.
                		 * AfterReturning binds the new object as i, and no event is sent if the
                		 * constructor throws.
                		 */
                		@Pointcut("(call(java.io.PipedInputStream+.new(java.io.PipedOutputStream+)) && args(o))&& MOP_CommonPointCut()")
		void PipedStream_SingleThread_create1(PipedOutputStream o) {}

        @AfterReturning(pointcut = "PipedStream_SingleThread_create1(o)", returning = "i")
		public void afterReturningCreate1(PipedOutputStream o, PipedInputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
			
			MultiSpec_1RuntimeMonitor.
			PipedStream_SingleThread_create1Event(thisJoinPointStaticPart
             ,o,i);
        }
        		/**
        		 * Matches the constructor of a piped output stream given an input stream. The new
        		 * object is bound as o after the constructor returns.
        		 */
        		@Pointcut("(call(java.io.PipedOutputStream+.new(java.io.PipedInputStream+)) && args(i))&& MOP_CommonPointCut()")
		void PipedStream_SingleThread_create3(PipedInputStream i) {}

        @AfterReturning(pointcut = "PipedStream_SingleThread_create3(i)", returning = "o")
		public void afterReturningCreate3(PipedInputStream i, PipedOutputStream o, JoinPoint.StaticPart thisJoinPointStaticPart) {
			
			MultiSpec_1RuntimeMonitor.
			PipedStream_SingleThread_create3Event(thisJoinPointStaticPart
             ,i,o);
        }
            
}
