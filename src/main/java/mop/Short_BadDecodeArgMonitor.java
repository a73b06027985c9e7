package mop;

// Hex/octal values for signed number should start with '-' and then the hex/octal depending on which prefix.

class Short_BadDecodeArgMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject
{
	/**
	 * A clone counts as a new monitor, so the total includes clones as well as constructed
	 * monitors.
	 */
	protected Object clone()
	{
		Short_BadDecodeArg_Monitor_num++;
		try{
			Short_BadDecodeArgMonitor ret = (Short_BadDecodeArgMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	static protected long Short_BadDecodeArg_Monitor_num = 0;
	static protected long Short_BadDecodeArg_CollectedMonitor_num = 0;
	static protected long Short_BadDecodeArg_TerminatedMonitor_num = 0;

	static protected long Short_BadDecodeArg_decode_num = 0;


	//Will return the number of monitor objects created so far.

	public static long getTotalMonitorCount()
	{
		return Short_BadDecodeArg_Monitor_num;
	}

	//Will return the number of monitor objects collected so far.

	public static long getCollectedMonitorCount()
	{
		return Short_BadDecodeArg_CollectedMonitor_num;
	}

	//Will return the number of monitor objects terminated so far.

	public static long getTerminatedMonitorCount()
	{
		return Short_BadDecodeArg_TerminatedMonitor_num;
	}

	//Will return the event counts for all events on the signature being monitored.

	public static java.util.Map<String, Long> getEventCounters()
	{
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("decode", Short_BadDecodeArg_decode_num);
		return eventCounters;
	}

	//Will return the category counts for all global garbage collection checks.

	public static java.util.Map<String, Long> getCategoryCounters()
	{
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		return categoryCounters;
	}

	/**
	 * This property keeps no state, so the state is always -1.
	 */
	public final int getState()
	{
		return -1;
	}

	Short_BadDecodeArgMonitor()
	{
		Short_BadDecodeArg_Monitor_num++;
	}

	/**
	 * Logs a CRITICAL violation for null or empty input, for each whitespace character, and for a
	 * value that fails to parse or parses below zero in the detected radix. It always returns
	 * true.
	 */
	final boolean event_decode(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.lang.Short s, java.lang.String nm)
	{
		RVM_lastevent = 0;
		// Check for empty value.
		if(nm == null || nm.length() == 0){
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadDecodeArg" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadDecodeArg" +  ".html");
    		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.decode(String nm)");
			// The early return is required because the code below reads nm.charAt(0), which would
			// throw on an empty string.
			return true;
		}
		// Check for space characters of any type in the string.
		for(int j = 0; j < nm.length(); j++){
			// Logs once for each whitespace character and does not return, so parsing still runs.
			// For example " 1 " logs twice here and once more when the parse fails.
			if(Character.isWhitespace(nm.charAt(j))){
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadDecodeArg" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadDecodeArg" +  ".html");
                com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.decode(String nm)");
			}
		}


		String sub;
		int radix;

		// Check for valid value it is hex if it starts with 0x or #, radix should be 16 and
		// if it starts with 0 then has to be octal.
		// If the string is valid i.e has the starting 0x or # or 0 then pass the rest of the string.

		// Set up radix and sub.
		if(nm.charAt(0) == '-' || nm.charAt(0) == '+'){
			// Only one leading sign is stripped and it is not applied again, so the check below
			// works on the magnitude.
			sub = nm.substring(1);
		}
		else
			sub = nm;

		// The radix is chosen from the prefix: "0x", "0X" and "#" mean 16, a leading 0 followed by
		// more digits means 8, and anything else means 10.
		radix = 0;

		if(sub.startsWith("0x") || sub.startsWith("0X")){
			sub = sub.substring(2);
			radix = 16;
		}
		else if(sub.startsWith("#")){
			sub = sub.substring(1);
			radix = 16;
		}
		else if(sub.startsWith("0") && sub.length() > 1){
			sub = sub.substring(1);
			radix = 8;
		}
		else
			radix = 10;

		// Check for valid hex/octal string.
		try{
			// A leading '+' or a negative result means sub still held a sign after the prefix, as
			// in "--5" or "0x-5". A magnitude above 32767, such as "0x8000" giving 32768, is logged
			// here unless nm is negative and the magnitude is exactly 32768. An empty remainder
			// such as "0x" throws and is logged in the catch.
			int value = Integer.parseInt(sub, radix);
			if(sub.startsWith("+") || value < 0 || value > (nm.charAt(0) == '-' ? -Short.MIN_VALUE : Short.MAX_VALUE)){
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadDecodeArg" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadDecodeArg" +  ".html");
    			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.decode(String nm)");	
			}
		}catch (Exception e){
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Short_BadDecodeArg" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/" + "Short_BadDecodeArg" +  ".html");
    		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Wrong argument to Short.decode(String nm)");
		}

		return true;
	}

	final void reset()
	{
		// Sets the last event to -1, meaning no event has been seen since the reset.
		RVM_lastevent = -1;
	}

	/**
	 * Every branch returns without action, so termination does nothing for this property.
	 */
	protected final void terminateInternal(int idnum)
	{
		switch(RVM_lastevent){
			case -1:
			return;
			case 0:
			return;
			default:
			return;
		}
	}

	/**
	 * Counts each monitor the garbage collector finalizes; the finally block keeps the superclass
	 * finalizer running.
	 */
	protected void finalize() throws Throwable
	{
		try {
			Short_BadDecodeArg_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}


}
