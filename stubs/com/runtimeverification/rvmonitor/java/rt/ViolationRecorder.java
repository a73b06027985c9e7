/*
 * Stand-in for the monitoring runtime library, which cannot be had here: tells where in the
 * monitored program an event happened.
 */
package com.runtimeverification.rvmonitor.java.rt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.SourceLocation;

public final class ViolationRecorder {
	private ViolationRecorder() {
	}

	/** The join point's place as File:line, e.g. Main.java:12; for an event with no join point, such as the end of the program, "(unknown)". */
	public static String getLineOfCode(JoinPoint.StaticPart joinpoint) {
		if (joinpoint == null) {
			return "(unknown)";
		}
		SourceLocation location = joinpoint.getSourceLocation();
		return location.getFileName() + ":" + location.getLine();
	}
}
