/*
 * Checks Byte.parseByte arguments and logs a critical violation with the caller's line when the
 * text is null or empty, the radix is outside Character.MIN_RADIX to MAX_RADIX, or a character is
 * not a digit in that radix. Each event method records which event came last in RVM_lastevent, and
 * reset sets it back to -1. Static counters are shared by all instances and feed the statistics
 * getters.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Byte_BadParsingArgsMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	Byte_BadParsingArgsMonitor() {
		super();
		Byte_BadParsingArgs_Monitor_num++;
	}

	/**
	 * Clones count as new monitors too. The checked CloneNotSupportedException is rethrown as an
	 * unchecked InternalError.
	 */
	protected Object clone() {
		Byte_BadParsingArgs_Monitor_num++;
		try {
			Byte_BadParsingArgsMonitor ret = (Byte_BadParsingArgsMonitor) super.clone();
			return ret;
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	protected static long Byte_BadParsingArgs_Monitor_num = 0L;
	protected static long Byte_BadParsingArgs_CollectedMonitor_num = 0L;
	protected static long Byte_BadParsingArgs_TerminatedMonitor_num = 0L;
	protected static long Byte_BadParsingArgs_bad_arg_num = 0L;
	protected static long Byte_BadParsingArgs_bad_arg2_num = 0L;

	public static long getTotalMonitorCount() {return Byte_BadParsingArgs_Monitor_num;}
	public static long getCollectedMonitorCount() {return Byte_BadParsingArgs_CollectedMonitor_num;}
	public static long getTerminatedMonitorCount() {return Byte_BadParsingArgs_TerminatedMonitor_num;}
	/**
	 * Builds a new map on each call, holding the counter values at that moment.
	 */
	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("bad_arg", Byte_BadParsingArgs_bad_arg_num);
		eventCounters.put("bad_arg2", Byte_BadParsingArgs_bad_arg2_num);
		return eventCounters;
	}
	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		return categoryCounters;
	}

	public final int getState() {
		return -1;
	}

	/**
	 * The checks run in order, and the first two return right after logging, so a null s never
	 * reaches s.length() in the loop. Returns true on every path.
	 */
	final boolean event_bad_arg(JoinPoint.StaticPart joinpoint, String s, int radix) {
		RVM_lastevent = 0;
		if(s == null || s.length() == 0) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification Byte_BadParsingArgs has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Byte_BadParsingArgs.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Wrong argument to Byte.parseByte(String s, int radix)");
			return true;
		}

		// Valid radixes are 2 to 36 inclusive, so radix 1 or 37 is reported here before any
		// character is read.
		if(radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification Byte_BadParsingArgs has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Byte_BadParsingArgs.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Wrong argument to Byte.parseByte(String s, int radix)");
			return true;
		}

		// a leading '-' or '+' is allowed as long as digits follow it
		for(int j = 0; j < s.length(); j++) {
			// A character fails when Character.digit gives -1, unless it is a sign at index 0 of a
			// longer string. So "-12" in radix 10 passes, "-" alone fails, and "1a" fails in radix
			// 10 but passes in radix 16. The loop does not stop at the first failure, so "1xy"
			// logs two message pairs.
			if(Character.digit(s.charAt(j), radix) == -1 && !(j == 0 && s.length() > 1 && (s.charAt(0) == '-' || s.charAt(0) == '+'))) {
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification Byte_BadParsingArgs has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Byte_BadParsingArgs.html");
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Wrong argument to Byte.parseByte(String s, int radix)");
			}
		}
		return true;
	}

	/**
	 * Runs the same checks with the radix fixed at 10, so there is no radix test. Returns true on
	 * every path.
	 */
	final boolean event_bad_arg2(JoinPoint.StaticPart joinpoint, String s) {
		RVM_lastevent = 1;
		if(s == null || s.length() == 0) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification Byte_BadParsingArgs has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Byte_BadParsingArgs.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Wrong argument to Byte.parseByte(String s)");
			return true;
		}

		for(int j = 0; j < s.length(); j++) {
			if(Character.digit(s.charAt(j), 10) == -1 && !(j == 0 && s.length() > 1 && (s.charAt(0) == '-' || s.charAt(0) == '+'))) {
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification Byte_BadParsingArgs has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Byte_BadParsingArgs.html");
				RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Wrong argument to Byte.parseByte(String s)");
			}
		}
		return true;
	}

	/**
	 * -1 marks that no event has been seen, as against 0 for bad_arg and 1 for bad_arg2.
	 */
	final void reset() {
		RVM_lastevent = -1;
	}

	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			return;
			case 1:
			return;
		}
	}

	/**
	 * Counts the monitor as collected when it is finalized; the finally block runs super.finalize
	 * in every case.
	 */
	protected void finalize() throws Throwable {
		try {
			Byte_BadParsingArgs_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
