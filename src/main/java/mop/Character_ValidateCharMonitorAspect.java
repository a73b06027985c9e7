/*
 * Each pointcut binds the call's arguments, and its before advice passes them with the static join
 * point to MultiSpec_1RuntimeMonitor, which owns all state and checking. MOP_CommonPointCut
 * excludes monitor types and advice bodies, so calls made by monitoring code itself raise no
 * events. The statistics advice only reads the Character_ValidateCharMonitor counters once the
 * in-process suites return.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMObject;

import java.util.concurrent.locks.ReentrantLock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Passes each Character.toCodePoint(char, char) and Character.charCount(int) call to
 * MultiSpec_1RuntimeMonitor before the call runs. It also prints statistics when a Surefire
 * in-process run ends.
 */
@Aspect
public class Character_ValidateCharMonitorAspect implements RVMObject {
	static ReentrantLock Character_ValidateChar_MOPLock = new ReentrantLock();

	// Statistics
	@After(value = "execution(* org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		// Each event line calls getEventCounters again and reads one key; this property prints no
		// category line.
		System.err.println("==start" + " " + "Character_ValidateChar" + " ==");
		System.err.println("#monitors: " + Character_ValidateCharMonitor.getTotalMonitorCount());
		System.err.println("#collected monitors: " + Character_ValidateCharMonitor.getCollectedMonitorCount());
		System.err.println("#terminated monitors: " + Character_ValidateCharMonitor.getTerminatedMonitorCount());
		System.err.println("#event - toCodePoint: " + Character_ValidateCharMonitor.getEventCounters().get("toCodePoint"));
		System.err.println("#event - charCount: " + Character_ValidateCharMonitor.getEventCounters().get("charCount"));
		System.err.println("==end" + " " + "Character_ValidateChar" + " ==");
	}

	// Pointcut declaration
	@Pointcut(value = "(!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+) && (!adviceexecution() && mop.BaseAspect.notwithin()))", argNames = "")
	void MOP_CommonPointCut() {}

	/**
	 * args(high, low) binds the arguments in call order, so high is always the first char and low
	 * the second.
	 */
	@Pointcut(value = "((call(* java.lang.Character.toCodePoint(char, char)) && args(high, low)) && MOP_CommonPointCut())", argNames = "high,low")
	void Character_ValidateChar_toCodePoint(char high, char low) {}

	@Before(value = "Character_ValidateChar_toCodePoint(high, low)", argNames = "high,low")
	public void beforeToCodePoint(char high, char low, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// Runs before toCodePoint executes, so the event is sent even if the call then throws.
		MultiSpec_1RuntimeMonitor.Character_ValidateChar_toCodePointEvent(thisJoinPointStaticPart, high, low);
	}

	/**
	 * Any int is bound as codePoint, including values outside the code point range; this advice
	 * checks nothing itself.
	 */
	@Pointcut(value = "((call(* java.lang.Character.charCount(int)) && args(codePoint)) && MOP_CommonPointCut())", argNames = "codePoint")
	void Character_ValidateChar_charCount(int codePoint) {}

	@Before(value = "Character_ValidateChar_charCount(codePoint)", argNames = "codePoint")
	public void beforeCharCount(int codePoint, JoinPoint.StaticPart thisJoinPointStaticPart) {
		MultiSpec_1RuntimeMonitor.Character_ValidateChar_charCountEvent(thisJoinPointStaticPart, codePoint);
	}
}
