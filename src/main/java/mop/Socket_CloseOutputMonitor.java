/*
 * Tracks, for one socket and output-stream pair, whether the stream is used after the socket is
 * closed. getoutput, close and use events store weak references to the parameters they supply,
 * record the last event code and step Prop_1_state through three five-entry tables; the match flag
 * is true while the state is 1. Prop_1_handler_match logs a critical violation when called and
 * counts it if the flag is set, terminateInternal ends the monitor based on dead parameters and
 * the last event, and static counters record monitors created (clones included), finalized and
 * terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;

import java.io.OutputStream;
import java.net.Socket;

class Socket_CloseOutputMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		// A clone counts as a new monitor in the total.
		Socket_CloseOutput_Monitor_num++;
		try {
			final Socket_CloseOutputMonitor ret = (Socket_CloseOutputMonitor) super.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	protected static long Socket_CloseOutput_Monitor_num = 0;
	protected static long Socket_CloseOutput_CollectedMonitor_num = 0;
	protected static long Socket_CloseOutput_TerminatedMonitor_num = 0;

	protected static long Socket_CloseOutput_getoutput_num = 0;
	protected static long Socket_CloseOutput_use_num = 0;
	protected static long Socket_CloseOutput_close_num = 0;

	protected static long Socket_CloseOutput_1_match_num = 0;

	/**
	 * Weak references keep the stream and socket collectable; each stays null until an event first
	 * supplies it.
	 */
	java.lang.ref.WeakReference Ref_output = null;

	java.lang.ref.WeakReference Ref_sock = null;

	int Prop_1_state;
	/**
	 * States: 0 start, 2 stream obtained, 3 socket closed, 1 used after close, 4 sink. Example:
	 * getoutput 0 to 2, close 2 to 3, use 3 to 1 sets match; a use before close stays in 2, a
	 * second getoutput goes to 4, and no event leaves 4.
	 */
	static final int[] Prop_1_transition_getoutput = {2, 4, 4, 4, 4};
	static final int[] Prop_1_transition_close = {4, 4, 3, 4, 4};
	static final int[] Prop_1_transition_use = {4, 1, 2, 1, 4};

	/**
	 * Recomputed after every event and true only while the state is 1.
	 */
	boolean Socket_CloseOutputMonitor_Prop_1_Category_match = false;

	Socket_CloseOutputMonitor() {
		this.Prop_1_state = 0;

		Socket_CloseOutput_Monitor_num++;
	}

	public static long getTotalMonitorCount() {
		return Socket_CloseOutput_Monitor_num;
	}
	public static long getCollectedMonitorCount() {
		return Socket_CloseOutput_CollectedMonitor_num;
	}
	public static long getTerminatedMonitorCount() {
		return Socket_CloseOutput_TerminatedMonitor_num;
	}

	public static java.util.Map<String, Long> getEventCounters() {
		// The boxed values are taken at call time, so the map does not follow later increments.
		java.util.HashMap counters = new java.util.HashMap<String, Long>();
		counters.put("getoutput", Socket_CloseOutput_getoutput_num);
		counters.put("use", Socket_CloseOutput_use_num);
		counters.put("close", Socket_CloseOutput_close_num);

		return counters;
	}

	public static java.util.Map<String, Long> getCategoryCounters() {
		java.util.HashMap counters = new java.util.HashMap<String, Long>();
		counters.put("match", Socket_CloseOutput_1_match_num);

		return counters;
	}

	public final int getState() {
		return Prop_1_state;
	}

	final boolean Prop_1_event_getoutput(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Socket sock, OutputStream output) {
		// Only the first binding is kept; later events do not replace it.
		if (Ref_output == null) {
			Ref_output = new java.lang.ref.WeakReference<OutputStream>(output);
		}
		if (Ref_sock == null) {
			Ref_sock = new java.lang.ref.WeakReference<Socket>(sock);
		}
		// Event codes read by terminateInternal: 0 getoutput, 1 close, 2 use.
		RVM_lastevent = 0;


		Prop_1_state = Prop_1_transition_getoutput[Prop_1_state];



		Socket_CloseOutputMonitor_Prop_1_Category_match = (Prop_1_state == 1);


		return true;
	}
	final boolean Prop_1_event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, Socket sock) {
		OutputStream output = null;
		if (Ref_output != null) {
			output = (OutputStream) Ref_output.get();
		}
		if (Ref_sock == null) {
			Ref_sock = new java.lang.ref.WeakReference<Socket>(sock);
		}
		RVM_lastevent = 1;


		Prop_1_state = Prop_1_transition_close[Prop_1_state];



		Socket_CloseOutputMonitor_Prop_1_Category_match = (Prop_1_state == 1);


		return true;
	}
	final boolean Prop_1_event_use(org.aspectj.lang.JoinPoint.StaticPart joinpoint, OutputStream output) {
		Socket sock = null;
		if (Ref_sock != null) {
			sock = (Socket) Ref_sock.get();
		}
		if (Ref_output == null) {
			Ref_output = new java.lang.ref.WeakReference<OutputStream>(output);
		}
		RVM_lastevent = 2;


		// From the start state a use goes to 4, so using a stream before getOutputStream is seen
		// never yields a match.
		Prop_1_state = Prop_1_transition_use[Prop_1_state];



		Socket_CloseOutputMonitor_Prop_1_Category_match = (Prop_1_state == 1);


		return true;
	}

	final void Prop_1_handler_match(org.aspectj.lang.JoinPoint.StaticPart joinpoint) {
		// Counts only when the flag is set, but both messages print on every call.
		if (Socket_CloseOutputMonitor_Prop_1_Category_match)
			Socket_CloseOutput_1_match_num++;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_CloseOutput has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode(joinpoint) + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/__properties/html/mop/Socket_CloseOutput.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The output stream of a closed socket is about to be used.");
	}

	/**
	 * Back to the start state, no last event and the flag cleared; the weak references stay.
	 */
	final void reset() {
		RVM_lastevent = -1;
		this.Prop_1_state = 0;

		Socket_CloseOutputMonitor_Prop_1_Category_match = false;

	}

	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;

	/**
	 * idnum 0 clears only alive_parameters_0 and idnum 1 clears both. Example: after a getoutput
	 * (last event 0), either idnum terminates the monitor; after a close or use, only idnum 1
	 * does.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
			case 1:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				break;
		}
		switch(RVM_lastevent) {
			// No event since creation or reset, so the monitor is left running.
			case -1:
				return;
			case 0:
				if(!(alive_parameters_0)){
					RVM_terminated = true;
					Socket_CloseOutput_TerminatedMonitor_num++;
					return;
				}
				break;
			case 1:
				if(!(alive_parameters_1)){
					RVM_terminated = true;
					Socket_CloseOutput_TerminatedMonitor_num++;
					return;
				}
				break;
			case 2:
				if(!(alive_parameters_1)){
					RVM_terminated = true;
					Socket_CloseOutput_TerminatedMonitor_num++;
					return;
				}
				break;
		}
		return;
	}

	/**
	 * Counts the monitor as collected when it is finalized, then calls the parent's finalize.
	 */
	protected void finalize() throws Throwable {
		try {
			Socket_CloseOutput_CollectedMonitor_num++;
		} finally {
			super.finalize();
		}
	}

	/**
	 * Agrees with the three transition tables and their five states.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}
	public static int getNumberOfStates() {
		return 5;
	}

}
