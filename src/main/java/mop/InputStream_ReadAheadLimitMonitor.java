/*
 * Tracks whether a reset on an input stream comes after more bytes were read than the read-ahead
 * limit given to the last mark. mark stores the limit and the remaining allowance rest; each
 * successful read lowers rest and records the source line once rest is below zero. The badreset
 * event applies only while rest is negative and goodreset only while it is not, the latter
 * restoring rest to limit. A three-state table drives Prop_1_state, and the match flag is true
 * while the state is 1, which the match handler counts and reports.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class InputStream_ReadAheadLimitMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

	protected Object clone(){
		InputStream_ReadAheadLimit_Monitor_num++;
		try{
			InputStream_ReadAheadLimitMonitor ret = (InputStream_ReadAheadLimitMonitor) super.clone();
			return ret;
		} catch(CloneNotSupportedException e){
			throw new InternalError(e.toString());
		}
	}


	/**
	 * limit is the read-ahead limit from the latest mark; rest is how many more bytes may be read
	 * before that limit is passed, and goes negative once it is.
	 */
	int limit = 0;
	int rest = 0;
	/**
	 * Holds the source line of the latest read that took or kept rest below zero; neither badreset
	 * nor reset() clears it.
	 */
	String LOC = null;
	// Statistics
	protected static long InputStream_ReadAheadLimit_Monitor_num = 0;
	protected static long InputStream_ReadAheadLimit_CollectedMonitor_num = 0;
	protected static long InputStream_ReadAheadLimit_TerminatedMonitor_num = 0;
	protected static long InputStream_ReadAheadLimit_badreset_num = 0;
	protected static long InputStream_ReadAheadLimit_goodreset_num = 0;
	protected static long InputStream_ReadAheadLimit_readn_num = 0;
	protected static long InputStream_ReadAheadLimit_mark_num = 0;
	protected static long InputStream_ReadAheadLimit_read1_num = 0;

	protected static long InputStream_ReadAheadLimit_1_match_num = 0;
	public static long getTotalMonitorCount() { return InputStream_ReadAheadLimit_Monitor_num; }
	public static long getCollectedMonitorCount() { return InputStream_ReadAheadLimit_CollectedMonitor_num; }
	public static long getTerminatedMonitorCount() { return InputStream_ReadAheadLimit_TerminatedMonitor_num; }

	public static Map<String, Long> getEventCounters() {
		HashMap<String, Long> eventCounters = new HashMap<String, Long>();
		eventCounters.put("badreset", InputStream_ReadAheadLimit_badreset_num);
		eventCounters.put("goodreset", InputStream_ReadAheadLimit_goodreset_num);
		eventCounters.put("readn", InputStream_ReadAheadLimit_readn_num);
		eventCounters.put("mark", InputStream_ReadAheadLimit_mark_num);
		eventCounters.put("read1", InputStream_ReadAheadLimit_read1_num);

		return eventCounters;
	}

	public static Map<String, Long> getCategoryCounters() {
		HashMap<String, Long> categoryCounters = new HashMap<String, Long>();
		categoryCounters.put("match", InputStream_ReadAheadLimit_1_match_num);
		return categoryCounters;
	}

	InputStream_ReadAheadLimitMonitor(){
		InputStream_ReadAheadLimit_Monitor_num++;
		Prop_1_state = 0;


	}


	int Prop_1_state;
	static final int Prop_1_transition_mark[];
	static final int Prop_1_transition_read1[];
	static final int Prop_1_transition_readn[];
	static final int Prop_1_transition_badreset[];
	static final int Prop_1_transition_goodreset[];
	static {
		// From state 0 only badreset moves anywhere (to 1); the other events stay at 0 through the
		// array default. From state 1 badreset stays in 1 and every other event goes to 2, which
		// every event keeps.
		Prop_1_transition_mark = new int[3];
		Prop_1_transition_mark[1] = 2;
		Prop_1_transition_mark[2] = 2;
		Prop_1_transition_read1 = new int[3];
		Prop_1_transition_read1[1] = 2;
		Prop_1_transition_read1[2] = 2;
		Prop_1_transition_readn = new int[3];
		Prop_1_transition_readn[1] = 2;
		Prop_1_transition_readn[2] = 2;
		Prop_1_transition_badreset = new int[3];
		Prop_1_transition_badreset[0] = 1;
		Prop_1_transition_badreset[1] = 1;
		Prop_1_transition_badreset[2] = 2;
		Prop_1_transition_goodreset = new int[3];
		Prop_1_transition_goodreset[1] = 2;
		Prop_1_transition_goodreset[2] = 2;
	}
	boolean InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = false;
	public final int getState() {
		return Prop_1_state;
	}

	// Event Methods
	final boolean Prop_1_event_mark(JoinPoint.StaticPart joinpoint, final java.io.InputStream i, final int l) {

		// Example: mark(3) sets limit and rest to 3; read1 leaves rest at 2, readn of 5 takes it
		// to -3 and records LOC; badreset then passes its guard, zeroes both and moves state 0 to
		// 1, setting the match flag.
		limit=l;
		rest=l;RVM_lastevent = 0;


		Prop_1_state = Prop_1_transition_mark[Prop_1_state];

		InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = Prop_1_state == 1;

		return true;
	}

	final boolean Prop_1_event_read1(JoinPoint.StaticPart joinpoint, final java.io.InputStream i, final int n) {

		// A result of -1 means end of stream, so no byte was consumed and rest is left alone.
		if(n!=-1){
					rest--;
					if(rest<0) {LOC=com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint);}
				}RVM_lastevent = 1;


		Prop_1_state = Prop_1_transition_read1[Prop_1_state];

		InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = Prop_1_state == 1;

		return true;
	}

	final boolean Prop_1_event_readn(JoinPoint.StaticPart joinpoint, final java.io.InputStream i, final int n) {

		// Same end-of-stream rule as read1, but the whole count n is subtracted.
		if(n!=-1){
					rest-=n;
					if(rest<0) {LOC=com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint);}
				}RVM_lastevent = 2;


		Prop_1_state = Prop_1_transition_readn[Prop_1_state];

		InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = Prop_1_state == 1;

		return true;
	}

	final boolean Prop_1_event_badreset(JoinPoint.StaticPart joinpoint, final java.io.InputStream i) {

		// Returning false before any change means that while rest is non-negative no field, last
		// event or state is touched by this event.
		if(!(rest < 0)){
			return false;
		}
		limit=0; rest=0;RVM_lastevent = 3;


		Prop_1_state = Prop_1_transition_badreset[Prop_1_state];

		InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = Prop_1_state == 1;

		return true;
	}

	final boolean Prop_1_event_goodreset(JoinPoint.StaticPart joinpoint, final java.io.InputStream i) {

		if(!(rest >= 0)){
			return false;
		}
		// Restores the full allowance, so reads after the reset count against the same limit
		// again.
		rest=limit;RVM_lastevent = 4;


		Prop_1_state = Prop_1_transition_goodreset[Prop_1_state];

		InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = Prop_1_state == 1;

		return true;
	}




	// Handlers
	final void Prop_1_handler_match(JoinPoint.StaticPart joinpoint){
		// The flag guards only the counter; the messages below are printed on every call, with the
		// read location added when LOC is set.
		if(InputStream_ReadAheadLimitMonitor_Prop_1_Category_match)
			InputStream_ReadAheadLimit_1_match_num++;

		{
			{
				RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification InputStream_ReadAheadLimit has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/InputStream_ReadAheadLimit.html");
				RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The position mark has been invalidated.");
				if(LOC!=null){ RVMLogging.out.println(RVMLogging.Level.CRITICAL, "read() at line "+LOC+" invalidated the mark.");}
			}
		}
	}


	/**
	 * Returns to the initial state and sets the last event to -1, which makes terminateInternal
	 * return without terminating.
	 */
	final void reset(){
		RVM_lastevent = -1;
			Prop_1_state = 0;
		InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = false;
	}


	/**
	 * Becomes false once terminateInternal(0) reports parameter 0 as dead.
	 */
	boolean alive_parameters_0 = true;
	// Termination Methods
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;

			;
		}
		// Once parameter 0 is dead, any of the five recorded events terminates the monitor and
		// counts it; a last event of -1 leaves it running.
		switch(RVM_lastevent){
			case -1:
				return;
			case 0:
				// InputStream_ReadAheadLimit_mark : mark [ i -> i ]

				if(alive_parameters_0 == false)
				{
					RVM_terminated = true;
					InputStream_ReadAheadLimit_TerminatedMonitor_num++;
				}
				break;
			case 1:
				// InputStream_ReadAheadLimit_read1 : read1 [ i -> i ]

				if(alive_parameters_0 == false)
				{
					RVM_terminated = true;
					InputStream_ReadAheadLimit_TerminatedMonitor_num++;
				}
				break;
			case 2:
				// InputStream_ReadAheadLimit_readn : readn [ i -> i ]

				if(alive_parameters_0 == false)
				{
					RVM_terminated = true;
					InputStream_ReadAheadLimit_TerminatedMonitor_num++;
				}
				break;
			case 3:
				// InputStream_ReadAheadLimit_badreset : badreset [ i -> i ]

				if(alive_parameters_0 == false)
				{
					RVM_terminated = true;
					InputStream_ReadAheadLimit_TerminatedMonitor_num++;
				}
				break;
			case 4:
				// InputStream_ReadAheadLimit_goodreset : goodreset [ i -> i ]

				if(alive_parameters_0 == false)
				{
					RVM_terminated = true;
					InputStream_ReadAheadLimit_TerminatedMonitor_num++;
				}
				break;

		}
		return;
	}

	protected void finalize() throws Throwable {
		try {
			InputStream_ReadAheadLimit_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}
	/**
	 * These counts match the five transition tables and their length of 3.
	 */
	public static int getNumberOfEvents() {
		return 5;		 
	}	
	public static int getNumberOfStates() {
		return 3;		 
	}
}
