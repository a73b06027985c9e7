/*
 * Monitors calls to Short.parseShort through AspectJ advice, and after
 * ForkedBooter.runSuitesInProcess finishes, prints monitor and event statistics to standard error.
 * Each call site of parseShort(String) or parseShort(String, int) that passes the common pointcut
 * is reported to MultiSpec_1RuntimeMonitor before the parse runs. The reported data is the static
 * join point, the string and, for the two-argument form, the radix. The singleton aspect instance
 * is built in the static initializer, and aspectOf and hasAspect read it.
 */
package mop;

@org.aspectj.lang.annotation.Aspect
public
class Short_BadParsingArgsMonitorAspect implements com.runtimeverification.rvmonitor.java.rt.RVMObject {
	static java.util.concurrent.locks.ReentrantLock Short_BadParsingArgs_MOPLock = new java.util.concurrent.locks.ReentrantLock();
	static java.util.concurrent.locks.Condition Short_BadParsingArgs_MOPLock_cond = Short_BadParsingArgs_MOPLock.newCondition();

	@org.aspectj.lang.annotation.After(value = "execution(* " + "org.apache.maven.surefire.booter.ForkedBooter.runSuitesInProcess" + "(..))", argNames = "")
	public void afterRunSuitesInProcess() {
		System.err.println("==start Short_BadParsingArgs ==");
		System.err.println(new StringBuilder().append("#monitors: ").append(Short_BadParsingArgsMonitor.getTotalMonitorCount()).toString());
		System.err.println(new StringBuilder().append("#collected monitors: ").append(Short_BadParsingArgsMonitor.getCollectedMonitorCount()).toString());
		System.err.println(new StringBuilder().append("#terminated monitors: ").append(Short_BadParsingArgsMonitor.getTerminatedMonitorCount()).toString());
		// Counters are looked up by event name in a map, so a missing key would print as null
		// rather than fail.
		System.err.println(new StringBuilder().append("#event - bad_arg: ").append(Short_BadParsingArgsMonitor.getEventCounters().get("bad_arg")).toString());
		System.err.println(new StringBuilder().append("#event - bad_arg2: ").append(Short_BadParsingArgsMonitor.getEventCounters().get("bad_arg2")).toString());
		System.err.println("==end Short_BadParsingArgs ==");
	}

	/**
	 * Excludes join points inside any RVMObject type, such as the monitors themselves, and inside
	 * advice execution. This keeps the monitoring code's own parseShort calls from raising events.
	 */
	@org.aspectj.lang.annotation.Pointcut(value = "(" + "!within(com.runtimeverification.rvmonitor.java.rt.RVMObject+)" + " && " + "(!adviceexecution() && mop.BaseAspect.notwithin())" + ")", argNames = "")
	void MOP_CommonPointCut() {
	}

	@org.aspectj.lang.annotation.Pointcut(value = "(" + "(call(* java.lang.Short.parseShort(java.lang.String)) && args(s))" + " && " + "MOP_CommonPointCut()" + ")", argNames = "s")
	void Short_BadParsingArgs_bad_arg2(String s) {
	}

	/**
	 * Runs before the call, so the event is recorded even when parseShort then throws
	 * NumberFormatException.
	 */
	@org.aspectj.lang.annotation.Before(value = "Short_BadParsingArgs_bad_arg2(s)", argNames = "s")
	public void beforeBadArg2(String s, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
		mop.MultiSpec_1RuntimeMonitor.Short_BadParsingArgs_bad_arg2Event(thisJoinPointStaticPart, s);
	}

	@org.aspectj.lang.annotation.Pointcut(value = "(" + "(call(* java.lang.Short.parseShort(java.lang.String, int)) && args(s, radix))" + " && " + "MOP_CommonPointCut()" + ")", argNames = "s,radix")
	void Short_BadParsingArgs_bad_arg(String s, int radix) {
	}

	/**
	 * Forwards the radix unchanged, whatever its range, so the monitor sees exactly what the
	 * caller passed.
	 */
	@org.aspectj.lang.annotation.Before(value = "Short_BadParsingArgs_bad_arg(s, radix)", argNames = "s,radix")
	public void beforeBadArg(String s, int radix, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart) {
		mop.MultiSpec_1RuntimeMonitor.Short_BadParsingArgs_bad_argEvent(thisJoinPointStaticPart, s, radix);
	}

	private static Throwable initFailureCause;
	/**
	 * Any Throwable thrown here is caught by the static initializer, which leaves
	 * perSingletonInstance null.
	 */
	private static void postClinit() {
		perSingletonInstance = new Short_BadParsingArgsMonitorAspect();
	}

	/**
	 * Fails with NoAspectBoundException carrying the recorded initialization failure if the
	 * singleton was never created.
	 */
	public static Short_BadParsingArgsMonitorAspect aspectOf() {
		if (Short_BadParsingArgsMonitorAspect.perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("mop_Short_BadParsingArgsMonitorAspect",
				Short_BadParsingArgsMonitorAspect.initFailureCause);
		}
		return Short_BadParsingArgsMonitorAspect.perSingletonInstance;
	}


	static {
		// Catching Throwable keeps class initialization from failing, and the cause is kept for
		// aspectOf to report.
		try { Short_BadParsingArgsMonitorAspect.postClinit(); }
		catch (Throwable t) { Short_BadParsingArgsMonitorAspect.initFailureCause = t; }
	}

	public static Short_BadParsingArgsMonitorAspect perSingletonInstance;

	public static boolean hasAspect() {
		if(perSingletonInstance != null) {
			return true;
		}
		return false;
	}
}
