/*
 * Checks arguments passed to two Character methods at run time. event_charCount reports a code
 * point outside the valid Unicode range, and event_toCodePoint reports a pair of chars that is not
 * a high surrogate followed by a low one. Each report is two CRITICAL lines that name the source
 * line taken from the join point. Static counters track how many monitors were created, cloned or
 * finalized, and the statistics getters read them. The monitor keeps no state between events:
 * RVM_lastevent only records which event came last, and reset sets it back to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class Character_ValidateCharMonitor extends AbstractSynchronizedMonitor implements
		Cloneable, RVMObject {
	/**
	 * Object.clone copies fields without running the constructor, so the creation count is raised
	 * here so that clones are counted as monitors too.
	 */
	protected Object clone() {
		Character_ValidateChar_Monitor_num++;
		try {
			Character_ValidateCharMonitor ret = (Character_ValidateCharMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Shared by every instance and updated without synchronization; counts constructed plus cloned
	 * monitors.
	 */
	protected static long Character_ValidateChar_Monitor_num = 0;
	protected static long Character_ValidateChar_CollectedMonitor_num = 0;
	protected static long Character_ValidateChar_TerminatedMonitor_num = 0;
	
	/**
	 * Reported under the key toCodePoint by getEventCounters; the event methods in this class do
	 * not increment it.
	 */
	protected static long Character_ValidateChar_toCodePoint_num = 0;
	protected static long Character_ValidateChar_charCount_num = 0;

	/* Monitor related functions */
	Character_ValidateCharMonitor() {
		Character_ValidateChar_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Character_ValidateChar_Monitor_num;
	}

	public static long getCollectedMonitorCount() {
		return Character_ValidateChar_CollectedMonitor_num;
	}

	public static long getTerminatedMonitorCount() {
		return Character_ValidateChar_TerminatedMonitor_num;
	}

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<>();
		
		eventCounters.put("toCodePoint", Character_ValidateChar_toCodePoint_num);
		eventCounters.put("charCount", Character_ValidateChar_charCount_num);
		
		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<>();
		
		return categoryCounters;
	}

	/**
	 * Returns -1 for every monitor, since this property has no state machine to report.
	 */
	public final int getState() {
		return -1;
	}

	/* ALL SYNCHRONIZED TRANSITIONS APPEAR HERE */
	 
	final boolean event_charCount(JoinPoint.StaticPart joinpoint, int codePoint) {
		// 0 marks charCount as the last event; terminateInternal switches on this value.
		RVM_lastevent = 0;
		// A valid code point lies from 0 through 0x10FFFF, so -1 or 0x110000 is reported while
		// 0x1F600 passes.
		if(!Character.isValidCodePoint(codePoint))
		{
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Character_ValidateChar has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Character_ValidateChar.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The code point used in charCount(int codePoint) is not valid.");
		}
		// Returns true whether or not a violation was logged.
		return true;
	}
	final boolean event_toCodePoint(JoinPoint.StaticPart joinpoint, char high, char low) {
		RVM_lastevent = 1;
		// Only a high surrogate (U+D800 to U+DBFF) followed by a low one (U+DC00 to U+DFFF)
		// passes. High U+D83D with low U+DE00 passes; the same two chars swapped are reported.
		if(!Character.isSurrogatePair(high, low))
		{
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Character_ValidateChar has been violated on line " + ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Character_ValidateChar.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The surrogate pair used in toCodePoint(char high, char low) is not valid.");
		}
		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/* TERMINATE THIS MONITOR */	
	protected final void terminateInternal(int idnum) {
		// Every case returns with no side effect, so terminating after either event needs no
		// cleanup.
		switch(RVM_lastevent){
		case -1:
			return;
		case 0:
		return;
		case 1:
		return;
		}
		return;
	}
	
	protected void finalize() throws Throwable
	{
		try {
			// Runs when the garbage collector finalizes the monitor; super.finalize sits in
			// finally so it runs even if this step throws.
			Character_ValidateChar_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

}
