/*
 * Checks each string passed to Integer.decode and logs a critical violation when it is null,
 * empty, contains whitespace, or does not form a signed decimal, hex (0x, 0X or #) or octal
 * (leading 0) number within int range. The monitor tracks no property state. getState returns -1,
 * and RVM_lastevent only records the last event seen. Static counters count monitors that are
 * constructed, cloned and finalized, and the getters report them.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

/** Monitor */
class Integer_BadDecodeArgMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	@Override
	protected Object clone() {
		// A clone counts as a new monitor, so the total includes copies.
		Integer_BadDecodeArg_Monitor_num++;
		try {
			Integer_BadDecodeArgMonitor ret = (Integer_BadDecodeArgMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so Object.clone does not throw here. The catch only
			// satisfies the checked exception.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * These counters are shared by all instances and read through the static getters below.
	 */
	protected static long Integer_BadDecodeArg_Monitor_num = 0;
	protected static long Integer_BadDecodeArg_CollectedMonitor_num = 0;
	protected static long Integer_BadDecodeArg_TerminatedMonitor_num = 0;
	protected static long Integer_BadDecodeArg_decode_num = 0;

	Integer_BadDecodeArgMonitor() {
		Integer_BadDecodeArg_Monitor_num++;
	}
	/** Basic event statistics */
	public static long getTotalMonitorCount(){return Integer_BadDecodeArg_Monitor_num;}
	public static long getCollectedMonitorCount(){return Integer_BadDecodeArg_CollectedMonitor_num;}
	public static long getTerminatedMonitorCount(){return Integer_BadDecodeArg_TerminatedMonitor_num;}
	/** Return event counters */
	public static java.util.Map<String, Long> getEventCounters(){
		java.util.HashMap<String, Long> eventCounters = new java.util.HashMap<String, Long>();
		eventCounters.put("decode", Integer_BadDecodeArg_decode_num);
		return eventCounters;
	}
	/** Return category counters */
	public static java.util.Map<String, Long> getCategoryCounters(){
		// This specification defines no categories, so the map is empty and any get on it returns
		// null.
		java.util.HashMap<String, Long> categoryCounters = new java.util.HashMap<String, Long>();
		return categoryCounters;
	}
		
	public final int getState(){
		return -1;
	}

    final boolean event_decode(org.aspectj.lang.JoinPoint.StaticPart joinpoint,Integer  i, String  nm) {
        // Records decode as the last event before the checks run. terminateInternal reads this
        // value.
        RVM_lastevent = 0;
        {
		// A null or empty string is logged and all other checks are skipped, so nm.charAt(0) below
		// never sees an empty string.
		if(nm == null || nm.length() == 0) {
            //logger for violation
            com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Integer_BadDecodeArg" + " has been violated on line "
            + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
            + ". Documentation for this property can be found"
            + " at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Integer_BadDecodeArg.html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Wrong argument to Integer.decode(String nm)");
		}
		else {
			// Logs once for each whitespace character, and parsing still runs afterwards. For " 5"
			// the whitespace is logged once, then Long.parseLong(" 5") throws and logs a second
			// time.
			for(int j=0;j<nm.length();j++){
			  if(Character.isWhitespace(nm.charAt(j))==true){
                //logger for violation
                com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Integer_BadDecodeArg" + " has been violated on line "
                + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
                + ". Documentation for this property can be found"
                + " at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Integer_BadDecodeArg.html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Wrong argument to Integer.decode(String nm)");
			  }
			}
            //check the arguments of the event
			String sub;
			// A leading '-' or '+' is removed.
			if(nm.charAt(0)=='-'||nm.charAt(0)=='+')
				sub=nm.substring(1);
			else sub=nm;
			// The radix is chosen from the prefix after the sign. "0x1F" and "#1F" give radix 16
			// with sub "1F", and "017" gives radix 8 with sub "17". A lone "0" stays radix 10
			// because of the length check, and "-0x10" gives sub "10" with radix 16.
			int radix=0;
			if(sub.startsWith("0x")||sub.startsWith("0X")){
				sub=sub.substring(2);
				radix=16;
				}
			else if(sub.startsWith("#")){
				sub=sub.substring(1);
				radix=16;
			    }
			else if(sub.startsWith("0") && sub.length() > 1){
				sub=sub.substring(1);
				radix=8;
			    }
			else 
				radix=10;
			// An empty remainder, as from "-" or "0x", makes Long.parseLong throw. The catch below
			// logs it like any other bad argument.
			try{
			// A leading '+' or a negative result means a second sign was left after the first was
			// removed. For example, "--5" gives sub "-5", which parses to -5. A magnitude above
			// Integer.MAX_VALUE is logged too, unless nm is negative and it is exactly 2147483648.
			long value=Long.parseLong(sub,radix);
			if(sub.startsWith("+")||value<0||value>(nm.charAt(0)=='-' ? -(long)Integer.MIN_VALUE : Integer.MAX_VALUE)){
                //logger for violation
                com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Integer_BadDecodeArg" + " has been violated on line "
                + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
                + ". Documentation for this property can be found"
                + " at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Integer_BadDecodeArg.html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Wrong argument to Integer.decode(String nm)");
			}

			}catch(Exception e){
                //logger for violation
                com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Integer_BadDecodeArg" + " has been violated on line "
                + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint)
                + ". Documentation for this property can be found"
                + " at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Integer_BadDecodeArg.html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Wrong argument to Integer.decode(String nm)");
			}
		}
        }

		// Always returns true, whatever was logged.
		return true;
	}
	
	final void reset() {
		// -1 marks that no event has been seen.
		RVM_lastevent = -1;
	}
	
	protected final void terminateInternal(int idnum) {
		// Every value RVM_lastevent can hold returns without doing anything, so termination has no
		// effect on this monitor.
		switch(RVM_lastevent){
			case -1:
			return;
			case 0:
			return;
		}
		
	}

	
	@Override
	protected void finalize() throws Throwable {
		try {
			// Counts the monitor as collected. The increment is inside try, so super.finalize
			// still runs.
			Integer_BadDecodeArg_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
}
