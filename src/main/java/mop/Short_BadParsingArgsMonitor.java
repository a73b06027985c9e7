package mop;

/**
 * Stateless monitor that checks the arguments of Short.parseShort with and without a radix,
 * logging a CRITICAL violation for each problem it finds.
 */
class Short_BadParsingArgsMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject
{
	/**
	 * Clones add to the created-monitor total just as constructed monitors do.
	 */
	protected Object clone()
	{
		Short_BadParsingArgs_Monitor_num++;
		try{
			Short_BadParsingArgsMonitor ret = (Short_BadParsingArgsMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	static protected long Short_BadParsingArgs_Monitor_num = 0;
	static protected long Short_BadParsingArgs_CollectedMonitor_num = 0;
	static protected long Short_BadParsingArgs_TerminatedMonitor_num = 0;

	static protected long Short_BadParsingArgs_bad_arg_num = 0;
	static protected long Short_BadParsingArgs_bad_arg2_num = 0;


	//Will return the number of monitor objects created so far.

	public static long getTotalMonitorCount()
	{
		return Short_BadParsingArgs_Monitor_num;
	}

	//Will return the number of monitor objects collected so far.

	public static long getCollectedMonitorCount()
	{
		return Short_BadParsingArgs_CollectedMonitor_num;
	}

	//Will return the number of monitor objects terminated so far.

	public static long getTerminatedMonitorCount()
	{
		return Short_BadParsingArgs_TerminatedMonitor_num;
	}

	//Will return the event counts for all events on the signature being monitored.

	public static java.util.Map<String, Long> getEventCounters()
	{
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("bad_arg", Short_BadParsingArgs_bad_arg_num);
		eventCounters.put("bad_arg2", Short_BadParsingArgs_bad_arg2_num);
		return eventCounters;
	}

	//Will return the category counts for all global garbage collection checks.

	public static java.util.Map<String, Long> getCategoryCounters()
	{
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		return categoryCounters;
	}

	/**
	 * No state is tracked, so the state is always -1.
	 */
	public final int getState()
	{
		return -1;
	}

	Short_BadParsingArgsMonitor()
	{
		Short_BadParsingArgs_Monitor_num++;
	}

	/**
	 * Checks for null or empty s, a radix outside Character.MIN_RADIX..MAX_RADIX (2..36), and each
	 * character that is not a digit in that radix. It always returns true.
	 */
	final boolean event_bad_arg(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.String s, int radix)
	{
		RVM_lastevent = 0;
		// Make sure the value is not null and is not empty. 
		if((s == null) || (s.length() == 0)){
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadParsingArgs" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadParsingArgs" +  ".html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.parseShort(String s, int radix)");
			// The early return is needed because the loop below dereferences s.
			return true;
		}
		// Make sure the radix is in range.
		if(radix < Character.MIN_RADIX || radix > Character.MAX_RADIX){
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadParsingArgs" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadParsingArgs" +  ".html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.parseShort(String s, int radix)");
			// The early return is needed because an out-of-range radix would make Character.digit
			// return -1 for every character and log each one.
			return true;
		}
		// Check if each character of the string is valid in the given radix.
		for(int j = 0; j < s.length(); j++){
			// A '-' or '+' passes only at index 0 and only when more characters follow, so "-"
			// alone is logged but "-1f" in radix 16 is not. Only characters are checked, not magnitude.
			// Every bad character logs, and the loop does not stop.
			if(Character.digit(s.charAt(j), radix) == -1 && !(j == 0 && s.length() > 1 && (s.charAt(0) == '-' || s.charAt(0) == '+'))){
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadParsingArgs" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadParsingArgs" +  ".html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.parseShort(String s, int radix)");
			}

		}


		return true;
	}

	final boolean event_bad_arg2(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.String s)
	{
		// Event id 1 marks the single-argument form, separate from event id 0 used by bad_arg.
		RVM_lastevent = 1;
		// Check the value is not null or empty. 
		if((s == null) || (s.length() == 0)){
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadParsingArgs" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadParsingArgs" +  ".html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.parseShort(String s)");
			return true;
		}
		// For each character in value, check if it is a valid decimal number or '-' or '+' if it is the first character. 
		for(int j = 0; j < s.length(); j++){
			// Same per-character rule as event_bad_arg with radix fixed at 10, so "12a" logs once
			// for 'a' and "+5" logs nothing.
			if(Character.digit(s.charAt(j), 10) == -1 && !(j == 0 && s.length() > 1 && (s.charAt(0) == '-' || s.charAt(0) == '+'))){
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadParsingArgs" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadParsingArgs" +  ".html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.parseShort(String s)");
			}

		}


		return true;
	}

	final void reset()
	{
		RVM_lastevent = -1;
	}

	/**
	 * Every branch returns, so termination takes no action whichever event came last.
	 */
	protected final void terminateInternal(int idnum)
	{
		switch(RVM_lastevent){
			case -1:
			return;
			case 0:
			return;
			case 1:
			return;
			default:
			return;
		}
	}

	/**
	 * Counts monitors reclaimed by the garbage collector; the finally block makes sure the
	 * superclass finalizer still runs.
	 */
	protected void finalize() throws Throwable
	{
		try {
			Short_BadParsingArgs_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}


}
