/*
 * Weaves runtime checks around mark, reset and read calls on BufferedInputStream, DataInputStream
 * and LineNumberInputStream targets, including their subclasses. Each event has a named pointcut
 * whose if() test is one of the ifBufferedInputStream methods. Each pointcut has a matching advice
 * that forwards the stream to MultiSpec_1RuntimeMonitor, along with the mark limit or the read
 * result where there is one. Mark and reset are reported before the call runs, and reads are
 * reported after they return, with the value they returned. When the Surefire forked booter
 * finishes its suites, counters from InputStream_ReadAheadLimitMonitor are printed to standard
 * error.
 */
package mop;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.LineNumberInputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class InputStream_ReadAheadLimitMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	public InputStream_ReadAheadLimitMonitorAspect(){}
	
	// Advice Definitions and Pointcuts
	static ReentrantLock InputStream_ReadAheadLimit_MOPLock = new ReentrantLock();
	
	/**
	 * Condition bound to the lock above, so it can only be awaited or signalled while that lock is
	 * held.
	 */
	static Condition InputStream_ReadAheadLimit_MOPLock_cond = InputStream_ReadAheadLimit_MOPLock.newCondition();
	
	// Prints the monitor statistics once the forked test suites have run
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		{
			// @After runs whether runSuitesInProcess returns or throws; each counter line reads a
			// fresh map from getEventCounters or getCategoryCounters.
			System.err.println("==start InputStream_ReadAheadLimit ==");
			System.err.println(("#monitors: "+InputStream_ReadAheadLimitMonitor.getTotalMonitorCount()));
			System.err.println(("#collected monitors: "+InputStream_ReadAheadLimitMonitor.getCollectedMonitorCount()));
			System.err.println(("#terminated monitors: "+InputStream_ReadAheadLimitMonitor.getTerminatedMonitorCount()));
			System.err.println(("#event - badreset: "+ InputStream_ReadAheadLimitMonitor.getEventCounters().get("badreset")));
			System.err.println(("#event - goodreset: "+ InputStream_ReadAheadLimitMonitor.getEventCounters().get("goodreset")));
			System.err.println(("#event - readn: "+ InputStream_ReadAheadLimitMonitor.getEventCounters().get("readn")));
			System.err.println(("#event - mark: "+ InputStream_ReadAheadLimitMonitor.getEventCounters().get("mark")));
			System.err.println(("#event - read1: "+ InputStream_ReadAheadLimitMonitor.getEventCounters().get("read1")));
			System.err.println(("#category - prop 1 - match: "+ InputStream_ReadAheadLimitMonitor.getCategoryCounters().get("match")));
			System.err.println("==end InputStream_ReadAheadLimit ==");
		}
	}
	
	// Pointcut shared by all event pointcuts
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {
	}
	
	// Pointcut for badreset
	@Pointcut(value = "((call(* java.io.InputStream+.reset(..)) && (target(i) && if())) && MOP_CommonPointCut())", argNames = "i")
	public static boolean InputStream_ReadAheadLimit_badreset(java.io.InputStream i) {
		// In annotation-style pointcuts, the static boolean returned here is the if() condition,
		// so reset calls on other InputStream types are not advised.
		return ifBufferedInputStream1(i);
	}
	
	// advice
	@Before(value = "InputStream_ReadAheadLimit_badreset(i)", argNames = "i")
	public void beforeBadreset(java.io.InputStream i, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			
			// One reset call raises both reset events on the same stream, goodreset first and
			// badreset second.
			mop.MultiSpec_1RuntimeMonitor.InputStream_ReadAheadLimit_goodresetEvent(thisJoinPointStaticPart, i);
			mop.MultiSpec_1RuntimeMonitor.InputStream_ReadAheadLimit_badresetEvent(thisJoinPointStaticPart, i);
		}
	}
	
	// Pointcut for mark
	@Pointcut(value = "((call(* java.io.InputStream+.mark(int)) && (target(i) && (args(l) && if()))) && MOP_CommonPointCut())", argNames = "i,l")
	public static boolean InputStream_ReadAheadLimit_mark(java.io.InputStream i, int l) {
		// The limit l is bound by args(l) and passed unchanged to the mark event.
		return ifBufferedInputStream2(i, l);
	}
	
	// advice
	@Before(value = "InputStream_ReadAheadLimit_mark(i, l)", argNames = "i,l")
	public void beforeMark(java.io.InputStream i, int l, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			
			mop.MultiSpec_1RuntimeMonitor.InputStream_ReadAheadLimit_markEvent(thisJoinPointStaticPart, i, l);
		}
	}
	
	// Pointcut for read1
	@Pointcut(value = "((call(* java.io.InputStream+.read()) && (target(i) && if())) && MOP_CommonPointCut())", argNames = "i")
	public static boolean InputStream_ReadAheadLimit_read1(java.io.InputStream i) {
		return ifBufferedInputStream3(i);
	}
	
	// advice
	@AfterReturning(pointcut = "InputStream_ReadAheadLimit_read1(i)", returning = "n", argNames = "i,n")
	public void afterReturningRead1(java.io.InputStream i, int n, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			
			// AfterReturning fires only when read() returns normally, so a read that throws is
			// never reported; n is the byte read, or -1 at end of stream.
			mop.MultiSpec_1RuntimeMonitor.InputStream_ReadAheadLimit_read1Event(thisJoinPointStaticPart, i, n);
		}
	}
	
	// Pointcut for readn
	@Pointcut(value = "((call(* java.io.InputStream+.read(byte[], ..)) && (target(i) && if())) && MOP_CommonPointCut())", argNames = "i")
	public static boolean InputStream_ReadAheadLimit_readn(java.io.InputStream i) {
		// read(byte[], ..) matches both read(byte[]) and read(byte[], int, int), since .. also
		// matches zero further arguments.
		return ifBufferedInputStream4(i);
	}
	
	// advice
	@AfterReturning(pointcut = "InputStream_ReadAheadLimit_readn(i)", returning = "n", argNames = "i,n")
	public void afterReturningReadn(java.io.InputStream i, int n, JoinPoint.StaticPart thisJoinPointStaticPart) {
		{
			
			// n is the count of bytes read; it is -1 at end of stream and can be 0 when zero bytes
			// were requested.
			mop.MultiSpec_1RuntimeMonitor.InputStream_ReadAheadLimit_readnEvent(thisJoinPointStaticPart, i, n);
		}
	}
	
	/**
	 * Returns true for any of the three stream types or their subclasses; a null stream fails
	 * every instanceof test and yields false.
	 */
	public final static boolean ifBufferedInputStream1(java.io.InputStream i) {
		if(i instanceof BufferedInputStream) return true;
		else if(i instanceof DataInputStream) return true;
		else if(i instanceof LineNumberInputStream) return true;
		else return false;
	}
	
	/**
	 * Same test as ifBufferedInputStream1, and l plays no part in the result.
	 */
	public final static boolean ifBufferedInputStream2(java.io.InputStream i, int l) {
		if(i instanceof BufferedInputStream) return true;
		else if(i instanceof DataInputStream) return true;
		else if(i instanceof LineNumberInputStream) return true;
		else return false;
	}
	
	public final static boolean ifBufferedInputStream3(java.io.InputStream i) {
		if(i instanceof BufferedInputStream) return true;
		else if(i instanceof DataInputStream) return true;
		else if(i instanceof LineNumberInputStream) return true;
		else return false;
	}
	
	public final static boolean ifBufferedInputStream4(java.io.InputStream i) {
		if(i instanceof BufferedInputStream) return true;
		else if(i instanceof DataInputStream) return true;
		else if(i instanceof LineNumberInputStream) return true;
		else return false;
	}
}
