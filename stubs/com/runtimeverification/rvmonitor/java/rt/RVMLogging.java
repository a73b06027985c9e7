/*
 * Stand-in for the monitoring runtime library, which cannot be had here: the loggers that the
 * monitors print their violations with. Both write to the current standard error.
 */
package com.runtimeverification.rvmonitor.java.rt;

public final class RVMLogging {
	public enum Level {
		CRITICAL, WARNING
	}

	public static final RVMLogging out = new RVMLogging();
	public static final RVMLogging err = new RVMLogging();

	private RVMLogging() {
	}

	public void println(Level level, String message) {
		System.err.println(message);
	}
}
